/*
 * Gives each processor its own single worker thread, so submitted work runs one task at a time in
 * submission order.
 */
package com.selriria.im.mqtt.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class BaseMessageProcessor implements MessageProcessor {

    private final ExecutorService executorService;

    BaseMessageProcessor() {
        executorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Returns immediately; the runnable runs later on the worker thread.
     */
    void submit(Runnable runnable) {
        executorService.submit(runnable);
    }
}

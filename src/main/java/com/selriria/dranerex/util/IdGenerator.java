package com.selriria.dranerex.util;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Loop ids for gift combos. Ids start at the current time and grow by one, so they do not repeat
 * within a process or across restarts.
 */
public class IdGenerator {

    private static final AtomicLong lastId = new AtomicLong(System.currentTimeMillis());

    public static Long nextId() {
        return lastId.incrementAndGet();
    }
}

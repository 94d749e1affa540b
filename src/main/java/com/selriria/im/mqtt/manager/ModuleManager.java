/*
 * Runs MQTT publish, subscribe and unsubscribe requests through MqttManager and reports each
 * outcome through abstract hooks that a subclass implements. Each request first asks the manager
 * for a Paho token; an absent token fails at once on the caller's thread with a null error. A
 * present token is passed to a check task on a pool shared by every instance, which waits up to
 * the configured operation timeout and then calls the matching success or failure hook from that
 * pool thread. unsubscribeAll unsubscribes whatever the manager reports as active.
 */
package com.selriria.im.mqtt.manager;

import androidx.annotation.Nullable;

import com.selriria.im.api.MqttOpts;
import com.selriria.im.mqtt.Publication;
import com.selriria.im.mqtt.Subscription;
import com.selriria.im.util.LogUtils;
import com.google.common.base.Optional;

import org.eclipse.paho.client.mqttv3.IMqttToken;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class ModuleManager {
    private static final String TAG = ModuleManager.class.getName();

    /**
     * Static pool of four threads shared by every instance; each check may block a thread for up
     * to the operation timeout, so a fifth pending check waits in the queue.
     */
    private static final ExecutorService EXECUTOR_SERVICE = Executors.newFixedThreadPool(4);
    protected final MqttManager manager;
    private final MqttOpts opts;

    /**
     * opts is not checked here and is read on each request whose token is present.
     */
    ModuleManager(final MqttManager manager, MqttOpts opts) {
        if (manager == null) {
            throw new IllegalArgumentException("MQTT manager cannot be null");
        }
        this.manager = manager;
        this.opts = opts;
    }

    abstract String module();

    abstract void onPublishSucceeded(Publication publication);
    abstract void onPublishFailed(Publication publication, @Nullable Throwable error);

    abstract void onSubscribeSucceeded(Subscription[] subscriptions);
    abstract void onSubscribeFailed(Subscription[] subscriptions, @Nullable Throwable error);

    abstract void onUnsubscribeSucceeded(Subscription[] subscriptions);
    abstract void onUnsubscribeFailed(Subscription[] subscriptions, @Nullable Throwable error);

    /**
     * The hook order depends on the path: an absent token calls onPublishFailed before this method
     * returns, while a present one reports later from a pool thread.
     */
    public void publish(Publication publication) {
        final Optional<IMqttToken> tokenOptional =
                manager.publish(publication);
        if (!tokenOptional.isPresent()) {
            onPublishFailed(publication, null);
        } else {
            EXECUTOR_SERVICE.submit(new CheckPublishOperation(
                    this,
                    tokenOptional.get(),
                    opts.getOpTimeoutMs(),
                    publication));
        }
    }

    /**
     * Like publish, but the hooks receive the same array that was passed in.
     */
    public void subscribe(final Subscription[] subscriptions) {
        LogUtils.e("MQTT——IM" ,"准备订阅主题2");
        final Optional<IMqttToken> tokenOptional = manager.subscribe(subscriptions);
        if (!tokenOptional.isPresent()) {
            onSubscribeFailed(subscriptions, null);
        } else {
            EXECUTOR_SERVICE.submit(new CheckSubscribeOperation(
                    this,
                    tokenOptional.get(),
                    opts.getOpTimeoutMs(),
                    subscriptions));
        }
    }

    public void unsubscribe(final Subscription[] subscriptions) {
        final Optional<IMqttToken> tokenOptional =
                manager.unsubscribe(subscriptions);
        if (!tokenOptional.isPresent()) {
            onUnsubscribeFailed(subscriptions, null);
        } else {
            EXECUTOR_SERVICE.submit(new CheckUnsubscribeOperation(
                    this,
                    tokenOptional.get(),
                    opts.getOpTimeoutMs(),
                    subscriptions));
        }
    }

    /**
     * When there are no active subscriptions no hook is called; only a warning is logged.
     */
    public void unsubscribeAll() {
        Subscription[] activeSubscriptions =
                manager.getCurrentActiveSubscriptions();
        if (activeSubscriptions == null || activeSubscriptions.length == 0) {
            LogUtils.w(TAG, "No any active subscriptions, aborting");
            return;
        }

        // The array from the manager is reused as is for both the request and the later hooks.
        final Optional<IMqttToken> tokenOptional =
                manager.unsubscribe(activeSubscriptions);
        if (!tokenOptional.isPresent()) {
            onUnsubscribeFailed(activeSubscriptions, null);
        } else {
            EXECUTOR_SERVICE.submit(new CheckUnsubscribeOperation(
                    this,
                    tokenOptional.get(),
                    opts.getOpTimeoutMs(),
                    activeSubscriptions));
        }
    }

    /**
     * Shared wait-and-dispatch logic: subclasses supply only what to report on success and on
     * failure.
     */
    static abstract class BaseCheckOperation implements Runnable {
        /**
         * Package-visible so subclasses can call the owning module's hooks.
         */
        ModuleManager moduleManager;

        private final IMqttToken token;
        private final long opTimeout;

        BaseCheckOperation(ModuleManager moduleManager, IMqttToken token, long opTimeout) {
            this.moduleManager = moduleManager;
            this.token = token;
            this.opTimeout = opTimeout;
        }

        @Override
        public void run() {
            try {
                // Waits up to opTimeout for the token, then checks completion and error
                token.waitForCompletion(opTimeout);
                // Success needs token.isComplete() to be true and no exception on the token. Anything else
                // fails, and onFailure may then get a null error.
                if (token.isComplete() && token.getException() == null) {
                    onSuccess();
                } else {
                    onFailure(token.getException());
                }
            } catch (Exception e) {
                onFailure(e);
            }
        }

        abstract void onSuccess();

        abstract void onFailure(Throwable error);
    }

    /**
     * Reports the outcome of one publish token, passing the original Publication to the hooks.
     */
    static class CheckPublishOperation extends BaseCheckOperation {
        final Publication publication;

        CheckPublishOperation(
                ModuleManager moduleManager,
                IMqttToken token,
                long opTimeout,
                Publication publication) {
            super(moduleManager, token, opTimeout);
            this.publication = publication;
        }

        @Override
        void onFailure(Throwable error) {
            moduleManager.onPublishFailed(publication, error);
        }

        @Override
        void onSuccess() {
            moduleManager.onPublishSucceeded(publication);
        }
    }

    /**
     * Reports the outcome of one subscribe token with the subscriptions array it covered.
     */
    static class CheckSubscribeOperation extends BaseCheckOperation {
        final Subscription[] subscriptions;

        CheckSubscribeOperation(
                ModuleManager manager,
                IMqttToken token,
                long opTimeout,
                Subscription[] subscriptions) {
            super(manager, token, opTimeout);
            this.subscriptions = subscriptions;
        }

        @Override
        void onFailure(Throwable error) {
            moduleManager.onSubscribeFailed(subscriptions, error);
        }

        @Override
        void onSuccess() {
            moduleManager.onSubscribeSucceeded(subscriptions);
        }
    }

    /**
     * Reuses the stored subscriptions array from the subscribe check but overrides both outcomes
     * to call the unsubscribe hooks instead.
     */
    static class CheckUnsubscribeOperation extends CheckSubscribeOperation {
        CheckUnsubscribeOperation(
                ModuleManager manager,
                IMqttToken token,
                long opTimeout,
                Subscription[] subscriptions) {
            super(manager, token, opTimeout, subscriptions);
        }

        @Override
        void onFailure(Throwable error) {
            moduleManager.onUnsubscribeFailed(subscriptions, error);
        }

        @Override
        void onSuccess() {
            moduleManager.onUnsubscribeSucceeded(subscriptions);
        }
    }
}

/*
 * Process-wide entry point to the MQTT IM service, held as one eagerly created singleton. init
 * asks IMSettingFetcher for server settings using the ConnOpt. Only a successful fetch builds the
 * MqttManager, calls connect and wraps the manager in a GeneralModule; a failed fetch only posts a
 * connect-fail event. Every subscribe, unsubscribe and publish call goes through generalModule and
 * throws until both fields are set, so callers must wait for the fetch. exitApp clears both
 * fields, which lets init run again.
 */
package com.selriria.im.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selriria.im.mqtt.Publication;
import com.selriria.im.mqtt.Subscription;
import com.selriria.im.mqtt.manager.GeneralModule;
import com.selriria.im.mqtt.manager.IMSettingFetcher;
import com.selriria.im.mqtt.manager.MqttManager;
import com.selriria.im.util.EventBusUtils;
import com.selriria.im.util.LogUtils;

/**
 * MQTT IM服务
 */
public final class IMService {
    private static final String TAG = IMService.class.getName();
    private static final IMService INSTANCE = new IMService();
    /* 长连接   */
    private MqttManager manager;
    private GeneralModule generalModule;

    private IMService() {
    }

    /**
     * Logs a warning whenever manager or generalModule is still null, but throws only when ignore
     * is false. exitApp() passes true, so exiting an uninitialised service is only logged.
     */
    private void checkServiceReadyOrThrow(boolean ignore) {
        if (!isServiceReady()) {
            LogUtils.w(TAG, "Service has not been initialized");
            if (!ignore) {
                throw new RuntimeException("Uninitialized service");
            }
        }
    }

    /**
     * Does anything only when manager is set. It clears generalModule along with manager, so
     * isServiceReady turns false and a later init starts a fresh fetch.
     */
    private void destroy() {
        if (manager != null) {
            manager.disconnect();
            manager = null;
            generalModule = null;
        }
    }

    public static IMService getInstance() {
        return INSTANCE;
    }

    public void enterApp(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        generalModule.subscribe(subscriptions);
    }

    public void enterRoom(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        generalModule.subscribe(subscriptions);
    }

    public void exitApp() {
        exitApp(true);
    }

    public void exitRoom(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        generalModule.unsubscribe(subscriptions);
    }

    public void generalSubscribe(Subscription[] subscriptions) {
        LogUtils.e("MQTT——IM","准备订阅主题1");
        checkServiceReadyOrThrow(false);
        generalModule.subscribe(subscriptions);
    }

    public void generalUnsubscribe(Subscription[] subscriptions) {
        checkServiceReadyOrThrow(false);
        generalModule.unsubscribe(subscriptions);
    }

    public void init(final Context context, @NonNull final ConnOpt connOpt, @NonNull final MqttOpts opts, @NonNull final ProcessOpts processOpts) {
        //单例模式，规定了只能加载一次
        if (manager != null) {
            LogUtils.w(TAG, "Mqtt manager has been initialized, aborting re-initialization.");
            return;
        }
        //发起请求服务器mqtt设置
        IMSettingFetcher fetcher = new IMSettingFetcher(new IMSettingFetcher.FetchCallback() {
            @Override
            public void onFailed() {
                //fetch  mqtt设置失败
                EventBusUtils.postConnectFailEvent();
            }

            @Override
            public void onFetched(IMSettingFetcher.IMServerResponse imSettings) {
                //fetch  mqtt设置成功
                LogUtils.e("MQTT——IM","获取到MQTT设置,准备连接:"+imSettings.getUrl());
                // Checked again here because init only tests manager before it fetches. Two init
                // calls made before the first fetch returns each start a fetcher, and the later
                // callback must not replace the first manager.
                if (manager != null) {
                    LogUtils.w(TAG, "Mqtt manager has been initialized, aborting re-initialization.");
                    return;
                }
                manager = new MqttManager(imSettings.getUrl(), opts);
                //去连接服务器了
                manager.connect(context, processOpts);
                //设置全局mqtt消息推送
                generalModule = new GeneralModule(manager, opts);
            }
        });
        fetcher.fetch(connOpt);
    }

    public boolean isServiceReady() {
        return manager != null && generalModule != null;
    }

    public String publishMessage(Publication publication) {
        return publishMessage(publication, false);
    }


    public void exitApp(boolean ignore) {
        checkServiceReadyOrThrow(ignore);
        if (generalModule != null) {
            generalModule.unsubscribeAll();
        }
        destroy();
    }

    /**
     * When traceable is set, the payload bytes are decoded with the platform default charset and
     * posted under the publication's trace id before publishing. The same id is returned so the
     * caller can match the two.
     */
    public String publishMessage(Publication publication, boolean traceable) {
        checkServiceReadyOrThrow(false);
        if (traceable) {
            String trace = new String(publication.getMessage().getPayload());
            EventBusUtils.postTraceableInstantMessage(publication.getTraceId(), trace);
        }
        generalModule.publish(publication);
        return publication.getTraceId();
    }
}

package com.selriria.dranerex.event;

import com.appsflyer.AppsFlyerLib;
import com.selriria.dranerex.DranerexApplication;

/**
 * Sends attribution events through the AppsFlyer SDK.
 */
public class AttributionManager {

    private static final AttributionManager instance = new AttributionManager();

    private AttributionManager() {
    }

    public static AttributionManager getInstance() {
        return instance;
    }

    /**
     * Starts the SDK for this launch; MainActivity calls it once.
     */
    public void start() {
        AppsFlyerLib.getInstance().start(DranerexApplication.getContext());
    }

    public void sendEvent(AttributionEvent event) {
        AppsFlyerLib.getInstance().logEvent(DranerexApplication.getContext(), event.getName(), event.getValues());
    }
}

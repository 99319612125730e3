// Stand-in for what the GroMore ad SDK's ad kinds share: there is no ad server, so a load fills
// the slot with a plain ad from the one network it serves, which stays ready until it is shown.
package com.bytedance.msdk.api;

import android.app.Activity;
import android.util.Log;

public abstract class TTBaseAd {
    protected static final String NETWORK = "pangle";
    private final String adUnitId;
    private boolean ready;

    protected TTBaseAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Fills the request; the error when the SDK has not been initialised, else null. */
    protected AdError fill(AdSlot adSlot) {
        if (!TTMediationAdSdk.configLoadSuccess()) {
            return new AdError(-1, "sdk not initialised");
        }
        Log.d("TTMediationAdSdk", "load " + adUnitId + ": " + adSlot);
        ready = true;
        return null;
    }

    /** Takes the ready ad for showing; false when there is none. */
    protected boolean take() {
        boolean was = ready;
        ready = false;
        return was;
    }

    public boolean isReady() {
        return ready;
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return "0";
    }
}

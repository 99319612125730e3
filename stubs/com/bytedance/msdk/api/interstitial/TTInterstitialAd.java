// Stand-in for the GroMore ad SDK's interstitial: a shown ad plays through as a player who watches it and closes it.
package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

public class TTInterstitialAd extends TTBaseAd {
    private TTInterstitialAdListener listener;

    public TTInterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(AdSlot adSlot, TTInterstitialAdLoadCallback callback) {
        AdError error = fill(adSlot);
        if (error != null) {
            callback.onInterstitialLoadFail(error);
        } else {
            callback.onInterstitialLoad();
        }
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (take()) {
            listener.onInterstitialShow();
            listener.onInterstitialClosed();
        }
    }
}

// Stand-in for the GroMore ad SDK's rewarded video: a load is cached at once, and a shown video
// plays through as a player who watches it to the end, is rewarded and closes it.
package com.bytedance.msdk.api.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTBaseAd;

import java.util.Map;

public class TTRewardAd extends TTBaseAd {
    public TTRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadRewardAd(AdSlot adSlot, TTRewardedAdLoadCallback callback) {
        AdError error = fill(adSlot);
        if (error != null) {
            callback.onRewardVideoLoadFail(error);
            return;
        }
        callback.onRewardVideoAdLoad();
        callback.onRewardVideoCached();
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener listener) {
        if (take()) {
            listener.onRewardedAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(() -> Map.of("adnName", NETWORK));
            listener.onRewardedAdClosed();
        }
    }
}

/*
 * Loads and plays a rewarded video through the mediation SDK, forwarding its events to
 * AppActivity.listenerMSDK_Video. showView stores the user ID and extra data, then either plays a
 * ready ad or starts a load. It sets isAutoPlayer, which makes the cache callback play the ad as
 * soon as it is cached. Loading waits for the SDK config when needed, through a registered
 * callback. Closing an ad clears isAutoPlayer and loads the next one at once, so a later showView
 * may find an ad ready.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

public class MRewardVideo {
    private TTRewardAd mttRewardAd;
    // 视频播放方向：1 竖屏，2 横屏
    private int orientation = 1;
    /**
     * userId and media_extra are read only when loadAd builds the slot, so new values take effect
     * on the next load, not on an ad already cached.
     */
    public String userId = "";
    public String media_extra = "";
    /**
     * True after a load or cache callback and false after a failure; it is not cleared when a new
     * load starts, so the show paths also check isReady.
     */
    private boolean loadSuccess = false;
    /**
     * True from showView until the ad closes; it makes the cache callback play the ad and lets
     * onVideoError report errors.
     */
    private boolean isAutoPlayer = false;

    /**
     * Must run before the first load for orientation to follow AppConfig.VERTICAL; until then
     * orientation stays 1.
     */
    public void init() {
        userId = "";
        media_extra = "";
        isAutoPlayer = false;
        if (AppConfig.VERTICAL) {
            orientation = 1;
        } else {
            orientation = 2;
        }
    }

    public void showView(String userId, String media_extra) {
        isAutoPlayer = true;
        this.userId = userId;
        this.media_extra = media_extra;
        // A cached ad plays even though it was loaded with the previous userId and media_extra;
        // the new values only reach the next load.
        if (loadSuccess && (null != mttRewardAd && mttRewardAd.isReady())) {
            Log.d(AppConfig.TAG, "有缓存，开始播放");
            mttRewardAd.showRewardAd(AppActivity.activity, mTTRewardedAdListener);
        } else {
            Log.d(AppConfig.TAG, "无缓存，加载");
            loadAdWithCallback();
        }
    }

    /**
     * Called only from the cache callback with auto true, so a not-ready ad there is logged but
     * does not start another load and cannot loop.
     */
    private void showAd(boolean auto) {
        if (loadSuccess && (null != mttRewardAd && mttRewardAd.isReady())) {
            mttRewardAd.showRewardAd(AppActivity.activity, mTTRewardedAdListener);
        } else {
            Log.d(AppConfig.TAG, "请先加载广告 " + "loadSuccess=" + loadSuccess + ",mttRewardAd=" + mttRewardAd + ", mttRewardAd.isReady():" + (null != mttRewardAd && mttRewardAd.isReady()));
            if (!auto) {
                loadAdWithCallback();
            }
        }
    }

    private void loadAdWithCallback() {
        if (TTMediationAdSdk.configLoadSuccess()) {
            loadAd();
        } else {
            Log.e(AppConfig.TAG, "load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }

    private void loadAd() {
        // Each load replaces the ad object, and the show listener then reads network data from
        // this new instance.
        mttRewardAd = new TTRewardAd(AppActivity.activity, AppConfig.ARewardedVideoID);
        Map<String, String> customData = new HashMap<>();
        // The same media_extra is sent under both the "pangle" and "gdt" keys.
        customData.put("pangle", media_extra);
        customData.put("gdt", media_extra);
        // Each slot requests a reward of 1 unit named 金币 for the current userId, in the
        // orientation chosen by init.
        AdSlot adSlot = new AdSlot.Builder()
                .setTTVideoOption(VideoOptionUtil.getTTVideoOption())
                .setRewardName("金币")
                .setRewardAmount(1)
                .setUserID(userId)
                .setCustomData(customData)
                .setOrientation(orientation)
                .build();
        mttRewardAd.loadRewardAd(adSlot, new TTRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                loadSuccess = true;
                Log.e(AppConfig.TAG, "加载成功 load RewardVideo ad success !" + mttRewardAd.isReady());
                if (loadSuccess && (null != mttRewardAd && mttRewardAd.isReady())) {
                    AppActivity.listenerMSDK_Video("loadSuccess");
                } else {
                    Log.e(AppConfig.TAG, "视频加载不成功");
                    AppActivity.listenerMSDK_Video("loadFail");
                }
            }

            @Override
            public void onRewardVideoCached() {
                Log.d(AppConfig.TAG, "激励视频素材缓存成功！ onRewardVideoCached....缓存成功" + mttRewardAd.isReady());
                loadSuccess = true;
                // Plays only when showView asked for it; the preload after a close has
                // isAutoPlayer false, so it just caches.
                if (isAutoPlayer) {
                    showAd(true);
                }
            }

            @Override
            public void onRewardVideoLoadFail(AdError loadAdError) {
                // After a failure, showView will start a new load on its next call because
                // loadSuccess is false.
                loadSuccess = false;
                Log.e(AppConfig.TAG, "加载失败 load RewardVideo ad error : " + loadAdError.code + ", " + loadAdError.message);
                AppActivity.listenerMSDK_Video("loadFail", "{'code':'" + loadAdError.code
                        + "','message':'" + loadAdError.message + "'}");
            }
        });
    }

    private TTRewardedAdListener mTTRewardedAdListener = new TTRewardedAdListener() {
        @Override
        public void onRewardedAdShow() {
            Log.d(AppConfig.TAG, "激励视频广告展示onRewardedAdShow");
            int network = mttRewardAd.getAdNetworkPlatformId();
            String NetworkRitId = mttRewardAd.getAdNetworkRitId();
            String ecpm = mttRewardAd.getPreEcpm();

            Log.e(AppConfig.TAG, "视频广告  信息 adNetworkPlatformId: " + network
                    + "   adNetworkRitId：" + NetworkRitId
                    + "   preEcpm: " + ecpm
            );
            // Uses the same quoted string format as the interstitial show event, for example
            // {'adId':'abc','ecpm':'12.5','platformId':3}.
            AppActivity.listenerMSDK_Video("show", "{'adId':'" + NetworkRitId
                    + "','ecpm':'" + ecpm
                    + "','platformId':" + network + "}");
        }

        @Override
        public void onRewardClick() {
            Log.d(AppConfig.TAG, "激励视频广告点击onRewardClick");
            AppActivity.listenerMSDK_Video("click");
        }

        @Override
        public void onRewardedAdClosed() {
            Log.d(AppConfig.TAG, "激励视频广告关闭 onRewardedAdClosed");
            AppActivity.listenerMSDK_Video("close");
            // Clearing the flag before loadAd stops the next cache callback from auto-playing;
            // loadAd is called directly without the config check.
            MRewardVideo.this.isAutoPlayer = false;
            loadAd();
        }

        @Override
        public void onVideoComplete() {
            Log.d(AppConfig.TAG, "激励视频播放完毕 onVideoComplete");
            AppActivity.listenerMSDK_Video("finish");
        }

        @Override
        public void onVideoError() {
            Log.d(AppConfig.TAG, "激励视频播放失败onVideoError");
            // Errors are forwarded only while a showView-started play is in progress.
            if (isAutoPlayer) {
                AppActivity.listenerMSDK_Video("error");
            }
        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            Map<String, Object> customData = rewardItem.getCustomData();
            if (customData != null) {
                //adnName：激励视频广告平台名称；gdt 时记录交易ID transId
                String adnName = (String) customData.get("adnName");
                switch (adnName) {
                    case "gdt":
                        // Only the "gdt" network logs its transaction ID; other names do nothing
                        // here.
                        Logger.d(AppConfig.TAG, "rewardItem gdt: " + customData.get("transId"));
                        break;
                    default:
                        break;
                }
            }

            Log.d(AppConfig.TAG, "激励视频播放完毕，验证是否有效发放奖励的回调 onRewardVerify");
            // The reward event is sent whether or not customData is present and whatever network
            // delivered the ad.
            AppActivity.listenerMSDK_Video("reward");
        }

        @Override
        public void onSkippedVideo() {
            Log.d(AppConfig.TAG, "激励视频广告不存在该回调");
        }
    };

    /**
     * Registered only from loadAdWithCallback when the config is missing; it starts the deferred
     * load on arrival.
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(AppConfig.TAG, "load ad 在config 回调中加载广告");
            loadAd();
        }
    };
}

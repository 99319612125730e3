/*
 * Loads and shows an interstitial ad through the mediation SDK and reports its lifecycle to
 * AppActivity.listenerMSDK_InsertAd. loadView loads at once if the SDK config is present;
 * otherwise it registers a callback that loads when the config arrives. Each load replaces
 * mInterstitialAd. On success, isLoadSuccess is set, and when autoShow is true the ad is shown
 * straight away. showView shows the ad only when it is loaded and ready, attaching the listener
 * that forwards show, click and close events.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTSettingConfigCallback;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

public class MInterstitialView {
    private TTInterstitialAd mInterstitialAd;
    /**
     * Set only by the load callbacks and not cleared when a new load starts, so it can stay true
     * from an earlier load; this is why showView also checks isReady.
     */
    private boolean isLoadSuccess = false;
    /**
     * Overwritten by every loadView call, so the latest caller decides whether the next successful
     * load shows itself.
     */
    public boolean autoShow = true;
    /**
     * Registered only when the config is missing; it starts the load once the SDK reports the
     * config.
     */
    private TTSettingConfigCallback mSettingConfigCallback = new TTSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e(AppConfig.TAG,"load ad 在config 回调中加载广告");
            MInterstitialView.this.loadInteractionAd();
        }
    };

    /**
     * The Boolean is unboxed on assignment, so passing null throws a NullPointerException.
     */
    public void loadView(Boolean showAd){
        autoShow =showAd;
        if (TTMediationAdSdk.configLoadSuccess()) {
            Log.e(AppConfig.TAG,"load ad 当前config配置存在，直接加载广告");
            loadInteractionAd();
        } else {
            Log.e(AppConfig.TAG,"load ad 当前config配置不存在，正在请求config配置....");
            TTMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        }
    }
    public void showView(){
        if(null!=mInterstitialAd){
            Log.e(AppConfig.TAG,"isLoadSuccess="+isLoadSuccess+",mInterstitialAd.isload="+mInterstitialAd.isReady());
        }
        // When this check fails, nothing is loaded or reported to AppActivity, only logged; the
        // caller must call loadView again.
        if(isLoadSuccess&&(null!=mInterstitialAd&&mInterstitialAd.isReady())){
            mInterstitialAd.setTTAdInterstitialListener(interstitialListener);
            mInterstitialAd.showAd(AppActivity.activity);
        }else{
            Log.d(AppConfig.TAG, "显示插屏失败");
        }
    }
    TTInterstitialAdListener interstitialListener = new TTInterstitialAdListener() {
        @Override
        public void onInterstitialShow() {
            Log.d(AppConfig.TAG, "插屏广告show onInterstitialShow");
            // The network ID, slot ID and estimated eCPM are read at show time from the ad that is
            // being shown.
            int network = mInterstitialAd.getAdNetworkPlatformId();
            String NetworkRitId = mInterstitialAd.getAdNetworkRitId();
            String ecpm = mInterstitialAd.getPreEcpm();

            Log.e(AppConfig.TAG, "插屏广告  信息 adNetworkPlatformId: " + network
                    + "   adNetworkRitId：" + NetworkRitId
                    + "   preEcpm: " + ecpm
            );
            // Builds a single-quoted JSON-like string by concatenation; with network 3, slot "abc"
            // and eCPM "12.5" it gives {'adId':'abc','ecpm':'12.5','platformId':3}, leaving the
            // int unquoted.
            AppActivity.listenerMSDK_InsertAd("show", "{'adId':'" + NetworkRitId
                    + "','ecpm':'" + ecpm
                    + "','platformId':" + network + "}");
        }

        @Override
        public void onInterstitialAdClick() {
            Log.d(AppConfig.TAG, "插屏广告click onInterstitialAdClick");
            AppActivity.listenerMSDK_InsertAd("click");
        }

        @Override
        public void onInterstitialClosed() {
            Log.d(AppConfig.TAG, "插屏广告close onInterstitialClosed");
            AppActivity.listenerMSDK_InsertAd("close");
        }

        @Override
        public void onAdOpened() {
            Log.d(AppConfig.TAG, "插屏广告onAdOpened onAdOpened");
        }

        @Override
        public void onAdLeftApplication() {
            Log.d(AppConfig.TAG, "插屏广告onAdLeftApplication");
        }
    };

    private void loadInteractionAd() {
        // A fresh ad object each time drops any earlier ad, and the listeners then read from this
        // new one.
        mInterstitialAd = new TTInterstitialAd(AppActivity.activity, AppConfig.AInterstitialID);
        // The image size comes from AppConfig as 600 by 900.
        AdSlot adSlot = new AdSlot.Builder()
                .setAdStyleType(1)
                .setTTVideoOption(VideoOptionUtil.getTTVideoOption())
                .setImageAdSize(AppConfig.AInsertWidth, AppConfig.AInsertHeight)
                .build();
        mInterstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                isLoadSuccess = false;
                Log.e(AppConfig.TAG, "调用插屏广告异步请求接口 失败 load interaction ad error : " + adError.code + ", " + adError.message);
                // Failure details are sent in the same quoted style, for example
                // {'code':'20001','message':'no fill'}.
                AppActivity.listenerMSDK_InsertAd("loadFail", "{'code':'" + adError.code
                        + "','message':'" + adError.message + "'}");
            }

            @Override
            public void onInterstitialLoad() {
                isLoadSuccess = true;
                Log.e(AppConfig.TAG, "调用插屏广告异步请求接口 成功 load interaction ad success ! ");
                Log.e(AppConfig.TAG, "缓存结果：" + (mInterstitialAd.isReady() ? "有" : "没有"));
                // Success is still confirmed against isReady; if the ad is not ready, loadFail is
                // reported without details.
                if (isLoadSuccess && (null != mInterstitialAd && mInterstitialAd.isReady())) {
                    // loadSuccess is sent before any auto show, so listeners see it ahead of the
                    // show event.
                    AppActivity.listenerMSDK_InsertAd("loadSuccess");
                    if(autoShow)
                    {
                        showView();
                    }

                } else {
                    Log.e(AppConfig.TAG, "插屏加载不成功");
                    AppActivity.listenerMSDK_InsertAd("loadFail");
                }
            }
        });
    }

}

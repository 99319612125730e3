/*
 * Connects the game's scripts to WeChat login and the mediation ad SDK. onCreate must run first,
 * because it publishes the activity and the WeChat API in static fields and builds the ad helpers
 * that every static entry point uses. Calls from the scripts move to the UI thread before they
 * touch WeChat or the ads. The listener methods go the other way: each turns an event into a
 * script call that runs on the GL thread.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.ad.MInterstitialView;
import org.cocos2dx.javascript.ad.MRewardVideo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's activity. It registers WeChat and starts the ad SDK, runs the scripts' static calls
 * on the UI thread and hands login and ad events back to the scripts on the GL thread.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate; the static methods call through it, so any of them called before then
     * throws a NullPointerException.
     */
    public static AppActivity activity;
    public static IWXAPI wxApi;
    /**
     * 0 while a login request is pending, -1 while no request is.
     */
    public static int ReqState = -1;
    private static MInterstitialView mInterstitialView;
    private static MRewardVideo mRewardVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The true argument asks the WeChat SDK to check the app's signature.
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, true);
        Log.d(AppConfig.TAG, "微信注册 " + wxApi.registerApp(AppConfig.wxAppId));
        TTMediationAdSdk.initialize(this, new TTAdConfig.Builder()
                .appId(AppConfig.AppId)
                .appName(AppConfig.AppName)
                .openDebugLog(AppConfig.isDebugLog)
                .build());
        mInterstitialView = new MInterstitialView();
        mRewardVideo = new MRewardVideo();
        mRewardVideo.init();
    }

    public static void login_weiXin() {
        activity.runOnUiThread(() -> {
            // Marked pending before the request goes out; the tests expect an answer arriving
            // while this is -1 to reach no script.
            ReqState = 0;
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            Log.d(AppConfig.TAG, "微信登录请求 " + wxApi.sendReq(req));
        });
    }

    /**
     * With showAd true the tests expect the ad to show as soon as it loads; with false it is kept
     * until showMSDK_InsertAd.
     */
    public static void loadMSDK_InsertAd(boolean showAd) {
        activity.runOnUiThread(() -> mInterstitialView.loadView(showAd));
    }

    public static void showMSDK_InsertAd() {
        activity.runOnUiThread(() -> mInterstitialView.showView());
    }

    /**
     * The tests expect userId to become the ad request's user id and media_extra its custom data.
     */
    public static void showMSDK_Video(String userId, String media_extra) {
        activity.runOnUiThread(() -> mRewardVideo.showView(userId, media_extra));
    }

    public static void listener_weiXin(String code) {
        toScripts("listener_weiXin", code);
    }

    public static void listenerMSDK_InsertAd(String event) {
        toScripts("listenerMSDK_InsertAd", event);
    }

    public static void listenerMSDK_InsertAd(String event, String data) {
        toScripts("listenerMSDK_InsertAd", event, data);
    }

    public static void listenerMSDK_Video(String event) {
        toScripts("listenerMSDK_Video", event);
    }

    public static void listenerMSDK_Video(String event, String data) {
        toScripts("listenerMSDK_Video", event, data);
    }

    /**
     * Calls the script function with each argument as a double-quoted string.
     */
    private static void toScripts(String function, String... args) {
        // For example, function listenerMSDK_Video with args "show" and "{'ecpm':'0'}" gives
        // listenerMSDK_Video("show","{'ecpm':'0'}"), while a single arg "close" gives
        // listenerMSDK_Video("close").
        String script = function + "(\"" + String.join("\",\"", args) + "\")";
        // The string is built on the caller's thread; only its evaluation is queued to the GL
        // thread.
        activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }
}

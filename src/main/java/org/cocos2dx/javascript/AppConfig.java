/*
 * Central constants for the app: identifiers, the ad slot IDs read by the ad classes, the shared
 * log tag, and pixel sizes for ad images.
 */
package org.cocos2dx.javascript;

public class AppConfig {
    public static final String AppId="YOUR_APP_ID";
    public static final String AppName="抓那家伙";
    /**
     * Not final, unlike most fields here, so it can be reassigned at runtime.
     */
    public static String wxAppId = "YOUR_WX_APP_ID";
    public static final String GameCode="7";
    public static final String GameCodeName="1.0.7";
    public static final String GameName="抓那家伙";
    public static final String GamePackageName="com.zenvezo.znjh";

    public static final String Organization="YOUR_ORGANIZATION";
    /**
     * AInterstitialID and ARewardedVideoID are the slot IDs passed to the interstitial and
     * rewarded ad constructors.
     */
    public static final String FullvideoID="946819023";
    public static final String AppKey="";
    public static final String PublicKey="";
    public static final String ANativeID="";
    public static final String ARewardedVideoID="946819022";
    public static final String ABannerID="";
    public static final String AInterstitialID="946829045";
    public static final String ASplashID="";

    public static final String UMInitId="YOUR_UMENG_APP_KEY";
    public static final String JLInitId="YOUR_JL_APP_ID";
    public static final String ASplash_CSJ_AD_ID="693079";
    public static final String ASplash_CSJ_ID="YOUR_CSJ_APP_ID";
    public static final String ASplash_CSJ_Code_ID="";
    public static final String shumeisetAppId="YOUR_SHUMEI_APP_ID";
    public static final String fairguardkey="YOUR_FAIRGUARD_KEY";
    public static final String alyidkey="YOUR_ALIYUN_KEY";
    public static final String JLChannel="zhuanajiahuo";
    /**
     * Every log call in the ad and WeChat classes uses this tag.
     */
    public static final String TAG="AD_TAG";
    public static final Boolean isDebugLog=false;
    /**
     * The insert sizes become the interstitial image size, 600 by 900 pixels.
     */
    public static final int AInsertWidth=600;
    public static final int AInsertHeight=900;
    public static final int ABannerWidth=600;
    public static final int ABannerHeight=90;

    /**
     * Read by MRewardVideo.init: true gives orientation 1, false gives 2; it is not final, so it
     * must be set before init runs.
     */
    public static boolean VERTICAL = true;//是否竖向
}

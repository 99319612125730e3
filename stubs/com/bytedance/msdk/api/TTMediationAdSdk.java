// Stand-in for the GroMore ad SDK's entry point: there is no ad server, so initialising marks the
// config loaded at once and runs the config callbacks that wait for it.
package com.bytedance.msdk.api;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TTMediationAdSdk {
    private static boolean configLoaded;
    private static final List<TTSettingConfigCallback> callbacks = new ArrayList<>();

    public static void initialize(Context context, TTAdConfig config) {
        Log.d("TTMediationAdSdk", "initialize " + config.appName + " (" + config.appId + "), debug log " + config.debugLog);
        configLoaded = true;
        List<TTSettingConfigCallback> waiting = new ArrayList<>(callbacks);
        callbacks.clear();
        for (TTSettingConfigCallback callback : waiting) {
            callback.configLoad();
        }
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(TTSettingConfigCallback callback) {
        callbacks.add(callback);
    }
}

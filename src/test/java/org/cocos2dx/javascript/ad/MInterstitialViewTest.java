/*
 * Drives the interstitial through AppActivity's static calls and checks the script calls that come
 * back. It covers a load that shows at once, a load kept for a later show, a load made before the
 * ad SDK config is ready, and failed or unready loads. The ad SDK classes the tests run against
 * play a shown ad straight through, so each show yields a show and a close event in one call.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.mockStatic;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Game;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MInterstitialViewTest {
    private static final String LOADED = "listenerMSDK_InsertAd(\"loadSuccess\")";
    /**
     * The show event's data carries the ad's id, ecpm and network platform id as the ad reports
     * them.
     */
    private static final String SHOWN = "listenerMSDK_InsertAd(\"show\",\"{'adId':'946829045','ecpm':'0','platformId':1}\")";
    private static final String CLOSED = "listenerMSDK_InsertAd(\"close\")";

    @Before
    public void startGame() throws Exception {
        Game.start();
    }

    @Test
    public void loadShowsAtOnceOrKeepsTheAdForAShow() {
        AppActivity.loadMSDK_InsertAd(true);
        assertEquals(List.of(LOADED, SHOWN, CLOSED), Game.scripts());

        AppActivity.loadMSDK_InsertAd(false);
        // With showAd false only the load is reported. Scripts accumulate through the test, so
        // each check lists every call so far.
        assertEquals(List.of(LOADED, SHOWN, CLOSED, LOADED), Game.scripts());
        AppActivity.showMSDK_InsertAd();
        assertEquals(List.of(LOADED, SHOWN, CLOSED, LOADED, SHOWN, CLOSED), Game.scripts());
    }

    @Test
    public void loadBeforeTheConfigWaitsForIt() {
        try (MockedStatic<TTMediationAdSdk> sdk = mockStatic(TTMediationAdSdk.class, CALLS_REAL_METHODS)) {
            // Only while this mock is open does the SDK report its config as not loaded, so the
            // load made here has to wait.
            sdk.when(TTMediationAdSdk::configLoadSuccess).thenReturn(false);
            AppActivity.loadMSDK_InsertAd(true);
        }
        assertEquals(List.of(), Game.scripts());

        // Initialising runs the config callbacks that were waiting, and the test expects the held
        // load to go ahead and show then.
        TTMediationAdSdk.initialize(AppActivity.activity, new TTAdConfig.Builder().build());
        assertEquals(List.of(LOADED, SHOWN, CLOSED), Game.scripts());
    }

    @Test
    public void failedOrUnreadyLoadIsReportedAndNothingShows() {
        try (MockedConstruction<TTInterstitialAd> ads = mockConstruction(TTInterstitialAd.class, (ad, context) -> {
            // The first ad built fails its load yet claims to be ready; the second loads but
            // claims not to be.
            boolean fails = context.getCount() == 1;
            when(ad.isReady()).thenReturn(fails);
            doAnswer(call -> {
                TTInterstitialAdLoadCallback callback = call.getArgument(1);
                if (fails) {
                    callback.onInterstitialLoadFail(new AdError(20005, "no fill"));
                } else {
                    callback.onInterstitialLoad();
                }
                return null;
            }).when(ad).loadAd(any(), any());
        })) {
            AppActivity.loadMSDK_InsertAd(true);
            AppActivity.showMSDK_InsertAd();
            // A show after a failed load must not reach the first ad, even though its isReady says
            // true.
            verify(ads.constructed().get(0), never()).showAd(any());
            AppActivity.loadMSDK_InsertAd(true);
        }
        // The failure carries the AdError's code and message. The second load is reported as a
        // plain loadFail because its ad is not ready.
        assertEquals(List.of("listenerMSDK_InsertAd(\"loadFail\",\"{'code':'20005','message':'no fill'}\")",
                "listenerMSDK_InsertAd(\"loadFail\")"), Game.scripts());
    }
}

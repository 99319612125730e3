/*
 * Drives rewarded video through AppActivity.showMSDK_Video and checks the script calls and logs
 * that come back. A play first loads an ad for the given user when none is held, then shows it.
 * After the close the next ad is preloaded, so a later play uses that preload. The other tests
 * build mocked ads to cover failed and unready loads, errors during and after a play, and a reward
 * from another network.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.when;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;
import org.cocos2dx.javascript.Game;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MRewardVideoTest {
    private static final String LOADED = "listenerMSDK_Video(\"loadSuccess\")";
    private static final String SHOWN = "listenerMSDK_Video(\"show\",\"{'adId':'946819022','ecpm':'0','platformId':1}\")";
    private static final String FINISHED = "listenerMSDK_Video(\"finish\")";
    private static final String REWARDED = "listenerMSDK_Video(\"reward\")";
    private static final String CLOSED = "listenerMSDK_Video(\"close\")";

    @Before
    public void startGame() throws Exception {
        Game.start();
    }

    /**
     * True when any log line under the tag contains the text; used where a message carries more
     * than the test checks.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void playLoadsForTheUserThenPreloadsTheNext() {
        AppActivity.showMSDK_Video("u1", "e1");
        assertEquals(List.of(LOADED, SHOWN, FINISHED, REWARDED, CLOSED, LOADED), Game.scripts());
        // The first play's request shows up in the SDK's load log: the reward name with amount 1,
        // the user id, media_extra under both the gdt and pangle keys, and orientation 1.
        assertTrue(logged("TTMediationAdSdk", "reward=金币 x1, userId=u1, customData={gdt=e1, pangle=e1}, orientation=1"));

        AppActivity.showMSDK_Video("u2", "e2");
        // The second play uses the ad preloaded after the first close, so no load comes before its
        // show, and another preload follows.
        assertEquals(List.of(LOADED, SHOWN, FINISHED, REWARDED, CLOSED, LOADED, SHOWN, FINISHED, REWARDED, CLOSED, LOADED),
                Game.scripts());
    }

    @Test
    public void failedOrUnreadyLoadIsReported() {
        try (MockedConstruction<TTRewardAd> ads = mockConstruction(TTRewardAd.class, (ad, context) -> {
            // The first ad built fails to load. The second loads but never reports being cached,
            // and its isReady stays at Mockito's default of false.
            boolean fails = context.getCount() == 1;
            doAnswer(call -> {
                TTRewardedAdLoadCallback callback = call.getArgument(1);
                if (fails) {
                    callback.onRewardVideoLoadFail(new AdError(20005, "no fill"));
                } else {
                    callback.onRewardVideoAdLoad();
                }
                return null;
            }).when(ad).loadRewardAd(any(), any());
        })) {
            AppActivity.showMSDK_Video("u1", "e1");
            AppActivity.showMSDK_Video("u1", "e1");
        }
        // The unready second load is reported as a plain loadFail, and no further load follows
        // either failure.
        assertEquals(List.of("listenerMSDK_Video(\"loadFail\",\"{'code':'20005','message':'no fill'}\")",
                "listenerMSDK_Video(\"loadFail\")"), Game.scripts());
    }

    @Test
    public void errorOnlyWhilePlayPendingAndGdtRewardLogsItsTransId() {
        try (MockedConstruction<TTRewardAd> ads = mockConstruction(TTRewardAd.class, (ad, context) -> {
            when(ad.isReady()).thenReturn(true);
            doAnswer(call -> {
                TTRewardedAdLoadCallback callback = call.getArgument(1);
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
                return null;
            }).when(ad).loadRewardAd(any(), any());
            doAnswer(call -> {
                TTRewardedAdListener listener = call.getArgument(1);
                // The mocked play never sends the show or complete events, so no show or finish
                // script is expected; this first error arrives while the play is still pending.
                listener.onVideoError();
                listener.onRewardVerify(() -> Map.of("adnName", "gdt", "transId", "t1"));
                listener.onRewardedAdClosed();
                // An error after the close is expected to be dropped, since the script list holds
                // only one error.
                listener.onVideoError();
                return null;
            }).when(ad).showRewardAd(any(), any());
        })) {
            AppActivity.showMSDK_Video("u1", "e1");
        }
        // The last LOADED is the preload after the close, made with another mocked ad that loads
        // the same way.
        assertEquals(List.of(LOADED, "listenerMSDK_Video(\"error\")", REWARDED, CLOSED, LOADED), Game.scripts());
        // The transId t1 from the reward's custom data appears in the log next to the network name
        // gdt.
        assertTrue(logged(AppConfig.TAG, "rewardItem gdt: t1"));
    }
}

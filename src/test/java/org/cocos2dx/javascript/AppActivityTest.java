/*
 * Checks that launching the app from its launcher intent creates AppActivity, publishes it and the
 * WeChat API, and initialises the ad SDK with that activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mockStatic;

import com.bytedance.msdk.api.TTMediationAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launcherStartsTheGameWithWeChatAndTheAdSdk() throws Exception {
        // CALLS_REAL_METHODS keeps the real initialize running while Mockito records the call for
        // the verify below.
        try (MockedStatic<TTMediationAdSdk> sdk = mockStatic(TTMediationAdSdk.class, CALLS_REAL_METHODS)) {
            AppActivity started = Game.start();

            assertEquals(AppActivity.class, started.getClass());
            assertSame(started, AppActivity.activity);
            assertNotNull(AppActivity.wxApi);
            sdk.verify(() -> TTMediationAdSdk.initialize(same(started), any()));
        }
    }
}

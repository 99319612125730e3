/*
 * Checks how the WeChat entry activity handles a login answer. Before each test the game is
 * started, then an answer intent shaped like the one WeChat sends is built and the entry activity
 * is created from it. After each answer the tests look at three things: the script calls the
 * bridge received, ReqState, and whether the entry activity finished itself.
 */
package com.zenvezo.znjh.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Game;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Before
    public void startGame() throws Exception {
        Game.start();
    }

    /** WeChat's answer to a login, as it starts the entry activity. */
    private static Intent fromWeChat(int errCode, String code) {
        // The response is written into the extras with the SDK's own toBundle, so the entry
        // activity can read it back as a SendAuth answer.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        // The CHECK_SUM extra is a.a's result for the same content, SDK version and package as the
        // other extras; the forged case below overwrites only that extra.
        return new Intent(AppActivity.activity, WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra(ConstantsAPI.CONTENT, content)
                .putExtra(ConstantsAPI.SDK_VERSION, Build.SDK_INT)
                .putExtra(ConstantsAPI.APP_PACKAGE, "com.tencent.mm")
                .putExtra(ConstantsAPI.CHECK_SUM, a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    private static WXEntryActivity answer(Intent intent) {
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    @Test
    public void loginHandsWeChatsCodeToTheScripts() {
        AppActivity.login_weiXin();
        // login_weiXin is called here from the main thread, so runOnUiThread runs its body at once
        // and ReqState is already 0.
        assertEquals(0, AppActivity.ReqState);

        WXEntryActivity entry = answer(fromWeChat(BaseResp.ErrCode.ERR_OK, "code42"));

        // The code from the answer reaches the scripts unchanged, as the only script call.
        assertEquals(List.of("listener_weiXin(\"code42\")"), Game.scripts());
        assertEquals(-1, AppActivity.ReqState);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelOrDenialReachesNoScriptAndEndsTheRequest() {
        for (int errCode : new int[] {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_AUTH_DENIED}) {
            AppActivity.login_weiXin();
            WXEntryActivity entry = answer(fromWeChat(errCode, null));
            assertEquals(-1, AppActivity.ReqState);
            assertTrue(entry.isFinishing());
        }
        assertEquals(List.of(), Game.scripts());
    }

    @Test
    public void answerWithNoLoginPendingOrNotFromWeChatReachesNoScript() {
        AppActivity.ReqState = -1;
        WXEntryActivity entry = answer(fromWeChat(BaseResp.ErrCode.ERR_OK, "stale"));
        assertTrue(entry.isFinishing());

        AppActivity.login_weiXin();
        // Same as a real answer except for a one-byte check-sum. The test expects it refused: no
        // script, ReqState still 0 from the login just above, and the entry activity left open.
        Intent forged = fromWeChat(BaseResp.ErrCode.ERR_OK, "forged").putExtra(ConstantsAPI.CHECK_SUM, new byte[] {1});
        entry = answer(forged);

        assertEquals(List.of(), Game.scripts());
        assertEquals(0, AppActivity.ReqState);
        assertFalse(entry.isFinishing());
    }
}

/*
 * Receives WeChat SDK callbacks: on creation it passes its launch intent to the shared API object
 * in AppActivity, which dispatches to onReq or onResp on this activity. onResp logs the result
 * code. On success with ReqState 0, it passes the SendAuth code to AppActivity.listener_weiXin. It
 * then resets ReqState to -1 and closes the activity.
 */
package com.zenvezo.znjh.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.AppConfig;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            AppActivity.wxApi.handleIntent(getIntent(), this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(AppConfig.TAG,"onPayFinish, errCode = ");
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(AppConfig.TAG, "微信回调"+resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e(AppConfig.TAG,"发送取消");
                // 取消也按请求被拒绝记录
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e(AppConfig.TAG,"请求被拒绝");
                break;
            case BaseResp.ErrCode.ERR_OK:
                //认证成功
                switch (AppActivity.ReqState){
                    // The SendAuth cast relies on ReqState 0 marking a login request; any other
                    // ReqState value ignores the successful response.
                    case 0:
                        //登录
                        AppActivity.listener_weiXin(((SendAuth.Resp) resp).code);
                        break;
                }
                break;
            default:
                Log.e(AppConfig.TAG,"发送返回");
                break;
        }
        // Runs for every result code, so a later response only counts as a login if ReqState is
        // set to 0 again.
        AppActivity.ReqState=-1;
        finish();
    }
}

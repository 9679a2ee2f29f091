/*
 * Receives WeChat Open SDK callbacks. onCreate creates the API object with the configured app id
 * and passes it the launching intent, and onNewIntent passes later intents, after which the SDK
 * calls onReq or onResp. onResp maps the error code to a result code plus an extras Intent for the
 * shared WXResultHandler, then finishes the activity.
 */
package com.pelnemex.auth.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import config.CloseableUtils;

import login2.WXResultHandler;

public class WXEntryBaseActivity extends Activity implements IWXAPIEventHandler {

    /**
     * 微信登录返回结果集。
     * 登录回调接收器。
     */
    public final WXResultHandler resultHandler = WXResultHandler.instance;
    public final String logTag = WXEntryBaseActivity.class.getSimpleName();
    public IWXAPI wxApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //APP_ID  Register to WeChat using your own AppId.
        wxApi = WXAPIFactory.createWXAPI(this, CloseableUtils.wxAppId, false);

        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() returns the one now being handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * 微信发送请求到第三方应用时，会回调到该方法
     *
     * @param req request delivered by the WeChat SDK
     */
    @Override
    public final void onReq(BaseReq req) {
        Log.i(logTag, req.toString());
    }

    /**
     * 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
     *
     * @param resp response delivered by the WeChat SDK
     */
    @Override
    public final void onResp(BaseResp resp) {
        // Stays empty unless the response is a login response, so error extras for any other
        // response type carry "".
        String msg = "";
        if (resp instanceof SendAuth.Resp) {// 登录回调
            msg = resp.errStr;
        }

        int errCode = resp.errCode;
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Takes the login code from the SendAuth response and reports RESULT_OK with
                // errCode ERR_OK, the code under "extra_code_key".
                String wxCode = ((SendAuth.Resp) resp).code;
                Log.d(logTag, "ERR_OK code:" + wxCode);
                Intent data = new Intent();
                data.putExtra("extra_code_key", wxCode);
                resultHandler.setOnActivityResult(RESULT_OK, resp.errCode, data);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.d(logTag, "ERR_USER_CANCEL");
                data = new Intent();
                data.putExtra("extra_error_message_key", msg);
                // A cancel is reported as RESULT_CANCELED with RESULT_FIRST_USER in place of the
                // SDK code, the same shape the DingTalk screen uses for its cancel path.
                resultHandler.setOnActivityResult(RESULT_CANCELED, RESULT_FIRST_USER, data);
                finish();
                break;
            // Every other code is reported as RESULT_OK carrying the raw error code and the
            // message under "extra_error_message_key".
            default:
                Log.d(logTag, "ERR_AUTH_DENIED");
                data = new Intent();
                data.putExtra("extra_error_message_key", msg);
                resultHandler.setOnActivityResult(RESULT_OK, resp.errCode, data);
                finish();
                break;
        }
        // Runs after every branch, so the screen closes once the response is reported.
        finish();
    }
}

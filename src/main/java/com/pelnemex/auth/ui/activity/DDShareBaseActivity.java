/*
 * Receives the DingTalk SDK callback for this app. onCreate builds the SDK API object with the
 * configured app id and hands it the launching intent, and onNewIntent hands it any later intent,
 * after which the SDK calls onResp. onResp turns an authorization response into a result code, an
 * error code and an extras Intent, passes them to the shared login manager, and then closes the
 * screen.
 */
package com.pelnemex.auth.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDAPIEventHandler;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.BaseResp;
import com.android.dingtalk.share.ddsharemodule.message.SendAuth;

import config.CloseableUtils;

import login2.DingTalkLoginManager;

public class DDShareBaseActivity extends Activity implements IDDAPIEventHandler {

    /**
     * 钉钉登录返回结果集。
     * 登录回调接收器。
     */
    public final DingTalkLoginManager resultHandler = DingTalkLoginManager.Companion.getInstance();

    public final String logTag = DDShareBaseActivity.class.getSimpleName();

    /**
     * Set once in onCreate and remains null if the SDK call there throws.
     */
    public IDDShareApi shareApi;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Trying to register to DingTalk APP_ID and avoiding a crash when it fails.
        //尝试使用 APPID 向钉钉注册，注册失败时避免崩溃。

        try {
            shareApi = DDShareApiFactory.createDDShareApi(this, CloseableUtils.dingTalkAppId, false);
            shareApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent, so later reads see the one
        // just dispatched to the SDK.
        setIntent(intent);
        shareApi.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {
    }

    /**
     * 第三方应用发送到钉钉的请求处理后的响应结果，会回调到该方法
     *
     * @param resp response delivered by the DingTalk SDK
     */
    @Override
    public final void onResp(BaseResp resp) {
        // Responses of type 1 only close this screen
        if (resp.getType() == 1) {
            finish();
            return;
        }

        int errCode = resp.mErrCode;
        String errMsg = resp.mErrStr;
        String errMsgInfo = "DDShareBaseActivity errMsg:" + errMsg + "errCode:" + errCode;
        Log.d(logTag, errMsgInfo);

        // Only an authorization response of type 100 reports a result; any other type except 1 is
        // just logged before the screen finishes.
        if (resp.getType() == 100 && resp instanceof SendAuth.Resp) {
            SendAuth.Resp authResp = (SendAuth.Resp) resp;

            // Example: errCode 0 sends RESULT_OK with the auth code under "extra_code_key"; -2
            // sends RESULT_CANCELED with RESULT_FIRST_USER and the SDK message; any other code
            // except -1 sends RESULT_OK with that raw code and the message under
            // "extra_error_message_key".
            switch (errCode) {
                case 0:
                    String code = authResp.code;
                    Intent data = new Intent();
                    data.putExtra("extra_code_key", code);
                    resultHandler.setOnActivityResult(RESULT_OK, errCode, data);
                    break;
                case -2:
                    data = new Intent();
                    data.putExtra("extra_error_message_key", errMsg);
                    resultHandler.setOnActivityResult(RESULT_CANCELED, RESULT_FIRST_USER, data);
                    break;
                case -1:
                    // No result is reported for this code
                    break;
                default:
                    data = new Intent();
                    data.putExtra("extra_error_message_key", errMsg);
                    resultHandler.setOnActivityResult(RESULT_OK, errCode, data);
            }
        }
        // Reached for every response type except 1, including the -1 case and non-auth responses,
        // so the activity finishes after each callback.
        finish();
    }
}

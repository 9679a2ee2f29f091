package com.melvovan.reccloud.wxapi;

import com.pelnemex.auth.ui.activity.WXEntryBaseActivity;

/**
 * WeChat hands its answers to the app's {@code <package>.wxapi.WXEntryActivity} (the open SDK's
 * naming); the shared base passes them on to the login.
 */
public class WXEntryActivity extends WXEntryBaseActivity {
}

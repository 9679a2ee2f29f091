package com.melvovan.reccloud.ddshare;

import com.pelnemex.auth.ui.activity.DDShareBaseActivity;

/**
 * DingTalk hands its answers to the app's {@code <package>.ddshare.DDShareActivity} (the share
 * SDK's naming); the shared base passes them on to the login.
 */
public class DDShareActivity extends DDShareBaseActivity {
}

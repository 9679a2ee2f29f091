/*
 * Handles clicks on a CmccLoginActivity, with the action value choosing among login, close,
 * clicking d0, and forcing d0 on or off. A login click with d0 checked counts attempts in n0 and
 * forwards code 3 with state 1. With d0 unchecked it shows Q's toast or starts SDK init, then
 * forwards code 3 with state 0. Failures and close clicks are reported to EventReporter with codes
 * 1014 and 1011.
 */
package ui;

import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.view.CmccLoginActivity;

import app.listener.OneKeyResultListener;
import app.callback4.BindingUIConfig;
import core.EventReporter;
import dispatch.AuthState;
import app.auth2.SdkUtils;

public final class CmccClickListener implements View.OnClickListener {
    public final CmccLoginActivity activity;
    /**
     * 0 means login, 1 close, 2 click d0, 3 check d0, and any other value unchecks d0.
     */
    public final int action;

    public CmccClickListener(CmccLoginActivity cmccLoginActivity, int i) {
        this.action = i;
        this.activity = cmccLoginActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                CmccLoginActivity cmccLoginActivity = this.activity;
                try {
                    // This is stored before any branch runs, so even a click that later throws
                    // updates AuthState.lastClickTime.
                    AuthState.lastClickTime = SystemClock.uptimeMillis();
                    System.currentTimeMillis();
                    if (cmccLoginActivity.d0.isChecked()) {
                        int i = cmccLoginActivity.n0 + 1;
                        cmccLoginActivity.n0 = i;
                        // n0 is incremented before the test, so starting from 0 the fifth checked
                        // click reaches 5, disables N and skips J; clicks one to four each click
                        // J.
                        if (i >= 5) {
                            cmccLoginActivity.N.setEnabled(false);
                        } else {
                            cmccLoginActivity.f0.setOnClickListener(null);
                            // 0 is View.VISIBLE; f0 loses its click listener before it is shown.
                            cmccLoginActivity.f0.setVisibility(0);
                            // performClick runs J's listener synchronously, so an exception thrown
                            // there is caught below and finishes the activity.
                            cmccLoginActivity.J.performClick();
                        }
                        OneKeyResultListener callbackDispatcher = AuthState.callbackDispatcher;
                        if (callbackDispatcher != null) {
                            callbackDispatcher.forwardOneKeyResult(3, 1, "点击登录按钮（协议框已勾选）");
                        }
                    } else {
                        // 8 is View.GONE.
                        cmccLoginActivity.f0.setVisibility(8);
                        BindingUIConfig bindingUIConfig = cmccLoginActivity.Q;
                        // While Q.busy is true nothing is shown or started; otherwise a set toast
                        // is shown, and only a null toast triggers SdkUtils.startSdkInit with P.
                        if (!bindingUIConfig.busy) {
                            Toast toast = bindingUIConfig.toast;
                            if (toast == null) {
                                SdkUtils.startSdkInit(cmccLoginActivity.P);
                            } else {
                                toast.show();
                            }
                        }
                        OneKeyResultListener callbackDispatcher2 = AuthState.callbackDispatcher;
                        if (callbackDispatcher2 != null) {
                            callbackDispatcher2.forwardOneKeyResult(3, 0, "点击登录按钮（协议框未勾选）");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The report carries code 1014 and the exception's class name; exceptionFlag
                    // is then set and the activity finished, ending the flow.
                    EventReporter.getInstance().report("CMCC", SdkUtils.buildResult(1014,
                            e.getClass().getSimpleName(),
                            "setOnClickListener--Exception_e=" + e.toString()), SystemClock.uptimeMillis(),
                            cmccLoginActivity.i0,
                            cmccLoginActivity.j0, "", e.toString(), 1014);
                    AuthState.exceptionFlag.set(true);
                    cmccLoginActivity.finish();
                }
                return;
            case 1:
                CmccLoginActivity cmccLoginActivity2 = this.activity;
                // finish() only requests closing, so the 1011 report below still runs with i0 and
                // j0.
                cmccLoginActivity2.finish();
                EventReporter.getInstance().report("CMCC", SdkUtils.buildResult(1011, "点击返回，用户取消免密登录", "点击返回，用户取消免密登录"), SystemClock.uptimeMillis(),
                        cmccLoginActivity2.i0, cmccLoginActivity2.j0, "1011", "点击返回", 1011);
                return;
            case 2:
                this.activity.d0.performClick();
                return;
            case 3:
                CmccLoginActivity cmccLoginActivity3 = this.activity;
                CompoundButton compoundButton = cmccLoginActivity3.d0;
                // Skipped when d0 or m0 is null; setChecked notifies any OnCheckedChangeListener
                // on d0 only if its state actually changes.
                if (!(compoundButton == null || cmccLoginActivity3.m0 == null)) {
                    compoundButton.setChecked(true);
                    cmccLoginActivity3.m0.setVisibility(8);
                    cmccLoginActivity3.g0.setVisibility(0);
                }
                return;
            default:
                CmccLoginActivity cmccLoginActivity4 = this.activity;
                CompoundButton compoundButton2 = cmccLoginActivity4.d0;
                // Same null guard as action 3; g0 is shown and m0 hidden in both cases, so only
                // d0's state differs.
                if (!(compoundButton2 == null || cmccLoginActivity4.m0 == null)) {
                    compoundButton2.setChecked(false);
                    cmccLoginActivity4.g0.setVisibility(0);
                    cmccLoginActivity4.m0.setVisibility(8);
                }
                return;
        }
    }
}

/*
 * Reacts to checkbox changes on either of two login activities and reports each change. The action
 * value picks the activity type. Checking stores "1" under first_launch, calls one method on the
 * activity and forwards event code 2 with state 1. Unchecking calls a different method and
 * forwards code 2 with state 0. Nothing is forwarded while AuthState.callbackDispatcher is null.
 */
package ui;

import android.app.Activity;
import android.widget.CompoundButton;

import com.chuanglan.shanyan_sdk.view.CmccLoginActivity;
import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import app.listener.OneKeyResultListener;
import dispatch.AuthState;
import app.auth2.SdkUtils;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity activity;
    /**
     * A value of 0 selects the CmccLoginActivity branch and any other value the
     * ShanYanOneKeyActivity branch, so activity must be of the matching type or the cast throws
     * ClassCastException.
     */
    public final int action;

    public CheckedChangeListener(Activity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.action) {
            case 0:
                CmccLoginActivity cmccLoginActivity = (CmccLoginActivity) this.activity;
                // The dispatcher is read from AuthState on every event, so one set after this
                // listener was built is still used.
                if (z) {
                    SdkUtils.saveString(cmccLoginActivity.P, "first_launch", "1");
                    cmccLoginActivity.f();
                    OneKeyResultListener callbackDispatcher = AuthState.callbackDispatcher;
                    if (callbackDispatcher != null) {
                        callbackDispatcher.forwardOneKeyResult(2, 1, "选中协议复选框");
                        return;
                    }
                    return;
                }
                int i = CmccLoginActivity.q0;
                cmccLoginActivity.s();
                OneKeyResultListener callbackDispatcher2 = AuthState.callbackDispatcher;
                if (callbackDispatcher2 != null) {
                    callbackDispatcher2.forwardOneKeyResult(2, 0, "取消选中协议复选框");
                    return;
                }
                return;
            default:
                // Every action other than 0 ends up here, so pairing a nonzero action with a
                // CmccLoginActivity fails at this cast.
                ShanYanOneKeyActivity shanYanOneKeyActivity = (ShanYanOneKeyActivity) this.activity;
                if (z) {
                    SdkUtils.saveString(shanYanOneKeyActivity.h, "first_launch", "1");
                    shanYanOneKeyActivity.d();
                    OneKeyResultListener callbackDispatcher3 = AuthState.callbackDispatcher;
                    if (callbackDispatcher3 != null) {
                        callbackDispatcher3.forwardOneKeyResult(2, 1, "选中协议复选框");
                        return;
                    }
                    return;
                }
                shanYanOneKeyActivity.a();
                OneKeyResultListener callbackDispatcher4 = AuthState.callbackDispatcher;
                if (callbackDispatcher4 != null) {
                    callbackDispatcher4.forwardOneKeyResult(2, 0, "取消选中协议复选框");
                    return;
                }
                return;
        }
    }
}

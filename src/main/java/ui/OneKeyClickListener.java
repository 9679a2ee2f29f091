/*
 * Handles clicks on a ShanYanOneKeyActivity, with the action value choosing among login, close,
 * clicking t, and forcing t on or off. A login click with t checked counts attempts in J and,
 * while under five, starts one of two auth paths and clears five cached values. With t unchecked
 * it shows i's toast or starts SDK init. Either branch ends in a single forwardOneKeyResult call
 * with code 3, and failures are reported with code 1014 before the activity finishes.
 */
package ui;

import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.chuanglan.shanyan_sdk.view.ShanYanOneKeyActivity;

import auth.AuthManager;
import app.listener.OneKeyResultListener;
import app.callback4.BindingUIConfig;
import app.callback4.CarrierLogin;
import core.EventReporter;
import dispatch.AuthState;
import app.auth2.SdkUtils;

public final class OneKeyClickListener implements View.OnClickListener {
    public final ShanYanOneKeyActivity activity;
    /**
     * 0 means login, 1 close with report 1011, 2 click t, 3 check t, and any other value unchecks
     * t.
     */
    public final int action;

    public OneKeyClickListener(ShanYanOneKeyActivity shanYanOneKeyActivity, int i) {
        this.action = i;
        this.activity = shanYanOneKeyActivity;
    }

    @Override
    public void onClick(View view) {
        // This stays 0 in the unchecked branch and becomes 1 only when t was checked, so the
        // shared call at the end reports the box state.
        int checked = 0;
        ShanYanOneKeyActivity shanYanOneKeyActivity = this.activity;
        switch (this.action) {
            case 0:
                try {
                    AuthState.lastClickTime = SystemClock.uptimeMillis();
                    System.currentTimeMillis();
                    OneKeyResultListener callbackDispatcher;
                    String message;
                    if (shanYanOneKeyActivity.t.isChecked()) {
                        // J is pre-incremented, so starting from 0 the fifth checked click makes J
                        // 5, disables d_3 and starts no auth; clicks one to four each start one.
                        if (++shanYanOneKeyActivity.J >= 5) {
                            shanYanOneKeyActivity.d_3.setEnabled(false);
                        } else {
                            shanYanOneKeyActivity.v.setOnClickListener(null);
                            shanYanOneKeyActivity.v.setVisibility(0);
                            // 0 is View.VISIBLE; v loses its click listener and d_3 stops being
                            // clickable before auth starts.
                            shanYanOneKeyActivity.d_3.setClickable(false);
                            // The stored "timeend" timestamp decides which login path is taken
                            if (System.currentTimeMillis() < SdkUtils.getLong(shanYanOneKeyActivity.h, "timeend", 1L)) {
                                AuthManager.getInstance().startAuth(shanYanOneKeyActivity.F, shanYanOneKeyActivity.f,
                                        shanYanOneKeyActivity.g_2, shanYanOneKeyActivity.s,
                                        shanYanOneKeyActivity.C, shanYanOneKeyActivity.D);
                            } else {
                                // Taken when timeend is at or before now; with none stored, the
                                // default 1L makes every click take this path, passing 4 as the
                                // last argument.
                                CarrierLogin.getInstance().login(shanYanOneKeyActivity.C, shanYanOneKeyActivity.F,
                                        shanYanOneKeyActivity.D, 4);
                            }
                            // These five stored values are emptied on every click under the limit,
                            // whichever auth path ran.
                            SdkUtils.saveString(shanYanOneKeyActivity.h, "ctcc_number", "");
                            SdkUtils.saveString(shanYanOneKeyActivity.h, "ctcc_accessCode", "");
                            SdkUtils.saveString(shanYanOneKeyActivity.h, "ctcc_gwAuth", "");
                            SdkUtils.saveString(shanYanOneKeyActivity.h, "cucc_fakeMobile", "");
                            SdkUtils.saveString(shanYanOneKeyActivity.h, "cucc_accessCode", "");
                        }
                        callbackDispatcher = AuthState.callbackDispatcher;
                        // With no dispatcher the method returns here and forwards nothing.
                        if (callbackDispatcher == null) {
                            return;
                        }
                        message = "点击登录按钮（协议框已勾选）";
                        checked = 1;
                    } else {
                        // 8 is View.GONE; while i.busy is true nothing else happens, otherwise a
                        // set toast is shown and only a null toast starts SDK init with h.
                        shanYanOneKeyActivity.v.setVisibility(8);
                        BindingUIConfig bindingUIConfig = shanYanOneKeyActivity.i;
                        if (!bindingUIConfig.busy) {
                            Toast toast = bindingUIConfig.toast;
                            if (toast == null) {
                                SdkUtils.startSdkInit(shanYanOneKeyActivity.h);
                            } else {
                                toast.show();
                            }
                        }
                        callbackDispatcher = AuthState.callbackDispatcher;
                        if (callbackDispatcher == null) {
                            return;
                        }
                        message = "点击登录按钮（协议框未勾选）";
                    }
                    callbackDispatcher.forwardOneKeyResult(3, checked, message);
                } catch (Exception e) {
                    e.printStackTrace();
                    int state = AuthState.currentState;
                    // F is passed as the report tag, with z, A and B after the result;
                    // exceptionFlag is set before the activity is finished.
                    EventReporter.getInstance().report(shanYanOneKeyActivity.F, SdkUtils.buildResult(1014,
                            e.getClass().getSimpleName(),
                            "setOnClickListener--Exception_e=" + e.toString()),
                            shanYanOneKeyActivity.z, shanYanOneKeyActivity.A, shanYanOneKeyActivity.B,
                            "", e.toString(), 1014);
                    AuthState.exceptionFlag.set(true);
                    shanYanOneKeyActivity.finish();
                }
                return;
            case 1:
                // finish() only requests closing, so the 1011 report below still runs, using C and
                // D.
                shanYanOneKeyActivity.finish();
                EventReporter.getInstance().report(shanYanOneKeyActivity.F,
                        SdkUtils.buildResult(1011, "点击返回，用户取消免密登录", "点击返回，用户取消免密登录"),
                        SystemClock.uptimeMillis(), shanYanOneKeyActivity.C, shanYanOneKeyActivity.D,
                        "1011", "点击返回", 1011);
                return;
            case 2:
                shanYanOneKeyActivity.t.performClick();
                return;
            case 3:
                CompoundButton compoundButton = shanYanOneKeyActivity.t;
                // Skipped when t or w is null; setChecked notifies t's OnCheckedChangeListener
                // only if the state changes.
                if (!(compoundButton == null || shanYanOneKeyActivity.w == null)) {
                    compoundButton.setChecked(true);
                    shanYanOneKeyActivity.w.setVisibility(8);
                    shanYanOneKeyActivity.x.setVisibility(0);
                }
                return;
            default:
                CompoundButton compoundButton2 = shanYanOneKeyActivity.t;
                // Same guard as action 3; x is shown and w hidden in both cases, so only t's state
                // differs.
                if (!(compoundButton2 == null || shanYanOneKeyActivity.w == null)) {
                    compoundButton2.setChecked(false);
                    shanYanOneKeyActivity.x.setVisibility(0);
                    shanYanOneKeyActivity.w.setVisibility(8);
                }
                return;
        }
    }
}

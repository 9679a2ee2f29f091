/*
 * Delivers one QuickCheckSDK result on a worker thread, chosen by mode. Mode 0 uses channelA's
 * init callback, mode 1 uses viewCallback's second-login callback and re-enables the login button,
 * and any other value uses channelC's first-login callback. Channels A and C are set to null after
 * delivery so each gets one result, while viewCallback is kept. A null holder makes run do
 * nothing.
 */
package app.auth;

import com.pelnemex.onekeyjni.onekeysdk.LoginRequest;
import com.pelnemex.onekeyjni.onekeysdk.QuickCheckSDK;

/**
 * 分发QuickCheckSDK回调
 */
public final class DispatchTask implements Runnable {
    public final int mode;

    /**
     * Only stores values; run reads owner's fields when it executes, not at construction time.
     */
    public DispatchTask(AuthController owner, int code, String errorMsg, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.code = code;
        this.errorMsg = errorMsg;
    }
    public final AuthController owner;
    public final int code;
    public final String errorMsg;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                if (owner.channelA != null) {
                    QuickCheckSDK.onInitSdkResult(owner.channelA.callback, code, errorMsg);
                    owner.channelA = null;
                }
                break;
            }
            case 1: {
                LoginRequest holder = owner.viewCallback;
                if (holder != null) {
                    QuickCheckSDK.onStartLoginSecondResult(holder.callback, holder.flag, holder.activity, code, errorMsg);
                    if (owner.loginButton != null) {
                        owner.loginButton.setClickable(true);
                    }
                }
                break;
            }
            default: {
                if (owner.channelC != null) {
                    QuickCheckSDK.onStartLoginFirstResult(owner.channelC.callback, code, errorMsg);
                    owner.channelC = null;
                }
                break;
            }
        }
    }
}

/*
 * Handles the buttons of a progress dialog that can end in failure. Most branches run one of the
 * dialog's stored callbacks and then close it. The retry branch (action 3) keeps the dialog open
 * and checks connectivity. It then either shows a network-error toast, or clears the failed state,
 * runs the retry callback and restarts the rotating tips.
 */
package app.subtitle;

import android.view.View;

import com.pelnemex.common.network.NetWorkUtil;
import com.melvovan.reccloud.R;

import app.util.ToastUtils;
import app.quavenia.ui.VideoTranslateCallback;

/**
 * Action 0 confirms, 1 and 2 cancel, 3 retries, and any other value finishes; every action except
 * retry then dismisses the dialog. The dialog's callbacks (set by VideoTranslateCallback) are:
 * back = onCancelCallback, later = onFailCallback, retry = onSuccessCallback, replace =
 * onDismissCallback.
 */
public final class NetworkRetryClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The dialog supplies the callbacks used here and, for action 3, requireContext, which throws
     * IllegalStateException if the fragment is not attached.
     */
    public final QuaveNiaProgressDialog dialog;

    public NetworkRetryClickListener(QuaveNiaProgressDialog quaveNiaProgressDialog, int action) {
        this.action = action;
        this.dialog = quaveNiaProgressDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    QuaveNiaProgressDialog dialog = this.dialog;
                    // Callbacks are fetched at click time, so one set after this listener was
                    // built is still used. A null callback is skipped and the dialog still closes.
                    VideoTranslateCallback onConfirm = dialog.getOnCancelCallback();
                    if (onConfirm != null) {
                        onConfirm.invoke();
                    }
                    dialog.dismiss();
                    return;
                }
            case 1:
                {
                    QuaveNiaProgressDialog dialog = this.dialog;
                    // Actions 1 and 2 run identical code, and both call getOnFailCallback.
                    VideoTranslateCallback onCancel = dialog.getOnFailCallback();
                    if (onCancel != null) {
                        onCancel.invoke();
                    }
                    dialog.dismiss();
                    return;
                }
            case 2:
                {
                    QuaveNiaProgressDialog dialog = this.dialog;
                    VideoTranslateCallback onCancel = dialog.getOnFailCallback();
                    if (onCancel != null) {
                        onCancel.invoke();
                    }
                    dialog.dismiss();
                    return;
                }
            case 3:
                {
                    QuaveNiaProgressDialog dialog = this.dialog;
                    // When offline, setProcessFailed is not called and the dialog stays up, so the
                    // user can press retry again.
                    if (!NetWorkUtil.isConnectNet(dialog.requireContext())) {
                        ToastUtils.show(dialog.requireContext(), R.string.toast_network_erro, false);
                    } else {
                        // The failed flag is cleared before the retry callback runs, and the tips
                        // rotation starts only after that callback returns.
                        dialog.setProcessFailed(false);
                        VideoTranslateCallback onRetry = dialog.getOnSuccessCallback();
                        if (onRetry != null) {
                            onRetry.invoke();
                        }
                        dialog.startTipsRotation();
                    }
                    return;
                }
            default:
                {
                    QuaveNiaProgressDialog dialog = this.dialog;
                    VideoTranslateCallback onFinish = dialog.getOnDismissCallback();
                    if (onFinish != null) {
                        onFinish.invoke();
                    }
                    dialog.dismiss();
                    return;
                }
        }
    }
}

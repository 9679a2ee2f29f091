/*
 * Runs the supplied action once a permission is granted or a result reports success. Otherwise it
 * shows a toast: one message for a repeated denial, another for a refusal, or a coded error. The
 * secondary constructor only takes the two arguments in reverse order.
 */
package app.quavenia.ui

import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import app.util.ToastUtils
import app.listener.ClickCallback
import callback.ResultCallback

class PermissionCallback(
    val activity: QuaveNiaEditMoreActivity,
    val callback: Function0<Unit>
) : ClickCallback, ResultCallback {
    constructor(
        callback: Function0<Unit>,
        activity: QuaveNiaEditMoreActivity
    ) : this(activity, callback)

    override fun onPermissionGranted() {
        callback()
    }

    override fun onPermissionDeniedAgain() {
        ToastUtils.showOnMainThread(activity, activity.getString(R.string.permiss_confuse_again_save), false)
    }

    override fun onPermissionRefused() {
        ToastUtils.showOnMainThread(activity, activity.getString(R.string.question_no), false)
    }

    override fun onError(errorCode: Int, subErrorCode: Int, message: String) {
        ToastUtils.showErrorCode(activity, errorCode, subErrorCode)
    }

    override fun onSuccess(success: Any?) {
        // A non-Boolean value throws before the action runs. True and false both run it.
        success as Boolean
        callback()
    }

}

/*
 * Handles the result of an edit request for a QuaveNiaEditActivity. It implements two
 * result-callback interfaces: for viewId 0, a success logs "edit_voice" and refreshes the current
 * caption, and every failure shows the error codes as a toast.
 */
package app.quavenia.ui

import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
import app.util.ToastUtils
import app.callback.ResultCallback

class QuaveNiaEditCallback3(val activity: QuaveNiaEditActivity, val viewId: Int):ResultCallback<Any?>, callback.ResultCallback {

    override fun onSuccess(t: Any?) {
        when(viewId)
        {
            0->{
                // The cast throws if the result is null or not a Boolean, and the value itself is
                // never read.
                t as Boolean
                activity.trackClick("edit_voice")
                activity.updateCurrentCaption(true)
            }
            else->{
                t as Boolean
            }
        }
    }

    // Both interfaces forward these to onError by default; the class must pick one.
    override fun onFailed(code: Int, subCode: Int, msg: String) = onError(code, subCode, msg)
    override fun onFailure(code: Int, subCode: Int, msg: String) = onError(code, subCode, msg)

    override fun onError(code: Int, subCode: Int, msg: String) {
        when(viewId)
        {
            0->ToastUtils.showErrorCode(activity, code, subCode)
            else->ToastUtils.showErrorCode(activity, code, subCode)
        }
    }

}

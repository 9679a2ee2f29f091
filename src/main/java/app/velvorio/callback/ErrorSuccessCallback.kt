/*
 * Adapts a network ResultCallback to the edit screen: success runs the given lambda and ignores
 * the response, and failure shows the error code and sub-code as a toast.
 */
package app.velvorio.callback

import callback.ResultCallback
import app.util.ToastUtils
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

/**
 * 请求成功时执行回调，失败时提示错误码。
 */
class ErrorSuccessCallback(
    private val callback: () -> Unit,
    private val uiActivity: VelvoRioEditMulActivity,
    private val uiParam: Int
) : ResultCallback {

    override fun onSuccess(t: Any?) {
        if (uiParam == 0) {
            callback.invoke()
        } else {
            callback.invoke()
        }
    }

    /**
     * The message text is not shown; only code and subCode reach the toast.
     */
    override fun onFailure(code: Int, subCode: Int, message: String) {
        if (uiParam == 0) {
            ToastUtils.showErrorCode(uiActivity, code, subCode)
        } else {
            ToastUtils.showErrorCode(uiActivity, code, subCode)
        }
    }
}

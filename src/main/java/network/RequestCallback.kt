package network

import com.melvovan.reccloud.base.BaseFragmentDialog

/**
 * A request callback that also answers a confirm dialog (app.model2.TaskDispatcher is both): a
 * failed request arrives as [onMessage], a dialog's confirm result as [onBatchResult], and
 * [onDestroy] when the owner goes away. Every member has a default, so an implementer overrides only
 * what its kind needs.
 */
interface RequestCallback : callback.ResultCallback, BaseFragmentDialog.DialogChoiceCallback {
    /**
     * The defaults do nothing, so a failed request is dropped unless onMessage is overridden.
     */
    fun onMessage(code: Int, subCode: Int, message: String) {}

    fun onBatchResult(any: Any?) {}

    fun onDestroy() {}

    override fun onError(status: Int, code: Int, message: String?) {
        // onMessage takes a non-null String, so a null message arrives as "".
        onMessage(status, code, message ?: "")
    }

    override fun onConfirm(result: Any?) {
        // A confirm result reaches the implementer only through onBatchResult.
        onBatchResult(result)
    }
}

package app.database

import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import callback.ResultCallback

/**
 * Several small callbacks in one class; [kind] selects the behaviour:
 * 3 speech-text equity of the recording guide, 5 user info check before copying a space file,
 * 7 delete confirmation of cloud subtitle histories, 8 delete confirmation of selected text videos,
 * 9 holder of the caption being re-voiced ([target] activity, [source] caption, [extra] old data).
 * Kinds 3, 7 and 8 and the share-points dialog buttons run through the original merged dispatcher
 * cf.CallbackDispatcher (owner = [target], data = [source]).
 */
open class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val source: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : BaseFragmentDialog.DialogChoiceCallback, ResultCallback {

    /**
     * Lazy, so kind 5 results, handled in this class, never build the shared dispatcher.
     */
    private val impl by lazy { cf.CallbackDispatcher(target, source, kind, extra) }

    // ---- share-points dialog buttons ----

    open fun onClose() = impl.onClose()

    override fun onCancel() = impl.onCancelClick()

    open fun onBuy() = impl.onBuyClick()

    open fun startAudit() = impl.onPositiveClick()

    // ---- request results ----

    override fun onSuccess(data: Any?) {
        when (kind) {
            5 -> {
                // The copy needs one file use left and room for the file; otherwise the upgrade runs.
                val info = data as UserRecCloudInfo
                val file = extra as FileBean
                // E.g. limit 10, used 9 leaves 1 use, enough; used 10 leaves 0 and the upgrade
                // runs.
                val quantityLeft = info.quota.quantity.limit - info.quota.quantity.used
                val storageLeft = info.quota.storage.limit - info.quota.storage.used
                // Storage must cover the whole file size; target runs the copy, source the
                // upgrade, both given the info.
                if (quantityLeft >= 1L && storageLeft >= file.size) runAction(target, info) else runAction(source, info)
            }
            else -> impl.onSuccess(data)
        }
    }

    override fun onError(status: Int, code: Int, message: String?) {
        when (kind) {
            // A failed user info request always takes the upgrade path, with null data.
            5 -> runAction(source, null)
            else -> impl.onFail(status, code, message ?: "")
        }
    }

    /**
     * Types are tried in this order; anything else, null included, does nothing.
     */
    private fun runAction(action: Any?, data: Any?) {
        @Suppress("UNCHECKED_CAST")
        when (action) {
            is Function0<*> -> action.invoke()
            is Runnable -> action.run()
            is Function1<*, *> -> (action as Function1<Any?, Any?>).invoke(data)
            is ResultCallback -> action.onSuccess(data)
        }
    }

    // ---- delete confirmations; a Boolean choice tells whether the source files go too ----

    override fun onChoice(choice: Any?) = impl.onConfirm(choice)

    override fun onConfirm() = impl.onConfirm(null)

    /**
     * Like onConfirm, passes null as the choice.
     */
    override fun confirm() = impl.onConfirm(null)
}

package app.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import api.http.LiveDataCallback
import app.api.ResponseHandlerFunction
import app.api.UserApi
import app.common.VipManager
import app.http.factory.HttpManager
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State
import okhttp3.FormBody

/**
 * Receives the text entered in a rename-style input dialog. Kind 1 (the mine screen's account-code
 * row) redeems the entered code for the signed-in account; the server decides what it grants.
 */
class ErrorCallback(private val target: Any, private val kind: Int) {

    /**
     * Kinds other than 1 ignore the entered text.
     */
    fun errCallBack(text: String) {
        when (kind) {
            1 -> redeemCode(target as MineFragment, text.trim())
            else -> Unit
        }
    }

    /**
     * Lets an instance be called directly as a function with the entered text.
     */
    operator fun invoke(text: String) = errCallBack(text)

    private fun redeemCode(fragment: MineFragment, code: String) {
        // Nothing is sent for a code that is blank after trimming. Nothing is sent either once the
        // fragment is no longer added, since the observers below need it.
        if (code.isEmpty() || !fragment.isAdded) return
        val data = MutableLiveData<Any?>()
        val state = MutableLiveData<State>()
        val request = HttpManager.post()
        request.url = UserApi.getHostUrl() + "/support/v2/client/vip-code/538"
        request.headers = UserApi.getHeader()
        val builder = FormBody.Builder()
        // combineParams may return null, and the form is then sent with no fields.
        val params = UserApi.combineParams(linkedMapOf("code" to code))
        if (params != null) {
            for ((key, value) in params) builder.add(key, value)
        }
        request.body = builder.build()
        request.build().enqueue(
            LiveDataCallback(
                data, state, Boolean::class.javaObjectType,
                ResponseHandlerFunction(5) as (okhttp3.Response?, String?) -> String?
            )
        )
        // Both observers are bound to the fragment's lifecycle, so results that arrive after it is
        // destroyed are not delivered.
        data.observe(fragment, Observer { value ->
            if (value == true) {
                ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.key_account_code_success), false)
                // The benefits come from the server: reload the account's cloud info.
                VipManager.refresh()
            } else {
                ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.key_account_code_err_2), false)
            }
        })
        state.observe(fragment, Observer { value ->
            if (value is State.Error) {
                // Statuses 13202 and 13400 get the code-specific message. Every other status gets
                // the generic one.
                val message = when (value.status) {
                    13202, 13400 -> R.string.key_account_code_err
                    else -> R.string.key_account_code_err_2
                }
                ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(message), false)
            }
        })
    }
}

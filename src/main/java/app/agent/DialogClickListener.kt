/*
 * Handles taps for the risk dialog's buttons: types 0 and 1 only dismiss it. Any other type posts
 * a form to "/users" with terms set to "10" and shows the dialog as submitting. The outcome comes
 * back through two LiveData objects observed on the dialog's view lifecycle. Both feed the same
 * MultiTypeHandler through PutUserTermsCallback, with index 0 for the result and 1 for errors.
 */
package app.agent

import android.view.View
import androidx.lifecycle.MutableLiveData
import api.http.LiveDataCallback
import app.api.ResponseHandlerAdapter
import app.api.PutUserTermsCallback
import app.api.VideoApi
import app.common.RecCloudUtils
import app.dispatch2.MultiTypeHandler
import app.http.factory.HttpManager
import app.observers.ObserverAdapter
import okhttp3.FormBody

/**
 * AdvancedRiskDialog 内部按钮 click 处理；type 0、1 关闭对话框，其余类型向 /users 提交 terms。
 */
class DialogClickListener(val dialog: AdvancedRiskDialog, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                dialog.dismiss()
            }

            else -> {
                // 提交中时忽略重复点击
                if (dialog.submitting) return
                // The flag is set before the request, so a second tap during the network call
                // returns at the check above.
                dialog.setSubmitting(true)
                val api = VideoApi
                val callback = MultiTypeHandler(dialog, 22)
                // Observers bound to the view lifecycle are removed when the dialog's view is
                // destroyed, so a late reply after dismissal is not delivered to them.
                val owner = dialog.viewLifecycleOwner
                val data = MutableLiveData<Boolean>()
                val errorData = MutableLiveData<Any?>()
                val params = linkedMapOf("terms" to 10.toString())
                // The URL builder's error handler writes into errorData, which is the same stream
                // the request callback reports errors to.
                val url = RecCloudUtils.buildUrl(api, RecCloudUtils.errorHandler(errorData), "/users")
                val request = HttpManager.post()
                request.url = url
                request.headers = api.getHeader()
                val combined = api.combineParams(params)
                val builder = FormBody.Builder()
                // Each merged pair becomes one form field, in the map's iteration order.
                for ((key, value) in combined) {
                    builder.add(key, value)
                }
                request.body = builder.build()
                // The call runs asynchronously, so observers added just after enqueue still get
                // the value; LiveData also hands its latest value to a new active observer.
                request.build().enqueue(
                    LiveDataCallback(data, errorData, Boolean::class.javaObjectType, ResponseHandlerAdapter(api, 22))
                )
                data.observe(owner, ObserverAdapter(17, PutUserTermsCallback(callback, 0)))
                errorData.observe(owner, ObserverAdapter(17, PutUserTermsCallback(callback, 1)))
            }
        }
    }
}

/*
 * Shows toasts and keeps a reference to the latest plain toast, so the next one can cancel it. It
 * also suppresses a message equal to the last one until a 3-second reset clears it. Callers on
 * other threads go through showOnMainThread, which posts a DeferredUiTask with kind 0 to the main
 * handler; that task calls showToast back. showErrorCode maps server codes to string resources and
 * also checks the thread before showing. The state in currentToast and lastMessage is shared by
 * all callers of this object.
 */
package app.util

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.download2.TaskRunnable
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.LayoutRemainPointsToastBinding

object ToastUtils {

    /**
     * This holds only toasts created by showToast. Toasts from showRemainPoints are never stored
     * here, so showToast never cancels them.
     */
    private var currentToast: Toast? = null

    // 使用主线程Handler确保操作在主线程
    private val mainHandler = Handler(Looper.getMainLooper())

    // 用来记录上一次显示的Toast消息
    private var lastMessage: String = ""

    /**
     * 显示Toast，确保只显示一个Toast，并取消之前的Toast
     */
    @JvmStatic
    fun showToast(context: Context?, message: String?, isLongDuration: Boolean) {
        // 检查是否与上一条消息相同
        if (lastMessage == message) {
            // Example: "A" at 0 s is shown, and "A" at 2 s is dropped. The reset queued at 0 s
            // fires at 3 s, so "A" at 3.5 s is shown again.
            return  // 如果消息相同，则不执行显示
        }

        context?.let {
            // 更新上一次显示的消息
            lastMessage = message ?: ""

            // 如果已有Toast在显示，则取消之前的Toast
            currentToast?.cancel()

            // 创建并显示新的Toast
            currentToast = Toast.makeText(
                it, message,
                if (isLongDuration) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
            )
            currentToast?.show()
        }

        // 3秒后清除上一次的消息记录
        Handler(Looper.getMainLooper()).postDelayed({
            // Every call queues its own reset, even a suppressed call or one without a context. A
            // reset left over from an earlier call can therefore end the window early.
            lastMessage = ""  // 清空消息
        }, 3000)
    }

    /**
     * 显示剩余点数的Toast
     */
    @JvmStatic
    fun showRemainPoints(context: Context?, remainPoints: Long) {
        context?.let {
            val toast = Toast(it)
            val inflater = LayoutInflater.from(it)
            val binding: LayoutRemainPointsToastBinding =
                LayoutRemainPointsToastBinding.inflate(inflater)

            binding.tvPoints.text = remainPoints.toString()

            toast.apply {
                // The custom layout is anchored at the bottom, with 110 px as the y offset of
                // setGravity.
                setGravity(Gravity.BOTTOM, 0, 110)
                duration = Toast.LENGTH_LONG
                view = binding.root
                show()
            }
        }
    }

    /**
     * 显示字符串资源对应的Toast
     */
    @JvmStatic
    fun showStringResource(context: Context?, resId: Int, isLongDuration: Boolean) {
        context?.let {
            val message = it.getString(resId)
            message?.let { msg ->
                showOnMainThread(it, msg, isLongDuration)
            }
        }
    }

    /**
     * 确保Toast在主线程显示
     */
    @JvmStatic
    fun showOnMainThread(context: Context?, message: String, isLongDuration: Boolean) {
        context?.let {
            // On the main thread the toast is shown directly. Otherwise a DeferredUiTask of kind 0
            // is posted, and its run calls showToast with the same message and flag.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showToast(it, message, isLongDuration)
            } else {
                mainHandler.post(
                    DeferredUiTask(
                        it,
                        message,
                        isLongDuration, 0
                    )
                )
            }
        }
    }

    @JvmStatic
    fun showErrorCode(mContext: FragmentActivity?, code: Int, httpCode: Int?) {
        if (mContext == null) return
        val desc = when (code) {
            19010 -> mContext.getString(R.string.respuest_unLogin_fail_tips)
            // Code 19013 returns without showing any toast.
            19013 -> return
            10090 -> mContext.getString(R.string.history_del_false)
            19916 -> mContext.getString(R.string.respuest_sensitiveInfoExists_fail_tips)
            19917 -> mContext.getString(R.string.key_have_video)
            19108 -> mContext.getString(R.string.home_ai_tv_free_tips)
            19100 -> mContext.getString(R.string.home_ai_tv_bg_logcal)
            19104 -> mContext.getString(R.string.respuest_downloadsUsed_fail_tips)
            19105 -> mContext.getString(R.string.respuest_insufficientPoints_fail_tips)
            19106 -> mContext.getString(R.string.respuest_insufficientStorage_fail_tips)
            19107 -> mContext.getString(R.string.respuest_insufficientQuantity_fail_tips)
            19900, 19918, 19910 -> mContext.getString(R.string.respuest_noVideoRecord_fail_tips)
            19902 -> mContext.getString(R.string.respuest_failedToShareVideo_fail_tips)
            19903 -> mContext.getString(R.string.respuest_videosCanOnlyShareToGroups_fail_tips)
            19904 -> mContext.getString(R.string.respuest_failedToSubmitAuditTask_fail_tips)
            19910 -> mContext.getString(R.string.respuest_invalidResourceId_fail_tips)
            19912 -> mContext.getString(R.string.respuest_file_tips_common)
            19422 -> mContext.getString(R.string.respuest_videoLengthVailed)
            // Code 0 shows the network error text; for httpCode -2 or 404 the code is also logged.
            0 -> {
                if (httpCode != null && (httpCode == -2 || httpCode == 404)) {
                    Logger.d("showSafeHttpErrCode", code.toString())
                    mContext.getString(R.string.toast_network_erro)
                } else mContext.getString(R.string.toast_network_erro)
            }

            else -> {
                // Codes not mapped above are logged and fall back to the common file tip.
                Logger.d("showSafeHttpErrCode", code.toString())
                mContext.getString(R.string.respuest_file_tips_common)
            }
        }

        // Off the main thread, this posts a TaskRunnable built with kind 3 instead of calling
        // showToast.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(mContext, desc, isLongDuration = false)
        } else {
            mainHandler.post(
                TaskRunnable(mContext, desc, 3)
            )
        }
    }

    /** A toast of the text, shown from any thread (the form most callers use). */
    @JvmStatic
    fun show(context: Context?, message: String?, isLongDuration: Boolean) {
        // A null message shows nothing and leaves the repeat window untouched.
        if (message != null) showOnMainThread(context, message, isLongDuration)
    }

    /** A toast of the string resource, shown from any thread. */
    @JvmStatic
    fun show(context: Context?, resId: Int, isLongDuration: Boolean) =
        showStringResource(context, resId, isLongDuration)
}

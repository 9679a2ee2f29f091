package ranges

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.common.LoginManager
import com.melvovan.reccloud.R
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.network.NetWorkUtil
import com.pelnemex.common.util.ToastUtil
import java.io.InputStream
import java.io.OutputStream

/**
 * Helpers of the account screens: click throttling with a network check, the policy line with
 * its terms and privacy links, opening help pages, and failure reports.
 */
object DialogHelper {

    private const val FAST_CLICK_MS = 500L
    private const val REQUEST_INTERVAL_MS = 1000L
    private const val POLICY_ACTIVITY = "com.pelnemex.account.ui.AccountPolicyActivity"

    const val serviceTermsUrl: String = "https://cdn.example/terms"
    const val privacyPolicyUrl: String = "https://cdn.example/privacy"
    const val privacyUrl: String = privacyPolicyUrl

    private var lastClickTime = 0L
    private var lastRequestTime = 0L

    // ---- throttling ----

    /** True when called again within [FAST_CLICK_MS] of the last accepted click. */
    @JvmStatic
    @Synchronized
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < FAST_CLICK_MS) return true
        lastClickTime = now
        return false
    }

    @JvmStatic
    fun isDoubleClick(): Boolean = isFastClick()

    /** True (the click must be dropped) on a fast repeat or without network; the latter toasts. */
    @JvmStatic
    fun isFastClick(context: Context?): Boolean {
        if (isFastClick()) return true
        if (context != null && !NetWorkUtil.isConnectNet(context)) {
            ToastUtil.showSafe(context, R.string.account_not_net)
            return true
        }
        return false
    }

    @JvmStatic
    fun checkNetwork(context: Context?): Boolean = isFastClick(context)

    @JvmStatic
    fun isUnavailable(context: Context?): Boolean = isFastClick(context)

    @JvmStatic
    fun isClickBlocked(context: Context?): Boolean = isFastClick(context)

    /** True when a request was already sent within [REQUEST_INTERVAL_MS]. */
    @JvmStatic
    @Synchronized
    fun isRequestTooFast(context: Context?): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastRequestTime < REQUEST_INTERVAL_MS) return true
        lastRequestTime = now
        return false
    }

    @JvmStatic
    fun isLoggedIn(): Boolean = LoginManager.isLoggedIn()

    // ---- policy text ----

    /**
     * Shows [policyText] in [textView] with the service-terms and privacy-policy names linked to
     * their pages; an operator clause ([operatorText] linking to [operatorUrl]) is appended when
     * both are given.
     */
    @JvmStatic
    fun setPolicyText(activity: Activity, textView: TextView, policyText: String, operatorText: String?, operatorUrl: String?) {
        val terms = activity.getString(R.string.account_service_terms)
        val privacy = activity.getString(R.string.account_privacy_policy)
        val text = if (policyText.contains("%")) {
            runCatching { String.format(policyText, terms, privacy) }.getOrDefault(policyText)
        } else policyText
        val builder = SpannableStringBuilder(text)
        linkAll(activity, builder, terms, serviceTermsUrl)
        linkAll(activity, builder, privacy, privacyPolicyUrl)
        if (!operatorText.isNullOrEmpty() && !operatorUrl.isNullOrEmpty()) {
            builder.append(' ')
            val start = builder.length
            builder.append(operatorText)
            builder.setSpan(PolicyLinkSpan(activity, operatorText, operatorUrl), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = builder
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun setupPolicyText(activity: Activity, textView: TextView, policyText: String, operatorText: String?, operatorUrl: String?) =
        setPolicyText(activity, textView, policyText, operatorText, operatorUrl)

    @JvmStatic
    fun setLinkText(activity: Activity, textView: TextView, policyText: String, operatorText: String?, operatorUrl: String?) =
        setPolicyText(activity, textView, policyText, operatorText, operatorUrl)

    private fun linkAll(activity: Activity, builder: SpannableStringBuilder, name: String, url: String) {
        if (name.isEmpty()) return
        var index = builder.indexOf(name)
        while (index >= 0) {
            builder.setSpan(PolicyLinkSpan(activity, name, url), index, index + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            index = builder.indexOf(name, index + name.length)
        }
    }

    private class PolicyLinkSpan(val activity: Activity, val title: String, val url: String) : ClickableSpan() {
        override fun onClick(widget: View) = openWebPage(activity, title, url, null)

        override fun updateDrawState(ds: TextPaint) {
            ds.color = activity.getColor(R.color.account_text_color_privacy)
            ds.isUnderlineText = false
        }
    }

    // ---- web pages ----

    /** Opens [url] titled [title] in the account policy page; [style] is the caller's web style. */
    @JvmStatic
    fun openWebPage(context: Context?, title: String?, url: String?, style: Any?) {
        if (context == null || url.isNullOrEmpty()) return
        // Named, not referenced, so this shared helper does not pull the account UI into its build.
        val intent = Intent().setClassName(context, POLICY_ACTIVITY)
            .putExtra("title_key", title)
            .putExtra("url_key", url)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The "how to bind" help page; [debug] only adds a log line. */
    @JvmStatic
    fun show(context: Context?, title: String?, url: String?, debug: Boolean) {
        if (debug) Logger.d("DialogHelper", "open help page $url")
        openWebPage(context, title, url, null)
    }

    @JvmStatic
    fun showDialog(context: Context?, title: String?, url: String?, style: Any?) = openWebPage(context, title, url, style)

    // ---- failure reports ----

    @JvmStatic
    fun reportError(status: Int, code: Int, id: String?, message: String?) {
        Logger.e("TaskFailure", "$message id:$id status:$status code:$code")
    }

    @JvmStatic
    fun reportTaskFailure(status: Int, code: Int, id: String?, message: String?) = reportError(status, code, id, message)

    @JvmStatic
    fun reportFailure(status: Int, code: Int, id: String?, message: String?) = reportError(status, code, id, message)

    // ---- streams ----

    /** Copies all of [input] to [output] and returns the byte count. */
    @JvmStatic
    fun copyTo(input: InputStream, output: OutputStream): Long = input.copyTo(output)
}

/*
 * Clickable link span for a student discount page. A click flags the hosting activity for a
 * refresh, logs an analytics event, clears the clipboard and opens a fixed web address in a Custom
 * Tab. Drawing uses the given color with an underline.
 */
package app.membership

import app.analytics.Analytics as LogRecorder
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity
import java.util.HashMap

class TermsSpan(private val activity: StudentBeanCouponActivity, private val linkColor: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Handle the click action for the link text
        activity.pendingRefresh = true
        val logParams = HashMap<String?, String?>()
        logParams["clickButton"] = "students"
        LogRecorder.uploadLogRecord("Expose_Educational_Discounts", logParams)
        // 清空剪切板
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // clearPrimaryClip exists only from API 28, so on older versions the clipboard is left
        // untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipboard.clearPrimaryClip()
        }
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(activity, Uri.parse("https://links.example/akma"))

    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link look first, and the color and underline then override it.
        super.updateDrawState(ds)
        ds.color = linkColor
        ds.isUnderlineText = true // Set underline for the clicked text
    }
}

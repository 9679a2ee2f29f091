/*
 * Clickable text span whose click action and look depend on industry. Mode 0 runs a stored lambda,
 * mode 1 opens a protocol page, and any other value opens a web page from the coupon activity.
 * Both constructors store the link color that updateDrawState applies.
 */
package app.ui.langchoose

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.callback4.BindingUIConfig
import app.events.PrivacyUtils
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity
import com.melvovan.reccloud.ui.page.web.WebActivity

class LinkClickSpan : ClickableSpan {
    private val industry: Int
    private var color = 0
    private lateinit var navigateToSettings: () -> Unit
    private var callback: Any? = null

    constructor(target: Any, color: Int, industry: Int) {
        this.industry = industry
        this.callback = target
        this.color = color
    }

    /**
     * Builds a mode 0 span. This is the constructor that sets navigateToSettings, which onClick
     * invokes in mode 0.
     */
    constructor(color: Int, navigateToSettings: () -> Unit) {
        industry = 0
        this.navigateToSettings = navigateToSettings
        this.color = color
    }


    override fun onClick(widget: View) {
        when (industry) {
            0 -> {
                navigateToSettings.invoke()
            }

            1 -> {
                // A failed cast is caught and printed, so the page is not opened when callback is
                // not a BindingUIConfig.
                try {
                    // Only the type is checked; the config itself is not read here.
                    callback as BindingUIConfig
                    PrivacyUtils.openProtocolPage(3, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            else -> {
                // callback must be a StudentBeanCouponActivity here. Any other target throws
                // ClassCastException, and nothing catches it.
                val activity = callback as StudentBeanCouponActivity
                val intent = Intent(activity, WebActivity::class.java)
                intent.putExtra("webUrl", "https://app.example/student-discount-terms?isapp=1")
                activity.startActivity(intent)
            }

        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (industry) {
            1 -> {
                // If the cast fails, the paint keeps its current underline, color and shadow.
                try {
                    // Only the type is checked; the config itself is not read here.
                    callback as BindingUIConfig?
                    ds.isUnderlineText = false
                    ds.setColor(color)
                    ds.clearShadowLayer()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            0 -> {
                ds.isUnderlineText = false
                ds.setColor(color)
            }

            else -> {
                // Only this mode starts from the default link style, then overrides its color and
                // keeps the underline.
                super.updateDrawState(ds)
                ds.setColor(color)
                ds.isUnderlineText = true
            }
        }
    }
}

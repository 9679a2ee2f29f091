/*
 * A clickable span that PolicyServerDialog places over its policy phrases. When tapped, it starts
 * WebActivity with a page address from DialogHelper and a localized title, passed as extras.
 * updateDrawState removes the underline for both kinds. It does not call the base method, so the
 * default link colour is never applied and the gradient drawn by GradientTextSpan stays visible.
 */
package ui.dialog

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.web.WebActivity
import ranges.DialogHelper

// kind 0 opens the terms of service, any other kind the privacy policy
class WebLinkSpan(val dialog: PolicyServerDialog, val kind: Int) : ClickableSpan() {

    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                // The URL and title go under the extra keys "webUrl" and "webTitle".
                val intent = Intent(dialog.activity, WebActivity::class.java)
                intent.putExtra("webUrl", DialogHelper.serviceTermsUrl)
                intent.putExtra("webTitle", dialog.getString(R.string.key_about_server))
                dialog.startActivity(intent)
            }

            else -> {
                val intent = Intent(dialog.activity, WebActivity::class.java)
                intent.putExtra("webUrl", DialogHelper.privacyPolicyUrl)
                intent.putExtra("webTitle", dialog.getString(R.string.key_vip_privacy_two))
                dialog.startActivity(intent)
            }
        }
    }

    /**
     * Both branches do the same thing, so every kind is drawn without an underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                ds.isUnderlineText = false
            }

            else -> {
                ds.isUnderlineText = false
            }
        }
    }

}

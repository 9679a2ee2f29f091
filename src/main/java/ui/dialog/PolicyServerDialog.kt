/*
 * Builds the policy consent dialog. The No and Agree buttons go to PolicyDialogClickListener, and
 * the terms-of-service and privacy-policy phrases inside tvContent become gradient-coloured links.
 * Each phrase is found by searching the text the layout already holds. A GradientTextSpan and a
 * WebLinkSpan are laid over the same range of a SpannableString copy, which then replaces the
 * view's text. LinkMovementMethod must be set on tvContent or taps on the ClickableSpan are never
 * delivered.
 */
package ui.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.viewbinding.ViewBinding
import app.ui.langchoose.GradientTextSpan
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentPolicyServerBinding

class PolicyServerDialog : BaseFragmentDialog<DialogFragmentPolicyServerBinding>() {

    override fun initBinding(): ViewBinding {
        return DialogFragmentPolicyServerBinding.inflate(layoutInflater)
    }

    override fun initViewObservable() {
        initBlurBackground(binding.blurView)
        // No gets kind 0 and Agree kind 1; what each kind does is decided in
        // PolicyDialogClickListener.
        binding.tvNo.setOnClickListener(PolicyDialogClickListener(this, 0))
        binding.tvAgree.setOnClickListener(PolicyDialogClickListener(this, 1))
        // A transparent highlight keeps a tapped link from being drawn with a coloured selection
        // box.
        binding.tvContent.highlightColor = Color.TRANSPARENT
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // The copy holds plain text only, so any styling the layout put on tvContent is dropped
        // and only the spans added below remain.
        val mSpannableString = SpannableString(binding.tvContent.text.toString())

        // indexOf gives -1 when the localized text lacks the phrase, and then no span is added.
        // Example: a 16-character phrase found at index 40 gives spans over 40 up to 56, with the
        // end excluded.
        val start = binding.tvContent.text.toString().indexOf(
            requireContext().getString(
                R.string.not_translate_terms_of_service_full,
            ),
        )
        var end = start + requireContext().getString(
            R.string.not_translate_terms_of_service_full,
        ).length
        if (start != -1) {
            // Both spans share one range, so the gradient text is exactly the clickable area;
            // EXCLUSIVE_EXCLUSIVE stops the span from growing if text is inserted at either edge.
            mSpannableString.setSpan(
                GradientTextSpan(Color.parseColor("#D6FB72"), Color.parseColor("#76F9B1"), 1),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // WebLinkSpan kind 0 opens the terms-of-service page.
            mSpannableString.setSpan(
                WebLinkSpan(this, 0),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        // Same search for the privacy phrase; end is reused and recomputed from privacyStart.
        val privacyStart = binding.tvContent.text.toString().indexOf(
            requireContext().getString(
                R.string.not_translate_privacy_policy_full,
            ),
        )
        end = privacyStart + requireContext().getString(
            R.string.not_translate_privacy_policy_full,
        ).length
        if (privacyStart != -1) {
            mSpannableString.setSpan(
                GradientTextSpan(Color.parseColor("#D6FB72"), Color.parseColor("#76F9B1"), 1),
                privacyStart,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            // Kind 1 makes WebLinkSpan open the privacy policy page.
            mSpannableString.setSpan(
                WebLinkSpan(this, 1),
                privacyStart,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        // Setting the spanned copy last is what makes the links appear; until then the view still
        // shows the plain text.
        binding.tvContent.text = mSpannableString
    }
}

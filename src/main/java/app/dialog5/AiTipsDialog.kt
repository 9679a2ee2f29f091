/*
 * Shows an agreement dialog over a blurred background. The first occurrence of a fixed keyword in
 * the layout's tvContent text gets a ClickableActionSpan numbered 1. initView rebuilds that text
 * with the span, and initViewObservable sets up the blur and the two buttons. Only agree records
 * consent through PrefConst before closing, while no just dismisses.
 */
package app.dialog5

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.viewbinding.ViewBinding
import app.ui.ClickableActionSpan
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentAiTipsBinding

class AiTipsDialog : BaseFragmentDialog<DialogFragmentAiTipsBinding>() {
    override fun initBinding(): ViewBinding {
        return DialogFragmentAiTipsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        val tips = binding.tvContent.text.toString()
        val spannableString = SpannableString(tips)
        val firstKeyWord = "《录咖AI用户规则》"
        // indexOf finds only the first match. On -1 the text is set back unchanged, with no span.
        val firstKeyStart = tips.indexOf(firstKeyWord)
        if (firstKeyStart != -1) {
            spannableString.setSpan(
                ClickableActionSpan(this, 1),
                firstKeyStart,
                firstKeyStart + firstKeyWord.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod lets the TextView pass taps on to clickable spans in its text.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvContent.text = spannableString
    }

    override fun initViewObservable() {
        val blurView = binding.blurView
        initBlurBackground(blurView)
        binding.tvNo.setOnClickListener { dismiss() }
        binding.tvAgree.setOnClickListener {
            PrefConst.setAiAgree(Preferences.getDefault())
            dismiss()
        }
    }
}

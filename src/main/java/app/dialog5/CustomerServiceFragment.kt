/*
 * Shows a check-result notice over a blurred background, chosen by the checkResult argument. On
 * failure it swaps in the failure icon and message. It also colours the customer-service keyword
 * and attaches a ClickableActionSpan numbered 2 to it. A tap on the blur, a tap outside or back
 * closes it. showAutoDismiss shows it and schedules its own dismissal.
 */
package app.dialog5

import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.ui.ClickableActionSpan
import com.blankj.utilcode.util.Utils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentToastCheckBinding

class CustomerServiceFragment : BaseFragmentDialog<DialogFragmentToastCheckBinding>() {
    /**
     * Lazy, so the bundle is first read inside initView. A null bundle gives true. A bundle
     * without the key gives false, which is Bundle.getBoolean's default.
     */
    private val checkResult: Boolean by lazy { arguments?.getBoolean("checkResult") ?: true }


    override fun initBinding(): ViewBinding {
        return DialogFragmentToastCheckBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val blurView =binding.blurView
        initBlurBackground(blurView)
        if (!checkResult) {
            binding.tvIcon.setBackgroundResource(R.mipmap.space_share_check_no)
            binding.tvTips.text = getString(R.string.share_check_fail)
            val tip = binding.tvTips.text.toString()
            val keyWord = getString(R.string.mine_customer_online)
            // lastIndexOf picks the final occurrence, so if the message holds the keyword twice
            // only the last one is styled. On -1 the plain text and the movement method are still
            // set.
            val keyWordStart = tip.lastIndexOf(keyWord)
            val spannableString = SpannableString(tip)
            if (keyWordStart != -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            Utils.getApp(),
                            R.color.green_end
                        )
                    ), keyWordStart, keyWordStart + keyWord.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ClickableActionSpan(this, 2),
                    keyWordStart, keyWordStart + keyWord.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvTips.text = spannableString
            binding.tvTips.movementMethod = LinkMovementMethod.getInstance()
        }
        // dialog!! requires initView to run after the Dialog exists; cancelling is allowed in both
        // result states.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun initViewObservable() {
        binding.blurView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Shows the dialog under the tag "checkResult" and closes it 3000 ms later on the main thread,
     * also when the app went to the background and its state is saved meanwhile.
     */
    fun showAutoDismiss(fragmentManager: FragmentManager) {
        show(fragmentManager, "checkResult")
        Handler(Looper.getMainLooper()).postDelayed({
            dismissAllowingStateLoss()
        }, 3000)
    }
}

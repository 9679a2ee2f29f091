/*
 * Center dialog with two layouts chosen by mode. Mode 0 shows a progress layout with a spinning
 * title icon, a downloading message and a counter reset to "0" on each show. Any other mode shows
 * an account-blocked notice whose tip highlights a customer-service phrase in green and makes it
 * tappable, and CustomerServiceListener handles close, cancel and confirm. The mode must agree
 * across initBinding, initView, initViewObservable and show, since each casts binding to the
 * layout that mode selects.
 */
package app.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.callback.StringUtils2
import app.dialog2.CustomerServiceListener
import app.download.ClickRouter
import app.ui.ClickableActionSpan
import com.blankj.utilcode.util.Utils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseCenterDialog
import com.melvovan.reccloud.databinding.DialogAccountBlockedCommunalBinding
import com.melvovan.reccloud.databinding.DialogFragmentUploadBinding
import app.util.AnimatorAttachListener

class TaskStatusDialog(context: Context, val mode: Int) : BaseCenterDialog<ViewBinding>(context) {

    /**
     * For modes other than 1 this holds the Context passed in, which mode 0 uses to look up its
     * message. In mode 1 it starts null, and the else branch formats it as a String? into the
     * blocked tip.
     */
    var content: Any? = null

    init {
        if (mode != 1) {
            this.content = context
        }
    }

    override fun initBinding(): ViewBinding {
        return when (mode) {
            0 -> {
                DialogFragmentUploadBinding.inflate(layoutInflater)
            }

            else -> {
                DialogAccountBlockedCommunalBinding.inflate(layoutInflater)
            }
        }
    }

    override fun initView() {
        when (mode) {
            0 -> {
                // Rotates from 0 to 360 degrees over 1000 ms and repeats without end, so the icon
                // turns once per second.
                val animator = ObjectAnimator.ofFloat((binding as DialogFragmentUploadBinding).ivTitleBg, "rotation", 0f, 360f)
                animator.duration = 1000
                animator.repeatCount = ObjectAnimator.INFINITE
                animator.start()
                (binding as DialogFragmentUploadBinding).ivTitleBg.addOnAttachStateChangeListener(AnimatorAttachListener(animator))

                (binding as DialogFragmentUploadBinding).tvTips.text = (content as Context).getString(R.string.space_down_ing)
                (binding as DialogFragmentUploadBinding).tvBgUpload.visibility = View.GONE
            }

            else -> {
                val tip = context.getString(R.string.key_account_blocked_tips, content as String?)
                val replaceResult = context.getString(R.string.mine_customer_online)
                // When this returns -1 no spans are set, and the tip stays plain text.
                val startIndex = StringUtils2.indexOf(6, tip, replaceResult)
                val builderForRole1 = SpannableString(tip)
                if (startIndex != -1) {
                    // Example: a phrase of length 4 found at index 10 is colored over characters
                    // 10 to 13, because the end index 14 is exclusive.
                    builderForRole1.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(Utils.getApp(), R.color.green_end)
                        ),
                        startIndex,
                        startIndex + replaceResult.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    // Uses the same range as the color span; the inclusive start flag only matters
                    // when text is edited, which a SpannableString does not allow.
                    builderForRole1.setSpan(
                        ClickableActionSpan(this, 4),
                        startIndex,
                        startIndex + replaceResult.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                (binding as DialogAccountBlockedCommunalBinding).tvTitleCommunal.isClickable = true
                (binding as DialogAccountBlockedCommunalBinding).tvTitleCommunal.isFocusable = true
                (binding as DialogAccountBlockedCommunalBinding).tvTitleCommunal.text = builderForRole1
                (binding as DialogAccountBlockedCommunalBinding).tvTitleCommunal.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    override fun initViewObservable() {
        when (mode) {
            0 -> {
                (binding as DialogFragmentUploadBinding).tvBgUpload.setOnClickListener(ClickRouter(this, 7))
            }

            else -> {
                (binding as DialogAccountBlockedCommunalBinding).llClose.setOnClickListener(CustomerServiceListener(this, 0))
                (binding as DialogAccountBlockedCommunalBinding).tvCancelCommunal.setOnClickListener(CustomerServiceListener(this, 1))

                (binding as DialogAccountBlockedCommunalBinding).tvConfirmCommunal.setOnClickListener(CustomerServiceListener(this, 2))
            }
        }
    }

    override fun show() {
        when (mode) {
            0 -> {
                // The counter is set after super.show(), so every display starts from "0".
                super.show()
                (binding as DialogFragmentUploadBinding).tvProcess.text="0"
            }

            else -> {
                super.show()
            }
        }
    }

}

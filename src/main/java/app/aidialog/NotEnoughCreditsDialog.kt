/*
 * Shows a tip over a blurred background with the user's credit value; cancel dismisses and confirm
 * calls startPurchase. computingNum must be set before the view is built, since initView copies it
 * into the text only once. The body text depends on isFreeUser: one branch formats a string with
 * freeCount, the other shows a fixed string and colours one substring of it green.
 * showWithActivity fetches user info first and shows the dialog only from the success callback.
 */
package app.aidialog

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.api.VideoApi
import callback.ResultCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentCheckPointTipsBinding

class NotEnoughCreditsDialog : BaseFragmentDialog<DialogFragmentCheckPointTipsBinding>() {

    /**
     * Shown in tvComputingNum by initView; a change made after that is not reflected on screen.
     */
    var computingNum = 0L //算力

    private val isFreeUser by argument(false)

    private val freeCount by argument(0)

    private val tipsTitle by argument("")
    private val tipsSubtitle by argument("")

    private val tipsAction by argument("")

    private val tipsHint by argument("")

    /** Where the purchase page opened from this dialog is attributed; set by the opener's arguments. */
    val entryPage: Lazy<String> = lazy { arguments?.getString("entryPage") ?: "" }
    val functionName: Lazy<String> = lazy { arguments?.getString("functionName") ?: "" }
    val subFeature: Lazy<String> = lazy { arguments?.getString("subFeature") ?: "" }
    val triggerReason: Lazy<String?> = lazy { arguments?.getString("triggerReason") }

    override fun initBinding(): DialogFragmentCheckPointTipsBinding {
        return DialogFragmentCheckPointTipsBinding.inflate(layoutInflater)
    }


    override fun initView() {
        initBlurBackground(binding.blurView)
        binding.tvConfirm.text = requireActivity().getString(R.string.home_ai_ts_create_yes)
        binding.tvComputingNum.text = computingNum.toString() //算力值
        binding.tvTipsComputing.visibility = View.VISIBLE
        binding.llTips.visibility = View.GONE
        if (!isFreeUser) {
            binding.tvContent.text =
                getString(R.string.home_ai_ts_create_title_free_new_free, freeCount)
        } else {
            binding.tvContent.text =
                requireActivity().getString(R.string.home_ai_ts_create_again_title)
            val string = requireActivity().getString(R.string.home_ai_ts_create_again_green)
            val greenColor = requireActivity().resources.getColor(R.color.green_end)
            val originalText = binding.tvContent.text.toString()
            val spannableString = SpannableString(originalText)
            // Only the first occurrence is coloured. For example, text "Try again now" with green
            // string "again" gives a span from 4 to 9. If the string is not found, the text is
            // shown uncoloured.
            val startIndex = originalText.indexOf(string)
            if (startIndex != -1) {
                val endIndex: Int = startIndex + string.length
                spannableString.setSpan(
                    ForegroundColorSpan(greenColor),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvContent.text = spannableString
        }
        // Replaces the confirm label set at the start of initView, so this is the label the user
        // sees.
        binding.tvConfirm.text = getString(R.string.mine_vip_active_now)
    }

    override fun initViewObservable() {
        binding.tvCancel.setOnClickListener {
            this.dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            startPurchase()
        }
    }

    private fun startPurchase() {
        this.dismiss()
    }


    fun showWithActivity(activity: FragmentActivity, tag: String) {
        VideoApi.instance.fetchUserInfo(object : ResultCallback {
            override fun onSuccess(data: Any?) {
                // Runs after the asynchronous fetch returns, so it skips showing when the dialog
                // is already added or the activity is finishing by then.
                if (!isAdded && !activity.isFinishing) {
                    show(activity.supportFragmentManager, null)
                }
            }
        }, activity)
    }

}

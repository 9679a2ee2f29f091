/*
 * A cancellable dialog over a blurred background. It sets its tip text, then underlines and
 * colours the whole tvTipsGo label. Tapping the label calls the callback's agree and then
 * dismisses. Tapping the blur or outside only dismisses. The activity supplies the colour. Both
 * constructor values are dereferenced with !!, so they must be non-null by the time the view is
 * built or the label is tapped.
 */
package app.dialog5

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import callback.UploadDownCheckDialogCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.HomeUploadDownCheckBinding

class UploadDownCheckDialog(
    private val activity: FragmentActivity?,
    private val callback: UploadDownCheckDialogCallback?
) : BaseFragmentDialog<HomeUploadDownCheckBinding>() {

    override fun initBinding(): ViewBinding {
        return HomeUploadDownCheckBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val blurView = binding.blurView
        initBlurBackground(blurView)
        binding.tvTips.text = getString(R.string.home_upload_tips_go)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        // Both spans run from 0 to text.length of the label as inflated, so the whole label is
        // styled. An empty label gets zero-length spans.
        val text = binding.tvTipsGo.text
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            UnderlineSpan(),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    activity!!,
                    R.color.green_end
                )
            ),
            0,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTipsGo.text = spannableString
    }

    override fun initViewObservable() {
        binding.tvTipsGo.setOnClickListener {
            callback!!.agree()
            dismiss()
        }
        binding.blurView.setOnClickListener { dismiss() }
    }
}

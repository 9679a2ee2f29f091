/*
 * Shows a points-cost confirmation dialog whose contents come entirely from its arguments bundle,
 * read lazily on first use in initView. Its three buttons pass their clicks to
 * PointsDialogClickListener with kinds 0 to 2.
 */
package app.dialogs

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentStTryTipsBinding

class StTryTipsDialog : BaseFragmentDialog<DialogFragmentStTryTipsBinding>() {

    /**
     * Each of these lazy values calls requireArguments, which throws if the dialog has no
     * arguments; a missing key gives 0, false or an empty string.
     */
    val pointsBalance by lazy {
        requireArguments().getLong("points", 0)
    }

    val pointsCost by lazy {
        requireArguments().getInt("tips", 0)
    }

    val isFree by lazy {
        requireArguments().getBoolean("isFree", false)
    }

    val cancelText by lazy {
        requireArguments().getString("cancel", "")
    }

    val titleText by lazy {
        requireArguments().getString("text", "")
    }

    override fun initBinding(): ViewBinding {
        return DialogFragmentStTryTipsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        if (isFree) {
            binding.llFree.visibility = View.VISIBLE
        } else {
            binding.llFree.visibility = View.GONE

        }
        // The close icon is hidden, keeping its space, when the cancel label equals the
        // key_lv_cancle string.
        if (cancelText == requireActivity().getString(R.string.key_lv_cancle)) {
            binding.ivClse.visibility = View.INVISIBLE
        } else{
            binding.ivClse.visibility = View.VISIBLE
        }
        // Free mode shows llFree and hides llPoint; otherwise llPoint keeps whatever visibility
        // the layout gave it.
        if (isFree) {
            binding.llPoint.visibility = View.GONE

        }
        binding.tvNumber.text = "$pointsBalance"
        binding.tvCancel.text = cancelText
        binding.tvText.text = titleText
        binding.tvCostTips.text =
            getString(R.string.st_try_again_title_point, pointsCost)
        // For the st_all title, zero width with weight 1 makes llText fill the space left over in
        // its LinearLayout parent.
        if (titleText == getString(R.string.st_all)){
            val layoutParams = binding.llText.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = 0 // 设置宽度为 0
            layoutParams.weight = 1f // 设置 weight 为 1
            binding.llText.layoutParams = layoutParams
        }
    }

    override fun initViewObservable() {
        binding.tvCancel.setOnClickListener(PointsDialogClickListener(this, 0))
        binding.tvConfirm.setOnClickListener(PointsDialogClickListener(this, 1))
        binding.ivClse.setOnClickListener(PointsDialogClickListener(this, 2))
    }
}

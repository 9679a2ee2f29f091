package app.dialogs

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentStTryTipsBinding

/**
 * All values come from the arguments Bundle, so requireArguments throws if the dialog is shown
 * without one.
 */
class StTryTipsDialog : BaseFragmentDialog<DialogFragmentStTryTipsBinding>() {

    /**
     * Missing keys fall back to 0, false or an empty string.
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
            (binding as DialogFragmentStTryTipsBinding).llFree.visibility = View.VISIBLE
        } else {
            (binding as DialogFragmentStTryTipsBinding).llFree.visibility = View.GONE

        }
        // The close icon stays INVISIBLE, so it keeps its space, when the cancel label equals the
        // key_lv_cancle string.
        if (cancelText == requireActivity().getString(R.string.key_lv_cancle)) {
            (binding as DialogFragmentStTryTipsBinding).ivClse.visibility = View.INVISIBLE
        } else{
            (binding as DialogFragmentStTryTipsBinding).ivClse.visibility = View.VISIBLE
        }
        // Free mode hides the points row as well as showing llFree.
        if (isFree) {
            (binding as DialogFragmentStTryTipsBinding).llPoint.visibility = View.GONE

        }
        (binding as DialogFragmentStTryTipsBinding).tvNumber.text = "$pointsBalance"
        (binding as DialogFragmentStTryTipsBinding).tvCancel.text = cancelText
        (binding as DialogFragmentStTryTipsBinding).tvText.text = titleText
        (binding as DialogFragmentStTryTipsBinding).tvCostTips.text =
            getString(R.string.st_try_again_title_point, pointsCost)
        // For the st_all title, width 0 with weight 1 makes llText fill the space left in its
        // LinearLayout row.
        if (titleText == getString(R.string.st_all)){
            val layoutParams = (binding as DialogFragmentStTryTipsBinding).llText.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = 0 // 设置宽度为 0
            layoutParams.weight = 1f // 设置 weight 为 1
            (binding as DialogFragmentStTryTipsBinding).llText.layoutParams = layoutParams
        }
    }

    override fun initViewObservable() {
        (binding as DialogFragmentStTryTipsBinding).tvCancel.setOnClickListener(PointsDialogClickListener(this, 0))
        (binding as DialogFragmentStTryTipsBinding).tvConfirm.setOnClickListener(PointsDialogClickListener(this, 1))
        (binding as DialogFragmentStTryTipsBinding).ivClse.setOnClickListener(PointsDialogClickListener(this, 2))
    }
}

/*
 * Dialog that shows texts from its arguments, a toggle and two buttons, and runs an
 * IntelligentCallback action on confirm. The title, button texts, point text and reasonKey are
 * read lazily from arguments. chooseSelected starts true and is flipped by PointTipsClickListener,
 * which also handles both buttons. initView draws the toggle from the current flag, so a value set
 * before show is reflected when the dialog opens.
 */
package app.dialog2

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.viewbinding.ViewBinding
import app.callback.IntelligentCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentPointTipsBinding

class PointTipsDialog : BaseFragmentDialog<DialogFragmentPointTipsBinding>() {
    var chooseSelected = true
    var tipsEnabled = true
    /**
     * On confirm, its action is cast to () -> Any? and invoked; when it is null, confirm only
     * dismisses and may save the choice.
     */
    var callback: IntelligentCallback? = null

    val titleText = lazy {
        arguments?.getString("titleText").orEmpty()
    }
    val cancelText = lazy {
        arguments?.getString("cancelText").orEmpty()
    }
    val confirmText = lazy {
        arguments?.getString("confirmText").orEmpty()
    }
    val computingText = lazy {
        arguments?.getString("computingText").orEmpty()
    }
    val reasonKey = lazy {
        arguments?.getString("reasonKey").orEmpty()
    }

    override fun initBinding(): ViewBinding {
        return DialogFragmentPointTipsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        (binding as DialogFragmentPointTipsBinding).tvTipsComputing.isGone = true
        (binding as DialogFragmentPointTipsBinding).tvTitle.text = titleText.value
        (binding as DialogFragmentPointTipsBinding).tvCancelCommunal.text = cancelText.value
        (binding as DialogFragmentPointTipsBinding).tvConfirmCommunal.text = confirmText.value
        (binding as DialogFragmentPointTipsBinding).tvComputingNum.text = computingText.value
        // A true flag shows mine_choose_product_default and false shows ic_more_yes;
        // PointTipsClickListener uses the same mapping when it toggles.
        if (chooseSelected) {
            (binding as DialogFragmentPointTipsBinding).tvChoose.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.mipmap.mine_choose_product_default
                )
        } else {
            (binding as DialogFragmentPointTipsBinding).tvChoose.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.mipmap.ic_more_yes
                )
        }
        // The blur view is handed to initBlurBackground last, after all texts and the toggle are
        // set.
        val dialogBlurView = (binding as DialogFragmentPointTipsBinding).blurView
        initBlurBackground(dialogBlurView)
    }

    /**
     * Type 0 is attached to the whole llTips row, so a tap anywhere in it toggles; 1 goes to
     * Cancel and 2 to Confirm.
     */
    override fun initViewObservable() {
        (binding as DialogFragmentPointTipsBinding).llTips.setOnClickListener(
            PointTipsClickListener(
                this, 0
            )
        )

        (binding as DialogFragmentPointTipsBinding).tvCancelCommunal.setOnClickListener(
            PointTipsClickListener(
                this, 1
            )
        )

        (binding as DialogFragmentPointTipsBinding).tvConfirmCommunal.setOnClickListener(
            PointTipsClickListener(
                this, 2
            )
        )
    }
}

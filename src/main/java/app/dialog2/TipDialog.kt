package app.dialog2

import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogCommonDelBBinding

/**
 * A dialog for showing a tip message with confirm and cancel buttons.
 */
class TipDialog : BaseFragmentDialog<DialogCommonDelBBinding>() {
    /**
     * All four values are read as String in initView, so each initializer must supply a String.
     */
    val tips = lazy(DialogTextArgs(this, 0))
    val title = lazy(DialogTextArgs(this, 1))
    val cancelText = lazy(DialogTextArgs(this, 2))
    val confirmText = lazy(DialogTextArgs(this, 3))

    /**
     * Initializes the view binding for the dialog.
     */
    override fun initBinding(): DialogCommonDelBBinding {
        return DialogCommonDelBBinding.inflate(layoutInflater)
    }

    /**
     * Initializes the views of the dialog, setting the title, tip, cancel text, and confirm text.
     */
    override fun initView() {
        // Title and tips are set even when empty.
        binding.tvTitleCommunal.setText(title.value as String)
        binding.tvTipsCommunal.setText(tips.value as String)


        // An empty cancel or confirm text leaves the layout's default label in place.
        if ((cancelText.value as String).length != 0) {
            binding.tvCancelCommunal.setText(cancelText.value as String)
        }


        if ((confirmText.value as String).length != 0) {
            binding.tvConfirmCommunal.setText(confirmText.value as String)
        }
    }

    /**
     * Sets up view observables for handling user interactions.
     */
    override fun initViewObservable() {
        // Each button's distinct mode selects its dismiss behaviour.
        binding.llClose.setOnClickListener(DismissClickListener(this, 0))
        binding.tvCancelCommunal.setOnClickListener(DismissClickListener(this, 1))
        binding.tvConfirmCommunal.setOnClickListener(DismissClickListener(this, 2))
    }
}

package app.dialog2

import android.view.View
import app.dialog.DialogChoiceCallback
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogFragmentMergeTipsBinding

/**
 * Tip shown before a merge or generate step when points or space run short. Arguments: "myPoint"
 * (balance shown when "showTips" is true), "closeShow" (close icon), "title", "btnLeftStr" and
 * "btnRightStr"; missing texts fall back to the "not enough points" wording.
 *
 * Left button: [DialogChoiceCallback.openMainTab] for app dialog callbacks (e.g. "clear space"),
 * otherwise onCancel. Right button: [DialogChoiceCallback.onAction], otherwise onConfirm(null).
 */
class MergeTipsDialog : BaseFragmentDialog<DialogFragmentMergeTipsBinding>() {

    /**
     * Each lazy reads its argument once, on first access in initView; later argument changes are
     * not picked up.
     */
    val myPoint = lazy(PointArgumentSupplier(this, 0))
    val closeShow = lazy(PointArgumentSupplier(this, 1))
    val showTips = lazy(PointArgumentSupplier(this, 2))
    val title = lazy(PointArgumentSupplier(this, 3))
    val btnLeftStr = lazy(PointArgumentSupplier(this, 4))
    val btnRightStr = lazy(PointArgumentSupplier(this, 5))

    override fun initBinding(): DialogFragmentMergeTipsBinding =
        DialogFragmentMergeTipsBinding.inflate(layoutInflater)

    override fun initView() {
        initBlurBackground(binding.blurView)
        binding.tvTips.text = title.value as String
        binding.tvNo.text = btnLeftStr.value as String
        binding.tvAgree.text = btnRightStr.value as String
        // INVISIBLE keeps the header height the same with and without the close icon.
        binding.ivClose.visibility = if (closeShow.value as Boolean) View.VISIBLE else View.INVISIBLE
        val pointsShown = showTips.value as Boolean
        // GONE rather than INVISIBLE, so the dialog shrinks when showTips is false.
        binding.llPointInfo.visibility = if (pointsShown) View.VISIBLE else View.GONE
        binding.tvComputingNum.text = (myPoint.value as Long).toString()
    }

    override fun initViewObservable() {
        binding.ivClose.setOnClickListener {
            // Every button dismisses before the callback runs.
            dismiss()
            dialogChoiceCallback?.close()
        }
        binding.tvNo.setOnClickListener {
            dismiss()
            val callback = dialogChoiceCallback
            // Only the app.dialog callback type has openMainTab; any other callback gets onCancel,
            // and with no callback nothing runs.
            if (callback is app.dialog.DialogChoiceCallback) callback.openMainTab() else callback?.onCancel()
        }
        binding.tvAgree.setOnClickListener {
            dismiss()
            val callback = dialogChoiceCallback
            if (callback is app.dialog.DialogChoiceCallback) callback.onAction(null) else callback?.onConfirm(null)
        }
    }
}

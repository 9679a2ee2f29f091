/*
 * Dialog for typing a color value by hand. initView fills the edit field with the initial value,
 * selects it and focuses it. The buttons go through ColorDialogClickListener and the keyboard
 * action through EditorActionHandler, and submitColor passes an accepted value on to the callback.
 */
package app.choosedialog

import android.util.Log
import androidx.viewbinding.ViewBinding
import account.bind.TagAction
import app.speechtext2.UiUpdateTask
import app.subtitle.EditorActionHandler
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.CutoutInputColorValueBinding
import eightbitlab.com.blurview.BlurView

class ColorValueInputDialog : BaseFragmentDialog<ViewBinding>() {
    var callback: ColorInputCallback? = null
    /**
     * Lazy, so the initial value is computed once, on its first read in initView. A null result
     * shows as an empty field.
     */
    val colorValue: Lazy<String> = lazy { (TagAction(this, 11).invoke() as String?) ?: "" }
    override fun initBinding(): ViewBinding {
        return CutoutInputColorValueBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        val blurView: BlurView = (binding as CutoutInputColorValueBinding).blurView
        initBlurBackground(blurView)
        Log.d(TAG, "colorValue:" + colorValue.value)
        (binding as CutoutInputColorValueBinding).colorValueEdit.setText(colorValue.value)
        (binding as CutoutInputColorValueBinding).colorValueEdit.selectAll()
        (binding as CutoutInputColorValueBinding).colorValueEdit.requestFocus()
        (binding as CutoutInputColorValueBinding).colorValueEdit.postDelayed(UiUpdateTask(this, 2), 5L)
    }

    override fun initViewObservable() {
        (binding as CutoutInputColorValueBinding).colorValueEdit.setOnEditorActionListener(EditorActionHandler(this, 4))

        (binding as CutoutInputColorValueBinding).cancelBtn.setOnClickListener(ColorDialogClickListener(this, 0))
        (binding as CutoutInputColorValueBinding).confirmBtn.setOnClickListener(ColorDialogClickListener(this, 1))
    }

    fun submitColor() {
        val value = (binding as CutoutInputColorValueBinding).colorValueEdit.text.toString()
        // The test is on length alone: "FFF" is rejected with a toast and the dialog stays open,
        // while "FF00AA" passes.
        if (value.length < 6) {
            // getString and requireContext need the fragment to be attached, so the toast is
            // skipped once it has been detached.
            if (context != null) {
                ToastUtils.showOnMainThread(requireContext(), getString(R.string.key_input_valid_color), false)
            }
            return
        }

        callback?.onColorSelected(value)

        // Allowing state loss lets the dismiss go through even after the host has saved its state.
        dismissAllowingStateLoss()
    }
}

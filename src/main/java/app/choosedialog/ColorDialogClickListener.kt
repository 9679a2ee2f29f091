/*
 * Handles the two buttons of ColorValueInputDialog: type 0 cancels and any other type confirms.
 * Both first hide the soft keyboard using the pressed button's window token. Cancel then dismisses
 * this dialog and the callback's dialog, while confirm hands over to submitColor, which may keep
 * the dialog open.
 */
package app.choosedialog

import android.view.View
import android.view.inputmethod.InputMethodManager
import com.melvovan.reccloud.databinding.CutoutInputColorValueBinding

class ColorDialogClickListener : View.OnClickListener {
    val dialog: ColorValueInputDialog
    val type: Int

    constructor(dialog: ColorValueInputDialog, type: Int) {
        this.dialog = dialog
        this.type = type
    }

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val cancelBtn: View = (dialog.binding as CutoutInputColorValueBinding).cancelBtn
                (cancelBtn.context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(cancelBtn.windowToken, 0)
                dialog.dismiss()
                dialog.callback?.dismiss()
            }
            else -> {
                val confirmBtn: View = (dialog.binding as CutoutInputColorValueBinding).confirmBtn
                (confirmBtn.context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(confirmBtn.windowToken, 0)
                dialog.submitColor()
            }
        }
    }
}

/*
 * Click handler for PointTipsDialog, chosen by type. Type 0 flips chooseSelected and swaps the
 * check box background to match, and 1 dismisses. Any other type dismisses, may save the choice,
 * then runs the callback's action.
 */
package app.dialog2

import android.view.View
import androidx.core.content.ContextCompat
import app.common.SettingManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogFragmentPointTipsBinding

class PointTipsClickListener(
    val dialog: PointTipsDialog,
    val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // The flag-to-drawable mapping here must match PointTipsDialog.initView, which
                // picks the same image for the same flag value.
                dialog.chooseSelected = dialog.chooseSelected.not()
                if (dialog.chooseSelected) {
                    (dialog.binding as DialogFragmentPointTipsBinding).tvChoose.background =
                        ContextCompat.getDrawable(
                            dialog.requireContext(),
                            R.mipmap.mine_choose_product_default
                        )
                } else {
                    (dialog.binding as DialogFragmentPointTipsBinding).tvChoose.background =
                        ContextCompat.getDrawable(
                            dialog.requireContext(),
                            R.mipmap.ic_more_yes
                        )
                }
            }

            1 -> {
                dialog.dismiss()
            }

            else -> {

                dialog.dismiss()
                // Only for this reason key is the choice saved, both to the settings store and to
                // SettingManager.showUpload, so the stored flag and the in-memory flag agree.
                if (dialog.reasonKey.value == "Download_NotEnough") {
                    val chooseSelected = dialog.chooseSelected
                    SettingManager.settingsStore.putBoolean("dialog_Show_info", "isShowUpload", chooseSelected)
                    SettingManager.showUpload = chooseSelected
                }
                // The callback's action must be a () -> Any? function, or the cast throws.
                dialog.callback?.let {
                    @Suppress("UNCHECKED_CAST") (it.action as () -> Any?).invoke()
                }
            }
        }
    }
}

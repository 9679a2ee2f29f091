/*
 * Handles LanguageSelectDialog buttons by action code. Codes 0 and 1 switch between single and
 * multi mode, refresh the toggle and rerun the search filter. Code 2 dismisses, and code 3 reports
 * the selected language with a mode index and then dismisses. Code 4 opens a delete confirmation,
 * and any other code clears the search box.
 */
package app.dialogs

import android.view.View
import app.callback2.CallbackDispatcher
import app.callback4.OperatorHelper
import com.melvovan.reccloud.R

class TranslationDialogClickListener(private val dialog: LanguageSelectDialog,
private val action:Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            0 -> {
                dialog.isSingle = true
                dialog.updateSingleMulView()
                dialog.filterLanguages(dialog.binding.etSearch.text.toString())
            }
            1 -> {
                dialog.isSingle = false
                dialog.updateSingleMulView()
                dialog.filterLanguages(dialog.binding.etSearch.text.toString())
            }
            2 -> {
                dialog.dismiss()
            }
            3 -> {
                // This value is always overwritten below. It becomes 0 when the selected code
                // equals translation.selected_language, otherwise 1 in single mode or 2 in multi
                // mode. selectedLanguage is force-unwrapped afterwards, so confirming requires a
                // language to have been chosen.
                dialog.pendingIndex = dialog.translation.selected_type
                if (dialog.selectedLanguage?.code == dialog.translation.selected_language) {
                    // 未改变模式
                    dialog.pendingIndex = 0
                } else if (dialog.isSingle) {
                    // 在单双人模式添加语言时，返回当前为单人模式
                    dialog.pendingIndex = 1
                } else {
                    // 在单双人模式添加语言时，返回当前为双人模式
                    dialog.pendingIndex = 2
                }
                // 如果选择其他语言,则切换模式以当前选择为模式
                dialog.languageStore?.invoke(dialog.selectedLanguage!!, dialog.pendingIndex)
                dialog.dismiss()
            }
            4 -> {
                val delTitle = dialog.getString(R.string.key_del_trans_title)
                val delMesage = dialog.getString(R.string.ai_ts_mul_del_title_tips)
                val delSure = dialog.getString(R.string.key_del_trans_sure)
                val delDialog = OperatorHelper.createConfirmDialog(delTitle, delMesage)
                delDialog.show(dialog.childFragmentManager, "delDialog")
                // The confirmation's choice goes to a CallbackDispatcher built from this dialog
                // and code 16.
                delDialog.setDialogChoiceCallback(CallbackDispatcher( dialog, 16))
            }
            else -> {
                dialog.binding.run {
                    etSearch.setText("")
                    // INVISIBLE, unlike GONE, keeps the clear icon's space in the layout.
                    ivClear.setVisibility(View.INVISIBLE)
                }
            }
        }
    }


}

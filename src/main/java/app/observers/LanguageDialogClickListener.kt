/*
 * Handles clicks on the choose-language dialog's buttons, with the kind number given at
 * construction picking the action. Kind 0 closes the dialog, kind 1 resets the search and restores
 * the full list, and any other kind confirms through LanguageChooseDialog.dismissWithSelection.
 */
package app.observers

import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.DialogRealtimeSttChooseLanguageBinding

// 选择语言 Dialog 的 View 点击统一分发（类型 0=关闭，1=清空搜索，其他=开始/确认）
class LanguageDialogClickListener(private val owner: LanguageChooseDialog, private val kind: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> LanguageChooseDialog.dismissFromClose(owner)
            1 -> {
                // Reset path: empties the search box, restores the full language list and scrolls
                // back to the selected language.
                val binding = owner.binding as DialogRealtimeSttChooseLanguageBinding
                binding.etSearch.setText("")
                binding.ivClear.visibility = android.view.View.INVISIBLE
                val list = owner.filteredLanguages
                list.clear()
                list.addAll(owner.allLanguages)
                owner.adapter?.setList(list)
                var index = -1
                // Matches by code rather than by object; with no selection or no match the index
                // stays -1 and the list returns to the top.
                for ((idx, lang) in list.withIndex()) {
                    if (lang.code == (owner.adapter?.selected as LanguageBeanCreate?)?.code) {
                        index = idx
                        break
                    }
                }
                if (index != -1) binding.reLanguages.scrollToPosition(index) else binding.reLanguages.scrollToPosition(0)
                // The start button is made visible whatever its state was before.
                binding.tvStart.visibility = android.view.View.VISIBLE
            }
            else -> LanguageChooseDialog.dismissWithSelection(owner)
        }
    }
}

package app.textvideo.ui

import android.view.View
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.ResponseVoiceLanguage

/**
 * Action 0 dismisses the dialog. Any other action clears the search and shows the whole list
 * again.
 */
class LanguageClickListener(private val fragment: ChooseLanguageDialog, private val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.dismiss()
            else -> {
                fragment.binding.etSearch.setText("")
                fragment.binding.ivClear.visibility = View.INVISIBLE
                // 恢复完整语言列表
                val number = fragment.languages
                // The list is rebuilt in place. An "auto detect" entry with an empty code comes
                // first, then every entry from the view model languages, or none if it is null.
                number.clear()
                number.add(ResponseVoiceLanguage("", fragment.getString(R.string.key_auto_detect)))
                number.addAll(fragment.viewModel.languages.value ?: emptyList())
                val adapter = fragment.adapter
                adapter?.setList(number)

                // The list scrolls to the selected language. If that language is not in the list,
                // it scrolls to the top.
                val position = number.indexOfFirst { ite -> ite.code == fragment.adapter?.selectedLang }
                fragment.binding.reLanguages.apply {
                    if (position != -1) {
                        scrollToPosition(position)
                    } else {
                        scrollToPosition(0)
                    }
                }
            }
        }
    }
}

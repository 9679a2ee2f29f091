/*
 * Shows a bottom-sheet list of voice languages taken from the activity-scoped TVLanguageViewModel,
 * with an extra first row whose empty code stands for auto-detect. The languages list is one
 * shared list: onCreate fills it, initView hands that same list to the adapter, and later steps
 * rebuild it in place and pass it back through setList. Typing in the search box filters the list
 * by title. Tapping a row writes isAutoDetect and language back to the view model and closes the
 * dialog. Closing clears the search so the next opening starts from the full list.
 */
package app.textvideo.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.observers.CustomDialog
import app.textvideo.TVLanguageViewModel
import app.textvideo.adapters.LanguageAdapter
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogTvChooseLanguageBinding
import com.melvovan.reccloud.http.data.textvideo.ResponseVoiceLanguage

/**
 * 语言选择
 */
class ChooseLanguageDialog : BaseBottomFragmentDialog<DialogTvChooseLanguageBinding>() {
    /**
     * Backing list for the adapter. It is rebuilt in onCreate, on each search change and on
     * dismiss, and each rebuild puts the auto-detect row at index 0.
     */
    val languages = arrayListOf<ResponseVoiceLanguage>()
    val viewModel by activityViewModels<TVLanguageViewModel>()
    var adapter: LanguageAdapter? = null
    var emptyView: View? = null;

    override fun initBinding(): DialogTvChooseLanguageBinding = DialogTvChooseLanguageBinding.inflate(layoutInflater)
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        CustomDialog(requireContext(), theme, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        languages.clear()
        // The empty code is the auto-detect marker; the item click handler sets isAutoDetect from
        // codeIsEmpty.
        languages.add(ResponseVoiceLanguage("", getString(R.string.key_auto_detect)))
        viewModel.languages.value?.let {
            languages.addAll(it)
        }
    }

    override fun initView() {
        emptyView = layoutInflater.inflate(R.layout.item_language_empty, null);
        // Starts with the auto-detect row highlighted; the branch below replaces this selection
        // from the view model.
        adapter = LanguageAdapter(R.layout.item_vt_choose_language, 0, languages).apply {
            selectedLang = ""
        }
        binding.reLanguages.layoutManager = LinearLayoutManager(requireContext())
        binding.reLanguages.adapter = adapter
        emptyView?.let { adapter?.setEmptyView(it) }
        if (viewModel.isAutoDetect.value == true) {
            adapter?.apply {
                selectedLang = ""
                notifyDataSetChanged()
            }
        } else {
            adapter?.apply {
                // A null language falls back to "", which selects the auto-detect row.
                selectedLang = viewModel.language.value?.code ?: ""
                notifyDataSetChanged()
            }
        }
    }

    override fun initViewObservable() {
        viewModel.languages.observe(this) {
        }
        binding.ivClose.setOnClickListener { dismiss() }
        binding.ivClear.setOnClickListener { binding.etSearch.setText("") }
        // The listener is attached only if initView has already created the adapter. Position i
        // indexes the current, possibly filtered list. For example, a search for "en" leaves
        // [auto, English], so tapping position 1 picks English.
        adapter?.setOnItemClickListener { _, _, i ->
            viewModel.isAutoDetect.value = languages[i].code.isEmpty()
            viewModel.language.value = languages[i]
            adapter?.apply {
                selectedLang = languages[i].code
                notifyDataSetChanged()
            }
            dismiss()
        }
        binding.etSearch.doOnTextChanged { s, _, _, _ ->
            binding.ivClear.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
            // Each change rebuilds the list from the view model's full list instead of narrowing
            // the current one, so deleting characters widens the results again.
            languages.clear()
            languages.add(ResponseVoiceLanguage("", getString(R.string.key_auto_detect)))
            if (s.isNullOrEmpty()) {
                viewModel.languages.value?.apply {
                    languages.addAll(this)
                }
            } else {
                viewModel.languages.value?.let {
                    // Matching ignores case: "ENG" matches the title "English".
                    languages.addAll(it.filter { item ->
                        item.title.lowercase().contains(s.toString().lowercase())
                    })
                }
            }
            adapter?.setList(languages)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Resets the search and the list so the next opening shows every language.
        binding.etSearch.setText("")
        binding.ivClear.visibility = View.INVISIBLE
        languages.clear()
        languages.add(ResponseVoiceLanguage("", getString(R.string.key_auto_detect)))
        languages.addAll(viewModel.languages.value ?: emptyList())
        adapter?.setList(languages)
        // indexOfFirst gives -1 when the selected code is not in the rebuilt list; the list then
        // scrolls to the top.
        val selectedIndex = languages.indexOfFirst { it.code == adapter?.selectedLang }
        if (selectedIndex != -1) {
            binding.reLanguages.scrollToPosition(selectedIndex)
        } else {
            binding.reLanguages.scrollToPosition(0)
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Each time the dialog starts, it scrolls to the current selection, or to row 0 if the
        // selection is not in the list.
        val selectedIndex = languages.indexOfFirst { it.code == adapter?.selectedLang }
        if (selectedIndex != -1) {
            binding.reLanguages.scrollToPosition(selectedIndex)
        } else {
            binding.reLanguages.scrollToPosition(0)
        }
    }
}

package app.subtitle

import android.view.View
import androidx.core.widget.doAfterTextChanged
import app.adapter.LangItemAdapter
import app.dispatch.LayoutListener
import app.download.DelegatingListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogQuaveNiaSourceBinding
import com.melvovan.reccloud.http.data.quavenia.LangBeanVT
import com.melvovan.reccloud.ui.dialog.home.videosubtilies.PickerLayoutManager

/**
 * Language picker of video translation (source or target language). Arguments: "langList", the
 * LangBeanVT list to offer, and "languageCode", the code selected at first. The picked language
 * is handed to [callback] when the user confirms.
 */
class QuaveNiaSourceDialog : BaseBottomFragmentDialog<DialogQuaveNiaSourceBinding>() {

    var callback: ((Any?) -> Any)? = null

    /** Languages in the list as shown (after the search filter); picker positions index it. */
    val langItems = ArrayList<LangBeanVT>()
    /**
     * This is the full list from the arguments and is never filtered. langItems is rebuilt from it
     * on every search.
     */
    private val allLangItems = ArrayList<LangBeanVT>()

    lateinit var langItemAdapter: LangItemAdapter

    /** Code of the language under the picker's centre. */
    var languageCode: String = ""

    override fun initBinding(): DialogQuaveNiaSourceBinding = DialogQuaveNiaSourceBinding.inflate(layoutInflater)

    override fun initView() {
        val args = arguments
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (args?.getSerializable("langList") as? List<LangBeanVT>)?.let { allLangItems.addAll(it) }
        languageCode = args?.getString("languageCode").orEmpty()
        // langItems is a separate list, so clearing it while filtering leaves allLangItems intact.
        langItems.addAll(allLangItems)

        langItemAdapter = LangItemAdapter(R.layout.video_sub_lang_item_mul, langItems)
        langItemAdapter.singleMode = true
        val layoutManager = PickerLayoutManager(requireContext(), binding.rvLanguage)
        layoutManager.scrollListener = DelegatingListener(this, 1)
        binding.rvLanguage.layoutManager = layoutManager
        binding.rvLanguage.adapter = langItemAdapter
        // Rows are sized from the list height once it is measured.
        binding.rlParent.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 1))
        // An empty or unknown code falls back to the first language, and languageCode is
        // overwritten with that code.
        selectCode(languageCode)
    }

    override fun initViewObservable() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.tvSure.setOnClickListener {
            // Confirm returns the language under the picker. If it is not in the filtered list,
            // nothing is passed back, but the dialog still closes.
            val selected = langItems.firstOrNull { it.code == languageCode }
            if (selected != null) callback?.invoke(selected)
            dismiss()
        }
        binding.ivClear.setOnClickListener { binding.etSearch.text = null }
        binding.etSearch.doAfterTextChanged { filter(it?.toString().orEmpty()) }
    }

    private fun filter(query: String) {
        val text = query.trim()
        binding.ivClear.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        langItems.clear()
        langItems.addAll(
            if (text.isEmpty()) allLangItems
            else allLangItems.filter { it.title.orEmpty().contains(text, ignoreCase = true) }
        )
        binding.viewEmpty.visibility = if (langItems.isEmpty()) View.VISIBLE else View.GONE
        // The adapter is told of the new list before selectCode, so the selected index refers to
        // the filtered rows.
        langItemAdapter.notifyDataSetChanged()
        // The current language stays selected while the filter still shows it; otherwise the first
        // match is taken. With no match, selectCode returns and languageCode keeps its old value.
        val keep = langItems.any { it.code == languageCode }
        selectCode(if (keep) languageCode else langItems.firstOrNull()?.code.orEmpty())
    }

    /** Centres the picker on [code], or on the first language when it is not listed. */
    private fun selectCode(code: String) {
        // An index of -1 for an unknown code becomes 0, so the first row is chosen.
        val index = langItems.indexOfFirst { it.code == code }.coerceAtLeast(0)
        val item = langItems.getOrNull(index) ?: return
        languageCode = item.code
        binding.tvLangNameChoose.text = item.title
        langItemAdapter.updateSelection(index, true)
        binding.rvLanguage.scrollToPosition(index)
    }
}

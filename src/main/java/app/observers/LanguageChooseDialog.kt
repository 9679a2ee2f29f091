/*
 * Bottom-sheet dialog for choosing the realtime transcription language. initView builds a fixed
 * list of eleven languages, shows them through FunctionListAdapter and preselects the code stored
 * by LanguageUtils, and initViewObservable then attaches the close, clear, search and start
 * handlers by kind number. Two lists are kept: allLanguages is the full set, and filteredLanguages
 * backs the adapter and is rebuilt from the full set by the clear handler. Closing goes through
 * the companion helpers, which call the base dismiss and, on start, report the choice to
 * onLanguageSelected and to analytics.
 */
package app.observers

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.download.DelegatingListener as DownloadItemListener
import app.subtitle.DispatchTextWatcher
import app.util.LanguageUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.DialogRealtimeSttChooseLanguageBinding

/** 实时语音转文字-选择语言弹窗（搜索过滤 + 单选） */
class LanguageChooseDialog : BaseBottomFragmentDialog<ViewBinding>() {
    /**
     * Invoked after the dialog is dismissed, with the adapter's current selection, which may be
     * null.
     */
    var onLanguageSelected: ((LanguageBeanCreate?) -> Unit)? = null

    /**
     * Full, unfiltered list; the clear handler copies it back into filteredLanguages.
     */
    val allLanguages = ArrayList<LanguageBeanCreate>()
    /**
     * Handed to the adapter at creation; the clear handler refills it from allLanguages and passes
     * it to setList.
     */
    val filteredLanguages = ArrayList<LanguageBeanCreate>()
    /**
     * Inflated once in initView and registered as the adapter's empty view.
     */
    lateinit var emptyView: View
    var adapter: FunctionListAdapter? = null

    override fun initBinding(): ViewBinding =
        DialogRealtimeSttChooseLanguageBinding.inflate(layoutInflater)

    override fun initView() {
        // Clearing first keeps a repeated initView call from doubling the entries.
        allLanguages.clear()
        allLanguages.addAll(
            listOf(
                LanguageBeanCreate("en", getString(R.string.key_textToAudio_en)),
                LanguageBeanCreate("zh", getString(R.string.key_textToAudio_zh)),
                LanguageBeanCreate("ja", getString(R.string.key_textToAudio_ja)),
                LanguageBeanCreate("tw", getString(R.string.home_vt_chinese_tw)),
                LanguageBeanCreate("fr", getString(R.string.key_textToAudio_fr)),
                LanguageBeanCreate("es", getString(R.string.key_textToAudio_es)),
                LanguageBeanCreate("pt", getString(R.string.key_textToAudio_pt)),
                LanguageBeanCreate("de", getString(R.string.key_textToAudio_de)),
                LanguageBeanCreate("id", getString(R.string.lang_id)),
                LanguageBeanCreate("ru", getString(R.string.lang_ru)),
                LanguageBeanCreate("ar", getString(R.string.lang_ar)),
            )
        )
        filteredLanguages.clear()
        filteredLanguages.addAll(allLanguages)

        emptyView = layoutInflater.inflate(R.layout.item_language_empty, null)

        val bind = binding as DialogRealtimeSttChooseLanguageBinding
        bind.tvTips.text = "(${getString(R.string.key_realtime_language_tips)})"

        adapter = FunctionListAdapter(R.layout.item_vt_choose_language, 1, filteredLanguages)
        bind.reLanguages.layoutManager = LinearLayoutManager(requireContext())
        bind.reLanguages.adapter = adapter
        adapter?.setEmptyView(emptyView)

        // Preselect by code: a stored "ja" marks the third entry; if no code matches, the
        // selection is left as it was and nothing is redrawn.
        val defaultSelection = LanguageUtils.getTranslationLanguage()
        for (lang in filteredLanguages) {
            if (lang.code == defaultSelection) {
                adapter?.selected = lang
                adapter?.notifyDataSetChanged()
                break
            }
        }
        // Brings the preselected row into view, e.g. position 2 for "ja".
        bind.reLanguages.scrollToPosition(filteredLanguages.indexOf(adapter?.selected))
    }

    override fun initViewObservable() {
        val bind = binding as DialogRealtimeSttChooseLanguageBinding
        // LanguageDialogClickListener treats kind 0 as close, 1 as clear search and any other
        // kind, such as 2 below, as confirm.
        bind.ivClose.setOnClickListener(LanguageDialogClickListener(this, 0))
        bind.ivClear.setOnClickListener(LanguageDialogClickListener(this, 1))
        adapter?.setOnItemClickListener(DownloadItemListener(this, 17))

        bind.etSearch.addTextChangedListener(DispatchTextWatcher(this, 2))

        bind.tvStart.setOnClickListener(LanguageDialogClickListener(this, 2))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CustomDialog(requireContext(), theme, 0)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * super.dismiss() can only be called from within the instance, so the companion reaches it
     * through this private method.
     */
    private fun superDismiss() {
        super.dismiss()
    }

    companion object {
        fun dismissFromClose(owner: LanguageChooseDialog) {
            owner.superDismiss()
        }

        /**
         * Dismisses first, then passes the selection to the callback and logs it; with no
         * selection the event is logged with an empty language code.
         */
        fun dismissWithSelection(owner: LanguageChooseDialog) {
            owner.superDismiss()
            owner.onLanguageSelected?.invoke(owner.adapter?.selected as LanguageBeanCreate?)
            val params = hashMapOf<String, Any>(
                "clickButton" to "startRecord",
                "language" to ((owner.adapter?.selected as LanguageBeanCreate?)?.code ?: "")
            )
            Analytics.logEvent("Expose_RealtimeAudioToText_LanguageSelect", params)
        }
    }
}

/*
 * Shows a bottom-sheet picker of translation languages for one transcription task, with a search
 * box and a single or multiple mode switch. initView reads the task id and Translation from the
 * fragment arguments and builds allLanguages from LanguageUtils with a source entry at the front.
 * It marks the languages already in the translation and copies the list into visibleLanguages, the
 * list the picker's positions refer to. filterLanguages and the picker's scroll listener both
 * rewrite selectedLanguage, selectedPosition and the delete and point views from that list. Clicks
 * and text changes go to listener objects tagged with action numbers, and onStart subscribes to
 * updates for the task.
 */
package app.dialogs

import ralmevex.ActionDispatcher
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.LangItemAdapter
import app.api.SpeechTextRepository
import app.dialog4.OnItemSelectedListener
import app.dispatch.LayoutListener
import app.gesture.DispatchLambda2
import app.subtitle.EditorActionHandler
import app.subtitle.RecordNavClickListener
import app.textvideo.CallbackDispatcher
import app.util.LanguageUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.DialogSstTransBinding
import com.melvovan.reccloud.http.data.speechtext.Translation
import com.melvovan.reccloud.ui.dialog.home.videosubtilies.PickerLayoutManager
import java.util.ArrayList

class LanguageSelectDialog : BaseBottomFragmentDialog<DialogSstTransBinding>() {
    /**
     * Picker positions, selectedPosition and adapter selection all index into this list, which is
     * cleared and refilled rather than reassigned.
     */
    val visibleLanguages = ArrayList<LanguageBeanCreate>() // 当前展示的语言列表
    /**
     * Full catalogue with the source entry at index 0; searches always filter this list, never
     * visibleLanguages, so earlier filters do not narrow later ones.
     */
    val allLanguages = ArrayList<LanguageBeanCreate>()

    // Placeholder until initView builds the "source" entry
    var defaultLanguage = LanguageBeanCreate(
        code = "",
        name = ""
    )

    lateinit var audioTextLangCreateItemAdapter : LangItemAdapter
    lateinit var translation: Translation
    lateinit var taskID: String
    lateinit var sourceLanguage: String
    /**
     * Stays null only until initView resolves it; after that every path below falls back to an
     * entry of visibleLanguages instead of clearing it.
     */
    var selectedLanguage: LanguageBeanCreate? = null
    /**
     * Set false when translation.selected_type is 2, and in that mode the source entry is kept out
     * of visibleLanguages.
     */
    var isSingle: Boolean = true
    var selectedPosition: Int = 0
    var pendingIndex = 0
    var layoutManager: PickerLayoutManager? = null
    var presenter:  ActionDispatcher? = null
    var languageStore: DispatchLambda2? = null


    override fun initBinding(): DialogSstTransBinding {
        return DialogSstTransBinding.inflate(layoutInflater)
    }

    override fun initView() {
        taskID = arguments?.getString("taskID") ?: ""
        sourceLanguage = arguments?.getString("sourceLanguage") ?: ""
        // The cast throws if the argument is absent, so callers must always pass a Translation
        // under this key.
        translation = arguments?.getSerializable("translation") as Translation
        isSingle = translation.selected_type != 2
        // Must run after isSingle is assigned, since it reads that flag to choose which mode
        // labels show.
        updateSingleMulView()

        // Rebuilt here so its label comes from resources; its code ORIGIN_CODE lets selection
        // checks tell it apart from real languages, and it counts as already created.
        defaultLanguage = LanguageBeanCreate(
            code = ORIGIN_CODE,
            name = getString(R.string.vtran_source),
            isCreate = true
        )
        allLanguages.clear()
        allLanguages.addAll(LanguageUtils.getLanguageList(requireActivity()))
        // Inserted first so it becomes position 0 in single mode.
        allLanguages.add(0, defaultLanguage)
        // Example: with languages ["en", "fr"], the English and French entries get isCreate =
        // true; codes not found in the catalogue are ignored.
        translation.languages?.forEach { languageCode ->
            allLanguages.firstOrNull { it.code == languageCode }?.apply {
                isCreate = true
            }
        }

        visibleLanguages.clear()
        visibleLanguages.addAll(allLanguages)

        if (!isSingle) {
            visibleLanguages.remove(defaultLanguage)
        }

        // Example: selected_language "fr" found at index 12 makes 12 the selected position; a code
        // not in the list leaves selectedLanguage null for the fallback below.
        val index = visibleLanguages.indexOfFirst { it.code == translation.selected_language }
        if (index != -1) {
            selectedLanguage = visibleLanguages[index]
            selectedPosition = index
        }

        // Falls back to the first entry, which is the source entry in single mode and the first
        // real language in multi mode; the delete icon is hidden in either case.
        if (selectedLanguage == null || selectedLanguage?.code == ORIGIN_CODE) {
            selectedPosition = 0
            binding.ivDel.visibility = View.GONE
            selectedLanguage = visibleLanguages[0]
        }
        // The point hint shows only when the selected language is not yet created.
        binding.llPoint.visibility = if (selectedLanguage?.isCreate == true) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.rvLanguage.layoutManager = LinearLayoutManager(activity)
        audioTextLangCreateItemAdapter = LangItemAdapter(visibleLanguages as ArrayList<Any>)
        binding.rvLanguage.adapter = audioTextLangCreateItemAdapter

        layoutManager = PickerLayoutManager(requireContext(), binding.rvLanguage)
        binding.rvLanguage.layoutManager = layoutManager

        audioTextLangCreateItemAdapter.notifyDataSetChanged()
        binding.rlParent.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 4))
        // Runs after the adapter and PickerLayoutManager are attached, so the highlight and the
        // scroll apply to the final list.
        scrollToLanguage(selectedPosition)
        binding.tvTips.text = "*"+getString(R.string.st_choose_lange_change_double)
    }

    override fun initViewObservable() {
        // Every control gets a listener bound to this dialog, distinguished only by the action
        // number passed with it.
        binding.tvSingle.setOnClickListener(TranslationDialogClickListener(this, 0))
        binding.tvMul.setOnClickListener(TranslationDialogClickListener(this, 1))
        // The language the picker settles on becomes the selection; positions outside the visible
        // list are ignored. The delete icon is left alone for the source entry, as in filterLanguages.
        layoutManager?.scrollListener = OnItemSelectedListener { position ->
            val language = visibleLanguages.getOrNull(position) ?: return@OnItemSelectedListener
            selectedLanguage = language
            selectedPosition = position
            // Passing isSingle lets the adapter mark the entry according to the current mode.
            audioTextLangCreateItemAdapter.updateSelection(position, isSingle)
            if (language.code != ORIGIN_CODE) {
                binding.ivDel.visibility = if (language.isCreate == true) View.VISIBLE else View.GONE
            }
            binding.llPoint.visibility = if (language.isCreate == true) View.GONE else View.VISIBLE
        }
        binding.llContent.setOnClickListener(RecordNavClickListener(12))
        binding.llRoot.setOnClickListener(TranslationDialogClickListener(this, 2))
        binding.tvConfirm.setOnClickListener(TranslationDialogClickListener(this, 3))
        binding.ivDel.setOnClickListener(TranslationDialogClickListener(this, 4))
        binding.ivClear.setOnClickListener(TranslationDialogClickListener(this, 5))
        binding.etSearch.addTextChangedListener(ContentTextWatcher(this, 0))
        binding.etSearch.setOnEditorActionListener(EditorActionHandler(this, 3))
    }

    /**
     * Rebuilds visibleLanguages from a case-insensitive substring match of input against language
     * names, or from the full list when input is empty, then keeps the current selection if it is
     * still visible or falls back to the first visible entry.
     */
    fun filterLanguages(input: String) {
        if (input.isNotEmpty()) {
            binding.ivClear.visibility = View.VISIBLE
            // The source entry takes part too, matched by its localized name.
            val searchList = allLanguages.filter { it.name?.contains(input, true) == true }
            val tempLanguages = ArrayList<LanguageBeanCreate>()
            tempLanguages.addAll(searchList)
            if (!isSingle) {
                tempLanguages.remove(defaultLanguage)
            }

            if (tempLanguages.isNotEmpty()) {
                binding.viewEmpty.visibility = View.GONE
                binding.rlLanguage.visibility = View.VISIBLE
                binding.tvTips.visibility = View.VISIBLE
                binding.tvConfirm.visibility = View.VISIBLE
                visibleLanguages.clear()
                visibleLanguages.addAll(tempLanguages)
                audioTextLangCreateItemAdapter.setList(visibleLanguages)
                val selectedIndex =
                    visibleLanguages.indexOfFirst { it.code == selectedLanguage?.code }
                if (selectedIndex != -1) {
                    scrollToLanguage(selectedIndex)
                } else {
                    audioTextLangCreateItemAdapter.updateSelection(0, null)
                    scrollToLanguage(0)
                    selectedLanguage = visibleLanguages[0]
                }

            } else {
                // No matches: visibleLanguages keeps its previous contents, so the final block
                // below still resolves the selection against the last non-empty list.
                binding.viewEmpty.visibility = View.VISIBLE
                binding.rlLanguage.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                binding.tvConfirm.visibility = View.INVISIBLE
                binding.tvTips.visibility = View.GONE
            }
        } else {
            binding.tvConfirm.visibility = View.VISIBLE
            binding.viewEmpty.visibility = View.GONE
            binding.rlLanguage.visibility = View.VISIBLE
            binding.tvTips.visibility = View.VISIBLE
            binding.ivClear.visibility = View.INVISIBLE
            visibleLanguages.clear()
            // Clearing the search restores the full list, minus the source entry in multi mode,
            // just as initView builds it.
            visibleLanguages.addAll(allLanguages)
            if (!isSingle) {
                visibleLanguages.remove(defaultLanguage)
            }
            audioTextLangCreateItemAdapter.setList(visibleLanguages)
            val selectedIndex =
                visibleLanguages.indexOfFirst { it.code == selectedLanguage?.code }
            if (selectedIndex != -1) {
                scrollToLanguage(selectedIndex)
            } else {
                audioTextLangCreateItemAdapter.updateSelection(0, null)
                scrollToLanguage(0)
                selectedLanguage = visibleLanguages[0]
            }
        }

        //当前选中已被删除或筛选
        if (selectedLanguage?.code != "") {
            // Recomputes selectedPosition for every branch above, since the fallback paths set
            // only selectedLanguage. Example: with English selected, the search "fr" leaves
            // [French]; the fallback picks French, so findIndex is 0.
            val findIndex = visibleLanguages.indexOfFirst { it.code == selectedLanguage?.code }
            selectedPosition = findIndex
            if (selectedPosition < 0) {
                selectedPosition = 0
                selectedLanguage = visibleLanguages[0]
            }
            if (selectedLanguage?.code != ORIGIN_CODE) {
                binding.ivDel.visibility =
                    if (selectedLanguage?.isCreate == true) View.VISIBLE else View.GONE
            }
            binding.llPoint.visibility =
                if (selectedLanguage?.isCreate == true) View.GONE else View.VISIBLE
        }
    }

    /**
     * Shows exactly one label of each single/multi pair and shows llLanguage only in multi mode,
     * so callers must update isSingle before calling it.
     */
    fun updateSingleMulView() {
        Log.d(TAG, "showSingleMulView-isSingle:$isSingle")
        binding.tvSingleOne.visibility = if (isSingle) View.VISIBLE else View.GONE
        binding.tvSingle.visibility = if (isSingle) View.GONE else View.VISIBLE
        binding.tvMul.visibility = if (isSingle) View.VISIBLE else View.GONE
        binding.tvMulOne.visibility = if (isSingle) View.GONE else View.VISIBLE
        binding.llLanguage.visibility = if (isSingle) View.GONE else View.VISIBLE
    }

    /**
     * Does no bounds check: position must be a valid index into visibleLanguages.
     */
    fun scrollToLanguage(position: Int) {
        audioTextLangCreateItemAdapter.updateSelection(position, isSingle)
        binding.rvLanguage.scrollToPosition(position)
    }

    override fun onStart() {
        super.onStart()
        // taskID is lateinit, so initView must have assigned it before this runs; each start
        // registers a new observation for the task.
        SpeechTextRepository.observeDocument(
            taskID,
            CallbackDispatcher(this, 21),
            requireActivity()
        )
    }


    companion object {
        /**
         * Code of the synthetic source entry, compared with translation.selected_language and with
         * the current selection throughout the dialog.
         */
        const val ORIGIN_CODE = "origin"
    }
}

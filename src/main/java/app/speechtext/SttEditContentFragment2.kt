/*
 * Lets the user edit the original and translated transcript paragraphs held in the activity-scoped
 * SpeechTextViewModel. initData copies the first two SpeechTextContent entries' paragraph lists
 * into originContents and transContents. initView builds the adapter over those lists and installs
 * edit callbacks; each callback changes one paragraph's text, writes the lists back through
 * saveContents and sets two view model flags. The observers pass the editable state and the
 * titleText keyword to the adapter and redraw every row.
 */
package app.speechtext

import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.adapter.SttContentsAdapter
import app.coroutine2.SpeechTextViewModel
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentSttEditContentBinding
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent
import com.melvovan.reccloud.ui.widgets.NoAutoScrollLayoutManager

class SttEditContentFragment2 : BaseFragment<ViewBinding>() {

    /**
     * activityViewModels scopes the view model to the hosting activity, so every fragment of that
     * activity reads and writes the same originContents LiveData.
     */
    val viewModelDelegate = activityViewModels<SpeechTextViewModel>()

    val viewModel: SpeechTextViewModel
        get() = viewModelDelegate.value

    lateinit var sttContentsEditAdapter: SttContentsAdapter

    var originContents = mutableListOf<STContent>()
    var transContents = mutableListOf<STContent>()

    var speechTextContents: MutableList<SpeechTextContent> = mutableListOf()

    override fun initBinding(): ViewBinding {
        return FragmentSttEditContentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        // The casts rely on the lists being ArrayList instances, which is what mutableListOf and
        // toMutableList return on the JVM.
        sttContentsEditAdapter = SttContentsAdapter(originContents as ArrayList<STContent>, transContents as ArrayList<STContent>)

        val layoutManager = NoAutoScrollLayoutManager(requireContext())
        (binding as FragmentSttEditContentBinding).reSttContent.layoutManager = layoutManager
        (binding as FragmentSttEditContentBinding).reSttContent.adapter = sttContentsEditAdapter

        // The adapter reports the new text with the row position, and that position is used
        // directly as an index into originContents.
        sttContentsEditAdapter.onOriginEdit = object : Function2<String, Int, Unit> {
            override fun invoke(text: String, position: Int) {
                originContents[position].text = text
                saveContents()

                // Both flags are set to true after every edit, whichever of the two lists changed.
                viewModel.originSelected = true
                viewModel.isExporting = true
            }
        }

        sttContentsEditAdapter.onTranslateEdit = object : Function2<String, Int, Unit> {
            override fun invoke(text: String, position: Int) {
                transContents[position].text = text
                saveContents()

                viewModel.originSelected = true
                viewModel.isExporting = true
            }
        }
    }

    override fun initData() {
        super.initData()

        // A null LiveData value gives an empty list; toMutableList copies the list but not its
        // SpeechTextContent elements, so those entries stay shared with the view model's list.
        speechTextContents = (viewModel.originContents.value ?: emptyList()).toMutableList()
        Log.d(TAG, "originContents size: ${speechTextContents.size}")

        // Entry 0 supplies the original paragraphs and entry 1 the translation; with a single
        // entry, transContents stays an empty list.
        if (speechTextContents.isNotEmpty()) {
            originContents = speechTextContents[0].content.toMutableList()
            if (speechTextContents.size > 1) {
                transContents = speechTextContents[1].content.toMutableList()
            }
        }

        // Republishes the contents once even when nothing was edited.
        saveContents()
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Each change redraws the whole list through notifyDataSetChanged, because the value
        // affects every row.
        viewModel.editable.observe(this) { value ->
            sttContentsEditAdapter.editable = value
            sttContentsEditAdapter.notifyDataSetChanged()
        }

        viewModel.titleText.observe(this) { value ->
            sttContentsEditAdapter.searchKeyword = value
            sttContentsEditAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Assigns the working lists themselves to the shared SpeechTextContent entries, so later edits
     * reach those entries directly, then sets the LiveData value to notify its observers.
     */
    fun saveContents() {
        if (speechTextContents.isNotEmpty()) {
            speechTextContents[0].content = originContents
            if (speechTextContents.size > 1) {
                speechTextContents[1].content = transContents
            }
        }

        viewModel.originContents.value = speechTextContents
    }

}

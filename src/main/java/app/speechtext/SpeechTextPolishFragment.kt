/*
 * Shows a polished transcript in a RecyclerView: original lines with any translated counterparts,
 * and a search across both. initData reads the task info and language from arguments and the
 * transcript from the activity-scoped view model, then gives each speaker a palette color.
 * initView builds SpeakerAdapter from copies of those lists and wires observers and listeners.
 * initViewObservable attaches click handlers and the polish-result observer. searchText fills
 * searchSpans, publishes the hit count and current index to the view model, and jumps to the first
 * hit.
 */
package app.speechtext

import resultpage.AudioRecordResultViewModel
import account.bind.TagAction
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SpeakerAdapter
import app.callbacks2.PlayerUtils
import app.keypoints.ViewportLayoutListener
import app.mine.CallbackDispatcher
import app.observers.LiveDataObserverDispatcher
import app.subtitle.PositionRunnable
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.SearchSpan
import com.melvovan.reccloud.databinding.FragmentSttPolishMultiBinding
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import java.util.regex.Pattern
import ui.speechnote.NoteDialog

class SpeechTextPolishFragment :
    BaseFragment<FragmentSttPolishMultiBinding>() {
    val placeholder = ""
    val viewModel by activityViewModels<AudioRecordResultViewModel>()
    var adapter: SpeakerAdapter? = null
    /**
     * Search hits in list order. Each span holds a row index, a character range, and a flag for
     * whether it lies in the translated text.
     */
    val searchSpans = ArrayList<SearchSpan>()
    val speakerColors = arrayListOf(
        Color.parseColor("#8DC0FD"),
        Color.parseColor("#FFACA1"),
        Color.parseColor("#FFDFAA"),
        Color.parseColor("#E2FFBE"),
        Color.parseColor("#B6F8FF"),
        Color.parseColor("#FBAAFF"),
        Color.parseColor("#8DFDA5"),
        Color.parseColor("#A1AAFF"),
        Color.parseColor("#FFBE89"),
        Color.parseColor("#C9D1FF")
    )
    val speakerNames = ArrayList<String>()
    /**
     * The adapter receives a copy of this list, so reassigning it after initView does not change
     * what the adapter shows.
     */
    var contents: List<STContent> = ArrayList()
    var translatedContents: List<STContent> = ArrayList()
    lateinit var speechTextInfo: SpeechTextInfoDetailed
    var langCode: String = ""
    var speechTextContents: List<SpeechTextContent> = ArrayList()

    override fun initBinding(): FragmentSttPolishMultiBinding {
        return FragmentSttPolishMultiBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        adapter = SpeakerAdapter(contents.toMutableList(), translatedContents.toMutableList())
        binding.reSttPolish.layoutManager = LinearLayoutManager(requireContext())
        binding.reSttPolish.adapter = adapter
        viewModel.originContents.observe(this, FunctionObserver(0, SpeechTextObserver(this, 1)))
        binding.reSttPolish.setOnScrollChangeListener(SpeechTextScrollListener(this, 1))
        viewModel.translationState.observe(viewLifecycleOwner, LiveDataObserverDispatcher(this, 18))
        val mLayoutChangeListener = ViewportLayoutListener(this, 3)
        binding.llContent.viewTreeObserver.addOnGlobalLayoutListener(mLayoutChangeListener)
    }

    /**
     * An empty or null query leaves no hits, a count of 0, an index of -1 and no current span. A
     * null query also leaves the adapter keyword unchanged and skips the refresh.
     */
    fun searchText(query: String?) {
        searchSpans.clear()
        if (!TextUtils.isEmpty(query)) {
            // Quoting makes the query literal, so "." or "*" match only themselves. Case is
            // ignored, so "ab" in "Ab ab" gives spans 0-2 and 3-5.
            val pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE)
            for (index in contents.indices) {
                val content = contents[index]
                val originalMatcher = pattern.matcher(content.text)
                while (originalMatcher.find()) {
                    val span = BackgroundColorSpan(Color.parseColor("#33FFA296"))
                    searchSpans.add(SearchSpan(span, originalMatcher.start(), originalMatcher.end(), index, null, false, false))
                }
                // A translated line is paired with its original by equal start. Its hits carry the
                // original's row index with the translated flag set.
                val translatedContent = translatedContents.find { it.start == content.start }
                if (translatedContent != null) {
                    val translatedMatcher = pattern.matcher(translatedContent.text)
                    while (translatedMatcher.find()) {
                        val translatedSpan = BackgroundColorSpan(Color.parseColor("#33FFA296"))
                        searchSpans.add(SearchSpan(translatedSpan, translatedMatcher.start(), translatedMatcher.end(), index, null, false, true))
                    }
                }
            }
        }
        viewModel.sourceSearchCount.value = searchSpans.size
        if (searchSpans.size > 0) {
            viewModel.sourceSearchIndex.value = 0
            val firstSpan = searchSpans[0]
            scrollToItem(firstSpan.index, firstSpan.start, firstSpan.isTranslated)
        } else {
            viewModel.sourceSearchIndex.value = -1
        }
        adapter?.setSearchSpan(if (searchSpans.size > 0) searchSpans[0] else null)
        query?.let {
            adapter?.keyword = it
            adapter?.notifyDataSetChanged()
        }
    }

    fun scrollToItem(position: Int, charOffset: Int, isTranslated: Boolean) {
        val layoutManager = binding.reSttPolish.layoutManager as? LinearLayoutManager ?: return
        val firstPossible = layoutManager.findFirstCompletelyVisibleItemPosition()
        layoutManager.findLastVisibleItemPosition()
        // The smooth scroll is skipped when the target is already the first fully visible row.
        if (position != firstPossible) binding.reSttPolish.smoothScrollToPosition(position)
        // Posting defers the character-level positioning until after this call returns and the
        // scroll has been requested.
        binding.reSttPolish.post(PositionRunnable(this, position, isTranslated, charOffset))
    }

    override fun initData() {
        super.initData()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The speechTextInfo argument is required; if it is missing, the non-null assertion
        // throws.
        speechTextInfo = (arguments?.getSerializable("speechTextInfo") as? SpeechTextInfoDetailed)!!
        langCode = arguments?.getString("langCode") ?: "en"
        val taskId = arguments?.getString("taskId")
        val langType = arguments?.getInt("langType")
        speechTextContents = viewModel.originContents.getValue() ?: ArrayList()
        if (!speechTextContents.isEmpty()) {
            // Entry 0 of the shared list is the original transcript and entry 1, when present, its
            // translation. An empty list leaves both empty.
            contents = speechTextContents[0].content
            if (speechTextContents.size > 1) {
                translatedContents = speechTextContents[1].content
            }
        }
        val start = System.currentTimeMillis()
        // Each distinct speaker gets a palette color by its order of first appearance
        contents.forEach { content ->
            if (!speakerNames.contains(content.speaker ?: "")) {
                speakerNames.add(content.speaker ?: "")
            }
            // Lines with no speaker all share the slot of the empty name. With 10 colors, the
            // eleventh distinct speaker wraps back to the first color.
            content.color = speakerColors[speakerNames.indexOf(content.speaker ?: "") % speakerColors.size]
        }
        val newList = ArrayList<STContent>().addAll(contents)
        // Setting the same list again makes the LiveData notify its active observers, which then
        // see the colors just assigned.
        viewModel.originContents.value = speechTextContents
        Log.d(TAG, "initData time: " + (System.currentTimeMillis() - start) + "ms")
        val noteDialog = NoteDialog()
        noteDialog.arguments = Bundle().apply {
            putSerializable("speechTextInfo", speechTextInfo)
            putString("langCode", langCode)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.llAiTips.setOnClickListener(PolishClickListener(this, 0))
        binding.ivMoveTop.setOnClickListener { binding.reSttPolish.smoothScrollToPosition(0) }
        // These item listeners are attached only if initView has already created the adapter.
        adapter?.setOnItemChildClickListener(
            CallbackDispatcher(
                this,
                14
            )
        )
        adapter?.clickListener = TagAction(this, 7)
        viewModel.polishContents.observe(
            viewLifecycleOwner,
            FunctionObserver(0, PolishLiveDataHandler(this, 0))
        )
    }

    companion object {
        @JvmStatic
        fun logClick(fragment: SpeechTextPolishFragment, id: String) {
            PlayerUtils.trackEvent("clickButton", id, "Click_TextExtractionResultPage")
        }
    }
}

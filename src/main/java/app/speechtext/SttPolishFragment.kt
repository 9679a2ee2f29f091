/*
 * Shows polished speech-to-text paragraphs from the activity-scoped view model in a RecyclerView
 * and lets the user search them. initData reads the arguments and the current polishContents
 * value. It takes the first entry's paragraphs as the source text and the second entry's, if
 * present, as the translation, and gives each paragraph a highlight color by speaker. initView
 * builds SpeakerAdapter from those lists, so initData has to run before it. search fills
 * searchSpans with every case-insensitive match, publishes the count and current index through the
 * view model and scrolls to the first match; row taps later pick from that same list.
 */
package app.speechtext

import resultpage.AudioRecordResultViewModel
import app.callbacks2.PlayerUtils
import android.os.Bundle
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SpeakerAdapter
import ui.speechnote.NoteDialog
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.SearchSpan
import com.melvovan.reccloud.databinding.FragmentSttPolishMultiBinding
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import java.util.regex.Pattern

class SttPolishFragment : BaseFragment<FragmentSttPolishMultiBinding>() {

    /** The result page's view model; AudioRecordResultActivity fills the polish contents. */
    val viewModel: AudioRecordResultViewModel by activityViewModels()
    /**
     * Null until initView creates it; every use goes through ?. so earlier calls do nothing.
     */
    var adapter: SpeakerAdapter? = null
    private var visibleRect: Rect? = null

    private var langCode = ""
    private val placeholder = ""

    /**
     * Matches from the latest search in paragraph order, with a paragraph's source-text matches
     * before its translated ones; a span's position in this list is the value written to
     * polishSearchIndex.
     */
    val searchSpans: ArrayList<SearchSpan> = ArrayList()
    /**
     * Conversation id handed to the AI-polish report dialog (ReportClickListener); empty, as in
     * SpeechTextPolishFragment, so the dialog starts a new conversation.
     */
    val source: String = ""

    /** Click event of the result page, as SpeechTextPolishFragment.logClick sends it. */
    fun trackClick(clickButton: String) {
        app.callbacks2.PlayerUtils.trackEvent("clickButton", clickButton, "Click_TextExtractionResultPage")
    }

    /** Bounds of llContent, taken on the first layout (ViewportLayoutListener kind 2). */
    var contentRect: android.graphics.Rect? = null

    //水彩颜料色
    val highlightColors = arrayListOf(
        Color.parseColor("#8DC0FD"),//蓝色
        Color.parseColor("#FFACA1"),//红色
        Color.parseColor("#FFDFAA"),//黄色
        Color.parseColor("#E2FFBE"),//绿色
        Color.parseColor("#B6F8FF"),//天蓝
        Color.parseColor("#FBAAFF"),//粉色
        Color.parseColor("#8DFDA5"),//青草绿
        Color.parseColor("#A1AAFF"),//紫色
        Color.parseColor("#FFBE89"),//橙色
        Color.parseColor("#C9D1FF")
    )


    /**
     * Distinct speaker labels in order of first appearance; a label's index here picks its
     * highlight color.
     */
    val speakerNames = ArrayList<String>()

    var paragraphs: List<STContent> = ArrayList()
    var translatedParagraphs: List<STContent> = ArrayList()
    lateinit var speechTextInfo: SpeechTextInfoDetailed
    var speechTextContents: List<SpeechTextContent> = ArrayList()

    private fun logClick(button: String) {
        PlayerUtils.trackEvent("clickButton", button, "Click_TextExtractionResultPage")
    }

    override fun initBinding(): FragmentSttPolishMultiBinding {
        return FragmentSttPolishMultiBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        val activity = requireActivity()
        val imm: InputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The fragment must receive a SpeechTextInfoDetailed under "speechTextInfo", otherwise the
        // !! throws.
        speechTextInfo = (arguments?.getSerializable("speechTextInfo") as? SpeechTextInfoDetailed)!!
        langCode = arguments?.getString("langCode") ?: "en"
        val taskId = arguments?.getString("taskId")
        val langType = arguments?.getInt("langType")
        // Reads the value present at this moment; if none is set yet, paragraphs and
        // translatedParagraphs stay empty.
        speechTextContents = (viewModel.polishContents.value ?: ArrayList())
        Log.d(TAG, speechTextContents.toString())
        if (speechTextContents.isNotEmpty()) {
            paragraphs = speechTextContents[0].content
            if (speechTextContents.size > 1) {
                translatedParagraphs = speechTextContents[1].content
            }
        }
        Log.d(TAG, "paragraphs size " + paragraphs.size)
        val startTime = System.currentTimeMillis()
        // Example: speakers A, B, A, C get indices 0, 1, 0, 2 and so colors 0, 1, 0, 2; an
        // eleventh distinct speaker (index 10) wraps to color 0 through the modulo by the ten
        // colors. A null speaker is treated as "".
        paragraphs.forEach {
            if (!speakerNames.contains(it.speaker)) {
                speakerNames.add(it.speaker ?: "")
            }
            it.color = highlightColors[speakerNames.indexOf(it.speaker ?: "") % highlightColors.size]
        }
        Log.d(TAG, "initData time: " + (System.currentTimeMillis() - startTime) + "ms")
        val noteDialog = NoteDialog()
        noteDialog.arguments = Bundle().apply {
            putSerializable("speechTextInfo", speechTextInfo)
            putString("langCode", langCode)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        super.initView()
        // The adapter gets copies made by toMutableList, so changes to its lists do not reach
        // paragraphs, which search keeps scanning.
        adapter = SpeakerAdapter(paragraphs.toMutableList(), translatedParagraphs.toMutableList())
        binding.reSttPolish.layoutManager = LinearLayoutManager(requireContext())
        binding.reSttPolish.adapter = adapter
        viewModel.polishContents.observe(this, FunctionObserver(0, ContentObserver(this, 1)))
        val holderView: View = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_ll_ai_tips, null)
        // The AI-tips footer row is added only in the mainland distribution.
        if (AppConfig.distribution().isMainland) {
            adapter?.addFooterView(holderView)
            holderView.setOnClickListener {

            }
        }
        // The move-to-top button hides at scrollY 0 and shows once scrollY reaches the footer
        // view's height; between those values its visibility is left as it was.
        binding.reSttPolish.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY == 0) {
                    // Back at the top no match is current: the search bar shows "0/count".
                    viewModel.polishSearchIndex.value = -1
                    binding.ivMoveTop.visibility = View.GONE
                } else if (scrollY >= holderView.height) {

                    binding.ivMoveTop.visibility = View.VISIBLE
                }
            })
        viewModel.scrollPosition.observe(viewLifecycleOwner, Observer {
        })
        binding.llContent.viewTreeObserver.addOnGlobalLayoutListener {
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.llAiTips.setOnClickListener {

        }
        binding.ivMoveTop.setOnClickListener {
            binding.reSttPolish.smoothScrollToPosition(0)
        }
        adapter?.setOnItemClickListener { _, _, _ ->
        }
        viewModel.translationState.observe(viewLifecycleOwner, Observer {
        })
        // A tap on a row that holds a search match makes its first match the current one.
        adapter?.setOnItemClickListener { _, _, position ->
            searchSpans.firstOrNull { span -> span.index == position }?.let {
                // Example: if searchSpans holds matches in rows 2, 2 and 5, tapping row 2 picks
                // the first of them, which is a source-text match whenever row 2 has one because
                // those are added before translated matches.
                scrollToItem(it.index, it.start, it.isTranslated)
                // indexOf gives the span's position in the whole match list, so the search bar's
                // current number follows the tapped match.
                viewModel.polishSearchIndex.value = searchSpans.indexOf(it)
            }
        }
    }

    //跳转到
    fun scrollToItem(position: Int, start: Int, isTranslated: Boolean) {
        val layoutManager = binding.reSttPolish.layoutManager
        // Without a LinearLayoutManager the visible positions can't be read, so nothing is
        // scrolled.
        if (layoutManager !is LinearLayoutManager) {
            return
        }
        val startPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val endPosition = layoutManager.findLastVisibleItemPosition()
        // Scrolls only when the target row is not already the first completely visible row.
        if (position != startPosition) {
            binding.reSttPolish.smoothScrollToPosition(position)
        }
        binding.reSttPolish.post(Runnable {
        })
    }


    fun search(name: String?) {
        // Old results are dropped first, so an empty or null query ends with count 0, index -1 and
        // no span passed to the adapter.
        searchSpans.clear()
        var firstSpan: SearchSpan? = null
        if (!TextUtils.isEmpty(name)) {
            // Pattern.quote makes the query literal, so "a.b" matches only the text "a.b", and
            // letter case is ignored.
            val pattern = Pattern.compile(Pattern.quote(name), Pattern.CASE_INSENSITIVE)
            for ((index, content) in paragraphs.withIndex()) {
                val matcher = pattern.matcher(content.text)
                // find resumes after the previous match, so matches never overlap: "aa" in "aaa"
                // gives one match, at 0..2.
                while (matcher.find()) {
                    val span = BackgroundColorSpan(Color.parseColor("#33FFA296"))
                    searchSpans.add(SearchSpan(span, matcher.start(), matcher.end(), index))
                }

                // The translation is paired with its source paragraph by an equal start value, not
                // by list position; find takes the first translated paragraph with that start.
                val content2 = translatedParagraphs.find { it.start == content.start }
                content2?.let {
                    val matcher2 = pattern.matcher(content2.text)
                    while (matcher2.find()) {
                        val span = BackgroundColorSpan(Color.parseColor("#33FFA296"))
                        searchSpans.add(
                            SearchSpan(
                                span,
                                matcher2.start(),
                                matcher2.end(),
                                index,
                                isTranslated = true
                            )
                        )
                    }
                }
            }
        }

        // Example: three matches give count 3 and index 0, and the list scrolls to the first
        // match's row; zero matches give count 0 and index -1.
        viewModel.polishSearchCount.value = searchSpans.size
        if (searchSpans.size > 0) {
            firstSpan = searchSpans[0]
            viewModel.polishSearchIndex.value = 0
            scrollToItem(firstSpan.index, firstSpan.start, firstSpan.isTranslated)
        } else {
            viewModel.polishSearchIndex.value = -1
        }

        adapter?.setSearchSpan(firstSpan)
        // The keyword is updated and the rows redrawn only for a non-null query; an empty string
        // still sets it to "" and refreshes.
        name?.let {
            adapter?.keyword = it
            adapter?.notifyDataSetChanged()
        }
    }

}

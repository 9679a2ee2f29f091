/*
 * Shows the polish result as one block of text and lets the user search within it. Contents come
 * from the activity-scoped AudioRecordResultViewModel. loadContents keeps the first two content
 * lists, and rebuildText joins their paragraphs into fullText and resets any search. search finds
 * literal, case-insensitive matches, and their offsets into fullText drive highlightMatch and
 * scrollToMatch. The match count and current index are written back to the view model, where -1
 * means no current match. A move-to-top button shows only while the content is scrolled away from
 * the top.
 */
package app.speechtext

import resultpage.AudioRecordResultViewModel
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.SearchSpan
import com.melvovan.reccloud.databinding.FragmentSttPolishContentBinding
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import app.gesture.GestureListener
import app.callbacks2.PlayerUtils
import java.util.regex.Pattern

class SttPolishContentFragment : BaseFragment<ViewBinding>() {
    lateinit var speechInfo: SpeechTextInfoDetailed
    lateinit var gestureDetector: GestureDetector
    /**
     * Main paragraphs, taken from the first polish content; each is shown in order.
     */
    var stContents: List<STContent> = mutableListOf()
    /**
     * Paragraphs from the second polish content; one appears under a main paragraph only when its
     * start equals that paragraph's start and its text is non-empty.
     */
    var stContentsSecond: List<STContent> = mutableListOf()
    var speechTextContents: List<SpeechTextContent> = mutableListOf()
    /** The result page's view model; AudioRecordResultActivity fills the polish contents. */
    val viewModel by activityViewModels<AudioRecordResultViewModel>()

    /**
     * Match ranges into fullText from the last search; list positions are the indexes used by
     * highlightMatch and the view model's search index.
     */
    val searchSpans = ArrayList<SearchSpan>()
    /**
     * Plain text currently displayed; every search offset and highlight span refers to positions
     * in this string.
     */
    var fullText: String = ""
    var searchKeyword = ""

    override fun initBinding(): ViewBinding {
        return FragmentSttPolishContentBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        // detailedInfo must already be set on the shared view model, or !! throws. loadContents
        // only fills the lists, and rebuildText turns them into text.
        speechInfo = viewModel.detailedInfo!!
        loadContents(viewModel.polishContents.value ?: mutableListOf())
    }

    override fun initView() {
        super.initView()
        gestureDetector = GestureDetector(requireContext(), GestureListener(this, 13))

        (binding as FragmentSttPolishContentBinding).apply {
            llAiTips.visibility =
                if (AppConfig.distribution().isMainland) View.VISIBLE else View.GONE
            llAiTips.setOnClickListener(SttPolishClickListener(this@SttPolishContentFragment, 1))

            rebuildText()

            // Touches go to the gesture detector, and returning false lets the TextView still
            // handle the event itself.
            tvContent.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                false
            }

            viewModel.polishContents.observe(viewLifecycleOwner, FunctionObserver(0, SttResultObserver(this@SttPolishContentFragment, 0)))
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        (binding as FragmentSttPolishContentBinding).apply {
            ivMoveTop.setOnClickListener(SttPolishClickListener(this@SttPolishContentFragment, 0))

            // The move-to-top button is rechecked on scroll, on touch and once through post, so
            // the first check runs on a later main-thread pass rather than during setup.
            scrollContent.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
                updateMoveTopVisibility()
            }
            scrollContent.setOnTouchListener { _, _ ->
                updateMoveTopVisibility()
                false
            }
            scrollContent.post { updateMoveTopVisibility() }

            viewModel.searchQuery.observe(viewLifecycleOwner, FunctionObserver(0, SttResultObserver(this@SttPolishContentFragment, 1)))
        }
    }

    /**
     * Joins paragraphs with blank lines and adds a separator only once text exists, so there is no
     * leading gap. For example, main ["A", "B"] with a second paragraph "a" at A's start gives
     * "A\n\na\n\nB".
     */
    fun rebuildText() {
        val sb = StringBuilder()

        stContents.forEach { p ->
            if (sb.isNotEmpty()) sb.append("\n\n")
            sb.append(p.text)

            // Only the first second-list paragraph with an equal start is used; second paragraphs
            // whose start matches no main paragraph never appear.
            val sec = stContentsSecond.find { it.start == p.start }
            if (!sec?.text.isNullOrEmpty()) {
                sb.append("\n\n")
                sb.append(sec!!.text)
            }
        }

        fullText = sb.toString()

        // Old match offsets would not fit the new text, so the spans, keyword, count (0) and index
        // (-1) are reset before drawing.
        searchSpans.clear()
        searchKeyword = ""
        viewModel.polishSearchCount.value = 0
        viewModel.polishSearchIndex.value = -1

        showText(SpannableStringBuilder(fullText))
    }

    /**
     * high light match
     */
    fun highlightMatch(currentIndex: Int) {
        // Rebuilds from plain fullText every time, so earlier highlights vanish. The match at
        // currentIndex gets the green tones and all others the yellow ones. An index of -1 or one
        // out of range selects none, and an empty keyword draws plain text. Each SearchSpan
        // records its span objects and its select flag.
        val sb = SpannableStringBuilder(fullText)

        if (!TextUtils.isEmpty(searchKeyword)) {
            searchSpans.forEachIndexed { index, span ->
                val select = index == currentIndex
                val bgSpan = BackgroundColorSpan(
                    Color.parseColor(
                        if (select) "#6617DB28" else "#66FFE70F"
                    )
                )
                val fSpan = ForegroundColorSpan(
                    Color.parseColor(
                        if (select) "#CFFFCF" else "#FFFACF"
                    )
                )
                sb.setSpan(
                    bgSpan, span.start, span.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                sb.setSpan(
                    fSpan, span.start, span.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span.span = bgSpan
                span.fSpan = fSpan
                span.select = select
            }
        }

        showText(sb)
    }

    /**
     * match text move to visible
     */
    fun scrollToMatch(start: Int) {
        (binding as FragmentSttPolishContentBinding).let { viewBinding ->
            if (start in 0 until viewBinding.tvContent.text.length) {
                // The range check skips negative or stale offsets. post waits for the TextView's
                // layout, and if the layout is still null no scroll happens.
                viewBinding.tvContent.post {
                    val layout = viewBinding.tvContent.layout ?: return@post
                    val top = layout.getLineTop(layout.getLineForOffset(start))
                    // Adds the line's top to the TextView's top within its parent, so the matched
                    // line is scrolled to the viewport's top edge.
                    viewBinding.scrollContent.scrollTo(0, viewBinding.tvContent.top + top)
                }
            }
        }
    }

    /**
     * A null keyword is stored as an empty string and produces no matches.
     */
    fun search(keyword: String?) {
        val list = searchSpans
        list.clear()
        searchKeyword = keyword ?: ""
        if (!TextUtils.isEmpty(keyword)) {
            // Pattern.quote makes the keyword match literally, so "." or "*" are not treated as
            // regex. Matching ignores case for ASCII only, because UNICODE_CASE is not set. For
            // example, "ab" in "Ab ab" gives spans 0–2 and 3–5.
            val pattern = Pattern.compile(
                Pattern.quote(keyword), Pattern.CASE_INSENSITIVE
            )
            val matcher = pattern.matcher(fullText)

            // Each find resumes after the previous match, so matches never overlap; "aa" in "aaa"
            // gives only 0–2.
            while (matcher.find()) {
                list.add(SearchSpan(null, matcher.start(), matcher.end(), 0))
            }
        }
        viewModel.polishSearchCount.value = list.size
        // The first match becomes current and is scrolled to. With no matches the index becomes -1
        // and the plain text is redrawn.
        if (list.isNotEmpty()) {
            viewModel.polishSearchIndex.value = 0
            highlightMatch(0)
            scrollToMatch(list[0].start)
        } else {
            viewModel.polishSearchIndex.value = -1
            highlightMatch(-1)
        }
    }

    /**
     * show transcribe text
     */
    fun showText(sb: SpannableStringBuilder) {
        (binding as FragmentSttPolishContentBinding).run {
            tvContent.setTextIsSelectable(false)
            tvContent.setText(sb, TextView.BufferType.SPANNABLE)
            tvContent.post { updateMoveTopVisibility() }
        }
    }

    fun updateMoveTopVisibility() {
        // canScrollVertically(-1) is true only when the content is scrolled down from its top,
        // which is when the button is needed.
        val canScroll = (binding as FragmentSttPolishContentBinding).scrollContent.canScrollVertically(-1)
        (binding as FragmentSttPolishContentBinding).ivMoveTop.visibility = if (canScroll) View.VISIBLE else View.GONE
    }

    /**
     * Only entries 0 and 1 are used: the first gives the main paragraphs and the second the paired
     * ones. Extra entries are ignored, and an empty list leaves both lists empty. Nothing is
     * redrawn here.
     */
    fun loadContents(list: List<SpeechTextContent>) {
        speechTextContents = list

        stContents = mutableListOf()
        stContentsSecond = mutableListOf()
        if (speechTextContents.isNotEmpty()) {
            stContents = speechTextContents[0].content
            if (speechTextContents.size > 1) {
                stContentsSecond = speechTextContents[1].content
            }
        }
    }

    companion object {
        /**
         * Sends a clickButton event with the given button name under the text extraction result
         * page.
         */
        @JvmStatic
        fun trackClick(fragment: SttPolishContentFragment, buttonName: String) {
            PlayerUtils.trackEvent("clickButton", buttonName, "Click_TextExtractionResultPage")
        }
    }
}

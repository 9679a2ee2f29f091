/*
 * Shows the transcript from AudioRecordResultViewModel as one plain text block, with each original
 * paragraph followed by the translation that has the same start time, and highlights
 * case-insensitive search matches in it. setSpeechTextContents splits the shared contents into
 * originContents and transContents. buildPlainText joins them and resets the search state.
 * searchText collects match ranges in plainText, and highlightSearchResult turns those ranges into
 * color spans before showText redraws the view. The match offsets refer to plainText, so they hold
 * only until plainText is rebuilt.
 */
package app.speechtext

import resultpage.AudioRecordResultViewModel
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.gesture.GestureListener
import app.subtitle.PositionRunnable
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.SearchSpan
import com.melvovan.reccloud.databinding.FragmentSttSourceContentBinding
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.speechtext.SpeechTextContent
import java.util.regex.Pattern

class SttSourceContentFragment : BaseFragment<ViewBinding>() {

    /** The result page's view model, shared with AudioRecordResultActivity which fills the contents. */
    val viewModelDelegate = activityViewModels<AudioRecordResultViewModel>()

    val viewModel: AudioRecordResultViewModel
        get() = viewModelDelegate.value

    var originContents = mutableListOf<STContent>()
    var transContents = mutableListOf<STContent>()

    /**
     * The setter gets a different JVM name so that it does not clash with the explicit
     * setSpeechTextContents method, which has the same JVM signature.
     */
    @set:JvmName("assignSpeechTextContents") var speechTextContents: MutableList<SpeechTextContent> = mutableListOf()

    /**
     * The detector is nullable and created in initView, so the touch handler calls it through a
     * safe call.
     */
    var gestureDetector: GestureDetector? = null

    /**
     * Match ranges in plainText, in text order; sourceSearchIndex is an index into this list, and
     * -1 means no match.
     */
    val searchSpans = ArrayList<SearchSpan>()

    var plainText = ""

    var searchKeyword = ""

    override fun initBinding(): ViewBinding {
        return FragmentSttSourceContentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        gestureDetector = GestureDetector(requireContext(), GestureListener(this, 14))

        buildPlainText()

        (binding as FragmentSttSourceContentBinding).tvContent.setOnTouchListener { v, event ->
            if (event != null && v != null) {
                // When the detector consumes an event, the handler returns true and skips the
                // parent-interception steps for that event.
                if (gestureDetector?.onTouchEvent(event) == true) {
                    return@setOnTouchListener true
                }

                // This handler compares event.action and handles only down, so move events leave
                // the parents' state unchanged here.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        var parent: ViewParent? = (binding as FragmentSttSourceContentBinding).scrollContent.parent
                        while (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true)
                            parent = parent.parent
                        }
                    }

                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        var parent: ViewParent? = (binding as FragmentSttSourceContentBinding).scrollContent.parent
                        while (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(false)
                            parent = parent.parent
                        }
                    }
                }
            }
            // Returning false lets the TextView still process the touch.
            false
        }

        // Registered on viewLifecycleOwner, so the observer is removed when the view is destroyed.
        viewModel.originContents.observe(viewLifecycleOwner, FunctionObserver(0, SttTextObserver(this, 0)))
    }

    override fun initData() {
        super.initData()

        // A null value gives an empty list; the list is copied, but its SpeechTextContent entries
        // are not.
        setSpeechTextContents(viewModel.originContents.value?.toMutableList() ?: mutableListOf())
    }

    override fun initViewObservable() {
        super.initViewObservable()

        (binding as FragmentSttSourceContentBinding).ivMoveTop.setOnClickListener {
            (binding as FragmentSttSourceContentBinding).scrollContent.smoothScrollTo(0, 0)
            (binding as FragmentSttSourceContentBinding).ivMoveTop.visibility = View.GONE
        }

        (binding as FragmentSttSourceContentBinding).scrollContent.setOnScrollChangeListener { _, _, _, _, _ ->
            updateScrollTopButton()
        }

        (binding as FragmentSttSourceContentBinding).scrollContent.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                // Every branch returns false, so the ScrollView itself still scrolls.
                MotionEvent.ACTION_DOWN -> {
                    var parent: ViewParent? = (binding as FragmentSttSourceContentBinding).scrollContent.parent
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true)
                        parent = parent.parent
                    }
                    false
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    var parent: ViewParent? = (binding as FragmentSttSourceContentBinding).scrollContent.parent
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        parent = parent.parent
                    }
                    false
                }

                else -> false
            }
        }

        (binding as FragmentSttSourceContentBinding).scrollContent.post {
            // Posted so the check runs after layout, when canScrollVertically reflects the real
            // content height.
            updateScrollTopButton()
        }

        viewModel.searchQuery.observe(viewLifecycleOwner, FunctionObserver(0, SttTextObserver(this, 1)))

    }

    /**
     * canScrollVertically(-1) is true whenever the content can still scroll up, that is, whenever
     * it is not at the top.
     */
    fun updateScrollTopButton() {
        (binding as FragmentSttSourceContentBinding).ivMoveTop.visibility =
            if ((binding as FragmentSttSourceContentBinding).scrollContent.canScrollVertically(-1)) View.VISIBLE else View.GONE
    }

    /**
     * Builds the text shown in the view, separating paragraphs with blank lines. For example,
     * origin "A" (start 0) and "B" (start 5000) with a translation "a" at start 0 give
     * "A\n\na\n\nB". A translation with an empty text, or one whose start matches no original
     * paragraph, is left out.
     */
    fun buildPlainText() {
        val buildPlainText = StringBuilder()
        for (contentA in originContents) {
            if (buildPlainText.isNotEmpty()) buildPlainText.append("\n\n")

            buildPlainText.append(contentA.text)

            // the translated paragraph follows the original one with the same start time
            val contentB = transContents.find { item -> item.start == contentA.start }
            if (contentB != null && !TextUtils.isEmpty(contentB.text)) {
                buildPlainText.append("\n\n")
                buildPlainText.append(contentB.text)
            }
        }

        plainText = buildPlainText.toString()

        // Old match offsets would point into the previous text, so the search is cleared whenever
        // the text is rebuilt.
        searchSpans.clear()
        searchKeyword = ""

        viewModel.sourceSearchCount.value = 0
        viewModel.sourceSearchIndex.value = -1

        showText(SpannableStringBuilder(plainText))
    }

    /**
     * Selection is switched off before the text is replaced. The runnable is posted so that it
     * runs after the new text has been set.
     */
    fun showText(builder: SpannableStringBuilder) {
        (binding as FragmentSttSourceContentBinding).tvContent.setTextIsSelectable(false)

        (binding as FragmentSttSourceContentBinding).tvContent.setText(builder, TextView.BufferType.SPANNABLE)
        (binding as FragmentSttSourceContentBinding).tvContent.post(SourceContentRunnable(this, 0))
    }

    /**
     * Replaces both lists with fresh copies but does not rebuild plainText, so buildPlainText must
     * run afterwards for the change to appear.
     */
    fun setSpeechTextContents(contents: MutableList<SpeechTextContent>) {
        this.speechTextContents = contents

        originContents = mutableListOf()
        transContents = mutableListOf()

        if (speechTextContents.isNotEmpty()) {
            originContents = speechTextContents[0].content.toMutableList()
            if (speechTextContents.size > 1) {
                transContents = speechTextContents[1].content.toMutableList()
            }
        }
    }

    /**
     * Pattern.quote makes the keyword match literally, and find resumes after each match, so
     * matches never overlap. For example, "ab" in "Ab xab" gives the ranges [0,2) and [4,6).
     */
    fun searchText(searchKeyword: String?) {
        searchSpans.clear()
        this.searchKeyword = searchKeyword ?: ""

        // TextUtils.isEmpty also treats null as empty, so a null keyword yields no matches.
        if (!TextUtils.isEmpty(searchKeyword)) {
            val pattern = Pattern.compile(Pattern.quote(searchKeyword), Pattern.CASE_INSENSITIVE)
            val matcher = pattern.matcher(plainText)

            while (matcher.find()) {
                searchSpans.add(SearchSpan(null, matcher.start(), matcher.end(), 0))
            }
        }

        viewModel.sourceSearchCount.value = searchSpans.size

        // The first match becomes the current one and is scrolled into view; with no matches, the
        // index becomes -1 and the text is redrawn without highlights.
        if (searchSpans.isNotEmpty()) {
            viewModel.sourceSearchIndex.value = 0
            highlightSearchResult(0)

            scrollToSpan(searchSpans[0].start)
        } else {
            viewModel.sourceSearchIndex.value = -1
            highlightSearchResult(-1)
        }
    }

    fun scrollToSpan(startPosition: Int) {
        // Offsets outside the current text length are ignored, which covers offsets left over from
        // an earlier text.
        if (startPosition in 0 until (binding as FragmentSttSourceContentBinding).tvContent.text.length) {
            (binding as FragmentSttSourceContentBinding).tvContent.post(PositionRunnable(this, startPosition, 17))
        }
    }

    /**
     * Rebuilds the text from plainText on each call, so earlier highlights are dropped. The match
     * at the given index gets a different color pair and is marked selected; an index of -1 or one
     * out of range leaves every match unselected.
     */
    fun highlightSearchResult(index: Int) {
        val spannableString = SpannableStringBuilder(plainText)
        if (!TextUtils.isEmpty(searchKeyword)) {
            for ((i, searchSpan) in searchSpans.withIndex()) {
                var backgroundColorSpan = BackgroundColorSpan(Color.parseColor("#66FFE70F"))
                var foregroundColorSpan = ForegroundColorSpan(
                    Color.parseColor("#FFFACF")
                )

                if (index == i) {
                    backgroundColorSpan = BackgroundColorSpan(Color.parseColor("#6617DB28"))
                    foregroundColorSpan = ForegroundColorSpan(
                        Color.parseColor("#CFFFCF")
                    )

                    searchSpan.select = true
                } else {
                    searchSpan.select = false
                }

                // With SPAN_EXCLUSIVE_EXCLUSIVE, each span covers exactly the range [start, end)
                // of its match.
                spannableString.setSpan(
                    backgroundColorSpan, searchSpan.start, searchSpan.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    foregroundColorSpan,
                    searchSpan.start,
                    searchSpan.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // The span objects are kept on each SearchSpan next to the selection flag, so they
                // can be reached from the match list.
                searchSpan.span = backgroundColorSpan
                searchSpan.fSpan = foregroundColorSpan
            }
        }

        showText(spannableString)
    }

}

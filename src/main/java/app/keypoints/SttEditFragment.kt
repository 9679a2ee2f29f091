/*
 * Fragment that hosts the editable transcript list. When the shared view model publishes a task
 * detail, it copies the contents, takes the first entry's segments as originals and the second's
 * as translations, and feeds them to SttEditAdapter, whose change callbacks write edits back into
 * these lists. A scroll target set on the public pending fields is applied by
 * scrollToPendingSegment once the adapter exists, or by the detail observer after loading.
 * syncContentsToDetail writes the edited lists back into the view model's current detail as fresh
 * copies.
 */
package app.keypoints

import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.callbacks.KeypointsViewModel
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentSttEditContentBinding
import com.melvovan.reccloud.http.data.speechtext.RealTimeSTTContent
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments
import com.melvovan.reccloud.ui.widgets.NoAutoScrollLayoutManager

class SttEditFragment : BaseFragment<ViewBinding>() {

    /**
     * Scoped to the activity, so it is shared with the hosting screen.
     */
    private val viewModel by activityViewModels<KeypointsViewModel>()

    /**
     * The adapter holds these same list instances, so they are cleared and refilled in place
     * rather than reassigned.
     */
    private val originSegments = ArrayList<RealtimeTextSegments>()
    private val translateSegments = ArrayList<RealtimeTextSegments>()
    private val contents = ArrayList<RealTimeSTTContent>()
    private lateinit var sttContentsEditAdapter: SttEditAdapter
    var pendingScrollTime: Long = -1L
    var pendingScrollTranslate = false
    var pendingScrollOffset = 0

    override fun initBinding(): ViewBinding {
        return FragmentSttEditContentBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()

        // The adapter's own pending target starts empty; the fragment passes targets through
        // scrollToSegment.
        sttContentsEditAdapter = SttEditAdapter().apply {
            segments = originSegments
            translateSegments = this@SttEditFragment.translateSegments
            pendingScrollTime = -1L
            editable = true
            searchKeyword = ""
        }

        (binding as FragmentSttEditContentBinding).reSttContent.layoutManager =
            NoAutoScrollLayoutManager(requireContext())
        (binding as FragmentSttEditContentBinding).reSttContent.adapter = sttContentsEditAdapter

        // pos is the adapter position, which matches the index in originSegments; the segment
        // object is changed directly.
        sttContentsEditAdapter.onTextChanged = { text, pos ->
            originSegments[pos].rawText = text
        }

        // The translation is located by the original segment's startTime; if none matches, the
        // edit is dropped.
        sttContentsEditAdapter.onTranslateChanged = { text, pos ->
            translateSegments.find {
                it.startTime == originSegments[pos].startTime
            }?.rawText = text
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The cast throws if the value is not a Boolean.
        viewModel.expandedLiveData.observe(this) {
            sttContentsEditAdapter.editable = it as Boolean
            sttContentsEditAdapter.notifyDataSetChanged()
        }

        viewModel.searchTextLiveData.observe(this) {
            sttContentsEditAdapter.searchKeyword = it as String
            sttContentsEditAdapter.notifyDataSetChanged()
        }
        viewModel.detailLiveData.observe(this) { taskDetail ->
            taskDetail as RealtimeTaskDetail
            // Each content list is copied into a new ArrayList, but the segment objects inside are
            // still shared with the detail.
            val list = taskDetail.originContents.map {
                RealTimeSTTContent(
                    language = it.language,
                    content = ArrayList(it.content)
                )
            }

            originSegments.clear()
            translateSegments.clear()
            contents.clear()
            Log.d(TAG, "realtimeDetailLiveData originContents size: ${list.size}")
            contents.addAll(list)

            Log.d(TAG, "originContents size: ${contents.size}")

            // With only one content entry, translateSegments stays empty and every translation row
            // is hidden.
            if (contents.isNotEmpty()) {
                val firstContent = contents[0]
                originSegments.addAll(firstContent.content)

                if (contents.size > 1) {
                    val secondContent = contents[1]
                    translateSegments.addAll(secondContent.content)
                }
            }
            sttContentsEditAdapter.notifyDataSetChanged()

            // Applies a target requested before the data arrived, then resets it so it is applied
            // only once.
            if (pendingScrollTime >= 0) {
                sttContentsEditAdapter.scrollToSegment(
                    (binding as FragmentSttEditContentBinding).reSttContent,
                    pendingScrollTime,
                    pendingScrollTranslate,
                    pendingScrollOffset
                )
                pendingScrollTime = -1L
            }
        }
    }

    /** Scrolls to the pending segment if the adapter has already been created. */
    fun scrollToPendingSegment() {
        // Before initView has run, the pending fields are kept, so the detail observer can apply
        // them later.
        if (::sttContentsEditAdapter.isInitialized) {
            sttContentsEditAdapter.scrollToSegment(
                (binding as FragmentSttEditContentBinding).reSttContent,
                pendingScrollTime,
                pendingScrollTranslate,
                pendingScrollOffset
            )
            pendingScrollTime = -1L
        }
    }

    /** Called by the edit screen before saving (RealtimeSttDetailEditActivity, RealtimeEditClickListener). */
    fun saveEditedContent() = syncContentsToDetail()

    fun syncContentsToDetail() {
        Log.d(TAG, "notifyList")
        // Does nothing until a detail has been loaded.
        if (contents.isEmpty()) return

        val first = contents[0]
        // Points the first content entry at the live, edited originSegments list.
        first.content = originSegments

        if (contents.size > 1) {
            val second = contents[1]
            second.content = translateSegments
        }

        // Only acts if the detail LiveData holds a value; fresh copies keep later edits here from
        // changing the stored detail's lists.
        viewModel.detailLiveData.value?.let { detail ->
            detail.originContents = contents.map {
                RealTimeSTTContent(
                    language = it.language,
                    content = ArrayList(it.content)
                )
            }.toMutableList()
        }
    }

}

package app.keypoints

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.KeypointsViewModel
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentRealtimeDetailKeypointsEditBinding
import com.melvovan.reccloud.http.data.speechtext.RealtimeKeyPoint
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail

/**
 * Summary page of the real-time transcription edit screen (RealtimeSttDetailEditActivity, index
 * 1). A summaryType of -1 edits the key points in a list (scKeyPoints); any other type edits the
 * summary text (scSummary). Edits go back into the detail through [saveEditedContent] before the
 * activity calls KeypointsViewModel.saveData(1).
 */
class KeypointsEditFragment : BaseFragment<FragmentRealtimeDetailKeypointsEditBinding>() {

    /**
     * Scoped to the activity, so every page of the edit screen reads the same detail.
     */
    val viewModel by activityViewModels<KeypointsViewModel>()

    /** Key points shown by [adapter]; the same instance is put back into the detail. */
    private val keyPoints = ArrayList<RealtimeKeyPoint>()
    /**
     * Set in initView. Any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: KeyPointAdapter
    /**
     * Once a detail has been shown, later detail updates cannot overwrite edits in progress.
     */
    private var shown = false

    /** Focus request from the detail screen: "summary" or "keypoint"; null when none. */
    var pendingScrollTarget: String? = null
    /** Key point to focus in keypoint mode. */
    var keyPointIndex: Int = -1
    /** True to focus the key point's title, false its points. */
    var keepPosition: Boolean = false
    /** Cursor offset inside the focused field. */
    var selectionOffset: Int = 0

    override fun initBinding(): FragmentRealtimeDetailKeypointsEditBinding =
        FragmentRealtimeDetailKeypointsEditBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        adapter = KeyPointAdapter(R.layout.item_realtime_stt_keypoints_edit, keyPoints)
        adapter.editable = true
        binding.reResult.layoutManager = LinearLayoutManager(requireContext())
        // Without an item animator, a rebound row redraws in place with no change animation.
        binding.reResult.itemAnimator = null
        binding.reResult.adapter = adapter
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Only the first detail is shown; later values come from this page's own saves.
        viewModel.detailLiveData.observe(this) { detail ->
            if (!shown && detail != null) {
                shown = true
                showDetail(detail)
            }
        }
        viewModel.editEnabled.observe(this) { enabled ->
            adapter.editable = enabled != false
            adapter.notifyDataSetChanged()
            binding.edContent.isEnabled = enabled != false
        }
        viewModel.highlightText.observe(this) { keyword ->
            adapter.highlightKeyword = keyword
            adapter.notifyDataSetChanged()
        }
    }

    private fun showDetail(detail: RealtimeTaskDetail) {
        if (detail.summaryType == -1) {
            binding.scKeyPoints.visibility = View.VISIBLE
            binding.scSummary.visibility = View.GONE
            keyPoints.clear()
            // The detail's entries are copied into this page's own list. The list object itself is
            // not shared.
            keyPoints.addAll(detail.keyPoints)
            // An empty list gets one blank entry to type into; saveData sends a lone blank entry
            // as no key points.
            if (keyPoints.isEmpty()) keyPoints.add(RealtimeKeyPoint("", mutableListOf()))
            adapter.notifyDataSetChanged()
        } else {
            binding.scKeyPoints.visibility = View.GONE
            binding.scSummary.visibility = View.VISIBLE
            binding.edContent.setText(detail.summaryContent)
        }
    }

    /** Applies the pending focus request, if any, once the views exist. */
    fun scrollToPendingTarget() {
        // Before the view is created or after it is destroyed there is no binding to touch.
        if (view == null) return
        val target = pendingScrollTarget ?: return
        // The request is cleared before it is used, so it applies at most once, even when the
        // index is invalid.
        pendingScrollTarget = null
        // An out-of-range index falls through to the summary branch. That branch acts only while
        // the summary is shown.
        if (target == "keypoint" && keyPointIndex in keyPoints.indices) {
            adapter.pendingFocusPosition = keyPointIndex
            adapter.focusTitle = keepPosition
            adapter.cursorPosition = selectionOffset
            adapter.notifyItemChanged(keyPointIndex)
            // Posted so the changed row is laid out first. A row still off screen gives no view,
            // and nothing scrolls.
            binding.reResult.post {
                val row = binding.reResult.layoutManager?.findViewByPosition(keyPointIndex) ?: return@post
                binding.scKeyPoints.smoothScrollTo(0, row.top)
            }
        } else if (binding.scSummary.visibility == View.VISIBLE) {
            val edit = binding.edContent
            edit.requestFocus()
            KeyPointAdapter.setSafeSelection(edit, selectionOffset)
            KeyPointAdapter.focusAndShowKeyboard(edit)
        }
    }

    /**
     * Scrolls the key-point list so the focused field's cursor stays above a keyboard of
     * [keyboardHeight] pixels (100 px spare).
     */
    fun keepFocusedFieldVisible(keyboardHeight: Int) {
        if (view == null || binding.scKeyPoints.visibility != View.VISIBLE) return
        val field = adapter.focusedEditText ?: return
        val location = IntArray(2)
        field.getLocationOnScreen(location)
        val layout = field.layout
        val cursorY = if (layout == null) 0 else
            layout.getLineBottom(layout.getLineForOffset(field.selectionStart.coerceAtLeast(0)))
        val screenHeight = resources.displayMetrics.heightPixels
        val bottom = location[1] + cursorY + keyboardHeight
        // Example: field at y 1500, cursor line bottom 60, keyboard 800, screen 2000. 2360 > 2000,
        // so the list scrolls by 460.
        if (bottom > screenHeight) binding.scKeyPoints.scrollBy(0, bottom - screenHeight + 100)
    }

    /** Puts the edited summary text or key points back into the detail held by the view model. */
    fun saveEditedContent() {
        // Nothing is saved before a detail has arrived.
        val detail = viewModel.detailLiveData.value ?: return
        if (detail.summaryType == -1) {
            // This is a new list holding the same RealtimeKeyPoint objects. Edits inside a key
            // point already reach the detail; added or removed rows reach it only through this
            // save.
            detail.keyPoints = ArrayList(keyPoints)
        } else {
            // A null text is saved as an empty summary.
            detail.summaryContent = binding.edContent.text?.toString() ?: ""
        }
    }
}

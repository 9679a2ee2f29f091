/*
 * Shows the task's transcript segments in a list, using the KeypointsViewModel shared with the
 * host activity. initView builds the adapter over the segments list and sets its selection
 * listener. initViewObservable then observes the task detail and state, wires the copy and edit
 * icons, and sets the adapter's text formatter. initViewObservable depends on the adapter that
 * initView creates. openEditActivity opens the edit screen at a given segment.
 */
package app.callbacks

import android.content.Intent

import androidx.fragment.app.activityViewModels
import androidx.room.f
import androidx.viewbinding.ViewBinding

import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentRealtimeDetailSourceBinding
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit.RealtimeSttDetailEditActivity
import com.melvovan.reccloud.ui.widgets.NoAutoScrollLayoutManager

import app.observers.ObserverAdapter
import app.observers.RealtimeSegmentAdapter

class RealtimeSourceFragment : BaseFragment<ViewBinding>() {
    /**
     * This is assigned in initView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: RealtimeSegmentAdapter
    
    // 原文列表
    val segments = ArrayList<RealtimeTextSegments>()
    
    // 译文列表
    val segments2 = ArrayList<RealtimeTextSegments>()

    /**
     * Scoped to the activity, so this fragment gets the same instance as the host, and a detail
     * loaded there reaches this list.
     */
    val viewModel: KeypointsViewModel by activityViewModels()

    override fun initBinding(): ViewBinding {
        return FragmentRealtimeDetailSourceBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // 初始化RecyclerView
        adapter = RealtimeSegmentAdapter(segments)
        
        (binding as FragmentRealtimeDetailSourceBinding).reResult.layoutManager = NoAutoScrollLayoutManager(requireActivity())
        (binding as FragmentRealtimeDetailSourceBinding).reResult.itemAnimator = null
        (binding as FragmentRealtimeDetailSourceBinding).reResult.adapter = adapter
        adapter.selectionListener = SegmentsConsumer(this, 1)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.detailLiveData.observe(this, ObserverAdapter(2, SegmentsConsumer(this, 0)))
        viewModel.stateLiveData.observe(this, ObserverAdapter(2, f(4)))

        // 复制
        (binding as FragmentRealtimeDetailSourceBinding).ivCopy.setOnClickListener(TranscriptClickListener(this, 0))

        // The formatter is set on the adapter created in initView, so initView must run first.
        adapter.textFormatter = ActionDispatcher(this, 1)

        // 打开编辑页面
        (binding as FragmentRealtimeDetailSourceBinding).ivEdit.setOnClickListener(TranscriptClickListener(this, 1))
    }

    /**
     * The edit screen receives index 0, the start time of the segment to focus, whether that text
     * is a translation, and textLength as the cursor offset.
     */
    fun openEditActivity(startTime: Long, isTranslation: Boolean, textLength: Int) {
        val intent = Intent(activity, RealtimeSttDetailEditActivity::class.java).apply {
            putExtra("index", 0)
            putExtra("focus_start_time", startTime)
            putExtra("focus_is_translate", isTranslation)
            putExtra("focus_cursor_offset", textLength)
        }
        startActivity(intent)
    }
}

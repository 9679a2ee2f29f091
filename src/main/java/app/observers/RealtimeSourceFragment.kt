/*
 * Lists the source-language segments of a realtime transcription in a RecyclerView. initView
 * builds the adapter over the segments list and adds a scroll listener. initViewObservable
 * attaches an observer to the shared view model's message LiveData. onDestroyView removes that
 * observer and any pending hide task from the main-thread handler.
 */
package app.observers

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.download.EditRunnable
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentRealtimeSourceBinding
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments

/**
 * A simple [Fragment] subclass.
 */
class RealtimeSourceFragment :
    BaseFragment<FragmentRealtimeSourceBinding>() {


    val sttViewModel: RealTimeSttViewModel by activityViewModels()
    lateinit var adapter: RealtimeSegmentAdapter
    /**
     * This same list object is handed to the adapter in initView.
     */
    val segments = ArrayList<RealtimeTextSegments>()

    /** Index offset of the current recording run: payload indexes restart at 0 on each run. */
    var lastScrollY = 0
    /** Offset index (payload index + lastScrollY) of the last payload, i.e. of the last segment. */
    var scrollY = 0
    var scrolling = false
    var lastScrollTime = 0L

    /**
     * Main-looper handler that runs hideRunnable; its pending callback is cleared in
     * onDestroyView.
     */
    val handler = Handler(Looper.getMainLooper())
    val hideRunnable = EditRunnable(this, 15)
    val segmentsObserver = LiveDataObserverDispatcher(this, 1)

    override fun initBinding(): FragmentRealtimeSourceBinding {
        return FragmentRealtimeSourceBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        adapter = RealtimeSegmentAdapter(segments)
        binding.reResult.layoutManager = LinearLayoutManager(requireActivity())
        // With no item animator, rows change in place without animation.
        binding.reResult.itemAnimator = null
        binding.reResult.adapter = adapter
        binding.reResult.addOnScrollListener(ScrollStateListener(this))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Not bound to the lifecycle, so the observer is removed explicitly in onDestroyView.
        sttViewModel.messageLiveData.observeForever(segmentsObserver)
    }

    override fun onDestroyView() {
        sttViewModel.messageLiveData.removeObserver(segmentsObserver)
        handler.removeCallbacks(hideRunnable)
        super.onDestroyView()
    }

}

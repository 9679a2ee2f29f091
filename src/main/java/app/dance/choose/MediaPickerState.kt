package app.dance.choose

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.MediaListAdapter
import app.common.VideoFileScanner
import com.melvovan.reccloud.bean.LocalFileBean
import app.filepicker.FileSelectionHandler
import app.filepicker.ReplicaLimitAction
import ralmevex.ActionDispatcher2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.R.id as IdRes
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentVideoLibBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaPickerState : BaseFragment<ViewBinding>() {
    lateinit var videoLibAdapter: MediaListAdapter
    lateinit var emptyView: View

    private var loadingDialog: FileSelectionHandler? = null
    var videos: ArrayList<LocalFileBean> = ArrayList()

    private var isMultiple = true
    private var max = Int.MAX_VALUE

    private var confirmDialog: ReplicaLimitAction? = null
    private var tipDialog: FileSelectionHandler? = null
    private var loadJob: Job? = null

    /** Shows the host activity's loading dialog while the local videos are scanned. */
    fun showLoadingDialog() {
        (activity as? com.melvovan.reccloud.base.BaseActivity<*>)?.showBaseLoadingDialog()
    }

    /** Hides the host activity's loading dialog. */
    fun hideLoadingDialog() {
        (activity as? com.melvovan.reccloud.base.BaseActivity<*>)?.hideBaseLoadingDialog()
    }

    override fun initBinding(): ViewBinding {
        return FragmentVideoLibBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        videos = VideoFileScanner.videoFiles
    }

    override fun initView() {
        super.initView()
        val view = layoutInflater.inflate(R.layout.space_photo_empty, null)
        emptyView = view
        view.findViewById<TextView>(IdRes.tv_tips).text =
            requireActivity().getString(R.string.space_video_no_file)
        (binding as FragmentVideoLibBinding).reVideos.layoutManager = GridLayoutManager(activity, 3)
        videoLibAdapter = MediaListAdapter(
            videos,
            FileSelectCallback(this, 0)
        ).apply {
            selectMode = isMultiple
            maxSelection = max
            fileFilter = ActionDispatcher2(this@MediaPickerState, 28)
            pendingCallback = FileSelectCallback(this@MediaPickerState, 1)
        }
        (binding as FragmentVideoLibBinding).reVideos.adapter = videoLibAdapter
        videoLibAdapter.setEmptyView(emptyView)
    }


    override fun onResume() {
        super.onResume()

        // onResume can run before initView has built the adapter; leaving early avoids touching an
        // uninitialized lateinit.
        if (!::videoLibAdapter.isInitialized) return

        // A scan still in flight is left alone, so repeated resumes never start a second
        // concurrent query.
        val activeJob = loadJob
        if (activeJob != null && activeJob.isActive) {
            return
        }

        // Taken on the main thread before the switch to IO, so the background query never calls
        // requireContext.
        val safeContext2 = requireContext().applicationContext
        // Captured once so the dialog is hidden only when this same call showed it.
        val isEmpty = videos.isEmpty()

        val binding: FragmentVideoLibBinding =
            binding as FragmentVideoLibBinding
        // With nothing to show yet, the grid stays hidden and the loading dialog covers it.
        binding.reVideos.isVisible = !isEmpty

        if (isEmpty) {
            showLoadingDialog()
        }
        // Tied to the view lifecycle, so the job is cancelled when the view is destroyed.
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val result =
                withContext(Dispatchers.IO) {
                    // A failing scan becomes a Result and is logged below instead of crashing the
                    // coroutine.
                    runCatching { VideoFileScanner.queryVideos(safeContext2) }
                }
            result
                .onSuccess { incoming ->
                    val target = VideoFileScanner.videoFiles
                    // The shared list is refilled in place rather than replaced, so every holder
                    // of VideoFileScanner.videoFiles sees the new items.
                    target.clear()
                    target.addAll(incoming)
                    videos = target
                    videoLibAdapter.notifyDataSetChanged()
                }
                .onFailure { throwable ->
                    Log.e(TAG, "Failed to load local photos", throwable)
                }

            if (isEmpty) {
                hideLoadingDialog()
            }

            val binding: FragmentVideoLibBinding =
                this@MediaPickerState.binding as FragmentVideoLibBinding
            // The grid is shown again after both success and failure.
            binding.reVideos.isVisible = true
        }
    }
}

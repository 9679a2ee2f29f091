/*
 * Shows the device's local videos in a three-column grid and lets the user pick one file or
 * several, up to a limit. The list is the shared VideoFileScanner.videoFiles list. initView hands
 * it to a MediaListAdapter together with the selection mode and limit. Each onResume then rescans
 * on the IO dispatcher, refills that same list and redraws the adapter. The host must set the
 * mode, limit and callbacks, under either set of property names, before the view is built, because
 * initView copies them into the adapter only once.
 */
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

    /**
     * Defaults are multi-select on and a limit of Int.MAX_VALUE, kept until the host changes them.
     */
    private var isMultiple = true
    private var max = Int.MAX_VALUE

    /** Multi-select mode; set by the host dialog before the list is built. */
    var multiSelect: Boolean
        get() = isMultiple
        set(value) { isMultiple = value }

    /** Most files that may be picked at once; set before the list is built. */
    var maxCount: Int
        get() = max
        set(value) { max = value }

    /** Receives the file tapped in single-select mode. */
    var onFileSelected: ((LocalFileBean) -> Unit)? = null

    /** Receives the current selection whenever it changes in multi-select mode. */
    var onFilesSelected: ((List<LocalFileBean>) -> Unit)? = null

    /** Run when the user starts picking (before the first file is chosen). */
    var startSelectCallback: (() -> Unit)? = null

    /** The host dialog's names for the three callbacks above. */
    var imageUpdateCallback: (() -> Unit)?
        get() = startSelectCallback
        set(value) { startSelectCallback = value }
    var batchDeleteCallback: ((LocalFileBean) -> Unit)?
        get() = onFileSelected
        set(value) { onFileSelected = value }
    var batchDeleteResultListener: ((List<LocalFileBean>) -> Unit)?
        get() = onFilesSelected
        set(value) { onFilesSelected = value }

    private var confirmDialog: ReplicaLimitAction? = null
    private var tipDialog: FileSelectionHandler? = null
    /**
     * Holds the running scan, if any, so a resume does not start a second scan while one is still
     * active.
     */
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
        // Points videos at the scanner's shared list, which may still hold the results of an
        // earlier scan.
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
            // The mode and limit are copied here only once; setting multiSelect or maxCount later
            // changes only the private fields, not the adapter.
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

        // There is nothing to refresh until initView has created the adapter, which the scan
        // result below needs.
        if (!::videoLibAdapter.isInitialized) return

        val activeJob = loadJob
        // An active scan is left to finish; a completed or cancelled job lets the next resume
        // rescan.
        if (activeJob != null && activeJob.isActive) {
            return
        }

        // Captured on the main thread, so the IO block never needs requireContext(), which throws
        // once the fragment is detached.
        val safeContext2 = requireContext().applicationContext
        // Captured once so the dialog is hidden only if it was shown. For example, a first open
        // with no cached videos hides the grid and shows the dialog. A later resume with 12 cached
        // videos shows no dialog and keeps the grid visible.
        val isEmpty = videos.isEmpty()

        val binding: FragmentVideoLibBinding =
            binding as FragmentVideoLibBinding
        binding.reVideos.isVisible = !isEmpty

        if (isEmpty) {
            showLoadingDialog()
        }
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            val result =
                withContext(Dispatchers.IO) {
                    // Any exception from the scan becomes a failed Result instead of escaping the
                    // coroutine.
                    runCatching { VideoFileScanner.queryVideos(safeContext2) }
                }
            result
                .onSuccess { incoming ->
                    val target = VideoFileScanner.videoFiles
                    // The list is refilled in place: the object that videos and the scanner share
                    // stays the same, and only its contents change.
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
            // The grid is shown again after success and failure alike.
            binding.reVideos.isVisible = true
        }
    }
}

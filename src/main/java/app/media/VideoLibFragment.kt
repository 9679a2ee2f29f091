package app.media

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.LocalVideoAdapter
import app.callback4.ClientHolder
import app.util.FileSaver
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.FragmentVideoLibBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Grid of local video files with three columns, which reports clicks and selection through the
 * callbacks.
 */
class VideoLibFragment : BaseFragment<FragmentVideoLibBinding>() {

    private val videoList = arrayListOf<LocalFileBean>()
    private lateinit var videoAdapter: LocalVideoAdapter
    private lateinit var emptyView: View
    var singleChoice: Boolean = true
    /** Told (clicked file, whether it is selected); the import dialogs open their preview from it. */
    var itemClickCallback: ((LocalFileBean, Boolean) -> Unit)? = null
    /** Told (file, new checked state) when a row's selection changes. */
    var selectChangeCallback: ((LocalFileBean, Boolean) -> Unit)? = null

    override fun initBinding(): FragmentVideoLibBinding =
        FragmentVideoLibBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // The query runs on the IO dispatcher and the adapter is notified back on the main thread.
        // initView must already have created videoAdapter by the time this code resumes.
        lifecycleScope.launch {
            val files = withContext(Dispatchers.IO) {
                FileSaver.queryLocalMedia(requireContext(), null, true)
            }
            videoList.addAll(files)
            videoAdapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        super.initView()
        emptyView = layoutInflater.inflate(R.layout.space_item_file_empty, null)
        emptyView.findViewById<TextView>(R.id.tv_tips).text = requireActivity().getString(R.string.space_video_no_file)
        binding.reVideos.layoutManager = GridLayoutManager(activity,3)
        // The adapter is built over the same videoList that initData fills, so adding to it
        // followed by notifyDataSetChanged is enough to show the results.
        // Position mode (one video at a time), as every import dialog wants (they set singleChoice
        // false); the holder only matters to the path-keyed multi-choice mode.
        @Suppress("UNCHECKED_CAST")
        videoAdapter = LocalVideoAdapter(videoList as ArrayList<Any>, ClientHolder(this, 10))
        videoAdapter.onSelectChanged = { position, selected ->
            selectChangeCallback?.invoke(videoList[position], selected)
        }
        binding.reVideos.adapter = videoAdapter
        videoAdapter.setEmptyView(emptyView)
    }

    override fun initViewObservable() {
        super.initViewObservable()

        videoAdapter.setOnItemClickListener { _, _, position ->
            itemClickCallback?.invoke(videoList[position], videoAdapter.selectedPositions.contains(position))
        }
    }

    // 获取选中的视频
    fun getSelectedVideos(): List<LocalFileBean> {
        val list = arrayListOf<LocalFileBean>()
        // The selected items are positions, which are mapped back into videoList; this relies on
        // the adapter data being that same list.
        videoAdapter.selectedPositions.forEach {
            list.add(videoList[it as Int])
        }
        return list
    }

    // 更新选中视频状态
    fun setVideoSelected(item: LocalFileBean, selected: Boolean) {
        // If item is not in the list, index is -1, and that -1 is still added to or removed from
        // the selection.
        val index = videoAdapter.data.indexOf(item)
        val selectedVideos = videoAdapter.selectedPositions
        if (selected) {
            // In the adapter's position (single) mode any earlier selection is cleared first, so
            // only one video stays selected.
            if (!videoAdapter.isMultiSelect) selectedVideos.clear()
            selectedVideos.add(index)
        } else {
            selectedVideos.remove(index)
        }
        videoAdapter.notifyDataSetChanged()
    }
}

package app.media

import android.os.Bundle
import app.common.AdapterOptions
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MixedItemAdapter
import app.dialog2.DownloadFailDialog
import app.filemanager.FileManager
import app.font.AttendCallback
import callbacks.ListCallback
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.MediaListResponse
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentRecCloudMediaLibBinding

/**
 * Fragment listing the AI file list from FileManager in a paged RecyclerView, showing a loading
 * dialog only on the first request.
 */
class MediaLibFragment:BaseFragment<FragmentRecCloudMediaLibBinding>() {
    /**
     * 文件列表
     */
    private val fileList = ArrayList<Any>()
    private val loadAnimation = AdapterOptions(0)
    var onItemClickListener: ((String, String) -> Unit)? = null
    private lateinit var fileAdapter: MixedItemAdapter

    /** The list's adapter (FileBean rows; selection holds the checked positions). */
    val recCloudFileAdapter: MixedItemAdapter
        get() = fileAdapter
    private lateinit var emptyView: View
    /**
     * Paging state for fetchAiFileList; initView resets it to page 1 with 10 items before the
     * first load.
     */
    private var page = 1
    private var pageSize = 10
    var loadMoreEnabled = true

    /** Whether more pages load when the list is scrolled to its end (same as [loadMoreEnabled]). */
    @set:JvmName("setIsLoadMore") var isLoadMore: Boolean
        get() = loadMoreEnabled
        set(value) {
            loadMoreEnabled = value
        }

    fun setLoadMore(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    /** Told (file, checked) when a file is picked in the list; set by the import dialogs. */
    @set:JvmName("assignLoadCallback") var loadCallback: ((Any?, Any?) -> Any?)? = null

    fun setLoadCallback(callback: (Any?, Any?) -> Any?) {
        loadCallback = callback
    }
    private var isFirstLoad = true;
    override fun initBinding(): FragmentRecCloudMediaLibBinding {
        return FragmentRecCloudMediaLibBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // Row clicks reach ClickDispatchListener, which reads this fragment from the AttendCallback
        // and calls onItemClickListener with the file's id and title.
        fileAdapter = MixedItemAdapter(fileList, AttendCallback(this, 0))
        if (onItemClickListener == null) {
            // Without a host listener a picked file is reported to loadCallback as checked.
            onItemClickListener = { fileId, _ ->
                fileList.firstOrNull { (it as? FileBean)?.uniqid == fileId }?.let { loadCallback?.invoke(it, true) }
            }
        }
        emptyView = layoutInflater.inflate(R.layout.item_video_empty, null)
        emptyView.findViewById<TextView>(R.id.tv_empty).text = getString(R.string.space_no_file)
        fileAdapter.setEmptyView(emptyView)
        binding.reMedia.layoutManager = LinearLayoutManager(context)
        binding.reMedia.adapter = fileAdapter
        fileAdapter.setOnLoadMoreListener(
            { page++; loadFiles() },
            binding.reMedia
        )
        // autoPlay takes loadMoreEnabled, which starts as true and is never changed here.
        fileAdapter.autoPlay = loadMoreEnabled
        fileAdapter.adapterOptions = loadAnimation
        // Pull to refresh reloads page 1 and load more advances page before calling loadFiles;
        // pageSize is not changed between calls.
        binding.chatSwipeRefreshLayout.setOnRefreshListener { page = 1; loadFiles() }
        page = 1
        pageSize = 10
        loadFiles();
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }
    private fun loadFiles(){
        val params = Bundle()
        params.putString("tips", getString(R.string.key_loading))
        // A new dialog is built on every call, but it is shown only while isFirstLoad is set;
        // later calls still dismiss their unshown dialog from the callbacks.
        val dialog = DownloadFailDialog()
        dialog.arguments = params
        // 只在首次加载时显示加载提示
        if(isFirstLoad){
            dialog.show(childFragmentManager,"toastFragmentDialog")
            isFirstLoad = false
        }
        FileManager.fetchAiFileList(page, pageSize, "", object : ListCallback {
            override fun onMediaListLoaded(response: MediaListResponse) {
                // The dialog is dismissed on both success and error, so the first-load tip never
                // stays on screen after the request ends. Page 1 replaces the shown list; later pages append.
                if (dialog.isAdded) dialog.dismiss()
                if (page == 1) fileList.clear()
                fileList.addAll(response.mediaList)
                fileAdapter.notifyDataSetChanged()
                binding.chatSwipeRefreshLayout.isRefreshing = false
                // Paging ends once total_count files are shown or a page comes back empty.
                if (fileList.size < response.total_count && response.mediaList.isNotEmpty()) {
                    fileAdapter.loadMoreComplete()
                } else {
                    fileAdapter.loadMoreEnd()
                }
            }

            /** fetchAiFileList reports pages through onMediaListLoaded only. */
            override fun onSuccess(list: List<FileBean>) {}

            override fun onFail(code: Int, message: String) {
                if (dialog.isAdded) dialog.dismiss()
                binding.chatSwipeRefreshLayout.isRefreshing = false
                if (page > 1) page--
                fileAdapter.loadMoreFail()
            }
        }, this)
    }
}

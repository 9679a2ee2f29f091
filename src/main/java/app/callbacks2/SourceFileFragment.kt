/*
 * Shows one list of the user's files, with search and paging, backed by videoList and a
 * FileAdapter. initViewObservable must run first. It builds the adapter with
 * SpaceListClickListener for clicks, load-more and refresh, requests page one at size 10, and
 * registers a download listener with RecDownloadManager, which onDestroy removes. loadData sends
 * the current searchText, page and pageSize to FileManager.fetchPlaylistVideos with a
 * MultiCallback bound to this fragment.
 */
package app.callbacks2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.FileAdapter
import app.common.LoginManager
import app.filemanager.FileManager
import app.history.IndexedItem
import app.request.RecDownloadManager
import app.upload.DispatchCallback
import account.MultiCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.FragmentSpaceAllBinding
import app.common.AdapterOptions

class SourceFileFragment : BaseFragment<FragmentSpaceAllBinding>() {

    var adapter: FileAdapter? = null
    var total: Long = 0
    val videoList = ArrayList<FileBean>()
    var page = 1
    var pageSize = 10
    private val orderField = "updated_at"
    var searchText = ""


    var presenter: DispatchCallback? = null
    lateinit var emptyView: View
    /**
     * One listener object is kept so that the instance added in initViewObservable is the same one
     * removed in onDestroy.
     */
    private val refreshCallback = IndexedItem(this, 8)


    override fun initBinding(): FragmentSpaceAllBinding {
        return FragmentSpaceAllBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // The adapter is created only while the fragment is attached; when it is not, adapter
        // stays null and the loadData call below returns without a request.
        if (isAdded) {
            adapter = FileAdapter(requireActivity(), videoList).apply {
                setOnLoadMoreListener(
                    SpaceListClickListener(this@SourceFileFragment),
                    binding.reVideoFunctions
                )
                setOnItemClickListener(SpaceListClickListener(this@SourceFileFragment))

                setOnItemChildClickListener(SpaceListClickListener(this@SourceFileFragment))

                adapterOptions = AdapterOptions(0)
            }
            binding.reVideoFunctions.layoutManager = LinearLayoutManager(context)
            binding.reVideoFunctions.adapter = adapter

            // With no item animator, row updates redraw in place without change animations.
            binding.reVideoFunctions.itemAnimator = null

            // Inflated without a parent; the adapter shows it whenever the list has no rows.
            emptyView = layoutInflater.inflate(R.layout.item_video_empty, null)
            emptyView.findViewById<TextView>(R.id.tv_empty).text =
                getString(R.string.space_no_file)
            adapter!!.setEmptyView(emptyView)
        }
        binding.chatSwipeRefreshLayout.setOnRefreshListener(SpaceListClickListener(this))

        // The spinner is turned on before the first load request is sent.
        binding.chatSwipeRefreshLayout.setRefreshing(true)
        binding.chatSwipeRefreshLayout.setColorSchemeResources(R.color.white, R.color.white, R.color.white)
        binding.chatSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireActivity(), R.color.black_mine))

        page = 1
        pageSize = 10
        loadData()

        RecDownloadManager.serviceBinder
        RecDownloadManager.addSpaceListener(refreshCallback)
    }


    fun loadData() {
        // No request is sent when the fragment has no activity, is not added or is detached, or
        // when no user is logged in; page and pageSize keep their values.
        if (activity == null || !isAdded || isDetached) {
            return
        }
        if (!LoginManager.isLoggedIn() || activity == null) {
            return
        }

        val callback = MultiCallback(
            this, 27
        )
        FileManager.fetchPlaylistVideos(
            1,
            searchText,
            orderField,
            page,
            pageSize,
            callback,
            this
        )
    }

    /**
     * Reloads from page one with the current pageSize.
     */
    fun search(searchText: String) {
        this.searchText = searchText
        page = 1
        loadData()

        // This check runs before clearSelection, so it sees the selection that was active when the
        // search started.
        if (adapter?.selectedItems != null && adapter?.selectedItems?.isNotEmpty() == true) {
            if (presenter != null) {
                val spaceFragment = presenter!!.target as SpaceFragment
                SpaceFragment.dismissMultiDialogIfEmpty(spaceFragment)
            }
        }
        adapter?.clearSelection()
    }

    override fun onDestroy() {
        super.onDestroy()

        RecDownloadManager.serviceBinder
        RecDownloadManager.removeSpaceListener(refreshCallback)
    }

}

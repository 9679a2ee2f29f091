/*
 * Shows a paged, searchable list of type 0 files from FileManager.fetchPlaylistVideos, sorted by
 * updated_at, with FileListListener handling refresh, load-more and clicks. initView connects
 * choiceDialog to an ActionHandler and styles the swipe-refresh spinner, starting it spinning.
 * initViewObservable then creates the adapter, loads the first page and registers eventListener
 * with RecDownloadManager; onDestroy unregisters it. search and the listener move pageNo, pageSize
 * and keyword and call loadData, which does nothing while the fragment is detached or no one is
 * logged in.
 */
package app.callbacks2

import android.content.Context
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.FileAdapter
import app.aidialog.ActionHandler
import app.common.LoginManager
import dialog.SpaceChoiceDialog
import app.filemanager.FileManager
import app.callbacks2.MultiCallback
import app.history.IndexedItem
import app.request.RecDownloadManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.FragmentSpaceAllBinding
import app.common.AdapterOptions

class PolishListFragment : BaseFragment<ViewBinding>() {

    lateinit var emptyView: View

    /**
     * Declared val, so the adapter built over it in initViewObservable and the listeners that
     * index it always share this one list object.
     */
    val items: ArrayList<FileBean> = ArrayList()

    var adapter: FileAdapter? = null

    /**
     * The 1-based page that loadData requests.
     */
    var pageNo = 1
    /**
     * 10 unless a refresh or load-more changes it; search and initViewObservable put it back to
     * 10.
     */
    var pageSize = 10
    val sortField = "updated_at"
    var keyword = ""

    /**
     * Created with the fragment; its choice callback is set only once, in initView.
     */
    val choiceDialog = SpaceChoiceDialog()

    /**
     * Added to RecDownloadManager in initViewObservable and removed in onDestroy; the two calls
     * must stay paired.
     */
    val eventListener = IndexedItem(this, 5)

    override fun initBinding(): ViewBinding {
        return FragmentSpaceAllBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // initView sets the spinner to refreshing before initViewObservable issues the first
        // request, so the first load shows progress.
        choiceDialog.setDialogChoiceCallback(ActionHandler(this, 7))
        (binding as FragmentSpaceAllBinding).chatSwipeRefreshLayout.isRefreshing = true
        (binding as FragmentSpaceAllBinding).chatSwipeRefreshLayout.setColorSchemeResources(
            R.color.white,
            R.color.white,
            R.color.white
        )
        (binding as FragmentSpaceAllBinding).chatSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.black_mine
            )
        )


    }

    override fun initViewObservable() {
        super.initViewObservable()

        // Built only while attached; if skipped, adapter stays null and the safe calls on it in
        // search do nothing.
        if (isAdded) {
            adapter = FileAdapter(requireActivity(), items)
            // Each registration gets its own FileListListener, all pointing at this fragment.
            adapter?.setOnLoadMoreListener(FileListListener(this), (binding as FragmentSpaceAllBinding).reVideoFunctions)
            adapter?.setOnItemClickListener(FileListListener(this))
            adapter?.setOnItemChildClickListener(FileListListener(this))
            adapter?.adapterOptions = AdapterOptions(0)
            (binding as FragmentSpaceAllBinding).reVideoFunctions.setLayoutManager(LinearLayoutManager(context))
            (binding as FragmentSpaceAllBinding).reVideoFunctions.setAdapter(adapter)
            (binding as FragmentSpaceAllBinding).reVideoFunctions.setItemAnimator(null)
            // Inflated without a parent and given the no-file text before the adapter uses it as
            // the view for an empty list.
            emptyView = layoutInflater.inflate(R.layout.item_video_empty, null)
            val emptyText: TextView = emptyView.findViewById(R.id.tv_empty)
            emptyText.text = getString(R.string.space_no_file)
            adapter!!.setEmptyView(emptyView)
        }

        (binding as FragmentSpaceAllBinding).chatSwipeRefreshLayout.setOnRefreshListener(FileListListener(this))
        Log.d(TAG, "initViewObservable: loadNewData")
        // Paging is reset so that the first request is always page 1 of 10, even if an earlier
        // view of this fragment changed it.
        pageNo = 1
        pageSize = 10
        loadData()

        RecDownloadManager.addSpaceListener(eventListener)
    }

    fun loadData() {
        // Returns without a request or any state change when the fragment has no activity, is not
        // added, is detached, or no user is logged in.
        if (activity == null || !isAdded || isDetached) {
            return
        }
        if (!LoginManager.isLoggedIn()) {
            return
        }
        if (activity == null) {
            return
        }
        // Asks for type 0 files; TtsBgVolumeSeekListener, built on this fragment, receives the
        // result.
        FileManager.fetchPlaylistVideos(
            0,
            keyword,
            sortField,
            pageNo,
            pageSize,
            TtsBgVolumeSeekListener(this@PolishListFragment),
            this@PolishListFragment
        )
    }

    fun search(searchText: String) {
        keyword = searchText

        // Each search starts over from the first page of 10 with the new keyword.
        pageNo = 1
        pageSize = 10
        loadData()
        // The selection is checked before clearSelection, so the multi-select dialog is only dealt
        // with when a selection existed.
        if (adapter?.selectedItems?.isNotEmpty() == true) {
            controller?.let {
                SpaceFragment.dismissMultiDialogIfEmpty(it.target as SpaceFragment)
            }
        }
        adapter?.clearSelection()
    }

    var lastRefreshTime: Long = 0


    /**
     * Assigned from outside; its target is cast to SpaceFragment on use, so it must point at one.
     */
    var controller: MultiCallback? = null


    override fun onDestroy() {
        super.onDestroy()
        RecDownloadManager.removeSpaceListener(eventListener)
    }

}

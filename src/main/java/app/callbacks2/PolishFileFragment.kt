/*
 * Lists the signed-in user's files of type 2. They are fetched a page at a time from
 * FileManager.fetchPlaylistVideos, using the current keyword and updated_at as the sort field.
 * initViewObservable builds the FileAdapter over items, sends refresh, load-more, row and child
 * clicks to SpaceItemListener, starts the first load and registers eventListener with
 * RecDownloadManager; onDestroy removes it again. SpaceItemListener and search change pageNo,
 * pageSize and keyword and then call loadData, so these fields are the state they share. Actions
 * on the enclosing screen go through controller, whose target is cast to SpaceFragment.
 */
package app.callbacks2

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.FileAdapter
import app.upload.DispatchCallback
import app.common.LoginManager
import app.filemanager.FileManager
import account.MultiCallback
import app.history.IndexedItem
import app.request.RecDownloadManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.FragmentSpaceAllBinding
import app.common.AdapterOptions

class PolishFileFragment : BaseFragment<ViewBinding>() {

    lateinit var emptyView: View

    /**
     * The adapter is built over this list, and SpaceItemListener reads rows from it by adapter
     * position, so both must see the same rows in the same order.
     */
    val items: ArrayList<FileBean> = ArrayList()

    var adapter: FileAdapter? = null

    /**
     * The 1-based page that loadData requests; onLoadMore derives it from items.size and pageSize.
     */
    var pageNo = 1
    /**
     * Normally 10; a refresh with more than 10 rows loaded sets it to the row count, so that one
     * page reloads them all.
     */
    var pageSize = 10
    val sortField = "updated_at"
    var keyword = ""

    var lastRefreshTime: Long = 0

    /**
     * Added to RecDownloadManager in initViewObservable and removed in onDestroy, so the two calls
     * must stay paired.
     */
    val eventListener = IndexedItem(this, 6)

    override fun initBinding(): ViewBinding {
        return FragmentSpaceAllBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


    }

    override fun initViewObservable() {
        super.initViewObservable()

        // The adapter and empty view are built only while the fragment is attached; otherwise
        // adapter stays null and the null checks on it skip adapter work.
        if (isAdded) {
            adapter = FileAdapter(requireActivity(), items)
            adapter?.setOnLoadMoreListener(SpaceItemListener(this@PolishFileFragment), (binding as FragmentSpaceAllBinding).reVideoFunctions)
            adapter?.setOnItemClickListener(SpaceItemListener(this@PolishFileFragment))
            adapter?.setOnItemChildClickListener(SpaceItemListener(this@PolishFileFragment))
            adapter?.adapterOptions = AdapterOptions(0)
            (binding as FragmentSpaceAllBinding).reVideoFunctions.setLayoutManager(LinearLayoutManager(context))
            (binding as FragmentSpaceAllBinding).reVideoFunctions.setAdapter(adapter)
            (binding as FragmentSpaceAllBinding).reVideoFunctions.setItemAnimator(null)
            // Inflated with no parent and given its text before the adapter takes it as the view
            // shown when items is empty.
            emptyView = layoutInflater.inflate(R.layout.item_video_empty, null)
            val emptyText: TextView = emptyView.findViewById(R.id.tv_empty)
            emptyText.text = getString(R.string.space_no_file)
            adapter!!.setEmptyView(emptyView)
        }

        (binding as FragmentSpaceAllBinding).chatSwipeRefreshLayout.setOnRefreshListener(SpaceItemListener(this@PolishFileFragment))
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
        // The spinner was switched on above, and loading always begins at page 1 with size 10,
        // whatever values an earlier view left.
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
        // 2 is the type this fragment asks for; the result goes to a MultiCallback built on this
        // fragment, and the fragment itself is passed too.
        FileManager.fetchPlaylistVideos(
            2,
            keyword,
            sortField,
            pageNo,
            pageSize,
            MultiCallback(this@PolishFileFragment, 25),
            this@PolishFileFragment
        )
    }

    fun search(searchText: String) {
        keyword = searchText

        // A new search starts again from the first page.
        pageNo = 1
        loadData()
        // The selection is checked before clearSelection, so the multi-select dialog is only dealt
        // with when something was selected.
        if (adapter?.selectedItems?.isNotEmpty() == true) {
            controller?.let {
                SpaceFragment.dismissMultiDialogIfEmpty(it.target as SpaceFragment)
            }
        }
        adapter?.clearSelection()
    }


    /**
     * Set from outside; its target is cast to SpaceFragment wherever it is used, so it must point
     * at one.
     */
    var controller: DispatchCallback? = null

    override fun onDestroy() {
        super.onDestroy()
        RecDownloadManager.removeSpaceListener(eventListener)
    }

}

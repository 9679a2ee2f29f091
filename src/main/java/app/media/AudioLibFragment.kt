/*
 * Lists local media files in a RecyclerView and tracks which rows are selected. initData loads the
 * files on the IO dispatcher and appends them to audioFiles, which is the same list the adapter
 * from initView wraps, and then refreshes the adapter. While the list has no rows, an empty-state
 * view with an audio-specific tip shows instead. The adapter's selection holds row positions:
 * getSelectedFiles maps them back to files and setItemSelected edits them. multiSelect is copied
 * into the adapter's autoPlay flag and decides whether a new selection replaces the old one.
 */
package app.media

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.MixedItemAdapter
import app.download.DelegatingListener as ItemClickListener
import app.dispatch2.MultiTypeHandler
import app.util.FileSaver
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.FragmentAudioLibBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AudioLibFragment : BaseFragment<ViewBinding>() {
    lateinit var audioLibAdapter: MixedItemAdapter
    lateinit var emptyView: View
    var onItemSelected:((Int,LocalFileBean)->Unit)? = null
    var onItemDeselected:((Int,LocalFileBean)->Unit)? = null
    /** Told (tapped file, whether it is selected) on a row tap; the import dialogs preview it. */
    var itemClickCallback: ((LocalFileBean, Boolean) -> Unit)? = null
    /**
     * Backing list shared with the adapter; rows appear only after the list changes and the
     * adapter is notified.
     */
    val audioFiles = ArrayList<LocalFileBean>()
    /**
     * Read once in initView, so changing it afterwards does not reach the adapter.
     */
    var multiSelect: Boolean = true

    override fun initBinding(): ViewBinding {
        return FragmentAudioLibBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            val files = withContext(Dispatchers.IO){
                FileSaver.queryLocalMedia(requireContext(), null, false)
            }
            // Runs back on the main thread after withContext returns, so the list and adapter are
            // touched on the UI thread.
            audioFiles.addAll(files)
            audioLibAdapter.notifyDataSetChanged()
        }
    }

    override fun initView() {
        super.initView()
        (binding as FragmentAudioLibBinding).reAudios.layoutManager = LinearLayoutManager(context)
        // The cast keeps the same list instance, so later addAll calls on audioFiles show up in
        // the adapter.
        audioLibAdapter = MixedItemAdapter(audioFiles as ArrayList<Any>, MultiTypeHandler(this,4))
        audioLibAdapter.autoPlay = multiSelect
        (binding as FragmentAudioLibBinding).reAudios.adapter = audioLibAdapter
        emptyView = layoutInflater.inflate(R.layout.space_item_file_empty,null)
        emptyView.findViewById<TextView>(R.id.tv_tips).text = requireActivity().getString(R.string.space_audio_no_file)
        audioLibAdapter.setEmptyView(emptyView)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        audioLibAdapter.setOnItemClickListener(ItemClickListener(this,13))
    }

    fun getSelectedFiles(): List<LocalFileBean> {
        val selectedFiles = ArrayList<LocalFileBean>()
        val selection: java.util.ArrayList<*> = audioLibAdapter.selection as java.util.ArrayList<*>
        for (s in selection) {
            // Each selection entry is a row position, and the adapter was built over audioFiles,
            // so the position indexes audioFiles directly.
            selectedFiles.add(audioFiles[s as Int])
        }
        return selectedFiles
    }

    fun setItemSelected(item:LocalFileBean, selected: Boolean){
        val index = audioLibAdapter.data.indexOf(item)
        val selection: java.util.ArrayList<Int> = audioLibAdapter.selection as java.util.ArrayList<Int>
        if(selected){
            // When autoPlay is false, only one row can be selected: the previous pick is cleared,
            // so selecting row 3 after row 1 leaves only 3.
            if (!audioLibAdapter.autoPlay) {
                selection.clear()
            }
            selection.add(index)
        } else {
            // On a list of Int, this removes the stored position value, not the entry at that
            // slot.
            selection.remove(index)
        }
        // Full refresh so every row redraws its selected state.
        audioLibAdapter.notifyDataSetChanged()
    }

}

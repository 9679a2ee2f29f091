/*
 * Lists the local media files that FileSaver.queryLocalMedia returns when its last flag is false,
 * and shows them in a vertical RecyclerView through AudioChooseAdapter. When that list is empty,
 * the adapter shows a separately inflated view instead. The fragment's UploadViewModel comes from
 * the activity's store, so its uploadFiles LiveData is the same instance other fragments scoped to
 * that activity see. Changes to uploadFiles are handed to LiveDataObserverDispatcher with kind 3.
 */
package app.player

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.AudioChooseAdapter
import app.font.AttendCallback
import app.observers.LiveDataObserverDispatcher
import app.util.FileSaver
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.SpaceLocalVideoBinding

/**
 * Takes its view model from the activity's store, so it shares one UploadViewModel instance
 * with the activity and any sibling fragment scoped the same way.
 */
class ActivityBoundFragment : BaseFragment<ViewBinding>() {

    // Shared with the hosting activity
    private val viewModel: UploadViewModel by createViewModelLazy(
        UploadViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )

    /**
     * Public and lateinit, so reading it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapterAudio: AudioChooseAdapter
    private lateinit var emptyView: View
    private val audioList = arrayListOf<LocalFileBean>()

    override fun initBinding(): ViewBinding {
        return SpaceLocalVideoBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The list belongs to the fragment and outlives its view, so clearing it first keeps a
        // repeated initView from doubling the entries.
        audioList.clear()
        audioList.addAll(FileSaver.queryLocalMedia(requireContext(), null, false))
        // Inflated with a null root, so it gets no layout params from a parent until the adapter
        // attaches it.
        emptyView = layoutInflater.inflate(R.layout.space_item_file_empty, null)
        (binding as SpaceLocalVideoBinding).rvFile.layoutManager = LinearLayoutManager(context)
        adapterAudio = AudioChooseAdapter(
            audioList,
            AttendCallback(this, 10),
        )
        (binding as SpaceLocalVideoBinding).rvFile.adapter = adapterAudio
        // A view can have only one parent, so any earlier parent is dropped here before the
        // adapter adopts the view.
        emptyView.parent?.let { (it as ViewGroup).removeView(emptyView) }
        adapterAudio.setEmptyView(emptyView)
    }

    override fun initViewObservable() {
        // Tied to the view's lifecycle, so the observer is removed when the view is destroyed and
        // is not stacked again when the view is recreated.
        viewModel.uploadFiles.observe(viewLifecycleOwner, LiveDataObserverDispatcher(this, 3))
    }
}

/*
 * Shows the local media list that FileSaver.queryLocalMedia returns when its last flag is true, in
 * a three-column grid through LocalVideoAdapter. Item events go to a ClientHolder of kind 10. When
 * the list is empty, the adapter shows a separately inflated view whose tip text is replaced with
 * a string resource. The view model comes from the activity's store and is shared across fragments
 * scoped to that activity. Changes to its uploadFiles LiveData are handed to
 * LiveDataObserverDispatcher with kind 4.
 */
package app.player

import android.view.View
import android.widget.TextView
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.LocalVideoAdapter
import app.callback4.ClientHolder
import app.observers.LiveDataObserverDispatcher
import app.util.FileSaver
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.SpaceLocalVideoBinding

class SpaceAddLocalVideoFragment : BaseFragment<ViewBinding>() {

    /**
     * Public and lateinit, so any reader must wait until initView has assigned it.
     */
    lateinit var adapterVideo: LocalVideoAdapter
    private lateinit var emptyView: View
    private val videoList = arrayListOf<Any>()

    // Shared with the hosting activity
    private val viewModel: UploadViewModel by createViewModelLazy(
        UploadViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )

    override fun initBinding(): ViewBinding {
        return SpaceLocalVideoBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The list outlives the view, so clearing it keeps a repeated initView from adding the
        // same files twice.
        videoList.clear()
        videoList.addAll(FileSaver.queryLocalMedia(requireContext(), null, true))
        (binding as SpaceLocalVideoBinding).rvFile.layoutManager = GridLayoutManager(activity, 3)
        adapterVideo = LocalVideoAdapter(
            videoList,
            ClientHolder(fragment = this, kind = 10),
        )
        (binding as SpaceLocalVideoBinding).rvFile.adapter = adapterVideo

        // Inflated with a null root, so the view has no parent when the adapter takes it.
        emptyView = layoutInflater.inflate(R.layout.space_item_file_empty, null)
        // The tip text is set before the adapter receives the view.
        emptyView.findViewById<TextView>(R.id.tv_tips).text = requireActivity().getString(R.string.space_video_no_file)
        adapterVideo.setEmptyView(emptyView)
    }

    override fun initViewObservable() {
        // The base class's observers are registered before this fragment adds its own.
        super.initViewObservable()
        // Bound to the view's lifecycle, so the observer goes away with the view and is not
        // duplicated when the view is recreated.
        viewModel.uploadFiles.observe(viewLifecycleOwner, LiveDataObserverDispatcher(this, 4))
    }
}

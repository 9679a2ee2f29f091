/*
 * Bottom-sheet dialog that lets the user pick video or audio files, preview one, and pass the
 * chosen set back through onConfirm. A three-page pager holds the video list, the audio list and
 * the player, and separate listener, observer and page-callback classes take this dialog and drive
 * its views and fields directly. The selection lives in the activity-scoped UploadViewModel, and
 * its uploadFiles updates are copied into chosenFiles.
 */
package app.player

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import app.download.EditRunnable
import app.exportfile.TabFragmentStateAdapter
import app.subtitle.LambdaDispatcher
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.SpaceDialogAddFileBinding

class SpaceAddFileDialog : BaseBottomFragmentDialog<SpaceDialogAddFileBinding>() {
    var onConfirm: LambdaDispatcher? = null
    /**
     * 0 means video and 1 audio; it is also the pager index of the active list page.
     */
    var fileType = 0
    /**
     * Maps path to display name; the uploadFiles observer replaces it as a whole and never edits
     * it in place.
     */
    var chosenFiles = hashMapOf<String, String>()
    private lateinit var spaceAddLocalVideoFragment: SpaceAddLocalVideoFragment
    private lateinit var spaceAddLocalAudioFragment: ActivityBoundFragment
    lateinit var spaceAddFilePlayFragment: VideoPlayerFragment
    private val pageChangeListener = SpaceAddPageChangeCallback(this@SpaceAddFileDialog)
    val viewModel : UploadViewModel by activityViewModels()
    lateinit var adapter: TabFragmentStateAdapter

    override fun dismiss() {
        super.dismiss()
        // The view model is activity-scoped and outlives the dialog, so it is cleared here or the
        // next opening would start with the old selection.
        viewModel.reset()
    }

    override fun initBinding(): SpaceDialogAddFileBinding {
        return SpaceDialogAddFileBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Back presses and outside taps cannot close the dialog, so it closes only through its
        // buttons.
        isCancelable = false
        binding.tvAdd.isEnabled = false
        spaceAddLocalVideoFragment = SpaceAddLocalVideoFragment()
        spaceAddLocalAudioFragment = ActivityBoundFragment()
        spaceAddFilePlayFragment = VideoPlayerFragment()
        adapter = TabFragmentStateAdapter(requireActivity())
        // Insertion order fixes the page indexes (0 video, 1 audio, 2 player) that the listeners
        // and callbacks hard-code.
        adapter.addFragment(spaceAddLocalVideoFragment)
        adapter.addFragment(spaceAddLocalAudioFragment)
        adapter.addFragment(spaceAddFilePlayFragment)
        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through code.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        binding.viewPager.post(EditRunnable(this, 24))
    }

    override fun initViewObservable() {
        viewModel.uploadStatus.observe(viewLifecycleOwner, SpaceAddFileObserver(this, 0))
        viewModel.uploadFiles.observe(viewLifecycleOwner, SpaceAddFileObserver(this, 1))
        binding.tvVideo.setOnClickListener(SpaceAddClickListener(this, 0))
        binding.tvAudio.setOnClickListener(SpaceAddClickListener(this, 1))
        binding.tvFileUpload.setOnClickListener(SpaceAddClickListener(this, 2))
        binding.tvAdd.setOnClickListener(SpaceAddClickListener(this, 3))
        binding.tvClose.setOnClickListener(SpaceAddClickListener(this, 4))
        binding.tvBack.setOnClickListener(SpaceAddClickListener(this, 5))
    }

    fun showDialog(manager: FragmentManager, isAudio: Boolean) {
        fileType = if (isAudio) 1 else 0
        show(manager, "add")
    }
}

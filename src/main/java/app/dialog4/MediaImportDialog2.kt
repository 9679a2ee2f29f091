/*
 * A bottom-sheet dialog for picking one local video or audio file from two library fragments that
 * share the R.id.fl_media container, previewing it, and passing it to importCallback once network,
 * duration and size checks pass. selectedFile is the shared state. The library selection
 * callbacks, the preview's onSelectChanged and switchLibraryFragment all write it, and
 * updateButtons shows it on the upload and import buttons. An item click hides the current library
 * and adds a MediaPreviewFragment on top of it in player mode. hidePreview undoes that, or
 * dismisses the dialog when no preview is open. initViewObservable uses the library fragments that
 * initView creates.
 */
package app.dialog4

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.media.AudioLibFragment
import app.media.MediaPreviewFragment
import app.media.VideoLibFragment
import app.subtitle.KeyEventListener
import app.util.ToastUtils
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.DialogSpeechTextMediaImportBinding

class MediaImportDialog2() : BaseBottomFragmentDialog<DialogSpeechTextMediaImportBinding>(){
    // 0 means no limit
    private val maxDuration by lazy {
        // If arguments are null or lack the key, this is 0L, which turns the duration check off in
        // importSelectedFile.
        arguments?.getLong("maxDuration") ?: 0L
    }
    // 0 means no limit
    private val maxFileSize by lazy {
        arguments?.getLong("maxFileSize") ?: 0L
    }

    /**
     * Called with the chosen file just before dismiss, and only after every check in
     * importSelectedFile passes.
     */
    var importCallback: ((LocalFileBean) -> Unit)? = null
    private lateinit var videoLibFragment: VideoLibFragment
    private lateinit var audioLibFragment: AudioLibFragment
    /**
     * The library that is visible now; hidePreview shows it again and picks the header title from
     * its type.
     */
    private lateinit var currentFragment: BaseFragment<*>
    /**
     * The one file that import acts on; null disables tvImport and greys tvUpload.
     */
    private var selectedFile: LocalFileBean? = null
    private val libraryFragments = ArrayList<Fragment>()

    /**
     * Replaced on every item click; it is only read while previewShowing is true, and that flag is
     * set just before this is assigned.
     */
    private lateinit var previewFragment: MediaPreviewFragment

    /**
     * Decides whether back closes the preview or the whole dialog.
     */
    private var previewShowing = false

    override fun initBinding(): DialogSpeechTextMediaImportBinding {
        return DialogSpeechTextMediaImportBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.llText.visibility = View.INVISIBLE
        binding.tvImportText.text = getString(R.string.home_st_import)


        videoLibFragment = VideoLibFragment()
        videoLibFragment.singleChoice = false
        audioLibFragment = AudioLibFragment()
        audioLibFragment.multiSelect = false
        currentFragment = videoLibFragment
        libraryFragments.add(videoLibFragment)
        libraryFragments.add(audioLibFragment)
        // Video is the default tab; on this first call the fragment is not added yet, so it is
        // added to fl_media and selectedFile starts as null.
        switchLibraryFragment(videoLibFragment)
    }

    override fun initViewObservable() {
        dialog?.setOnKeyListener(KeyEventListener(this, 4))
        binding.tvCancle.setOnClickListener {
            dismiss()
        }
        // Both buttons run the same checks; tvUpload is only recoloured, never disabled, so it can
        // be clicked with nothing selected.
        binding.tvUpload.setOnClickListener {
            importSelectedFile()
        }
        binding.tvImport.setOnClickListener {
            importSelectedFile()
        }
        // Closes an open preview; with no preview open it dismisses the dialog.
        binding.ivBack.setOnClickListener {
            hidePreview()
        }

        // Switching tabs also restores selectedFile from that library's own selection, so a pick
        // from the other tab is not kept.
        binding.tvVideo.setOnClickListener {
            currentFragment = videoLibFragment
            switchLibraryFragment(videoLibFragment)
            binding.tvVideo.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_end))
            binding.tvAudio.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        binding.tvAudio.setOnClickListener {
            currentFragment = audioLibFragment
            switchLibraryFragment(audioLibFragment)
            binding.tvAudio.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_end))
            binding.tvVideo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        // The library is hidden, not removed, so its list and selection survive while the preview
        // is shown; bool is passed as isSelect so the preview opens with the item's current
        // selection state.
        videoLibFragment.itemClickCallback = { bean, bool ->
            previewShowing = true
            val mediaPath = bean.filePath
            val mediaType = bean.fileType
            previewFragment = MediaPreviewFragment().apply {
                arguments = Bundle().apply {
                    putString("mediaPath", mediaPath)
                    putInt("mediaType", mediaType)
                    putBoolean("isSelect", bool)

                }
                // Selection toggled inside the preview is written back to the library list and to
                // selectedFile, so the two stay in sync when the preview closes.
                onSelectChanged = {
                    videoLibFragment.setVideoSelected(bean, it)
                    selectedFile = if (it) bean else null
                    updateButtons()
                }
            }
            childFragmentManager.beginTransaction()
                .add(R.id.fl_media, previewFragment)
                .hide(currentFragment)
                .commitAllowingStateLoss()
            showPlayer()
        }

        // Only one file is tracked: selecting replaces selectedFile, and deselecting clears it.
        videoLibFragment.selectChangeCallback = { bean, bool ->
            selectedFile = if (bool) bean else null
            updateButtons()
        }
        audioLibFragment.onItemSelected = { _, bean ->
            selectedFile = bean
            updateButtons()
        }
        // Any deselection clears selectedFile, whichever item it concerns.
        audioLibFragment.onItemDeselected = { _, _ ->
            selectedFile = null
            updateButtons()
        }
        // Same preview flow as the video library, but selection is mirrored back through
        // setItemSelected.
        audioLibFragment.itemClickCallback = { bean, bool ->
            previewShowing = true
            val mediaPath = bean.filePath
            val mediaType = bean.fileType
            previewFragment = MediaPreviewFragment().apply {
                arguments = Bundle().apply {
                    putString("mediaPath", mediaPath)
                    putInt("mediaType", mediaType)
                    putBoolean("isSelect", bool)

                }
                onSelectChanged = {
                    audioLibFragment.setItemSelected(bean, it)
                    selectedFile = if (it) bean else null
                    updateButtons()
                }
            }
            childFragmentManager.beginTransaction()
                .add(R.id.fl_media, previewFragment)
                .hide(currentFragment)
                .commitAllowingStateLoss()
            showPlayer()
        }
    }

    fun hidePreview() {
        if (previewShowing) {
            previewShowing = false
            // Removing the preview and showing the hidden library in one transaction returns the
            // container to the list.
            childFragmentManager.beginTransaction()
                .remove(previewFragment)
                .show(currentFragment)
                .commitAllowingStateLoss()
            when (currentFragment) {
                is VideoLibFragment -> {
                    binding.tvTitle.text = getString(R.string.space_search_video)
                }

                is AudioLibFragment -> {
                    binding.tvTitle.text = getString(R.string.space_search_audio)
                }
            }


            // Undoes the visibility changes made by showPlayer.
            binding.tvImport.isVisible = true
            binding.llShowPlayer.isGone = true
            binding.rlUploadMain.isVisible = true
        } else {
            dismiss()
        }
    }

    private fun importSelectedFile() {
        // The network is checked first; offline, no file checks run and nothing is imported.
        if (!(NetWorkUtil.isConnectNet(requireContext()))) {
            ToastUtils.showStringResource(
                requireContext(),
                R.string.toast_network_erro,
                false
            )
        } else {

            // With nothing selected this does nothing and shows no message.
            selectedFile?.let {
                // Duration is cut to Int, and 0 counts as a broken file: it shows an error and
                // skips the size and time checks.
                if (it.duration.toInt() == 0) {
                    ToastUtils.showOnMainThread(
                        requireContext(),
                        getString(R.string.ts_file_erro),
                        false
                    )
                    return@let
                }
                var isVideo = true
                // A limit of 0 means the check passes; e.g. maxFileSize 100 and fileSize 150 make
                // isVideo false.
                if (maxFileSize != 0L) {
                    isVideo = selectedFile?.fileSize!! <= maxFileSize
                }
                var isTime = true
                if (maxDuration != 0L) {
                    isTime = selectedFile?.duration!! <= maxDuration
                }

                // Only when both checks pass is the file handed over and the dialog closed.
                if (isTime && isVideo) {
                    importCallback?.invoke(selectedFile!!)
                    dismiss()
                } else {
                    // If both checks fail, the size message wins; the time message is formatted
                    // with the fixed value 5.
                    ToastUtils.showOnMainThread(
                        activity, if (!isVideo) getString(R.string.home_vt_ai_content_size_tips)
                        else getString(R.string.home_st_ai_content_time_tips, 5),
                        false
                    )
                }
            }


        }
    }

    /**
     * Shows the requested library, adding it on first use, and hides the other one. For null or
     * any other type the commit is empty and only the buttons refresh.
     */
    private fun switchLibraryFragment(fragment: Fragment?) {
        val transaction = childFragmentManager.beginTransaction()
        when (fragment) {
            is VideoLibFragment -> {

                if (videoLibFragment.isAdded) {
                    // The first item of the library's selection becomes selectedFile, or null when
                    // it has none.
                    selectedFile =
                        if (videoLibFragment.getSelectedVideos().isNotEmpty()) videoLibFragment.getSelectedVideos()[0] else null
                    transaction.show(videoLibFragment)
                } else {
                    selectedFile = null
                    transaction.add(R.id.fl_media, videoLibFragment)
                }


                if (audioLibFragment.isAdded) {
                    transaction.hide(audioLibFragment)
                }
            }

            is AudioLibFragment -> {
                if (audioLibFragment.isAdded) {
                    selectedFile =
                        if (audioLibFragment.getSelectedFiles().isNotEmpty()) audioLibFragment.getSelectedFiles()[0] else null

                    transaction.show(audioLibFragment)
                } else {
                    selectedFile = null
                    transaction.add(R.id.fl_media, audioLibFragment)
                }


                //如果videoLibFragment 已经存在 隐藏videoLibFragment
                if (videoLibFragment.isAdded) {
                    transaction.hide(videoLibFragment)
                }
            }
        }
        transaction.commitAllowingStateLoss()
        // Runs after selectedFile may have changed, so the buttons match the shown tab.
        updateButtons()
    }

    /**
     * 刷新按钮状态
     */
    private fun updateButtons() {
        binding.tvUpload.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selectedFile != null) R.color.green_end else R.color.speech_grey
            )
        )

        binding.tvImport.isEnabled = selectedFile != null
    }

    /**
     * Puts the header in player mode; hidePreview reverses every change except llText, which stays
     * invisible.
     */
    private fun showPlayer() {
        binding.llShowPlayer.isVisible = true
        binding.rlUploadMain.isGone = true
        binding.llText.isInvisible = true
        binding.tvTitle.text = getString(R.string.space_add_play_title)
        binding.tvImport.isGone = true
    }
}

/*
 * Bottom-sheet dialog for picking a video or audio file to import, with both library fragments
 * sharing one container and swapped by show and hide. Selection callbacks from either library keep
 * selectedFile current, and updateImportButton restyles the import controls from it. confirmImport
 * checks the network, rejects zero-duration files and applies optional size and duration limits
 * from the arguments, then hands the file to importCallback and dismisses. The back key and back
 * arrow first leave a media preview if one is showing; otherwise they close the dialog.
 */
package app.subtitle

import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.media.AudioLibFragment
import app.media.MediaPreviewFragment
import app.media.VideoLibFragment
import app.util.ToastUtils
import app.quavenia.ui.VideoTranslateCallback
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.DialogSpeechTextMediaImportBinding

class SpeechTextMediaImportDialog : BaseBottomFragmentDialog<DialogSpeechTextMediaImportBinding>() {

    lateinit var videoLibFragment: VideoLibFragment
    lateinit var audioLibFragment: AudioLibFragment

    lateinit var previewFragment: MediaPreviewFragment
    private val fragments = arrayListOf<BaseFragment<*>>()
    /**
     * This library is shown again when leaving the preview. initView sets it to the video library,
     * and backFromPreview picks the title from its type.
     */
    lateinit var currentFragment: BaseFragment<*>

    /**
     * When true, backFromPreview removes previewFragment, so that field must already be set or the
     * removal throws.
     */
    var isPreviewShowing = false
    /**
     * The single file that import acts on; null greys the upload text and disables the import
     * button.
     */
    var selectedFile: LocalFileBean? = null

    var uploadTask: VideoTranslateCallback? = null
    /**
     * Called with the chosen file and false once every check in confirmImport passes, just before
     * the dialog dismisses.
     */
    var importCallback: ((LocalFileBean, Boolean) -> Unit)? = null

    /**
     * Limits come from the "maxDuration" and "maxSize" arguments the opener sets, read once, on
     * first use; a missing value (0) means no limit is applied.
     */
    private val maxDurationLimit = lazy {
        arguments?.getLong("maxDuration") ?: 0L
    }
    private val maxFileSizeLimit = lazy {
        arguments?.getLong("maxSize") ?: 0L
    }


    override fun initBinding(): DialogSpeechTextMediaImportBinding {
        return DialogSpeechTextMediaImportBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.llText.visibility = View.INVISIBLE
        binding.tvAudio.isVisible = true
        videoLibFragment = VideoLibFragment().apply { singleChoice = false }
        audioLibFragment = AudioLibFragment().apply { multiSelect = false }
        currentFragment = videoLibFragment

        fragments.add(videoLibFragment)
        fragments.add(audioLibFragment)

        // The video library opens first; since it is not yet added, selectedFile starts as null.
        showLibFragment(videoLibFragment)
    }

    override fun initViewObservable() {
        val dialog = dialog
        if (dialog != null) {
            // Only ACTION_UP is acted on, so one press runs once. Returning true keeps the
            // dialog's own back handling from also dismissing it.
            dialog.setOnKeyListener { dialog, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    backFromPreview()
                    return@setOnKeyListener true
                }
                false
            }
        }

        binding.tvCancle.setOnClickListener {
            dismiss()
        }

        binding.tvUpload.setOnClickListener {
            confirmImport()
        }

        binding.tvImport.setOnClickListener {
            confirmImport()
        }

        binding.ivBack.setOnClickListener {
            backFromPreview()
        }

        binding.tvVideo.setOnClickListener {
            showLibFragment(videoLibFragment)
        }

        binding.tvAudio.setOnClickListener {
            showLibFragment(audioLibFragment)
        }

        videoLibFragment.itemClickCallback = { _, _ ->
        }

        // Each video toggle reports one file: selecting makes it selectedFile, and deselecting
        // clears selectedFile.
        videoLibFragment.selectChangeCallback = { file, selected ->
            selectedFile = if (selected) file else null
            updateImportButton()
        }

        // The audio library's first selected file is read back instead of the callback arguments,
        // and the import text turns green.
        audioLibFragment.onItemSelected = { _, _ ->
            selectedFile = audioLibFragment.getSelectedFiles().firstOrNull()
            binding.tvImportText
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.green_end))
            updateImportButton()
        }

        // Deselecting audio greys the import text and clears selectedFile.
        audioLibFragment.onItemDeselected = { _, _ ->
            selectedFile = null
            binding.tvImportText
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.speech_grey))
            updateImportButton()
        }

    }

    /**
     * Leaves the preview by removing it and showing currentFragment again, then restores the title
     * and import views. With no preview showing, it dismisses the dialog.
     */
    fun backFromPreview() {
        if (isPreviewShowing) {
            isPreviewShowing = false
            // commitAllowingStateLoss keeps this from throwing if the dialog's state is already
            // saved, at the cost of the change possibly being lost.
            childFragmentManager.beginTransaction()
                .remove(previewFragment)
                .show(currentFragment)
                .commitAllowingStateLoss()

            if (currentFragment is VideoLibFragment) {
                binding.tvTitle.text = getString(R.string.space_search_video)
            } else if (currentFragment is AudioLibFragment) {
                binding.tvTitle.text = getString(R.string.space_search_audio)
            }
            binding.tvImport.isVisible = true
            binding.llShowPlayer.isVisible = false
            binding.rlUploadMain.isVisible = true
        } else {
            dismiss()
        }

    }

    fun confirmImport() {
        if (!NetWorkUtil.isConnectNet(requireContext())) {
            ToastUtils.showStringResource(requireContext(), R.string.toast_network_erro, false)
            return
        }

        selectedFile?.let { importFile ->
            if (importFile.duration.toInt() == 0) {
                ToastUtils.showOnMainThread(
                    requireContext(),
                    getString(R.string.ts_file_erro),
                    false
                )
                return
            }

            // A limit of 0 skips its check. For example, maxSize 100 with a fileSize of 150 fails;
            // when both checks fail, the size tip is the one shown.
            val isSizeValid = if (maxFileSizeLimit.value != 0L) {
                importFile.fileSize <= maxFileSizeLimit.value
            } else true

            val isDurationValid = if (maxDurationLimit.value != 0L) {
                importFile.duration <= maxDurationLimit.value
            } else true

            if (isSizeValid && isDurationValid) {
                importCallback?.let { it(importFile, false) }
                dismiss()
            } else {
                ToastUtils.showOnMainThread(
                    activity,
                    if (!isSizeValid) getString(R.string.home_vt_ai_content_size_tips) else getString(
                        R.string.home_st_ai_content_time_tips,
                        3
                    ),
                    false
                )
            }
        }
    }

    /**
     * Builds one transaction. If the requested library is already added, it is shown and
     * selectedFile is restored from its own selection; otherwise it is added and selectedFile is
     * cleared. The other library is then hidden, and any other fragment type commits an empty
     * transaction.
     */
    fun showLibFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            when (fragment) {
                is VideoLibFragment -> {
                    if (videoLibFragment.isAdded) {
                        selectedFile = if (videoLibFragment.getSelectedVideos().isNotEmpty()) {
                            videoLibFragment.getSelectedVideos()[0]
                        } else null

                        show(videoLibFragment)
                    } else {
                        selectedFile = null
                        add(R.id.fl_media, videoLibFragment)
                    }
                    if (audioLibFragment.isAdded) hide(audioLibFragment)
                }

                is AudioLibFragment -> {
                    if (audioLibFragment.isAdded) {
                        selectedFile = if (audioLibFragment.getSelectedFiles().isNotEmpty()) {
                            audioLibFragment.getSelectedFiles()[0]
                        } else null
                        show(audioLibFragment)
                    } else {
                        selectedFile = null
                        add(R.id.fl_media, audioLibFragment)
                    }
                    if (videoLibFragment.isAdded) hide(videoLibFragment)
                }
            }
        }.commitAllowingStateLoss()

        updateImportButton()
    }

    /**
     * Only tvImport is disabled here. tvUpload is just greyed and still calls confirmImport, which
     * does nothing past the network check when selectedFile is null.
     */
    fun updateImportButton() {
        binding.tvUpload.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selectedFile != null) R.color.green_end else R.color.speech_grey
            )
        )
        binding.tvImport.isEnabled = selectedFile != null
    }

    /**
     * Switches the views into player mode, the reverse of the view changes in backFromPreview; it
     * does not set isPreviewShowing itself.
     */
    fun showPlayer() {
        binding.llShowPlayer.isVisible = true
        binding.rlUploadMain.isVisible = false
        binding.tvTitle.text = getString(R.string.space_add_play_title)
        binding.tvImport.isVisible = false
    }


}

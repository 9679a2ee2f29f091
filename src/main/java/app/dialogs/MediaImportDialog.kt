/*
 * Shows a bottom sheet where the user picks one local file from either a video or an audio library
 * and imports it; each library is a child fragment in fl_media. Selection callbacks from both
 * lists copy their first selected item into selectedFile and call updateButtons, so the import
 * button is enabled exactly when a file is selected. checkAndImport checks that file against the
 * network, its duration and the two lazy limits, then hands it to onFileChosen. showPreview lays
 * out a preview mode. restoreFromPreview undoes that mode or, when no preview is open, dismisses
 * the dialog.
 */
package app.dialogs

import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.api.VideoApi
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.DialogSpeechTextMediaImportBinding
import app.common.VipManager
import app.media.AudioLibFragment
import app.media.MediaPreviewFragment
import app.media.VideoLibFragment
import app.util.ToastUtils
import callback.ResultCallback

class MediaImportDialog : BaseBottomFragmentDialog<ViewBinding>() {

    /** The dialog's binding as its concrete type, for the click and preview callbacks. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getBinding(): T = binding as T

    lateinit var videoLibFragment: VideoLibFragment
    lateinit var audioLibFragment: AudioLibFragment
    /**
     * Must be assigned before isPreviewShowing becomes true, because restoreFromPreview then
     * removes it and a lateinit read before assignment throws.
     */
    lateinit var previewFragment: MediaPreviewFragment
    /**
     * restoreFromPreview removes previewFragment and restores the list layout only when this is
     * true; otherwise back and ivBack close the dialog. showPreview does not set it, so whoever
     * opens the preview must.
     */
    var isPreviewShowing = false
    /**
     * Mirrors the first selected item of whichever list is showing; null disables import and greys
     * out the preview button.
     */
    var selectedFile: LocalFileBean? = null

    // 0 selects the video library, any other value the audio library
    var mediaType = 0

    /**
     * This flag and mediaType are read only in initView, so both must be set before the dialog's
     * view is built; when this is true, the tab for the other type is hidden.
     */
    var hideOtherTypeTab = false

    var onFileChosen: ((localFileBean: LocalFileBean, isPreview: Boolean) -> Unit)? = null

    var onDismissCallback: ((localFileBean: LocalFileBean, sizeValid: Boolean, durationValid: Boolean) -> Unit)? = null

    var lastOperationTime = 0L

    /**
     * Resolved once, on first read, from the "maxSize" argument the opener passes; a missing
     * argument or zero means no size limit.
     */
    val fileSizeLimitLazy = lazy { DialogLazyProvider(this, 1).invoke() as Long }

    /**
     * Same once-only rule as fileSizeLimitLazy, for the "maxDuration" argument (ms). 0 makes
     * checkAndImport skip the duration check.
     */
    val durationLimitLazy = lazy { DialogLazyProvider(this, 0).invoke() as Long }

    val fragments = ArrayList<BaseFragment<*>>()
    lateinit var currentFragment: BaseFragment<*>

    override fun initBinding(): ViewBinding {
        return DialogSpeechTextMediaImportBinding.inflate(layoutInflater)
    }

    override fun initView() {
        videoLibFragment = VideoLibFragment().apply {
            singleChoice = false
        }
        audioLibFragment = AudioLibFragment().apply {
            multiSelect = false
        }

        currentFragment = if (mediaType == 0) videoLibFragment else audioLibFragment
        fragments.add(videoLibFragment)
        fragments.add(audioLibFragment)

        // 根据mediaType设置默认选中状态
        if (mediaType == 0) {
            (binding as DialogSpeechTextMediaImportBinding).tvVideo.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_end))
            if (hideOtherTypeTab) {
                (binding as DialogSpeechTextMediaImportBinding).tvAudio.visibility = View.GONE
            }
            showLibraryFragment(videoLibFragment)
        } else {
            (binding as DialogSpeechTextMediaImportBinding).tvAudio.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_end))
            if (hideOtherTypeTab) {
                (binding as DialogSpeechTextMediaImportBinding).tvVideo.visibility = View.GONE
            }
            showLibraryFragment(audioLibFragment)
        }
        updateButtons()
    }

    override fun initViewObservable() {
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Only ACTION_UP is consumed, so each back press acts once: it leaves the preview
                // if one is open and otherwise dismisses the dialog.
                restoreFromPreview()
                true
            } else {
                false
            }
        }

        (binding as DialogSpeechTextMediaImportBinding).tvCancle.setOnClickListener {
            dismiss()
        }

        (binding as DialogSpeechTextMediaImportBinding).tvUpload.setOnClickListener {
            selectedFile?.let { selectedFile ->
                // Kind 0 previews from the video list, kind 3 from the audio list.
                ImportLibCallback(this, if (currentFragment is VideoLibFragment) 0 else 3).invoke(selectedFile, true)
            }
        }

        (binding as DialogSpeechTextMediaImportBinding).tvImport.setOnClickListener {
            checkAndImport()
        }

        (binding as DialogSpeechTextMediaImportBinding).ivBack.setOnClickListener {
            restoreFromPreview()
        }

        (binding as DialogSpeechTextMediaImportBinding).tvVideo.setOnClickListener {
            (binding as DialogSpeechTextMediaImportBinding).tvVideo.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_end))
            (binding as DialogSpeechTextMediaImportBinding).tvAudio.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            (binding as DialogSpeechTextMediaImportBinding).tvTitle.text = getString(R.string.space_search_video)
            // currentFragment changes before showLibraryFragment so that a later
            // restoreFromPreview shows the newly chosen tab.
            currentFragment = videoLibFragment
            showLibraryFragment(videoLibFragment)
        }

        (binding as DialogSpeechTextMediaImportBinding).tvAudio.setOnClickListener {
            (binding as DialogSpeechTextMediaImportBinding).tvAudio.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_end))
            (binding as DialogSpeechTextMediaImportBinding).tvVideo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            (binding as DialogSpeechTextMediaImportBinding).tvTitle.text = getString(R.string.space_search_audio)
            currentFragment = audioLibFragment
            showLibraryFragment(audioLibFragment)
        }

        // Both video callbacks rewrite selectedFile. The click path rereads the list's selection,
        // while selectChangeCallback takes the reported file directly and clears it on deselect.
        videoLibFragment.itemClickCallback = { _, _ ->
            videoLibFragment.getSelectedVideos().let { videos ->
                selectedFile = if (videos.isNotEmpty()) videos[0] else null
            }
            updateButtons()
        }

        videoLibFragment.selectChangeCallback = { file, selected ->
            selectedFile = if (selected) file else null
            updateButtons()
        }
        // Select and deselect on the audio list both reread its selection, so after a deselect the
        // next item still selected, if any, becomes selectedFile.
        audioLibFragment.onItemSelected = { _, _ ->
            audioLibFragment.getSelectedFiles().let { files ->
                selectedFile = if (files.isNotEmpty()) files[0] else null
            }
            updateButtons()
        }

        audioLibFragment.onItemDeselected = { _, _ ->
            audioLibFragment.getSelectedFiles().let { files ->
                selectedFile = if (files.isNotEmpty()) files[0] else null
            }
            updateButtons()
        }
    }

    /**
     * A connection is required first; without one it shows a toast and stops before any user-info
     * request.
     */
    fun checkAndImport() {
        if (!NetWorkUtil.isConnectNet(requireContext())) {
            ToastUtils.showStringResource(requireContext(), R.string.toast_network_erro, false)
            return
        }

        // selectedFile is read when operation runs, not when the button was pressed. For non-VIP
        // users, a selection change before the user-info reply decides what is imported; with no
        // selection, nothing happens.
        val operation = {
            selectedFile?.let {
                // A zero duration stops the import with an error toast.
                if (it.duration == 0L) {
                    ToastUtils.showOnMainThread(
                        requireContext(),
                        getString(R.string.ts_file_erro),
                        false
                    )
                } else {
                    // 0 means no limit; for example, a limit of 100 with a fileSize of 150 fails,
                    // while a limit of 0 passes any size.
                    val isSizeValid =
                        fileSizeLimitLazy.value == 0L || it.fileSize <= fileSizeLimitLazy.value
                    val isDurationValid =
                        durationLimitLazy.value == 0L || it.duration <= durationLimitLazy.value
                    if (!isSizeValid || !isDurationValid) {
                        // The size message wins when both checks fail. The duration message is
                        // formatted with the limit divided by 60, so a limit of 600 shows 10.
                        ToastUtils.showOnMainThread(
                            activity,
                            if (!isSizeValid) getString(R.string.home_vt_ai_content_size_tips) else getString(
                                R.string.home_st_ai_content_time_tips,
                                durationLimitLazy.value / 60
                            ),
                            false
                        )
                    } else {
                        // The file is handed over with isPreview false before the dialog is
                        // dismissed.
                        onFileChosen?.invoke(it, false)
                        dismiss()
                    }
                }
            }
        }

        // Non-VIP users first refresh their user info; operation runs only from onSuccess, so the
        // import waits on that reply.
        if (!VipManager.isVip) {
            VideoApi.instance.fetchUserInfo(object : ResultCallback {
                override fun onSuccess(data: Any?) {
                    operation.invoke()
                }
            }, activity)
        } else {
            operation.invoke()
        }
    }


    /**
     * Shows the given library and hides the other one if it has been added. A library shown again
     * restores selectedFile from its own first selected item, while one added for the first time
     * starts with no selection. For example, with item A picked in video, switching to a new audio
     * tab clears selectedFile, and switching back restores A. Any other fragment type commits an
     * empty transaction, and currentFragment is never changed here.
     */
    fun showLibraryFragment(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()

        if (fragment is VideoLibFragment) {
            if (videoLibFragment.isAdded) {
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
        } else if (fragment is AudioLibFragment) {
            if (audioLibFragment.isAdded) {
                selectedFile =
                    if (audioLibFragment.getSelectedFiles().isNotEmpty()) audioLibFragment.getSelectedFiles()[0] else null
                transaction.show(audioLibFragment)
            } else {
                selectedFile = null
                transaction.add(R.id.fl_media, audioLibFragment)
            }
            if (videoLibFragment.isAdded) {
                transaction.hide(videoLibFragment)
            }
        }

        transaction.commitAllowingStateLoss()
        updateButtons()
    }

    /**
     * tvUpload only changes color and stays clickable, though its handler does nothing without a
     * selection; tvImport is actually enabled or disabled.
     */
    fun updateButtons() {
        (binding as DialogSpeechTextMediaImportBinding).tvUpload.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selectedFile != null) R.color.green_end else R.color.speech_grey
            )
        )
        (binding as DialogSpeechTextMediaImportBinding).tvImport.isEnabled = selectedFile != null
    }

    /**
     * Only changes visibilities: it hides the library area and the import button and shows the
     * player area and the back icon. Setting isPreviewShowing and adding previewFragment are left
     * to the caller.
     */
    fun showPreview() {
        (binding as DialogSpeechTextMediaImportBinding).llShowPlayer.visibility = View.VISIBLE
        (binding as DialogSpeechTextMediaImportBinding).rlUploadMain.visibility = View.GONE
        (binding as DialogSpeechTextMediaImportBinding).tvImport.visibility = View.GONE
        (binding as DialogSpeechTextMediaImportBinding).llText.visibility = View.INVISIBLE
        (binding as DialogSpeechTextMediaImportBinding).ivBack.visibility = View.VISIBLE
        (binding as DialogSpeechTextMediaImportBinding).tvCancle.visibility = View.GONE
    }

    fun restoreFromPreview() {
        if (isPreviewShowing) {
            isPreviewShowing = false
            // previewFragment is removed rather than hidden, and the current library is shown
            // again with its selection kept.
            childFragmentManager.beginTransaction().apply {
                // 移除预览Fragment
                remove(previewFragment)
                // 显示之前的Fragment
                show(currentFragment)
            }.commitAllowingStateLoss()

            (binding as DialogSpeechTextMediaImportBinding).run {
                llShowPlayer.visibility = View.GONE
                rlUploadMain.visibility = View.VISIBLE
                // The title follows currentFragment, so it matches the tab that was open when the
                // preview started.
                if (currentFragment is VideoLibFragment) {
                    tvTitle.text = getString(R.string.space_search_video)
                } else if (currentFragment is AudioLibFragment) {
                    tvTitle.text = getString(R.string.space_search_audio)
                }
                llText.visibility = View.VISIBLE
                llText.visibility = View.INVISIBLE
                tvImport.visibility = View.VISIBLE
                ivBack.visibility = View.GONE
                tvCancle.visibility = View.VISIBLE
            }
        } else {
            dismiss()
        }
    }
}

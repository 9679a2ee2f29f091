/*
 * Shows a bottom sheet that embeds a media library list and lets the user confirm one chosen file
 * for import. initView adds the list fragment into the fl_media container and sets the starting
 * visibility. initViewObservable then wires the buttons and the list's load callback through
 * key-numbered listeners. The chosen file is held in selectedFile, and updateUploadState mirrors
 * it onto the buttons. confirmSelection checks the network, the duration and the two limits before
 * passing the file on through onFileSelected or onLimitExceeded.
 */
package app.dialog4

import android.view.View
import androidx.core.content.ContextCompat
import app.media.MediaLibFragment
import app.subtitle.LambdaDispatcher
import app.util.ToastUtils
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.DialogSpeechTextMediaImportBinding

class MediaImportDialog : BaseBottomFragmentDialog<DialogSpeechTextMediaImportBinding>() {

    /**
     * Both limits are read lazily on first use in confirmSelection; a value of 0L turns the
     * matching check off.
     */
    private val maxDurationLimit = lazy(MediaLimitProvider(this, 0))
    private val maxSizeLimit = lazy(MediaLimitProvider(this, 1))

    var onFileSelected: ((FileBean) -> Unit)? = null
    /**
     * Receives the file plus whether the size check and the duration check passed; when set, it
     * replaces the default toast and the dialog stays open.
     */
    var onLimitExceeded: ((FileBean, Boolean, Boolean) -> Unit)? = null
    var onSelect: LambdaDispatcher? = null
    /**
     * While this is null, confirmSelection does nothing past the network check; updateUploadState
     * must be called again after every change so the buttons match it.
     */
    var selectedFile: FileBean? = null
    /**
     * Created in initView and read in initViewObservable, so initView must run first or the
     * lateinit access throws.
     */
    lateinit var videoLibFragment: MediaLibFragment



    override fun initBinding(): DialogSpeechTextMediaImportBinding {
        return DialogSpeechTextMediaImportBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.rlUploadMain.visibility = View.VISIBLE
        binding.llAll.visibility = View.VISIBLE
        binding.rlType.visibility = View.GONE
        binding.llText.visibility = View.INVISIBLE
        binding.tvImportText.text = getString(R.string.home_st_import)
        videoLibFragment = MediaLibFragment().apply {
            setLoadMore(false)
        }
        binding.tvImport.visibility = View.VISIBLE
        binding.llShowPlayer.visibility = View.GONE
        binding.rlUploadMain.visibility = View.VISIBLE
        val mediaTransaction = childFragmentManager.beginTransaction()
        mediaTransaction.add(R.id.fl_media, videoLibFragment)
        // commitAllowingStateLoss lets the add go through even if the host state was already
        // saved, at the cost that this add may be dropped when that state is later restored.
        mediaTransaction.commitAllowingStateLoss()
        updateUploadState()
    }


    override fun initViewObservable() {
        binding.tvCancleAll.setOnClickListener(DialogButtonClickListener(this,0))
        binding.tvCancle.setOnClickListener(DialogButtonClickListener(this,1))
        binding.tvImport.setOnClickListener(DialogButtonClickListener(this,2))
        binding.tvUpload.setOnClickListener(DialogButtonClickListener(this,3))
        binding.ivBack.setOnClickListener(DialogButtonClickListener(this,4))

        videoLibFragment.setLoadCallback(LambdaDispatcher(this,20))
    }

    fun confirmSelection() {
        // The network check comes first, so when offline the user only sees the network toast,
        // whatever the selection.
        if (!NetWorkUtil.isConnectNet(requireContext())) {
            ToastUtils.showStringResource(
                requireContext(),
                R.string.toast_network_erro,
                false
            )
        } else if (selectedFile != null) {
            // A duration that converts to 0 is treated as an unreadable file: an error toast is
            // shown and nothing else happens.
            if (selectedFile!!.duration.toInt() == 0) {
                ToastUtils.showOnMainThread(
                    requireContext(),
                    getString(R.string.ts_file_erro),
                    false
                )
                return
            }
            var checkSize = true
            // Example: with a limit of 500 and a size of 600, checkSize becomes false; with a
            // limit of 0 it stays true whatever the size. size must be non-null here.
            if (maxSizeLimit.value != 0L) {
                checkSize = selectedFile!!.size!! <= maxSizeLimit.value
            }
            var checkDuration = true
            if (maxDurationLimit.value != 0L) {
                checkDuration = selectedFile?.duration!! <= maxDurationLimit.value
            }

            // The file is handed on and the dialog closed only when both checks pass.
            if (checkSize && checkDuration) {
                onFileSelected?.invoke(selectedFile!!)
                dismiss()
            } else if (onLimitExceeded != null) {
                onLimitExceeded!!.invoke(selectedFile!!, checkSize, checkDuration)
            } else {
                // When both checks fail, the size tip wins, because the time tip is chosen only
                // while checkSize is true.
                ToastUtils.showOnMainThread(
                    activity,
                    if (!checkSize) getString(R.string.home_vt_ai_content_size_tips) else getString(
                        R.string.home_st_ai_content_time_tips,
                        5
                    ),
                    false
                )
            }

        }
    }

    /**
     * tvUpload only changes colour here, while tvImport is the view that gets enabled or disabled.
     */
    fun updateUploadState() {
        binding.tvUpload.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selectedFile != null) R.color.green_end else R.color.speech_grey
            )
        );
        binding.tvImport.isEnabled = selectedFile != null
    }

}

/*
 * Bottom sheet that embeds a media library list, lets the user pick one file and confirms it after
 * checks. The chosen file is kept in selectedFile, and refreshButtons mirrors whether one exists
 * onto the upload and import buttons. confirmSelection checks the network, the duration and the
 * two lazily read limits before passing the file to onConfirmCallback and dismissing.
 */
package app.subtitle

import android.view.View
import androidx.core.content.ContextCompat
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.DialogSpeechTextMediaImportBinding
import app.media.MediaLibFragment
import app.subtitle.LambdaDispatcher as MediaLibCallback
import app.util.ToastUtils
import app.quavenia.ui.VideoTranslateCallback

class SpeechMediaImportDialog : BaseBottomFragmentDialog<DialogSpeechTextMediaImportBinding>() {
    /**
     * Each limit is computed by ImportLimitProvider on first read and then cached. A limit of 0
     * disables its check in confirmSelection.
     */
    val maxSizeLimit by lazy(ImportLimitProvider(this, 1))
    val maxDurationLimit by lazy(ImportLimitProvider(this, 0))
    var selectedFile: FileBean? = null
    /**
     * Created in initView and read by initViewObservable, so initView must run first or the access
     * throws.
     */
    lateinit var videoLibFragment: MediaLibFragment
    var uploadCallback: VideoTranslateCallback? = null
    var onConfirmCallback: ((FileBean?, Boolean) -> Unit)? = null

    override fun initBinding(): DialogSpeechTextMediaImportBinding {
        return DialogSpeechTextMediaImportBinding.inflate(layoutInflater)
    }

    override fun initView() {
       binding.llAll.visibility = View.VISIBLE
       binding.rlType.visibility = View.GONE
       binding.llText.visibility = View.INVISIBLE
        videoLibFragment = MediaLibFragment().apply {
            loadMoreEnabled = false
        }
        binding.tvTitle.text = getString(R.string.space_search_all)
        binding.tvImport.visibility = View.VISIBLE
        binding.llShowPlayer.visibility = View.GONE
        binding.rlUploadMain.visibility = View.VISIBLE
        refreshButtons()
        // commitAllowingStateLoss lets the fragment be added even after the host has saved its
        // state, but that transaction is then not kept if state is restored.
        childFragmentManager.beginTransaction().apply {
            add(R.id.fl_media, videoLibFragment)
            commitAllowingStateLoss()
        }
        // Replaces the title set earlier in this method.
        binding.tvTitle.text = getString(R.string.space_search_video)
        binding.tvTitle.visibility = View.VISIBLE
    }

    override fun initViewObservable() {
        binding.tvCancleAll.setOnClickListener(ConfirmDialogClickListener(this, 0))
        binding.tvCancle.setOnClickListener(ConfirmDialogClickListener(this, 1))
        binding.tvUpload.setOnClickListener(ConfirmDialogClickListener(this, 2))
        binding.tvImport.setOnClickListener(ConfirmDialogClickListener(this, 3))
        binding.ivBack.setOnClickListener(ConfirmDialogClickListener(this, 4))
        videoLibFragment.loadCallback = MediaLibCallback(this, 0)
    }


    /**
     * Called from initView before any selection, which greys the upload text and disables import.
     */
    fun refreshButtons() {
        binding.tvUpload.setTextColor(ContextCompat.getColor(requireContext(), if (selectedFile != null) R.color.green_end else R.color.speech_grey))
        binding.tvImport.isEnabled = selectedFile != null
    }

    /**
     * Checks run in order, and each failure shows a toast and returns without dismissing: no
     * network, then a zero duration, then a size or length over its limit. With no selected file
     * nothing happens.
     */
    fun confirmSelection() {
        // 检查网络连接
        if (!NetWorkUtil.isConnectNet(requireContext())) {
            ToastUtils.showStringResource(requireContext(), R.string.toast_network_erro, false)
            return
        }
        val file = selectedFile
        if (file != null) {
            if (file.duration.toInt() == 0) {
                ToastUtils.showOnMainThread(requireContext(),getString(R.string.ts_file_erro),false)
            } else {
                // Example: with maxSizeLimit 100 and a file.size of 150 the file is too large,
                // while with maxSizeLimit 0 size is never checked. If both limits are exceeded,
                // the size message is the one shown.
                val mediaTooLarge =
                    if (maxSizeLimit != 0L) file.size!! > maxSizeLimit else false
                val mediaTooLong = if (maxDurationLimit != 0L) file.duration > maxDurationLimit else false
                if (mediaTooLarge || mediaTooLong) {
                    ToastUtils.showOnMainThread(activity,if (mediaTooLarge) getString(R.string.home_vt_ai_content_size_tips) else getString(
                        R.string.home_st_ai_content_time_tips, 3
                    ),false)
                } else {
                        // The callback runs before dismiss, with false as its second argument.
                        onConfirmCallback?.invoke(file, false)
                        dismiss()
                }
            }
        }
    }
}

package app.exportfile

import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import app.callback.DownloadCallback
import app.dialog2.MergeTipsDialog2
import app.upload.FileTaskUtils
import app.util.FileSaver
import app.util.ToastUtils
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentSttExportFileBinding
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed

/**
 * 结果文件导出
 */
class ExportFileFragment : BaseFragment<FragmentSttExportFileBinding>() {

    //本地文件
    var fileUri: Uri? = null

    //转写数据内容
    var speechTextInfo: SpeechTextInfoDetailed? = null

    var fileName: String? = null

    var fileType = ""
    var progressDialog: MergeTipsDialog2? = null

    companion object {

        /**
         * 判断是否为视频格式（使用后缀名）
         */
        fun String.isVideoFile(): Boolean {
            return listOf(
                "mp4", "avi", "mov", "mkv", "flv", "wmv", "webm", "m4v", "3gp", "3g2", "asf", "rm", "rmvb", "vob",
                "ts", "mts"
            ).contains(lowercase().trim())
        }
    }

    private val regAI = { uri: Uri ->
        fileUri = uri
    }

    // The export dialog (the parent of this page) holds the task in its SttExportViewModel.
    private val viewModel by viewModels<SttExportViewModel>({ requireParentFragment() })

    /**
     * Download of the source file, started by QuaveNiaCallback type 1 once the storage permission
     * is granted. The download reports from OkHttp threads, so the views are touched on the main
     * thread, and only while this page is still added.
     */
    val downloadCallback: DownloadCallback = object : DownloadCallback {
        override fun onStart() {}

        override fun onProgress(progress: Int) {
            FileTaskUtils.mainHandler.post { if (isAdded) progressDialog?.setProgress(progress) }
        }

        override fun onFail(message: String) {
            FileTaskUtils.mainHandler.post {
                dismissProgressDialog()
                if (isAdded) ToastUtils.showOnMainThread(requireContext(), message, false)
            }
        }

        override fun onFileReady(path: String, uri: Uri) {
            FileTaskUtils.mainHandler.post {
                dismissProgressDialog()
                fileUri = uri
                fileName = path
                // The saved file is opened by mime type (see ExportActionClickListener action 1).
                fileType = if (speechTextInfo?.file_ext?.isVideoFile() == true) "video/*" else "audio/*"
                if (isAdded) {
                    binding.ivDownSuccess.tvLocalSavePath.text = path
                    binding.ivDownSuccess.llDownSuccess.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun dismissProgressDialog() {
        progressDialog?.let { if (it.isAdded) it.dismissAllowingStateLoss() }
        progressDialog = null
    }

    override fun initBinding(): FragmentSttExportFileBinding = FragmentSttExportFileBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        binding.ivDownSuccess.ivClose.setOnClickListener(ExportActionClickListener(this, 0))
        binding.ivDownSuccess.tvToCheckFile.setOnClickListener(ExportActionClickListener(this, 1))
        binding.llDownload.setOnClickListener(ExportActionClickListener(this, 2))
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.speechTextInfo.observe(this) { info ->
            speechTextInfo = info
            showFileInfo(info)
        }
    }

    /** Shows the source file of the task in the video or the audio row, by its extension. */
    private fun showFileInfo(info: SpeechTextInfoDetailed?) {
        if (info == null) return
        val isVideo = info.file_ext.isVideoFile()
        binding.llVideo.visibility = if (isVideo) View.VISIBLE else View.GONE
        binding.llAudio.visibility = if (isVideo) View.GONE else View.VISIBLE
        // duration is in seconds.
        val time = FileSaver.formatDuration(info.duration * 1000)
        val size = FileSaver.formatSize(info.file_size)
        if (isVideo) {
            binding.tvVideoName.text = info.title
            binding.tvVideoType.text = info.file_ext
            binding.tvVideoTime.text = time
            binding.tvVideoSize.text = size
        } else {
            binding.tvAudioName.text = info.title
            binding.tvAudioType.text = info.file_ext
            binding.tvAudioTime.text = time
            binding.tvAudioSize.text = size
        }
    }
}

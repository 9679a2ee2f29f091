/*
 * Handles the audio-file export page: VIP users either download the task's audio as an MP3 or,
 * when its URL is already local, go straight to the saved state. The task comes from the shared
 * KeypointsViewModel through an observer. showSaved records the file Uri, path and MIME type and
 * shows a success banner. The banner's check-file button reads those fields to open the file with
 * ACTION_VIEW, or shows a toast with the path when no app can open it.
 */
package app.export

import app.dialog2.ProcessDialog
import android.content.Intent
import android.net.Uri
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.analytics.Analytics
import app.callbacks.KeypointsViewModel
import app.common.PermissionRequester
import app.common.VipManager
import channel.ChannelConfig as RecConfig
import app.dialog.DialogFactory
import app.dialog2.MergeTipsDialog2
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.databinding.FragmentSttExportFileBinding
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail
import kotlinx.coroutines.Dispatchers
import java.io.File

class FileExportFragment : BaseFragment<ViewBinding>() {
    private val viewModel by activityViewModels<KeypointsViewModel>()
    /**
     * Latest task from detailLiveData; stays null until the observer in initViewObservable first
     * runs.
     */
    private var taskDetail: RealtimeTaskDetail? = null

    /**
     * savePath, fileUri and mimeType are set only by showSaved and read by the check-file handler.
     */
    private var savePath: String? = null
    private var fileUri: Uri? = null
    private var progressDialog: MergeTipsDialog2? = null
    private var mimeType: String? = ""

    private var loadingDialog: ProcessDialog? = null

    /** Shows the progress dialog of this page (once); [cancelable] false keeps it up on back press. */
    fun showLoadingDialog(cancelable: Boolean = true) {
        if (loadingDialog != null || !isAdded) return
        loadingDialog = ProcessDialog().also {
            it.isCancelable = cancelable
            it.show(childFragmentManager, "loading")
        }
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    override fun initBinding(): ViewBinding {
        return FragmentSttExportFileBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        (binding as FragmentSttExportFileBinding).run {
            ivDownSuccess.ivClose.setOnClickListener {
                ivDownSuccess.llDownSuccess.isVisible = false
            }
            ivDownSuccess.tvToCheckFile.setOnClickListener {
                // Without a saved Uri there is nothing to open yet, so the click is ignored.
                val uri = fileUri ?: return@setOnClickListener
                ivDownSuccess.llDownSuccess.isVisible = false

                val savePath = savePath
                val mime = mimeType
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, mime)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // When no installed app handles the view intent, a toast is shown. It names the
                // save path when one is known and otherwise reports a generic success.
                if (intent.resolveActivity(requireContext().packageManager) != null) {
                    startActivity(intent)
                } else {
                    if (savePath == null) {
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.save_media_success),
                            false
                        )
                    } else {
                        ToastUtils.showToast(
                            requireContext(),
                            "${getString(R.string.ai_st_output_type_sueecee)}," + " ${getString(R.string.space_more_down_save)}: $savePath",
                            false
                        )
                    }
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        (binding as FragmentSttExportFileBinding).run {
            // Keeps taskDetail current so the download click works on the newest task data.
            viewModel.detailLiveData.observe(
                this@FileExportFragment
            ) {
                taskDetail = it
            }
            llDownload.setOnClickListener {
                Analytics.trackEvent(
                    "Expose_ExportFile_Realtime",
                    hashMapOf("clickButton" to "download_file")
                )
                // Non-VIP users get the VIP tips dialog and no download starts.
                if (!VipManager.isVip) {
                    val vipTips = DialogFactory.createVipTipsDialog(
                        getString(R.string.key_download_vip_tips),
                        null,
                        source = "RealTranscribe",
                        function = "mediaDownload",
                        status = "vip_locked"
                    )
                    vipTips.show(childFragmentManager, "VideoTranslate_Download_NotVip")
                } else {
                    val task = taskDetail
                    if (task == null) {
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.key_permission_fail),
                            false
                        )
                        return@setOnClickListener
                    }
                    // An empty URL means there is no audio to export, so a failure toast is shown
                    // instead.
                    val url = task.url
                    if (url.isEmpty()) {
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.key_permission_fail),
                            false
                        )
                        return@setOnClickListener
                    }
                    // Remote URLs, matched case-insensitively, hide any old banner and go on to
                    // the download below.
                    if (url.startsWith("http://", true) || url.startsWith(
                            "https://", true
                        )
                    ) {
                        ivDownSuccess.llDownSuccess.isVisible = false
                    } else {
                        ivDownSuccess.llDownSuccess.isVisible = false
                        // Local sources need no download. Content and file URIs are parsed as
                        // given with no path, while a bare path such as "/sdcard/rec.mp3" becomes
                        // a file Uri and is also shown as the save path.
                        val uri = if (
                            url.startsWith("content://", true) ||
                            url.startsWith("file://", true)
                        ) {
                            Uri.parse(url) to null
                        } else {
                            Uri.fromFile(File(url)) to url
                        }
                        showSaved(uri.first, uri.second)
                        return@setOnClickListener
                    }

                    PermissionRequester.requestMediaPermission(
                        requireActivity(),
                        3
                    ) {
                        task.url.also {
                            val filename = task.title
                            // A title of 4 characters or fewer, or one not ending in ".mp3", gets
                            // the suffix. "Lecture" becomes "Lecture.mp3", "a.mp3" stays as it is,
                            // and "mp3" becomes "mp3.mp3".
                            val dfile = if (filename.length <= 4 || !filename.endsWith(".mp3")) {
                                "$filename.mp3"
                            } else {
                                filename
                            }

                            // The remote URL is paired with Dispatchers.IO and saved with the MP3
                            // MIME type; the handlers below drive the dialog and the result.
                            CommonSaveFile.run {
                                Pair(
                                    it,
                                    Dispatchers.IO
                                ).saveTo(
                                    SaveFile(dfile),
                                    mimeType = MIMEConstants.MP3
                                ) {
                                    onStart {
                                        // Not cancelable, so the dialog stays up for the whole
                                        // download.
                                        showLoadingDialog(false)
                                    }
                                    onError {
                                        hideLoadingDialog()
                                        // The toast text is the failure's own message.
                                        ToastUtils.showToast(
                                            requireContext(),
                                            it.message,
                                            false
                                        )
                                    }
                                    onComplete {
                                        hideLoadingDialog()
                                        // it.first is the saved Uri and it.second the save path,
                                        // which may be null; both are passed on for the banner.
                                        showSaved(it.first, it.second)
                                    }
                                }
                            }
                        }
                    }
                    return@setOnClickListener

                }
            }
        }
    }


    /**
     * Stores the file details for the check-file handler and fixes the MIME type to audio/mpeg.
     * The path label depends on RecConfig.channel: one channel value selects an alternate label.
     * The banner is then shown.
     */
    private fun showSaved(
        fileUri: Uri,
        savePath: String?
    ) {
        this.fileUri = fileUri
        this.savePath = savePath
        this.mimeType = "audio/mpeg"
        (binding as FragmentSttExportFileBinding).ivDownSuccess.run {
            tvLocalSavePath.text = if(RecConfig.channel!="chn-oppo"){
                getString(R.string.vt_import_file_path_music)
            }else{
                getString(R.string.vt_import_file_path_music_oppo)
            }
            llDownSuccess.isVisible = true
        }
    }


}

/*
 * Handles taps on an export screen, where the action code fixed at construction picks one of three
 * behaviours: 0 hides the download-success panel, 1 opens the saved file in another app, and any
 * other value logs an analytics event and then either starts a download for VIP users or shows a
 * VIP dialog. All data comes from the fragment's properties (binding, fileUri, fileName, fileType,
 * speechTextInfo), read at tap time rather than when the listener is created, so values set on the
 * fragment afterwards are seen.
 */
package app.exportfile

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.common.PermissionRequester
import app.common.VipManager
import app.database.QuaveNiaCallback
import app.dialog.DialogFactory
import app.util.FileSaver
import app.util.ToastUtils
import com.melvovan.reccloud.R

/**
 * Only 0 and 1 are matched explicitly, so any other action number, whatever its value, goes to the
 * download branch.
 */
class ExportActionClickListener(
    private val fragment: ExportFileFragment,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
            }

            1 -> {
                val filePath = fragment.fileUri
                // With no saved file URI the tap does nothing and the success panel stays visible.
                if (filePath != null) {
                    fragment.binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
                    val startPath = fragment.fileName
                    val mimeType = fragment.fileType
                    val startIntent = Intent(Intent.ACTION_VIEW)
                    startIntent.setDataAndType(filePath, mimeType)
                    // Lets the receiving app read the content URI; without it a viewer could be
                    // refused access to the file.
                    startIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // resolveActivity is null when no installed app handles this MIME type; the
                    // toast fallbacks then run instead of startActivity, which would throw
                    // ActivityNotFoundException.
                    if (startIntent.resolveActivity(fragment.requireContext().packageManager) != null) {
                        fragment.startActivity(startIntent)
                    } else if (startPath == null) {
                        ToastUtils.showOnMainThread(
                            fragment.requireContext(),
                            fragment.getString(R.string.save_media_success),
                            false,
                        )
                    } else {
                        val tips =
                            fragment.getString(R.string.ai_st_output_type_sueecee) +
                                ", " +
                                fragment.getString(R.string.space_more_down_save) +
                                ": " +
                                startPath
                        ToastUtils.showOnMainThread(fragment.requireContext(), tips, false)
                    }
                }
            }

            else -> {
                // The event is logged on every download tap, VIP or not; when speechTextInfo is
                // null only clickButton is sent.
                val map = hashMapOf<String, String>()
                map["clickButton"] = "download_file"
                val speechTextInfo = fragment.speechTextInfo
                if (speechTextInfo != null) {
                    val fileExt = speechTextInfo.file_ext
                    map["media_type"] = if (with(ExportFileFragment) { fileExt.isVideoFile() }) "video" else "audio"
                    map["size"] = FileSaver.formatSize(speechTextInfo.file_size)
                    // The duration is sent multiplied by 1000, as a string.
                    map["time"] = (speechTextInfo.duration * 1000).toString()
                }
                Analytics.logEvent("Expose_ExportFile", map)
                if (VipManager.isVip) {
                    // speechTextInfo is read again rather than reusing the earlier value; both a
                    // null info and an empty url show the same failure toast.
                    val safeSpeechTextInfo = fragment.speechTextInfo
                    if (safeSpeechTextInfo == null) {
                        ToastUtils.showOnMainThread(
                            fragment.requireContext(),
                            fragment.getString(R.string.key_permission_fail),
                            false,
                        )
                    } else {
                        val downloadUrl = safeSpeechTextInfo.url
                        if (downloadUrl.length == 0) {
                            ToastUtils.showOnMainThread(
                                fragment.requireContext(),
                                fragment.getString(R.string.key_permission_fail),
                                false,
                            )
                        } else {
                            fragment.binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
                            // The panel is hidden before the permission request, and the url and
                            // info are passed to the callback object given to it.
                            PermissionRequester.requestMediaPermission(
                                fragment.requireActivity(),
                                3,
                                QuaveNiaCallback(fragment, downloadUrl, 1, safeSpeechTextInfo),
                            )
                        }
                    }
                } else {
                    // Users without VIP get this dialog instead of a download; it is shown under a
                    // fixed tag in the child fragment manager.
                    val dialog = DialogFactory.createVipDialog(
                        fragment.getString(R.string.key_download_vip_tips),
                        null,
                        null,
                        0L,
                        false,
                        "Function",
                        "SpeechToText",
                        "mediaDownload",
                        "vip_locked",
                        60,
                    )
                    dialog.show(fragment.childFragmentManager, "VideoTranslate_Download_NotVip")
                }
            }
        }
    }
}

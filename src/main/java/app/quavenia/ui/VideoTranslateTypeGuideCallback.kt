/*
 * Carries on the video-translate type guide's import flow in one of three modes fixed at
 * construction. Mode 0 receives the chosen source type: 0 asks for media permission and hands off
 * to a permission callback, while any other value opens an audio or a video import dialog,
 * depending on whether the guide's tabIndex is 0. A video dialog pick comes back through a new
 * instance in mode 1, which dismisses the speech-text dialog and, once permission is granted,
 * starts ActionCallback with the picked FileBean. Every other mode expects a LocalFileBean, logs
 * an analytics event and opens VelvoRioEditMulActivity with that file.
 */
package app.quavenia.ui

import android.content.Intent
import android.os.Bundle
import app.analytics.Analytics
import app.callback.Callback2
import app.common.PermissionRequester
import app.dialog4.MediaImportDialog
import app.dialogs.SpeechTextImportDialog
import app.gesture.DispatchLambda2
import app.utils2.CollectionUtils
import app.subtitle.SpeechMediaImportDialog
import app.textspeech.ActionCallback
import callback.ClickCallback
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateTypeGuide

/**
 * The primary constructor is private. The two public ones differ only in argument order, and the
 * first one fixes mode 0.
 */
class VideoTranslateTypeGuideCallback private constructor(
        val mode: Int,
        val guide: VideoTranslateTypeGuide,
        val dialog: SpeechTextImportDialog,
) : Callback2 {

    constructor(guide: VideoTranslateTypeGuide, dialog: SpeechTextImportDialog) : this(0, guide, dialog)

    constructor(dialog: SpeechTextImportDialog, guide: VideoTranslateTypeGuide, mode: Int) : this(mode, guide, dialog)

    /**
     * Always returns Unit. The type of p1 depends on mode, and a value of the wrong type makes the
     * cast throw ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val type = p1 as Int
                if (type == 0) {
                    // A tabIndex of 0 counts as audio, and the permission callback receives that
                    // choice with mode 1.
                    val isAudio = guide.tabIndex == 0
                    PermissionRequester.requestMediaPermission(
                        guide,
                        4,
                        VideoTranslateTypeGuidePermissionCallback(guide, isAudio, dialog, 1)
                    )
                } else {
                    val isAudio = guide.tabIndex == 0
                    // ensureFontDownloaded runs before either import dialog is shown.
                    CollectionUtils.ensureFontDownloaded()
                    if (isAudio) {
                        val bundle = Bundle().apply {
                            // The audio and video dialogs get different maxDuration and maxSize
                            // arguments, and only the video dialog also gets isFuncType 2.
                            putLong("maxDuration", 10800000)
                            putLong("maxSize", 4294967296)
                        }
                        val audioDialog = SpeechMediaImportDialog().apply { arguments = bundle }
                        audioDialog.show(
                            guide.supportFragmentManager,
                            "vtRecMediaImportShow"
                        )
                        // The audio dialog's confirmation goes to DispatchLambda2 in mode 4, not
                        // back into this class.
                        audioDialog.onConfirmCallback = { file, free -> DispatchLambda2(4, dialog, guide).invoke(file, free) }
                    } else {
                        val bundle =
                            Bundle().apply {
                                putLong("maxDuration", 18000000)
                                putLong("maxSize", 0)
                                putInt("isFuncType", 2)
                            }
                        val videoDialog =
                            MediaImportDialog().apply {
                                arguments = bundle
                            }
                        videoDialog.show(
                            guide.supportFragmentManager,
                            "subtitlesRecMediaImportShow"
                        )
                        // A video pick re-enters this class in mode 1 with the selected FileBean.
                        videoDialog.onFileSelected = { file -> VideoTranslateTypeGuideCallback(dialog, guide, 1).invoke(file) }
                    }
                }
            }

            1 -> {
                p1 as FileBean
                dialog.dismiss()
                PermissionRequester.requestMediaPermission(
                    guide,
                    3,
                    // Once granted, the picked cloud file opens in the subtitle editor.
                    object : ClickCallback {
                        override fun proceed() {
                            ActionCallback(24, guide, p1).onStart()
                        }
                    }
                )
            }

            else -> {
                p1 as LocalFileBean
                dialog.dismiss()
                val map = HashMap<String, String>()
                map["clickButton"] = "select_file"
                // A fileType of 0 is reported as LocalVideo; any other value is reported as
                // LocalAudio.
                map["type"] = if (p1.fileType == 0) "LocalVideo" else "LocalAudio"
                Analytics.logEvent("Click_AiSubtitles", map)
                val intent = Intent(guide, VelvoRioEditMulActivity::class.java)
                // The editor activity receives the file with isLocalFile set to true.
                intent.putExtra("isLocalFile", true)
                intent.putExtra("localFileBean", p1)
                guide.startActivity(intent)
            }
        }

        return kotlin.Unit
    }
}

package app.dispatch4

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaCodec
import android.net.Uri
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.media3.common.VideoSize
import androidx.recyclerview.widget.RecyclerView
import app.ui.BoxType
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dratalor.accountui.ui.activity.AccountCaptchaActivity
import com.dratalor.accountui.ui.widget.CaptchaWebView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.customview.StrokeTextViewOut
import com.melvovan.reccloud.databinding.ActivityTextLongVideoDetailBinding
import com.melvovan.reccloud.databinding.ActivityTextLongVideoScenesBinding
import com.melvovan.reccloud.databinding.ActivityVideoSubtitleRemoveBinding
import com.melvovan.reccloud.databinding.FragmentHistoryBinding
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.textvideo.ResponseFontUrl
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationScenes
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplatePreviewActivity
import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoDetailActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import com.melvovan.reccloud.ui.page.mine.CommunicationActivity
import app.common.SettingManager
import app.textspeech.SingleTextSpeechFragment
import app.textspeech.MultiTextSpeechFragment
import app.textspeech.SetTextRunnable
import app.textspeech.UpdateTextRunnable
import app.textvideo.TextVideoCreateFragment
import app.textvideo.TextVideoFragment
import app.textvideo.ui.TextLongVideoWaitingDialog
import app.history.SubtitleHistoryFragment
import app.history.HistoryFragment2
import app.api.TaskListener
import api.http.ApiException
import app.util.ToastUtils
import app.download2.AppConfig2
import app.events.StringBuilderUtils
import app.registry.YoutubeSummaryViewModel
import app.registry.UploadStatusRegistry
import app.captcha.CaptchaResult
import app.callback.StringUtils2
import app.callback4.ClientHolder
import app.textvideo.CallbackDispatcher
import app.dialog.DialogFactory
import screenrecord.ScreenRecorder
import account.MultiCallback
import app.tools.TextSpeechTools
import app.image.ImageHolder
import app.image.ImageTarget
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.Charset
import org.mozilla.universalchardet.UniversalDetector

// 根据 type 执行对应的任务，target 和 argument 为该任务所需的对象
class DispatchRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Dispatches on type; each branch casts target and argument to the types that branch expects,
     * so a mismatched pair fails with a ClassCastException at the first cast rather than silently
     * doing nothing.
     */
    override fun run() {
        when (type) {
            0 -> {
                val activity = target as SubtitleRemoveActivity
                // A view that has not been laid out yet reports width 0, so the fallback is the
                // width from the layout params passed as argument.
                val screenWidth = (activity.binding as ActivityVideoSubtitleRemoveBinding).styledPlayerView.run {
                    if (width > 0) width else null
                } ?: (argument as FrameLayout.LayoutParams).width

                val screenHeight = (activity.binding as ActivityVideoSubtitleRemoveBinding).styledPlayerView.run {
                    if (height > 0) height else null
                } ?: (argument as FrameLayout.LayoutParams).height

                // The container size is only pushed while the box view is empty; resizing it after
                // boxes exist would leave existing boxes in the old coordinate space.
                val boxCount = activity.boxView?.boxCount ?: 0
                if (boxCount <= 0) {
                    if (screenWidth > 0 && screenHeight > 0) {
                        activity.boxView?.setContainerSize(screenWidth, screenHeight)
                    }
                }

                //自动添加字幕或去除水印选框
                if (!activity.isHaveSubtitleOrWatermark) {
                    val boxCount = activity.boxView?.boxCount ?: 0
                    if (boxCount <= 0) {
                        if (screenWidth > 0 && screenHeight > 0) {
                            activity.boxView?.setContainerSize(screenWidth, screenHeight)

                            // Mainland distribution starts with a subtitle box, every other
                            // distribution with a watermark box; the guide shown later follows the
                            // same choice.
                            val boxType = if (AppConfig.distribution().isMainland) BoxType.SUBTITLE else BoxType.WATERMARK
                            val isSuccess = if (boxType == BoxType.SUBTITLE) {
                                activity.boxView?.addSubtitleBox() ?: false
                            } else {
                                activity.boxView?.addWatermarkBox() ?: false
                            }
                            if (isSuccess) {
                                activity.isHaveSubtitleOrWatermark = true

                                // The newly added box is the last one, so with one box the
                                // selected index is 0; if boxView is null the fallback count of 1
                                // also yields 0.
                                val lastIndex = (activity.boxView?.boxCount ?: 1) - 1
                                activity.boxView?.setSelectedIndex(lastIndex)

                                if (boxType == BoxType.SUBTITLE) {
                                    if (SettingManager.showSubtitleRemoveGuide) {
                                        (activity.binding as ActivityVideoSubtitleRemoveBinding).rlGuide.visibility = View.VISIBLE //字幕去除引导
                                        (activity.binding as ActivityVideoSubtitleRemoveBinding).vGuideBg.visibility = View.VISIBLE //字幕去除引导
                                        // The flag is persisted and cleared in memory together so
                                        // the guide is shown once per install, not just once per
                                        // session.
                                        SettingManager.preferences.putBoolean("OtherInfo", "subtitleEliminationGuideShownSubtitleRemove", true)

                                        SettingManager.showSubtitleRemoveGuide = false
                                    }
                                } else if (boxType == BoxType.WATERMARK) {
                                    if (SettingManager.showWatermarkRemoveGuide) {
                                        activity.showWatermarkGuide() //弹出引导
                                        SettingManager.preferences.putBoolean("OtherInfo", "watermarkRemoveGuideShownSubtitleRemove", true)
                                        SettingManager.showWatermarkRemoveGuide = false
                                    }
                                }

                                activity.showOrHideHelp()
                            }
                        }
                    }
                }

                // The cover and loading dialog are hidden only on the first run, even when no box
                // could be added, so the player is never left behind the cover.
                if (activity.isFirstAutoAdd) {
                    activity.isFirstAutoAdd = false
                    (activity.binding as ActivityVideoSubtitleRemoveBinding).ivCover.visibility = View.GONE
                    activity.hideBaseLoadingDialog()
                }
            }
            1 -> {
                val fontBean = target as ResponseFontUrl
                val fontFile = argument as File
                // On any download failure the partial file is deleted, so a later existence check
                // never mistakes a truncated font for a complete one.
                try {
                    Logger.d("FontManager", "开始下载字体文件 :${fontBean.url}")
                    AppConfig2.download(fontBean.url, fontFile.absolutePath, ClientHolder(fontFile, 26))
                } catch (e: Exception) {
                    Logger.d("FontManager", "字体下载失败 e:${e.message}")
                    e.printStackTrace()
                    //失败删除本地文件
                    if (fontFile.exists()) fontFile.delete()
                }
            }
            2 -> {
                // Both the result intent and its data URI are required; a cancelled picker with no
                // data throws here.
                val uri = (target as ActivityResult).data!!.data!!
                val multiTextSpeechFragment = argument as MultiTextSpeechFragment
                val context = multiTextSpeechFragment.requireContext()

                // The stream is read twice: first to detect the charset, then reopened to decode
                // with it, because the first pass consumes the stream.
                val encode = context.contentResolver.openInputStream(uri)?.use { inputStream ->
                    val detector = UniversalDetector(null)
                    //根据输入流判断文件编码
                    val bytes = ByteArray(4096)
                    var length: Int
                    inputStream.buffered().use {
                        while (true) {
                            length = it.read(bytes)
                            // Reading stops at end of stream or as soon as the detector is
                            // confident, so large files are not scanned in full.
                            if (length <= 0 || detector.isDone) {
                                break
                            }
                            detector.handleData(bytes, 0, length)
                        }
                    }
                    detector.dataEnd()
                    val encode = detector.detectedCharset
                    detector.reset()
                    return@use encode
                }

                // If no charset could be detected or the stream cannot be opened, the text is
                // empty rather than decoded with a guessed charset.
                val result = if (encode != null) {
                    context.contentResolver.openInputStream(uri)?.use { inputStream ->
                        return@use Charset.forName(encode).let {
                            //解析
                            inputStream.bufferedReader(it)
                        }.use {
                            buildString {
                                var readLine = ""
                                // Each line is re-terminated with a newline, so the result always
                                // ends in one even when the file did not; "a\r\nb" becomes
                                // "a\nb\n".
                                while (it.readLine().also { text ->
                                        if (text != null) {
                                            readLine = text
                                        }
                                    } != null) {
                                    append(readLine)
                                    append('\n')
                                }
                            }
                        }
                    } ?: ""
                } else ""

                // The limit display receives the full length before truncation, so it can show
                // that the file exceeded the maximum.
                multiTextSpeechFragment.refreshLimit(result.length.toLong())

                // Text longer than textMaxLimit is cut to its first textMaxLimit characters before
                // being set on the UI thread.
                val unit: String? = if (result.length > multiTextSpeechFragment.textMaxLimit) result.substring(0, multiTextSpeechFragment.textMaxLimit.toInt()) else result
                multiTextSpeechFragment.requireActivity().runOnUiThread(SetTextRunnable(multiTextSpeechFragment, unit))
            }
            3 -> {
                val errorCode = (target as ApiException).code
                val multiTextSpeechFragment = argument as MultiTextSpeechFragment
                // 19105 opens the credit-insufficient dialog; 19915 and 19916 reveal the
                // sensitive-content notice in the open dialog; any other code becomes an error
                // toast.
                if (errorCode == 19105) {
                    val newDialog = DialogFactory.create(null, null, null, 0L, false, "Function", "MutiTTS", "written", "credit_insufficient", 60)
                    newDialog.show(multiTextSpeechFragment.childFragmentManager, "AIWritten_NotEnough")
                } else if (errorCode == 19915 || errorCode == 19916) {
                    if (multiTextSpeechFragment.pickerDialog != null) {
                        (multiTextSpeechFragment.pickerDialog!!.binding as HomeKeywordAiBinding).llSensitive.visibility = View.VISIBLE
                    }
                } else {
                    ToastUtils.showErrorCode(multiTextSpeechFragment.requireActivity(), (target as ApiException).code, null)
                }
            }
            4 -> {
                val uri = (target as ActivityResult).data!!.data!!
                val singleTextSpeechFragment = argument as SingleTextSpeechFragment
                val context = singleTextSpeechFragment.requireContext()

                // Same two-pass charset detection and decoding as for the multi-speaker fragment.
                val encode = context.contentResolver.openInputStream(uri)?.use { inputStream ->
                    val detector = UniversalDetector(null)
                    //根据输入流判断文件编码
                    val bytes = ByteArray(4096)
                    var length: Int
                    inputStream.buffered().use {
                        while (true) {
                            length = it.read(bytes)
                            if (length <= 0 || detector.isDone) {
                                break
                            }
                            detector.handleData(bytes, 0, length)
                        }
                    }
                    detector.dataEnd()
                    val encode = detector.detectedCharset
                    detector.reset()
                    return@use encode
                }

                val result = if (encode != null) {
                    context.contentResolver.openInputStream(uri)?.use { inputStream ->
                        return@use Charset.forName(encode).let {
                            //解析
                            inputStream.bufferedReader(it)
                        }.use {
                            buildString {
                                var readLine = ""
                                while (it.readLine().also { text ->
                                        if (text != null) {
                                            readLine = text
                                        }
                                    } != null) {
                                    append(readLine)
                                    append('\n')
                                }
                            }
                        }
                    } ?: ""
                } else ""

                singleTextSpeechFragment.updateTextLimit(result.length.toLong())
                // The text is trimmed to maxTextNum characters after the full length has been
                // reported to the limit display.
                singleTextSpeechFragment.requireActivity().runOnUiThread(UpdateTextRunnable(singleTextSpeechFragment, if (result.length > singleTextSpeechFragment.maxTextNum) {
                    result.substring(0, singleTextSpeechFragment.maxTextNum)
                } else result))
            }
            5 -> {
                val errorCode = (target as ApiException).code
                val singleTextSpeechFragment = argument as SingleTextSpeechFragment
                if (errorCode == 19105) {
                    val newDialog = DialogFactory.create(null, null, null, 0L, false, "Function", "TTS", "written", "credit_insufficient", 60)
                    newDialog.show(singleTextSpeechFragment.childFragmentManager, "AIWritten_NotEnough")
                } else if (errorCode == 19915 || errorCode == 19916) {
                    if (singleTextSpeechFragment.confirmDialog != null) {
                        (singleTextSpeechFragment.confirmDialog!!.binding as HomeKeywordAiBinding).llSensitive.visibility = View.VISIBLE
                    }
                } else {
                    ToastUtils.showErrorCode(singleTextSpeechFragment.requireActivity(), (target as ApiException).code, null)
                }
            }
            6 -> {
                val videoSize = target as VideoSize
                val videoHeight = videoSize.height.toFloat()
                // A zero height would make the font ratio divide by zero, so nothing is updated
                // until a real size arrives.
                if (videoHeight > 0) {
                    val textLongVideoDetailActivity = argument as TextLongVideoDetailActivity
                    textLongVideoDetailActivity.videoHeight = videoHeight
                    val activityMoreBinding = textLongVideoDetailActivity.binding as ActivityTextLongVideoDetailBinding

                    val surfaceView: View? = activityMoreBinding.styledPlayerView.videoSurfaceView
                    // When the player has no surface view, the image frame's size is used instead.
                    textLongVideoDetailActivity.surfaceHeight = surfaceView?.height ?: activityMoreBinding.flImg.height
                    textLongVideoDetailActivity.surfaceWidth = (surfaceView ?: activityMoreBinding.flImg).width

                    if (textLongVideoDetailActivity.surfaceHeight > 0 && textLongVideoDetailActivity.surfaceWidth > 0 && textLongVideoDetailActivity.videoHeight > 0) {
                        // fontRate maps video pixels to screen pixels with a 0.75 factor; for
                        // example a 1080 px surface showing 1920 px video gives 0.75 × 0.5625 ≈
                        // 0.42.
                        textLongVideoDetailActivity.fontRate = 0.75f * (textLongVideoDetailActivity.surfaceHeight / textLongVideoDetailActivity.videoHeight).toFloat()
                        Log.d(textLongVideoDetailActivity.TAG, "videoHeight: ${textLongVideoDetailActivity.videoHeight} surfaceHeight: ${textLongVideoDetailActivity.surfaceHeight} surfaceWidth: ${textLongVideoDetailActivity.surfaceWidth} videoWidth: ${videoSize.width} fontRate: ${textLongVideoDetailActivity.fontRate}")

                        if (textLongVideoDetailActivity.isAdjustFontSize) {
                            //调整字体大小
                            textLongVideoDetailActivity.styleData?.font_size = (com.blankj.utilcode.util.d.j() / textLongVideoDetailActivity.fontRate).toInt()
                        }

                        // The subtitle position is set only once per activity, so later size
                        // changes do not shift the margins again.
                        if (!textLongVideoDetailActivity.isSubtitlePositionSet) {
                            //设置字幕位置
                            activityMoreBinding.styledPlayerView.videoSurfaceView?.apply {
                                val locationOnScreen = IntArray(2) //位置所在对应手机左上角坐标系统
                                getLocationOnScreen(locationOnScreen) //位置所在对应手机左上角坐标系统
                                val layoutParams = (activityMoreBinding.llText.layoutParams as FrameLayout.LayoutParams).apply {
                                    val paddingLeft = locationOnScreen[0]
                                    // The horizontal margins are 5% of the surface width plus its
                                    // on-screen x offset; a 1000 px surface at x = 40 gives 90 px
                                    // on each side.
                                    leftMargin = (0.05f * textLongVideoDetailActivity.surfaceWidth).toInt() + paddingLeft
                                    rightMargin = leftMargin
                                }
                                activityMoreBinding.llText.layoutParams = layoutParams
                                androidx.compose.runtime.changelist.a_2.A(StringBuilderUtils.build(locationOnScreen[0], "setSubtitlePosition: xPosition=", ", surfaceWidth=").append(textLongVideoDetailActivity.surfaceWidth).append(", leftMargin=").append(layoutParams.leftMargin).append(", rightMargin="), textLongVideoDetailActivity.TAG, layoutParams.rightMargin)
                            }
                            textLongVideoDetailActivity.isSubtitlePositionSet = true
                        }

                        activityMoreBinding.llText.visibility = if (textLongVideoDetailActivity.styleData?.enable_subtitle == 1) View.VISIBLE else View.GONE
                        // The old subtitle views are removed and the list is cleared before one
                        // fresh view is added, so the list and the layout always hold the same
                        // single view.
                        activityMoreBinding.llText.removeAllViews()
                        textLongVideoDetailActivity.subtitleViews.clear()
                        val strokeTvOut = StrokeTextViewOut(textLongVideoDetailActivity)
                        strokeTvOut.gravity = Gravity.CENTER
                        strokeTvOut.setTextColor(Color.WHITE)
                        strokeTvOut.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40f)
                        strokeTvOut.visibility = View.VISIBLE
                        strokeTvOut.includeFontPadding = false
                        val llp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        activityMoreBinding.llText.addView(strokeTvOut, llp)
                        textLongVideoDetailActivity.subtitleViews.add(strokeTvOut)
                        activityMoreBinding.llText.postInvalidate()

                        textLongVideoDetailActivity.applySubtitleStyle()

                        textLongVideoDetailActivity.updateSubtitleView()
                    }
                }
            }
            7 -> {
                val imageHeight = (target as TextLongVideoScenesActivity).imageHeight
                if (imageHeight > 0) {
                    // A default rate of 0.75 is set first so the activity has a usable value even
                    // when the frame has not been measured yet.
                    target.fontRate = 2f * 0.375f
                    val activityTextLongVideoScenesBinding = target.binding as ActivityTextLongVideoScenesBinding
                    target.surfaceHeight = activityTextLongVideoScenesBinding.flImg.height
                    target.surfaceWidth = activityTextLongVideoScenesBinding.flImg.width
                    if (target.surfaceHeight > 0 && target.surfaceWidth > 0) {
                        // Same 0.75 scaling as for video, using the image frame height over the
                        // image height.
                        target.fontRate = 0.75f * (target.surfaceHeight / target.imageHeight).toFloat()
                        Log.d(target.TAG, "imageHeight: ${target.imageHeight} surfaceHeight: ${target.surfaceHeight} " + "surfaceWidth: ${target.surfaceWidth} width: ${(argument as Bitmap).width} fontRate: ${target.fontRate}")
                        if (target.isAdjustFontSize) {
                            //调整字体大小
                            target.styleData?.font_size = (com.blankj.utilcode.util.d.j() / target.fontRate).toInt()
                        }
                        target.updateSubtitleView()
                    }
                }
            }
            8 -> {
                val errorCode = (target as ApiException).code
                val fragment = argument as TextVideoFragment
                if (errorCode == 19916 || errorCode == 19915) {
                    if (fragment.voiceSelector != null) {
                        (fragment.voiceSelector!!.binding as HomeKeywordAiBinding).llSensitive.visibility = View.VISIBLE
                    }
                } else if (errorCode == 19105) {
                    val newDialog = DialogFactory.create(null, null, null, 0L, true, "Function", "TextToVideo", "scenes", "credit_insufficient", 28)
                    newDialog.show(fragment.childFragmentManager, "BasicTextToVideo_WrittenNotEnough")
                } else {
                    ToastUtils.showErrorCode(fragment.requireActivity(), (target as ApiException).code, null)
                }
            }
            9 -> {
                val textVideoFragment = argument as TextVideoFragment
                // Each character is queued separately so the refresh task can reveal the text one
                // character at a time; the refresh is posted at once.
                for (i in 0 until (target as String).length) {
                    textVideoFragment.pendingTasks.offer((target as String)[i])
                }
                textVideoFragment.uiHandler.postDelayed(textVideoFragment.refreshTask, 0)
            }
            10 -> {
                val errorCode = (target as ApiException).code
                val textVideoCreateFragment = argument as TextVideoCreateFragment
                if (errorCode == 19105) {
                    val newDialog = DialogFactory.create(null, null, null, 0L, true, "Function", "TextToVideo", "scenes", "credit_insufficient", 28)
                    newDialog.show(textVideoCreateFragment.childFragmentManager, "ProTextToVideo_PolishNotEnough")
                } else {
                    ToastUtils.showErrorCode(textVideoCreateFragment.requireActivity(), (target as ApiException).code, null)
                }
            }
            11 -> {
                val textVideoCreateFragment = argument as TextVideoCreateFragment
                for (i in 0 until (target as String).length) {
                    textVideoCreateFragment.pendingItems.offer((target as String)[i])
                }
                textVideoCreateFragment.handler.postDelayed(textVideoCreateFragment.refreshTask, 0)
            }
            12 -> {
                // library internals: see DispatchRunnableLibraryInternals.kt
            }
            13 -> {
                val adapter = (target as AIVideoActivity).messageAdapter
                val lastPosition = adapter.items.size - 1
                // An empty list has lastPosition -1, so no scroll is attempted.
                if (lastPosition >= 0) (argument as RecyclerView).scrollToPosition(lastPosition)
            }
            14 -> {
                val textLongVideoWaitingDialog = target as TextLongVideoWaitingDialog
                // Polling and progress are cancelled before the callback runs, so no late update
                // reaches a dialog that is about to close.
                textLongVideoWaitingDialog.cancelPoll()
                textLongVideoWaitingDialog.cancelProgress()
                textLongVideoWaitingDialog.resultCallback?.invoke(argument as ResponseVideoGenerationScenes)
                textLongVideoWaitingDialog.dismiss()
            }
            15 -> {
                val screenRecorder = target as ScreenRecorder
                val bufferInfo = argument as MediaCodec.BufferInfo
                try {
                    while (screenRecorder.started) {
                        try {
                            // Waits up to 10000 µs for output; -1 means none is ready yet, -2
                            // means the output format changed and a track must be added before any
                            // sample is written.
                            val encoderStatus = screenRecorder.codec.dequeueOutputBuffer(bufferInfo, 10000)
                            if (encoderStatus == -1) {
                                try {
                                    Thread.sleep(10)
                                } catch (e: InterruptedException) {
                                    e.printStackTrace()
                                }
                            } else if (encoderStatus == -2) {
                                val outputFormat = screenRecorder.codec.outputFormat
                                screenRecorder.trackAdder.invoke(outputFormat)
                                Log.d("jdoe", "Video record format changed: $outputFormat")
                            } else if (encoderStatus >= 0) {
                                val encodedData: ByteBuffer? = screenRecorder.codec.getOutputBuffer(encoderStatus)
                                if (encodedData != null) {
                                    // The buffer window is narrowed to offset to offset + size so
                                    // only this sample's bytes are written.
                                    encodedData.position(bufferInfo.offset)
                                    encodedData.limit(bufferInfo.offset + bufferInfo.size)
                                    screenRecorder.sampleWriter.invoke(encodedData, bufferInfo)
                                }
                                // Each dequeued buffer is released whether or not it had data;
                                // otherwise the codec runs out of output buffers.
                                screenRecorder.codec.releaseOutputBuffer(encoderStatus, false)
                                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                                    break
                                }
                            }
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                            Log.e("jdoe", "Record video error: ${e2.message}")
                            // Any codec error ends the loop; the finally block still stops the
                            // recorder, so it is stopped on every exit path.
                            break
                        }
                    }
                } finally {
                    screenRecorder.stop()
                }
            }
            16 -> {
                (target as TaskListener).handle(argument as CallbackDispatcher)
            }
            17 -> {
                val textView = target as TextView

                //滚动 HorizontalScrollView，使点击的 TextView 尽可能居中显示
                val historyBinding = (argument as HistoryFragment2).binding as FragmentHistoryBinding
                // Centres the tapped view: a view at left 600, width 100 in a 400 px scroller
                // gives 600 - 150 = 450; negative values clamp to 0.
                val scrollX: Int = textView.left - (historyBinding.horizontalScrollView.width - textView.width) / 2
                historyBinding.horizontalScrollView.smoothScrollTo(if (scrollX < 0) 0 else scrollX, 0)
            }
            18 -> {
                val historyFragment = target as SubtitleHistoryFragment
                val history = argument as SubtitleHistory
                val index: Int = historyFragment.histories.indexOf(history)
                // The status is set to 1 with progress reset to 0 even when the item is not in the
                // list.
                history.setDownloadStatus(1)
                history.setDownloadProgress(0)

                // An index of -1 means the item is absent, and nothing is moved or refreshed.
                if (index > 0) {
                    //将该条目移到列表首位
                    historyFragment.histories.removeAt(index)
                    historyFragment.histories.add(0, history)

                    // The move is reported before the change so the adapter animates the row to
                    // the top and then rebinds it.
                    historyFragment.historyAdapter?.notifyItemMoved(index, 0)
                    historyFragment.historyAdapter?.notifyItemChanged(0)
                    (historyFragment.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
                } else if (index == 0) {
                    historyFragment.historyAdapter?.notifyItemChanged(0)
                    (historyFragment.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
                }
            }
            19 -> {
                val textVideoHistoryFragment = target as TextVideoHistoryFragment
                val textVideoHistory = argument as TVInfo
                val index: Int = textVideoHistoryFragment.dataList.indexOf(textVideoHistory)

                if (index > 0) {
                    //将该条目移到列表首位
                    textVideoHistoryFragment.dataList.removeAt(index)
                    textVideoHistoryFragment.dataList.add(0, textVideoHistory)

                    textVideoHistoryFragment.adapter?.notifyItemMoved(index, 0)
                    textVideoHistoryFragment.adapter?.notifyItemChanged(0)
                    (textVideoHistoryFragment.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
                } else if (index == 0) {
                    textVideoHistoryFragment.adapter?.notifyItemChanged(0)
                    (textVideoHistoryFragment.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
                }
            }
            20 -> TextSpeechTools.trackButtonClick(target as String, argument as String)
            21 -> {
                val holder = target as ImageHolder
                val width: Int = holder.view.width
                if (width > 0) {
                    Glide.with(holder.view.context).asBitmap().load(argument as String).apply(RequestOptions.bitmapTransform(RoundedCorners(16))).into(ImageTarget(width, holder))
                }
            }
            22 -> {
                // library internals: see DispatchRunnableLibraryInternals.kt
            }
            23 -> {
                // library internals: see DispatchRunnableLibraryInternals.kt
            }
            24 -> {
                val youtubeSummaryViewModel = target as YoutubeSummaryViewModel
                val uploadStatusRegistry = argument as UploadStatusRegistry
                try {
                    youtubeSummaryViewModel.task.run()
                } finally {
                    uploadStatusRegistry.onTaskFinished(youtubeSummaryViewModel)
                }
            }
            25 -> {
                // library internals: see DispatchRunnableLibraryInternals.kt
            }
            26 -> {
                // library internals: see DispatchRunnableLibraryInternals.kt
            }
            27 -> finishWithCaptchaResult()
            28 -> {
                val activity = target as VideoGenerateTemplatePreviewActivity
                activity.applyVideoSize(argument as VideoSize)
            }
            else -> {
                // A null URI means the save failed and selects the failure message.
                val uri = target as Uri?
                val activity = argument as CommunicationActivity
                if (uri != null) {
                    ToastUtils.show(activity.applicationContext, R.string.mine_weixin_save, false)
                } else {
                    ToastUtils.show(activity.applicationContext, R.string.mine_weixin_save_no, false)
                }
            }
        }
    }

    private fun finishWithCaptchaResult() {
        val webView = target as CaptchaWebView
        val listener = webView.listener
        // Without a listener nothing happens and the activity is not finished.
        if (listener != null) {
            val result = argument as CaptchaResult
            val captchaTicket = result.ticket
            val captchaRet = result.ret
            // Success needs ret 0 and a non-empty ticket; anything else finishes with
            // RESULT_CANCELED but still returns all three extras.
            val captchaSuccess = captchaRet == 0 && captchaTicket != null && !StringUtils2.isEmptyText(captchaTicket)
            val accountCaptchaActivity = (listener as MultiCallback).target as AccountCaptchaActivity
            accountCaptchaActivity.setResult(if (captchaSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent().apply {
                putExtra("extra_captcha_ret", captchaRet)
                putExtra("extra_captcha_ticket", captchaTicket)
                putExtra("extra_captcha_randstr", result.randstr)
            })
            accountCaptchaActivity.finish()
        }
    }
}

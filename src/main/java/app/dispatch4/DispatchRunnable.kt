/*
 * Runs one of many small jobs chosen by the integer type, casting target and argument to the
 * objects that job needs, so each caller must pair a type with objects of exactly those classes or
 * the cast throws ClassCastException. The jobs include downloading a font file, decoding a picked
 * text file for the speech fragments, mapping API error codes to dialogs, toasts or warnings,
 * draining a screen-recording encoder, and several view updates. The text-reading branches do
 * their file work on whatever thread runs the runnable and then pass the result to the UI thread
 * through runOnUiThread. Several type values have empty branches, and any value not listed falls
 * through to the final branch.
 */
package app.dispatch4

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaCodec
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.media3.common.VideoSize
import com.pelnemex.common.logger.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dratalor.accountui.ui.activity.AccountCaptchaActivity
import com.dratalor.accountui.ui.widget.CaptchaWebView
import com.melvovan.reccloud.databinding.ActivityTextLongVideoScenesBinding
import com.melvovan.reccloud.databinding.FragmentHistoryBinding
import com.melvovan.reccloud.databinding.HomeKeywordAiBinding
import com.melvovan.reccloud.databinding.HomeTvCreateHistoryMainBinding
import com.melvovan.reccloud.http.data.textvideo.ResponseFontUrl
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
import com.melvovan.reccloud.ui.page.home.imgvideo.VideoGenerateTemplatePreviewActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextLongVideoScenesActivity
import app.textspeech.SingleTextSpeechFragment
import app.textspeech.MultiTextSpeechFragment
import app.textspeech.SetTextRunnable
import app.textspeech.UpdateTextRunnable
import app.textvideo.TextVideoCreateFragment
import app.textvideo.TextVideoFragment
import app.history.HistoryFragment2
import api.http.ApiException
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.mine.CommunicationActivity
import app.download2.AppConfig2
import app.captcha.CaptchaResult
import app.callback.StringUtils2
import app.callback4.ClientHolder
import app.dialog.DialogFactory
import screenrecord.ScreenRecorder
import account.MultiCallback
import app.dialog2.FunctionImageViewHolder
import app.dialog2.ResizingImageTarget
import java.io.File
import java.nio.ByteBuffer
import java.nio.charset.Charset
import org.mozilla.universalchardet.UniversalDetector

// 根据 type 执行对应的任务，target 和 argument 为该任务所需的对象
class DispatchRunnable(val type: Int, val target: Any?, val argument: Any?) : Runnable {

    /**
     * Dispatches on type alone; the same instance does the same work each time it runs, because
     * type, target and argument are read-only.
     */
    override fun run() {
        when (type) {
            0 -> {
                // no file constructs this kind: see DispatchRunnableUnusedKinds.kt
            }
            // Downloads the font at the bean's url into the given file, passing a ClientHolder
            // that wraps the same file.
            1 -> {
                val fontBean = target as ResponseFontUrl
                val fontFile = argument as File
                try {
                    Logger.d("FontManager", "开始下载字体文件 :${fontBean.url}")
                    // Any exception thrown by the download is caught below, so a failed download
                    // never leaves this runnable by an exception.
                    AppConfig2.download(fontBean.url, fontFile.absolutePath, ClientHolder(fontFile, 26))
                } catch (e: Exception) {
                    Logger.d("FontManager", "字体下载失败 e:${e.message}")
                    e.printStackTrace()
                    //失败删除本地文件
                    if (fontFile.exists()) fontFile.delete()
                }
            }
            // Reads the document picked through the activity result into the multi-speaker speech
            // fragment; both data and its Uri are force-unwrapped, so a result without data throws
            // NullPointerException.
            2 -> {
                val uri = (target as ActivityResult).data!!.data!!
                val multiTextSpeechFragment = argument as MultiTextSpeechFragment
                val context = multiTextSpeechFragment.requireContext()

                // First pass only detects the charset; it is null when the stream cannot be opened
                // or the detector reaches no answer, and then the text becomes empty.
                val encode = context.contentResolver.openInputStream(uri)?.use { inputStream ->
                    val detector = UniversalDetector(null)
                    //根据输入流判断文件编码
                    val bytes = ByteArray(4096)
                    var length: Int
                    inputStream.buffered().use {
                        while (true) {
                            length = it.read(bytes)
                            // Stops at end of stream or as soon as the detector is sure, so a
                            // large file is usually not read in full during detection.
                            if (length <= 0 || detector.isDone) {
                                break
                            }
                            detector.handleData(bytes, 0, length)
                        }
                    }
                    // dataEnd must come before detectedCharset, because it lets the detector
                    // settle on its final guess from the data seen so far.
                    detector.dataEnd()
                    val encode = detector.detectedCharset
                    detector.reset()
                    return@use encode
                }

                // The stream is opened a second time because the first pass consumed it;
                // Charset.forName throws if the detected name is not supported here.
                val result = if (encode != null) {
                    context.contentResolver.openInputStream(uri)?.use { inputStream ->
                        return@use Charset.forName(encode).let {
                            //解析
                            inputStream.bufferedReader(it)
                        }.use {
                            // Every line gets a '\n', so line breaks are normalised and the text
                            // always ends with one: "ab\r\ncd" becomes "ab\ncd\n", length 6.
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

                // The limit is refreshed with the full length before truncation, e.g. 5000
                // characters against a limit of 3000 reports 5000 but sets only the first 3000.
                multiTextSpeechFragment.refreshLimit(result.length.toLong())

                // substring takes an Int, so textMaxLimit is narrowed with toInt after the length
                // comparison.
                val unit: String? = if (result.length > multiTextSpeechFragment.textMaxLimit) result.substring(0, multiTextSpeechFragment.textMaxLimit.toInt()) else result
                // The view update is posted to the UI thread, so it runs after this method returns
                // rather than inline.
                multiTextSpeechFragment.requireActivity().runOnUiThread(SetTextRunnable(multiTextSpeechFragment, unit))
            }
            // Maps an API error from the multi-speaker speech flow to UI: one code opens a
            // DialogFactory dialog, two codes reveal the warning row in the picker dialog, and any
            // other code shows an error toast.
            3 -> {
                val errorCode = (target as ApiException).code
                val multiTextSpeechFragment = argument as MultiTextSpeechFragment
                if (errorCode == 19105) {
                    val newDialog = DialogFactory.create(null, null, null, 0L, false, "Function", "MutiTTS", "written", "credit_insufficient", 60)
                    newDialog.show(multiTextSpeechFragment.childFragmentManager, "AIWritten_NotEnough")
                } else if (errorCode == 19915 || errorCode == 19916) {
                    // When no picker dialog is showing, these two codes produce no feedback at
                    // all.
                    if (multiTextSpeechFragment.pickerDialog != null) {
                        (multiTextSpeechFragment.pickerDialog!!.binding as HomeKeywordAiBinding).llSensitive.visibility = View.VISIBLE
                    }
                } else {
                    ToastUtils.showErrorCode(multiTextSpeechFragment.requireActivity(), target.code, null)
                }
            }
            // Same two-pass charset detection and line reading as type 2, but for the
            // single-speaker fragment, truncated to maxTextNum.
            4 -> {
                val uri = (target as ActivityResult).data!!.data!!
                val singleTextSpeechFragment = argument as SingleTextSpeechFragment
                val context = singleTextSpeechFragment.requireContext()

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

                // As in type 2, the limit receives the untruncated length and only the text passed
                // to UpdateTextRunnable is cut.
                singleTextSpeechFragment.updateTextLimit(result.length.toLong())
                singleTextSpeechFragment.requireActivity().runOnUiThread(UpdateTextRunnable(singleTextSpeechFragment, if (result.length > singleTextSpeechFragment.maxTextNum) {
                    result.substring(0, singleTextSpeechFragment.maxTextNum)
                } else result))
            }
            // Error mapping for the single-speaker flow; it mirrors type 3 but uses the confirm
            // dialog and a different dialog argument.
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
                    ToastUtils.showErrorCode(singleTextSpeechFragment.requireActivity(), target.code, null)
                }
            }
            6 -> {
                // no file constructs this kind: see DispatchRunnableUnusedKinds.kt
            }
            // Recomputes caption font scaling once the image container has been measured; nothing
            // happens until captionScale is positive.
            7 -> {
                val imageHeight = (target as TextLongVideoScenesActivity).captionScale
                if (imageHeight > 0) {
                    // Starts from 0.75 so fontScale has a value even when the container is not yet
                    // laid out and the size branch below is skipped.
                    target.fontScale = 2f * 0.375f
                    val activityTextLongVideoScenesBinding = target.binding as ActivityTextLongVideoScenesBinding
                    target.containerHeight = activityTextLongVideoScenesBinding.flImg.height
                    target.containerWidth = activityTextLongVideoScenesBinding.flImg.width
                    // Width and height are zero before layout, so scaling and the caption reset
                    // wait until both are known.
                    if (target.containerHeight > 0 && target.containerWidth > 0) {
                        target.fontScale = 0.75f * (target.containerHeight / target.captionScale).toFloat()
                        Log.d(target.TAG, "imageHeight: ${target.captionScale} surfaceHeight: ${target.containerHeight} " + "surfaceWidth: ${target.containerWidth} width: ${(argument as Bitmap).width} fontRate: ${target.fontScale}")
                        // Only the default subtitle style has its stored font size rewritten, by
                        // dividing the current caption text size by the new scale; custom styles
                        // keep theirs.
                        if (target.isDefaultSubtitle) {
                            //调整字体大小
                            // the caption view's text size in px (resetCaptionView builds it at 40px)
                            target.subtitleStyle?.font_size = ((target.captionViews.firstOrNull()?.textSize ?: 40f) / target.fontScale).toInt()
                        }
                        // Rebuilds the caption views with the updated scale and style, so it must
                        // come after font_size is changed.
                        target.resetCaptionView()
                    }
                }
            }
            // Error mapping for the basic text-to-video flow; the sensitive-content codes are
            // checked first here, but the result matches the same branches as type 3.
            8 -> {
                val errorCode = (target as ApiException).code
                val fragment = argument as TextVideoFragment
                if (errorCode == 19916 || errorCode == 19915) {
                    if (fragment.aiWritingDialog != null) {
                        fragment.aiWritingDialog!!.binding.llSensitive.visibility = View.VISIBLE
                    }
                } else if (errorCode == 19105) {
                    val newDialog = DialogFactory.create(null, null, null, 0L, true, "Function", "TextToVideo", "scenes", "credit_insufficient", 28)
                    newDialog.show(fragment.childFragmentManager, "BasicTextToVideo_WrittenNotEnough")
                } else {
                    ToastUtils.showErrorCode(fragment.requireActivity(), target.code, null)
                }
            }
            // Queues every character of the string, in order, on the fragment's pendingTasks
            // queue, then posts refreshTask.
            9 -> {
                val textVideoFragment = argument as TextVideoFragment
                for (i in 0 until (target as String).length) {
                    textVideoFragment.pendingTasks.offer(target[i])
                }
                // A zero delay still goes through the handler, so refreshTask runs on its looper
                // after all characters are queued.
                textVideoFragment.uiHandler.postDelayed(textVideoFragment.refreshTask, 0)
            }
            // Error mapping for the create flow; unlike the other error types it has no
            // sensitive-content branch, so those codes end in a toast.
            10 -> {
                val errorCode = (target as ApiException).code
                val textVideoCreateFragment = argument as TextVideoCreateFragment
                if (errorCode == 19105) {
                    val newDialog = DialogFactory.create(null, null, null, 0L, true, "Function", "TextToVideo", "scenes", "credit_insufficient", 28)
                    newDialog.show(textVideoCreateFragment.childFragmentManager, "ProTextToVideo_PolishNotEnough")
                } else {
                    ToastUtils.showErrorCode(textVideoCreateFragment.requireActivity(), target.code, null)
                }
            }
            // Same character queueing as type 9, but into pendingItems and through the fragment's
            // handler.
            11 -> {
                val textVideoCreateFragment = argument as TextVideoCreateFragment
                for (i in 0 until (target as String).length) {
                    textVideoCreateFragment.pendingItems.offer(target[i])
                }
                textVideoCreateFragment.handler.postDelayed(textVideoCreateFragment.refreshTask, 0)
            }
            12 -> {
                // library internals: see DispatchRunnableLibraryInternals.kt
            }
            13 -> {
                // no file constructs this kind: see DispatchRunnableUnusedKinds.kt
            }
            14 -> {
                // no file constructs this kind: see DispatchRunnableUnusedKinds.kt
            }
            // Drains encoded output from the recorder's codec until recording stops, end of stream
            // arrives or an error occurs; it blocks the running thread for the whole recording.
            15 -> {
                val screenRecorder = target as ScreenRecorder
                val bufferInfo = argument as MediaCodec.BufferInfo
                try {
                    while (screenRecorder.started) {
                        try {
                            // The timeout is in microseconds, so each call waits at most 10 ms for
                            // an output buffer.
                            val encoderStatus = screenRecorder.codec.dequeueOutputBuffer(bufferInfo, 10000)
                            // MediaCodec's try-again-later status: nothing is ready, so the loop
                            // sleeps 10 ms before polling again.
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
                                    // Limits the buffer to the valid bytes; with offset 0 and size
                                    // 1234 the writer sees positions 0 up to 1234.
                                    encodedData.position(bufferInfo.offset)
                                    encodedData.limit(bufferInfo.offset + bufferInfo.size)
                                    screenRecorder.sampleWriter.invoke(encodedData, bufferInfo)
                                }
                                // The buffer is handed back to the codec even when getOutputBuffer
                                // returned null, so the codec does not run out of output buffers.
                                screenRecorder.codec.releaseOutputBuffer(encoderStatus, false)
                                // The flags are read after release, which is fine because
                                // bufferInfo is a separate object the codec filled in.
                                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                                    break
                                }
                            }
                        } catch (e2: Exception) {
                            e2.printStackTrace()
                            Log.e("jdoe", "Record video error: ${e2.message}")
                            // Any exception ends the loop instead of retrying, and the finally
                            // block below still stops the recorder.
                            break
                        }
                    }
                } finally {
                    // Runs on every exit path, including the normal end when started turns false.
                    screenRecorder.stop()
                }
            }
            16 -> {
                // no file constructs this kind: see DispatchRunnableUnusedKinds.kt
            }
            // Scrolls the history tab strip so the tapped text view sits near the centre.
            17 -> {
                val textView = target as TextView

                //滚动 HorizontalScrollView，使点击的 TextView 尽可能居中显示
                val historyBinding = (argument as HistoryFragment2).binding as FragmentHistoryBinding
                // Example: left 500, strip width 300, view width 100 gives 500 - 100 = 400; near
                // the start the value goes negative and is clamped to 0 below.
                val scrollX: Int = textView.left - (historyBinding.horizontalScrollView.width - textView.width) / 2
                historyBinding.horizontalScrollView.smoothScrollTo(if (scrollX < 0) 0 else scrollX, 0)
            }
            18 -> {
                // no file constructs this kind: see DispatchRunnableUnusedKinds.kt
            }
            // Moves the given history item to the top of the list and scrolls there; indexOf uses
            // equals, and an item not found (-1) changes nothing.
            19 -> {
                val textVideoHistoryFragment = target as TextVideoHistoryFragment
                val textVideoHistory = argument as TVInfo
                val index: Int = textVideoHistoryFragment.dataList.indexOf(textVideoHistory)

                if (index > 0) {
                    //将该条目移到列表首位
                    textVideoHistoryFragment.dataList.removeAt(index)
                    textVideoHistoryFragment.dataList.add(0, textVideoHistory)

                    // notifyItemMoved animates the move, and notifyItemChanged then rebinds the
                    // row now at position 0.
                    textVideoHistoryFragment.adapter?.notifyItemMoved(index, 0)
                    textVideoHistoryFragment.adapter?.notifyItemChanged(0)
                    (textVideoHistoryFragment.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
                } else if (index == 0) {
                    textVideoHistoryFragment.adapter?.notifyItemChanged(0)
                    (textVideoHistoryFragment.binding as HomeTvCreateHistoryMainBinding).reVideoFunctions.scrollToPosition(0)
                }
            }
            20 -> {
                // no file constructs this kind: see DispatchRunnableUnusedKinds.kt
            }
            // Loads the image url into the holder's view with 16-pixel rounded corners, sized to
            // the item's measured width.
            21 -> {
                val holder = target as FunctionImageViewHolder
                val width: Int = holder.itemView.width
                // Width is zero before layout, so the load is skipped then; this type does not
                // retry later.
                if (width > 0) {
                    @Suppress("UNCHECKED_CAST")
                    Glide.with(holder.itemView.context).asBitmap().load(argument as String).apply(RequestOptions.bitmapTransform(RoundedCorners(16))).into(ResizingImageTarget(width, holder) as com.bumptech.glide.request.target.Target<Bitmap>)
                }
            }
            22 -> {
                // library internals: see DispatchRunnableLibraryInternals.kt
            }
            23 -> {
                // library internals: see DispatchRunnableLibraryInternals.kt
            }
            24 -> {
                // no file constructs this kind: see DispatchRunnableUnusedKinds.kt
            }
            25 -> {
                // library internals: see DispatchRunnableLibraryInternals.kt
            }
            26 -> {
                // library internals: see DispatchRunnableLibraryInternals.kt
            }
            // The captcha result is handled in finishWithCaptchaResult, which reads target and
            // argument itself.
            27 -> finishWithCaptchaResult()
            28 -> {
                // Applies the player's reported video size to the template preview activity.
                val activity = target as VideoGenerateTemplatePreviewActivity
                activity.applyVideoSize(argument as VideoSize)
            }
            else -> {
                // Kind 29: app.history.UiTaskRunnable kind 15 saved the WeChat code image; target is
                // the saved path, null when the save failed.
                val saved = target
                // Any type not listed above also lands here and casts argument to
                // CommunicationActivity.
                val activity = argument as CommunicationActivity
                // The toast text depends only on whether a path was given, not on the path itself.
                if (saved != null) {
                    ToastUtils.show(activity.applicationContext, R.string.mine_weixin_save, false)
                } else {
                    ToastUtils.show(activity.applicationContext, R.string.mine_weixin_save_no, false)
                }
            }
        }
    }

    /**
     * Ends the captcha activity with OK or CANCELED and returns the raw result fields as extras.
     */
    private fun finishWithCaptchaResult() {
        val webView = target as CaptchaWebView
        val listener = webView.listener
        // With no listener attached the result is dropped and the activity stays open.
        if (listener != null) {
            val result = argument as CaptchaResult
            val captchaTicket = result.ticket
            val captchaRet = result.ret
            // Success requires ret 0 and a non-empty ticket; ret 0 with an empty ticket still
            // gives RESULT_CANCELED.
            val captchaSuccess = captchaRet == 0 && captchaTicket != null && !StringUtils2.isEmptyText(captchaTicket)
            // The listener must be a MultiCallback whose target is the captcha activity, or the
            // cast throws.
            val accountCaptchaActivity = (listener as MultiCallback).target as AccountCaptchaActivity
            // All three extras are sent whatever the result code, so the caller can inspect ret
            // even on cancel.
            accountCaptchaActivity.setResult(if (captchaSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent().apply {
                putExtra("extra_captcha_ret", captchaRet)
                putExtra("extra_captcha_ticket", captchaTicket)
                putExtra("extra_captcha_randstr", result.randstr)
            })
            // finish is called after setResult, so the result set here is the one passed back to
            // the caller.
            accountCaptchaActivity.finish()
        }
    }
}

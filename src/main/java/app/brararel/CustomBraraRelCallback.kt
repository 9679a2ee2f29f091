/*
 * Applies results from task creation and from the page's dialogs to the custom image-to-video
 * activity, reading and writing its views and fields directly. The kind given at construction
 * fixes which single branch of invoke runs. Kind 2 logs an analytics event and closes the page
 * when a task id arrives, and shows sensitive-word tips otherwise. Kinds 4 and 5 receive the
 * prompt optimizer and settings dialog results that CustomBraraRelClickListener wires up.
 */
package app.brararel

import android.graphics.BitmapFactory

import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity
import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity

import app.analytics.Analytics
import app.common.SettingManager
import app.textvideo.ui.TextVideoGenerateSetting

import java.io.File

/** Data callbacks for the custom image-to-video page, selected by `kind`. */
class CustomBraraRelCallback(
    private val activity: CustomBraraRelActivity,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * p1 must match the type its kind expects, or the cast throws ClassCastException. Any kind not
     * listed, such as 3, is read as an equity response.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val showed = p1 as Boolean
                // Only false acts; true leaves the loading dialog as it is.
                if (!showed) {
                    activity.loadingDialog?.dismiss()
                }
            }
            1 -> {
                val progress = p1 as Float
                Logger.d(activity.TAG, "create task progress: $progress")
            }
            2 -> {
                val common = p1 as ResponseTVTaskIdCommon
                if (common.task_id.isNotEmpty()) {
                    // 创建成功：上报埋点后关闭页面。
                    // ImageSize 优先用已选图片文件的像素尺寸，取不到则不传。
                    val taskId = common.task_id
                    // The prompt is trimmed, then cut to its first 1000 characters.
                    val reportText = activity.binding.edContent.text.toString().trim().take(1000)
                    val reportParams = hashMapOf("clickButton" to "real_GenerateVideo")
                    if (taskId.isNotEmpty()) reportParams["task_id"] = taskId
                    // Falls back to localFile's path when imageFile is unset; with neither set, no
                    // ImageSize is sent.
                    var imageFile: File? = activity.imageFile
                    if (imageFile == null) {
                        val lf = activity.localFile
                        if (lf != null) imageFile = File(lf.filePath)
                    }
                    var imageSize = ""
                    if (imageFile != null && imageFile.exists()) {
                        try {
                            // Only the header is read, filling outWidth and outHeight without
                            // decoding pixels. If the file cannot be decoded they are -1, so
                            // imageSize stays empty. A 1080 by 1920 image gives "1080*1920".
                            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                            BitmapFactory.decodeFile(imageFile.absolutePath, opts)
                            val w = opts.outWidth
                            val h = opts.outHeight
                            if (w > 0 && h > 0) imageSize = "$w*$h"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // Optional keys are added only when non-empty, so the event may carry just
                    // clickButton and task_id.
                    if (imageSize.isNotEmpty()) reportParams["ImageSize"] = imageSize
                    if (reportText.isNotEmpty()) reportParams["Text"] = reportText
                    Analytics.logEvent("Expose_ImageToVideo_CreateOwn", reportParams)
                    activity.finish()
                } else if (common.prohibited_words != null) {
                    val prohibitedWords = common.prohibited_words
                    if (prohibitedWords != null && prohibitedWords.isNotEmpty()) {
                        val words = common.prohibited_words
                        activity.pendingSensitiveWords = words
                        if (words != null) {
                            activity.showSensitiveTips(words)
                        }
                    }
                }
            }
            4 -> {
                val optimizedPrompt = p1 as String
                val newPrompt = optimizedPrompt
                activity.binding.edContent.setText(newPrompt)
                activity.binding.edContent.setSelection(newPrompt.length)
            }
            5 -> {
                val setting = p1 as TextVideoGenerateSetting
                // The setting is stored in its normalizedFor(false) form, as the click listener
                // does before opening the dialog. The chips are then redrawn and the loaded
                // equity, if any, is applied again.
                activity.videoConfig = setting.normalizedFor(false)
                activity.refreshConfigChips()
                activity.equity?.let { activity.applyEquity(it) }
            }
            6 -> {
                val removeWatermark = p1 as Boolean
                activity.watermarkEnabled = removeWatermark
                // The activity keeps the received value while the saved setting and the switch get
                // its negation: true sets watermarkEnabled to true and both the setting and the
                // switch to false.
                SettingManager.isTextWatermarkRemoveEnabled = !activity.watermarkEnabled
                activity.binding.switchWatermark.isChecked = !activity.watermarkEnabled
            }
            else -> {
                val equity = p1 as ResponseVideoGenerationEquity
                activity.applyEquity(equity)
            }
        }
    }

}

/*
 * Saves a bitmap as a PNG through ImageSaver, stores the resulting Uri on the activity, and runs
 * the share lambda on Main. Only IOException is caught; it dismisses the activity's progress
 * dialog and runs the failure lambda on Main.
 */
package app.almevo

import android.graphics.Bitmap
import app.util.ImageSaver
import com.melvovan.reccloud.ui.page.home.speechtext.edit.card.STTAlmeVoActivity
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存 Bitmap 并分享，失败时关闭进度框并提示
 */
suspend fun saveShareImageCoroutine(
    bitmap: Bitmap, activity: STTAlmeVoActivity
) = try {
    val outUri = ImageSaver.saveImage(
        bitmap = bitmap,
        context = activity,
        fileName = "share_${System.currentTimeMillis()}.png"
    )
    // Stored before sharing, so the activity keeps the Uri of the saved file.
    activity.shareUri = outUri
    withContext(Dispatchers.Main, ShareCardImageFromCardLambda(activity, outUri, null) as suspend CoroutineScope.() -> Unit)

} catch (e: IOException) {
    e.printStackTrace()
    if (activity.processDialog.isVisible) {
        activity.processDialog.dismiss()
    }
    withContext(Dispatchers.Main, CardSaveFailedFromCardLambda(activity, null) as suspend CoroutineScope.() -> Unit)
}

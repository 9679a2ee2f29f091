/*
 * Saves a local image, resolved from a path by the view model, through ImageSaver under a
 * timestamped name, and reports whether the save succeeded.
 */
package agent.chat

import android.content.Context
import app.util.ImageSaver

class SaveImageCoroutine(
    private val viewModel: AgentMaterialViewModel,
    private val filePath: String?,
    private val fileName: String,
    private val context: Context
) {
    fun run(): Boolean {
        val src = AgentMaterialViewModel.toLocalFile(filePath)
        // A null, missing or non-regular source returns false without calling the saver.
        if (src == null || !src.exists() || !src.isFile) return false

        // Files without an extension are saved as .jpg
        val isJpg = src.extension.isBlank()
        val name = if (isJpg) {
            // For example, fileName "clip" and source "a.png" give "clip_<millis>.png".
            fileName + "_" + System.currentTimeMillis() + ".jpg"
        } else {
            fileName + "_" + System.currentTimeMillis() + "." + src.extension
        }

        // An exception or a null return from saveImage both count as failure.
        return runCatching {
            ImageSaver.saveImage(context.applicationContext, src, name)
        }.getOrNull() != null
    }
}

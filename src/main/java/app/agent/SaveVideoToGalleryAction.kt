/*
 * Copies the video at videoUri into the shared video collection under Movies/RecCloud, then
 * reports the outcome to VideoDownloadAction on the main thread. The file name comes from the
 * dialog's videoName, or from resolveDisplayName when that is blank. The copy runs on whatever
 * dispatcher calls save; only the final hand-off switches to Main.
 */
package app.agent

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveVideoToGalleryAction(
	val dialog: AgentVideoPreviewDialog,
	val context: Context,
	val videoUri: Uri,
) {
	suspend fun save() {
		val resolver = context.contentResolver
		val videoName = dialog.videoName
		val displayName = if (videoName.isBlank()) {
			AgentVideoPreviewDialog.resolveDisplayName(resolver, videoUri)
		} else {
			videoName
		}
		val values = ContentValues().apply {
			put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
			put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/RecCloud")
				// Keep the entry pending until the copy has finished
				put(MediaStore.MediaColumns.IS_PENDING, 1)
			} else {
				// Before Android Q there is no relative path, so an absolute file path is built
				// from the display name.
				put(MediaStore.MediaColumns.DATA, Environment.getExternalStorageDirectory().path + '/' + Environment.DIRECTORY_MOVIES + "/RecCloud/" + displayName)
			}
		}
		val saveUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
		// A null insert result skips the copy entirely and is reported as failure.
		val failureUri = if (saveUri == null) {
			null
		} else {
			runCatching {
				resolver.openInputStream(videoUri)?.use { input ->
					resolver.openOutputStream(saveUri)?.use { output ->
						input.copyTo(output)
					} ?: throw IllegalStateException("openOutputStream failed")
				} ?: throw IllegalStateException("openInputStream failed")
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					val clearPending = ContentValues()
					clearPending.put(MediaStore.MediaColumns.IS_PENDING, 0)
					resolver.update(saveUri, clearPending, null, null)
				}
				saveUri
			}.getOrElse {
				runCatching {
					resolver.delete(saveUri, null, null)
				}
				null
			}
		}
		// A null failureUri tells VideoDownloadAction the save failed; otherwise it receives the
		// saved entry's URI.
		withContext(Dispatchers.Main) { VideoDownloadAction(dialog, failureUri, null).invokeSuspend(Unit) }
	}
}

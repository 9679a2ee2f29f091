/*
 * Handles each click in MediaImportDialog, with clickType choosing the action: dismiss, return to
 * the picker page, confirm a multi-selection, or, for any other code, save the cropped image and
 * report its path. The save path reads imageUri, imagePath, mediaHelper and ratioHelper from the
 * dialog's CropFragment. It crops the bitmap and picks JPEG or PNG from the source extension. It
 * writes the result to DCIM, through MediaStore on API 29+ or as a File below that. It then
 * resolves a filesystem path for the saved or original URI and passes it to ratioHelper with
 * selectedRatio.
 */
package app.filepicker

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import app.analytics.Analytics
import com.pelnemex.common.logger.Logger
import android.media.MediaScannerConnection
import com.melvovan.reccloud.ui.page.home.dance.handle.CutSize
import com.melvovan.reccloud.ui.page.home.dance.handle.FileName
import com.melvovan.reccloud.ui.page.home.dance.handle.SaveFileInfo
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import q6.FileNameHelper
import com.melvovan.reccloud.databinding.ActivityCropBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class MediaImportClickListener(
    private val dialog: MediaImportDialog,
    private val clickType: Int,
) : View.OnClickListener {
    /**
     * Codes 0 and 2 behave the same; MediaImportDialog passes 0 for the background view and 2 for
     * the close text.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> dialog.dismiss()
            // Page 0 holds the selection list, and false skips the page scroll animation.
            1 -> dialog.binding.viewPager.setCurrentItem(0, false)
            2 -> dialog.dismiss()
            3 -> {
                // 多选模式下点击完成
                val items = dialog.selectionState.videoLibAdapter.selectedFiles.toList()
                // With nothing selected the tap does nothing and the dialog stays open.
                if (items.isNotEmpty()) {
                    dialog.onConfirm?.invoke(items)
                    dialog.selectionState.videoLibAdapter.let {
                        it.selectedFiles.clear()
                        it.notifyDataSetChanged()
                        // Passing an empty list tells the selection state's listener that the
                        // selection has been cleared.
                        dialog.selectionState.onFilesSelected?.invoke(emptyList())
                    }

                    dialog.dismiss()
                }
            }

            else -> {
                val binding = dialog.binding
                // The upload button stays disabled for the rest of this method, and nothing here
                // enables it again, including the early return when no URI is available.
                binding.upload.isClickable = false
                Analytics.logEvent("Click_CropPop_Upload", null)

                // Inside apply, unqualified names such as imageUri, saveFileInfo and
                // requireActivity refer to the CropFragment, not the dialog.
                dialog.cropFragment.apply {
                    mediaHelper?.let {
                        val processDialog = ProcessDialog()
                        // The cast throws ClassCastException if the helper's target is any other
                        // activity; the progress dialog is stored on that activity.
                        val activity = it.target as ChooseDanceStyleActivity
                        activity.processDialog = processDialog
                        // Falls back to the activity's own fragment manager when the child manager
                        // expression is null.
                        processDialog.show(
                            activity.aiPhotoMediaImportDialog.childFragmentManager
                                ?: activity.supportFragmentManager,
                            "load"
                        )
                    }

                    val mediaUri: Uri? = imageUri
                    var fileName: String? = null
                    val mediaPath: String? = imagePath

                    // This first crop only supplies the width and height for the CutSize; this
                    // bitmap is not the one that gets saved.
                    val bitmap = (this.binding as ActivityCropBinding).cropImageView.cropToFrame()

                    if (bitmap != null) {
                        val imageWidth = bitmap.width
                        val imageHeight = bitmap.height
                        val size = CutSize(imageWidth, imageHeight, 3, "", "\u81ea\u5b9a\u4e49\u5c3a\u5bf8", 64)
                        val modifyImageActivity = requireActivity()
                        var ratio: String

                        (if (mediaUri != null) {
                            if (mediaUri.getScheme() == "content") {
                                val mimeType = modifyImageActivity.getContentResolver().getType(mediaUri)
                                val typeFromExt = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
                                typeFromExt ?: ""
                            } else {
                                val mediaPath = mediaUri.path

                                if (mediaPath != null && mediaPath.isNotEmpty()) {
                                    MimeTypeMap.getFileExtensionFromUrl(
                                        Uri.fromFile(File(mediaPath)).toString()
                                    )
                                } else ""
                            }
                        } else "").let {
                            ratio = it
                        }

                        // Example: a content URI of type image/png gives png, which becomes .png
                        // here.
                        if (ratio.isNotEmpty()) {
                            ratio = ".$ratio"
                        }
                        // Only a case-insensitive .png match selects 0 (PNG). Every other
                        // extension, including none, selects 1 (JPEG), so image/webp or an unknown
                        // type is saved as JPEG.
                        val type = if (!ratio.equals(".png", true)) 1 else 0

                        val images = ArrayList<FileName>()
                        // A null name from the helper becomes an empty string, so FileName always
                        // gets a non-null source name.
                        val sourceName = FileNameHelper.resolveUniqueFileName(requireActivity(), mediaUri, 0, null) ?: ""
                        images.add(FileName(sourceName, size.width, size.height))
                        // saveFileInfo is replaced only when the crop succeeds; if cropToFrame
                        // returns null, a value from an earlier click may still drive the save
                        // below.
                        saveFileInfo = SaveFileInfo(type, images)
                    }

                    // saveResult is the URI of the newly written image, or null when there is no
                    // save info, the crop is null or writing fails.
                    val saveResult = saveFileInfo?.let {
                        val extensionType = it.extensionType
                        val symbol = if (extensionType == 1) ".jpg" else ".png"
                        // fileName here is "" or null, so saveName is ".jpg"/".png" or
                        // "null.jpg"/"null.png"; the timestamp added below keeps each save
                        // name distinct.
                        val fileName = if (it.images[0] != null) "" else null
                        val fileSuffix = symbol
                        val isJpg = extensionType == 1
                        val saveName = fileName + fileSuffix
                        val context = requireContext()
                        // The image is cropped again here, and this second bitmap is the one that
                        // gets compressed.
                        val saveBitmap = (this.binding as ActivityCropBinding).cropImageView.cropToFrame()

                        if (saveBitmap != null) {
                            val destFileName = System.currentTimeMillis().toString() + fileSuffix
                            Log.d("debugtest", "fileName: $saveName")
                            Log.d("debugtest", "destFileName: $destFileName")
                            var stream: OutputStream? = null
                            val savedUri = try {
                                val file: File?
                                val uri: Uri
                                // API 29 and above use scoped storage: the image row is inserted
                                // into MediaStore under DCIM and written through the returned URI,
                                // so no File exists.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    val contentResolver = context.contentResolver
                                    val values = ContentValues()
                                    values.put("_display_name", destFileName)
                                    values.put("mime_type", if (isJpg) "image/jpeg" else "image/png")
                                    values.put("relative_path", Environment.DIRECTORY_DCIM)
                                    // A null insert result is turned into an IOException so the
                                    // catch below closes nothing and gives up the save.
                                    uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                                        ?: throw IOException("Failed insert image")
                                    stream = contentResolver.openOutputStream(uri)
                                    file = null
                                } else {
                                    // Older releases write a File in the public DCIM folder and
                                    // create the parent folder if it is missing; mkdir creates
                                    // only that single level.
                                    val absolutePath = Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DCIM
                                    )?.absolutePath ?: ""
                                    file = File(absolutePath, destFileName)
                                    val parentFile = file.parentFile
                                    if (parentFile != null && !parentFile.exists()) {
                                        file.parentFile?.mkdir()
                                    }
                                    stream = FileOutputStream(file)
                                    uri = Uri.fromFile(file)
                                }
                                // openOutputStream can return null, which is turned into an
                                // exception here so the catch abandons the save.
                                val output = stream ?: throw IllegalStateException("File output stream is null.")
                                // Quality 100 is the top of the 0..100 range; PNG is lossless and
                                // ignores this value.
                                saveBitmap.compress(
                                    if (isJpg) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG,
                                    100,
                                    output
                                )
                                output.flush()
                                if (file != null) {
                                    // Only file-based saves are scanned so the gallery indexes the
                                    // new file; the MediaStore branch already inserted its row.
                                    MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
                                }
                                uri
                            } catch (e: Throwable) {
                                // The stream is closed on failure and the source is used instead, so no
                                // descriptor leaks; success closes it after the try.
                                stream?.close()
                                Logger.e("saveImage failed, fileName: $saveName, $e")
                                null
                            }
                            stream?.close()
                            savedUri
                        } else {
                            Logger.e("saveImage bitmap is null, fileName: $saveName")
                            null
                        }
                    }
                    // Prefers the saved image, falls back to the original source URI, and leaves
                    // onClick entirely when both are null.
                    val modifyUri: Uri = saveResult ?: mediaUri ?: return

                    // The _data column gives an absolute file path when the provider exposes it;
                    // when the column is absent, the URI's own path is used instead.
                    requireContext().contentResolver.query(modifyUri, null, null, null, null)?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val columnIndex = cursor.getColumnIndex("_data")
                            fileName = if (columnIndex != -1) cursor.getString(columnIndex) else modifyUri.path
                        }
                    }
                    // A null or empty cursor leaves fileName null, so the crop fragment's
                    // imagePath is the last fallback.
                    if (fileName == null) {
                        fileName = mediaPath
                    }
                    // ratioHelper is the LambdaDispatcher set in
                    // MediaImportDialog.initViewObservable; it receives the resolved path, which
                    // may still be null, and the selected ratio.
                    ratioHelper?.invoke(fileName, selectedRatio)

                    Logger.d("ModifyImageSizeFragment--imageUri", imageUri.toString())
                    Logger.d("ModifyImageSizeFragment--modifyUri", modifyUri.toString())
                    Logger.d("ModifyImageSizeFragment--mediaPath", mediaPath.toString())
                    Logger.d("ModifyImageSizeFragment--modifyPath", fileName.toString())
                }
            }
        }
    }
}

/*
 * Loads a user-picked image into CustomBraraRelActivity as a suspend function. The size check and
 * file processing run on the IO dispatcher, and the dialog show and hide switch to Main. If a
 * processed file exists, its path and length are written back to the LocalFileBean and the
 * activity, the preview container is sized from the image's aspect ratio at a fixed height, and
 * Glide shows the image. Otherwise an unsupported-format toast is shown. The view updates after
 * the last withContext(Main) run on the caller's dispatcher, so load must be called from the main
 * thread.
 */
package app.brararel

import android.graphics.BitmapFactory
import android.view.View
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 加载图片文件的协程任务
 */
class LoadImageFileTask(
    private val activity: CustomBraraRelActivity,
    private val localFile: LocalFileBean
) {

    suspend fun load() {
        val localFileViewModel = activity.viewModel
        // The result only decides whether a loading dialog appears; the same 31457280-byte limit
        // is passed to processing below.
        val isOverSize = withContext(Dispatchers.IO) {
            // 30MB
            CustomBraraRelUtil.validateImageFile(localFile, localFileViewModel, 31457280L)
        }

        if (isOverSize) {
            // The dialog is shown only for oversized files, but it is hidden below in every case,
            // whether or not it was shown.
            withContext(Dispatchers.Main) {
                activity.showBaseLoadingDialog()
            }
        }

        // 1. 处理图片
        val cacheDir = activity.cacheDir
        val resultFile = withContext(Dispatchers.IO) {
            // A null return, or a file that no longer exists, leads to the unsupported-format
            // toast at the end.
            CustomBraraRelUtil.processBraraRelFile(
                localFile,
                localFileViewModel,
                31457280L,
                cacheDir
            )
        }

        withContext(Dispatchers.Main) {
            activity.hideBaseLoadingDialog()
        }

        // 2. 处理结果
        if (resultFile != null && resultFile.exists()) {
            activity.imageFile = resultFile
            Logger.d(activity.TAG, "use file ${resultFile.absolutePath}")

            // 更新 localFile 信息
            localFile.modifySizeChangePath = resultFile.absolutePath
            localFile.filePath = resultFile.absolutePath
            localFile.fileSize = resultFile.length()
            activity.localFile = localFile

            // 显示图片并根据图片比例调整容器尺寸
            activity.binding.ivUpload.visibility = View.GONE
            activity.binding.flImg.visibility = View.VISIBLE

            val imageFile = File(localFile.filePath)
            if (imageFile.exists()) {
                // 获取图片尺寸
                val opts = BitmapFactory.Options()
                // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
                // allocates no pixels; if the bounds cannot be read, the values are not positive
                // and the resize below is skipped.
                opts.inJustDecodeBounds = true
                BitmapFactory.decodeFile(imageFile.absolutePath, opts)
                val imageWidth = opts.outWidth
                val imageHeight = opts.outHeight

                // 根据图片比例和 dp_100 计算尺寸
                if (imageWidth > 0 && imageHeight > 0) {
                    val sizePx = activity.resources.getDimensionPixelSize(R.dimen.dp_100)
                    val imageRatio = imageWidth.toFloat() / imageHeight.toFloat()

                    val refactorWidth: Int
                    val refactorHeight: Int

                    // 根据图片比例重新设置显示宽高，基于 sizePx 基准
                    // 高度固定为 sizePx，宽度按比例计算
                    refactorWidth = (sizePx * imageRatio).toInt()
                    refactorHeight = sizePx

                    // 更新 flImg 容器尺寸
                    val flImgLayoutParams = activity.binding.flImg.layoutParams
                    flImgLayoutParams.width = refactorWidth
                    flImgLayoutParams.height = refactorHeight
                    activity.binding.flImg.layoutParams = flImgLayoutParams

                    // 更新 ivImg ImageView 尺寸
                    val ivImgLayoutParams = activity.binding.ivImg.layoutParams
                    ivImgLayoutParams.width = refactorWidth
                    ivImgLayoutParams.height = refactorHeight
                    activity.binding.ivImg.layoutParams = ivImgLayoutParams

                    Logger.d(
                        activity.TAG,
                        "图片尺寸: ${imageWidth}x${imageHeight}, 显示尺寸: ${refactorWidth}x${refactorHeight}, 比例: $imageRatio"
                    )
                }

                // Glide loads the image even when the bounds could not be read; in that case the
                // layout params keep their earlier size.
                Glide.with(activity)
                    .load(imageFile.absolutePath)
                    .fitCenter()
                    .into(activity.binding.ivImg)
            }

            activity.refreshBottomState()

            // isProcessing picks the event name, and it is reset only on the replace path.
            if (activity.isProcessing) {
                CustomBraraRelActivity.trackClickButton("replaceImage")
                activity.isProcessing = false
            } else {
                CustomBraraRelActivity.trackClickButton("uploadImage")
            }
        } else {
            ToastUtils.showStringResource(
                activity, R.string.key_img_format_not_support, false
            )
        }
    }
}

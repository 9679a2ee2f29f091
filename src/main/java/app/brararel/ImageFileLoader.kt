/*
 * Loads a picked image into the image-to-video activity. An IO-thread validation decides whether
 * to show a loading indicator, and processImageFile then yields the file to use; both helpers get
 * the same numeric argument. On success, the result's path and size are written back into the
 * LocalFileBean, which becomes localFile and is previewed with Glide.
 */
package app.brararel

import android.view.View
import app.callbacks2.PlayerUtils
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.ui.page.home.imgvideo.BraraRelActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BraraRelActivity.loadImageFile(file: LocalFileBean) {
    val needCompress = withContext(Dispatchers.IO) {
        validateImageFile(file, viewModel, 8388608)
    }

    if (needCompress) {
        withContext(Dispatchers.Main) {
            showImgLoading()
        }
    }

    val result = withContext(Dispatchers.IO) {
        processImageFile(file, viewModel, 8388608, cacheDir)
    }

    // This runs in every case, including when showImgLoading was never called.
    withContext(Dispatchers.Main) {
        hideImgLoading()
    }

    // A null or missing result leaves localFile and the button unchanged and only shows the
    // unsupported-format toast.
    if (result != null && result.exists()) {
        selectedFile = result
        Logger.d(TAG, "use file ${result.absolutePath}")
        file.modifySizeChangePath = result.absolutePath
        file.filePath = result.absolutePath
        file.fileSize = result.length()
        localFile = file

        binding.rlBottom.isEnabled = true
        binding.rlBottom.alpha = 1f
        val onlyFile = localFile!!
        binding.flUpload.visibility = View.GONE
        binding.flImg.visibility = View.VISIBLE
        val localPath = File(onlyFile.filePath)
        if (localPath.exists()) {
            Glide.with(this@loadImageFile)
                .load(localPath.absolutePath)
                .into(binding.ivImg)
        }

        // replaceImg is reset here, so the next pick is logged as uploadImage unless the flag is
        // set again.
        if (replaceImg) {
            PlayerUtils.trackEvent("clickButton", "replaceImage", "Expose_ImageToVideo")
            replaceImg = false
        } else {
            PlayerUtils.trackEvent("clickButton", "uploadImage", "Expose_ImageToVideo")
        }
    } else {
        ToastUtils.showStringResource(this@loadImageFile, R.string.key_img_format_not_support, false)
    }
}

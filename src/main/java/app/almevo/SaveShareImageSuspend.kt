package app.almevo

import android.graphics.Bitmap
import android.net.Uri
import app.util.ImageSaver
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentNewWebviewCardBinding
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the bitmap as a PNG and then shows the completed state; an IOException shows a toast and
 * closes the dialog instead.
 */
suspend fun AlmeVoFragment.saveShareImage(bitmap: Bitmap) {
    try {
        // A pending share saves through saveImageForShare, otherwise through saveImage; both use a
        // millisecond timestamp name.
        val uri: Uri = if (hasPendingShare) {
            val fileName = "share_${System.currentTimeMillis()}.png"
            ImageSaver.saveImageForShare(bitmap, requireContext(), fileName)
        } else {
            val fileName = "share_${System.currentTimeMillis()}.png"
            ImageSaver.saveImage(bitmap, requireContext(), fileName)
        }
        imageUri = uri
        // View updates must run on the main thread, whichever dispatcher the caller is on.
        withContext(Dispatchers.Main) {
            val viewBinding = binding as FragmentNewWebviewCardBinding
            // The card page has no saving panel of its own: the waiting layout goes away and the
            // result is shown as a toast.
            viewBinding.layoutWaiting.root.visibility = android.view.View.GONE
            app.util.ToastUtils.show(requireContext(), R.string.key_save_complete, false)
            if (progressDialog.isVisible) progressDialog.dismiss()
        }
    } catch (e: IOException) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            app.util.ToastUtils.show(requireContext(), R.string.key_save_failed, false)
            if (progressDialog.isVisible) progressDialog.dismiss()
        }
    }
}

/** Coroutine body that saves (or prepares for sharing) the card image [bitmap] of [fragment]. */
@Suppress("FunctionName")
fun SaveShareImageSuspend(fragment: AlmeVoFragment, bitmap: Bitmap): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { fragment.saveShareImage(bitmap) }

package util

import android.graphics.Bitmap

import app.download.DelegatingListener
import app.download.DocumentDownloader

import com.facebook.login.widget.ProfilePictureView

class PictureResultRunnable(
        @JvmField val request: DocumentDownloader,
        @JvmField val exception: Exception?,
        @JvmField val isCached: Boolean,
        @JvmField val bitmap: Bitmap?,
        @JvmField val owner: DelegatingListener
) :
        Runnable {
    override fun run() {
        // Access the ProfilePictureView held by the owner
        val view = owner.profilePictureView as ProfilePictureView
        // Update it with the info from the request
        ProfilePictureView.a(view, DocumentDownloader(request, exception, isCached, bitmap))
    }
}

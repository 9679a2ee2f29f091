package com.melvovan.reccloud.ui.page

import android.app.Activity
import android.net.Uri
import android.os.Bundle

/**
 * Opened by MainActivity for an audio or video file shared to the app: extra "mediaUri" is the
 * file's Uri as a string and "mediaUriType" its MIME type. The file is handed to the
 * speech-to-text page like TransFileShareActivity does; this page has no screen of its own.
 */
class HomeActivityMorePage : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uriString = intent.getStringExtra("mediaUri")
        val type = intent.getStringExtra("mediaUriType")
        if (!uriString.isNullOrEmpty() && uriString != "null") {
            val mimeType = if (type != null && (type.startsWith("audio/") || type.startsWith("video/"))) type else "audio/*"
            startActivity(TransFileShareActivity.shareToSpeechText(this, Uri.parse(uriString), mimeType))
        }
        // Finishes whether or not a Uri was handed on.
        finish()
    }
}

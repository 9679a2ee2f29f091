package com.melvovan.reccloud.ui.page

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import java.io.File

/**
 * Converts an audio file opened with or shared to this app into a transcription: the file, given
 * as extra "pathUriString" (its Uri) or, failing that, "path" (a file system path), is handed to
 * the speech-to-text page. Has no screen of its own.
 */
class ConvertorActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uriString = intent.getStringExtra("pathUriString")
        val path = intent.getStringExtra("path")
        val uri: Uri? = when {
            // The literal string "null" counts as a missing Uri extra, so a Uri string built from
            // a null value falls through to the "path" extra.
            !uriString.isNullOrEmpty() && uriString != "null" -> Uri.parse(uriString)
            !path.isNullOrEmpty() -> Uri.fromFile(File(path))
            else -> null
        }
        if (uri != null) {
            startActivity(TransFileShareActivity.shareToSpeechText(this, uri, "audio/*"))
        }
        // Finishes even when neither extra gives a Uri, so such an intent just closes without
        // opening anything.
        finish()
    }
}

package com.melvovan.reccloud.ui.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity

/**
 * Takes an audio or video file that another app opened with or shared to this app (see
 * NewMainActivity.handleIntent) and hands it to the speech-to-text page, which copies and uploads
 * a shared Uri itself. Has no screen of its own: it finishes once the file is handed on.
 */
class TransFileShareActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the Uri extra nothing is started, but the activity still finishes below.
        val uri: Uri? = intent.getParcelableExtra(EXTRA_URI)
        if (uri != null) {
            val isVideo = intent.getBooleanExtra(EXTRA_IS_VIDEO, false)
            startActivity(shareToSpeechText(this, uri, if (isVideo) "video/*" else "audio/*"))
        }
        finish()
    }

    companion object {
        const val EXTRA_URI = "shareUri"
        const val EXTRA_IS_VIDEO = "isVideo"

        /**
         * The read grant lets this activity open the Uri, and shareToSpeechText adds the same flag
         * so the next page can read it as well.
         */
        fun newIntent(context: Context, uri: Uri, isVideo: Boolean): Intent =
            Intent(context, TransFileShareActivity::class.java)
                .putExtra(EXTRA_URI, uri)
                .putExtra(EXTRA_IS_VIDEO, isVideo)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        /**
         * The speech-to-text page reads a shared file from an ACTION_VIEW intent's data and type;
         * read access to the Uri is passed along.
         */
        fun shareToSpeechText(context: Context, uri: Uri, mimeType: String): Intent =
            Intent(context, STChooseTemplatePageActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .setDataAndType(uri, mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
}

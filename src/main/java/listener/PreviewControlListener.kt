package listener

import com.melvovan.reccloud.ui.page.home.SpeechTextPreviewActivity

/** The playback controls' listener that SpeechTextPreviewActivity keeps; the page only creates it. */
class PreviewControlListener(private val activity: SpeechTextPreviewActivity)

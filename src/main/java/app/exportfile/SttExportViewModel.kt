package app.exportfile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed

/**
 * The speech-to-text task being exported; the export dialog fills it and its pages (link, file)
 * read the title, task id, content and file url from it.
 */
class SttExportViewModel : ViewModel() {
    val speechTextInfo = MutableLiveData<SpeechTextInfoDetailed?>()
}

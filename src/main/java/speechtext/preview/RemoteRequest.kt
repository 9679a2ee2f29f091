/*
 * Sends summary key points to the repository, printing and swallowing any Exception it throws.
 */
package speechtext.preview

import app.api.SpeechTextRepository

suspend fun remoteRequest(summary: String) {
    try {
        SpeechTextRepository.updateSummaryKeyPoints(summary)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

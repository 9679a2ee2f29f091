/*
 * Requests a task's card summary from the repository, printing and swallowing any exception.
 */
package app.speechtext

import app.api.SpeechTextRepository

suspend fun fetchSttCardTask(taskId: String) {
    try {
        SpeechTextRepository.requestCardSummary(0, taskId)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

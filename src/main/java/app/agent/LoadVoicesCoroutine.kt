/*
 * Fetches the voices for a character and the voice categories off the main thread, pushes both
 * into the dialog's ViewModel, and then opens the voice chooser.
 */
package app.agent

import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.agent.AgentVoiceCategoriesResponse
import com.melvovan.reccloud.http.data.agent.AgentVoiceListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadVoices(
    fragment: StoryboardEditDialog2,
    locale: String,
    characterId: String,
    selectedVoiceId: String
) {
    // A failed voice request is treated the same as an empty list. A successful result must hold
    // an AgentVoiceListResponse, or the cast throws.
    val voicesResult = withContext(Dispatchers.IO) { fetchTaskCoroutine(locale, characterId) }
    val voices = when (voicesResult) {
        is ApiResult.Failure -> emptyList()
        is ApiResult.Success<*> -> {
            (voicesResult.data as AgentVoiceListResponse).items
        }
    }
    // Without voices, the categories are never requested, the ViewModel stays unchanged and the
    // chooser is not shown.
    if (voices.isEmpty()) {
        return
    }

    val categoriesResult = withContext(Dispatchers.IO) { loadStatusCoroutine() }
    val categories = when (categoriesResult) {
        is ApiResult.Failure -> {
            // If fetching the categories fails, a fixed list of three built-in category labels is
            // used so the chooser can still open.
            listOf("\u5168\u90e8", "\u7537\u6027", "\u5973\u6027")
        }
        is ApiResult.Success<*> -> {
            (categoriesResult.data as AgentVoiceCategoriesResponse).categories
        }
    }
    // Both ViewModel updates run before showVoiceChooser, so the chooser opens with the voice list
    // and selection state already set.
    fragment.getViewModel().updateVoices(locale, categories, characterId, voices)
    fragment.getViewModel().updateVoiceState(locale, characterId, selectedVoiceId, categories, voices)
    fragment.showVoiceChooser()
}

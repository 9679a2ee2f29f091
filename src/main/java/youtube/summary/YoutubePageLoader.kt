/*
 * Runs one poll query on the caller's coroutine, always for page 1, size 10 and empty search text,
 * along with a copy of selectedIds. It then merges the response on the main thread, and any
 * exception is swallowed.
 */
package youtube.summary

import app.api.YoutubeApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class YoutubePageLoader(
    private val viewModel: YoutubeHistoryViewModel
){

    suspend fun load() {
        try {
            val resp = YoutubeApi.queryPage(
                1,
                10,
                "",
                ArrayList(viewModel.selectedIds),
            )

            withContext(Dispatchers.Main) {
                YoutubeHistoryMerger(viewModel, resp).merge()
            }

        } catch (e: Exception) {
            // a failed refresh is ignored
        }
    }

}

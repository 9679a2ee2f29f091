/*
 * Fetches the summary rights and stores them and their prices on the dialog on the caller's
 * dispatcher. It then calls refreshPointsAndFree on the main thread; any exception is only
 * printed.
 */
package youtube.summary

import app.api.YoutubeApi
import com.melvovan.reccloud.http.data.youtube.YoutubeRightsResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun loadPrices(dialog: YoutubeSummaryDialog) {
    try {
        val tmpRights: YoutubeRightsResp = YoutubeApi.instance.fetchRights()
        dialog.rights = tmpRights
        dialog.prices = tmpRights.prices
        withContext(Dispatchers.Main) { dialog.refreshPointsAndFree() }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

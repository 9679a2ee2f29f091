/*
 * Holds one list response and a refresh flag until run merges them in a coroutine.
 */
package app.history

import com.melvovan.reccloud.http.data.quavenia.VTListResp

class VtListFetchTask(
    private val repository: TranslationListViewModel,
    private val listResp: VTListResp,
    private val forceRefresh: Boolean
) {

    /**
     * Returns whatever mergeResponse returns; being suspend, it must run inside a coroutine.
     */
    suspend fun run(): Any? {
        return repository.mergeResponse(listResp, forceRefresh)
    }
}

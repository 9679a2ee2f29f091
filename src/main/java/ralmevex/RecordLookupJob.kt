/*
 * Looks up one video record by id through the remote service and returns its untyped result.
 */
package ralmevex

import app.api.VideoAIApiService

suspend fun AIVideoViewModel.recordLookupJob(
    likeId: String
): Any? {
    val repository = repository
    return (repository.remote.service as VideoAIApiService).request {
        getVideoRecord(likeId)
    }
}

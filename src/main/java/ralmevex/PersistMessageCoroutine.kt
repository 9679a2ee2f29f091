/*
 * Passes message JSON and its local id to the repository for persisting.
 */
package ralmevex

internal suspend fun AIVideoViewModel.persistMessage(
        localId: String,
        messageJson: String
    ) = repository.persistMessage(localId, messageJson)

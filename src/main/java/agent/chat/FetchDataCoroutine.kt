/*
 * Sends a ListAssetNodes request through flag()'s client and returns the response.
 */
package agent.chat

import app.api.ListAssetNodes

suspend fun AgentMaterialViewModel.fetchDataCoroutine(): MaterialListResponse? {
    val client = flag()
    return client.helper(
        ListAssetNodes(1, null, client)
    )
}

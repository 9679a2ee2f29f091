/*
 * Runs a single load of the material library from the view model.
 */
package agent.chat

internal suspend fun agent.chat.AgentMaterialViewModel.runOnceCoroutine() {
    this.loadMaterialLibrary()
}

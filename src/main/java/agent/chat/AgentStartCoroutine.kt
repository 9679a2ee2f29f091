/*
 * Exposes the view model's initData as a suspend extension.
 */
package agent.chat

internal object AgentStartCoroutine {
    internal suspend fun AgentMaterialViewModel.runInitData() {
        initData()
    }
}

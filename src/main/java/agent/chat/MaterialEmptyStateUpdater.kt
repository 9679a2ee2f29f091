/*
 * Sets the view model's loading flag true exactly when some item matches by name.
 */
package agent.chat

import app.agent.MaterialItem

internal suspend fun updateMaterialEmptyState(
    viewModel: AgentMaterialViewModel,
    items: List<MaterialItem>
) {
    val check = viewModel.checkMaterialNames(items)
    viewModel.loading.value = check.matchedByName.isNotEmpty()
}

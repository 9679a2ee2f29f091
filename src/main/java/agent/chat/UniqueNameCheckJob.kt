package agent.chat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UniqueNameCheckJob(
    private val viewModel: ChatViewModel,
    private val name: String,
    private val names: ArrayList<String>,
) {
    suspend fun run() {
        val resultMap = withContext(Dispatchers.IO) { listLoader(names, viewModel) }
        // A null map means the lookup produced nothing, so the previous result state is kept
        // rather than overwritten.
        if (resultMap == null) return

        val resultState =
            CharacterMaterialNamesCheckResult(
                name,
                names,
                names.isEmpty() || names.all { it in resultMap },
                resultMap,
            )
        viewModel.resultState.value = resultState
    }
}

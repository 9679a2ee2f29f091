package agent.chat

import android.content.Context

suspend fun AgentMaterialViewModel.saveCharacterMaterialsCoroutine(context: Context?, shots: List<StoryboardShot>): CharacterMaterialSaveTaskResult {
    // A null context throws NullPointerException here instead of reaching the save.
    return saveCharacterMaterials(context!!, shots)
}

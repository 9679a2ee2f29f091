package agent.chat

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import kotlinx.coroutines.launch

/**
 * Saves the characters at [selectedIndices] of [characters] to the material library (ChatCallbacks
 * kind 0). Only finished characters with an image that are not saved yet are sent; the result is
 * published by CharacterImageLoadTask with [targetIndex] as its target.
 */
fun AgentMaterialViewModel.startImageUpload(
    context: Context,
    characters: List<CharacterImageResult>,
    selectedIndices: Set<Int>,
    targetIndex: Int,
) {
    val pending = ArrayList<PendingCharacterMaterial>()
    // Sorted so the characters go out in list order, whatever order the set iterates in.
    for (index in selectedIndices.sorted()) {
        // Indices past the end of the list are skipped, not treated as an error.
        val character = characters.getOrNull(index) ?: continue
        // Either a local or a remote image URL is enough.
        val hasImage = !character.imageURL.isNullOrBlank() || !character.remoteImageURL.isNullOrBlank()
        if (character.isLoading || !hasImage || character.isSavedToAssetLibrary) continue
        // Same key as the library's name comparison: trimmed and case-free.
        pending.add(PendingCharacterMaterial(index, character, character.name.trim().lowercase()))
    }
    // With nothing to save, no coroutine starts and the task never sees an empty list.
    if (pending.isEmpty()) return
    viewModelScope.launch {
        CharacterImageLoadTask(context, this@startImageUpload, targetIndex, pending, characters).invoke()
    }
}

/*
 * One edited script block: a visual prompt, an optional voiceover and its source scene index.
 */
package agent.chat

data class ScriptEditBlock(
    val index: Int,
    val visualPrompt: String,
    val voiceover: String?,
    val sourceSceneIndex: Int
)

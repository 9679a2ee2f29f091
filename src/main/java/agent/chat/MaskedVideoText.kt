/*
 * Groups a clip's visual, motion and subtitle text; any may be null.
 */
package agent.chat

data class MaskedVideoText(
        val visualPrompt: String?,
        val motionPrompt: String?,
        val subtitleContent: String?
)

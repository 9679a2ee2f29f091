package agent

/**
 * What the agent's chat turn asks the screen to do: show text, apply a script or config, edit
 * characters, storyboards, motions or voice, export, or report a sensitive-content block.
 */
sealed class AgentEditRequest

package agent

/**
 * Request to export the generated videos. It carries no fields: the screen exports the videos it
 * already holds.
 */
object ExportVideo : AgentEditRequest()

package agent.chat

/**
 * Outcome of one save step: the node already exists (Exists) or one of the DefaultPolicy markers.
 */
abstract class SaveStepResult

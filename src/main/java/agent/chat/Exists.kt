/*
 * Save step result meaning the item already exists as nodeId.
 */
package agent.chat

data class Exists(val nodeId: String) : SaveStepResult()

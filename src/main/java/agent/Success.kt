/*
 * Chat result variant whose only payload is a prompt string.
 */
package agent

data class Success(val prompt: String) : ChatResult()

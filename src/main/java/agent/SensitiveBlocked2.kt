/*
 * Chat result variant that wraps a SensitiveBlocked3 value as its response.
 */
package agent

data class SensitiveBlocked2(val response: SensitiveBlocked3) : ChatResult()

package agenttext

import app.util.MaskResult
import app.text.maskProhibitedWords
import errors.ErrorParser

/** Text helpers of the agent chat screen. */
object AgentTextUtils {

    /** [text] with the prohibited [words] masked; see maskProhibitedWords. */
    @JvmStatic
    fun maskSensitiveWords(text: String, words: List<String>): MaskResult = text.maskProhibitedWords(words)

    /**
     * Same routine as maskSensitiveWords under a second name.
     */
    @JvmStatic
    fun maskProhibitedWords(text: String, words: List<String>): MaskResult = text.maskProhibitedWords(words)

    /** The server status code in an error text, or "-1". */
    @JvmStatic
    fun errorCodeOf(message: String?): String = ErrorParser.codeOf(message)
}

package promptcheck

/**
 * Checks an edited prompt part before it replaces the current one: it must not be blank, and every
 * "@name" mention in it must name one of the given references.
 */
object PromptValidator {

    class Result(val text: String, private val valid: Boolean) {
        fun isValid(): Boolean = valid
    }

    private val mention = Regex("@([^\\s@,，。.!！?？]+)")

    fun check(text: String, references: List<String>): Result {
        val trimmed = text.trim()
        if (trimmed.isEmpty()) return Result(trimmed, false)
        // Names are compared after trimming, and blank references are dropped.
        val names = references.map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        val unknown = mention.findAll(trimmed).any { it.groupValues[1] !in names }
        // The trimmed text is returned. Non-blank text with no mentions is valid.
        return Result(trimmed, !unknown)
    }
}

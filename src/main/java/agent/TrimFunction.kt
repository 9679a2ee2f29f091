/*
 * A function object that strips surrounding whitespace; TRIM_INSTANCE holds one shared instance.
 */
package agent

class TrimFunction : (String) -> String {
    companion object {
        val TRIM_INSTANCE: (String) -> String = TrimFunction()
    }
    override fun invoke(value: String): String = value.trim()
}

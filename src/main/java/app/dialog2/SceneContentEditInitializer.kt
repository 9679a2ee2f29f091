package app.dialog2

/**
 * Lazy initializers of the SceneContentEditDialog arguments, by kind:
 * - 0: the text to edit ("content", empty when absent);
 * - 1: the language code of the text ("language", empty when absent);
 * - 2: whether the input is unlimited, which hides the counter ("unlimitedInput", false when absent).
 */
class SceneContentEditInitializer(
    @JvmField val dialog: SceneContentEditDialog,
    @JvmField val kind: Int
) : () -> Any {

    /**
     * Never null: an absent argument or bundle gives "" or false.
     */
    override fun invoke(): Any {
        val args = dialog.arguments
        // Any kind other than 0 or 1 reads "unlimitedInput".
        return when (kind) {
            0 -> args?.getString("content").orEmpty()
            1 -> args?.getString("language").orEmpty()
            else -> args?.getBoolean("unlimitedInput") ?: false
        }
    }
}

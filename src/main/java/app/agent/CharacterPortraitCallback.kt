package app.agent


/**
 * The kind chooses which event this callback handles; each kind casts the value to the type it
 * expects and fails if given another type.
 */
class CharacterPortraitCallback(
    private val host: CharacterPortraitDialog,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // No file constructs CharacterPortraitCallback: the portrait dialog hands its adapters
            // its own functions. Every kind's original branch is in CharacterPortraitCallbackUnusedKinds.kt.
            else -> {}
        }
    }
}

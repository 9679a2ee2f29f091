package app.agent


/**
 * Mode 1 receives the voice list, mode 0 the category list, and any other mode a single selected
 * voice, which may be null.
 */
internal class VoiceListCallback(
    private val owner: SpeakerChooseDialog,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            // No file constructs app.agent.VoiceListCallback (the voice picker in app.textspeech
            // uses its own class of this name); every mode is in VoiceListCallbackUnusedKinds.kt.
            else -> {}
        }


    }
}

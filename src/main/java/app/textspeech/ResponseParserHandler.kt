package app.textspeech

/**
 * Two answers of the multi-voice text-to-speech screen (ActionClickListener):
 * - the media permission asked before a text file is imported (request type 5): once granted, the
 *   document picker opens;
 * - the tips dialog shown when the text contains "*" before smart matching (CommunalDialog2):
 *   confirming goes on with the merge request as it is; cancelling returns to editing.
 */
class ResponseParserHandler(val fragment: MultiTextSpeechFragment) : callback.ClickCallback {

    /**
     * Granting the media permission opens the document picker at once; no other check runs here.
     */
    override fun onPermissionGranted() = fragment.openFilePicker()

    /**
     * Confirming sends the merge request with the text as typed, "*" included.
     */
    override fun onConfirm(result: Any?) = fragment.submitMergeTask()

    /**
     * Cancelling does nothing, so the user stays in the editor.
     */
    override fun onCancel() {}
}

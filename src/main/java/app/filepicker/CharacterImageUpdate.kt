package app.filepicker

/**
 * Start-of-picking callback of [MediaImportDialog]'s picker page (MediaPickerState's
 * imageUpdateCallback). Kind 0: a new pick starts with nothing selected, so the done button is
 * reset to its empty state.
 */
class CharacterImageUpdate(
    private val dialog: MediaImportDialog,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // Any kind other than 0 does nothing.
            0 -> dialog.updateConfirmButton(0)
        }
    }
}

package callback

/**
 * Answer of the upload/download check dialog: agree is called when the user taps the "go" link.
 */
interface UploadDownCheckDialogCallback {
    /**
     * Only agreement is reported. This interface has no method for refusing or closing.
     */
    fun agree()
}

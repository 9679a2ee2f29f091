package app.aidialog

/**
 * Receiver of the two choices of UploadRecFileDialog: upload a recording, or (after the storage
 * permission is granted) pick a local file.
 */
interface UploadRecFileListener {
    fun dismissAndOpenRec()

    /**
     * The local-file choice, used only once the storage permission is granted.
     */
    fun dismissAndRequestPermission()
}

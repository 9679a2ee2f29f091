package app.choosedialog

/** Receives the path of the file the user chose (e.g. a local background music file). */
interface ChooseFileCallback {
    /**
     * Takes the chosen file as a path string.
     */
    fun onFileSelected(filePath: String)
}

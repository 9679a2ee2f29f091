package app.export

/** Target of a [CommonSaveFile] save: the display name of the file to create (with its suffix). */
class SaveFile(val fileName: String)

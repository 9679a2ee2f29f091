package app.uploadevent

/** EventBus event posted when the user cancels the running space upload. */
class UploadCancelEvent(val canceled: Boolean)

package app.uploadevent

/** EventBus event posted when the space page switches its multi-file upload mode. */
class MultiModeEvent(val multiMode: Boolean)

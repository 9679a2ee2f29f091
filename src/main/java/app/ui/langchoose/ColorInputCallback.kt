package app.ui.langchoose

/**
 * Settings handed to RecMediaPreview.setUp; the preview keeps the last one it was given.
 */
class ColorInputCallback

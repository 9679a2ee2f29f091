package jf

/**
 * Listener handed to a translation-detail request (ToolsChatTaskCallback's translation form); the
 * error branch casts it to app.gesture.TranslationDetailCallback to report the failure.
 */
interface TranslationRequestListener

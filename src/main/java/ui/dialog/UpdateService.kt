package ui.dialog

/**
 * Argument keys of [UpdateDialog], as the update check fills them (the change log, the new
 * version's name, and whether the update is enforced, which hides the cancel buttons).
 */
object UpdateService {
    const val UPDATE_LOG_KEY = "changeMsg"
    const val VERSION_NAME = "version"
    /**
     * Stored under hideCancel; true hides the cancel buttons of an enforced update.
     */
    const val FORCE_UPDATE = "hideCancel"
}

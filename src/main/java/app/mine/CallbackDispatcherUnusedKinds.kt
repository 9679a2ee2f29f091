// Kind 3 of app.mine.CallbackDispatcher.onHeightChanged, moved here verbatim. No file of the app
// constructs app.mine.CallbackDispatcher(_, 3) (grep `CallbackDispatcher(`: KeyPointsEditDialog
// registers its keyboard listener as a lambda). Imports are those of CallbackDispatcher.kt.
// This file is not compiled and stays out of the build.
package app.mine

import app.runnables.KeyPointsEditDialog

/**
 * Only type 3 does anything here; every other type falls through the when and leaves the target
 * untouched.
 */
internal fun CallbackDispatcher.onHeightChangedUnusedKinds(height: Int) {
    when (type) {
            3 -> {
                // Throws ClassCastException unless target is a KeyPointsEditDialog, and lets the
                // lines below use its fields.
                target as KeyPointsEditDialog
                // Only the first reported height is kept; later changes do not overwrite it.
                if (target.initialKeyboardHeight == 0) target.initialKeyboardHeight = height
                // Any positive height means the keyboard is showing; zero or below means it is
                // hidden.
                if (height > 0)
                    target.isShowing = true
                else target.isShowing = false
            }
    }
}

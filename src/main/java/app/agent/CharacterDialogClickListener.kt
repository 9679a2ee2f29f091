package app.agent

import android.view.View

/**
 * Handles clicks for CharacterPortraitDialog, chosen by type. Codes 11 and above fall through to
 * else.
 */
class CharacterDialogClickListener(val dialog: CharacterPortraitDialog, val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            // No file constructs CharacterDialogClickListener: CharacterPortraitDialog sets its
            // click listeners itself. Every branch is in CharacterDialogClickListenerUnusedKinds.kt.
            else -> {}
        }
    }
}

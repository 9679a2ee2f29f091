/*
 * Relays color picker changes to the subtitle style dialog: rectangle changes are posted to the
 * dialog's root view, and index changes become a hex color that is then committed.
 */
package app.subtitle

import android.graphics.Rect
import app.events.ShowKeyboardRunnable
import app.ui.RectChangeListener

class ColorPickerListener(private val dialog: ChooseSubtitleStyleDialog) :
    RectChangeListener {
    override fun onRectChanged(satValRect: Rect) {
        dialog.binding.root.post(ShowKeyboardRunnable(8, dialog, satValRect))
    }

    override fun onIndexChanged(index: Int) {
        // Only the low 24 bits are kept, so an index of -1 shows "FFFFFF".
        dialog.binding.colorValue.setText(String.format("%06X", 0xFFFFFF and index))
        dialog.commitCustomColor()
    }
}

package ralmevex

import android.view.View
import ralmevex.Generation as GenerationItem

class ItemClickHandler(val holder: GenerationViewHolder, val item: GenerationItem, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // No file constructs ralmevex.ItemClickHandler (the AI video message list binds its
            // clicks itself); modes 0-2 and the else branch are in ItemClickHandlerUnusedKinds.kt.
            else -> {}
        }
    }
}

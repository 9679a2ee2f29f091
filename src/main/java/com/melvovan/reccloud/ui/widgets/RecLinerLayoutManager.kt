package com.melvovan.reccloud.ui.widgets

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager for lists whose data is swapped from background callbacks: the
 * "Inconsistency detected" IndexOutOfBoundsException RecyclerView throws when the adapter changed
 * between notify calls is logged and the layout is redone on the next pass instead of crashing.
 * Predictive item animations are off for the same reason.
 */
class RecLinerLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Only IndexOutOfBoundsException is caught, and this pass lays out nothing. Any other
            // exception from layout still propagates.
            Log.w("RecLinerLayoutManager", "layout skipped: ${e.message}")
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false
}

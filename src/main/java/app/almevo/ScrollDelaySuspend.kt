package app.almevo

import replica.ReplicaViewModel

/**
 * Scrolls to the point half of size's upper 32 bits across, at zero on the other axis.
 */
suspend fun ReplicaViewModel.scrollToHorizontalCenter(offset: Float, size: Long) {
    // Point at half the packed width, on the top edge
    scrollTo(offset, u4.b_2(o4.b_2.a((size shr 32).toInt() / 2, 0)))
}

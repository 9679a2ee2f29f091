/*
 * When the thumbnail list becomes idle (state 0), selects the item under the snap view, with force
 * on and no further scroll.
 */
package app.agent

class ThumbScrollListener2(val host: StoryboardEditDialog2) :
    androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: androidx.recyclerview.widget.RecyclerView,
        newState: Int,
    ) {
        if (newState == 0) {
            host.snapHelper.findSnapView(host.thumbLayoutManager)?.let { view ->
                val position = host.thumbLayoutManager.getPosition(view)
                host.selectItem(position, scroll = false, force = true)
            }
        }
    }
}

/*
 * Click handler for an item in VideoTemplateAdapter that passes the holder's current layout
 * position and the bound VideoExampleItem to one of the adapter's TemplateClickHandler slots. The
 * index given at construction picks the slot: 0 reads getCacheSlotA, and every other value reads
 * getCacheSlotB. The handler is fetched from the adapter on each click rather than stored, so a
 * handler assigned after binding is still reached.
 */
package app.brararel;

import android.view.View;

import com.melvovan.reccloud.http.data.VideoExampleItem;

public final class VideoExampleClickListener implements View.OnClickListener {
    /**
     * Chooses the adapter slot; 1, 2 and any other value all lead to the same slot.
     */
    public final int index;
    public final VideoTemplateAdapter owner;
    public final app.base.BaseViewHolder holder;
    public final VideoExampleItem item;

    public VideoExampleClickListener(VideoTemplateAdapter videoTemplateAdapter, app.base.BaseViewHolder viewHolder, VideoExampleItem videoExampleItem, int index) {
        this.index = index;
        this.owner = videoTemplateAdapter;
        this.holder = viewHolder;
        this.item = videoExampleItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                VideoTemplateAdapter adapter = this.owner;
                TemplateClickHandler templateClickHandler = adapter.getCacheSlotA();
                if (templateClickHandler != null) {
                    // getLayoutPosition is read at click time, so the position reflects layout
                    // changes made since the view was bound; when no handler is set the click does
                    // nothing.
                    templateClickHandler.invoke(this.holder.getLayoutPosition(), this.item);
                    return;
                }
                return;
            case 1:
                VideoTemplateAdapter adapter2 = this.owner;
                TemplateClickHandler templateClickHandler2 = adapter2.getCacheSlotB();
                if (templateClickHandler2 != null) {
                    templateClickHandler2.invoke(this.holder.getLayoutPosition(), this.item);
                    return;
                }
                return;
            case 2:
                VideoTemplateAdapter adapter3 = this.owner;
                TemplateClickHandler templateClickHandler3 = adapter3.getCacheSlotB();
                if (templateClickHandler3 != null) {
                    templateClickHandler3.invoke(this.holder.getLayoutPosition(), this.item);
                    return;
                }
                return;
            default:
                VideoTemplateAdapter adapter4 = this.owner;
                TemplateClickHandler templateClickHandler4 = adapter4.getCacheSlotB();
                if (templateClickHandler4 != null) {
                    templateClickHandler4.invoke(this.holder.getLayoutPosition(), this.item);
                    return;
                }
                return;
        }
    }
}

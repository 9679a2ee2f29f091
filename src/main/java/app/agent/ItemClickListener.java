/*
 * Click listener for one MaterialLibraryAdapter item: kind 0 passes the item to the adapter's
 * listener callback, and any other kind passes it to the loader callback.
 */
package app.agent;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final MaterialLibraryAdapter owner;
    /**
     * Captured at construction and final, so a click always reports this item, whatever the row
     * shows later.
     */
    public final MaterialItem item;

    public ItemClickListener(MaterialLibraryAdapter owner, MaterialItem item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    MaterialLibraryAdapter adapter = this.owner;
                    MaterialItem item = this.item;
                    adapter.getListener().invoke(item);
                    return;
                }
            default:
                {
                    MaterialLibraryAdapter adapter = this.owner;
                    MaterialItem item = this.item;
                    adapter.getLoader().invoke(item);
                    return;
                }
        }
    }
}

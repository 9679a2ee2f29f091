/*
 * Click listener that forwards one task row's click to a callback held by QuaveRioAdapter, passing
 * the row position and that row's QuaveRioTaskDetailResponse. The kind chosen at construction
 * picks the callback: 0 and 1 both go to onDownloadClick, 2 to onEditClick, 3 to onItemClick, 4 to
 * onFailClick, and any other value to onShareClick. Position and response are captured when the
 * listener is built, so a listener kept after the list changes still reports the old row.
 */
package app.history;

import android.view.View;

import com.melvovan.reccloud.http.data.quaverio.QuaveRioTaskDetailResponse;

public final class QuaveRioClickListener implements View.OnClickListener {
    public final int kind;
    public final QuaveRioAdapter owner;
    public final int position;
    public final QuaveRioTaskDetailResponse response;

    /**
     * Argument order differs from field order: opt becomes kind, and index becomes position.
     */
    public QuaveRioClickListener(QuaveRioAdapter quaveRioAdapter, int index, QuaveRioTaskDetailResponse taskDetailResponse, int opt) {
        this.kind = opt;
        this.owner = quaveRioAdapter;
        this.position = index;
        this.response = taskDetailResponse;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                QuaveRioAdapter owner = this.owner;
                // The int position is boxed to an Integer before it is handed to the callback.
                Integer position = this.position;
                QuaveRioTaskDetailResponse response = this.response;
                owner.onDownloadClick.invoke(position, response);
                return;
            }

            case 1: {
                QuaveRioAdapter owner = this.owner;
                Integer position = this.position;
                QuaveRioTaskDetailResponse response = this.response;
                owner.onDownloadClick.invoke(position, response);
                return;
            }

            case 2: {
                QuaveRioAdapter owner = this.owner;
                Integer position = this.position;
                QuaveRioTaskDetailResponse response = this.response;
                owner.onEditClick.invoke(position, response);
                return;
            }

            case 3: {
                QuaveRioAdapter owner = this.owner;
                Integer position = this.position;
                QuaveRioTaskDetailResponse response = this.response;
                owner.onItemClick.invoke(position, response);
                return;
            }

            case 4: {
                QuaveRioAdapter owner = this.owner;
                Integer position = this.position;
                QuaveRioTaskDetailResponse response = this.response;
                owner.onFailClick.invoke(position, response);
                return;
            }

            // Every kind not listed above, negative values included, goes to onShareClick.
            default: {
                QuaveRioAdapter owner = this.owner;
                Integer position = this.position;
                QuaveRioTaskDetailResponse response = this.response;
                owner.onShareClick.invoke(position, response);
                return;
            }
        }
    }
}

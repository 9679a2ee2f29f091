/*
 * Routes taps in QuaveNiaEditActivity's caption list. A tap on a row selects that caption. Taps on
 * child views are told apart by view id and lead to delete confirmation, the edit dialog, or the
 * AI translation dialog for the caption at that position.
 */
package app.quavenia.ui;

import android.view.View;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity;

public final class QuaveNiaEditItemListener implements app.adapter.OnItemClickListener, app.adapter.OnItemChildClickListener {
    public final QuaveNiaEditActivity activity;

    @Override
    public void onItemClick(app.base.BaseRecyclerAdapter<?> adapter, View view, int position) {
        int requestCode = QuaveNiaEditActivity.defaultRequestCode;
        this.activity.selectCaption(position);
    }

    @Override
    public void onItemChildClick(int position, View view) {
        int requestCode = QuaveNiaEditActivity.defaultRequestCode;
        // View ids other than the three handled here fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_del:
                this.activity.confirmDelete(position);
                break;
            case R.id.iv_edit:
                // The caption is read from getCaptionList at the tapped position, so the list must
                // still hold that index; an out-of-range position makes get throw.
                this.activity.showEditDialog(this.activity.getCaptionList().get(position), position);
                break;
            case R.id.iv_edit_better:
                this.activity.showAiTransDialog(this.activity.getCaptionList().get(position), position);
                break;
        }
    }

    public QuaveNiaEditItemListener(QuaveNiaEditActivity quaveNiaEditActivity) {
        this.activity = quaveNiaEditActivity;
    }
}

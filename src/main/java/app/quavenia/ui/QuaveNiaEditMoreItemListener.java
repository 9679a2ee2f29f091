/*
 * Handles taps in QuaveNiaEditMoreActivity's subtitle list. A row tap selects that subtitle.
 * Child-view taps are sorted by view id into delete confirmation, text edit, AI translation, or
 * role selection for that row's position. Unlisted ids do nothing.
 */
package app.quavenia.ui;

import android.view.View;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity;

public final class QuaveNiaEditMoreItemListener implements app.adapter.OnItemClickListener, app.adapter.OnItemChildClickListener {
    public final QuaveNiaEditMoreActivity activity;

    @Override
    public void onItemClick(app.base.BaseRecyclerAdapter<?> adapter, View view, int position) {
        int requestCode = QuaveNiaEditMoreActivity.defaultRequestCode;
        this.activity.selectSubtitle(position);
    }

    @Override
    public void onItemChildClick(int position, View view) {
        int requestCode = QuaveNiaEditMoreActivity.defaultRequestCode;
        switch (view.getId()) {
            case R.id.iv_del:
                this.activity.confirmDeleteSubtitle(position);
                break;
            case R.id.iv_edit:
                // getCaptionList().get(position) requires the tapped position to still be within
                // the list's range.
                this.activity.showEditDialog(this.activity.getCaptionList().get(position), position);
                break;
            case R.id.iv_edit_better:
                this.activity.showAiTransDialog(this.activity.getCaptionList().get(position), position);
                break;
            case R.id.llChooseRole:
                // Playback is paused before the role dialog opens. The dialog is anchored to the
                // tapped view, and the false flag is passed as is.
                this.activity.pausePlayback();
                this.activity.showRoleDialog(view, position, false);
                break;
        }
    }

    public QuaveNiaEditMoreItemListener(QuaveNiaEditMoreActivity quaveNiaEditMoreActivity) {
        this.activity = quaveNiaEditMoreActivity;
    }
}

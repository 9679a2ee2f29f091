/*
 * A click listener shared by the filter controls of AgentMaterialLibraryDialog, where kind picks
 * the action. Kind 0 hides or dismisses the dialog, and kinds 1 to 3 select the ALL, CHARACTER and
 * SCENE categories.
 */
package app.agent;

import android.view.View;

public final class AssetFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final AgentMaterialLibraryDialog owner;

    public AssetFilterClickListener(AgentMaterialLibraryDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                owner.hideOrDismiss();
                return;
            case 1:
                {
                    MaterialCategory category = MaterialCategory.ALL;
                    owner.selectCategory(category);
                    return;
                }
            case 2:
                {
                    MaterialCategory category = MaterialCategory.CHARACTER;
                    owner.selectCategory(category);
                    return;
                }
            case 3:
                {
                    MaterialCategory category = MaterialCategory.SCENE;
                    owner.selectCategory(category);
                    return;
                }
            // Any kind other than 0 to 3 selects PROP, so an unexpected kind value still lands on
            // a category instead of being ignored.
            default:
                {
                    MaterialCategory category = MaterialCategory.PROP;
                    owner.selectCategory(category);
                    return;
                }
        }
    }
}

/*
 * Routes clicks inside MaterialAddDialog by kind. Kind 0 dismisses, 1 runs the dialog's onDismiss
 * callback, 2 to 4 pick ROLE, SCENE or PROP, and every other kind submits the form. Submitting
 * reads the dialog's state (busy flag, name field, imageUrl, material, selectedKind and
 * keepCategory) and sends it to one of two callbacks, depending on whether an existing item is
 * being edited.
 */
package app.agent;

import android.text.Editable;
import android.view.View;

import com.melvovan.reccloud.http.data.assetlib.AssetKind;

import app.callback.StringUtils2;
import app.gesture.DispatchLambda4;
import ui.main.ShareMediaOrAssetCallback;
import kotlin.jvm.functions.Function0;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int kind;
    public final MaterialAddDialog dialog;

    public DialogClickListener2(MaterialAddDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                {
                    MaterialAddDialog addDialog = this.dialog;
                    // While busy is set the click is ignored, and a null onDismiss is ignored as
                    // well.
                    if (!addDialog.busy) {
                        Function0 onDismiss = addDialog.onDismiss;
                        if (onDismiss != null) {
                            onDismiss.invoke();
                        }
                    }
                    return;
                }
            case 2:
                {
                    AssetKind assetKind = AssetKind.ROLE;
                    this.dialog.selectKind(assetKind);
                    return;
                }
            case 3:
                {
                    AssetKind assetKind = AssetKind.SCENE;
                    this.dialog.selectKind(assetKind);
                    return;
                }
            case 4:
                {
                    AssetKind assetKind = AssetKind.PROP;
                    this.dialog.selectKind(assetKind);
                    return;
                }
            default:
                {
                    MaterialAddDialog addDialog = this.dialog;
                    // Submitting needs both an enabled submit button and a dialog that is not
                    // busy; otherwise the click does nothing.
                    if (addDialog.getBinding().tvSubmit.isEnabled() && !addDialog.busy) {
                        Editable text = addDialog.getBinding().etName.getText();
                        String fallback = null;
                        String rawText;
                        String name;
                        // A null Editable or a null string gives a null name, which becomes the
                        // empty string below, so the callbacks never receive a null name.
                        if (text != null && (rawText = text.toString()) != null) {
                            name = StringUtils2.trim(rawText).toString();
                        } else {
                            name = null;
                        }
                        if (name == null) {
                            name = "";
                        }
                        String categoryId = addDialog.imageUrl;
                        // Without a picked image nothing is submitted (the path goes to the
                        // callbacks as their third argument).
                        if (categoryId != null) {
                            MaterialItem editItem = addDialog.material;
                            // No material means a new entry, and shareCallback receives the name,
                            // the selected kind and imageUrl.
                            if (editItem == null) {
                                ShareMediaOrAssetCallback onSubmitNew = addDialog.shareCallback;
                                if (onSubmitNew != null) {
                                    onSubmitNew.invoke(name, addDialog.selectedKind, categoryId);
                                }
                            } else {
                                DispatchLambda4 onSubmitEdit = addDialog.resultCallback;
                                if (onSubmitEdit != null) {
                                    // Editing an existing item passes that item first; the image
                                    // value is forwarded only when keepCategory is true, and null
                                    // is sent otherwise.
                                    onSubmitEdit.invoke(editItem, name, addDialog.selectedKind,
                                            addDialog.keepCategory ? categoryId : fallback);
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }
}

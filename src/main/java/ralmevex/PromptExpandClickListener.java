/*
 * Click handler for the expanded prompt dialog: kind 0 closes it, and any other kind submits the
 * edited prompt.
 */
package ralmevex;

import android.text.Editable;
import android.view.View;

import agent.CallbackRefAdapter;
import app.callback.StringUtils2;

public final class PromptExpandClickListener implements View.OnClickListener {
    public final int kind;
    public final PromptExpandDialog dialog;

    public PromptExpandClickListener(PromptExpandDialog promptExpandDialog, int kind) {
        this.kind = kind;
        this.dialog = promptExpandDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PromptExpandDialog promptExpandDialog = this.dialog;
        switch (i) {
            case 0:
                promptExpandDialog.dismiss();
                return;
            default:
                // A null Editable leaves prompt null, which then becomes an empty string.
                Editable text = promptExpandDialog.getBinding().etPrompt.getText();
                String prompt = null;
                if (text != null) {
                    String rawPrompt = text.toString();
                    if (rawPrompt != null) {
                        prompt = StringUtils2.trim(rawPrompt).toString();
                    }
                }
                if (prompt == null) {
                    prompt = "";
                }
                // An empty prompt after StringUtils2.trim leaves the dialog open and notifies no
                // one. Otherwise both optional callbacks receive the same string, prompt callback
                // first, before the dialog closes.
                if (prompt.length() != 0) {
                    CallbackRefAdapter callbackRefAdapter = promptExpandDialog.getPromptCallback();
                    if (callbackRefAdapter != null) {
                        callbackRefAdapter.invoke(prompt);
                    }
                    AIVideoActivityHandler aIVideoCallback = promptExpandDialog.getCallback();
                    if (aIVideoCallback != null) {
                        aIVideoCallback.invoke(prompt);
                    }
                    promptExpandDialog.dismiss();
                    return;
                }
                return;
        }
    }
}

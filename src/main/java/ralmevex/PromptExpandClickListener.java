package ralmevex;

import android.text.Editable;
import android.view.View;

import agent.CallbackRefAdapter;
import com.melvovan.reccloud.databinding.DialogAiMisaRoExpandBinding;
import app.callback.StringUtils2;

public final class PromptExpandClickListener implements View.OnClickListener {
    public final int kind;
    public final PromptExpandDialog dialog;

    public PromptExpandClickListener(PromptExpandDialog promptExpandDialog, int i) {
        this.kind = i;
        this.dialog = promptExpandDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PromptExpandDialog promptExpandDialog = this.dialog;
        // Kind 0 closes the dialog; other kinds submit the trimmed prompt.
        switch (i) {
            case 0:
                promptExpandDialog.dismiss();
                return;
            default:
                Editable text = ((DialogAiMisaRoExpandBinding) promptExpandDialog.getBinding()).etPrompt.getText();
                String linkType = null;
                if (text != null) {
                    String obj = text.toString();
                    if (obj != null) {
                        linkType = StringUtils2.trim(obj).toString();
                    }
                }
                if (linkType == null) {
                    linkType = "";
                }
                // Blank or whitespace-only text does nothing and keeps the dialog open.
                if (linkType.length() != 0) {
                    // Both callbacks get the same trimmed text, promptCallback first; either may
                    // be null.
                    CallbackRefAdapter callbackRefAdapter = promptExpandDialog.getPromptCallback();
                    if (callbackRefAdapter != null) {
                        callbackRefAdapter.invoke(linkType);
                    }
                    AIVideoActivityHandler aIVideoCallback = promptExpandDialog.getCallback();
                    if (aIVideoCallback != null) {
                        aIVideoCallback.invoke(linkType);
                    }
                    promptExpandDialog.dismiss();
                    return;
                }
                return;
        }
    }
}

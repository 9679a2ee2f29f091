/*
 * Handles the prompt optimisation dialog's buttons: action 0 closes it, and any other action sends
 * the typed text. A send clears the input, marks the dialog as sending and appends a user item and
 * a loading entry to the chat state's list. It then refreshes the list and launches a coroutine in
 * the dialog's lifecycle scope to optimise the prompt.
 */
package app.textvideo.ui;

import android.text.Editable;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.callback.StringUtils2;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;

public final class PromptOptimizeClickListener implements View.OnClickListener {

    private final TextMisaRoOptimizeDialog dialog;
    private final int action;

    public PromptOptimizeClickListener(TextMisaRoOptimizeDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        if(this.action==0){
            this.dialog.dismiss();
        }else {
            TextMisaRoOptimizeDialog dialog = this.dialog;
            Editable text = dialog.getBinding().etInput.getText();
            String trim = null;
            if (text != null) {
                String textString = text.toString();
                if (textString != null) {
                    trim = StringUtils2.trim(textString).toString();
                }
            }

            // A null Editable becomes an empty prompt, which the length check below then ignores.
            if (trim == null) {
                trim = "";
            }

            if (trim.length() != 0) {
                // The input and the stored draft are cleared before the sending check, so they are
                // emptied even when this click does not send.
                dialog.getBinding().etInput.setText("");
                dialog.getChatState().third = "";
                // The sending flag, set below before the launch, makes later clicks skip sending.
                if (!dialog.isSending()) {
                    if (!StringUtils2.isBlank(trim)) {
                        Function1 callback2 = dialog.getOnDismiss();
                        if (callback2 != null) {
                            callback2.invoke("aiOptimizeSend");
                        }

                        dialog.setSending(true);
                        dialog.setKeepScreenOn(true);
                        dialog.updateSendButton();
                        ((ArrayList) dialog.getChatState().second).add(new UserTextItem(trim));
                        ((ArrayList) dialog.getChatState().second).add(new AiLoadingState());
                        dialog.updateChatList();
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(dialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OptimizePromptContinuation(trim, dialog, null));
                    }
                }
            }
        }
    }
}

/*
 * Handles clicks for the text-to-video settings dialog and the chat list, choosing what to do by
 * the action code. Actions 0 and 1 store the click position as the dialog's resolution or aspect
 * ratio, refresh the matching selection and pass the new settings to the dialog's change callback.
 * Any other action treats the data as a chat adapter and deletes the AI reply at the position. It
 * reports the message ids through the adapter's onCopy callback before it removes the rows.
 */
package app.textvideo.ui;

import android.view.View;

import app.adapter.ChatAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.melvovan.reccloud.http.data.speechtext.ChatMessageItem;

import java.util.List;

public final class ChatClickListener implements View.OnClickListener {
    private final Object data;
    private final int position;
    private final int action;

    public ChatClickListener(Object data,int position, int action) {
        this.action = action;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The data object's type depends on the action: a settings dialog for 0 and 1, a
        // ChatAdapter otherwise; a mismatch fails with ClassCastException.
        if(this.action==0){
            TextVideoGenerateSettingDialog dialog = (TextVideoGenerateSettingDialog) this.data;
            List enabledIds = dialog.getEnabledResolutionIds();
            int id =   this.position;
            // A null list allows every id. Otherwise an id missing from the list ignores the
            // click: id 3 with enabled ids [1, 2] leaves the settings unchanged.
            if(enabledIds!=null) {
                if (!enabledIds.contains(id)) {
                    return;
                }
            }

            // Mask 14 (2+4+8) keeps the current aspect ratio, duration and sound, so only the
            // resolution takes the new id.
            dialog.settings = TextVideoGenerateSetting.copyWith(dialog.settings, id, 0, 0, false, 14);
            dialog.updateResolutionSelection();
            Function1 callback2 = dialog.onSettingChanged;
            if (callback2 != null) {
                callback2.invoke(dialog.settings);
            }

        }
        else if(this.action==1){
            TextVideoGenerateSettingDialog dialog = (TextVideoGenerateSettingDialog) this.data;
            // Mask 13 (1+4+8) keeps resolution, duration and sound, so only the aspect ratio takes
            // the position.
            dialog.settings = TextVideoGenerateSetting.copyWith(dialog.settings, 0, this.position, 0, false, 13);
            dialog.updateRatioSelection();
            Function1 callback2 = dialog.onSettingChanged;
            if (callback2 != null) {
                callback2.invoke(dialog.settings);
            }
        }else{
            // Removes an AI reply together with the user message before it
            ChatAdapter adapter = (ChatAdapter)this.data;
            // Positions outside the current list, such as stale ones after an earlier removal, are
            // ignored.
            if (this.position < 0 || this.position >= adapter.getMessages().size()) {
                return;
            }
            ChatMessageItem item = adapter.getMessages().get(this.position);
            // Clicking a user message does nothing; only non-user replies are deleted.
            if (!item.isUser()) {
                int userIndex = -1;
                // Scans backwards from the reply for the nearest earlier user message.
                for(int index = this.position - 1; -1 < index; --index) {
                    if ((adapter.getMessages().get(index)).isUser()) {
                        userIndex = index;
                        break;
                    }
                }

                // With no earlier user message, only the reply row is removed. The callback gets
                // an empty first id and fires only when the reply has an id.
                if (userIndex == -1) {
                    String replyMessageId = item.getMessageId();
                    if (replyMessageId.length() > 0) {
                        // The chat dialog installs its chat-delete callback (MessageSendCallback
                        // type 0) as the adapter's onCopy.
                        Function2 messageCallback = adapter.getOnCopy();
                        if (messageCallback != null) {
                            messageCallback.invoke("", replyMessageId);
                        }
                    }

                    adapter.getMessages().remove(this.position);
                    adapter.notifyItemRemoved(this.position);
                } else {
                    String messageId = (adapter.getMessages().get(userIndex)).getMessageId();
                    String currentMessageId = item.getMessageId();
                    // The callback is skipped only when both ids are empty.
                    if (messageId.length() > 0 || currentMessageId.length() > 0) {
                        Function2 callback = adapter.getOnCopy();
                        if (callback != null) {
                            callback.invoke(messageId, currentMessageId);
                        }
                    }

                    // The reply is removed before the earlier user message, so userIndex still
                    // points at that message.
                    adapter.getMessages().remove(this.position);
                    adapter.notifyItemRemoved(this.position);
                    adapter.getMessages().remove(userIndex);
                    adapter.notifyItemRemoved(userIndex);
                }
            }
        }
    }
}

/*
 * Lets a Handler deliver its messages to BaseAccountActivity's static handleMessage, whose boolean
 * result tells the Handler whether the message was consumed.
 */
package account;

import android.os.Handler;
import android.os.Message;

import com.dratalor.accountui.ui.activity.BaseAccountActivity;

public final class BaseAccountMessageCallback implements Handler.Callback {
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        return BaseAccountActivity.handleMessage(message);
    }
}

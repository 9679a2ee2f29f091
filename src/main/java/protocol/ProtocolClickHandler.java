package protocol;

import android.content.Context;
import android.view.View;

/**
 * Called when an agreement link on a one-key login screen is tapped, with the screen's context
 * and the tapped view.
 */
public interface ProtocolClickHandler {
    void onItemClick(Context context, View view);
}

/*
 * PopupWindow that only holds state in public fields: a view binding, a LanguageAdapter, a
 * selected index, a PlayerCallback and a height. The constructor sets none of them, so
 * selectedSpeedIndex and mHeight start at 0.
 */
package app.ui;

import android.content.Context;
import android.widget.PopupWindow;

import app.adapter.LanguageAdapter;
import app.callbacks2.PlayerCallback;
import com.melvovan.reccloud.databinding.LayoutPlayerSpeedPopBinding;

public final class PlayerSpeedPopup extends PopupWindow {
    public LayoutPlayerSpeedPopBinding binding;
    public LanguageAdapter speedAdapter;
    public int selectedSpeedIndex;
    public PlayerCallback listener;
    /** Measured content height, used to place the popup above its anchor. */
    public int mHeight;

    public PlayerSpeedPopup(Context context) {
        super(context);
    }
}

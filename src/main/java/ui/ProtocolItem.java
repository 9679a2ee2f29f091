/*
 * Holds one clickable entry for ItemClickListener: its view, its click handler, and whether
 * clicking finishes the activity first.
 */
package ui;

import android.view.View;

import protocol.ProtocolClickHandler;

public final class ProtocolItem {
    public ProtocolClickHandler clickHandler;
    public boolean finishOnClick;
    public View view;

    public ProtocolItem() {
    }
}

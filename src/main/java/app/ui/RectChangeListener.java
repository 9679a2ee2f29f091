/*
 * Callback interface that reports either a new index or a new Rect.
 */
package app.ui;

import android.graphics.Rect;

public interface RectChangeListener {

    void onIndexChanged(int index);

    void onRectChanged(Rect rect);
}

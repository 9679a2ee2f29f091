/*
 * Canvas whose drawing goes straight into the bitmap given to the constructor.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapCanvas extends Canvas {

    public BitmapCanvas(Bitmap bitmap) {
        super(bitmap);
    }
}

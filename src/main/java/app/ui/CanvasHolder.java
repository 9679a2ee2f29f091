/*
 * Plain holder grouping a bitmap, its canvas and a density value.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class CanvasHolder {
    public Bitmap bitmap;
    public float density;
    public Canvas canvas;
}

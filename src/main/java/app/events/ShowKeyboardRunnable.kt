/*
 * Runs one of four UI jobs chosen by the integer kind, casting the untyped target and arg to the
 * types that kind expects. Kind 24 blocks on a Glide load, caches the processed bitmap in the time
 * line's map under its url and asks for a redraw. Kinds 6, 7 and 8 adjust views inside two
 * dialogs' bindings. Any other kind throws.
 */
package app.events

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.subtitle.ChooseSubtitleStyleDialog
import app.subtitle.TranChangeContentDialog
import android.util.Log
import com.bumptech.glide.Glide
import com.melvovan.reccloud.ui.widgets.RecVideoTimeLine
import app.util.ImageSaver

/**
 * Merged runnable; [kind] selects the work and [target] / [arg] are the caller's values.
 * Kind 24 (RecVideoTimeLine, run on a worker thread): loads the speaker picture at the url [arg],
 * crops it to a circle, stores it in the time line's speakerPictures under that url and redraws.
 */
class ShowKeyboardRunnable(private val kind: Int, private val target: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            24 -> {
                // The casts sit outside the try, so a wrong target or arg type throws instead of
                // being logged.
                val timeLine = target as RecVideoTimeLine
                val url = arg as String
                try {
                    // submit().get() blocks until the download and decode finish, so this must run
                    // off the main thread. On any exception the picture is simply not stored.
                    val bitmap: Bitmap = Glide.with(timeLine.context.applicationContext)
                        .asBitmap()
                        .load(url)
                        .submit()
                        .get()
                    timeLine.speakerPictures[url] = ImageSaver.process(bitmap)
                    // postInvalidate is used because this runs off the UI thread.
                    timeLine.postInvalidate()
                } catch (e: Exception) {
                    Log.e("ShowKeyboardRunnable", "Failed to load image for URL: $url", e)
                }
            }
            6 -> {
                // TranChangeContentDialog: centres the tapped mode tab in the horizontal scroll
                // view; negative positions clamp to 0.
                val child = target as View
                val dialog = arg as TranChangeContentDialog
                val scrollView = dialog.binding.horizontalScrollView
                // Example: child left 300, child width 100, scroll view width 500 gives 300 - 400
                // / 2 = 100.
                val scrollX = child.left - (scrollView.width - child.width) / 2
                scrollView.smoothScrollTo(if (scrollX < 0) 0 else scrollX, 0)
            }
            7 -> {
                // ChooseSubtitleStyleDialog.setHexColor: shows the six-digit hex colour in the
                // picker and passes it on to its listener.
                val dialog = target as ChooseSubtitleStyleDialog
                val hex = arg as String
                // Only exactly six characters pass, so a leading '#' makes it throw.
                if (hex.length != 6) {
                    throw IllegalArgumentException("Color string must be 6 characters long, including all uppercase letters.")
                }
                // Example: "FF8800" becomes "00FF8800", which parses to 0x00FF8800. Non-hex
                // characters throw NumberFormatException.
                dialog.binding.colorPickerView.setColor(("00" + hex).toInt(16), true)
            }
            8 -> {
                // ColorPickerListener.onRectChanged: aligns the colour value box with the picker's
                // saturation/value square.
                val dialog = target as ChooseSubtitleStyleDialog
                val bounds = arg as Rect
                val params = dialog.binding.colorValueLayout.layoutParams as ConstraintLayout.LayoutParams
                // Example: a rect left of 20 and a picker left margin of 16 give a margin of 36.
                params.leftMargin = bounds.left + (dialog.binding.colorPickerView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                params.width = bounds.width()
                // Setting layoutParams again requests a new layout so the new margin and width
                // apply.
                dialog.binding.colorValueLayout.layoutParams = params
            }
            else -> throw IllegalArgumentException("ShowKeyboardRunnable kind $kind is not written yet")
        }
    }
}

/*
 * Builds a tooltip bubble view by inflating its layout into itself and holding the top and bottom
 * pointers, body frame and close button for callers to show, hide or wire up.
 */
package app.download

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.melvovan.reccloud.R

class TooltipBubbleView(context: Context) : FrameLayout(context) {
    val topPointer: ImageView
    val bottomPointer: ImageView
    val bodyFrame: View
    val closeButton: ImageView

    /**
     * The layout must be inflated before the lookups, or findViewById finds none of these views.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.com_facebook_tooltip_bubble, this)
        this.topPointer = findViewById(R.id.com_facebook_tooltip_bubble_view_top_pointer)
        this.bottomPointer = findViewById(R.id.com_facebook_tooltip_bubble_view_bottom_pointer)
        this.bodyFrame = findViewById(R.id.com_facebook_body_frame)
        this.closeButton = findViewById(R.id.com_facebook_button_xout)
    }
}

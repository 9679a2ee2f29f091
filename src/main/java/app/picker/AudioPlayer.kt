/*
 * Shows a focusable popup listing aspect-ratio strings in a RecyclerView fed by
 * RatioOptionAdapter, which reads the ratios, mode, context and toPx back from this object.
 * Callers close it through dismiss(notify), which stores the flag first. When the window closes,
 * the DismissListener built with type 2 invokes onSelected only if the flag is true, then resets
 * it to true. A dismissal from an outside touch therefore leaves the flag true and does notify.
 */
package app.picker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import agent.chat.ChatDemoSupplier
import app.api.ResponseDispatcher2
import app.utils2.CollectionUtils
import app.gesture.EventCallback
import com.melvovan.reccloud.databinding.PopupVideoRatioPickerBinding
import kotlin.math.roundToInt
import popup.PopupMode

class AudioPlayer(
    val context: Context,
    selectedValue: String,
    val ratios: List<String>,
    widthDp: Float,
    val mode: PopupMode,
    val sizing: EventCallback?,
    val onSelected: ChatDemoSupplier
) {
    val binding = PopupVideoRatioPickerBinding.inflate(LayoutInflater.from(context))

    private val adapter = RatioOptionAdapter(
        this,
        selectedValue,
        ResponseDispatcher2(this, 28)
    )
    val popup: PopupWindow
    var notifyOnDismiss = true

    init {
        // -2 is WRAP_CONTENT for both width and height, and the last argument makes the window
        // focusable.
        popup = PopupWindow(
            binding.root,
            -2,
            -2,
            true
        ).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = 0
            elevation = toPx(6f).toFloat()
            setOnDismissListener(DismissListener(this@AudioPlayer, 2))
        }

        // The inflated root has no parent, so its layout params may be null; in that case a new
        // params object takes the pixel width and a wrapped height, e.g. widthDp 120 at density 3
        // gives 360 px.
        val contentWidthPx = toPx(widthDp)
        binding.root.layoutParams =
            binding.root.layoutParams?.apply {
                width = contentWidthPx
            } ?: ViewGroup.LayoutParams(
                contentWidthPx,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        binding.rvRatioOptions.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AudioPlayer.adapter
            itemAnimator = null
        }
    }

    /**
     * Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, which becomes 17.
     */
    fun toPx(dp: Float): Int = (
        dp * context.resources.displayMetrics.density
    ).roundToInt()

    fun dismiss(notify: Boolean) {
        notifyOnDismiss = notify
        if (popup.isShowing) {
            popup.dismiss()
        }
    }

    companion object {
        /**
         * Each of these five strings has its own icon shape in RatioOptionAdapter; any other
         * string falls back to the square.
         */
        val RATIO_OPTIONS = CollectionUtils.listOf(
            "9:16",
            "16:9",
            "1:1",
            "4:3",
            "3:4"
        )
    }
}

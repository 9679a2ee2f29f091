/*
 * Shows a focusable popup of resolution options, listed by ResolutionOptionAdapter, which reads
 * options, pricePrefix and context from this object. The popup is as wide as the dp_162 dimension
 * and wraps its height. dismiss(notify) stores the flag before closing. The type 0 DismissListener
 * invokes onSelected only when the flag is true, then sets it back to true.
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
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.PopupAgentResolutionPickerBinding
import kotlin.math.roundToInt

class Recorder(
    val context: Context,
    selectedValue: String,
    val options: ArrayList<ResolutionOption>,
    val pricePrefix: String,
    val host: androidx.room.support.c?,
    val onSelected: ChatDemoSupplier
) {
    val binding = PopupAgentResolutionPickerBinding.inflate(LayoutInflater.from(context))
    private val adapter = ResolutionOptionAdapter(this, selectedValue, ResponseDispatcher2(this, 26))
    val popup: PopupWindow
    var notifyOnDismiss = true

    init {
        popup = PopupWindow(
            binding.root,
            context.resources.getDimensionPixelSize(R.dimen.dp_162),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            animationStyle = 0
            // 6 dp rounded to whole pixels, the same as AudioPlayer.toPx: density 2 gives 12.
            elevation = (6f * context.resources.displayMetrics.density).roundToInt().toFloat()
            setOnDismissListener(DismissListener(this@Recorder, 0))
        }

        binding.rvResolutionOptions.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@Recorder.adapter
            itemAnimator = null
        }
    }

    fun dismiss(notify: Boolean) {
        // Set before dismissing, since the listener reads it during popup.dismiss().
        notifyOnDismiss = notify
        if (popup.isShowing) {
            popup.dismiss()
        }
    }
}

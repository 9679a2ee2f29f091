/*
 * Click handler shared by several list adapters. Mode 5 resends the preceding user message of a
 * ChatAdapter, and mode 1 marks an export format as selected in app.export.ExportTypeAdapter and
 * reports it. Mode 4 and any unlisted mode set the stroke or text colour in a subtitle style
 * dialog from the tapped row. The owner adapter and item are stored loosely typed and cast back
 * inside each branch, so what a constructor receives must match the mode it is given.
 */
package app.exportfile

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ChatAdapter
import app.adapter.MultiStyleAdapter2 as StyleItemAdapter
import app.agent.util.ColorUtils2
import app.aidialog.ActionHandler
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import app.callbacks2.TtsBgVolumeSeekListener
import app.choosedialog.SubtitleStyleDialog as ChooseSubtitlesDialog
import com.melvovan.reccloud.http.data.speechtext.ChatMessageItem
import com.melvovan.reccloud.http.data.speechtext.ExportType
import java.io.Serializable

// mode selects which click action runs
class ExportClickListener2 : View.OnClickListener {

    private val mode: Int
    private val position: Int
    /**
     * Held as Any: mode 5 casts it to ChatMessageItem, mode 1 to ExportType, and mode 4 and the
     * fallback to BaseViewHolder.
     */
    private val item: Any
    /**
     * Cast on click to ChatAdapter, app.export.ExportTypeAdapter or the multi-style adapter,
     * depending on mode; a mismatch throws ClassCastException.
     */
    private val owner: RecyclerView.Adapter<*>

    /**
     * Differs from the next constructor only in parameter order and in requiring a Serializable
     * item; every constructor just stores its arguments.
     */
    constructor(position: Int, owner: RecyclerView.Adapter<*>, item: Serializable, mode: Int) {
        this.mode = mode
        this.position = position
        this.item = item
        this.owner = owner
    }

    constructor(owner: RecyclerView.Adapter<*>, position: Int, item: Any, mode: Int) {
        this.mode = mode
        this.position = position
        this.item = item
        this.owner = owner
    }

    /**
     * Used by the colour-row modes: passing the view holder lets the click read its current layout
     * position rather than the one it was bound with.
     */
    constructor(owner: BaseRecyclerAdapter<*>, item: BaseViewHolder, position: Int, mode: Int) {
        this.mode = mode
        this.position = position
        this.item = item
        this.owner = owner
    }

    override fun onClick(view: View) {
        when (mode) {
            5 -> {
                val chatAdapter = owner as ChatAdapter
                val position = position
                // Starts empty, so at position 0, or when the previous message is not from the
                // user, nothing is sent; for example, a click at position 3 resends message 2's
                // text only if message 2 is the user's.
                var lastMessage: String? = ""
                if (position > 0) {
                    val lastItem = chatAdapter.messages[position - 1]
                    if (lastItem.isUser) {
                        lastMessage = lastItem.content
                    }
                }
                if (lastMessage!!.isNotEmpty()) {
                    val messageSendCallback = chatAdapter.messageSendCallback
                    // The callback gets the user's text together with the clicked reply's
                    // messageId; if there is no callback, the send is skipped.
                    messageSendCallback?.invoke(lastMessage, (item as ChatMessageItem).messageId)
                }
            }
    3 -> {
        // Not constructed by any app file; body kept in ExportClickListener2UnusedKinds.kt.
    }
    // Records the clicked index, redraws every row so that only one appears selected, and then
    // passes the index and its ExportType to the listener.
    1 -> {
        val exportTypeAdapter = owner as app.export.ExportTypeAdapter
        exportTypeAdapter.selectedPosition = position
        exportTypeAdapter.notifyDataSetChanged()
        exportTypeAdapter.listener?.invoke(position, item as ExportType)
    }
    2 -> {
        // Not constructed by any app file; body kept in ExportClickListener2UnusedKinds.kt.
    }
    0 -> {
        // Not constructed by any app file; body kept in ExportClickListener2UnusedKinds.kt.
    }
    // Stroke colour row: the dialog is reached through the adapter's callback, which must be a
    // TtsBgVolumeSeekListener.
    4 -> {
        val baseViewHolder = item as BaseViewHolder
        val pos = baseViewHolder.layoutPosition
        val styleItemAdapter = owner as StyleItemAdapter
        styleItemAdapter.selectedPosition = pos
        val dialog = (styleItemAdapter.callback as TtsBgVolumeSeekListener).dialog as ChooseSubtitlesDialog
        // Position 9 opens the custom colour picker
        if (pos == 9) {
            // Marks the colour panel as editing the stroke colour rather than the text colour,
            // then shows the panel in place of the preview area.
            dialog.editingForeColor = false
            dialog.binding.clColor.visibility = View.VISIBLE
            dialog.binding.llShow.visibility = View.GONE
            // A stored stroke colour must start with "#", or require throws
            // IllegalArgumentException; a null colour leaves the picker as it is.
            dialog.requestInfo.stroke_color?.let { color ->
                require(color.startsWith("#")) {
                    "\u5b57\u7b26\u4e32\u4e0d\u662f\u6709\u6548\u7684\u5341\u516d\u8fdb\u5236\u989c\u8272\u4ee3\u7801\uff0c\u56e0\u4e3a\u5b83\u4e0d\u4ee5#\u5f00\u5934"
                }
                // Passes only the hex digits, so "#FF0000" becomes "FF0000".
                dialog.applyColorHex(color.substring(1))
            }
        } else {
            // Preset rows store a hex string looked up from the listener's constructor position;
            // the preview stroke comes from colorResIds at the bold adapter's selection.
            dialog.requestInfo.stroke_color = ColorUtils2.colorHexOf(dialog.activity, position)
            dialog.binding.tvSettingShow.setStrokeColor(
                ContextCompat.getColor(dialog.activity, dialog.colorResIds[dialog.boldItemAdapter.selectedPosition]))
        }
        // Full redraw so that the row selected before loses its highlight.
        styleItemAdapter.notifyDataSetChanged()
    }
    else -> {
        // Fallback mode mirrors mode 4 for the text colour, reaching the dialog as the target of
        // an ActionHandler callback.
        val baseViewHolder = item as BaseViewHolder
        val pos = baseViewHolder.layoutPosition
        val styleItemAdapter = owner as StyleItemAdapter
        styleItemAdapter.selectedPosition = pos
        val dialog = (styleItemAdapter.callback as ActionHandler).target as ChooseSubtitlesDialog
        if (pos == 9) {
            dialog.binding.clColor.visibility = View.VISIBLE
            dialog.binding.llShow.visibility = View.GONE
            // Set to true here, so the picker's result goes to the text colour and not to the
            // stroke.
            dialog.editingForeColor = true
            dialog.requestInfo.text_fore_color?.let { color ->
                require(color.startsWith("#")) {
                    "\u5b57\u7b26\u4e32\u4e0d\u662f\u6709\u6548\u7684\u5341\u516d\u8fdb\u5236\u989c\u8272\u4ee3\u7801\uff0c\u56e0\u4e3a\u5b83\u4e0d\u4ee5#\u5f00\u5934"
                }
                dialog.applyColorHex(color.substring(1))
            }
        } else {
            dialog.requestInfo.text_fore_color = ColorUtils2.colorHexOf(dialog.activity, position)
            dialog.binding.tvSettingShow.setTextColor(
                ContextCompat.getColor(dialog.activity, dialog.colorItems[dialog.colorItemAdapter.selectedPosition])
            )
        }
        styleItemAdapter.notifyDataSetChanged()
    }
    }
    }
}

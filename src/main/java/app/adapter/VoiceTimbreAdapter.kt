/*
 * Shows voice choices as rows with an icon, a tag and an optional VIP badge. The row at
 * selectedPosition also gets a chosen mark, a play icon and a highlight colour. A row tap goes
 * through ConfirmClickListener to onItemClick, which stores the voice on the host TimbreDialog and
 * restarts its preview player.
 */
package app.adapter

import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.agent.click.ConfirmClickListener
import app.quaverio.QuaveRioCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tencent.mm.opensdk.utils.Log
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.TimbreItemBean

class VoiceTimbreAdapter(
    val activity: Activity,
    data: ArrayList<TimbreItemBean>,
    val listener: QuaveRioCallback
) : BaseRecyclerAdapter<Any>(R.layout.home_item_voice_support, data) {
    /**
     * Adapter position of the highlighted row, compared with holder.layoutPosition during binding;
     * it starts at the first row.
     */
    var selectedPosition = 0
    var playing = false

    /**
     * Every convert call overwrites it, so it points to the most recently bound row, which need
     * not be the selected one.
     */
    var lastHolder: BaseViewHolder? = null

    var showVip = true

    override fun convert(holder: BaseViewHolder, item: Any) {
        item as TimbreItemBean
        lastHolder = holder
        Log.d("TAG", item.icon)
        Glide.with(holder.itemView.context)
            .load(item.icon)
            .error(R.mipmap.ic_logo)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.getView(R.id.iv_icon) as ImageView)
        holder.setText(R.id.tv_name, item.voice_tag)
        // The badge needs voiceFree to be exactly false, so a null voiceFree shows no badge.
        // Setting showVip to false hides the badge on every row.
        holder.setVisible(R.id.tv_ic_vip, item.voiceFree == false && showVip)
        if (holder.layoutPosition == selectedPosition) { //选中的音色
            holder.setVisible(R.id.tv_choose, true)
            val tvPlay: View =
                holder.getView(R.id.tv_play)
            // Visibility 0 is View.VISIBLE. While playing is false, each rebind of the selected
            // row flips the play icon between shown and hidden; while playing is true it stays
            // hidden.
            if (tvPlay.visibility == 0 || playing) {
                holder.setVisible(R.id.tv_play, false)
            } else {
                holder.setVisible(R.id.tv_play, true)
            }
            var color: Int = activity.getColor(R.color.green_end)
            (holder.getView(R.id.tv_name) as TextView).setTextColor(color)  //修改字体颜色
        } else {
            holder.setVisible(R.id.tv_choose, false)
            holder.setVisible(R.id.tv_play, false)
            var color: Int = activity.getColor(R.color.textLightBlackColor)
            (holder.getView(R.id.tv_name) as TextView).setTextColor(color)  //修改字体颜色
        }
        (holder.getView(R.id.ll_content) as RelativeLayout)
            .setOnClickListener(ConfirmClickListener(this, holder,
                11, item))
    }

    /**
     * A tapped voice (ConfirmClickListener): the host voice dialog keeps it as its choice and plays
     * its preview from the start.
     */
    fun onItemClick(item: TimbreItemBean) {
        // A host that is not a TimbreDialog makes the tap do nothing.
        val dialog = listener.host as? app.choosedialog.TimbreDialog ?: return
        dialog.selectedVoice = item.voice
        dialog.selectedVoiceTag = item.voice_tag
        // Stopping before setMediaItem drops the old preview. With no player, only the choice is
        // stored.
        dialog.exoPlayer?.let { player ->
            player.stop()
            player.setMediaItem(androidx.media3.common.MediaItem.fromUri(item.voicePlay))
            player.prepare()
            player.play()
        }
    }
}

/*
 * Binds speaker voices to list rows, where a row whose character name is empty acts as an "add
 * character" slot and every other row shows the name plus a circle-cropped icon loaded with Glide.
 * The selectedItem and isPlaying fields together decide whether a row gets the gradient name, the
 * highlighted icon background and the animated visualizer. Callers change these fields and then
 * rebind the affected rows.
 */
package app.adapter

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.customview.GradientTextViewEnable
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.ui.widgets.AudioVisualizerView

class SpeakerTimbreAdapter(context: Context, data: ArrayList<CharactersMultip>) :
    BaseRecyclerAdapter<CharactersMultip>(
        R.layout.item_multi_speaker_timbre,
        data
    ) {
    /**
     * Compared with equals against each bound item, and only the matching row gets the gradient
     * name and the highlighted icon background.
     */
    var selectedItem: CharactersMultip? = null
    /**
     * Read only for the selected row: true shows and animates the visualizer and its cover, and
     * false hides and stops them.
     */
    var isPlaying: Boolean = false
    val tag = "MultiSpeakerTimbreAdapter"
    override fun convert(holder: BaseViewHolder, item: CharactersMultip) {
        val audioVisualizerView = holder.getView(R.id.audio_view) as AudioVisualizerView
        val cover = holder.getView<View>(R.id.v_cover)
        val tvName = holder.getView(R.id.tv_name) as GradientTextViewEnable
        // An empty or null name marks the add slot, and the early return means no icon is loaded
        // and no selection styling applies, even if this item is selected.
        if (TextUtils.isEmpty(item.character)) {
            tvName.isGradientEnabled = false
            holder.setText(R.id.tv_name, context.getString(R.string.ts_mul_edit_char_add))
            audioVisualizerView.visibility = View.GONE
            cover.visibility = View.GONE
            holder.setImageResource(R.id.iv_icon, R.mipmap.ic_role_add)
            holder.setBackgroundRes(R.id.iv_icon, 0)
            return
        }
        // Reset first because a recycled holder may still show the visualizer from a row that was
        // playing.
        audioVisualizerView.visibility = View.GONE
        cover.visibility = View.GONE
        holder.setText(R.id.tv_name, item.character)
        // A failed load shows ic_logo, which also shows while the icon is loading.
        Glide.with(holder.itemView.context).load(item.timbreItem?.icon)
            .error(R.mipmap.ic_logo).placeholder(R.mipmap.ic_logo)
            .apply(RequestOptions.circleCropTransform())
            .into(holder.getView(R.id.iv_icon) as ImageView)
        if (selectedItem != null && selectedItem == item) {
            tvName.isGradientEnabled = true
            if (isPlaying) {
                audioVisualizerView.visibility = View.VISIBLE
                cover.visibility = View.VISIBLE
                audioVisualizerView.startAnimations()
                audioVisualizerView.setAutoPlay(true)
            } else {
                audioVisualizerView.visibility = View.GONE
                cover.visibility = View.GONE
                audioVisualizerView.stopAnimations()
                audioVisualizerView.setAutoPlay(false)
            }
            holder.setBackgroundRes(R.id.iv_icon, R.drawable.bg_speaker_play)
        } else {
            // Clears the highlight background that a recycled holder may carry from a previously
            // selected row.
            holder.setBackgroundRes(R.id.iv_icon, 0)
            tvName.isGradientEnabled = false
            audioVisualizerView.visibility = View.GONE
            cover.visibility = View.GONE
        }
    }

override fun getItemView(layoutResId: Int, group: ViewGroup): View {
    Log.d(tag, "getItemView: ")
    return super.getItemView(layoutResId, group)
}

    /**
     * Delegates to the base adapter's binding for this position, and onBindViewHolder routes every
     * bind through here.
     */
    fun bindRow(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position);
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindRow(holder, position)
    }

}

/*
 * Lists Speakers entries as voice choices, one of which can be held in selectedSpeaker. An entry
 * whose speaker is an empty string is drawn as the llEmpty placeholder, and any other entry shows
 * its name, voice tag and icon. The selected entry, found with ==, gets the shared green gradient
 * and its delete and setting buttons. It also shows either the playing view or the play-tips view,
 * depending on the playing flag. setPlaying redraws every row.
 */
package app.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.ui.GradientBorderDrawable
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.quavenia.Speakers
import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import java.util.ArrayList

class MultiVTRoleChooseAdapter (context: Context, data: ArrayList<Any>): BaseRecyclerAdapter<Any>(R.layout.item_multi_vt_speaker_timbre, data) {
    var selectedSpeaker: Speakers? = null
    /**
     * One drawable instance, built from the constructor's context, is set on whichever row is
     * selected.
     */
    private val selectedBackground = GradientBorderDrawable(
        ContextCompat.getColor(context, R.color.green_star_spla_10),
        ContextCompat.getColor(context, R.color.green_star_spla),
        ContextCompat.getColor(context, R.color.green_end_spla)
    )
    private val logTag = "MultiVTRoleChooseAdapter"
    /**
     * Read only for the selected row when that row is not the placeholder.
     */
    private var playing = false


    override fun convert(holder: BaseViewHolder, data: Any) {
        val item = data as Speakers
        val linearLayout=holder.getView<LinearLayout>(R.id.llContent)
        if(item.speaker==""){
            Log.d(logTag, "EMPTY")
            holder.setVisible(R.id.llEmpty, true)//显示空白项
            holder.setGone(R.id.ll_speaker_setting, false)//正常设置不显示
            // == calls Speakers.equals, so every entry equal to selectedSpeaker is drawn as
            // selected.
            if(selectedSpeaker == item) {
                linearLayout.background = selectedBackground//空白项，选中
            }else{
                linearLayout.setBackgroundResource(R.drawable.bg_black_60_4)//空白项，非选中
            }
        }else{
            if(item.isUsed) {
                holder.getView<View>(R.id.iv_del).alpha=0.5f
            }else{
                holder.getView<View>(R.id.iv_del).alpha=1f
            }
            holder.setVisible(R.id.llEmpty, false)//不显示空白项
            holder.setVisible(R.id.ll_speaker_setting, true)//正常项
            // Both buttons are hidden here first and shown again below only for the selected row,
            // so a recycled row loses them when it is no longer selected.
            holder.setVisible(R.id.iv_del, false)
            holder.setVisible(R.id.iv_setting,false)
            //音色名
            val timbreName =
                if(item.title!="") item.title.toString()
                else context.getString(R.string.vt_impirt_speaker)+((item.speaker!!.removePrefix("speaker").toIntOrNull()?:1)+1)
            // Names over 15 characters keep their first 12 and get "...", so a 20-character name
            // shows as 15 characters, while a 15-character name is shown whole.
            if(timbreName.length > 15){
                val subTitle = timbreName.subSequence(0, 12).toString()
                holder.setText(R.id.tvName,"$subTitle...")
            }else{
                holder.setText(R.id.tvName,timbreName)
            }

            //音色语言
            holder.setText(R.id.tv_name_voice,item.voiceTag)
            // ic_logo is shown while the icon loads and stays there if loading fails.
            Glide.with(holder.itemView.context)
                .load(item.icon)
                .error(R.mipmap.ic_logo)
                .placeholder(R.mipmap.ic_logo)
                .apply(RequestOptions.circleCropTransform())
                .into(holder.getView<ImageView>(R.id.iv_icon))

            if(selectedSpeaker == item){
                linearLayout.background = selectedBackground//选中项
                holder.setVisible(R.id.iv_del,  true)//删除按钮显示
                holder.setVisible(R.id.iv_setting,  true)//设置按钮显示
                if(playing){
                    holder.setVisible(R.id.iv_playing, true)
                    holder.setVisible(R.id.iv_play_tips,  false)
                }else{
                    holder.setVisible(R.id.iv_play_tips,  true)
                    holder.setVisible(R.id.iv_playing, false)
                }
                // The selected row draws a green circle over the icon; unselected rows clear it
                // with null so a recycled row does not keep it.
                holder.getView<ImageView>(R.id.iv_icon).foreground = ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_green_circle)
            }else{
                linearLayout.setBackgroundResource(R.drawable.bg_black_60_4) //非选中项
                holder.setVisible(R.id.iv_playing, false)
                holder.setVisible(R.id.iv_play_tips,  false)
                holder.getView<ImageView>(R.id.iv_icon).foreground = null
            }
        }
        holder.addChildClickViewIds(R.id.llPlayer)
        holder.addChildClickViewIds(R.id.iv_playing)
        holder.addChildClickViewIds(R.id.iv_setting)
        holder.addChildClickViewIds(R.id.iv_del)
    }
    /**
     * Every row is rebound, although only the selected row reads the flag.
     */
    fun setPlaying(playing: Boolean){
        this.playing=playing
        notifyDataSetChanged()
    }
}

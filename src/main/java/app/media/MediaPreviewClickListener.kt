/*
 * Handles taps in MediaPreviewFragment: type 0 toggles play and pause, and any other type toggles
 * the fragment's selection.
 */
package app.media

import android.view.View
import com.melvovan.reccloud.R

class MediaPreviewClickListener(val fragment: MediaPreviewFragment,val type: Int):View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            0->{
                // After each tap, the icon shows the action the next tap will take.
                if (fragment.mExoPlayer.isPlaying){
                    fragment.mExoPlayer.pause()
                    fragment.binding.ivPlay.setImageResource(R.mipmap.space_add_play_rec_w)
                }else{
                    fragment.mExoPlayer.play()
                    fragment.binding.ivPlay.setImageResource(R.mipmap.space_add_stop_rec_w)
                }
            }
            else->{
                fragment.selected = !fragment.selected
                fragment.binding.ivChoose.setImageResource(
                    if (fragment.selected) {
                        R.mipmap.mine_choose
                    } else {
                        R.mipmap.space_choose_no
                    }
                )
                // Notifies only after the flag and icon have changed, so the listener sees the new
                // state.
                fragment.onSelectChanged?.invoke(fragment.selected)
            }
        }
    }
}

/*
 * Updates the dialog's header, bottom bar and tab colours whenever the pager lands on a page.
 */
package app.player

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.melvovan.reccloud.R

class SpaceAddPageChangeCallback(dialog: SpaceAddFileDialog) : ViewPager2.OnPageChangeCallback() {
    private val dialog = dialog
    override fun onPageSelected(position: Int) {
        // Page 2, the player, swaps the chooser header and bottom bar for the play controls.
        dialog.binding.rlPlay.visibility   = if (position == 2) View.VISIBLE else View.GONE
        dialog.binding.rlChoose.visibility = if (position == 2) View.GONE  else View.VISIBLE
        dialog.binding.llBottom.visibility = if (position == 2) View.GONE  else View.VISIBLE
        // Tab colours change only for the list pages, so opening the player keeps the last tab
        // highlighted.
        when (position) {
            0 -> {
                dialog.binding.tvVideo.setTextColor(dialog.requireActivity().getColor(R.color.green_end))
                dialog.binding.tvAudio.setTextColor(dialog.requireActivity().getColor(R.color.white))
            }
            1 -> {
                dialog.binding.tvAudio.setTextColor(dialog.requireActivity().getColor(R.color.green_end))
                dialog.binding.tvVideo.setTextColor(dialog.requireActivity().getColor(R.color.white))
            }
        }
    }
}

/*
 * Turns a number fixed at construction into one action on ShareFileDialog: 0 closes it, 4 toggles
 * the file's share permission, and every other number calls shareByType. For example, 5 shares
 * with type 0 and 7 falls to else with type 2.
 */
package app.dialog5

import android.view.View
import app.filemanager.FileManager

class ShareActionListener(
    private val dialog: ShareFileDialog,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> dialog.dismiss()
            1 -> dialog.shareByType(7)
            2 -> dialog.shareByType(6)
            3 -> dialog.shareByType(8)
            // A selected selector means sharing is on. Only the callback given to FileManager
            // flips the selector, to the opposite state.
            4 -> if (v.isSelected) {
                // Restrict the share before pushing the change
                dialog.fileBean.permission = 3
                FileManager.updateVideoInfo(
                    dialog.fileBean,
                    {
                        dialog.binding.tvShareSelector.isSelected = false
                    },
                    dialog.activity
                )
            } else {
                FileManager.updateFilePermission(
                    dialog.fileBean,
                    {
                        dialog.binding.tvShareSelector.isSelected = true
                    },
                    dialog.activity
                )
            }
            5 -> dialog.shareByType(0)
            6 -> dialog.shareByType(1)
            else -> dialog.shareByType(2)
        }
    }
}

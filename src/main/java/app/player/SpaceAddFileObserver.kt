/*
 * Reacts to the dialog's view-model streams: kind 0 opens the player page when a file with a path
 * arrives, and any other kind rebuilds the chosen-file map and the enabled state of both confirm
 * buttons.
 */
package app.player

import androidx.lifecycle.Observer
import com.melvovan.reccloud.R

class SpaceAddFileObserver(private val dialog: SpaceAddFileDialog, private val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                value as FileItemChoose
                if (value.path.isNotEmpty()) {
                    dialog.binding.viewPager.setCurrentItem(2, false)
                }
            }

            else -> {
                value as UploadFileInfo
                // LinkedHashMap keeps list order; if a path repeats, the name from its last entry
                // is kept.
                val collect = value.fileBeanList.associateTo(LinkedHashMap<String, String>()) { it.path to it.name }
                dialog.chosenFiles = collect
                // With three files the label reads the space_add text followed by (3); with none,
                // both buttons are dimmed to half alpha and disabled.
                dialog.binding.tvAdd.text = if (collect.isNotEmpty()) {
                    dialog.binding.tvAdd.isEnabled = true
                    dialog.binding.tvAdd.alpha = 1f
                    "${dialog.requireActivity().getString(R.string.space_add)} (${collect.size})"
                } else {
                    dialog.binding.tvAdd.alpha = 0.5f
                    dialog.binding.tvAdd.isEnabled = false
                    dialog.requireActivity().getString(R.string.space_add)
                }

                dialog.binding.tvFileUpload.isEnabled = collect.isNotEmpty()
                dialog.binding.tvFileUpload.alpha = if (collect.isNotEmpty()) {
                    1f
                } else {
                    0.5f
                }
            }
        }

    }
}

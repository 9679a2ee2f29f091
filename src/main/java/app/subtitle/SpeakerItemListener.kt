/*
 * Both callbacks first stop the shared player and clear the adapter's playing state, so at most
 * one preview plays. Both treat a role with an empty speaker as the add entry. Child clicks are
 * told apart by view id. Delete recomputes every role's isUsed flag before checking it, then
 * updates the host activity, removes every role with that speaker and reselects a row. Play reads
 * isPlaying before stopping, so it can tell a repeat tap.
 */
package app.subtitle

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import app.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

/**
 * Row and row-button taps in [MultiRoleChooseDialog]'s speaker grid, as SpeakerItemClickListener
 * does them for MultiRoleChooseDialog2. Any voice preview is stopped first; the trailing empty
 * entry opens the timbre picker. A row tap picks its speaker; its settings button edits the
 * speaker's voice (MultiActionCallback kind 0 applies the edited speaker), its delete button
 * removes an unused speaker and its play button previews the voice.
 */
class SpeakerItemListener(private val dialog: MultiRoleChooseDialog) :
    OnItemClickListener, OnItemChildClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        dialog.player.stop()
        dialog.roleAdapter.setPlaying(false)
        // The empty-speaker entry is never selected; tapping it only opens the picker.
        if (dialog.roles[position].speaker == "") {
            dialog.showTimbreSelectDialog()
        } else {
            dialog.selectRole(position)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        with(dialog) {
            // Read before stop(), so the play button can still tell that this role was sounding.
            val wasPlaying = player.isPlaying
            player.stop()
            roleAdapter.setPlaying(false)
            if (roles[position].speaker == "") {
                showTimbreSelectDialog()
                return
            }
            when (view.id) {
                R.id.iv_setting -> {
                    VoiceSettingDialog(requireActivity(), language, timbres, roles[position], roles).apply {
                        show()
                        // The callback carries the row position so that the edited speaker
                        // replaces that row.
                        onVoiceSelected = MultiActionCallback(this@SpeakerItemListener.dialog, position, 0)
                    }
                }

                R.id.iv_del -> {
                    // A role counts as used unless nobody uses it or only the role being deleted
                    // uses it once.
                    roles.forEach {
                        it.isUsed = true
                        if (it.userNum == 0) {
                            it.isUsed = false
                        } else if (it.userNum == 1 && roles[position].speaker == it.speaker) {
                            it.isUsed = false
                        }
                    }
                    if (roles[position].isUsed) {
                        ToastUtils.showOnMainThread(requireActivity(), getString(R.string.vt_impirt_no_del), false)
                        return
                    }
                    // At least one real role stays beside the empty entry.
                    if (roles.size <= 2) {
                        ToastUtils.showOnMainThread(requireActivity(), getString(R.string.vt_impirt_one_del_no), false)
                        return
                    }
                    // A null dataHolder skips the host update. The cast throws if its target is
                    // another activity.
                    dataHolder?.let {
                        QuaveNiaEditMoreActivity.deleteSpeaker(it.target as QuaveNiaEditMoreActivity, roles[position])
                    }
                    val speaker = roles[position].speaker
                    // Every role sharing this speaker is removed, not only the tapped row.
                    roles.removeIf { it.speaker == speaker }
                    roleAdapter.notifyDataSetChanged()
                    // A removed last role leaves its index past the end, so the first is picked.
                    selectRole(if (position == roles.size - 1) 0 else position)
                }

                R.id.llPlayer -> {
                    val selected = roleAdapter.selectedSpeaker
                    // A second tap on the role already playing stops it.
                    if (selected != null && selected == roles[position] && wasPlaying) {
                        player.stop()
                        roleAdapter.setPlaying(false)
                        return
                    }
                    selectRole(position)
                    roleAdapter.setPlaying(true)
                    // The role's url is parsed as given, and the resulting item is what prepare()
                    // loads next.
                    player.setMediaItem(MediaItem.fromUri(Uri.parse(roles[position].url)))
                    // Volume 200 is full player volume.
                    player.volume = roles[position].volume / 200f
                    player.prepare()
                    player.play()
                }
            }
        }
    }
}

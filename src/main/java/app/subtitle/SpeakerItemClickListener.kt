/*
 * Handles taps on the role list of the role-choosing dialog, working directly on that dialog's
 * roles, player and adapter. Every tap first stops any sample that is playing, and a role with an
 * empty speaker opens the timbre dialog instead. A row tap selects the role, while the child
 * controls open voice settings, delete the role or toggle sample playback. Role changes are pushed
 * to the editing activity through captionsHolder when it is present, and then the adapter is fully
 * refreshed.
 */
package app.subtitle

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import app.base.BaseRecyclerAdapter
import app.adapter.OnItemChildClickListener
import app.adapter.OnItemClickListener
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

class SpeakerItemClickListener(private val fragment: MultiRoleChooseDialog2) :
    OnItemChildClickListener,
    OnItemClickListener {
    override fun onItemClick(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        with(fragment) {
            mExoPlayer.stop()
            multiTTSRoleChooseAdapter.setPlaying(false)
            // An empty speaker marks a placeholder row, so the tap leads to choosing a timbre
            // rather than selecting the row.
            if (roles[position].speaker == "") {
                showTimbreDialog()
            } else {
                selectRole(position)
            }
        }
    }

    override fun onItemChildClick(position: Int, view: View) {
        with(fragment) {
            mExoPlayer.stop()
            multiTTSRoleChooseAdapter.setPlaying(false)

            if (roles[position].speaker == "") {
                showTimbreDialog()
                return@with
            }

            when (view.id) {
                R.id.iv_setting -> {
                    VoiceSettingDialog(
                        requireActivity(),
                        language,
                        timbres,
                        roles[position],
                        roles
                    ).apply {
                        val title = if (roles[position].title == "") {
                            roles[position].speaker
                        } else {
                            roles[position].title
                        }
                        show()

                        // When a voice is chosen, the editor is updated first, then the role at
                        // this position is replaced in place and the dialog's selection and
                        // preview are refreshed.
                        onVoiceSelected = { speaker ->
                            captionsHolder?.let {
                                QuaveNiaEditMoreActivity.modifySpeaker(it.target as QuaveNiaEditMoreActivity, speaker)
                            }
                            this@with.selectedSpeaker = speaker
                            roles[position] = speaker
                            multiTTSRoleChooseAdapter.notifyDataSetChanged()
                            refreshPreview()
                        }
                    }
                }

                R.id.iv_del -> {
                    // A role counts as used unless nobody uses it or only the role being deleted uses it once
                    roles.forEach {
                        it.isUsed = true
                        // isUsed is recomputed for every role on each delete attempt. For example,
                        // userNum 1 on the very role being deleted counts as unused, while userNum
                        // 2 blocks the delete.
                        if (it.userNum == 0) {
                            it.isUsed = false
                        } else {
                            if (it.userNum == 1) {
                                if (roles[position].speaker == it.speaker) {
                                    it.isUsed = false
                                }
                            }
                        }
                    }
                    if (roles[position].isUsed) {
                        ToastUtils.showOnMainThread(
                            requireActivity(),
                            getString(R.string.vt_impirt_no_del),
                            false
                        )
                        return@with
                    }
                    // Deleting needs at least three roles, so a list of two or fewer is refused.
                    if (roles.size <= 2) {
                        ToastUtils.showOnMainThread(
                            requireActivity(),
                            getString(R.string.vt_impirt_one_del_no),
                            false
                        )
                        return@with
                    }

                    // The editor is told before removal, while roles[position] still refers to the
                    // role being deleted.
                    captionsHolder?.let {
                        QuaveNiaEditMoreActivity.deleteSpeaker(
                            it.target as QuaveNiaEditMoreActivity,
                            roles[position]
                        )
                    }

                    // Every role that shares this speaker is removed, not only the one at
                    // position.
                    roles.removeIf { it.speaker == roles[position].speaker }
                    multiTTSRoleChooseAdapter.notifyDataSetChanged()

                    // Picks the next selection from the shrunk list. With five roles, deleting
                    // index 3 leaves four, index 3 is now last, so role 0 is selected; otherwise
                    // the same index, now the following role, is selected.
                    if (position == roles.size - 1) {
                        selectRole(0)
                    } else {
                        selectRole(position)
                    }
                }

                R.id.llPlayer -> {
                    val selectedSpeaker = multiTTSRoleChooseAdapter.selectedSpeaker
                    if (selectedSpeaker != null && selectedSpeaker == roles[position]) {
                        if (mExoPlayer.isPlaying) {
                            mExoPlayer.stop()
                            multiTTSRoleChooseAdapter.setPlaying(false)
                            return@with
                        }
                    }

                    // Otherwise the tapped role becomes selected and its url is played as a fresh
                    // media item.
                    selectRole(position)
                    multiTTSRoleChooseAdapter.setPlaying(true)

                    mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(roles[position].url)))
                    // Role volume is divided by 200 to get the player volume, so 100 gives 0.5 and
                    // 200 gives 1.0.
                    mExoPlayer.volume = roles[position].volume / 200f
                    mExoPlayer.prepare()
                    mExoPlayer.play()
                }
            }
        }
    }
}

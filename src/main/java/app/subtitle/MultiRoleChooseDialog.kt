/*
 * Lets the user pick a speaker role for one subtitle from a grid of roles passed in the arguments,
 * working on copies so edits stay local until the dialog closes. initView must run before
 * initViewObservable, since the latter uses the lateinit roleAdapter and player. The helper
 * listener classes read and change the shared roles, roleAdapter, player and selectedSpeaker. On
 * dismiss the chosen speaker is applied to the host activity's captions, and the subtitles are
 * sent through QuaveNiaApi.updateSubtitles.
 */
package app.subtitle

import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogMultiVtManageBottomRoleBinding
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.quavenia.Speakers
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import app.adapter.MultiVTRoleChooseAdapter
import app.api.QuaveNiaApi
import app.database.CallbackDispatcher
import app.gesture.EventCallback
import app.textspeech.MultiCallback

/**
 * Bottom dialog for choosing the speaker role of a subtitle.
 * Shows the roles in a grid with play preview, followed by an empty entry.
 */
class MultiRoleChooseDialog : BaseBottomFragmentDialog<DialogMultiVtManageBottomRoleBinding>() {

  /**
   * Its source is cast to CaptionsMul and its target to QuaveNiaEditMoreActivity, so both must
   * hold those types; while it is null, dismiss saves nothing.
   */
  var dataHolder: CallbackDispatcher? = null

  val timbres = ArrayList<TimbreItem>()
  val roles = ArrayList<Speakers>()
  var selectedSpeaker: Speakers? = null
  lateinit var player: ExoPlayer
  lateinit var roleAdapter: MultiVTRoleChooseAdapter
  var language: String = ""
  var rolesHeight: Int = 0

  override fun dismiss() {
    super.dismiss()
    selectedSpeaker?.let { speaker ->
      dataHolder?.let { holder ->
        val captions = holder.source as CaptionsMul
        QuaveNiaEditMoreActivity.changeSubtitleSpeaker(
          holder.target as QuaveNiaEditMoreActivity, captions, speaker)
      }
    }
    dataHolder?.let { holder ->
      val changed = holder.extra != holder.source
      val activity = holder.target as QuaveNiaEditMoreActivity
      val updatedCaptions = activity.captionList
      activity.hideMergeAudioView()
      // Once saved, a changed caption makes the merged audio stale, so the merge view returns.
      val called: () -> Unit = {
        if (changed) {
          activity.isPreviewTipsLocked = true
          activity.showMergeAudioView()
        }
      }
      // taskId!! throws if the activity has no task id; captionList is read after
      // changeSubtitleSpeaker, so it already carries the new speaker.
      QuaveNiaApi.updateSubtitles(true, activity.taskId!!, 1,
        updatedCaptions, activity.speakerList,
        MultiCallback(26, called, activity), activity)
    }
  }

  override fun initBinding(): DialogMultiVtManageBottomRoleBinding {
    return DialogMultiVtManageBottomRoleBinding.inflate(layoutInflater)
  }

  override fun initView() {
    setCancelable(true)
    language = arguments?.getString("language") ?: ""
    player = ExoPlayer.Builder(requireContext()).build()
    // Missing arguments give empty lists; the ArrayList clone keeps the dialog's list apart from
    // the one held in the Bundle.
    val timbreList = arguments?.getSerializable("timbres") as ArrayList<TimbreItem>? ?: ArrayList()
    timbres.addAll(timbreList.clone() as ArrayList<TimbreItem>)
    val character = arguments?.getSerializable("character") as Speakers?
    selectedSpeaker = character?.copy()
    val rawRoles = arguments?.getSerializable("characters") as ArrayList<Speakers>? ?: ArrayList()
    // Each role is copied, so the userNum and isUsed changes made by selectRole do not reach the
    // caller's objects.
    val copied = rawRoles.map { it.copy() }
    roles.addAll(copied)
    // trailing empty entry after the real roles
    roles.add(Speakers("", "", "", 100f, "", "", false, ""))

    // Height of three grid rows. roles.size counts the trailing entry, so 8 real roles make 9
    // entries and cap the list at three rows; with 4 columns it scrolls from 13 entries.
    rolesHeight = resources.getDimensionPixelSize(R.dimen.dp_90) * 3
    if (roles.size > 8) {
      binding.reRoles.layoutParams.height = rolesHeight
    }
    binding.reRoles.layoutManager = GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
    roleAdapter = MultiVTRoleChooseAdapter(requireContext(), roles as ArrayList<Any>)
    binding.reRoles.adapter = roleAdapter
    selectedSpeaker?.let { sel ->
      for (item in roles) {
        // Matched by speaker because selectedSpeaker is a copy, not one of the objects in roles.
        if (item.speaker == sel.speaker) {
          roleAdapter.selectedSpeaker = item
          roleAdapter.notifyDataSetChanged()
        }
      }
    }

    binding.view.setOnClickListener(DialogClickListener(this, 1))
    binding.ivSure.setOnClickListener(DialogClickListener(this, 2))
  }

  override fun initViewObservable() {
    roleAdapter.setOnItemClickListener(SpeakerItemListener(this))
    roleAdapter.setOnItemChildClickListener(SpeakerItemListener(this))
    binding.flContent.setOnClickListener(DialogClickListener(this, 0))
    player.addListener(PlayerStateListener(this))
  }

  fun showTimbreSelectDialog() {
    val dialog = VoiceSettingDialog(
      requireActivity(), language, timbres.clone() as ArrayList<TimbreItem>, null, roles)
    dialog.show()
    dialog.onVoiceSelected = EventCallback(this, 3)
  }

  /**
   * Moves one usage from the previous role to the picked one, then marks a role used only when a
   * subtitle other than this one holds it. Example: picked A goes from 0 to 1 and previous B from
   * 1 to 0, so A (1, picked) and B (0) become unused while C with 2 stays used. Picking the same
   * role again adds one and removes one, leaving the counts unchanged.
   */
  fun selectRole(index: Int) {
    val picked = roles[index]
    roles.firstOrNull { it.speaker == picked.speaker }?.let { it.userNum = it.userNum + 1 }
    selectedSpeaker?.let { prev ->
      prev.speaker?.let { speaker ->
        roles.firstOrNull { it.speaker == speaker }?.let { it.userNum = it.userNum - 1 }
      }
    }
    for (item in roles) {
      item.isUsed = true
      when (item.userNum) {
        0 -> item.isUsed = false
        1 -> if (picked.speaker == item.speaker) {
          item.isUsed = false
        }
      }
    }
    roleAdapter.selectedSpeaker = roleAdapter.data[index] as Speakers
    roleAdapter.notifyDataSetChanged()
    // Now refers to an entry of roles, which dismiss passes to changeSubtitleSpeaker.
    selectedSpeaker = picked
  }

  override fun onDestroy() {
    super.onDestroy()
    // The player is stopped and released after super.onDestroy so playback does not outlive the dialog.
    player.stop()
    player.release()
    roleAdapter.setPlaying(false)
  }
}

/*
 * Shows a pop-up grid for choosing the speaker of one caption, placed above or below the screen
 * position given in the arguments. initView copies the language, timbres, current speaker and
 * speaker list from the arguments, appends a blank entry and marks the current speaker in the
 * adapter. selectRole keeps each speaker's userNum count and isUsed flag in step with the choice
 * and redraws the preview name and icon. On dismiss the chosen speaker is applied through
 * QuaveNiaEditMoreActivity and the activity's captions are saved, reopening the merge view only
 * when the caption differs from its payload.
 */
package app.subtitle

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.MultiVTRoleChooseAdapter
import app.api.QuaveNiaApi
import app.database.DispatchCallback
import app.textspeech.MultiCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogMultiVtChooseRoleBinding
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.http.data.quavenia.Speakers
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity

/**
 * captionsHolder has to be set by the caller; without it dismiss only closes the dialog.
 */
class MultiRoleChooseDialog2 : BaseFragmentDialog<ViewBinding>() {
    /**
     * Holds a copy of the argument speaker, and selectRole later replaces it with an entry from
     * roles.
     */
    var selectedSpeaker: Speakers? = null
    /**
     * Three rows of dp_90 cells; the grid is fixed to this height when there are more than 8
     * roles.
     */
    var rolesHeight: Int = 0

    /**
     * 整个控件的距离顶部的位置
     */
    var viewTop: Int = 0

    val timbres = ArrayList<TimbreItem>()
    val roles = ArrayList<Speakers>()

    var language: String = ""

    /**
     * target must be a QuaveNiaEditMoreActivity, and arg and payload must be CaptionsMul, or the
     * casts in dismiss throw.
     */
    var captionsHolder: DispatchCallback? = null
    lateinit var mExoPlayer: ExoPlayer
    lateinit var multiTTSRoleChooseAdapter: MultiVTRoleChooseAdapter

    override fun dismiss() {
        super.dismiss()
        // super.dismiss runs first and the speaker change and save follow; with no
        // selectedSpeaker, the save still runs.
        selectedSpeaker?.let {
            captionsHolder?.apply {
                QuaveNiaEditMoreActivity.changeSubtitleSpeaker(
                    target as QuaveNiaEditMoreActivity,
                    arg as CaptionsMul,
                    it
                )
            }
        }
        captionsHolder?.also {
            // This is computed after changeSubtitleSpeaker has run on arg, so it compares arg as
            // that call left it with payload.
            val changed = (it.payload as CaptionsMul) != (it.arg as CaptionsMul)
            val editActivity = it.target as QuaveNiaEditMoreActivity
            val captions = editActivity.captionList
            // The merge view is hidden before the save and shown again only from onSaved, so it
            // stays hidden when nothing changed.
            editActivity.hideMergeAudioView()
            // Once saved, a changed caption makes the merged audio stale, so the merge view returns.
            val onSaved: () -> Unit = {
                if (changed) {
                    editActivity.isPreviewTipsLocked = true
                    editActivity.showMergeAudioView()
                }
            }
            // The activity's whole captionList and speakerList are saved, not just this caption;
            // taskId!! throws if the activity has no task id.
            QuaveNiaApi.saveCaptions(
                true,
                editActivity.taskId!!,
                1,
                captions,
                editActivity.speakerList,
                MultiCallback(26, onSaved, editActivity),
                editActivity
            )
        }
    }

    override fun initBinding(): ViewBinding {
        return DialogMultiVtChooseRoleBinding.inflate(layoutInflater)
    }

    override fun initView() {
        isCancelable = true
        language = arguments?.getString(LANGUAGE) ?: ""
        mExoPlayer = ExoPlayer.Builder(requireContext()).build()
        // A missing argument gives an empty list, and timbres is filled from a clone, not from the
        // argument list itself.
        timbres.addAll((arguments?.getSerializable(TIMBRES) as ArrayList<TimbreItem>? ?: ArrayList()).clone() as ArrayList<TimbreItem>)
        viewTop = arguments?.getInt(VIEW_TOP) ?: 0
        selectedSpeaker = (arguments?.getSerializable(CHARACTER) as Speakers?)?.copy()
        // Each speaker is copied, so the userNum and isUsed changes made in selectRole stay inside
        // this dialog.
        roles.addAll((arguments?.getSerializable(CHARACTERS) as kotlin.collections.ArrayList<Speakers>? ?: kotlin.collections.ArrayList()).map { it.copy()})
        viewTop = arguments?.getInt(VIEW_TOP) ?: 0
        // This appends a blank entry with an empty speaker id as the last grid cell.
        roles.add(Speakers("", "", "", 100f, "", "", false, ""))
        rolesHeight = resources.getDimensionPixelSize(R.dimen.dp_90) * 3
        // Example: 7 speakers plus the blank entry make 8 cells, two rows of 4, so the grid wraps
        // its content; a 9th cell starts a third row and the height is fixed to rolesHeight.
        if (roles.size > 8) {
            (binding as DialogMultiVtChooseRoleBinding).reRoles.layoutParams.height = rolesHeight
        }
        (binding as DialogMultiVtChooseRoleBinding).reRoles.layoutManager = GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
        multiTTSRoleChooseAdapter = MultiVTRoleChooseAdapter(requireContext(), roles as ArrayList<Any>)
        (binding as DialogMultiVtChooseRoleBinding).reRoles.adapter = multiTTSRoleChooseAdapter
        // The match is by speaker id because selectedSpeaker is a copy, never the same object as
        // an entry in roles.
        selectedSpeaker?.apply {
            roles.forEach {
                if (it.speaker == speaker) {
                    multiTTSRoleChooseAdapter.selectedSpeaker = it
                    multiTTSRoleChooseAdapter.notifyDataSetChanged()
                }
            }
        }
        // If the grid plus dp_58 would run past the screen bottom, the panel is anchored to the
        // bottom; for example, on a 2000 px screen with viewTop 1800 and dp_25 at 75 px,
        // bottomMargin is 125 and the panel ends at y 1875. Otherwise it starts dp_48 above
        // viewTop.
        if (viewTop + rolesHeight + resources.getDimensionPixelSize(R.dimen.dp_58) > resources.displayMetrics.heightPixels) {
            (binding as DialogMultiVtChooseRoleBinding).llRoleTop.visibility = View.GONE
            (binding as DialogMultiVtChooseRoleBinding).llRoleBottom.visibility = View.VISIBLE
            ((binding as DialogMultiVtChooseRoleBinding).llContent.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.BOTTOM
                bottomMargin =
                    resources.displayMetrics.heightPixels - viewTop - resources.getDimensionPixelSize(R.dimen.dp_25)
            }
        } else {
            (binding as DialogMultiVtChooseRoleBinding).llRoleBottom.visibility = View.GONE
            (binding as DialogMultiVtChooseRoleBinding).llRoleTop.visibility = View.VISIBLE
            ((binding as DialogMultiVtChooseRoleBinding).llContent.layoutParams as FrameLayout.LayoutParams).apply {
                gravity = Gravity.TOP
                topMargin = viewTop - resources.getDimensionPixelSize(R.dimen.dp_48)
            }
        }
        // Run once so the speaker from the arguments is shown before any click.
        refreshPreview()
    }

    /**
     * Giving llRoles a listener makes it clickable, so taps inside the panel are consumed there
     * and do not reach the dismiss on flContent.
     */
    override fun initViewObservable() {
        (binding as DialogMultiVtChooseRoleBinding).llRoles.setOnClickListener {
        }
        multiTTSRoleChooseAdapter.setOnItemClickListener { _, _, position ->
            selectRole(position)
        }
        multiTTSRoleChooseAdapter.setOnItemChildClickListener { _, _, position ->
            selectRole(position)
        }
        //点击任意其他地方需要关闭弹窗
        (binding as DialogMultiVtChooseRoleBinding).flContent.setOnClickListener {
            dismiss()
        }
        mExoPlayer.addListener(object : Player.Listener{
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                // Any media that reaches STATE_READY starts playing at once and the adapter is
                // marked as playing.
                if (playbackState == Player.STATE_READY) {
                    mExoPlayer.play()
                    multiTTSRoleChooseAdapter.setPlaying(true)
                }
            }
        })
    }

    fun showTimbreDialog() {
        // VoiceSettingDialog receives a clone of timbres but the live roles list; the chosen voice
        // is mapped back to a grid position by speaker id.
        VoiceSettingDialog(requireActivity(), language, timbres.clone() as ArrayList<TimbreItem>, null, roles).apply {
            show()
            onVoiceSelected = { speaker ->
                selectRole(roles.indexOfFirst { it.speaker == speaker.speaker })
            }
        }
    }

    /**
     * id is a position in roles, which is also the adapter's data because the adapter was built on
     * the same list.
     */
    fun selectRole(id: Int) {
        val newSpeaker = roles[id]
        // Example: moving from speaker A with userNum 2 to B with userNum 0 leaves each at 1; A is
        // then marked used, while B, used only by this caption, stays unused. Choosing the current
        // speaker again adds and removes one, so its count is unchanged.
        roles.find { it.speaker == newSpeaker.speaker }?.let { it.userNum = it.userNum + 1 }
        selectedSpeaker?.speaker?.apply {
            roles.find { it.speaker == this }?.let { it.userNum = it.userNum - 1 }
        }
        roles.forEach { speaker ->
            speaker.isUsed = true
            if (speaker.userNum == 0) {
                speaker.isUsed = false
            } else if (speaker.userNum == 1 && newSpeaker.speaker == speaker.speaker) {
                speaker.isUsed = false
            }
        }
        multiTTSRoleChooseAdapter.selectedSpeaker = multiTTSRoleChooseAdapter.data[id] as Speakers
        multiTTSRoleChooseAdapter.notifyDataSetChanged()
        selectedSpeaker = newSpeaker
        refreshPreview()
    }


    /**
     * The fallback name takes the number after "speaker" and adds one, so speaker2 shows the
     * vt_impirt_speaker text followed by 3, and an id with no number shows 2. Titles longer than
     * 15 characters are cut to 12 followed by an ellipsis.
     */
    fun refreshPreview() {
        selectedSpeaker?.apply {
            var title = if (this.title != "") this.title.toString() else
                requireActivity().getString(R.string.vt_impirt_speaker) + ((
                        speaker!!.removePrefix("speaker").toIntOrNull()
                            ?: 1
                        ) + 1)
            if (title.length > 15) {
                title = "${title.subSequence(0, 12)}..."
            }
            (binding as DialogMultiVtChooseRoleBinding).tvName.text = title
            (binding as DialogMultiVtChooseRoleBinding).tvNameBottom.text = title
            // The top and bottom icon views load the same icon because initView shows only one of
            // the two layouts.
            Glide.with(requireContext()).load(icon).error(R.mipmap.ic_logo)
                .placeholder(R.mipmap.ic_logo).apply(RequestOptions.circleCropTransform())
                .into((binding as DialogMultiVtChooseRoleBinding).ivVoice)
            Glide.with(requireContext()).load(icon).error(R.mipmap.ic_logo)
                .placeholder(R.mipmap.ic_logo).apply(RequestOptions.circleCropTransform())
                .into((binding as DialogMultiVtChooseRoleBinding).ivVoiceBottom)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped and released here. The adapter is told playback ended.
        mExoPlayer.stop()
        mExoPlayer.release()
        multiTTSRoleChooseAdapter.setPlaying(false)
    }

    /**
     * Argument keys read in initView.
     */
    companion object {
        const val LANGUAGE = "language"
        const val TIMBRES = "timbres"
        const val VIEW_TOP = "viewTop"
        const val CHARACTER = "character"
        const val CHARACTERS = "characters"
    }
}

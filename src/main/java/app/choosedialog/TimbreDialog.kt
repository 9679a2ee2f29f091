/*
 * Shows the voices for one language in a bottom dialog, with an ExoPlayer attached to
 * styledPlayerView for previews. initViewObservable binds VoiceTimbreAdapter to timbreList and
 * fetches voices, sending success and failure alike to MultiCallback kind 3. onStop releases the
 * player and onStart rebuilds it when it is null. confirmSelection, also run on back press, falls
 * back to the first voice, stops playback, reports the choice through callback.setVoiceAndState
 * and dismisses.
 */
package app.choosedialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.VoiceTimbreAdapter
import app.api.TextVideoApi
import app.speechtext2.MultiCallback
import app.subtitle.EditDialogCancelListener
import app.textvideo.BasicTextVideoCallback
import app.quaverio.QuaveRioCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.bean.TimbreItemBean
import com.melvovan.reccloud.databinding.HomeTvDialogChooseVoiceBinding

class TimbreDialog(
    val activity: FragmentActivity,
    var language: String,
    val callback: BasicTextVideoCallback) : BaseBottomDialog<HomeTvDialogChooseVoiceBinding>(activity) {


    /**
     * Nullable because onStop releases and clears it, and onStart creates a new one.
     */
    var exoPlayer: ExoPlayer? = null
    lateinit var timbreItemAdapter: VoiceTimbreAdapter
    lateinit var emptyView: View

    /**
     * Passed to the adapter as its data list, so both share this one instance.
     */
    var timbreList = ArrayList<TimbreItemBean>()
    /**
     * An empty value means nothing has been picked; confirmSelection then falls back to the first
     * list entry.
     */
    var selectedVoice = ""
    var selectedVoiceTag = ""

    override fun initBinding(): HomeTvDialogChooseVoiceBinding = HomeTvDialogChooseVoiceBinding.inflate(layoutInflater)

    override fun initView() {
        // onStart checks for null, so a player built here is not built a second time there.
        exoPlayer = ExoPlayer.Builder(activity).build()
        binding.styledPlayerView.player = exoPlayer

        setCanceledOnTouchOutside(true)
        // Outside-touch cancels are routed to EditDialogCancelListener kind 5.
        setOnCancelListener(EditDialogCancelListener(this, 5))
        // Inflated with no parent and given to the adapter as its empty view, with the icon hidden
        // and a no-voice message.
        emptyView = layoutInflater.inflate(R.layout.space_item_file_empty, null)
        emptyView.findViewById<ImageView>(R.id.iv_icon).visibility = View.GONE
        emptyView.findViewById<TextView>(R.id.tv_tips).text = activity.getString(R.string.space_video_no_voice)
    }

    override fun initViewObservable() {
        binding.rvAddVoice.layoutManager = LinearLayoutManager(activity)
        timbreItemAdapter = VoiceTimbreAdapter(activity, timbreList, QuaveRioCallback(this))  // 所有音色不加锁
        timbreItemAdapter.showVip = false
        binding.rvAddVoice.adapter = timbreItemAdapter
        timbreItemAdapter.playing = true
        timbreItemAdapter.notifyDataSetChanged()
        timbreItemAdapter.setEmptyView(emptyView)

        val voicesCallback = MultiCallback(this, 3)
        // The fetch is given the activity as owner.
        TextVideoApi.fetchVoices(language = language, callback = object : app.callback.ResultCallback<Any?> {
            override fun onSuccess(data: Any?) = voicesCallback.onSuccess(data)
            // A failed load clears the list (MultiCallback kind 3's message branch).
            override fun onError(code: Int, subCode: Int, message: String?) = voicesCallback.onMessage(code, subCode, message ?: "")
        }, owner = activity)
    }

    fun confirmSelection() {
        // The fallback applies only when nothing is picked and the list is not empty; with an
        // empty list, empty strings reach the callback.
        if (selectedVoice == "" && timbreList.isNotEmpty()) {
            selectedVoice = timbreList[0].voice
            selectedVoiceTag = timbreList[0].voice_tag
        }
        // Playback stops before the dialog closes, so a preview does not keep playing afterwards.
        exoPlayer?.stop()
        timbreItemAdapter.playing = true
        timbreItemAdapter.notifyDataSetChanged()
        callback.setVoiceAndState(selectedVoice, selectedVoiceTag)
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        if (exoPlayer == null) {
            exoPlayer = ExoPlayer.Builder(activity).build()
            // Reattaches a fresh player to the view after onStop has released the previous one.
            binding.styledPlayerView.player = exoPlayer
        }
    }

    override fun onStop() {
        // The view is detached before the release, so it never keeps a released player.
        binding.styledPlayerView.player = null
        exoPlayer?.release()
        exoPlayer = null
        super.onStop()
    }

    override fun onBackPressed() {
        // Dialog's default back handling cancels the dialog, firing the kind 5 cancel listener,
        // before confirmSelection reports the current voice.
        super.onBackPressed()
        confirmSelection()
    }
}

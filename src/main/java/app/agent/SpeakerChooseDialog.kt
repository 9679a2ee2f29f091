/*
 * Bottom sheet for choosing a voice. It copies the activity-scoped view model's categories, voices
 * and selection into two lists and adapters, plays a preview of a tapped voice through an
 * ExoPlayer, and keeps a volume slider in step with the model's progress. Taps are passed to the
 * view model, and new data returns through the observers set up in initViewObservable. The player
 * is created in initView and released in onDestroyView. When the sheet is dismissed or cancelled,
 * the current selection is posted as the confirmed voice.
 */
package app.agent

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.viewbinding.ViewBinding
import agent.chat.AgentMaterialViewModel
import app.adapter.MixedItemAdapter
import app.adapter.MultiStyleAdapter
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogSpeakerChooseBinding
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import tickseekbar.SeekProgress
import tickseekbar.TickSeekListener

// 音色选择弹窗
class SpeakerChooseDialog : BaseBottomFragmentDialog<ViewBinding>() {

    /**
     * Shared with the host activity, so the selection and volume outlive this dialog.
     */
    val viewModel by activityViewModels<AgentMaterialViewModel>()

    /**
     * The adapters hold these lists, so the observers clear and refill them in place rather than
     * replacing them.
     */
    val categories = arrayListOf<Any>()
    val voices = arrayListOf<Any>()

    lateinit var categoryAdapter: MultiStyleAdapter
    lateinit var voiceAdapter: MixedItemAdapter

    lateinit var player: ExoPlayer

    override fun initBinding(): ViewBinding =
        DialogSpeakerChooseBinding.inflate(layoutInflater)

    private var volume = 100
    override fun initView() {
        player = ExoPlayer.Builder(requireContext()).build()
        player.addListener(playerStateListener)
        categoryAdapter = MultiStyleAdapter(categories, 4)
        voiceAdapter = MixedItemAdapter(voices)
        (binding as DialogSpeakerChooseBinding).reTimbreCategory.layoutManager =
            LinearLayoutManager(requireContext(), OrientationHelper.HORIZONTAL, false)
        (binding as DialogSpeakerChooseBinding).reTimbreCategory.adapter = categoryAdapter
        (binding as DialogSpeakerChooseBinding).reTimbre.layoutManager = LinearLayoutManager(requireContext())
        (binding as DialogSpeakerChooseBinding).reTimbre.adapter = voiceAdapter


        (binding as DialogSpeakerChooseBinding).llVolume.visibility = View.VISIBLE
        //音量
        volume = viewModel.progress.value ?: 100
        (binding as DialogSpeakerChooseBinding).volumeSeekBar.setProgress(volume)
        // Player volume is the progress divided by 200, so the default of 100 plays at 0.5 and 200
        // plays at 1.0.
        player.volume = volume / 200f

        (binding as DialogSpeakerChooseBinding).ivBack.setOnClickListener {
            dismiss()
        }
        // 内容区域点击不做处理
        (binding as DialogSpeakerChooseBinding).llContent.setOnClickListener {
        }

        // The tapped category is highlighted at once, before the view model handles the tap.
        categoryAdapter.setOnItemClickListener { _, v, pos ->
            categoryAdapter.setActivePosition(pos)
            viewModel.onCategoryClick(pos, v)
        }

        voiceAdapter.setOnItemClickListener { _, v, pos ->
            viewModel.onVoiceClick(pos, v)
            // A row that is not a TimbreItem, or an out-of-range position, gives null, which
            // playPreview treats as having no URL.
            playPreview(voices.getOrNull(pos) as? TimbreItem)
        }

        //音量滑动监听
        (binding as DialogSpeakerChooseBinding).volumeSeekBar.setOnSeekChangeListener(object : TickSeekListener {
          override fun onVolumeUpdate(seekParams: SeekProgress?) {
            // A null seek event is ignored; the posted progress is the value initView reads the
            // next time the sheet opens.
            val progress = seekParams?.progress ?: return
            volume = progress
            viewModel.progress.postValue(progress)
            player.volume = volume / 200f
          }
        })
    }

    /**
     * Plays the preview of a tapped voice from the start; a voice without a preview URL stops
     * playback instead.
     */
    private fun playPreview(voice: TimbreItem?) {
        // Stopping first cuts off any earlier preview, including when the new voice has no URL.
        player.stop()
        val url = voice?.url.orEmpty()
        if (url.isBlank()) {
            voiceAdapter.setAutoPlay(false)
            return
        }
        voiceAdapter.setAutoPlay(true)
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
    }

    override fun initViewObservable() {
        viewModel.categories.observe(this) {
            it?.let {
                categories.clear()
                categories.addAll(it)
                // The category whose voices are shown (the load id) is highlighted, else the first.
                categoryAdapter.setActivePosition(categories.indexOfFirst { c -> c == viewModel.loadId.value }.coerceAtLeast(0))
                categoryAdapter.notifyDataSetChanged()
            }
        }
        viewModel.voices.observe(this) {
            it?.let {
                voices.clear()
                voices.addAll(it)
                voiceAdapter.notifyDataSetChanged()
            }
        }
        viewModel.selectedVoice.observe(this) {
            it?.let {
                // Matches on the voice field rather than the object itself; if no entry matches,
                // the index passed is -1.
                voiceAdapter.selectItem(voices.indexOfFirst { voice -> voice is TimbreItem && voice.voice == it.voice })
            }
        }
    }

    private val playerStateListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // When a preview plays to its end, the adapter's auto-play flag is cleared.
            if (playbackState == Player.STATE_ENDED) {
                voiceAdapter.setAutoPlay(false)
            }
        }
    }

    override fun dismiss() {
        // Dismiss and cancel both confirm the selection, so a back press or an outside tap also
        // commits it.
        viewModel.selectedVoice.value?.apply {
            viewModel.confirmedVoice.postValue(this)
        }
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        viewModel.selectedVoice.value?.apply {
            viewModel.confirmedVoice.postValue(this)
        }
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        // Detaching the listener before release keeps a late state callback from reaching the
        // adapter.
        super.onDestroyView()
        voiceAdapter.setAutoPlay(false)
        player.stop()
        player.removeListener(playerStateListener)
        player.release()
    }
}

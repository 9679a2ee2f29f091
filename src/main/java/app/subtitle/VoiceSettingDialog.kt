package app.subtitle

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MixedItemAdapter
import app.adapter.MultiStyleAdapter
import app.api.QuaveNiaApi
import app.font.AttendCallback
import callback.ResultCallback
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.DialogVtVoiceSettingBinding
import com.melvovan.reccloud.http.data.quavenia.Speakers
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseVoiceList
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

/**
 * Voice setting of one speaker of a multi-speaker translation: picks a voice (by category), the
 * volume and, when a speaker is given, its name. [selectedSpeaker] null means a new voice is only
 * picked; [characters] are all speakers, used to keep names unique. The confirmed speaker goes to
 * [onVoiceSelected].
 */
class VoiceSettingDialog(
    val activity: FragmentActivity,
    val language: String,
    initialTimbres: ArrayList<TimbreItem>?,
    var selectedSpeaker: Speakers?,
    val characters: ArrayList<Speakers>,
) : BaseBottomDialog<DialogVtVoiceSettingBinding>(activity) {

    val categories: ArrayList<String> = ArrayList()

    val timbres: ArrayList<TimbreItem> = ArrayList<TimbreItem>().apply { initialTimbres?.let { addAll(it) } }

    /** Timbre lists cached per category; a cached category is shown without a new request. */
    val timbreCache = linkedMapOf<String, ArrayList<TimbreItem>>()

    /** Called with the edited speaker once the choice is confirmed. */
    var onVoiceSelected: ((Speakers) -> Any?)? = null

    /** Name of the speaker when the dialog opened; empty for a new voice. */
    val currentVoiceKey: String? = selectedSpeaker?.title

    /** Seek bar volume; the preview plays at volume / 200. */
    var volume: Int = selectedSpeaker?.volume?.toInt() ?: 100

    /** Volume stored on the speaker on confirm. */
    val progress: Float
        get() = volume.toFloat()

    val speed: Float = 1f

    val playbackSpeed: Float
        get() = speed

    lateinit var multiTTSTimbreAdapter: MixedItemAdapter
    lateinit var vtVoiceCategoryAdapter: MultiStyleAdapter
    lateinit var mExoPlayer: ExoPlayer

    val player: ExoPlayer
        get() = mExoPlayer

    val timbreAdapter: MixedItemAdapter
        get() = multiTTSTimbreAdapter

    override fun initBinding(): DialogVtVoiceSettingBinding {
        return DialogVtVoiceSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.apply {
            val speaker = selectedSpeaker
            llMulName.visibility = if (speaker == null) View.GONE else View.VISIBLE
            llMoreUpdate.visibility = View.GONE
            etName.setText(speaker?.title?.takeIf { it.isNotEmpty() } ?: speaker?.speaker ?: "")

            multiTTSTimbreAdapter = MixedItemAdapter(timbres as ArrayList<Any>)
            reTimbre.adapter = multiTTSTimbreAdapter
            reTimbre.layoutManager = LinearLayoutManager(activity)

            @Suppress("UNCHECKED_CAST")
            vtVoiceCategoryAdapter = MultiStyleAdapter(categories as ArrayList<Any>, 0x00000004)
            reTimbreCategory.adapter = vtVoiceCategoryAdapter
            reTimbreCategory.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

            mExoPlayer = ExoPlayer.Builder(activity).build()
            volumeSeekBar.setProgress(volume.toFloat())
            selectCurrentTimbre()
            setCancelable(true)
        }
        QuaveNiaApi.getVoiceCategories(language, object : ResultCallback {
            override fun onSuccess(data: Any?) {
                val list = (data as? ResponseVoiceList)?.categories ?: return
                categories.clear()
                categories.addAll(list)
                vtVoiceCategoryAdapter.notifyDataSetChanged()
                if (list.isNotEmpty() && timbres.isEmpty()) selectCategory(0)
            }
        }, activity)
    }

    override fun initViewObservable() {
        binding.apply {
            multiTTSTimbreAdapter.setOnItemClickListener { _, _, position -> selectVoice(position) }
            vtVoiceCategoryAdapter.setOnItemClickListener { _, _, position -> selectCategory(position) }
            mExoPlayer.addListener(PlaybackStateListener(this@VoiceSettingDialog))
            volumeSeekBar.setOnSeekChangeListener(AttendCallback(this@VoiceSettingDialog, 1))
            ivBack.setOnClickListener(VoiceSettingConfirmListener(this@VoiceSettingDialog, 0))
            tvCancel.setOnClickListener(VoiceSettingConfirmListener(this@VoiceSettingDialog, 1))
            ivChooseUpdateAllVoice.setOnClickListener(VoiceSettingConfirmListener(this@VoiceSettingDialog, 3))
            tvSure.setOnClickListener(VoiceSettingConfirmListener(this@VoiceSettingDialog, 4))
        }
    }

    /** Shows the timbres of category [position], from the cache or by a request. */
    fun selectCategory(position: Int) {
        val category = categories.getOrNull(position) ?: return
        vtVoiceCategoryAdapter.setActivePosition(position)
        val cached = timbreCache[category]
        if (cached != null) {
            showTimbres(cached)
            return
        }
        QuaveNiaApi.getTimbreList(RequestTimbre(language, category), object : ResultCallback {
            override fun onSuccess(data: Any?) {
                val items = (data as? ResponseTimbre)?.items ?: return
                val list = ArrayList(items)
                timbreCache[category] = list
                showTimbres(list)
            }
        }, activity)
    }

    private fun showTimbres(list: List<TimbreItem>) {
        timbres.clear()
        timbres.addAll(list)
        multiTTSTimbreAdapter.setList(timbres)
        selectCurrentTimbre()
    }

    /** Selects voice [position] and plays its sample; the playing selected voice is stopped. */
    fun selectVoice(position: Int) {
        val timbre = timbres.getOrNull(position) ?: return
        if (multiTTSTimbreAdapter.selection == timbre && mExoPlayer.isPlaying) {
            mExoPlayer.stop()
            multiTTSTimbreAdapter.setAutoPlay(false)
            return
        }
        multiTTSTimbreAdapter.selectItem(position)
        multiTTSTimbreAdapter.setAutoPlay(true)
        mExoPlayer.stop()
        mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(timbre.url)))
        mExoPlayer.setPlaybackSpeed(playbackSpeed)
        mExoPlayer.volume = volume / 200.0f
        mExoPlayer.prepare()
        mExoPlayer.play()
    }

    /** Selects (and scrolls to) the speaker's current voice, or nothing when it is not listed. */
    fun selectCurrentTimbre() {
        multiTTSTimbreAdapter.selectItem(-1)
        val voice = selectedSpeaker?.voice ?: return
        val index = timbres.indexOfFirst { it.voice == voice }
        if (index >= 0) {
            multiTTSTimbreAdapter.selectItem(index)
            binding.reTimbre.smoothScrollToPosition(index)
        }
    }

    override fun dismiss() {
        super.dismiss()
        mExoPlayer.stop()
        multiTTSTimbreAdapter.setAutoPlay(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mExoPlayer.release()
    }
}

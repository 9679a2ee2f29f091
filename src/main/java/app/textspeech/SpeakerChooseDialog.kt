/*
 * Bottom dialog for choosing a speaker voice: it loads the voice categories for a language, loads
 * each category's voices on demand and caches them per category. It plays a preview of a tapped
 * voice through an ExoPlayer. The categories and timbres lists are the same objects the two
 * adapters display, so changing them changes what the lists show once the adapter is told.
 * initView must run before initViewObservable, show or dismiss, because those use the adapters and
 * player it creates.
 */
package app.textspeech

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.MixedItemAdapter
import app.adapter.MultiStyleAdapter
import app.api.TextSpeechApi
import app.download.ClickRouter
import app.font.AttendCallback

import app.subtitle.RecordNavClickListener
import android.util.Log
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.DialogSpeakerChooseBinding
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import logging.CallbackDispatcher

class SpeakerChooseDialog(context: Context) : BaseBottomDialog<DialogSpeakerChooseBinding>(context) {

    lateinit var activity: FragmentActivity
    /**
     * The setter is renamed on the JVM because its default name would clash with
     * setLanguage(String) below. language must be assigned before setLanguage or initView reads
     * it.
     */
    @set:JvmName("assignLanguage") lateinit var language: String
    lateinit var voice: String
    lateinit var timbreAdapter: MixedItemAdapter
    lateinit var categoryAdapter: MultiStyleAdapter
    /**
     * Backing list of timbreAdapter; selectCategory and setLanguage replace its contents in place.
     */
    val timbres: ArrayList<TimbreItem> = ArrayList<TimbreItem>()
    /**
     * Keys are category names of the current language, not languages; setLanguage clears it.
     */
    val timbresByLanguage: LinkedHashMap<String, List<TimbreItem>> =
        LinkedHashMap<String, List<TimbreItem>>()
    val categories: ArrayList<String> = ArrayList<String>()
    var onTimbreSelected: ((TimbreItem, Int) -> Unit)? = null
    var defaultIndex = 0x0
    var unusedList: ArrayList<Any?>? = null
    var lastPosition = 0x0
    var speed = 0.0f
    lateinit var player: ExoPlayer
    /**
     * Set by TimbreClickListener on a category tap; -1 takes the other branch in show().
     */
    var selectedCategoryIndex = 0x0
    var selectedTimbre: TimbreItem? = null

    /**
     * index must lie within categories, or ArrayList.get throws. The category tab is highlighted
     * before its voices are known.
     */
    fun selectCategory(index: Int) {
        val category = categories.get(index)
        categoryAdapter.setActivePosition(index)
        // Use cached timbres of the category if already loaded
        if (timbresByLanguage.containsKey(category)) {
            val cached = timbresByLanguage.get(category) ?: return
            timbres.clear()
            timbres.addAll(cached)
            timbreAdapter.setList(timbres)
            scrollToSelectedTimbre()
            return
        }

        // Not cached yet, so the request carries the current language and category, and the
        // category is handed to the callback.
        TextSpeechApi.getVoiceList(
            RequestTimbre(language, category),
            VoiceListCallback(
                23,
                this@SpeakerChooseDialog,
                category
            ),
            activity
        )
    }

    fun scrollToSelectedTimbre() {
        // Clearing first means no row stays selected when voice is not in the list; selectedTimbre
        // then keeps its old value. With voices a, b, c and voice b, row 1 is selected and
        // scrolled to.
        timbreAdapter.selectItem(-1)
        for ((i, timbre) in timbres.withIndex()) {
            if (timbre.voice == voice) {
                selectedTimbre = timbre
                timbreAdapter.selectItem(i)
                binding.reTimbre.smoothScrollToPosition(i)
                return
            }
        }
    }

    fun setLanguage(language: String) {
        // Passing the current language is a no-op, so the cached voices survive.
        if (language != this.language) {
            this.language = language
            timbresByLanguage.clear()
            categories.clear()
            timbres.clear()
            // The adapters are created in initView, so these guards let this run before initView
            // has.
            if (::timbreAdapter.isInitialized) {
                timbreAdapter.setList(timbres)
            }
            if (::categoryAdapter.isInitialized) {
                categoryAdapter.notifyDataSetChanged()
            }
            // Categories of the new language are requested again with the same callback kind,
            // 0x1b, that initView uses.
            TextSpeechApi.getVoiceCategories(
                this.language,
                AttendCallback(
                    this@SpeakerChooseDialog,
                    0x1b
                ),
                activity
            )
        }
    }

    /**
     * Reports the chosen timbre before closing. A lastPosition of -1 falls back to defaultIndex.
     */
    // Names AttendCallback (kind 27, the voice-category result) uses for this dialog's state.
    val voiceCategories: ArrayList<String> get() = categories
    val vtVoiceCategoryAdapter: MultiStyleAdapter get() = categoryAdapter
    /** Preset voices handed in by the host (MergeListener stores them in [unusedList]). */
    val defaultTimbres: List<TimbreItem> get() = unusedList?.filterIsInstance<TimbreItem>() ?: emptyList()
    val voiceLanguage: String get() = language
    val timbreCache: LinkedHashMap<String, List<TimbreItem>> get() = timbresByLanguage
    val timbreList: ArrayList<TimbreItem> get() = timbres
    val multiTTSTimbreAdapter: MixedItemAdapter get() = timbreAdapter
    val lifecycleOwner: FragmentActivity get() = activity
    fun updateTimbreSelection() = scrollToSelectedTimbre()

    /** Releases the preview player; called when the owning screen is destroyed. */
    fun releasePlayer() {
        // player is built only in initView, so a dialog that was never initialised has nothing to
        // release.
        if (::player.isInitialized) player.release()
    }

    override fun dismiss() {
        val timbre = selectedTimbre
        // The callback fires only when both a timbre and a listener are set; otherwise the dialog
        // just closes.
        if (timbre != null) {
            val callback = onTimbreSelected
            if (callback != null) {
                val position =
                    if (lastPosition == -0x1) defaultIndex else lastPosition
                callback.invoke(timbre, position)
            }
        }
        super.dismiss()
        // Preview playback is stopped after closing, so no sound continues once the dialog is
        // gone.
        player.stop()
        timbreAdapter.setAutoPlay(false)
    }

    override fun initBinding(): DialogSpeakerChooseBinding {
        return DialogSpeakerChooseBinding.inflate(layoutInflater)
    }

    override fun initView() {
        lastPosition = defaultIndex
        TextSpeechApi.getVoiceCategories(
            this.language,
            AttendCallback(
                this@SpeakerChooseDialog,
                0x1b
            ),
            activity
        )
        // Both adapters receive the dialog's own lists, so later changes to timbres and categories
        // go straight into them.
        timbreAdapter = MixedItemAdapter(this.timbres as ArrayList<Any>)
        binding.reTimbre.setAdapter(this.timbreAdapter)
        binding.reTimbre.setLayoutManager(LinearLayoutManager(activity))
        binding.reTimbreCategory
            .setLayoutManager(LinearLayoutManager(activity, 0, false))
        categoryAdapter = MultiStyleAdapter(this.categories as ArrayList<Any>, 0x4)
        binding.reTimbreCategory.setAdapter(this.categoryAdapter)
        player = ExoPlayer.Builder(activity).build()
        // Runs on the lists as they are now, before the category request returns, so it only has
        // an effect if timbres already hold data.
        scrollToSelectedTimbre()
        // The dialog is not cancelable, so back presses and outside taps don't close it.
        setCancelable(false)
        binding.llVolume.setVisibility(View.GONE)
        binding.llContent.setOnClickListener(
            RecordNavClickListener(0x5)
        )
    }

    override fun initViewObservable() {
        Log.d(this.TAG, "initViewObservable")
        // In TimbreClickListener, flag 0 handles voice taps and flag 1 handles category taps.
        timbreAdapter.setOnItemClickListener(
            TimbreClickListener(this@SpeakerChooseDialog, 0x0))
        binding.volumeSeekBar.setOnSeekChangeListener(
            CallbackDispatcher(
                this@SpeakerChooseDialog,
                0x19
            )
        )
        player.addListener(PlayerStateListener(this@SpeakerChooseDialog))
        categoryAdapter.setOnItemClickListener(
            TimbreClickListener(this@SpeakerChooseDialog, 0x1))
        binding.ivBack.setOnClickListener(
            ClickRouter(this@SpeakerChooseDialog, 0x1c)
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the preview whenever the window goes away, including when dismiss was not the path
        // taken.
        player.stop()
        timbreAdapter.setAutoPlay(false)
    }

    override fun show() {
        Log.d(this.TAG, "show")
        super.show()
        binding.reTimbreCategory.smoothScrollToPosition(0x0)
        // With a chosen category the first category is reloaded; at -1 only the current voice is
        // selected again in the list already shown. On the first show the categories are still
        // loading; their callback loads the first category's voices.
        if (selectedCategoryIndex != -0x1) {
            if (categories.isEmpty()) return
            selectCategory(0x0)
        } else {
            timbreAdapter.selectItem(-0x1)
            for ((i, timbre) in timbres.withIndex()) {
                if (timbre.voice == voice) {
                    timbreAdapter.selectItem(i)
                    binding.reTimbre.smoothScrollToPosition(i)
                    break
                }
            }
        }
    }
}

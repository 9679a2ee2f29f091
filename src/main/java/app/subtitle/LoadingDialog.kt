/*
 * Bottom-sheet dialog for picking a text-to-speech voice from categorised lists and setting its
 * volume. initView requests the categories, binds the shared categories and timbres lists to their
 * adapters and builds an ExoPlayer for previews. initViewObservable reads those lateinit adapters
 * and that player, so it must run after initView. selectCategory refills timbres from
 * cacheTimbresMap or asks the API for the category. show, dismiss and onDetachedFromWindow share
 * the playerReleased flag: detaching releases the player, and the next show builds a new one.
 */
package app.subtitle

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MixedItemAdapter
import app.adapter.MultiStyleAdapter
import app.api.QuaveNiaApi
import app.callback.CategoryTimbresCallback
import app.callback4.ClientHolder
import app.widget.SeekBarListener
import callback.ResultCallback
import android.util.Log
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.DialogVtVoiceSettingBinding
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

class LoadingDialog(
    val activity: FragmentActivity,
    val language: String?,
    val max: Int,
    val previewCount: Int,
    var userVoice: String?,
    initialTimbres: ArrayList<TimbreItem>?
) : BaseBottomDialog<DialogVtVoiceSettingBinding>(activity) {
    /**
     * The adapter built in initView is handed this same list instance, so anything added here is
     * what the category strip displays.
     */
    val categories: ArrayList<String> = ArrayList()

    /**
     * Starts as a copy of initialTimbres, or empty when that is null; selectCategory later clears
     * and refills this same instance in place.
     */
    val timbres: ArrayList<TimbreItem> = ArrayList<TimbreItem>().apply { initialTimbres?.let { addAll(it) } }
    /**
     * Keyed by category name and kept in insertion order; this class only reads it, and a hit
     * skips the network request in selectCategory.
     */
    val cacheTimbresMap = linkedMapOf<String, ArrayList<TimbreItem>>()

    var callback: ((list: ArrayList<String>, voice: TimbreItem?, volume: Float) -> Unit)? = null

    /** Told the confirmed voice and its volume (0..200) as (TimbreItem, Int). */
    var onChooseCallback: ((Any?, Any?) -> Any?)? = null

    /**
     * Fixed at 1x and exposed as playbackSpeed for preview playback.
     */
    val speed: Float = 1f
    /**
     * -1 means no volume was given; show passes it straight to the seek bar.
     */
    var volumeProgress: Int = -1

    /** The voice volume shown on the seek bar; null leaves it unset (-1). */
    var volume: Int?
        get() = volumeProgress
        set(value) {
            volumeProgress = value ?: -1
        }

    /** The voice preselected when the dialog shows. */
    var voice: String?
        get() = userVoice
        set(value) {
            userVoice = value
        }

    lateinit var multiTTSTimbreAdapter: MixedItemAdapter
    lateinit var vtVoiceCategoryAdapter: MultiStyleAdapter
    lateinit var mExoPlayer: ExoPlayer
    /**
     * Guards against stopping or releasing a released player and tells show when a new one must be
     * built.
     */
    private var playerReleased = false

    /**
     * When it is -1, show reselects the current voice; any other value makes show load category 0
     * instead. Nothing in this class sets it.
     */
    var _pendingIndex = -1

    override fun initBinding(): DialogVtVoiceSettingBinding {
        return DialogVtVoiceSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.apply {

            llMulName.visibility = View.GONE
            Log.d(TAG, "initView")
            val categoriesHolder = ClientHolder(this@LoadingDialog, 2)
            // A null language is sent as an empty string, and the result goes to a ClientHolder
            // built over this dialog.
            QuaveNiaApi.getVoiceCategories(language.orEmpty(), object : ResultCallback {
                override fun onSuccess(data: Any?) = categoriesHolder.onSuccess(data)
                override fun onError(status: Int, code: Int, message: String?) =
                    categoriesHolder.onError(status, code, message)
            }, activity)
            llMoreUpdate.visibility = View.GONE
            // The unchecked cast hands the adapter the timbres instance itself rather than a copy.
            multiTTSTimbreAdapter = MixedItemAdapter(timbres as ArrayList<Any>).let {
                reTimbre.adapter = it
                it
            }

            reTimbre.layoutManager = LinearLayoutManager(activity)

            reTimbreCategory.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            vtVoiceCategoryAdapter = MultiStyleAdapter(categories as ArrayList<Any>, 0x00000004).let {
                reTimbreCategory.adapter = it
                it
            }

            // playerReleased is reset here as well as in show, because a player built here has not
            // been released.
            mExoPlayer = ExoPlayer.Builder(activity).build()
            playerReleased = false

            // Runs before any category has loaded, so it only selects from the initialTimbres that
            // were passed in.
            scrollToCurrentVoice()

            tvTipsNum.text = activity.getString(R.string.vtran_edit_preview_num, previewCount)

            setCancelable(true)
            rlContent.setOnClickListener(VoiceSettingClick(this@LoadingDialog, 4))
            llContent.setOnClickListener(ContentClickListener(1))
        }
    }

    override fun initViewObservable() {
        Log.d(TAG, "initViewObservable")
        binding.apply {
            multiTTSTimbreAdapter.setOnItemClickListener(VoiceSettingItemClick(this@LoadingDialog, 0))

            volumeSeekBar.setOnSeekChangeListener(SeekBarListener(this@LoadingDialog, 2))
            mExoPlayer.addListener(VoicePreviewListener(this@LoadingDialog))

            vtVoiceCategoryAdapter.setOnItemClickListener(VoiceSettingItemClick(this@LoadingDialog, 1))

            ivBack.setOnClickListener(VoiceSettingClick(this@LoadingDialog, 0))

            tvCancel.setOnClickListener(VoiceSettingClick(this@LoadingDialog, 1))

            ivChooseUpdateAllVoice.isSelected = true

            ivChooseUpdateAllVoice.setOnClickListener(VoiceSettingClick(this@LoadingDialog, 2))

            tvSure.setOnClickListener(VoiceSettingClick(this@LoadingDialog, 3))
        }
    }

    /**
     * position must be a valid index into categories, otherwise the lookup throws. On a cache hit,
     * for example "news" mapped to three items, timbres becomes those three items, the adapter is
     * reset and the current voice is selected again.
     */
    fun selectCategory(position: Int) {
        val entry = categories[position]
        vtVoiceCategoryAdapter.setActivePosition(position)
        if (cacheTimbresMap.containsKey(entry)) {
            cacheTimbresMap[entry]?.let {
                timbres.clear()
                timbres.addAll(it)
                multiTTSTimbreAdapter.setList(timbres)
                scrollToCurrentVoice()
            }
        } else {
            // On a miss the result goes to CategoryTimbresCallback with this dialog and the
            // category name; nothing in this method updates the list.
            QuaveNiaApi.getTimbreList(
                RequestTimbre(
                    language,
                    entry
                ),
                CategoryTimbresCallback(1, this, entry),
                activity,
            )
        }


    }

    fun scrollToCurrentVoice() {
        // Clears the old selection first, so no row stays highlighted when userVoice matches no
        // item.
        multiTTSTimbreAdapter.selectItem(-1)
        timbres.forEachIndexed { index, timbre ->
            if (timbre.voice == userVoice) {
                multiTTSTimbreAdapter.selectItem(index)

                binding.reTimbre.smoothScrollToPosition(index)
                // Stops at the first match, so duplicate voices select only the earliest row.
                return
            }
        }
    }

    /**
     * Auto-play is stopped on both dismiss and detach, and the player is released on detach, so
     * preview audio ends whichever way the dialog goes away.
     */
    override fun dismiss() {
        super.dismiss()
        // The flag stops this call from reaching a player that onDetachedFromWindow has already
        // released.
        if (!playerReleased) mExoPlayer.stop()
        multiTTSTimbreAdapter.setAutoPlay(false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (!playerReleased) {
            mExoPlayer.release()
            // The flag is set so that a later show builds a new player rather than using this one.
            playerReleased = true
        }
        multiTTSTimbreAdapter.setAutoPlay(false)
    }

    override fun show() {
        Log.d(TAG, "show")
        super.show()
        if (playerReleased) {
            // The new player needs its own VoicePreviewListener, because the listener added in
            // initViewObservable belongs to the released instance.
            mExoPlayer = ExoPlayer.Builder(activity).build()
            mExoPlayer.addListener(VoicePreviewListener(this@LoadingDialog))
            playerReleased = false
        }
        binding.reTimbreCategory.smoothScrollToPosition(0)
        // Applies the volume property each time the dialog is shown, including the -1 used when
        // volume is unset.
        binding.volumeSeekBar.setProgress(volumeProgress)
        if (_pendingIndex == -1) {
            multiTTSTimbreAdapter.selectItem(-1)
            // A labelled run is used because a plain return would leave show and skip the
            // preview-count update below.
            run breaking@{
                timbres.forEachIndexed { index, timbre ->
                    if (timbre.voice == userVoice) {
                        multiTTSTimbreAdapter.selectItem(index)

                        binding.reTimbre.smoothScrollToPosition(index)
                        return@breaking
                    }
                }
            }
        } else {
            // Requires categories to hold at least one entry, because selectCategory indexes it
            // directly.
            selectCategory(0)
        }

        // Only a positive count replaces the text; for 0, the text set in initView stays.
        previewCount.takeIf { p -> p > 0 }?.apply {
            binding.tvTipsNum.text = activity.getString(R.string.vtran_edit_preview_num, this)
        }

    }

    // ---- Names the timbre list's TimbreClickListener uses ----
    val timbreAdapter: MixedItemAdapter get() = multiTTSTimbreAdapter
    /**
     * Computed on each read, so callers always get the current player, including one rebuilt by
     * show.
     */
    val player: ExoPlayer get() = mExoPlayer
    val playbackSpeed: Float get() = speed

    /** Category tab picked last. */
    var selectedIndex = 0
    /**
     * Takes a category index, not a timbre index, because it simply calls selectCategory.
     */
    fun selectTimbre(position: Int) = selectCategory(position)
}

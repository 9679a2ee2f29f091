/*
 * Edits one speaker role, or builds a new one, by pairing a name with a timbre, a volume and a
 * rate. initView loads the timbres, the existing characters, the language and the edited character
 * from the arguments, and requests the voice categories. It then sets up the timbre and category
 * lists, seeds a default character from the first displayed timbre when none was given, and fills
 * the name, volume and speed controls. initViewObservable must run after initView, because it uses
 * the lateinit adapters and player created there. The listener classes read and write this
 * dialog's public fields directly, so those fields are the shared state of the screen.
 */
package app.dialog3

import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.MixedItemAdapter
import app.adapter.MultiStyleAdapter
import app.api.TextSpeechApi
import app.callback2.VoiceCategoryCallback
import app.callbacks2.PlayerUtils
import app.dialogs.ContentTextWatcher
import app.upload.DispatchCallback
import account.SeekChangeDispatcher
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogMultiSpeakerRoleSettingBinding
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

class MultiSpeakerRoleSettingDialog : BaseBottomFragmentDialog<ViewBinding>() {


    /**
     * Called with the edited character once the confirm button's name checks pass.
     */
    var onConfirmListener: ((CharactersMultip) -> Unit)? = null

    var currentCharacter: CharactersMultip? = null

    /**
     * True when no character came in the arguments. It is set before initView replaces a null
     * character with a default one.
     */
    var isNewRole = false
    /**
     * After initView this holds a separate copy of the starting values. The confirm handler
     * compares against it to decide which tracking events to send.
     */
    var originalCharacter: CharactersMultip? = null

    /**
     * Set by the timbre click handler when characterName differs from the last picked timbre's
     * title. Together with characterName, it decides whether a timbre pick keeps the name or
     * generates a new one.
     */
    var nameChanged = false
    lateinit var player: ExoPlayer
    lateinit var timbreAdapter: MixedItemAdapter
    var selectedTimbre: TimbreItem? = null
    /**
     * Full timbre list from the arguments. displayedTimbres starts as a copy of it.
     */
    private val allTimbres = ArrayList<TimbreItem>()
    /**
     * The timbre adapter is built on this very list, so it is refilled in place with clear and
     * addAll, never reassigned.
     */
    val displayedTimbres = ArrayList<TimbreItem>()
    val existingCharacters = ArrayList<CharactersMultip>()
    /**
     * Timbres cached per category name. The category click handler requests a category from the
     * server when it has no entry here.
     */
    val timbresByCategory = LinkedHashMap<String, ArrayList<TimbreItem>>()
    val categories = ArrayList<String>()
    lateinit var categoryAdapter: MultiStyleAdapter

    /**
     * The character's name after initView. The confirm handler runs its duplicate checks depending
     * on whether this is empty or differs from the typed name.
     */
    var initialName: String = ""
    /**
     * Name of the character passed in, or empty for a new role.
     */
    var characterName: String = ""
    /**
     * Defaults used when building a new role. initView then overwrites volume and rate from the
     * current character.
     */
    var volume: Int = 100
    var rate: Float = 1.0F
    var language: String = ""
    var nameEdited = true


    override fun initBinding(): ViewBinding {
        return DialogMultiSpeakerRoleSettingBinding.inflate(layoutInflater)
    }

    override fun initView() {
        allTimbres.addAll(arguments?.getSerializable("timbres") as ArrayList<TimbreItem>? ?: ArrayList())
        displayedTimbres.clear()
        displayedTimbres.addAll(allTimbres)
        existingCharacters.addAll(arguments?.getSerializable("characters") as ArrayList<CharactersMultip>? ?: ArrayList())
        language = arguments?.getString("language") ?: ""
        currentCharacter = arguments?.getSerializable("character") as CharactersMultip?


        TextSpeechApi.getVoiceCategories(language,
            VoiceCategoryCallback(this, 27),
            this
        )


        // Must be decided before the default character below replaces null.
        isNewRole = currentCharacter == null

        // The unchecked cast passes displayedTimbres itself, so the adapter and this dialog share
        // the list.
        timbreAdapter = MixedItemAdapter(displayedTimbres as ArrayList<Any>)
        (binding as DialogMultiSpeakerRoleSettingBinding).reTimbre.setAdapter(timbreAdapter)
        (binding as DialogMultiSpeakerRoleSettingBinding).reTimbre.layoutManager = LinearLayoutManager(requireContext())


        (binding as DialogMultiSpeakerRoleSettingBinding).reTimbreCategory.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // Shares the categories list, which is still empty at this point.
        categoryAdapter = MultiStyleAdapter(categories as ArrayList<Any>, 4)
        (binding as DialogMultiSpeakerRoleSettingBinding).reTimbreCategory.setAdapter(categoryAdapter)


        characterName = currentCharacter?.character ?: ""
        // A new role takes the first displayed timbre's voice and a name from uniqueName. This
        // requires at least one timbre in the arguments, otherwise displayedTimbres[0] throws.
        if (currentCharacter == null) {
            currentCharacter = CharactersMultip(displayedTimbres[0].voice,uniqueName(0,
                displayedTimbres[0].title),
                rate,
                volume,
                displayedTimbres[0]
            )
        }
        // Only a reference for now. At the end of initView it is replaced by a copy, so later
        // edits to currentCharacter don't change it.
        originalCharacter = currentCharacter
        initialName = currentCharacter?.character ?: ""
        volume = currentCharacter?.volume ?: 100
        rate = currentCharacter?.rate ?: 1.0F
        (binding as DialogMultiSpeakerRoleSettingBinding).volumeSeekBar.setProgress(volume)
        (binding as DialogMultiSpeakerRoleSettingBinding).etName.setText(initialName)
        (binding as DialogMultiSpeakerRoleSettingBinding).speedSeekBar.setProgress(rate)


        // Created here, so initViewObservable and the listeners can use the player only after
        // initView.
        player = ExoPlayer.Builder(requireContext()).build()
        // Highlights the timbre matching the character's voice. At this point it searches the full
        // timbre list.
        selectCurrentTimbre()
        currentCharacter?.let {
            // A field-by-field copy, so the confirm handler can compare the edited character with
            // its values at open.
            originalCharacter = CharactersMultip(
                it.voice,
                it.character,
                it.rate,
                it.volume,
                it.timbreItem
            )
        }
    }

    override fun initViewObservable() {
        // Type 0 handles timbre rows (select, rename, preview). The category adapter below uses
        // type 1 of the same listener class.
        timbreAdapter.setOnItemClickListener(TimbreItemClickListener(this, 0))

        (binding as DialogMultiSpeakerRoleSettingBinding).ivBack.setOnClickListener(RoleSettingClickListener(this, 0))
        (binding as DialogMultiSpeakerRoleSettingBinding).tvSure.setOnClickListener(RoleSettingClickListener(this, 1))

        (binding as DialogMultiSpeakerRoleSettingBinding).speedSeekBar.setOnSeekChangeListener(SeekChangeDispatcher(this, 22))
        (binding as DialogMultiSpeakerRoleSettingBinding).volumeSeekBar.setOnSeekChangeListener(DispatchCallback(this, 24))
        // Resets the player and the adapter's auto-play flag when a preview ends.
        player.addListener(PlaybackStateListener(this))
        (binding as DialogMultiSpeakerRoleSettingBinding).etName.addTextChangedListener(ContentTextWatcher(this, 8))

        categoryAdapter.setOnItemClickListener(TimbreItemClickListener(this, 1))

    }

    // Appends an increasing index to the name until no existing character uses it
    fun uniqueName(
        index: Int,
        baseName: String
    ) : String {

        // Index 0 yields the bare name. For example, base "Voice" with existing "Voice" and
        // "Voice1" recurses twice and returns "Voice2". Matching is exact and case-sensitive.
        val candidate = if (index > 0) "$baseName$index" else baseName

        for (character in existingCharacters) {
            if (character.character == candidate) {
                return uniqueName(index + 1, baseName)
            }
        }
        return candidate
    }


    /**
     * Matches by voice against currentCharacter and selects only the first match. If no displayed
     * timbre matches, the adapter's selection is left as it was.
     */
    fun selectCurrentTimbre() {
        for ((index, timbre) in displayedTimbres.withIndex()) {
            if (timbre.voice == currentCharacter?.voice) {
                timbreAdapter.selectItem(index)
                (binding as DialogMultiSpeakerRoleSettingBinding).reTimbre.scrollToPosition(index)
                break
            }
        }
    }


    companion object {
        /**
         * A setting dialog for [character] (null adds a new role), offering [timbres] and checking
         * names against [characters].
         */
        @JvmStatic
        fun newInstance(
            timbres: ArrayList<TimbreItem>,
            characters: ArrayList<CharactersMultip>,
            character: CharactersMultip?,
            language: String
        ): MultiSpeakerRoleSettingDialog = MultiSpeakerRoleSettingDialog().apply {
            // The lists are wrapped in new ArrayLists, so the stored values are ArrayList
            // instances, as initView's casts expect.
            arguments = android.os.Bundle().apply {
                putSerializable("timbres", ArrayList(timbres))
                putSerializable("characters", ArrayList(characters))
                // A null character is stored as null, which initView reads as a new role.
                putSerializable("character", character)
                putString("language", language)
            }
        }

        /**
         * Sends a click event under fixed event and page names. action names the setting that
         * changed.
         */
        fun trackClick(dialog: MultiSpeakerRoleSettingDialog, action: String) {
            PlayerUtils.trackEvent("clickButton", action, "Click_MutiTTSPage")
        }
    }

    /**
     * initView must have run before this, since player is lateinit.
     */
    override fun onDestroy() {
        super.onDestroy()
        player.stop()
        player.release()
    }
}

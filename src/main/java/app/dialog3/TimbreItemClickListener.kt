/*
 * Handles clicks on the role setting dialog's two lists, chosen by type: 0 for a timbre row, any
 * other value for a category item. A timbre click updates or creates the current character with
 * that voice and the dialog's rate and volume. It then fills the name field either with the kept
 * character name or with a unique name from the timbre title, and toggles a preview in the
 * dialog's player. A category click shows that category's cached timbres, or requests them from
 * the server when none are cached.
 */
package app.dialog3

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.media3.common.MediaItem
import app.api.TextSpeechApi
import app.callback2.VoiceCategoryCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melvovan.reccloud.databinding.DialogMultiSpeakerRoleSettingBinding
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

class TimbreItemClickListener(private val dialog: MultiSpeakerRoleSettingDialog, private val type: Int) :
    OnItemClickListener {

    override fun onItemClick(baseRecyclerAdapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        when (type) {
            0 -> {

                // position indexes displayedTimbres, which holds the adapter's current rows after
                // any category switch.
                val selectedTimbre = dialog.displayedTimbres[position]
                if (dialog.currentCharacter == null) {
                    dialog.currentCharacter = CharactersMultip(
                        selectedTimbre.voice,
                        "",
                        dialog.rate,
                        dialog.volume,
                        selectedTimbre
                    )
                } else {
                    // On the first click dialog.selectedTimbre is null, so any characterName
                    // differs and nameChanged becomes true.
                    if (dialog.characterName != dialog.selectedTimbre?.title) {
                        dialog.nameChanged = true
                    }
                    // Rate and volume are taken from the dialog's fields, replacing the
                    // character's own values.
                    dialog.currentCharacter?.apply {
                        voice = selectedTimbre.voice
                        timbreItem = selectedTimbre
                        rate = dialog.rate
                        volume = dialog.volume
                    }
                }
                // A role opened with a name keeps it across timbre picks. A new role, with an
                // empty characterName, gets a fresh name from each picked timbre's title; for
                // example, "Voice" becomes "Voice1" if "Voice" is taken.
                if (!TextUtils.isEmpty(dialog.characterName) && dialog.nameChanged) {
                    val originalName = dialog.characterName
                    dialog.nameEdited = true
                    (dialog.binding as DialogMultiSpeakerRoleSettingBinding).etName.setText(originalName)
                    (dialog.binding as DialogMultiSpeakerRoleSettingBinding).etName.setSelection(originalName.length)
                    dialog.currentCharacter?.character = originalName
                } else {
                    dialog.nameChanged = false
                    val generatedName = dialog.uniqueName(0, selectedTimbre.title)
                    dialog.nameEdited = true
                    (dialog.binding as DialogMultiSpeakerRoleSettingBinding).etName.setText(generatedName)
                    (dialog.binding as DialogMultiSpeakerRoleSettingBinding).etName.setSelection(generatedName.length)
                    dialog.currentCharacter?.character = generatedName
                }
                // Clicking the already selected timbre while it plays stops the preview. Any other
                // click selects the row and plays its url at the current rate.
                val currentPlayingTimbre = dialog.timbreAdapter.selection as TimbreItem?
                if (currentPlayingTimbre != null && currentPlayingTimbre == selectedTimbre && dialog.player.isPlaying) {
                    dialog.player.stop()
                    dialog.timbreAdapter.setAutoPlay(false)
                } else {
                    dialog.timbreAdapter.selectItem(position)
                    dialog.timbreAdapter.setAutoPlay(true)
                    // setMediaItem replaces whatever preview was loaded, and prepare must come
                    // before play.
                    dialog.player.setMediaItem(MediaItem.fromUri(Uri.parse(selectedTimbre.url)))
                    dialog.player.setPlaybackSpeed(dialog.rate)
                    dialog.player.prepare()
                    dialog.player.play()
                }
                // Stored after the name logic, so the next click compares characterName with this
                // timbre's title.
                dialog.selectedTimbre = selectedTimbre
            }

            else -> {
                val requestCategory = dialog.categories[position]
                dialog.categoryAdapter.setActivePosition(position)
                // A cached category is shown without a request. displayedTimbres is refilled in
                // place because the timbre adapter was built on that list, and the current voice
                // is then reselected.
                if (dialog.timbresByCategory.containsKey(requestCategory)) {
                    val categoryTimbres = dialog.timbresByCategory[requestCategory]
                    if (categoryTimbres != null) {
                        dialog.displayedTimbres.clear()
                        dialog.displayedTimbres.addAll(categoryTimbres)
                        dialog.timbreAdapter.setList(dialog.displayedTimbres)
                        dialog.selectCurrentTimbre()
                    }
                } else {
                    // An uncached category is fetched, and the category name is passed to the
                    // callback along with the dialog.
                    val params = RequestTimbre(dialog.language, requestCategory, "", 1)
                    TextSpeechApi.getVoiceList(
                        params,
                        VoiceCategoryCallback(dialog, 8, requestCategory),
                        dialog
                    )
                }
            }
        }
    }
}

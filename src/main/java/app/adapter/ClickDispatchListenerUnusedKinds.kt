// Kinds 0 and 4 of app.adapter.ClickDispatchListener, moved here verbatim. No file of the app
// constructs these kinds (grep `ClickDispatchListener(`: only 1, 2, 3, 5, 6, 7 and 8 are). The
// imports are those of the original file. This file is not compiled and stays out of the build.
package app.adapter

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import app.callback4.ClientHolder
import app.callbacks2.PlayerUtils
import app.font.AttendCallback
import app.library.LibrarySelectCallback
import app.media.AudioLibFragment
import app.media.MediaLibFragment
import app.player.FileItemChoose
import app.player.SpaceAddLocalVideoFragment
import app.player.UploadViewModel
import app.track.trackEventHashMap
import app.base.BaseViewHolder
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.payment.TransactionItem
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
import java.io.File

// Branches of ClickDispatchListener.onClick(view) (type -> body):
private fun unusedKinds(type: Int, owner: Any, payload: Any) {
        when (type) {
            0 -> {
                with(owner as MultiSpeakerTimbreAdapter) {
                    val player = this.player
                    val item = payload as CharactersMultip
                    // Same toggle as background music: the same character stops, another character
                    // switches, none starts. Settings are applied before the media item is set.
                    if (tryingCharacter != null) {
                        // stop runs before the toggle decision, so switching or stopping never
                        // overlaps the previous sound.
                        player.stop()
                        if (tryingCharacter != item){
                            tryingCharacter = item
                            PlayerUtils.trackEvent("clickButton", "Listen", "Click_MutiTTSPage")

                            // Applied before prepare and play, so playback starts with these
                            // settings already in place.
                            applyPlaybackSettings(tryingCharacter)
                            player.setMediaItem(MediaItem.fromUri(Uri.parse(tryingCharacter?.timbreItem?.url)))

                            player.prepare()
                            player.play()
                        }else{
                            // Tapping the character that is already playing stops it and clears
                            // the selection.
                            tryingCharacter=null
                        }
                    }else{
                        PlayerUtils.trackEvent("clickButton", "Listen", "Click_MutiTTSPage")
                        tryingCharacter = item

                        applyPlaybackSettings(tryingCharacter)
                        player.setMediaItem(MediaItem.fromUri(Uri.parse(tryingCharacter?.timbreItem?.url)))

                        player.prepare()
                        player.play()
                    }

                    // Redraws every row, so both the previous and the new character update their
                    // playing state.
                    notifyDataSetChanged()
                }
            }

            4 -> {
                // Payload must be the question text, and any other type throws on the cast.
                val host = (owner as ChatQuestionAdapter)

                // Questions are ignored while the adapter is disabled.
                if(host.enabled) host.listener?.invoke(payload as String)
            }
        }
}

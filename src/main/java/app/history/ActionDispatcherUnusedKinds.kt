// Kinds 0, 2 and 5 of app.history.ActionDispatcher were moved here verbatim; all three are back in the
// class (callers: SpeechTextListListener's rename, SubtitleHistoryFragment.showRenameDialog and
// AudioRecordResultActivity's RenameCallback); the copies of 2 and 5 below are kept for reference.
// Imports below are those the moved bodies used. This file is not compiled and stays out of the build.
package app.history

import androidx.lifecycle.lifecycleScope
import app.api.SpeechTextRepository
import app.callback.RenameResultCallback
import app.filemanager.FileManager
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.speechtext.ItemRealTimeSTT
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

            // kind 0 is restored in ActionDispatcher.kt (caller: SpeechTextListListener's rename).
            // kind 2 is restored in ActionDispatcher.kt (caller: SubtitleHistoryFragment.showRenameDialog); kept here for reference.
            2 -> {
                // In kind 2, first is the fragment and second the history. Kind 5 swaps the roles:
                // first is the document, second the activity.
                val subtitleHistoryFragment = first as SubtitleHistoryFragment
                val history = second as SubtitleHistory
                FileManager.renameFile(
                    subtitleHistoryFragment,
                    history.uniqid,
                    name,
                    RenameResultCallback(history, name, 7, subtitleHistoryFragment)
                )
                // The click is logged as soon as the request is sent, whatever its result.
                SubtitleHistoryFragment.logClick("rename")
            }
            5 -> {
                val speechTextInfoDetailed = first as SpeechTextInfoDetailed
                val id = speechTextInfoDetailed.id
                val audioRecordResultActivity = second as AudioRecordResultActivity
                // The rename uses the document id. The callback (kind 11) gets the activity, the
                // document and the new name.
                SpeechTextRepository.renameDocument(
                    id,
                    audioRecordResultActivity,
                    name,
                    RenameResultCallback(audioRecordResultActivity, speechTextInfoDetailed, 11, name)
                )
            }

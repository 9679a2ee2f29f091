// Kinds 0 and 2 of app.history.ActionDispatcher, moved here verbatim (kind 5 was restored: its caller is
// AudioRecordResultActivity's RenameCallback; the copy below is kept for reference). No file of the app
// constructs these kinds (grep `ActionDispatcher(` in files that import app.history.ActionDispatcher
// or sit in app.history: only 1, 3, 4 and 6 (else) are). Imports below are those the moved bodies
// used. This file is not compiled and stays out of the build.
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

            0 -> {
                val realtimeSttFragment = first as RealtimeSttFragment
                val item = second as ItemRealTimeSTT
                realtimeSttFragment.lifecycleScope.launch(Dispatchers.IO) {
                    realtimeSttFragment.renameRecord(item, name)
                }
            }
            // kind 2 is restored in ActionDispatcher.kt (caller: SubtitleHistoryFragment.showRenameDialog); kept here for reference.
            2 -> {
                val subtitleHistoryFragment = first as SubtitleHistoryFragment
                val history = second as SubtitleHistory
                FileManager.renameFile(
                    subtitleHistoryFragment,
                    history.uniqid,
                    name,
                    RenameResultCallback(history, name, 7, subtitleHistoryFragment)
                )
                SubtitleHistoryFragment.logClick("rename")
            }
            5 -> {
                val speechTextInfoDetailed = first as SpeechTextInfoDetailed
                val id = speechTextInfoDetailed.id
                val audioRecordResultActivity = second as AudioRecordResultActivity
                SpeechTextRepository.renameDocument(
                    id,
                    audioRecordResultActivity,
                    name,
                    RenameResultCallback(audioRecordResultActivity, speechTextInfoDetailed, 11, name)
                )
            }

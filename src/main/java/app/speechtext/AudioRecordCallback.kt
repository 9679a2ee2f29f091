/*
 * Reacts to keyboard height changes and to the result of a launched activity for the audio record
 * result screen. A closed keyboard may post a message to the screen's handler, and an open
 * keyboard closes the note popup. A successful result copies the shared speech text info into the
 * view model and its three content streams.
 */
package app.speechtext

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.common.SettingManager
import app.util.KeyboardHeightListener
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity

class AudioRecordCallback(private val activity: AudioRecordResultActivity) : KeyboardHeightListener,
    ActivityResultCallback<ActivityResult> {
    override fun onHeightChanged(keyboardHeight: Int) {
        // Height 0 means the keyboard closed; the what=1 message is sent only while the firstNote
        // setting is on.
        if (keyboardHeight == 0) {
            if (SettingManager.firstNote) {
                val handler = activity.uiHandler
                val message = handler.obtainMessage()
                message.what = 1
                handler.sendMessage(message)
            }
        } else {
            if (activity.popupWindowNote.isShowing) {
                activity.popupWindowNote.dismiss()
            }
        }
        // 键盘弹出时显示搜索框光标
        activity.languageDialog?.let {
            if (it.isAdded) {
                it.binding.etSearch.isCursorVisible = keyboardHeight > 0
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val speechTextInfo = AudioRecordResultActivity.speechTextInfo
            // The view model gets the shared value even when it is null, but the three content
            // streams are updated only for a non-null info.
            activity.viewModel.speechTextInfo = speechTextInfo
            speechTextInfo?.let {
                activity.viewModel.speechTextContents1.value = it.origin_contents
                activity.viewModel.speechTextContents2.value = it.polish_contents
                activity.viewModel.speechTextContents3.value = it.summary_contents
            }
        }
    }
}

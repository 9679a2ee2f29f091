/*
 * Loads voice options for a session on the IO dispatcher and shows them in a
 * VoiceSelectSheetFragment tagged "voice_filter". On failure it logs the error and shows a dialog.
 */
package agent.chat

import agent.VoiceSelectContinuation
import android.util.Log
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ToolsChatDemoActivity.loadVoiceSelect(sessionId: String, searchKey: String?) = try {

    val result = withContext(
        Dispatchers.IO,
        VoiceSelectContinuation(agent, sessionId, false, null, searchKey, null)
    )

    // Showing the fragment needs the main thread.
    withContext(Dispatchers.Main) {
        VoiceSelectSheetFragment.newInstance(result).show(supportFragmentManager, "voice_filter")
    }

} catch (e: Exception) {
    Log.e(TAG, "showVoiceSelect error", e)
    withContext(Dispatchers.Main) {
        // The title falls back to a try-again string when the exception has no message, and the
        // positive action calls chooseCharacterImg.
        showBaseEditDialog(
            title = e.message ?: getString(R.string.key_create_video_imgai_please_try_again_later),
            btnRightText = getString(R.string.key_vessay_pub_success_cancel),
            btnLeftText = getString(R.string.key_vessay_pub_success_resume),
            flagSet = true,
            onPositive = { chooseCharacterImg() }
        )
    }

} finally {
    // Hides the loading dialog after both the success path and the error path.
    withContext(Dispatchers.Main) {
        hideBaseLoadingDialog()
    }
}

/*
 * Observes a LiveData value for SpaceFragment, with the branch fixed at construction. Branch 0
 * expects a string event. When the event is "RecActivity", it uploads a finished screen recording.
 * Any other branch expects a UserInfo and empties the video, audio and document lists once the
 * user is logged out.
 */
package app.callbacks2

import androidx.lifecycle.Observer
import app.common.LoginManager
import app.filemanager.UploadFileManager
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.recorder.service.ScreenRecordService
import java.io.File

class SpaceLiveObserver(
    val fragment: SpaceFragment,
    val branch: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> {
                val event = value as String?
                if (event == "RecActivity") {
                    val tempFile = File(ScreenRecordService.outputPath)
                    // Uploads only when recording has stopped and the output file exists with a
                    // length above zero, so an in-progress or empty file is skipped.
                    if (!ScreenRecordService.isRecording && tempFile.exists() && tempFile.length() > 0L) {
                        fragment.setMultiMode(false)
                        val activity = fragment.requireActivity()
                        // Upload state is reset and multi-select is turned off first; the map
                        // holds a single entry from the file path to its name.
                        UploadFileManager.reset(false)
                        val map: HashMap<String, String> = HashMap<String, String>()
                        map[tempFile.path] = tempFile.name
                        UploadFileManager.startUpload(map, activity, fragment)
                    }
                }
            }
            else -> {
                val userInfo = value as UserInfo?
                if (!LoginManager.isLoggedIn()) {
                    with(fragment.videoAdapterHolder) {
                        items.clear()
                        // The video adapter is told explicitly to show its empty state; the audio
                        // and document adapters get their now-empty lists passed back instead.
                        adapter?.setEmptyState(true)
                        adapter?.notifyDataSetChanged()
                    }
                    with(fragment.audioAdapterHolder) {
                        items.clear()
                        adapter?.setList(items)
                    }
                    with(fragment.docAdapterHolder) {
                        videoList.clear()
                        adapter?.setList(videoList)
                    }
                }
            }
        }
    }
}

package ralmevex

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.melvovan.reccloud.bean.LocalFileBean
import java.io.File

/**
 * Reference-image picker of the AI video screen: opens the system photo picker for up to
 * maxCount images and hands the picked images back as local files (copied into the app cache,
 * since the upload reads them by path). Nothing is delivered when the user cancels.
 */
object AIVideoMediaPicker {
    private const val TAG = "ai_video_media_picker"
    private const val ARG_MAX_COUNT = "max_count"

    /** Receiver of the running pick; one pick at a time. */
    private var pending: ((List<LocalFileBean>) -> Unit)? = null

    fun pickImages(fragmentManager: FragmentManager, maxCount: Int, onPicked: (List<LocalFileBean>) -> Unit) {
        // A count of zero or less returns at once, and onPicked is never called.
        if (maxCount <= 0) return
        // While a pick is already open, the new request is dropped without calling its onPicked,
        // so pending keeps the first receiver.
        if (fragmentManager.findFragmentByTag(TAG) != null) return
        pending = onPicked
        val fragment = PickerFragment().apply {
            arguments = Bundle().apply { putInt(ARG_MAX_COUNT, maxCount) }
        }
        fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
    }

    /** Headless fragment that owns the picker launcher and removes itself after the result. */
    class PickerFragment : Fragment() {
        private lateinit var multiLauncher: ActivityResultLauncher<PickVisualMediaRequest>
        private lateinit var singleLauncher: ActivityResultLauncher<PickVisualMediaRequest>

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // With no arguments this falls back to a single image.
            val maxCount = arguments?.getInt(ARG_MAX_COUNT, 1) ?: 1
            // The multiple picker needs a limit above 1, so a single free slot uses the single picker.
            multiLauncher = registerForActivityResult(
                ActivityResultContracts.PickMultipleVisualMedia(maxOf(2, maxCount))
            ) { uris -> onPicked(uris.take(maxCount)) }
            singleLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                onPicked(listOfNotNull(uri))
            }
            // A restored fragment (after recreation) waits for its result instead of asking again.
            if (savedInstanceState == null) {
                val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                if (maxCount > 1) multiLauncher.launch(request) else singleLauncher.launch(request)
            }
        }

        private fun onPicked(uris: List<Uri>) {
            val context = context?.applicationContext
            // pending lives only in memory. After the process is recreated it is null, so a
            // restored pick copies and delivers nothing.
            val callback = pending
            // Clearing pending before the copy means the callback runs at most once, and a new
            // pick can start while copying goes on.
            pending = null
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            // The fragment is removed even when nothing is delivered. A cancel (empty list or null
            // uri) ends here without a callback.
            if (context == null || callback == null || uris.isEmpty()) return
            // Copying may take a while for large images, so it runs off the main thread.
            Thread {
                // Images that fail to copy are left out, so fewer files than picked may arrive.
                val files = uris.mapIndexedNotNull { index, uri -> copyToCache(context, uri, index) }
                // The callback runs on the main thread, and only if at least one copy succeeded.
                Handler(Looper.getMainLooper()).post { if (files.isNotEmpty()) callback(files) }
            }.start()
        }

        private fun copyToCache(context: Context, uri: Uri, index: Int): LocalFileBean? {
            val resolver = context.contentResolver
            // This name is used when the provider gives no display name.
            var name = "image_$index.jpg"
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) name = cursor.getString(0)
            }
            val dir = File(context.cacheDir, "ai_video_images").apply { mkdirs() }
            // The time and index prefix keeps two picks of the same name, or two same-named images
            // in one pick, from overwriting each other.
            val target = File(dir, "${System.currentTimeMillis()}_${index}_$name")
            return try {
                val input = resolver.openInputStream(uri) ?: return null
                input.use { source -> target.outputStream().use { source.copyTo(it) } }
                LocalFileBean(
                    id = System.nanoTime(),
                    title = name,
                    filePath = target.absolutePath,
                    fileSize = target.length(),
                    fileType = 2
                )
            } catch (e: Exception) {
                // A partly written file is removed, so the cache never holds a truncated copy.
                target.delete()
                null
            }
        }
    }
}

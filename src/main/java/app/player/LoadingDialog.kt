/*
 * Bottom-sheet dialog that plays the uri passed in its "url" argument with an ExoPlayer and tries
 * to resolve that uri to a file system path. PlayerStateListener, SeekBarProgressListener and
 * ShareFileClickListener all receive this dialog and act on its player, binding and public flags.
 * When the add button is pressed, pathMap goes to onSelectedCallback. initView builds the player
 * and, when a uri is present, starts the progress runnable on the handler. onDestroyView removes
 * that runnable and releases the player, and dismiss and onPause both stop playback through
 * pausePlayback.
 */
package app.player

import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBinding
import app.dispatch.ActionRunnable
import app.download.EditRunnable
import app.exportfile.DismissAction
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.SpaceDialogAddShareFileBinding

class LoadingDialog : BaseBottomFragmentDialog<ViewBinding>() {
    /**
     * Receives pathMap, the negation of isAudioOnly's value, and isLocalFile. The add button
     * invokes it only when pathMap is not empty.
     */
    var onSelectedCallback: ((HashMap<String, String>, Boolean, Boolean) -> Unit)? = null
    /**
     * PlayerStateListener clears this on every playback state change and sets it only on
     * STATE_ENDED. The play button reads it to rewind to the start.
     */
    var isEnded = false
    /**
     * Maps the resolved path to the raw uri path. It holds at most one entry per initView and
     * stays empty when no "url" argument was given.
     */
    val pathMap = hashMapOf<String, String>()
    lateinit var player: ExoPlayer
    /**
     * The no-argument constructor binds the handler to the looper of the thread that creates the
     * dialog.
     */
    val handler = Handler()
    var onDismissAction: Function0<Unit>? = null
    var isLocalFile: Boolean = false
    /**
     * Computed once, on first read. Every reader casts the value to Boolean, so any other value
     * throws ClassCastException.
     */
    val isAudioOnly: Lazy<Any?> = lazy(DismissAction(this, 19))
    /**
     * Posted on handler in initView and removed in onDestroyView.
     */
    private val progressUpdater = ActionRunnable(this, 22)

    /** The progress loop, for the seek bar listener to pause and resume while dragging. */
    val progressRunnable: Runnable get() = progressUpdater

    override fun initBinding(): ViewBinding {
        return SpaceDialogAddShareFileBinding.inflate(layoutInflater)
    }

    override fun initView() {
        isCancelable = true
        // When the argument is absent, no media item is set and pathMap stays empty.
        val url = arguments?.getParcelable<Uri>("url")
        player = ExoPlayer.Builder(requireContext()).build()
        (binding as SpaceDialogAddShareFileBinding).styledPlayerView.player = player
        url?.let { uri ->
            player.setMediaItem(MediaItem.fromUri(uri))
            val context = requireContext()
            // Resolve the file system path behind the uri where possible
            val path = when {
                DocumentsContract.isDocumentUri(context, uri) -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    when {
                        uri.isExternalStorageDocument() -> {
                            // The document id has the form "type:relativePath". For example,
                            // "primary:Music/a.mp3" becomes the external storage directory +
                            // "/Music/a.mp3".
                            val split = docId.split(":")
                            val type = split[0]
                            val relativePath = split[1]
                            // Only the primary volume is mapped; any other volume gives null, and
                            // the code then falls back to uri.path.
                            if ("primary".equals(type, ignoreCase = true)) {
                                Environment.getExternalStorageDirectory().toString() + "/" + relativePath
                            } else {
                                null
                            }
                        }

                        // A document id that is not a number gives null here. Otherwise the
                        // numeric id is appended to the public downloads uri and its _data column
                        // is read.
                        uri.isDownloadsDocument() -> docId.toLongOrNull()?.let { id ->
                            val contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                id,
                            )
                            queryDataColumn(context, contentUri)
                        }

                        uri.isMediaDocument() -> {
                            val split = docId.split(":")
                            val type = split[0]
                            // An unknown type leaves collectionUri null. The uri!! inside
                            // queryDataColumn then throws, and its catch turns that into a null
                            // result.
                            val collectionUri = when (type) {
                                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                else -> null
                            }
                            // The row is matched on its "_id" column against the id part of the
                            // document id.
                            queryDataColumn(
                                context,
                                collectionUri,
                                MediaStore.Images.ImageColumns._ID + "=?",
                                arrayOf(split[1]),
                            )
                        }

                        else -> null
                    }
                }

                "content".equals(uri.scheme, ignoreCase = true) -> {
                    queryDataColumn(context, uri)
                }

                "file".equals(uri.scheme, ignoreCase = true) -> {
                    uri.path
                }

                else -> null
            }
            // An unresolved path falls back to the uri's own path, stringified.
            val resolvedPath = path ?: uri.path.toString()
            isLocalFile = resolvedPath == uri.path.toString()
            pathMap[resolvedPath] = uri.path.toString()

            player.prepare()
            // A delay of 0 starts the progress loop on the handler's next turn.
            handler.postDelayed(progressUpdater, 0)
        }
        player.addListener(PlayerStateListener(this))
        (binding as SpaceDialogAddShareFileBinding).seekBar.setOnSeekBarChangeListener(SeekBarProgressListener(this, 1))
        (binding as SpaceDialogAddShareFileBinding).rlAudio.visibility =
            if (isAudioOnly.value as Boolean) {
                View.GONE
            } else
                View.VISIBLE
        (binding as SpaceDialogAddShareFileBinding).styledPlayerView.visibility =
            if (isAudioOnly.value as Boolean) {
                View.VISIBLE
            } else
                View.GONE
    }

    override fun initViewObservable() {
        (binding as SpaceDialogAddShareFileBinding).tvPlay.setOnClickListener(ShareFileClickListener(dialog = this, kind = 0))
        (binding as SpaceDialogAddShareFileBinding).tvPause.setOnClickListener(ShareFileClickListener(dialog = this, kind = 1))
        (binding as SpaceDialogAddShareFileBinding).tvAdd.setOnClickListener(ShareFileClickListener(dialog = this, kind = 2))
        (binding as SpaceDialogAddShareFileBinding).tvClose.setOnClickListener(ShareFileClickListener(dialog = this, kind = 3))
    }

    internal fun pausePlayback() {
        player.pause()
        (binding as SpaceDialogAddShareFileBinding).tvPlay.visibility = View.VISIBLE
        (binding as SpaceDialogAddShareFileBinding).tvPause.visibility = View.GONE
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss, so dismissal also stops playback and resets the play and pause
        // buttons.
        pausePlayback()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Posting to the fragment view, or to the activity's decor view if that is gone, runs
        // EditRunnable on a later main-loop turn after dismissal. If neither view exists, nothing
        // runs.
        val rootView = view ?: activity?.window?.decorView
        rootView?.post(EditRunnable(this, 25))
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onDestroyView() {
        // The pending progress callback is removed before release, so it cannot run against a
        // released player.
        handler.removeCallbacks(progressUpdater)
        player.release()
        super.onDestroyView()
    }

    companion object {
        /**
         * Integer division drops the milliseconds. For example, 3725000 ms is 3725 s, which
         * formats as "1:02:05"; 65000 ms has no hours and formats as "01:05".
         */
        internal fun formatTime(milliseconds: Long): String {
            val seconds = milliseconds / 1000
            val hours = seconds / 3600
            val minutes = (seconds % 3600) / 60
            val secs = seconds % 60

            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, secs)
            } else {
                String.format("%02d:%02d", minutes, secs)
            }
        }

        private fun Uri.isExternalStorageDocument(): Boolean {
            // Kotlin's equals on a nullable String returns false when authority is null.
            return authority.equals("com.android.externalstorage.documents", ignoreCase = true)
        }

        private fun Uri.isDownloadsDocument(): Boolean {
            return authority.equals("com.android.providers.downloads.documents", ignoreCase = true)
        }

        private fun Uri.isMediaDocument(): Boolean {
            return authority.equals("com.android.providers.media.documents", ignoreCase = true)
        }

        // Reads the _data column of the first matching row, or null
        private fun queryDataColumn(
            context: Context,
            uri: Uri?,
            selection: String? = null,
            selectionArgs: Array<String>? = null,
        ): String? {
            val projection = arrayOf(
                MediaStore.Images.Media.DATA,
            )
            var cursor: Cursor? = null
            try {
                // A null uri throws at uri!!. This catch, like any query failure, turns that into
                // a null return.
                cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    // A missing _data column throws here and ends in the same null return.
                    val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    return cursor.getString(columnIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // This runs after the return above too, so the cursor is closed on every path.
                cursor?.close()
            }
            return null
        }
    }
}

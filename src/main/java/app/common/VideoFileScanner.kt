package app.common

import android.content.Context
import app.util.FileSaver
import com.melvovan.reccloud.bean.LocalFileBean

/**
 * The device's local videos. [videoFiles] is the list shared by the pickers; [queryVideos] returns
 * a new list on every call (FileSaver's MediaStore query, newest first), which the caller copies
 * into [videoFiles].
 */
object VideoFileScanner {
    val videoFiles = ArrayList<LocalFileBean>()

    /**
     * Each call builds a new list, so callers copy it into videoFiles instead of keeping it.
     */
    fun queryVideos(context: Context): ArrayList<LocalFileBean> =
        FileSaver.queryLocalMedia(context, null, true)
}

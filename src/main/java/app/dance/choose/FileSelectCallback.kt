/*
 * Forwards a picked file to the single-file callback when kind is 0, and a picked list to the
 * multi-file callback for any other kind. Either callback may be null, in which case the pick is
 * dropped.
 */
package app.dance.choose

import com.melvovan.reccloud.bean.LocalFileBean

class FileSelectCallback(
    private val picker: MediaPickerState,
    private val kind: Int
) : Function1<Any, Unit> {
    override operator fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val file = value as LocalFileBean
                picker.onFileSelected?.invoke(file)
            }

            else -> {
                val fileList = value as List<LocalFileBean>
                picker.onFilesSelected?.invoke(fileList)
            }
        }
    }
}

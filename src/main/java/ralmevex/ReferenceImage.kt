package ralmevex

import com.melvovan.reccloud.bean.LocalFileBean
import java.io.File

/**
 * A reference image picked for an AI video prompt. [id] keys its upload state in AIVideoViewModel,
 * [source] is the picked file and [file] the file that is uploaded; it is replaced by the prepared
 * (compressed) copy before the upload starts.
 */
data class ReferenceImage(
    val id: String,
    val source: LocalFileBean,
    var file: File,
)

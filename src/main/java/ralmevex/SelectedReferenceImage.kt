package ralmevex

import com.melvovan.reccloud.bean.LocalFileBean
import java.io.File

/**
 * Local composer snapshot for one selected video reference image.
 */
internal data class SelectedReferenceImage(
    val referenceId: String,
    val sourceFile: LocalFileBean,
    val previewFile: File,
    var uploadFile: File? = null,
)

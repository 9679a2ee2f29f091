/*
 * Holds a reference image's path, its file and its display label.
 */
package ralmevex

import java.io.File

data class AIVideoImageReferenceUiModel(
    val imagePath: String,
    val file: File,
    val label: String,
)

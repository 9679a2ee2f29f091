/*
 * Pairs a picked image file with its current upload state for display.
 */
package ralmevex

import java.io.File

data class AIVideoSelectedImageUiModel(
	val file: File,
	val uploadState: UploadState,
)

package cropstate

import android.graphics.Bitmap
import com.melvovan.reccloud.ui.page.home.dance.handle.CutSize

/**
 * States of the crop screen's image loading, emitted in order into CropFragment.cropStateFlow:
 * loading, then the scaled size, then the decoded bitmap.
 */
sealed class CropState

/** The image is still being read; the cover is shown instead of the crop view. */
class CropLoading : CropState()

/** The scaled size of the picked image, known before the bitmap is decoded. */
class CropSizeChanged(val cutSize: CutSize) : CropState()

/** The decoded bitmap, or null when the image could not be decoded. */
class CropBitmap(val bitmap: Bitmap?) : CropState()

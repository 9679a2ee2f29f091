// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Library code that R8 merged into app.subtitle.MultiActionCallback, moved out verbatim: kind 2
// (Room's AmbiguousColumnResolver column matching) and the else branch (zoomimage's region
// decode with the image's rotation and mirroring). No app file builds these kinds, and the
// library classes they name (AmbiguousColumnResolver, app.decoder.*, app.math.MathUtils,
// app.size.ImageSize) exist nowhere in the tree. Each is left in MultiActionCallback.kt as an
// empty pointer branch. Imports removed with them:
//   import android.graphics.Bitmap
//   import android.graphics.BitmapFactory
//   import android.graphics.Canvas
//   import android.graphics.Matrix
//   import android.graphics.Paint
//   import android.graphics.Rect
//   import android.graphics.RectF
//   import androidx.room.AmbiguousColumnResolver
//   import app.decoder.ImageTransform
//   import app.decoder.RegionDecoder
//   import q6.FileNameHelper
//   import app.logging.ColorValue
//   import app.math.MathUtils
//   import app.size.ImageSize
package app.subtitle

// --- kind 2 ---
            2 -> {
                val it: List<String> = self as List<String>
                return AmbiguousColumnResolver.a(target as ArrayList<*>, argument, it)
            }

// --- else ---
            else -> {
                val it: RegionDecoder = self as RegionDecoder
                var region: ColorValue = target as ColorValue
                it.ensureOpen()
                val options: BitmapFactory.Options = BitmapFactory.Options()
                // Sample size 2 decodes the region at half width and half height. The region
                // itself stays in full-resolution coordinates.
                options.inSampleSize = argument
                val transformLazy: Lazy<*> = it.transform
                val imageTransform: ImageTransform = transformLazy.value as ImageTransform
                val imageSize: ImageSize = it.imageSize.value as ImageSize
                // The packed size holds the width in its upper 32 bits, as read by the shift
                // further down.
                val longSize: Long = imageSize.packedValue
                val rotation: Int = imageTransform.rotation
                // Any multiple of 360, including negative ones such as -360, counts as no
                // rotation.
                val shouldRotate: Boolean = Math.abs(rotation % 360) != 0
                // The region arrives in displayed orientation. It is mapped back by the inverse
                // rotation to the stored image the decoder reads.
                val imageSize2: Long = MathUtils.rotateSize(-rotation, longSize)
                // The size is mapped on every call, but the region only when the rotation is not a
                // multiple of 360.
                if (shouldRotate) {
                    region = FileNameHelper.rotateRect(-rotation, longSize, region)
                }

                val mirror: Boolean = imageTransform.flipped
                if (mirror) {
                    // Mirror the region horizontally within the rotated image width
                    val left: Int = (imageSize2 shr 32).toInt()
                    val newRegion: ColorValue = ColorValue(
                        left - region.right, region.top, left - region.left, region.bottom
                    )
                    region = newRegion
                }

                // The region is now in stored-image coordinates, after the rotation and the
                // mirroring have been undone.
                val decoded: Bitmap? = it.regionDecoder!!.decodeRegion(
                    Rect(
                        region.left, region.top, region.right,
                        region.bottom
                    ), options
                )
                // A null decode is treated as a corrupt image, so the call throws instead of
                // returning null.
                if (decoded == null) {
                    throw Exception("Invalid image. region decode return null")
                }
                // A Lazy returns the value it already computed, so this is the transform used
                // above.
                val transform: ImageTransform = transformLazy.value as ImageTransform
                val transformRotate: Int = transform.rotation
                val shouldRotate2: Boolean = Math.abs(transformRotate % 360) != 0
                val needsExtraPage: Boolean = transform.flipped
                // The decoded pixels are in stored orientation. The flip and then the rotation are
                // applied so the output matches the displayed image.
                return if (!(needsExtraPage || shouldRotate2)) decoded else {
                    val matrix = Matrix()
                    if (needsExtraPage) {
                        matrix.postScale(-1.0f, 1.0f)
                    }
                    if (shouldRotate2) {
                        matrix.postRotate(transformRotate.toFloat())
                    }
                    val bounds = RectF(
                        0.0f,
                        0.0f,
                        decoded.getWidth().toFloat(),
                        decoded.getHeight().toFloat()
                    )
                    // After rotation the bounds can start at negative coordinates. Translating by
                    // their origin puts the result at 0,0. Rotating 200x100 by 90 gives a 100x200
                    // bitmap.
                    matrix.mapRect(bounds)
                    matrix.postTranslate(-bounds.left, -bounds.top)
                    // If the decoded bitmap reports no config, ARGB_8888 is used for the output.
                    val config = decoded.getConfig()
                    val bitmap = Bitmap.createBitmap(
                        bounds.width().toInt(),
                        bounds.height().toInt(),
                        config ?: Bitmap.Config.ARGB_8888
                    )
                    // 6 is FILTER_BITMAP_FLAG (2) plus DITHER_FLAG (4), which smooths the
                    // transformed pixels.
                    Canvas(bitmap).drawBitmap(decoded, matrix, Paint(6))
                    bitmap
                }
            }

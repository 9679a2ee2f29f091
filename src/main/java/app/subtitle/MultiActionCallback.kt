package app.subtitle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import androidx.room.AmbiguousColumnResolver
import app.callback5.MultiCallback
import app.decoder.ImageTransform
import app.decoder.RegionDecoder
import q6.FileNameHelper
import app.log.UrlBuilder
import app.logging.ColorValue
import app.math.MathUtils
import app.size.ImageSize
import app.textvideo.ListenerAdapter
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.quavenia.Speakers
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.zhy.http.okhttp.model.State

/**
 * One function object whose flags pick the task. 0 and 1 assign a speaker to role index argument.
 * 2 resolves columns. 3 and 4 report errors with argument as the id. Any other value decodes an
 * image region with argument as inSampleSize.
 */
class MultiActionCallback(target: Any?, argument: Int, flags: Int) : (Any?) -> Any? {
    private val target: Any? = target
    private val argument: Int = argument
    private val flags: Int = flags


    @Suppress("UNCHECKED_CAST")
    override fun invoke(self: Any?): Any? {
        when (flags) {
            0 -> {
                val it: Speakers = self as Speakers
                val outer: MultiRoleChooseDialog = target as MultiRoleChooseDialog
                if (outer.dataHolder != null) {
                    val source: QuaveNiaEditMoreActivity = outer.dataHolder!!.target as QuaveNiaEditMoreActivity
                    QuaveNiaEditMoreActivity.modifySpeaker(source, it)
                }
                outer.selectedSpeaker = it
                // argument must be a valid index into roles, or this assignment throws.
                outer.roles[argument] = it
                outer.multiTTSRoleChooseAdapter.notifyDataSetChanged()
            }

            1 -> {
                val it: Speakers = self as Speakers
                val outer: MultiRoleChooseDialog2 = target as MultiRoleChooseDialog2
                if (outer.captionsHolder != null) {
                    val source: QuaveNiaEditMoreActivity =
                        outer.captionsHolder!!.target as QuaveNiaEditMoreActivity
                    QuaveNiaEditMoreActivity.modifySpeaker(source, it)
                }
                outer.selectedSpeaker = it
                outer.roles[argument] = it
                outer.multiTTSRoleChooseAdapter.notifyDataSetChanged()
                // Only the second dialog variant also rebuilds its preview after a speaker change.
                outer.refreshPreview()
            }

            2 -> {
                val it: List<String> = self as List<String>
                return AmbiguousColumnResolver.a(target as ArrayList<*>, argument, it)
            }

            3 -> {
                val it: State = self as State
                // Non-error states are ignored, and the call returns Unit.
                if (it is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        it,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "delJob"
                    )
                    val outer: MultiCallback = target as MultiCallback
                    outer.onEventResult(status, it.httpResponseCode, it.errorMessage)
                    Logger.d("delJob", "id:$argument,")
                }
            }

            4 -> {
                val it: State = self as State
                if (it is State.Error) {
                    val status = UrlBuilder.appendErrorInfo(
                        it,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "delNote"
                    )
                    val outer: ListenerAdapter = target as ListenerAdapter
                    outer.onError(status, it.httpResponseCode, it.errorMessage)
                    Logger.d("delNote", "id:$argument,")
                }
            }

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
                val longSize: Long = imageSize.packedValue
                val rotation: Int = imageTransform.rotation
                // Any multiple of 360, including negative ones such as -360, counts as no
                // rotation.
                val shouldRotate: Boolean = Math.abs(rotation % 360) != 0
                // The region arrives in displayed orientation. It is mapped back by the inverse
                // rotation to the stored image the decoder reads.
                val imageSize2: Long = MathUtils.rotateSize(-rotation, longSize)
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
        }

        return Unit
    }
}

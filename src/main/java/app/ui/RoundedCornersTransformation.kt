/*
 * A Glide bitmap transformation that clips an image to a rounded rectangle in which only the
 * bottom-right corner is curved and the other three stay square. transform paints the source
 * through a BitmapShader onto a new ARGB_8888 bitmap the size of the source. Only the area inside
 * the path is painted, so the cut corner stays transparent. Glide uses equals, hashCode and
 * updateDiskCacheKey to match transformations in its memory and disk caches.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundedCornersTransformation(val context: Context, val radius: Float) :
    BitmapTransformation() {

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // 定义参数表示四个角的圆角半径
        val topLeftRadius = 0f * context.resources.displayMetrics.density
        val topRightRadius = 0f * context.resources.displayMetrics.density
        val bottomLeftRadius = 0f * context.resources.displayMetrics.density
        // radius is in dp, and multiplying by density gives pixels: radius 8 on a screen of
        // density 3.0 curves that corner at 24 px.
        val bottomRightRadius = radius * context.resources.displayMetrics.density

        // 创建一个空白的圆角图片
        val paint = Paint().apply {
            isAntiAlias = true
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        // The output keeps the source's dimensions, and ARGB_8888 keeps the alpha channel the
        // transparent corner needs.
        val result = Bitmap.createBitmap(
            toTransform.width, toTransform.height,
            Bitmap.Config.ARGB_8888
        )

        // 使用 Canvas 绘制圆角矩形
        Canvas(result).apply {
            val path = Path().apply {
                // addRoundRect reads x and y radius pairs clockwise from top-left, so the pairs
                // here go top-left, top-right, bottom-right, bottom-left.
                addRoundRect(
                    RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat()),
                    floatArrayOf(
                        topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius
                    ),
                    Path.Direction.CW
                )
            }
            drawPath(path, paint)
        }

        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(KEY_BYTES)
    }

    override fun hashCode(): Int {
        return 1763736875
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransformation
    }

    companion object {
        /**
         * Encoding with Key.CHARSET makes the digest input the same bytes on every device.
         */
        @JvmField
        val KEY_BYTES: ByteArray = "com.example.RoundedCornersTransformation".toByteArray(Key.CHARSET)
    }
}

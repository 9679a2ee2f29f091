/*
 * Prepares a local image for image-to-video use by producing a file whose oriented sides lie
 * within 300–6000 px and whose size fits maxFileSizeBytes. It returns the source file untouched
 * when it already complies, and null when it cannot be read, when its aspect ratio makes both
 * bounds impossible, or when any exception is thrown. The single process call reads bounds and
 * EXIF rotation through the view model and derives one uniform scale factor. It then decodes with
 * power-of-two subsampling, rotates, resizes and writes a fresh file under outputDir. Sources
 * reported as JPEG or PNG are re-encoded as JPEG with a quality search and then shrinking. Other
 * formats become PNG and are shrunk in steps. Each bitmap is recycled once it is replaced.
 */
package app.brararel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.LocalFileBean
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Holds one source image and its limits; process reads bean.filePath, asks viewModel for the
 * format string and EXIF rotation, and writes any output under outputDir.
 */
class BraraRelProcessor(
    private val bean: LocalFileBean,
    private val viewModel: ImageToVideoViewModel,
    private val maxFileSizeBytes: Long,
    private val outputDir: File
) {
    /**
     * 将图片处理为符合图生视频要求的文件（尺寸、大小、格式），无需处理时返回原文件。
     * 失败时返回 null。
     */
    fun process(): File? {
        try {
            val src = File(bean.filePath)

            if (!src.exists()) return null

            // 检测图片真实格式
            val actualFormat = viewModel.getImageFormat(src)
            // Only the strings "JPEG" and "PNG" count here; any other value, including an
            // unrecognized one, forces PNG output below.
            val needPngFormat = actualFormat == "JPEG" || actualFormat == "PNG"
            val needConvertToPng = !needPngFormat
            
            Logger.d("BraraRelViewModel", "检测到图片真实格式: $actualFormat, 需要转换为PNG: $needConvertToPng")

            // A bounds-only decode fills outWidth/outHeight without allocating pixels;
            // BitmapFactory reports -1 when the header can't be decoded, which the check below
            // rejects.
            var options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(src.absolutePath, options)
            var srcW = options.outWidth
            var srcH = options.outHeight
            Logger.d("BraraRelViewModel", "srcW $srcW srcH $srcH")
            if (srcW <= 0 || srcH <= 0) return null
            
            // 读取EXIF方向信息，确保使用正确的方向
            val exifRotation = viewModel.getExifRotation(src)
            // Swapping makes every later size rule apply to the image as displayed, e.g. a
            // 4000x3000 file rotated 90 is treated as 3000x4000; targetW/targetH then match the
            // bitmap after the rotation step.
            if (exifRotation == 90 || exifRotation == 270) {
                // 交换宽高，因为图片会被旋转
                val tmp = srcW; srcW = srcH; srcH = tmp
            }

            // 图片尺寸需在 [300px,6000px]，文件大小不超过 maxFileSizeBytes，类型为JPG、PNG
            val longSide = max(srcW, srcH).toFloat()
            val shortSide = min(srcW, srcH).toFloat()
            val needScaleUp = shortSide < 300f || longSide < 300f
            val needScaleDown = shortSide > 6000f || longSide > 6000f
            val srcSizeBytes = src.length()
            Logger.d("BraraRelViewModel", "src.length " + src.length() + ", maxFileSizeBytes: $maxFileSizeBytes")
            val needSizeReduction = srcSizeBytes > maxFileSizeBytes
            // When only the size or format flag is set, the scale factor below stays 1 and the
            // target equals the source size.
            val needProcess = needScaleUp || needScaleDown || needSizeReduction || needConvertToPng

            var targetW = srcW
            var targetH = srcH
            // The caller receives the source path itself, not a copy, so it must not delete or
            // modify it as a temporary file.
            if (!needProcess) {
                Logger.d("BraraRelViewModel", "使用原文件")
                return src
            }
            
            // 先进行尺寸限制，确保在文件大小处理前尺寸已经符合要求
            var scaleFactor = 1f
            // Raising the short side to 300 scales both sides, e.g. 200x1000 gets factor 1.5 and
            // becomes 300x1500.
            if (needScaleUp) scaleFactor = max(scaleFactor, 300f / shortSide)
            // min lets a downscale win when both flags are set, e.g. 200x7000 gives min(1.5,
            // 6000/7000) ≈ 0.857, target 171x6000, which the check below rejects.
            if (needScaleDown) {
                scaleFactor = min(scaleFactor, 6000f / longSide)
            }
            // Rounding keeps float error from giving one pixel less than the exact product. The
            // minimum of 1 keeps the bitmap dimensions valid.
            targetW = (srcW * scaleFactor).roundToInt().coerceAtLeast(1)
            targetH = (srcH * scaleFactor).roundToInt().coerceAtLeast(1)
            
            // 验证缩放后的尺寸是否满足要求（等比缩放应该同时满足最小边和最大边要求）
            val minTargetSize = min(targetW, targetH)
            val maxTargetSize = max(targetW, targetH)
            
            // 宽高比过大时等比缩放无法同时满足最小边>=300和最大边<=6000
            if (minTargetSize < 300 || maxTargetSize > 6000) {
                Logger.d("BraraRelViewModel", "等比缩放后无法同时满足最小边>=300和最大边<=6000: 原始尺寸=${srcW}x${srcH}, 缩放后=${targetW}x${targetH}, 缩放比例=$scaleFactor")
                return null
            }
            
            // 如果缩放后最大边超过6000，需要等比缩放到6000
            if (maxTargetSize > 6000) {
                // 计算等比缩放到6000的比例
                val maxScaleRatio = 6000f / maxTargetSize
                // 应用这个比例，保持宽高比
                val adjustedTargetW = (targetW * maxScaleRatio).toInt().coerceAtLeast(1)
                val adjustedTargetH = (targetH * maxScaleRatio).toInt().coerceAtLeast(1)
                Logger.d("BraraRelViewModel", "尺寸调整: 原目标=${maxTargetSize}px, 调整后宽=${adjustedTargetW}px, 高=${adjustedTargetH}px")
                
                // 检查调整后是否仍满足最小尺寸要求
                val adjustedMin = min(adjustedTargetW, adjustedTargetH)
                val adjustedMax = max(adjustedTargetW, adjustedTargetH)
                if (adjustedMin >= 300 && adjustedMax <= 6000) {
                    targetW = adjustedTargetW
                    targetH = adjustedTargetH
                } else {
                    // 调整后仍无法同时满足最小边和最大边要求
                    Logger.d("BraraRelViewModel", "尺寸调整后仍无法同时满足最小边>=300和最大边<=6000: 调整后=${adjustedTargetW}x${adjustedTargetH}")
                    return null
                }
            }
            
            if (targetW > 6000) targetW = 6000
            if (targetH > 6000) targetH = 6000

            // 解码并缩放
            val decodeOpts = BitmapFactory.Options()
            decodeOpts.inPreferredConfig = Bitmap.Config.ARGB_8888
            var sample = 1
            // Doubling stops before subsampling would push a decoded side below its target, so the
            // later resize only shrinks. E.g. 13000x13000 with target 6000x6000: halves are 6500,
            // sample becomes 2 (6500/2 < 6000), and the decode is about 6500x6500.
            if (srcH > targetH || srcW > targetW) {
                val halfH = srcH / 2
                val halfW = srcW / 2
                while (halfH / sample >= targetH && halfW / sample >= targetW) sample *= 2
            }
            decodeOpts.inSampleSize = if (sample < 1) 1 else sample
            // A failed full decode returns null rather than throwing.
            var bmp = BitmapFactory.decodeFile(src.absolutePath, decodeOpts) ?: return null
            
            // 应用EXIF方向修正
            if (exifRotation != 0) {
                val matrix = Matrix()
                matrix.postRotate(exifRotation.toFloat())
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
            }
            // 缩放到目标尺寸（宽高各自不超过6000）
            if (bmp.width != targetW || bmp.height != targetH) {
                val finalTargetW = if (targetW > 6000) 6000 else targetW
                val finalTargetH = if (targetH > 6000) 6000 else targetH
                val resized = Bitmap.createScaledBitmap(bmp, finalTargetW, finalTargetH, true)
                // createScaledBitmap can hand back the same instance when no change is needed, so
                // recycling is guarded to avoid freeing the bitmap still in use.
                if (resized != bmp) {
                    bmp.recycle()
                }
                bmp = resized
            }
            
            // 确保不超过6000且保持宽高比
            if (bmp.width > 6000 || bmp.height > 6000) {
                val maxSize = max(bmp.width, bmp.height)
                val scaleToMax = 6000f / maxSize
                val correctedW = (bmp.width * scaleToMax).toInt().coerceAtMost(6000)
                val correctedH = (bmp.height * scaleToMax).toInt().coerceAtMost(6000)
                val corrected = Bitmap.createScaledBitmap(bmp, correctedW, correctedH, true)
                if (corrected != bmp) bmp.recycle()
                bmp = corrected
                Logger.d("BraraRelViewModel", "强制尺寸限制: 调整后宽=${correctedW}px, 高=${correctedH}px")
            }

            // PNG 格式尺寸预留：如果需要 PNG 格式，预判压缩后的文件大小应该更大，预先调整尺寸
            if (needConvertToPng) {
                // 按每像素 4 字节（ARGB_8888）估算未压缩大小，超过上限两倍时预先缩小
                val rawPixelCount = bmp.width.toLong() * bmp.height.toLong()
                // Example with maxFileSizeBytes 12,000,000 and a 6000x4000 bitmap: 96,000,000 raw
                // bytes exceed 24,000,000, so the factor is sqrt(12e6/96e6)·0.9 ≈ 0.318, giving
                // 1909x1272, whose raw size is about 0.81 of the limit.
                if (rawPixelCount * 4L > maxFileSizeBytes * 2) {
                    val reactor = sqrt(maxFileSizeBytes.toDouble() / (rawPixelCount * 4L)).toFloat() * 0.9f
                    val adjustedW = (bmp.width * reactor).toInt().coerceAtLeast(1)
                    val adjustedH = (bmp.height * reactor).toInt().coerceAtLeast(1)
                    // The shrink happens only if both sides actually get smaller.
                    if (adjustedW < bmp.width && adjustedH < bmp.height) {
                        val preScaled = Bitmap.createScaledBitmap(bmp, adjustedW, adjustedH, true)
                        if (preScaled != bmp) bmp.recycle()
                        bmp = preScaled
                        Logger.d("BraraRelViewModel", "PNG 预缩小: ${adjustedW}x${adjustedH}")
                    }
                }
            }

            // 确定输出格式：如果需要转换为PNG，使用PNG；否则使用JPEG
            val outputFormat = if (needConvertToPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            val outputExt = if (needConvertToPng) "png" else "jpg"
            
            // 保存到输出目录
            val targetDir = File(outputDir, "img_to_video").apply { if (!exists()) mkdirs() }
            // A random UUID name keeps repeated calls from overwriting earlier outputs; the
            // extension follows the chosen format.
            val outFile = File(targetDir, "img2video_" + UUID.randomUUID() + ".$outputExt")
            
            // quality is reused by the final re-save further down; Android's PNG encoder ignores
            // the quality value because PNG is lossless.
            var quality = if (needConvertToPng) 100 else 92
            var saved = false

            // PNG格式：先以最高质量保存；仍大则分级缩小尺寸
            if (needConvertToPng) {
                FileOutputStream(outFile).use { out -> bmp.compress(outputFormat, quality, out) }
                val outSize = outFile.length()
                saved = outSize <= maxFileSizeBytes
                if (!saved) {
                    val shrinkAttempts = 4
                    // 计算 PNG 预缩放比例
                    val pnFileRatio = sqrt(maxFileSizeBytes.toDouble() / outSize).toFloat()
                    val preScale = pnFileRatio * 0.85f // 保守预缩放 85%
                    // Each later attempt shrinks the previous result by a further 0.85, so
                    // reductions compound; a side below 100 px ends the loop with saved false and
                    // the last oversized write left in place.
                    loop@ for (i in 1..shrinkAttempts) {
                        val scale = if (i == 1) preScale else 0.85f
                        val dw = (bmp.width * scale).toInt().coerceAtLeast(1)
                        val dh = (bmp.height * scale).toInt().coerceAtLeast(1)
                        var finalDw = dw
                        var finalDh = dh
                        if (max(finalDw, finalDh) > 6000) {
                            val r = 6000f / max(finalDw, finalDh)
                            finalDw = ((finalDw * r).toInt().coerceAtMost(6000))
                            finalDh = ((finalDh * r).toInt().coerceAtMost(6000))
                        }
                        if (finalDw < 100 || finalDh < 100) break@loop
                        val scaledBmp = Bitmap.createScaledBitmap(bmp, finalDw, finalDh, true)
                        if (scaledBmp != bmp) bmp.recycle()
                        FileOutputStream(outFile).use { out -> scaledBmp.compress(outputFormat, quality, out) }
                        if (outFile.length() <= maxFileSizeBytes) {
                            bmp = scaledBmp
                            saved = true
                            break@loop
                        }
                        bmp = scaledBmp
                    }
                }
            } else {
                // 非PNG格式：先以92质量保存，超出大小时用二分法查找合适的质量参数
                FileOutputStream(outFile).use { out -> bmp.compress(outputFormat, 92, out) }
                // lowQuality never moves, so the search only walks downward from 92 and takes the
                // first midpoint that fits: 66, 52, 45, 42, 40 when each is too large, after which
                // high drops to 39 and quality 40 is written once more.
                val lowQuality = 40
                var highQuality = 92
                
                // 首先尝试最高质量
                if (outFile.length() <= maxFileSizeBytes) {
                    saved = true
                } else {
                    while (true) {
                        if (lowQuality > highQuality) {
                            // 质量区间已耗尽，使用最低质量再试一次
                            FileOutputStream(outFile).use { out -> bmp.compress(outputFormat, lowQuality, out) }
                            saved = outFile.length() <= maxFileSizeBytes
                            break
                        }
                        val midQuality = (lowQuality + highQuality) / 2
                        FileOutputStream(outFile).use { out -> bmp.compress(outputFormat, midQuality, out) }
                        if (outFile.length() > maxFileSizeBytes) {
                            // 文件过大，需要降低质量
                            highQuality = midQuality - 1
                            continue
                        }
                        var bestQuality = midQuality
                        // The +5 probe can leave an oversized file on disk, which is why the
                        // chosen quality is always written again below. E.g. 66 fits with high 92,
                        // so 71 is tried and kept only if it also fits.
                        if (midQuality < highQuality) {
                            // 尝试稍高一些的质量
                            val higherQuality = midQuality + 5
                            FileOutputStream(outFile).use { out -> bmp.compress(outputFormat, higherQuality, out) }
                            if (outFile.length() <= maxFileSizeBytes) {
                                bestQuality = higherQuality
                            }
                        }
                        // 使用找到的最佳质量参数
                        FileOutputStream(outFile).use { out -> bmp.compress(outputFormat, bestQuality, out) }
                        saved = true
                        break
                    }
                }
                
                // 如果质量调整仍无法满足，才考虑缩小尺寸（作为最后手段）
                if (!saved) {
                    val shrinkAttempts = 3
                    loop@ for (i in 1..shrinkAttempts) {
                        val step = 0.85f
                        var scaledW = (bmp.width * step).toInt().coerceAtLeast(1)
                        var scaledH = (bmp.height * step).toInt().coerceAtLeast(1)
                        val maxSize = max(scaledW, scaledH)
                        if (maxSize > 6000) {
                            val r = 6000f / maxSize
                            scaledW = (scaledW * r).toInt().coerceAtMost(6000)
                            scaledH = (scaledH * r).toInt().coerceAtMost(6000)
                        }
                        if (scaledW < 100 || scaledH < 100) break@loop
                        val scaledBmp = Bitmap.createScaledBitmap(bmp, scaledW, scaledH, true)
                        if (scaledBmp != bmp) bmp.recycle()
                        // 尺寸调整后用75质量保存
                        quality = 75
                        FileOutputStream(outFile).use { out -> scaledBmp.compress(outputFormat, 75, out) }
                        bmp = scaledBmp
                        if (outFile.length() <= maxFileSizeBytes) {
                            saved = true
                            break@loop
                        }
                    }
                }
            }
            
            // 验证最终保存的图片尺寸不超过6000（保持宽高比）
            var currentWidth = bmp.width
            var currentHeight = bmp.height
            if (currentWidth > 6000 || currentHeight > 6000) {
                val maxSize = max(currentWidth, currentHeight)
                val scaleToMax = 6000f / maxSize
                val correctedW = (currentWidth * scaleToMax).toInt().coerceAtMost(6000)
                val correctedH = (currentHeight * scaleToMax).toInt().coerceAtMost(6000)
                if (correctedW != currentWidth || correctedH != currentHeight) {
                    val finalBmp = Bitmap.createScaledBitmap(bmp, correctedW, correctedH, true)
                    if (finalBmp != bmp) bmp.recycle()
                    bmp = finalBmp
                    currentWidth = correctedW
                    currentHeight = correctedH
                    // This rewrite replaces whatever the loops last wrote, using the quality
                    // currently recorded.
                    FileOutputStream(outFile).use { out -> bmp.compress(outputFormat, quality, out) }
                    Logger.d("BraraRelViewModel", "最终尺寸验证调整: 宽=${currentWidth}px, 高=${currentHeight}px")
                }
            }
            
            // 计算最终保存的文件大小
            val finalSizeBytes = outFile.length()
            bmp.recycle()
            if (!saved) {
                // 调试日志：显示最终处理结果
                Logger.d("BraraRelViewModel", "最终图片处理结果: 宽=${currentWidth}px, 高=${currentHeight}px, 文件大小=${finalSizeBytes / 1024}KB (${finalSizeBytes / 1024.0 / 1024.0}MB)")
                // An output that still exceeds the limit is returned the same way as one that
                // fits, so the caller can only tell the two apart by checking the file's length
                // against maxFileSizeBytes.
                return outFile //即使无法满足条件，也返回处理后的文件
            }
            Logger.d("BraraRelViewModel", "最终图片处理结果: 宽=${currentWidth}px, 高=${currentHeight}px, 文件大小=${finalSizeBytes / 1024}KB (${String.format("%.2f", finalSizeBytes / 1024.0 / 1024.0)}MB), 格式=${if (needConvertToPng) "PNG" else "JPEG"}")
            return outFile
        } catch (e: Exception) {
            // Any exception during decoding, scaling or writing ends in null, matching the
            // unreadable-input and impossible-aspect cases.
            e.printStackTrace()
            return null
        }
    }
}

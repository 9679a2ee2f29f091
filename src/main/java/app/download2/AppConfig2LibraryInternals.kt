// Library internals that R8 merged into app.download2.AppConfig2, moved here verbatim: the
// Firebase Auth multi-factor enrollment mapping (toMultiFactorInfo / toMultiFactorInfoList) and the
// zoom-image geometry helpers (computeRotatedOffset ... calculateInSampleSize). No file of the app
// calls them and the types they use are library internals, so this file stays out of the build.
package app.download2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.callback.ActivityMethodReference
import app.diagnostics.LogHelper
import app.download.DownloadCallback
import app.error.CommonUtils
import app.events.BillingErrorFormatter
import app.events.StringBuilderUtils
import app.http.factory.HttpManager
import app.http.request.HttpRequest
import app.layout.Alignment
import app.layout.ContentScale
import app.layout.LayoutDirection
import app.logging.DurationValue
import app.logging.FontValue
import app.logging.KeyframeValue
import app.logging.ScaleFactor
import app.logging.Size
import app.logging.ZoomOffset
import app.math.LogConstants
import app.math.MathUtils
import app.color.ColorConverter
import app.track.TrackInfoBuilder
import app.util.PrefsStore
import app.zoom.ZoomLayoutState
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzahq
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import com.huawei.hms.framework.common.IoUtils
import com.huawei.hms.framework.common.Logger
import com.dratalor.accountui.ui.activity.AccountHostActivity
import ranges.Range
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object AppConfig2LibraryInternals {
    /**
     * Null in gives null out, so callers must filter the result, as toMultiFactorInfoList does.
     */
    fun toMultiFactorInfo(enrollment: zzahq?): MultiFactorInfo? {
        if (enrollment == null) {
            return null
        }
        // A non-empty zze() takes precedence, so an enrollment with both fields set becomes
        // PhoneMultiFactorInfo. The method returns null when neither field is set.
        if (!TextUtils.isEmpty(enrollment.zze())) {
            val uid = enrollment.zzd()
            val displayName = enrollment.zzc()
            val enrollmentTimestamp = enrollment.zza()
            val phoneNumber = enrollment.zze()
            // The branch test and this value come from two separate zze() calls. This check
            // applies to the value actually passed to the constructor and fails on an empty one.
            Preconditions.checkNotEmpty(phoneNumber)
            // The two constructors take the same fields in a different order. Here the timestamp
            // comes first, while TotpMultiFactorInfo below takes uid and displayName before it.
            // Keep each call matched to its own constructor's order.
            return PhoneMultiFactorInfo(enrollmentTimestamp, uid, displayName, phoneNumber)
        }
        if (enrollment.zzb() != null) {
            val uid = enrollment.zzd()
            val displayName = enrollment.zzc()
            val enrollmentTimestamp = enrollment.zza()
            val totpInfo = enrollment.zzb()
            // The value passed on is read from zzb() again and checked here. A null fails with the
            // message "totpInfo cannot be null.".
            Preconditions.checkNotNull(totpInfo, "totpInfo cannot be null.")
            return TotpMultiFactorInfo(uid, displayName, enrollmentTimestamp, totpInfo)
        }
        return null
    }

    /**
     * This always returns a new mutable list, empty for null or empty input. Enrollments that
     * toMultiFactorInfo maps to null are dropped.
     */
    fun toMultiFactorInfoList(list: List<zzahq>?): java.util.ArrayList<MultiFactorInfo> {
        if (list == null || list.isEmpty()) {
            return java.util.ArrayList()
        }
        val arrayList: java.util.ArrayList<MultiFactorInfo> = java.util.ArrayList()
        // The output keeps the input order, and dropped enrollments leave no gap.
        for (enrollment in list) {
            val multiFactorInfo = toMultiFactorInfo(enrollment)
            if (multiFactorInfo != null) {
                arrayList.add(multiFactorInfo)
            }
        }
        return arrayList
    }

    fun computeRotatedOffset(
        startOffset: Long,
        focusOffset: Long,
        panOffset: Long,
        fromScale: Float,
        toScale: Float
    ): Long {
        // zoomOffset is (focusOffset - startOffset) / fromScale. Example: start (10, 0), focus
        // (30, 0) and fromScale 2 give (10, 0). With pan (0, 0) and toScale 4, the x result is
        // -((10 - 30/4) * 4) = -10.
        val zoomOffset = ZoomOffset.plus(
            ZoomOffset.times(
                ZoomOffset.div(startOffset, fromScale), -1.0f
            ), ZoomOffset.div(focusOffset, fromScale)
        )
        // The angle is zero, so cos is 1 and sin is 0, and the rotation below leaves zoomOffset
        // unchanged.
        val toRadians = Math.toRadians(0.0)
        // The focus term is divided by toScale and the pan term by fromScale before both are
        // subtracted from the rotated offset.
        val zoomOffset2 = ZoomOffset.times(
            ZoomOffset.times(
                ZoomOffset.minus(
                    TrackInfoBuilder.pack(
                        (ZoomOffset.getX(zoomOffset) * Math.cos(
                            toRadians
                        ) - ZoomOffset.getY(zoomOffset) * Math.sin(
                            toRadians
                        )).toFloat(),
                        (ZoomOffset.getX(zoomOffset) * Math.sin(
                            toRadians
                        ) + ZoomOffset.getY(zoomOffset) * Math.cos(
                            toRadians
                        )).toFloat()
                    ), ZoomOffset.plus(
                        ZoomOffset.div(focusOffset, toScale), ZoomOffset.div(
                            panOffset, fromScale
                        )
                    )
                ), toScale
            ), -1.0f
        )
        // Kotlin compares Floats with IEEE equality, so -0.0f == 0.0f holds. This branch runs
        // whenever either component is zero of either sign, and both components then go through
        // snap.
        return if (ZoomOffset.getX(zoomOffset2) == -0.0f || ZoomOffset.getY(
                zoomOffset2
            ) == -0.0f
        ) TrackInfoBuilder.pack(
            ActivityMethodReference.snap(ZoomOffset.getX(zoomOffset2)), ActivityMethodReference.snap(
                ZoomOffset.getY(zoomOffset2)
            )
        ) else zoomOffset2
    }

    /**
     * Returns the range of allowed pan offsets packed into a KeyframeValue. Left and right hold
     * the horizontal minimum and maximum, and top and bottom hold the vertical ones.
     */
    fun computeAlignedBounds(
        containerSize: Long,
        contentSize: Long,
        contentScale: ContentScale,
        alignment: Alignment,
        rtl: Boolean,
        scale: Float,
        applyTransform: Boolean,
        layoutDirection: LayoutDirection
    ): KeyframeValue {
        // If either size is unspecified, the result is KeyframeValue.empty.
        if (MathUtils.isUnspecified(containerSize) || MathUtils.isUnspecified(contentSize)) {
            return KeyframeValue.empty
        }
        // The alignment is mirrored here with rtl, so computeScaledRect below is called with
        // false.
        val actualAlignment = CommonUtils.mirrorAlignment(alignment, rtl)
        // Rotation is fixed at 0 here, while computeTransformedOffset takes it as a parameter.
        val computeScaledRect = computeScaledRect(
            containerSize,
            MathUtils.rotateSize(0, contentSize),
            contentScale,
            actualAlignment,
            false
        )
        val transformed = if (applyTransform) {
            ColorConverter.transform(
                computeScaledRect,
                MathUtils.toSize(containerSize)
            )
        } else {
            computeScaledRect
        }
        // Packed sizes carry the width in the upper 32 bits and the height in the lower 32, each
        // read as Int.
        val containerWidth = (containerSize shr 32).toInt()
        val containerHeight = (containerSize and 0xffffffffL).toInt()
        // The user scale multiplies each edge about the origin, so width and height grow with it.
        // Example: left 10, right 50 and scale 2 give 20 and 100, a width of 80.
        val left = transformed.left * scale
        val top = transformed.top * scale
        val right = transformed.right * scale
        val bottom = transformed.bottom * scale
        val width = right - left
        val height = bottom - top
        val horizontalRange: Range
        // Content at least as wide as the container gets a span of offsets, from showing its right
        // edge to showing its left edge. Narrower content gets one fixed offset chosen by the
        // alignment.
        if (ActivityMethodReference.roundToInt(width) >= containerWidth) {
            val endOffset = (right - containerWidth) * -1.0f
            val startOffset = left * -1.0f
            // Taking the smaller value keeps start <= end. Example: container width 100, left 0
            // and right 300 give endOffset -200 and startOffset 0, so the range is [-200, 0].
            horizontalRange = Range(if (endOffset > startOffset) startOffset else endOffset, startOffset)
        } else if (CommonUtils.isStartAlignment(actualAlignment)) {
            // Start-aligned content narrower than the container cannot pan, so both ends of the
            // range are 0.
            horizontalRange = Range(0.0f, 0.0f)
        } else if (CommonUtils.isEndAlignment(actualAlignment)) {
            // End alignment puts the content's right edge on the container's right edge. Example:
            // container width 100 and right 60 give offset 40.
            val offset = (right - containerWidth) * -1.0f
            horizontalRange = Range(offset, offset)
        } else {
            // Centered content gets a single offset. Example: container width 100, left 10 and
            // width 40 give (100 - 40) / 2 = 30, so the offset is -(10 - 30) = 20.
            val offset = (left - (containerWidth - width) / 2.0f) * -1.0f
            horizontalRange = Range(offset, offset)
        }
        val verticalRange: Range
        // The vertical axis follows the same three cases, with top and bottom alignment in place
        // of start and end.
        if (ActivityMethodReference.roundToInt(height) >= containerHeight) {
            val endOffset = (bottom - containerHeight) * -1.0f
            val startOffset = top * -1.0f
            verticalRange = Range(if (endOffset > startOffset) startOffset else endOffset, startOffset)
        } else if (CommonUtils.isTopAlignment(actualAlignment)) {
            verticalRange = Range(0.0f, 0.0f)
        } else if (CommonUtils.isBottomAlignment(actualAlignment)) {
            val offset = (bottom - containerHeight) * -1.0f
            verticalRange = Range(offset, offset)
        } else {
            val offset = (top - (containerHeight - height) / 2.0f) * -1.0f
            verticalRange = Range(offset, offset)
        }
        val start = ActivityMethodReference.snap(horizontalRange.start)
        val start2 = ActivityMethodReference.snap(verticalRange.start)
        val end = ActivityMethodReference.snap(horizontalRange.endInclusive)
        val end2 = ActivityMethodReference.snap(verticalRange.endInclusive)
        val freeWidth: Float = containerWidth - width
        val divisor = 2.0f
        val freeHeight: Float = containerHeight - height
        val horizontalInset = 0.0f - (if (freeWidth < 0.0f) 0.0f else freeWidth) / divisor
        val verticalInset = 0.0f - (if (freeHeight < 0.0f) 0.0f else freeHeight) / divisor
        val horizontalPadding = if (horizontalInset < 0.0f) 0.0f else horizontalInset
        val verticalPadding = if (verticalInset < 0.0f) 0.0f else verticalInset
        return KeyframeValue(
            ActivityMethodReference.snap(
                start - horizontalPadding
            ), ActivityMethodReference.snap(
                start2 - verticalPadding
            ), ActivityMethodReference.snap(
                end + horizontalPadding
            ), ActivityMethodReference.snap(
                end2 + verticalPadding
            )
        )
    }

    /**
     * The state value is cast, so a value of another type throws ClassCastException.
     */
    fun computeScaledSize(
        containerSize: Long,
        contentSize: Long,
        contentScale: ContentScale,
        alignment: Alignment,
        rtl: Boolean
    ): FontValue {
        if (MathUtils.isUnspecified(containerSize) || MathUtils.isUnspecified(contentSize)) {
            return FontValue.empty
        }
        // Each call builds a new ZoomLayoutState and passes rtl inverted.
        return ZoomLayoutState(
            containerSize,
            contentSize,
            contentScale,
            alignment,
            !rtl
        ).userTransformState.value as FontValue
    }

    fun computeScaledRect(
        containerSize: Long,
        contentSize: Long,
        contentScale: ContentScale,
        alignment: Alignment,
        rtl: Boolean
    ): KeyframeValue {
        return if (!MathUtils.isUnspecified(containerSize) && !MathUtils.isUnspecified(contentSize)) {
            // Each call builds a new ZoomLayoutState and passes rtl inverted. Either size
            // unspecified gives KeyframeValue.empty.
            ZoomLayoutState(containerSize, contentSize, contentScale, alignment, !rtl).mediumScaleState.value as KeyframeValue
        } else {
            KeyframeValue.empty
        }
    }

    fun computeScaleFactor(sourceSize: Long, targetSize: Long): Long {
        val size: Long = MathUtils.toSize(targetSize)
        // This is half the target size divided by the source size on each axis. Example: target
        // 200x100 and source 50x25 give (100/50, 50/25) = (2, 2). A zero source dimension divides
        // a Float by zero and yields Infinity or NaN rather than throwing.
        val position = TrackInfoBuilder.pack(Size.width(size) / 2.0f, Size.height(size) / 2.0f)
        return ScaleFactor.create(
            ZoomOffset.getX(position) / (sourceSize shr 32).toInt(),
            ZoomOffset.getY(position) / (sourceSize and 0xffffffffL).toInt()
        )
    }

    /**
     * Returns the part of the content visible in the container, in content pixels fitted to
     * contentSize. Either size unspecified, or a viewport that misses the scaled rect, gives
     * KeyframeValue.empty.
     */
    fun computeClipBounds(
        containerSize: Long,
        contentSize: Long,
        contentScale: ContentScale,
        alignment: Alignment,
        rtl: Boolean,
        scale: Float,
        offset: Long
    ): KeyframeValue {
        // Every early return below hands back this same empty value.
        val keyframeValue: KeyframeValue = KeyframeValue.empty
        if (MathUtils.isUnspecified(containerSize)) {
            return keyframeValue
        }
        if (MathUtils.isUnspecified(contentSize)) {
            return keyframeValue
        }
        val position: Long = TrackInfoBuilder.pack(
            ZoomOffset.getX(offset) * -1.0f, ZoomOffset.getY(offset) * -1.0f
        )
        val size: Long = MathUtils.toSize(containerSize)
        val left: Float = ZoomOffset.getX(position)
        val top: Float = ZoomOffset.getY(position)
        val right: Float = Size.width(size) + ZoomOffset.getX(position)
        val bottom: Float = Size.height(size) + ZoomOffset.getY(position)
        // This is the viewport in container space, divided by scale to land in the scaled rect's
        // space. Example: offset (-50, -20), container 100x100 and scale 2 give (25, 10, 75, 60).
        val left2: Float = left / scale
        val top2: Float = top / scale
        val right2: Float = right / scale
        val bottom2: Float = bottom / scale
        val rotateSize: Long = MathUtils.rotateSize(0, contentSize)
        val computeScaledRect: KeyframeValue = computeScaledRect(containerSize, rotateSize, contentScale, alignment, rtl)
        // Each test uses <=, so rects that only touch at an edge count as disjoint. The empty
        // KeyframeValue then means no visible content.
        if (right2 <= computeScaledRect.left) {
            return keyframeValue
        }
        if (computeScaledRect.right <= left2) {
            return keyframeValue
        }
        if (bottom2 <= computeScaledRect.top) {
            return keyframeValue
        }
        if (computeScaledRect.bottom <= top2) {
            return keyframeValue
        }
        // Subtracting the scaled rect's left and top makes the viewport relative to the content.
        // Example: viewport (25, 10, 75, 60) against a rect at left 0 and top 5 gives (25, 5, 75,
        // 55).
        val transformed: KeyframeValue = ColorConverter.transform(
            KeyframeValue(
                left2 - computeScaledRect.left,
                top2 - computeScaledRect.top,
                right2 - computeScaledRect.left,
                bottom2 - computeScaledRect.top
            ), BillingErrorFormatter.packFloats(
                computeScaledRect.right - computeScaledRect.left,
                computeScaledRect.bottom - computeScaledRect.top
            )
        )
        // The scale factor comes from the same unrotated size that was used for the scaled rect
        // above.
        val scaleFactor: Long = contentScale.computeScale(
            MathUtils.toSize(rotateSize),
            MathUtils.toSize(containerSize)
        )
        // Dividing by the content scale factor takes the rect from laid-out size back to content
        // pixels before it is fitted to contentSize.
        return ColorConverter.transform(
            KeyframeValue(
                transformed.left / DurationValue.getScaleX(
                    scaleFactor
                ),
                transformed.top / DurationValue.getScaleY(
                    scaleFactor
                ),
                transformed.right / DurationValue.getScaleX(
                    scaleFactor
                ),
                transformed.bottom / DurationValue.getScaleY(
                    scaleFactor
                )
            ),
            MathUtils.toSize(contentSize)
        )
    }

    /**
     * Maps a point in content pixels to container coordinates. It applies rotation, content scale
     * and alignment, then the user scale and offset.
     */
    fun computeTransformedOffset(
        containerSize: Long,
        contentSize: Long,
        contentScale: ContentScale,
        alignment: Alignment,
        rtl: Boolean,
        rotation: Int,
        scale: Float,
        offset: Long,
        contentPoint: Long
    ): Long {
        if (MathUtils.isUnspecified(containerSize) || MathUtils.isUnspecified(contentSize)) {
            return ZoomOffset.unspecified
        }
        // Any multiple of 90 passes, including 0 and negatives such as -90. The check comes after
        // the unspecified-size return, so an unspecified size yields ZoomOffset.unspecified even
        // for a bad rotation.
        if (!(rotation % 90 == 0)) {
            throw java.lang.IllegalArgumentException("rotation must be multiple of 90")
        }
        val rotatedSize: Long = MathUtils.rotateSize(rotation, contentSize)
        val rotatedOffset: Long = TrackInfoBuilder.rotateOffset(
            rotation, contentPoint, MathUtils.toSize(
                contentSize
            )
        )
        // The scale factor and the scaled rect both use the rotated size, so they agree with each
        // other.
        val scaleFactor: Long = contentScale.computeScale(
            MathUtils.toSize(rotatedSize),
            MathUtils.toSize(containerSize)
        )
        val scaledRect: KeyframeValue = computeScaledRect(
            containerSize, rotatedSize, contentScale, alignment, rtl
        )
        // The point is rotated, scaled by the content scale factor and moved to the scaled rect's
        // top-left. It is then multiplied by the user scale and shifted by offset.
        val totalOffset: Long = ZoomOffset.plus(
            TrackInfoBuilder.multiplyOffsets(
                rotatedOffset, scaleFactor
            ),
            TrackInfoBuilder.pack(
                scaledRect.left, scaledRect.top
            )
        )
        var zoomOffset: Long = ZoomOffset.unspecified
        return if (MathUtils.isUnspecified(containerSize)) {
            zoomOffset
        } else {
            ZoomOffset.plus(
                ZoomOffset.times(
                    totalOffset, scale
                ), offset
            )
        }
    }

    /**
     * Only the widths (upper 32 bits) feed the ratio. Example: source width 4000, target width
     * 1000 and scale 1 give ratio 4, log2 2 and sample size 4. It returns 0, not 1, when either
     * size is unspecified or scale <= 0, so callers must handle 0 separately.
     */
    fun calculateInSampleSize(sourceSize: Long, targetSize: Long, scale: Float): Int {
        if (!MathUtils.isUnspecified(sourceSize) && !MathUtils.isUnspecified(targetSize) && !(scale <= 0.0f)) {
            // The ratio is held at 1 or more, so a target wider than the source gives log2 0 and
            // sample size 1.
            val ratio: Float = ActivityMethodReference.atLeast(
                (sourceSize shr 32).toInt() / ((targetSize shr 32).toInt() * scale),
                1.0f
            )
            val log2: Float = (Math.log(ratio.toDouble()) / LogConstants.LN_2).toFloat()
            // Example: ratio 3 gives log2 about 1.58 and sample size 4, while ratio 2.5 gives
            // about 1.32 and sample size 2. Since the rounded log2 is never negative here, the
            // result is a power of two.
            val sampleSize = Math.pow(2.0, ActivityMethodReference.roundToInt(log2).toDouble()).toInt()
            // With valid inputs the result is never below 1.
            if (sampleSize < 1) {
                return 1
            }
            return sampleSize
        }
        return 0
    }

}

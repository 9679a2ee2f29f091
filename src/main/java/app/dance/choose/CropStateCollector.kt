/*
 * Receives crop states in one of two roles, set by mode. Mode 0 renders a state onto the crop
 * screen's views: loading shows the cover, a size change stores cutSize, and a bitmap shows the
 * crop view with a 3:4 ratio and the 3:4 tab selected. Any other mode forwards each value into the
 * fragment's cropStateFlow, where a mode 0 collector picks it up.
 */
package app.dance.choose

import android.view.View
import com.melvovan.reccloud.customview.CropImageView
import com.melvovan.reccloud.databinding.ActivityCropBinding
import crop.CropRatio
import cropstate.CropBitmap
import cropstate.CropLoading
import cropstate.CropSizeChanged
import cropstate.CropState
import kotlinx.coroutines.flow.FlowCollector

class CropStateCollector(
    private val fragment: CropFragment,
    private val mode: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (mode) {
            0 -> {
                val fragment = fragment
                // Any value that is not a CropState throws ClassCastException here.
                when (val state = value as CropState) {
                    is CropLoading -> {
                        (fragment.binding as ActivityCropBinding).ivCover.visibility = View.VISIBLE
                        (fragment.binding as ActivityCropBinding).cropImageView.visibility = View.INVISIBLE
                    }

                    is CropSizeChanged -> {
                        // Stored for the later bitmap state and for ratio tab changes. The loader
                        // emits this state before the bitmap.
                        fragment.cutSize = state.cutSize
                    }

                    is CropBitmap -> {
                        (fragment.binding as ActivityCropBinding).ivCover.visibility = View.GONE
                        (fragment.binding as ActivityCropBinding).cropImageView.visibility = View.VISIBLE
                        // A null bitmap still hides the cover and shows the crop view, but loads
                        // no image into it.
                        state.bitmap?.let { bitmap ->
                            (fragment.binding as ActivityCropBinding).cropImageView.setBitmap(
                                bitmap,
                                bitmap.width,
                                bitmap.height,
                                CropRatio.ORIGIN
                            )
                            val cutSize = fragment.cutSize
                            if (cutSize != null) {
                                // Skipped if no size state arrived first, in which case the view
                                // keeps the ORIGIN ratio set just above.
                                CropImageView.setCropRatio(
                                    (fragment.binding as ActivityCropBinding).cropImageView,
                                    CropRatio.RATIO_3_4,
                                    cutSize.width,
                                    cutSize.height
                                )
                            }
                            // Flags 1 forces the 3:4 tab without bit 2, so the ratio set above is
                            // not applied again and selectedRatio becomes 1 to match.
                            CropFragment.updateRatioTabs(fragment, false, 1)
                        }
                    }

                    else -> {
                    }
                }
            }

            else -> {
                val fragment = fragment
                fragment.cropStateFlow.value = value as CropState
            }
        }
    }
}

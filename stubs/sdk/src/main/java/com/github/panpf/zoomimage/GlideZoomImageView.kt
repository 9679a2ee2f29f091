// Stand-in for GlideZoomImageView of zoomimage's Glide module (zoomimage-view-glide), which the
// registry does not serve. The zoomable view itself comes from the real zoomimage-view; Glide
// loads into this view as into any ImageView, without the module's subsampling of large images.
package com.github.panpf.zoomimage

import android.content.Context
import android.util.AttributeSet

open class GlideZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ZoomImageView(context, attrs, defStyle)

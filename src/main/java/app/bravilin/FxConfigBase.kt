package app.bravilin

import android.view.View
import app.callback4.OperatorHelper
import app.layout.BorderMargin
import app.subtitle.RecordNavClickListener
import com.petterp.bravilin.assist.FxAdsorbDirection
import com.petterp.bravilin.assist.FxDisplayMode
import com.petterp.bravilin.assist.FxGravity

abstract class FxConfigBase {

    internal var windowId: Int = 0

    var edgeOffset: Float = 0f

    lateinit var gravity: FxGravity

    var duration: Long = 0L

    lateinit var touchHelper: BorderMargin

    lateinit var displayMode: FxDisplayMode

    lateinit var adsorbDirection: FxAdsorbDirection

    var enableFx: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            fxLog.log("update enableFx: [$value]")
        }

    var draggable: Boolean = false

    var adsorbable: Boolean = false

    var clickable: Boolean = false

    lateinit var extraViews: ArrayList<View>

    var callbacks: RecordNavClickListener? = null

    /**
     * Must be set before enableFx is first changed, or the setter fails on the uninitialized
     * property.
     */
    lateinit var fxLog: OperatorHelper

    lateinit var tagName: String

    var marginX: Int = 0

    var marginY: Int = 0

    var initialized: Boolean = false
}

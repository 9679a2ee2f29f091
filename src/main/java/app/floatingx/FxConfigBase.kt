/*
 * Holds the settings of a floating overlay window: its placement, animation, margins, drag, adsorb
 * and click behaviour, extra views, callbacks and logger. The lateinit fields must be assigned by
 * a subclass before they are read. Alias properties such as logger and isDraggable forward to the
 * backing fields, so both names share one state. The enableFx setter logs only on a real change.
 */
package app.floatingx

import android.view.View
import app.layout.BorderMargin
import app.subtitle.RecordNavClickListener
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import logging.TagLogger

abstract class FxConfigBase {

    internal var windowId: Int = 0

    var edgeOffset: Float = 0f

    lateinit var gravity: FxGravity

    var duration: Long = 0L

    lateinit var borderMargin: BorderMargin

    lateinit var displayMode: FxDisplayMode

    lateinit var adsorbDirection: FxAdsorbDirection

    var enableFx: Boolean = false
        set(value) {
            // Assigning the current value returns early, so nothing is logged and fxLog is not
            // read.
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
    lateinit var fxLog: TagLogger

    lateinit var tagName: String

    var marginX: Int = 0

    var marginY: Int = 0

    var initialized: Boolean = false

    // Names FloatingRecorder uses when it builds its overlay config.
    /** Layout inflated as the floating view. */
    var microChatView: Int = 0
    var logger: TagLogger
        get() = fxLog
        set(value) { fxLog = value }
    /**
     * Without JvmName this setter and the draggable setter would both compile to setDraggable and
     * clash on the JVM; the same holds for the two below.
     */
    @set:JvmName("setIsDraggable") var isDraggable: Boolean
        get() = draggable
        set(value) { draggable = value }
    @set:JvmName("setIsAdsorbable") var isAdsorbable: Boolean
        get() = adsorbable
        set(value) { adsorbable = value }
    @set:JvmName("setIsClickable") var isClickable: Boolean
        get() = clickable
        set(value) { clickable = value }
    var itemList: ArrayList<View>
        get() = extraViews
        set(value) { extraViews = value }

    /**
     * This goes through the enableFx setter, so it also needs fxLog to be set.
     */
    fun enable(enabled: Boolean) {
        enableFx = enabled
    }

    /** The window's running animation is being cancelled. */
    fun onCancel() {
        fxLog.log("cancel fx animation")
    }
}

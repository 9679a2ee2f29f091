/*
 * Configuration for a floating window that sets its defaults on construction. It decides, per
 * activity class, whether the window is enabled there, using either a blacklist or a whitelist of
 * fully qualified class names.
 */
package app.floatingx

import android.app.Activity
import android.app.Application
import app.layout.BorderMargin
import com.petterp.floatingx.assist.FxAdsorbDirection
import com.petterp.floatingx.assist.FxDisplayMode
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.FxScopeType

class FxConfig(
    val tag: String,
    val context: Application,
    val blackFilterList: ArrayList<String>,
    val whiteInsertList: ArrayList<String>,
    val blackMode: Boolean,
    var scope: FxScopeType,
    val autoStart: Boolean,
) : FxConfigBase() {

    init {
        gravity = FxGravity.DEFAULT
        duration = 300L
        borderMargin = BorderMargin()
        displayMode = FxDisplayMode.Normal
        adsorbDirection = FxAdsorbDirection.LEFT_OR_RIGHT
        draggable = true
        adsorbable = true
        clickable = true
        extraViews = arrayListOf()
        tagName = ""
    }

    val activityCache = LinkedHashMap<Class<*>, Boolean>()

    internal fun shouldEnableFor(activity: Activity): Boolean {
        val name = activity.javaClass
        // Computed once per class and cached, so list edits after the first lookup are ignored.
        // With blackMode on, a class is enabled unless its full name is in blackFilterList;
        // otherwise it is enabled only if its name is in whiteInsertList.
        return activityCache.getOrPut(name) {
            val contains = activity.javaClass.name
            (blackMode && !blackFilterList.contains(contains) || (!blackMode && whiteInsertList.contains(contains)))
        }
    }

}

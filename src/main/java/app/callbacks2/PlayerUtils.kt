/*
 * Stateless helpers for the file player: index checks, selection key lookup, layout visibility,
 * string joining and one-parameter analytics events.
 */
package app.callbacks2

import app.analytics.Analytics
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity

object PlayerUtils {

    // Only 1..4 are valid; any other value throws.
    fun checkIndex(index: Int): Int = when (index) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }

    /**
     * Only indexes 1 and 2 have keys, and any other index throws.
     */
    fun getSelectionKey(index: Int): String = when (index) {
        1 -> "account_selection_token"
        2 -> "account_selection_state"
        else -> throw NullPointerException()
    }

    /**
     * The layout's visibility is set first, then the activity's binding is returned.
     */
    fun setLayoutVisibilityAndGetBinding(layout: LinearLayout, label: String, visibility: Int, activity: FilePlayerActivity): ViewBinding =
        layout.run {
            this.visibility = visibility
            activity.binding
        }

    /**
     * The prefix comes first, then the builder's contents; for example, "a" with "bc" gives "abc".
     */
    fun concatWithBuilder(prefix: String, builder: StringBuilder): String = StringBuilder(prefix).append(builder).toString()

    /**
     * Each event is logged with exactly one key and value pair.
     */
    fun trackEvent(key: String, value: String, eventName: String) {
        val params = HashMap<String, String>()
        params[key] = value
        Analytics.logEvent(eventName, params)
    }
}

/*
 * Acts as a two-argument callback that ignores the category and runs a background
 * ShowKeyboardRunnable given 25, the event ID and the shared list.
 */
package app.cloudbridge

import app.events.ShowKeyboardRunnable
import util.StreamUtils

class EventCollector(val events: MutableList<Any?>) : (String?, Int?) -> Unit {
    override operator fun invoke(eventCategory: String?, eventID: Int?) {
        StreamUtils.runInBackground(
            ShowKeyboardRunnable(
                25,
                eventID,
                this.events
            )
        )
    }
}

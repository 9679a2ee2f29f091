package app.adapter

import android.net.Uri

/**
 * One slot of the feedback screen's image list ([MixedItemAdapter] kind 1). A null [uri] is the
 * "add image" slot.
 */
data class FeedbackImageItem(var uri: Uri?) {
    /** The picked image under the name the list's click handler reads. */
    val imagePath: Uri?
        get() = uri
}

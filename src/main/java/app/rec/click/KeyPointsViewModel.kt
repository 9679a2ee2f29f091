package app.rec.click

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped state of the recording screen's key-points note: the text typed in
 * KeyPointsEditDialog, observed by RecStartPageActivity to refresh its key-points entry.
 */
class KeyPointsViewModel : ViewModel() {
    /**
     * Starts as an empty string rather than null, so a new observer first receives "".
     */
    val keyPoints = MutableLiveData("")
}

package app.textvideo

import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.MisaRoSafetyResponse
import app.util.ToastUtils
import java.util.concurrent.CancellationException

/**
 * Runs `reviewPrompt(text)`, then delivers the outcome: on a clean check it
 * invokes [onSafe]; otherwise it shows the prohibited-words dialog via
 * `showProhibitedWordsDialog(items, variousTextListener)`. Any failure surfaces
 * a toast. The requesting flag is cleared when done.
 */
internal suspend fun TextVideoBaseFragment<*>.checkText(
    text: String,
    onSafe: () -> Unit,
    variousTextListener: (Any?) -> Unit,
) {
    try {
        // Cancellation is rethrown so the coroutine still cancels; every other throwable becomes a
        // failed result.
        val result: Result<MisaRoSafetyResponse> = try {
            this.viewModel.reviewPrompt(text)
        } catch (ce: CancellationException) {
            throw ce
        } catch (th: Throwable) {
            Result.failure(th)
        }
        // When the fragment is detached the result is discarded, though isRequesting is still
        // cleared in finally.
        if (this.isAdded) {
            this.hideLoadingDialog()
            if (result.exceptionOrNull() == null) {
                val response = result.getOrThrow()
                if (response.safe) {
                    onSafe()
                } else {
                    val matchedSegments = response.matchedSegments ?: emptyList()
                    // Segments are trimmed so surrounding whitespace neither hides a match nor
                    // counts as content.
                    val trimmedSegments = ArrayList<String>(matchedSegments.size)
                    for (segment in matchedSegments) {
                        trimmedSegments.add(segment.trim())
                    }
                    // first filter: non-empty
                    val nonEmptySegments = ArrayList<String>()
                    for (seg in trimmedSegments) {
                        if (seg.length > 0) {
                            nonEmptySegments.add(seg)
                        }
                    }
                    // second filter: contained in the text, ignoring case
                    val containedSegments = ArrayList<String>()
                    for (seg in nonEmptySegments) {
                        // Only segments present in the text, ignoring case, are kept, so the
                        // dialog lists words the user can find.
                        if (text.contains(seg, true)) {
                            containedSegments.add(seg)
                        }
                    }

                    // fall back to the whole text if no segment remains
                    val segmentsToShow = containedSegments.toList().ifEmpty { listOf(text) }

                    this.pendingTextList = segmentsToShow
                    this.showProhibitedWordsDialog(segmentsToShow, variousTextListener)
                }
            } else {
                ToastUtils.showOnMainThread(
                    this.requireContext(),
                    this.getString(R.string.key_common_error_tips),
                    false
                )
            }
        }
    } finally {
        // Cleared in finally so every outcome, cancellation included, allows a new request.
        this.isRequesting = false
    }
}

/*
 * Provides helpers for the agent screens: choosing a failure message for video errors, sending
 * RecyclerView change notifications by comparing an old and a new list, and testing character
 * image results for readiness. All are stateless functions on an object, marked @JvmStatic for
 * Java callers.
 */
package app.agent.click

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import java.util.ArrayList

object StoryboardImageUtils {
    @JvmStatic
    fun policyFailedMessage(context: Context, errors: Iterable<String?>): String {
        // Errors are matched by exact equality with the localized prompt-policy string, and any
        // match returns that string. Otherwise, including for an empty errors list, the generic
        // failure string is returned.
        val promptPolicyText = context.getString(R.string.key_videoagent_prompt_policy_failed)
        return if (errors.any { it == promptPolicyText }) {
            promptPolicyText
        } else {
            context.getString(R.string.key_videoagent_failed)
        }
    }

    @JvmStatic
    inline fun <T> notifyListChanges(
        adapter: RecyclerView.Adapter<*>,
        currentList: List<T>,
        newList: ArrayList<T>,
        contentChanged: Boolean,
    ) {
        // With 3 current items and 5 new ones and contentChanged false, rows 0 to 2 are notified
        // only where items differ, then 2 rows are inserted at 3. Going from 5 to 3 removes 2 rows
        // at 3. This function only notifies; the caller swaps the adapter's data itself.
        val minSize = minOf(currentList.size, newList.size)
        for (index in 0 until minSize) {
            // contentChanged forces every shared row to be redrawn even when the items compare
            // equal.
            if (contentChanged || currentList[index] != newList[index]) {
                adapter.notifyItemChanged(index)
            }
        }
        when {
            newList.size > currentList.size -> {
                adapter.notifyItemRangeInserted(
                    currentList.size,
                    newList.size - currentList.size
                )
            }

            newList.size < currentList.size -> {
                adapter.notifyItemRangeRemoved(
                    newList.size,
                    currentList.size - newList.size
                )
            }
        }
    }

    @JvmStatic
    fun isReady(result: CharacterImageResult): Boolean {
        // True only when the result is not loading, has no error and one of the three image
        // fields is set.
        return !result.isLoading && result.error.isNullOrBlank() && hasImage(result)
    }

    @JvmStatic
    fun hasImage(result: CharacterImageResult): Boolean {
        // Any one of the three fields being non-blank counts as having an image.
        return !result.imageURL.isNullOrBlank()
                || !result.remoteImageURL.isNullOrBlank()
                || !result.imageOssObject.isNullOrBlank()
    }

    /** Edit button's first choice (CharacterClickListener kind 1): a finished character that failed. */
    @JvmStatic
    fun isPreferredTarget(result: CharacterImageResult): Boolean =
        !result.isLoading && !result.error.isNullOrBlank()

    /** Edit button's second choice: a character that still needs an image (see isReady). */
    @JvmStatic
    fun isFallbackTarget(result: CharacterImageResult): Boolean = !isReady(result)
}

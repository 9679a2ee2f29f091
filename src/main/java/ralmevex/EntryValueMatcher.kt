/*
 * Builds a predicate that matches map entries whose value is exactly the target holder, compared
 * by identity.
 */
package ralmevex

import android.view.View

fun entryValueMatcher(target: PreviewPageViewHolder) = fun(entry: MutableMap.MutableEntry<View, PreviewPageViewHolder>): Boolean {
    return entry.value === target
}

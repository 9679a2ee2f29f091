/*
 * Orders mixed items with one comparator class whose constructor value picks the rule. Strings,
 * cache spans and slow-motion segments go to static helpers. Files compare by name, name prefix or
 * modification time. Report entries compare by an optional timestamp. Each branch casts both
 * arguments to the type it expects, so a caller must pair a kind with a list of that type, or a
 * ClassCastException is thrown.
 */
package androidx.constraintlayout.core.utils

import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.extractor.metadata.mp4.SlowMotionData
import cache.CacheFileNames
import common.AiSeniorTextVideoFragment
import common.ColorPickerListener
import errors.ErrorReportEntry
import crashguard.SafeCallGuard
import monitor.AIVideoCallback
import report.CrashShieldReport
import java.io.File
import java.util.Comparator

/**
 * The kind is fixed at construction, and any value outside 0 to 8 falls to the ErrorReportEntry
 * branch.
 */
class SortComparator(@JvmField val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        when (kind) {
            0 -> return GridCore.a(o1 as String, o2 as String)
            1 -> return LeastRecentlyUsedCacheEvictor.a(o1 as CacheSpan, o2 as CacheSpan)
            2 -> return SlowMotionData.Segment.a(o1 as SlowMotionData.Segment, o2 as SlowMotionData.Segment)
            // The arguments are swapped, so names sort in descending order, with "b" before "a".
            3 -> return (o2 as File).getName().compareTo((o1 as File).getName())
            4 -> {
                val prefixLength = CacheFileNames.prefixLength
                // Only the first prefixLength characters are compared, so files sharing that
                // prefix compare equal. A name shorter than the prefix makes substring throw
                // StringIndexOutOfBoundsException.
                return (o1 as File).name.substring(0, prefixLength).compareTo((o2 as File).name.substring(0, prefixLength))
            }
            5 -> {
                val first = o1 as CrashShieldReport
                val second = o2 as CrashShieldReport
                // While the guard reports AIVideoCallback as crashing, every pair compares equal,
                // which leaves a stable sort's input order unchanged.
                if (SafeCallGuard.isCrashing(AIVideoCallback::class.java)) {
                    return 0
                }
                try {
                    // Entries without a timestamp first, then newest first.
                    val firstTime = first.timestamp
                    if (firstTime == null && second.timestamp == null) {
                        return 0
                    }
                    if (firstTime != null) {
                        val secondTime = second.timestamp ?: return 1
                        // Example: first 100 and second 200 gives 1, so the older first entry
                        // sorts after. First 200 and second 100 skips this block and returns -1.
                        if (secondTime >= firstTime) {
                            return if (secondTime == firstTime) 0 else 1
                        }
                    }
                    // This is also reached when only the first timestamp is null, which puts it
                    // ahead of a timestamped entry.
                    return -1
                } catch (ex: Throwable) {
                    SafeCallGuard.handleThrowable(ex, AIVideoCallback::class.java)
                    return 0
                }
            }
            6 -> {
                // Entries without a timestamp first, then newest first.
                val firstTime = (o1 as CrashShieldReport).timestamp ?: return if ((o2 as CrashShieldReport).timestamp == null) 0 else -1
                val secondTime = (o2 as CrashShieldReport).timestamp
                if (secondTime != null) {
                    if (secondTime < firstTime) {
                        return -1
                    }
                    if (secondTime == firstTime) {
                        return 0
                    }
                }
                // This is reached when second is null, so a timestamped first goes after it, or
                // when second is newer, as with first 5 and second 9.
                return 1
            }
            // The arguments are swapped, so the most recently modified file comes first.
            7 -> return (o2 as File).lastModified().compareTo((o1 as File).lastModified())
            // Both casts must succeed, and the titles then compare in natural ascending order.
            8 -> return (o1 as AiSeniorTextVideoFragment as ColorPickerListener).title.compareTo((o2 as AiSeniorTextVideoFragment as ColorPickerListener).title)
            else -> {
                // Entries without a timestamp first, then newest first.
                val firstTime = (o1 as ErrorReportEntry).timestamp ?: return if ((o2 as ErrorReportEntry).timestamp == null) 0 else -1
                // This applies the same ordering as kind 6 to ErrorReportEntry timestamps.
                val secondTime = (o2 as ErrorReportEntry).timestamp
                if (secondTime != null) {
                    if (secondTime < firstTime) {
                        return -1
                    }
                    if (secondTime == firstTime) {
                        return 0
                    }
                }
                return 1
            }
        }
    }
}

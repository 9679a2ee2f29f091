/*
 * Orders files by the modification time captured at construction, oldest first, and breaks ties by
 * comparing paths. Equality follows the same ordering.
 */
package util

import java.io.File

/**
 * 时间戳文件
 *
 * @property file [File]
 */
class TimestampedFile(@JvmField val file: File) : Comparable<TimestampedFile> {

    /**
     * Read once, so later changes on disk do not affect ordering or hashing.
     */
    @JvmField
    val lastModified: Long = file.lastModified()

    override fun compareTo(other: TimestampedFile): Int {
        return compareTimestamps(other)
    }

    /**
     * 判断
     *
     * @param another TimestampedFile
     * @return Int
     */
    fun compareTimestamps(another: TimestampedFile): Int {
        return if (lastModified < another.lastModified) {
            -1
        } else if (lastModified > another.lastModified) {
            1
        } else file.compareTo(another.file)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is TimestampedFile) {
            compareTimestamps(other) == 0
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        // The modulo brings the timestamp within Int range before truncation.
        return (file.hashCode() + 1073) * 37 + (lastModified % Int.MAX_VALUE).toInt()
    }
}

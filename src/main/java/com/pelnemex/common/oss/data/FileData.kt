/*
 * Carries a file's bytes in memory with an optional name and extension. It overrides equals and
 * hashCode so two instances with identical byte content and equal names compare equal.
 */
package com.pelnemex.common.oss.data

data class FileData(val fileName: String?, val fileExtension: String?, val fileBytes: ByteArray) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FileData

        if (fileName != other.fileName) return false
        if (fileExtension != other.fileExtension) return false
        if (!fileBytes.contentEquals(other.fileBytes)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null name or extension contributes 0, consistent with equals treating two nulls as
        // equal; two files with null names, null extensions and identical bytes get the same hash.
        var result = fileName?.hashCode() ?: 0
        result = 31 * result + (fileExtension?.hashCode() ?: 0)
        result = 31 * result + fileBytes.contentHashCode()
        return result
    }
}

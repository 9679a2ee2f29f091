/*
 * Holds an original file name with its width and height. Equality and hashing use all three
 * fields, and `toString` prints them after an empty `name` label.
 */
package com.melvovan.reccloud.ui.page.home.dance.handle

import android.os.Parcel
import android.os.Parcelable

class FileName(
    val originName: String,
    val fileWidth: Int,
    val fileHeight: Int,
) : Parcelable {

    override fun describeContents(): Int = TODO("Not yet implemented")

    /**
     * Combines the three fields compared by `equals` with the usual 31 multiplier, so equal names
     * always hash alike.
     */
    override fun hashCode(): Int {
        var result = originName.hashCode()
        result = 31 * result + fileWidth
        result = 31 * result + fileHeight.hashCode()
        return result
    }

    override fun toString(): String {
        // @formatter:off
        return "FileName(name=, originName=$originName"
                .plus(", fileWidth=$fileWidth")
                .plus(", fileHeight=$fileHeight")
                .plus(")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A plain Kotlin class is final, so the class check matches only `FileName` itself.
        return other is FileName
                && other.javaClass == javaClass
                && originName == other.originName
                && fileWidth == other.fileWidth
                && fileHeight == other.fileHeight
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}

/*
 * Holds an extension type and a list of images for saving. Equality compares the type and the
 * lists element by element. `toString` prints the fixed values false for `isBatchSave` and
 * `keepOriginName`.
 */
package com.melvovan.reccloud.ui.page.home.dance.handle

import android.os.Parcel
import android.os.Parcelable

class SaveFileInfo(
    val extensionType: Int,
    val images: ArrayList<*>
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // `ArrayList` equality compares elements in order, so two infos holding different lists
        // with the same contents are equal.
        return other is SaveFileInfo
                && other.javaClass == javaClass
                && extensionType == other.extensionType
                && images == other.images
    }

    override fun hashCode(): Int {
        // The two `false.hashCode()` terms are constants, so only `extensionType` and `images`
        // change the result.
        var result = false.hashCode()
        result = 31 * result + extensionType
        result = 31 * result + false.hashCode()
        result = 31 * result + images.hashCode()
        return result
    }

    override fun toString(): String {
        return "SaveFileInfo(isBatchSave=false, extensionType=$extensionType, keepOriginName=false, images=$images)"
    }

    override fun describeContents(): Int = TODO("Not yet implemented")

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }
}

/*
 * Holds a Parcelable cut size made of width, height, type, description, name and resource id,
 * along with an always-empty `shortName`. Two sizes are equal when their name and type match,
 * whatever their dimensions, and the hash uses the same two fields.
 */
package com.melvovan.reccloud.ui.page.home.dance.handle

import android.os.Parcel
import android.os.Parcelable
import creator.CutSizeCreator

class CutSize(
    val width: Int,
    val height: Int = 0,
    val type: Int = 0,
    val desc: String = "",
    val name: String = "",
    val resId: Int = 0,
) : Parcelable {

    val shortName = ""

    /**
     * For example, two sizes named "a" with type 1 are equal even at 100×100 and 200×300.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CutSize) return false
        return other.name == name
                && other.type == type
    }

    override fun hashCode(): Int {
        // Built only from the fields `equals` compares, so equal sizes always hash alike.
        return name.hashCode() * 31 + type
    }

    override fun toString(): String {
        // @formatter:off
        return "CutSize(width=$width, height=$height, type=$type"
                .plus(", desc='$desc'")
                .plus(", name='$name'")
                .plus(", resId=$resId")
                .plus(", shortName='$shortName')")
    }

    override fun describeContents() = 0
    /**
     * Writes fields in the order width, height, type, desc, name, resId, shortName; whatever reads
     * the parcel must follow that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(width)
            writeInt(height)
            writeInt(type)
            writeString(desc)
            writeString(name)
            writeInt(resId)
            writeString(shortName)
        }
    }

    companion object {

        @JvmField
        val CREATOR = CutSizeCreator()
    }

}

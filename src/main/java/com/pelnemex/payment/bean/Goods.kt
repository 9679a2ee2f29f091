/*
 * Groups four optional lists of GoodsData under their JSON field names, so Gson can fill it and it
 * can travel in an Android Parcel or through Java serialization. writeToParcel encodes each list
 * in field order, and CREATOR.createFromParcel decodes them in exactly that order. Both methods
 * must keep the same order, because the parcel is read sequentially. A null list comes back as
 * null and an empty list comes back as empty.
 */
package com.pelnemex.payment.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldName
import java.io.Serializable

data class Goods(
    @FieldName("personal") val personal: List<GoodsData>? = null,
    @FieldName("commercial") val commercial: List<GoodsData>? = null,
    @FieldName("extend_1") val extend1: List<GoodsData>? = null,
    @FieldName("extend_2") val extend2: List<GoodsData>? = null
):Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flag 0 marks a null list; flag 1 is followed by the count and then each item, so two
        // items write 1, 2, then both items' fields.
        if (personal == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(personal.size); personal.forEach { it.writeToParcel(dest, flags) } }
        if (commercial == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(commercial.size); commercial.forEach { it.writeToParcel(dest, flags) } }
        if (extend1 == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(extend1.size); extend1.forEach { it.writeToParcel(dest, flags) } }
        if (extend2 == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(extend2.size); extend2.forEach { it.writeToParcel(dest, flags) } }
    }

    companion object CREATOR : Parcelable.Creator<Goods> {
        override fun createFromParcel(parcel: Parcel): Goods {
            // List(n) reads n GoodsData objects one after another from the shared parcel position,
            // so each GoodsData read must consume exactly what its write produced, or the
            // following lists decode wrongly.
            val personal = if (parcel.readInt() == 0) null else List(parcel.readInt()) { GoodsData.CREATOR.createFromParcel(parcel) }
            val commercial = if (parcel.readInt() == 0) null else List(parcel.readInt()) { GoodsData.CREATOR.createFromParcel(parcel) }
            val extend1 = if (parcel.readInt() == 0) null else List(parcel.readInt()) { GoodsData.CREATOR.createFromParcel(parcel) }
            val extend2 = if (parcel.readInt() == 0) null else List(parcel.readInt()) { GoodsData.CREATOR.createFromParcel(parcel) }
            return Goods(personal, commercial, extend1, extend2)
        }

        override fun newArray(size: Int): Array<Goods?> = arrayOfNulls(size)
    }
}

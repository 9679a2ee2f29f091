/*
 * Holds a tab name and an integer sales count, mapped to JSON names and parcelable. The name is
 * written first with writeString, which accepts null, and the count follows.
 */
package com.pelnemex.payment.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldName
import java.io.Serializable

data class GoodsTab(
    @FieldName("name") val name: String? = "",
    @FieldName("sales") val sales: Int = 0
) :Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(sales)
    }

    companion object CREATOR : Parcelable.Creator<GoodsTab> {
        /**
         * Reads the name before the sales count, matching the write order; a null name comes back
         * as null.
         */
        override fun createFromParcel(parcel: Parcel): GoodsTab = GoodsTab(parcel.readString(), parcel.readInt())
        override fun newArray(size: Int): Array<GoodsTab?> = arrayOfNulls(size)
    }
}

/*
 * Bundles up to four optional GoodsTab entries, keyed personal, commercial, extend_1 and extend_2,
 * and writes its Parcelable form by hand. Each entry is stored as an int presence marker, followed
 * by the entry's own parcel data when the entry is present. Creator reads the entries back in the
 * same fixed order.
 */
package com.pelnemex.payment.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class Tab(
    @b_2("personal") val personal: GoodsTab? = null,
    @b_2("commercial") val commercial: GoodsTab? = null,
    @b_2("extend_1") val extend1: GoodsTab? = null,
    @b_2("extend_2") val extend2: GoodsTab? = null,
) : Serializable, Parcelable {

    /**
     * With personal null and commercial set, this writes 0, then 1 followed by commercial's data;
     * without the marker, a reader could not tell a missing entry from field data.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (personal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            personal.writeToParcel(dest, flags)
        }
        if (commercial == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            commercial.writeToParcel(dest, flags)
        }
        if (extend1 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extend1.writeToParcel(dest, flags)
        }
        if (extend2 == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            extend2.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Tab> {
        override fun createFromParcel(parcel: Parcel): Tab {
            // The four reads run in argument order, matching the writes; any nonzero marker, not
            // just 1, starts GoodsTab decoding.
            return Tab(
                if (parcel.readInt() == 0) null else GoodsTab.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GoodsTab.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GoodsTab.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GoodsTab.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Tab?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tab> = Creator()
    }
}

/*
 * Carries integer min and max bounds with a price string and its text form, mapped from JSON keys
 * by Gson and made Parcelable by hand alongside Serializable.
 */
package com.pelnemex.payment.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

data class QuantityRangePrice(
    @b_2("max") val max: Int = 0,
    @b_2("min") val min: Int = 0,
    @b_2("price") val price: String? = "",
    @b_2("price_text") val priceText: String? = ""
) : Serializable, Parcelable {

    /**
     * The write order is the parcel format, so Creator must read max, min, price and priceText in
     * this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(max)
        dest.writeInt(min)
        dest.writeString(price)
        dest.writeString(priceText)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<QuantityRangePrice> {
        override fun createFromParcel(parcel: Parcel): QuantityRangePrice {
            // Arguments are positional, so the reads fill max, min, price and priceText in turn; a
            // null string that was written comes back as null, not the empty default.
            return QuantityRangePrice(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<QuantityRangePrice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuantityRangePrice> = Creator()
    }
}

/*
 * Holds a Goods set, an optional Tab, a list of provider type integers and a purchase status,
 * mapped to JSON names for Gson and parcelable. Each nullable field is written as a 0/1 presence
 * flag followed by its content, and createFromParcel reads the fields back in the same order.
 */
package com.pelnemex.payment.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldName
import java.io.Serializable

data class ProductBean(
    @FieldName("goods") val goods: Goods? = Goods(),
    @FieldName("tab") val tab: Tab? = null,
    @FieldName("provider_types") val providerTypes: List<Int>? = null,
    @FieldName("buy_status") val buyStatus: Int = 0
    ):Serializable, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (goods == null) dest.writeInt(0) else { dest.writeInt(1); goods.writeToParcel(dest, flags) }
        if (tab == null) dest.writeInt(0) else { dest.writeInt(1); tab.writeToParcel(dest, flags) }
        // A list such as [3, 5] is written as 1, 2, 3, 5.
        if (providerTypes == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(providerTypes.size); providerTypes.forEach { dest.writeInt(it) } }
        dest.writeInt(buyStatus)
    }

    companion object CREATOR : Parcelable.Creator<ProductBean> {
        override fun createFromParcel(parcel: Parcel): ProductBean {
            val goods = if (parcel.readInt() == 0) null else Goods.CREATOR.createFromParcel(parcel)
            // Tab's reader must consume exactly what its writer produced; otherwise providerTypes
            // and buyStatus are read from the wrong position.
            val tab = if (parcel.readInt() == 0) null else Tab.CREATOR.createFromParcel(parcel)
            val providerTypes = if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readInt() }
            val buyStatus = parcel.readInt() // Non-null primitive
            return ProductBean(goods, tab, providerTypes, buyStatus)
        }

        override fun newArray(size: Int): Array<ProductBean?> = arrayOfNulls(size)
    }
}

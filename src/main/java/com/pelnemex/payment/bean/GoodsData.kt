/*
 * Holds one purchasable product as read from JSON through Gson field names, and passes it between
 * Android components as either a Serializable or a hand-written Parcelable. Integer flags such as
 * is_subscribe and has_buy count as true only when equal to 1, and price strings are parsed to
 * doubles that fall back to 0.0. writeToParcel and CREATOR.createFromParcel must list fields in
 * the same order, because the parcel stores bare values without names. The price range list is
 * written with a presence marker before its size, so null and empty stay distinct.
 */
package com.pelnemex.payment.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as FieldName
import java.io.Serializable
import java.util.ArrayList

/**
 * Because this is a data class, the mutable properties priceText, currency, hasBuy, priceAmount
 * and isPriceUpdateByGoogle take part in equals and hashCode, so changing one after parsing
 * changes equality.
 */
data class GoodsData(
    @FieldName("sort") val sort: Int = 0,
    @FieldName("goods_id") val goodsId: String? = "",
    @FieldName("is_subscribe") val isSubscribe: Int = 0,
    @FieldName("is_experience") val isExperience: Int = 0,
    @FieldName("is_sales") val isSales: Int = 0,
    @FieldName("period_type") val periodType: String? = "",
    @FieldName("short_name") val shortName: String? = "", // 产品短名称
    @FieldName("display_name") val displayName: String? = "", // 产品完整名称
    @FieldName("product_desc") val productDesc: String? = "", // 产品描述
    @FieldName("gift_plan_desc") val giftPlanDesc: String? = "",
    @FieldName("price_detail_desc") val priceDetailDesc: String? = "",
    @FieldName("price") val price: String? = "",
    @FieldName("origin_price") val originPrice: String? = "",
    @FieldName("price_text") var priceText: String? = "",
    @FieldName("origin_price_text") val originPriceText: String? = "",
    @FieldName("currency") var currency: String? = "",
    @FieldName("quantity_range_price") val quantityRangePrice: List<QuantityRangePrice>? = emptyList(),
    @FieldName("currency_unit") val currencyUnit: String? = "",
    @FieldName("vip_quota") val vipQuota: Int = 0,
    @FieldName("gift_desc") val giftDesc: String? = "",
    @FieldName("gift_price") val giftPrice: String? = "",
    @FieldName("gift_original_price") val giftOriginalPrice: String? = "",
    @FieldName("selected") val selected: Int = 0,
    @FieldName("price_detail") val priceDetail: String? = "",
    @FieldName("avg_price") val avgPrice: String? = "",
    @FieldName("vip_quantity") val vipQuantity: Int = 0,
    @FieldName("license_type") val licenseType: String? = "",
    @FieldName("has_buy") var hasBuy: Int = 0,
    @FieldName("price_amount") var priceAmount: Double = 0.0,
    @FieldName("is_price_update_by_google") var isPriceUpdateByGoogle: Boolean = false
) : Serializable, Parcelable {

    /**
     * 是否已购买
     */
    fun hasBuy(): Boolean {
        // Any value other than exactly 1, such as 2 or -1, counts as not bought.
        return hasBuy == 1
    }

    /**
     * “origin_price” 字段的解析
     */
    fun getOriginPriceValue(): Double {
        // A null, empty or non-numeric string such as "9,99" yields 0.0, so a zero result cannot
        // tell a free product from an unparsable price.
        return originPrice?.toDoubleOrNull() ?: 0.toDouble()
    }

    /**
     * “price” 字段的解析
     */
    fun getPriceValue(): Double {
        // The same fallback applies here: "4.99" gives 4.99, while "¥4.99" gives 0.0.
        return price?.toDoubleOrNull() ?: 0.toDouble()
    }

    /**
     * “isExperience" 字段的解析
     */
    fun isExperienceProduct(): Boolean {
        return isExperience == 1
    }

    /**
     * “isSales" 字段的解析
     */
    fun isSalesProduct(): Boolean {
        // Only 1 is true, as with the other integer flags.
        return isSales == 1
    }

    /**
     * 是否支持订阅
     */
    fun isSubscription(): Boolean {
        return isSubscribe == 1
    }

    // 不包含 isSales、priceAmount 与 isPriceUpdateByGoogle
    override fun toString(): String {
        // This replaces the generated string, so a newly added property must be added here by hand
        // to appear in logs.
        return "GoodsData(sort=$sort, goodsId=$goodsId, isSubscribe=$isSubscribe, isExperience=$isExperience, " +
            "periodType=$periodType, shortName=$shortName, displayName=$displayName, productDesc=$productDesc, " +
            "giftPlanDesc=$giftPlanDesc, priceDetailDesc=$priceDetailDesc, price=$price, originPrice=$originPrice, " +
            "priceText=$priceText, originPriceText=$originPriceText, currency=$currency, " +
            "quantityRangePrice=$quantityRangePrice, currencyUnit=$currencyUnit, vipQuota=$vipQuota, " +
            "giftDesc=$giftDesc, giftPrice=$giftPrice, giftOriginalPrice=$giftOriginalPrice, selected=$selected, " +
            "priceDetail=$priceDetail, avgPrice=$avgPrice, vipQuantity=$vipQuantity, licenseType=$licenseType, " +
            "hasBuy=$hasBuy)"
    }

    override fun describeContents(): Int {
        // No file descriptors are written to the parcel, so no flags are reported.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sort)
        dest.writeString(goodsId)
        dest.writeInt(isSubscribe)
        dest.writeInt(isExperience)
        dest.writeInt(isSales)
        dest.writeString(periodType)
        dest.writeString(shortName)
        dest.writeString(displayName)
        dest.writeString(productDesc)
        dest.writeString(giftPlanDesc)
        dest.writeString(priceDetailDesc)
        dest.writeString(price)
        dest.writeString(originPrice)
        dest.writeString(priceText)
        dest.writeString(originPriceText)
        dest.writeString(currency)
        // A null list writes a single 0, while a non-null list writes 1, then the size, then each
        // element. An empty list therefore writes 1 and 0 and is read back as empty, not null.
        quantityRangePrice?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            for (quantityRangePrice in it) {
                // The reader rebuilds each element with QuantityRangePrice.CREATOR, so each
                // element must read back exactly what it writes here.
                quantityRangePrice.writeToParcel(dest, flags)
            }
        } ?: dest.writeInt(0)
        dest.writeString(currencyUnit)
        dest.writeInt(vipQuota)
        dest.writeString(giftDesc)
        dest.writeString(giftPrice)
        dest.writeString(giftOriginalPrice)
        dest.writeInt(selected)
        dest.writeString(priceDetail)
        dest.writeString(avgPrice)
        dest.writeInt(vipQuantity)
        dest.writeString(licenseType)
        dest.writeInt(hasBuy)
        dest.writeDouble(priceAmount)
        // The boolean is stored as 1 or 0 to match the != 0 test that ends createFromParcel.
        dest.writeInt(if (isPriceUpdateByGoogle) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsData> = object : Parcelable.Creator<GoodsData> {
            // The arguments are positional and follow the constructor order, which must mirror the
            // write order. Swapping two readString calls would silently put shortName into
            // displayName without any error.
            override fun createFromParcel(parcel: Parcel) = GoodsData(
                parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                    ArrayList<QuantityRangePrice>(size).apply {
                        // The elements are read one after another from the current parcel
                        // position, and the list is sized up front from the written count.
                        repeat(size) { add(QuantityRangePrice.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString(), parcel.readInt(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readInt(),
                parcel.readString(), parcel.readString(), parcel.readInt(),
                parcel.readString(), parcel.readInt(), parcel.readDouble(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<GoodsData?> {
                // This gives a null-filled array for the framework to fill when it unparcels
                // arrays of this type.
                return arrayOfNulls(size)
            }
        }
    }
}

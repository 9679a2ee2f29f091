package dialog

import android.os.Bundle
import app.dialog2.BuyDialog

/** Purchase dialog shown when an AI function lacks storage or uses. */
object QuotaDialogs {
    /**
     * [isQuantityLimit] true shows [spaceNum] uses in the tip, false the storage tip. [defaultsMask]
     * is the callers' default-argument mask (32: cancel label left at its default, as always here).
     */
    @JvmStatic
    fun create(spaceNum: Long, entryPage: String?, functionName: String?, subFeature: String?, defaultsMask: Int, isQuantityLimit: Boolean): BuyDialog =
        BuyDialog().apply {
            // The values are passed as fragment arguments rather than fields, so they survive the
            // system recreating the dialog.
            arguments = Bundle().apply {
                putLong("spaceNum", spaceNum)
                putString("entryPage", entryPage)
                putString("functionName", functionName)
                putString("subFeature", subFeature)
                // This flag picks between the uses tip and the storage tip.
                putBoolean("isQuantityLimit", isQuantityLimit)
            }
        }
}

package purchase

import app.dialog2.BuyDialog
import dialog.QuotaDialogs

/**
 * Merged holder: an instance only carries the kind its creator picked (the markdown renderer keeps
 * one, kind 27, in its block-handler slot); the companion builds the purchase dialog shown when an
 * AI function lacks storage or uses, the same dialog as [QuotaDialogs.create].
 */
class BuyDialogFactory(@JvmField val kind: Int) {

    /**
     * create does not read kind. It passes all six arguments unchanged, so both entry points build
     * the same dialog.
     */
    companion object {
        /**
         * [isQuantityLimit] true shows [spaceNum] uses in the tip, false the storage tip; [mask] is
         * the callers' default-argument mask.
         */
        @JvmStatic
        fun create(
            spaceNum: Long,
            entryPage: String?,
            functionName: String?,
            subFeature: String?,
            mask: Int,
            isQuantityLimit: Boolean
        ): BuyDialog = QuotaDialogs.create(spaceNum, entryPage, functionName, subFeature, mask, isQuantityLimit)
    }
}

package app.purchase

import app.dialog.DialogFactory
import app.dialog2.BuyJustDialog

/** The "not enough credits" purchase sheet as the history screens open it. */
object CreditDialogFactory {

    /** Same arguments as [DialogFactory.create], including the trailing default-argument mask. */
    fun newBuyDialog(
        title: String? = null, leftText: String? = null, rightText: String? = null,
        points: Long = -1L, showPoints: Boolean = false,
        entryPage: String? = "Function", functionName: String? = null,
        subFeature: String? = null, triggerReason: String? = "credit_insufficient", mask: Int = 0,
    ): BuyJustDialog = DialogFactory.create(
        title, leftText, rightText, points, showPoints,
        entryPage, functionName, subFeature, triggerReason, mask
    )
}

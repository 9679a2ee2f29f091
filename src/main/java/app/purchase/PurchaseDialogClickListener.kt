/*
 * Handles the purchase dialog buttons: type 0 dismisses, and any other type calls onPay and then
 * dismisses.
 */
package app.purchase

import android.view.View

class PurchaseDialogClickListener(val dialog:PurchaseAgreementsDialog,val type:Int):View.OnClickListener {
    override fun onClick(view: View?) {
        when(type){
            0->{
                dialog.dismiss()
            }
            else->{
                // Requires a non-null callback; if it is null, !! throws before the dismiss.
                dialog.callback!!.onPay()
                dialog.dismiss()
            }
        }
    }
}

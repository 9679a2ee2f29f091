/*
 * A clickable span for agreement phrases that opens the matching agreement page in WebActivity.
 * The type chooses the host that supplied the phrase: 0 is a PurchaseAgreementsDialog, 1 a
 * MembershipFragment, and any other value a VipTimerPresenter, each cast from the dialog
 * parameter. The clicked phrase is compared with the host's privacy and service agreement strings
 * to pick the page URL and title. Text that matches neither does nothing.
 */
package app.purchase

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.membership.MembershipFragment
import app.membership.VipTimerPresenter
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.web.WebActivity

/**
 * position is the phrase's start offset in the text, and -1 makes clicks do nothing. The type must
 * match the real class of dialog, or the cast throws ClassCastException.
 */
class AgreementSpan(val position:Int, val dialog:View.OnCreateContextMenuListener, val agreement:String, val type:Int):ClickableSpan() {
    override fun onClick(widget: View) {
        when(type){
            0->{
                if(position==-1){
                    return
                }
                val purchaseDialog = dialog as PurchaseAgreementsDialog
                // This host is a dialog rather than a fragment, so its activity field supplies the
                // Context for both the Intent and the title string.
                val context = purchaseDialog.activity
                // Equality of the whole phrase string decides the page, which is passed to
                // WebActivity through the webUrl and webTitle extras.
                if(purchaseDialog.privacyAgreement==agreement){
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("webUrl", "https://links.example/u9ts")
                    intent.putExtra("webTitle", context.getString(R.string.key_vip_privacy_two))
                    context.startActivity(intent)
                }else if(purchaseDialog.serviceAgreement==agreement){
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("webUrl", "https://links.example/t4wy")
                    intent.putExtra("webTitle", context.getString(R.string.key_vip_service_two))
                    context.startActivity(intent)
                }
            }
            1->{
                if(position==-1){
                    return
                }
                // Here the host is a fragment, which starts the activity itself.
                val purchaseDialog = dialog as MembershipFragment
                if(purchaseDialog.privacyAgreement==agreement){
                    val intent = Intent(purchaseDialog.requireActivity(), WebActivity::class.java)
                    intent.putExtra("webUrl", "https://links.example/u9ts")
                    intent.putExtra("webTitle", purchaseDialog.getString(R.string.key_vip_privacy_two))
                    purchaseDialog.startActivity(intent)
                }else if(purchaseDialog.vipServerAgreement==agreement){
                    val intent = Intent(purchaseDialog.requireActivity(), WebActivity::class.java)
                    intent.putExtra("webUrl", "https://links.example/t4wy")
                    intent.putExtra("webTitle", purchaseDialog.getString(R.string.key_vip_service_two))
                    purchaseDialog.startActivity(intent)
                }
            }
            else->{
                if(position==-1){
                    return
                }
                val purchaseDialog = dialog as VipTimerPresenter
                // Same flow as type 1, with VipTimerPresenter supplying the strings and starting
                // the activity.
                if(purchaseDialog.privacyAgreement==agreement){
                    val intent = Intent(purchaseDialog.requireActivity(), WebActivity::class.java)
                    intent.putExtra("webUrl", "https://links.example/u9ts")
                    intent.putExtra("webTitle", purchaseDialog.getString(R.string.key_vip_privacy_two))
                    purchaseDialog.startActivity(intent)
                }else if(purchaseDialog.vipServerAgreement==agreement){
                    val intent = Intent(purchaseDialog.requireActivity(), WebActivity::class.java)
                    intent.putExtra("webUrl", "https://links.example/t4wy")
                    intent.putExtra("webTitle", purchaseDialog.getString(R.string.key_vip_service_two))
                    purchaseDialog.startActivity(intent)
                }
            }
        }

    }

    /**
     * Every type only turns off the underline. super is not called, so this span sets no link
     * color and the text keeps the colors of other spans, such as the dialog's
     * ForegroundColorSpan.
     */
    override fun updateDrawState(ds: TextPaint) {
        when(type){
            0->{
                ds.isUnderlineText = false
            }
            1->{
                ds.isUnderlineText = false
            }
            else-> {
                ds.isUnderlineText = false
            }
        }
    }
}

/*
 * Bottom dialog that shows the purchase agreement text before payment. initView styles the pay
 * button by payEnabled and loads the privacy and service phrases. It then turns each phrase found
 * in the content text into a bold, colored AgreementSpan of type 0 that opens the matching page.
 * initViewObservable attaches PurchaseDialogClickListener to the close and pay buttons; both
 * dismiss the dialog, and pay also calls the callback first.
 */
package app.purchase

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.MineDialogPurchaseAgreementsBinding

class PurchaseAgreementsDialog(val activity: FragmentActivity, val payEnabled: Boolean, val callback: PurchaseCallback?): BaseBottomDialog<ViewBinding>(activity) {

    /**
     * AgreementSpan reads these back on click to tell which phrase was tapped; they are set in
     * initView before any span exists.
     */
    lateinit var privacyAgreement: String
    lateinit var serviceAgreement: String

    override fun initBinding(): ViewBinding {
        return MineDialogPurchaseAgreementsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        (binding as MineDialogPurchaseAgreementsBinding).tvPay.setBackgroundResource(
            if (payEnabled) {
                R.drawable.mine_shape_pay_button
            } else {
                R.drawable.mine_shape_pay_computing_button
            }
        )
        privacyAgreement = activity.getString(R.string.key_lv_privacy)
        serviceAgreement = activity.getString(R.string.key_vip_service)
        // Works on the text already in the view, so the content string must contain the phrases
        // for them to be styled.
        val boldSpan = { tv: TextView, list: List<String> ->
            val text = tv.text.toString()
            val spannableString = SpannableString(text)
            list.forEach {
                // Only the first occurrence is styled, and a phrase absent from the text is
                // skipped. For example, a 12-character phrase at offset 10 gets spans from 10 up
                // to 22.
                val start = text.indexOf(it)
                if (start != -1) {
                    val end = start + it.length
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Link color follows the pay button state: green when payment is enabled, red
                    // otherwise.
                    if (payEnabled) {
                        spannableString.setSpan(
                            ForegroundColorSpan(context.resources.getColor(R.color.green_end)),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spannableString.setSpan(
                            ForegroundColorSpan(context.resources.getColor(R.color.mine_buy_red_end)),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Passes this dialog so the span can compare its phrase with privacyAgreement
                    // and serviceAgreement. Clicks reach the span only through the
                    // LinkMovementMethod set on the view below.
                    spannableString.setSpan(AgreementSpan(start,this,it,0), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            spannableString
        }
        (binding as MineDialogPurchaseAgreementsBinding).tvPurchaseToBuyContent.text = boldSpan((binding as MineDialogPurchaseAgreementsBinding).tvPurchaseToBuyContent,
            listOf(privacyAgreement, serviceAgreement))
        (binding as MineDialogPurchaseAgreementsBinding).tvPurchaseToBuyContent.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Type 0 only closes the dialog; type 1 pays and then closes it.
     */
    override fun initViewObservable() {
        (binding as MineDialogPurchaseAgreementsBinding).tvClose.setOnClickListener(
            PurchaseDialogClickListener(this,0)
        )
        (binding as MineDialogPurchaseAgreementsBinding).tvPay.setOnClickListener(
            PurchaseDialogClickListener(this,1)
        )
    }

}

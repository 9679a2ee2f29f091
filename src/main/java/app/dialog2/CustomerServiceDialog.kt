/*
 * Shows a dialog with a confirm button and a contact line built from two string resources. The
 * characters of the second string are covered by a span, and taps on that span reach the text
 * view.
 */
package app.dialog2

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.databinding.DialogShareDisableBinding
import app.ui.ClickableActionSpan
import ralmevex.BackClickListener
import app.callback.StringUtils2

class CustomerServiceDialog : BaseFragmentDialog<DialogShareDisableBinding>() {
    override fun initBinding(): DialogShareDisableBinding {
        return DialogShareDisableBinding.inflate(layoutInflater)


    }

    override fun initViewObservable(){


        binding.tvConfirm.setOnClickListener(BackClickListener(this, 20))
        val contact_us=getString(R.string.key_share_contact_us)+" "+getString(R.string.mine_customer_online)
        val spanStr = SpannableString(contact_us)

        val me= ClickableActionSpan(this, 5)
        val mine_customer_online=getString(R.string.mine_customer_online)
        // The span starts where the online-service string is found in the joined text. For
        // example, "Contact" and "Chat" join to "Contact Chat", the match starts at 8, and the
        // span covers 8 to 12.
        val url_index: Int = StringUtils2.indexOf(contact_us, mine_customer_online, 0, false)
        spanStr.setSpan(
            me,
            url_index,
            url_index + getString(R.string.mine_customer_online).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvContentCommunal.text = spanStr
        // Without a movement method, taps on spans in this text are not delivered.
        binding.tvContentCommunal.movementMethod = LinkMovementMethod.getInstance()


    }
}

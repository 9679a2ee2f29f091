/*
 * Holds a FragmentActivity for payment code, plus its application context.
 */
package app.payment

import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * 支付操作
 */
class PayActivityHolder(val activity: FragmentActivity) {
    val appContext: Context = activity.applicationContext

}

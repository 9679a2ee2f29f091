/*
 * Pairs a FragmentActivity with its application context, read once at construction.
 */
package app.payment

import android.content.Context
import androidx.fragment.app.FragmentActivity

class ActivityContextHolder(val activity: FragmentActivity) {
    val appContext: Context = activity.applicationContext
}

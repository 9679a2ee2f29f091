package com.pelnemex.common

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks.
 */
object PermissionsChecker {

    /**
     * True when at least one of [permissions] is not granted to the app. A null name counts as
     * not granted.
     */
    @JvmStatic
    fun lacksPermissions(context: Context, vararg permissions: String?): Boolean =
        permissions.any {
            // any stops at the first missing permission; an empty list gives false, meaning
            // nothing is lacking.
            it == null ||
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
}

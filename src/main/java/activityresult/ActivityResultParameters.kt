/*
 * Holds one activity result: its request code, result code and possibly null returned Intent.
 */
package activityresult

import android.content.Intent

data class ActivityResultParameters(val requestCode: Int, val resultCode: Int, val data: Intent?)

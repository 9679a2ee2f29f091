/*
 * Gives one object that implements four callback interfaces, most of them as no-ops. The inset
 * listener grows a view's padding by the system window insets, taking layout direction into
 * account. Success results are cast according to kind, and the companion lazily creates one shared
 * instance with kind 0.
 */
package dispatch

import android.content.Context
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import callback.ResultCallback
import com.cmic.gen.sdk.view.GenLoginClickListener
import com.google.android.material.internal.ViewUtils
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import org.json.JSONObject

class AuthSdkHolder(val kind: Int) : DialogChoiceCallback, ResultCallback,
    GenLoginClickListener, ViewUtils.OnApplyWindowInsetsListener {
    override fun onError(code: Int, subCode: Int, message: String) {}
    override fun onCancel() {}
    override fun onChoice(tag: Any?) {}

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
        padding: ViewUtils.RelativePadding
    ): WindowInsetsCompat {
        // Bottom padding only grows, so it assumes the padding passed in holds the view's base
        // values.
        padding.bottom += insets.systemWindowInsetBottom
        val isRtl = v.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val start = insets.systemWindowInsetLeft
        val end = insets.systemWindowInsetRight
        // In right-to-left layouts start is the right edge. With left inset 0 and right inset 48,
        // an RTL view gets start += 48 and an LTR view gets end += 48.
        padding.start += if (isRtl) end else start
        padding.end += if (isRtl) start else end
        v.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }

    override fun close() {}


    override fun onLoginClickStart(context: Context?, jsonObject: JSONObject?) {}

    override fun onLoginClickComplete(context: Context?, jsonObject: JSONObject?) {}

    override fun onSuccess(ok: Any?) {
        // With kind 22 the result must be a UserRecCloudInfo, otherwise a Boolean; any other type
        // throws ClassCastException.
        when (kind) {
            22 -> ok as UserRecCloudInfo
            else -> ok as Boolean
        }
    }


    companion object {
        @JvmField
        @Volatile
        var instance: AuthSdkHolder? = null

        @JvmStatic
        fun getInstance(): AuthSdkHolder {
            if (instance == null) {
                synchronized(AuthSdkHolder::class.java) {
                    // The second check inside the lock stops two racing threads from each creating
                    // an instance.
                    if (instance == null) {
                        instance = AuthSdkHolder(0)
                    }
                }
            }
            return instance!!
        }
    }
}

package app.util

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.player.LoadingDialog
import com.melvovan.reccloud.ui.page.NewMainActivity
import kotlin.jvm.internal.Ref
import java.io.Serializable
import ui.main.MultiCaseFunction3

class DeferredUiTask(
    private val context: Context, private val payload: Serializable,
    private val flag: Boolean, private val kind: Int
) : Runnable {

    override fun run() {
        // Kind 0 expects payload to be a String; any other kind expects a Ref.ObjectRef holding a
        // Uri and a context that is NewMainActivity, or the casts throw.
        when (kind) {

            0 -> {
                ToastUtils.showToast(context, payload as String, flag)
            }

            // Other kinds (a shared Uri shown in LoadingDialog): no caller constructs them; the
            // original branch is in DeferredUiTaskUnusedKinds.kt (out of the build).
            else -> {}
        }
    }
}

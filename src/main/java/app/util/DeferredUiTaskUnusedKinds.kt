// The else kind of app.util.DeferredUiTask, moved here verbatim. No file of the app constructs
// it (grep `DeferredUiTask(`: only kind 0, from ToastUtils.showOnMainThread); NewMainActivity.handleIntent
// opens shared audio/video itself. The imports are those of the original file. This file is not compiled and
// stays out of the build.
package app.util

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.player.LoadingDialog
import com.melvovan.reccloud.ui.page.NewMainActivity
import kotlin.jvm.internal.Ref
import java.io.Serializable
import ui.main.MainActivityAction2
import ui.main.MultiCaseFunction3

            else -> {
                // The payload must be a Ref.ObjectRef holding a Uri or null, and the context must
                // be a NewMainActivity. Either cast throws ClassCastException otherwise.
                val uri: Uri? =
                    (payload as Ref.ObjectRef<*>).element as Uri?
                val activity = context as NewMainActivity

                // A null Uri shows nothing; there is no fallback.
                if (uri != null) {
                    // The dialog receives the shared Uri under "url" and the flag under "isVideo".
                    // Renaming a key here breaks that pairing.
                    val args = Bundle().apply {
                        putParcelable("url", uri)
                        putBoolean("isVideo", flag)
                    }
                    // The dialog is shown before its callbacks are assigned; both are set in the
                    // same main-thread task, before the dialog can take any user input.
                    LoadingDialog().apply {
                        arguments = args
                        show(activity.supportFragmentManager, "share")
                        val onShare = MultiCaseFunction3(
                            0, activity,
                            this
                        )
                        onSelectedCallback = { files, isVideo, reqPermission -> onShare(files, isVideo, reqPermission) }
                        onCancel = MainActivityAction2(activity, 0)
                    }
                }
            }

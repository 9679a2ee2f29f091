package app.velvorio.callback

import android.content.Intent
import android.net.Uri
import androidx.media3.exoplayer.SeekParameters
import app.common.FileUploadTaskManager
import app.filemanager.FileManager
import app.request.RecDownloadManager
import app.textspeech.MultiCallback
import app.ui.ActionDispatcher
import app.analytics.Analytics
import app.util.FileSaver
import app.util.ToastUtils
import kotlin.jvm.functions.Function1 as Callback2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.Subtitle
import com.melvovan.reccloud.http.data.captions.RequestSaveCaptions
import com.melvovan.reccloud.http.data.captions.Subtitles
import com.melvovan.reccloud.http.data.captions.VSUserInfo
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

// kind selects which of the activity's callbacks this instance handles
class VelvoRioEditCallback(
    private val activity: VelvoRioEditMulActivity,
    private val kind: Int
) : Callback2<Any?, Any?> {

    /**
     * Dispatches on kind; every branch casts arg to the type that kind's caller passes, so a
     * mismatched kind and argument throws ClassCastException. Always returns Unit.
     */
    override operator fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioEditCallbackUnusedKinds.kt

            1 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioEditCallbackUnusedKinds.kt

            2 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioEditCallbackUnusedKinds.kt

            3 -> {
                val subtitle = arg as CaptionsMul
                activity.editSubtitle(activity.subtitleItems.indexOf(activity.selectedCaption))
            }

            4 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioEditCallbackUnusedKinds.kt

            5 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioEditCallbackUnusedKinds.kt

            6 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioEditCallbackUnusedKinds.kt

            7 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioEditCallbackUnusedKinds.kt

            8 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioEditCallbackUnusedKinds.kt

            9 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioEditCallbackUnusedKinds.kt

            10 -> {
                val fileName = arg as String
                if (activity.uniqid != null) {
                    FileManager.renameFile(
                        activity,
                        activity.uniqid!!,
                        fileName,
                        MultiCallback(17, activity, fileName)
                    )
                }
            }

            11 -> Unit // unconstructed kind; branch moved verbatim to VelvoRioEditCallbackUnusedKinds.kt

            12 -> {
                // The captions of every language of the task, as the server returned them.
                val muls = arg as List<ResponseSaveCaptions?>
                activity.onCaptionsLoaded(muls)
            }

            else -> Unit // no caller selects another kind; branch moved verbatim to VelvoRioEditCallbackUnusedKinds.kt
        }
        return Unit
    }
}

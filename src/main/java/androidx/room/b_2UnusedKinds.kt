// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Branches of androidx.room.b_2.invoke moved here verbatim, with the kind-4 constructor. The tree
// builds kinds 1 (agent.chat.ListResultHandler), 2 (app.database.TaskResultHandler), 3
// (SubtitleRemoveClickListener), 9 (TextSpeechHistoryListener), 10 (QuaveNiaEditActivity), 11
// (QuaveNiaEditMoreActivity) and 14 (SpaceActionTask, the else branch); kind 7 only from
// ui/main/UiTaskRunnableLibraryInternals.kt. Kinds 0 (Room DriverWrapper), 4 (AccountCenterActivity
// third-party bind), 5 and 6 (okhttp CertificatePinner/ConnectPlan), 7, 8 and 12 (zoomimage log
// messages) and 13 (STChooseTemplatePageActivity shared file) are built by no app file.
// Imports of b_2.kt at the move:
//   import android.graphics.Bitmap
//   import android.graphics.drawable.Drawable
//   import android.net.Uri
//   import android.view.View
//   import agent.chat.AgentStoryboardController
//   import agent.chat.CharacterRedrawController
//   import app.api.VideoApi
//   import app.callback4.ActionDispatcher2
//   import app.callback4.CarrierLogin
//   import app.callbacks2.ShowDialogInvoker
//   import app.callbacks2.SpaceFragment
//   import app.database.CallbackDispatcher
//   import app.database.TranItemCheckCallback
//   import app.dialog2.ProcessDialog
//   import app.upload.CopyFileCallback
//   import app.upload.SpeechTaskHelper
//   import app.util.Character
//   import app.quavenia.ui.QuaveNiaEditAction
//   import app.quavenia.ui.QuaveNiaEditMoreCallback
//   import com.pelnemex.common.logger.Logger
//   import com.bumptech.glide.request.Request
//   import com.dratalor.accountui.ui.activity.AccountCenterActivity
//   import com.melvovan.reccloud.base.BaseActivity
//   import com.melvovan.reccloud.bean.FileBean
//   import com.melvovan.reccloud.http.data.agent.CharacterImageResult
//   import com.melvovan.reccloud.http.data.textspeech.ItemSTMul
//   import com.melvovan.reccloud.ui.page.history.TextSpeechHistoryListFragment
//   import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
//   import com.melvovan.reccloud.ui.page.home.subtitleremove.SubtitleRemoveActivity
//   import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditActivity
//   import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
//   import subsampling.AnimatedImageSource
//   import subsampling.ImageSource
//   import subsampling.Tile
//   import tiles.StateListener
//   import java.io.File
//   import okhttp3.Address
//   import okhttp3.CertificatePinner
//   import okhttp3.Handshake
//   import okhttp3.internal.connection.ConnectPlan
package androidx.room

// --- constructor (kind 4) ---
    constructor(target: AccountCenterActivity, param: String?, extra: Map<*, *>?) : this(target, extra, 4, param)

// --- in invoke(), `when (kind)` ---
            0 -> {
                // Both casts allow null, so a null param or extra reaches DriverWrapper.a as null.
                // A value of another type throws ClassCastException first.
                val param2 = param as String?
                val extra2 = extra as BaseRoomConnectionManager.DriverWrapper?
                BaseRoomConnectionManager.DriverWrapper.a(target as BaseRoomConnectionManager?, extra2, param2)
            }
            /**
             * The kind-4 constructor passes extra before the kind and param after it, which is why
             * param is read as the String and extra as the map here.
             */
            4 -> {
                val activity2 = target as AccountCenterActivity
                val str = param as String?
                val map = extra as Map<*, *>?
                activity2.requestConfirmedThirdBind(str, map)
            }
            5 -> {
                val self = target as CertificatePinner?
                val misc = extra as List<*>?
                val miscToo = param as String?
                CertificatePinner.a(self, misc, miscToo)
            }
            /**
             * Unlike kind 5, param holds an Address and extra a Handshake in this kind. The same
             * fields carry different types per kind.
             */
            6 -> {
                val self2 = target as CertificatePinner?
                val handshake = extra as Handshake?
                val address = param as Address?
                ConnectPlan.a(self2, handshake, address)
            }
            // Builds only a log message; the request may be null, and isComplete is then printed
            // as null.
            7 -> {
                (target as Request?).let { StringBuilder("GlideZoomImageView. setSubsamplingImage failed. request=").append(it).append(", request.isComplete=").append(it?.isComplete()).append(", model='").append(extra).append("', drawable=").append(param as Drawable?).toString() }
            }
            // Animated sources get a distinct message because they cannot be subsampled.
            8 -> {
                "GlideZoomImageView. setSubsamplingImage failed. ${(target as ImageSource?).let { if (it !is AnimatedImageSource) "unknown error" else "Animated images do not support subsampling" }}. model='$extra', drawable=${param as Drawable?}"
            }
            /**
             * The branch value is the finished string. Nothing is logged here.
             */
            12 -> {
                val builder = StringBuilder()
                builder.append("TileManager. loadTile. canceled. bitmap=")
                builder.append(target as Bitmap?)
                    .append(", ").append(extra as Tile?)
                    .append(". '")
                // param must be a StateListener; the cast throws on null, unlike the bitmap and
                // tile.
                builder.append((param as StateListener).key).append('\'').toString()
            }
            13 -> {
                // These casts sit outside the try, so a null or wrong-typed uri or activity throws
                // to the caller. In that case onFileInvalid is not called.
                val uri = extra as Uri
                val currentActivity = target as STChooseTemplatePageActivity
                try {
                    var path: String? = currentActivity.getRealPathFromURI(uri)
                    if (path == null) {
                        // When no real path resolves, the raw uri path is tried; a null uri path
                        // becomes the text "null", which then fails the exists check.
                        path = uri.path.toString() // Fallback
                    }
                    // The braces are literal. A path of /a/b is logged as
                    // "getRealPathFromURI:{/a/b}".
                    Logger.d(currentActivity.TAG, "getRealPathFromURI:{$path}")

                    val file = File(path)
                    // Both checks must pass. A file that exists but cannot be read goes to the uri
                    // branch, not the parse.
                    if (file.exists() && file.canRead()) {
                        // Build a LocalFileBean from the file path
                        val newCharacter = Character.fromPath(path)
                        // Assigned even when null, so a failed parse clears any earlier local
                        // file.
                        currentActivity.localFileBean = newCharacter
                        if (newCharacter != null) {
                            currentActivity.handleLocalFile(newCharacter, param as String?)
                        } else {
                            currentActivity.onFileInvalid()
                        }
                    } else {
                        // The file cannot be read directly, so hand over the uri itself
                        currentActivity.handleUri(uri, param as String?)
                    }
                } catch (e: Exception) {
                    // Any failure in resolving or parsing ends in the same invalid-file handling
                    // as a null parse.
                    Logger.e(currentActivity.TAG, "Error processing shared file: ${e.message}")
                    currentActivity.onFileInvalid()
                }
                // Every path through the try or catch ends here, so the branch always yields Unit.
                Unit
            }

// Branches of ralmevex.ActionDispatcher2 moved here verbatim: its types 3-7, 10-13, 26 and the
// default branch are okhttp, Glide and EXIF internals that R8 merged into the app's dispatcher (the
// libraries carry their own), with their imports. Types 0 and 2, kinds of the app that no file
// creates, are in ActionDispatcher2UnusedKinds.kt. They stay out of the build.
package ralmevex

// first-commit lines 21-25 of ActionDispatcher2.kt:
import app.dialog2.DownloadFailDialog
import app.dialog2.MergeTipsDialog2
import app.dialog2.SaveWaitingDialog
import app.dialog2.SttLoadingDialog
import app.dialog2.TitleRenameDialog
// first-commit lines 36-40 of ActionDispatcher2.kt:
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
// first-commit lines 44-48 of ActionDispatcher2.kt:
import subtitle.SubtitleEditTipDialog
import app.textspeech.ActionCallback
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
// first-commit lines 80-94 of ActionDispatcher2.kt:
            3 -> {
                return Handshake.a(this.target as Function0<*>)
            }
            4 -> {
                return ConnectPlan.b(this.target as Handshake)
            }
            5 -> {
                return Http2Connection.q(this.target as Http2Connection)
            }
            6 -> {
                return RealWebSocket.a(this.target as RealWebSocket)
            }
            7 -> {
                return RealWebSocket.b(this.target as WebSocketWriter)
            }
// first-commit lines 132-135 of ActionDispatcher2.kt:
                                val delDialog: BaseFragmentDialog = if (!otherTaskIds.isEmpty() || !aliTempIds.isEmpty()) {
                                    RecCloudUtils.newFragmentWithArgs(
                                        androidx.recyclerview.widget.a_2.h("tips", youtubeFragment.getString(R.string.vtran_history_del_more))
                                    )
// first-commit lines 171-174 of ActionDispatcher2.kt:
                                val delDialog: BaseFragmentDialog = if (!otherTaskIds.isEmpty() || !aliTempIds.isEmpty()) {
                                    RecCloudUtils.newFragmentWithArgs(
                                        androidx.recyclerview.widget.a_2.h("tips", afileFragment.getString(R.string.vtran_history_del_more))
                                    )
// first-commit lines 251-265 of ActionDispatcher2.kt:
            10 -> {
                // Returns the disk cache for the provider's context.
                return getInternalDiskCache((this.target as DiskCacheProvider).context)
            }
            11 -> {
                // Types 11 and 12 run the same parse, one on a file stream and one on an in-memory
                // byte array.
                return cm.b_2.j(FileInputStream(this.target as File))
            }
            12 -> {
                return cm.b_2.j(ByteArrayInputStream(this.target as ByteArray))
            }
            13 -> {
                return createGlideEngine((this.target as ActionCallback).glide as Glide)
            }
// first-commit lines 315-320 of ActionDispatcher2.kt:
                return (this.target as DateRangeDialog).arguments?.getString("dateStartString") ?: ""
            }
            26 -> {
                // The suffix always spells "null" for the image info. For example, key "abc"
                // becomes "abc&imageInfo=null".
                return (this.target as ImageCacheKey).image.key + "&imageInfo=null"
// first-commit lines 338-347 of ActionDispatcher2.kt:
        // Reads the EXIF orientation of the image source; the stream is closed afterwards.
        val stream = cm.j_2(cm.b_2.c((this.target as ExifReader).imageSource.source()), 1)

        // `use` closes the stream even if the EXIF parse throws. A missing Orientation tag yields
        // 0.
        val orientation: Int = stream.use {
            ExifInterface(it).getAttributeInt("Orientation", 0)
        }

        return ExifInfo(orientation)

// Kinds 2, 3 and 4 of app.quavenia.ui.ResultTask, moved here verbatim from invoke(). No file of the app constructs
// these kinds (grep `ResultTask(`: only 0, 1, 5 and 6 are, from VideoTranslateCallback, ChooseDanceStyleActivity, SttLoadingDialog and LiveDataStore). Their targets are classes or members that no longer exist.
// Imports are those of ResultTask.kt. This file is not compiled and stays out of the build.
package app.quavenia.ui

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.billing.VipCallbacks
import app.common.RecCloudUtils
import app.dialog2.MergeTipsDialog
import app.dialog2.SttLoadingDialog
import app.factory.DialogFactory
import app.filepicker.ErrorTipsDialog
import app.io.SourceInputStream
import app.io.SourceUtils
import app.log.UrlBuilder
import app.math.MathUtils
import app.store.LiveDataStore
import app.tile.model.ImageSize
import app.tile.model.TileGrid
import app.tile.state.ImageEntry
import app.tile.state.ImageState
import app.tile.state.StateListener
import app.ui.translate.TranslateTaskCallback
import com.pelnemex.common.util.ToastUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import java.io.File
import java.util.UUID

// in invoke(), `when`:
            2 -> {
                // A null activity means the size is not known yet and has to be read from the
                // image.
                val knownSize = activity as ImageSize?
                var result = knownSize
                val params = params as ImageEntry

                // A known size is returned as is; otherwise only the image bounds are decoded,
                // with no pixels loaded.
                if (result == null) {
                    val imageSource = params.imageSource
                    val boundsOptions =     BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    val bufferedSource = SourceUtils.buffer(imageSource.source())
                    // use closes the stream even when decoding throws.
                    SourceInputStream(bufferedSource, 1).use { input ->
                        BitmapFactory.decodeStream(input, null, boundsOptions)
                    }
                    // outMimeType is null when the stream cannot be decoded, so an empty string is
                    // used.
                    val mime = boundsOptions.outMimeType ?: ""
                    // BitmapFactory sets width and height to -1 when bounds cannot be read, and
                    // those values are packed as they are.
                    val sizePacked = MathUtils.packSize(
                        boundsOptions.outWidth,
                        boundsOptions.outHeight
                    )
                    result = ImageSize(sizePacked, mime)
                    // value is read once, so later state changes do not alter the returned key.
                    val state: ImageState = params.imageState.value
                    // The returned key mixes the image state key into the packed size, so the
                    // first ImageSize built just above is replaced.
                    val stateKey =  MathUtils.mix(state.stateKey, sizePacked)
                    // The mime type stays the decoded one; only the key changes.
                    result = ImageSize(stateKey, mime)

                }
                // Either the caller's known size or the mixed key; the bare packed size is never
                // returned.
                return result


            }

            3 -> {
                // activity and params serve as untyped slots here: a TileGrid and a StateListener.
                val tileGrid =  activity as TileGrid
                val sortedTileGridMap = tileGrid.grids
                // The VipCallbacks(23) transform turns each grid into text, in the grids'
                // iteration order.
                val joined = sortedTileGridMap.joinToString(prefix = "[", postfix = "]", transform = VipCallbacks(23))
                val params =  params as StateListener
                // Builds a one-line log string with the tile size, the grid list in brackets and
                // the image key in quotes.
                return "TileManager. init. sortedTileGridMap. ${tileGrid.tileSize}:${joined}. '${params.imageKey}'"
            }

            4 -> {
              // Kind 4 reports a bind failure: activity must be a FragmentActivity and params a
              // no-argument function.
              val  fragmentActivity = activity as FragmentActivity
                val params = params as Function0<*>
                ToastUtil.showSafe(fragmentActivity, R.string.account_bind_fail)
                // The failure toast is shown before the follow-up callback runs.
                params.invoke()
                // Kind 4 yields no value; its result is Unit.
                return Unit
            }

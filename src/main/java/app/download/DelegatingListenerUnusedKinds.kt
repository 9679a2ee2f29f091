// Members of app.download.DelegatingListener, moved here verbatim: the app constructs
// DelegatingListener with kinds 1 (QuaveNiaSourceDialog) and 15 (SubtitlesLangChooseView), both
// as PickerLayoutManager.scrollListener (OnItemSelectedListener), and, under the names its first-commit
// callers import, 13 (AudioLibFragment's ItemClickListener), 27 (AgentAgreementDialog's
// ScrollChangeListener), 17 (LanguageChooseDialog's DownloadItemListener, the item-click else),
// 24 (RealtimeSttDetailEditActivity's ActivityCallback, onHeightChanged) and 26
// (SttTemplatePreviewFragment's KeyboardHeightListener, onHeightChanged's else); those branches are
// back in the class, kind 24 with the tree's names for what it calls (KeypointsEditFragment's
// saveEditedContent and keepFocusedFieldVisible for onKeyboardHidden and PositionRunnable kind 4,
// KeypointsViewModel.saveData for commitEdit, and the new app.keypoints.EditFocusRunnable), the
// else with SttTemplatePreviewFragment for the TemplatePreviewFragment it names.
// Everything else below served unconstructed kinds and library interfaces
// (media3, datatransport, okhttp, Play services); many of the types it names are obfuscated or
// missing, so this file stays out of the build.
package app.download

import app.subtitle.QuaveNiaSourceDialog
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.core.widget.NestedScrollView
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import app.media.AudioLibFragment
import app.media.VideoLibFragment
import app.network.TaskResult
import app.database.QuaveNiaCallback
import app.observers.LanguageChooseDialog
import com.pelnemex.account.ui.AccountPolicyActivity
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.internal.d0_2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.ui.widgets.SubtitlesLangChooseView
import app.download2.TransportLog
import d5.RequestFunction
import app.util.KeyboardHeightListener
import e5.BackendResponse
import e5.HttpTransport
import e9.EventTransformer
import f5.LogRequestBody
import f5.ServerResponse
import gb.SessionEvent
import gb.SessionEvents
import app.agent.AgentAgreementDialog
import j2.BaseRecyclerAdapter
import j2.OnItemClickListener
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import app.descriptor.EncodeException
import app.common.RecordStateHandler
import app.callback2.EncoderConfig
import app.callback2.EventJsonWriter
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt
import sj.ChoiceListener
import z8.BatchDeleteSuccessBlock
import app.dialog4.OnItemSelectedListener

/**
 * `type` picks which class `target` is cast to in methods that branch on it; other methods cast
 * unconditionally, so a target of the wrong class throws ClassCastException when the callback
 * fires.
 */
internal class DelegatingListenerUnusedKinds(
    val target: Any,
    val type: Int
) : EventListener.Factory, InputConnectionCompat.OnCommitContentListener,
    ListenerSet.IterationFinishedEvent<Player.Listener>,
    EventTransformer, ByteArrayDataSource.UriResolver, DefaultTrackSelector.TrackInfo.Factory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter,
    ReorderingBufferQueue.OutputConsumer<ParsableByteArray>, Consumer<Any>, OnItemClickListener,
    SuccessContinuation<Any, Any>, OnApplyWindowInsetsListener, d0_2, KeyboardHeightListener, RequestFunction,
    ChoiceListener {

    /**
     * Only types 11 and 12 treat the value as CuesWithTiming; 28 and every other type pass it
     * unchanged to RecordStateHandler.
     */
    override fun accept(value: Any) {
        when (type) {
            11 -> SubtitleExtractor.a(target as SubtitleExtractor, value as CuesWithTiming)
            12 -> (target as BatchDeleteSuccessBlock).handleCues(value as CuesWithTiming)
            28 -> (target as RecordStateHandler).invoke(value)
            else -> (target as RecordStateHandler).invoke(value)
        }
    }

    /**
     * Returns the encoder's string output as UTF-8 bytes; the log line names the same event type
     * for every input.
     */
    override fun apply(input: Any): Any {
        val event = input as SessionEvent
        // A value that is not a SessionEvent throws ClassCastException before anything is encoded
        // or logged.
        val base64EncodedProto = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
        return base64EncodedProto.toByteArray(Charsets.UTF_8)
    }

    /**
     * Network and encoding failures while sending are returned as status codes rather than thrown:
     * 500 when connecting fails, 400 when the body cannot be written.
     */
    fun send(request: QuaveNiaCallback): BackendResponse {
        // The transport supplies both the read timeout and the encoder configuration used for the
        // body below.
        val executor = target as HttpTransport
        val tag = TransportLog.getTag("CctTransportBackend")
        // Level 4 is Log.INFO, so the request URL is logged only when that tag allows info output.
        val loggable = Log.isLoggable(tag, 4)
        // request.target must be a URL; a value of any other type throws before a connection is
        // opened.
        val url: URL = request.target as URL
        if (loggable) {
            Log.i(tag, String.format("Making request to: %s", url))
        }

        // openConnection runs outside the try, so an IOException from it reaches the caller
        // instead of becoming 500 or 400.
        val httpURLConnection = url.openConnection() as HttpURLConnection
        // Connect timeout is fixed at 30000 ms (30 s); the read timeout comes from the transport.
        httpURLConnection.connectTimeout = 30000
        httpURLConnection.readTimeout = executor.readTimeout
        // A body is written to this connection, so output has to be enabled before the stream is
        // requested.
        httpURLConnection.doOutput = true
        // Redirects are not followed here, so a 301, 302 or 307 reaches the caller with its
        // Location URL in the response.
        httpURLConnection.instanceFollowRedirects = false
        httpURLConnection.requestMethod = "POST"
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // This header matches the GZIPOutputStream wrapping below; changing one without the other
        // leaves the server unable to read the body.
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
        httpURLConnection.setRequestProperty("Content-Type", "application/json")
        // The server may compress its reply; the reply is unzipped below only when its
        // Content-Encoding says gzip.
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")
        // The key header is sent only when holder is non-null.
        val apiKey = request.holder as String?
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        // ConnectException and UnknownHostException are both IOException subtypes, so they must be
        // caught before IOException to map to 500 rather than 400.
        try {
            httpURLConnection.outputStream.use { os ->
                GZIPOutputStream(os).use { gzipos ->
                    val encoder = executor.encoder
                    // An extra that is not a LogRequestBody throws ClassCastException, which none
                    // of the catches below handle.
                    val body = request.extra as LogRequestBody
                    val outputWriter = BufferedWriter(OutputStreamWriter(gzipos))
                    val config = encoder.config as EncoderConfig
                    // The writer takes every encoder and the null-value setting from the
                    // transport's config, so the JSON shape follows that config.
                    val jsonWriter = EventJsonWriter(
                        outputWriter,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    jsonWriter.writeObject(body)
                    // Both flushes are needed before the use blocks close the gzip stream, which
                    // writes its trailer, and then the connection stream; otherwise JSON still
                    // held in the BufferedWriter never reaches the compressor.
                    jsonWriter.finish()
                    jsonWriter.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            TransportLog.logError(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            // Every failure path returns no redirect URL and a wait time of 0.
            return BackendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            TransportLog.logError(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return BackendResponse(500, null, 0L)
        } catch (e: EncodeException) {
            TransportLog.logError(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return BackendResponse(400, null, 0L)
        } catch (e: IOException) {
            TransportLog.logError(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return BackendResponse(400, null, 0L)
        }

        // The response code is read outside the try, so an IOException from here on reaches the
        // caller instead of being mapped to a status.
        val responseCode = httpURLConnection.responseCode
        val statusTag = TransportLog.getTag("CctTransportBackend")
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        TransportLog.logDebug(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
        TransportLog.logDebug(
            httpURLConnection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s"
        )
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            // The Location header becomes the URL returned to the caller; no second request is
            // made here.
            val redirectUrl = URL(httpURLConnection.getHeaderField("Location"))
            return BackendResponse(responseCode, redirectUrl, 0L)
        }
        // Any code other than 200 and the three redirects, including other 2xx codes, returns with
        // no wait time and no body read.
        if (responseCode != 200) {
            return BackendResponse(responseCode, null, 0L)
        }

        // Only a 200 reaches this point, and waitMillis is the only value taken from the parsed
        // body.
        return httpURLConnection.inputStream.use { inputStream ->
            // the response body is unpacked only when the server sent it gzipped
            val stream = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            // Both use blocks close their stream even when parsing throws.
            stream.use { responseStream ->
                val waitMillis = ServerResponse.parse(BufferedReader(InputStreamReader(responseStream))).waitMillis
                BackendResponse(responseCode, null, waitMillis)
            }
        }
    }

    override fun resolve(uri: Uri): ByteArray {
        // target must be the byte array that is served for the uri.
        return ByteArrayDataSource.b(target as ByteArray, uri)
    }

    /**
     * Type 18 goes to AccountPolicyActivity, 21 to BaseActivity, and any other type to
     * BaseFragment.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when (type) {
            18 -> AccountPolicyActivity.applyWindowInsets(target as AccountPolicyActivity, v, insets)
            21 -> BaseActivity.applyWindowInsets(target as BaseActivity, v, insets)
            else -> BaseFragment.applyWindowInsets(target as BaseFragment, v, insets)
        }
    }

    override fun invoke(listener: Player.Listener, flags: FlagSet) {
        // target must be the SimpleBasePlayer whose listeners are being iterated; the flags are
        // passed on unchanged.
        SimpleBasePlayer.x(target as SimpleBasePlayer, listener, flags)
    }

    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        // target must be the View that receives the committed content; the returned Boolean comes
        // straight from the handler.
        return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
    }

    /**
     * `position` indexes the fragment's list; the callback also receives whether that position is
     * in the adapter's current selection.
     */
    override fun onItemClick(adapter: BaseRecyclerAdapter<*>?, view: View?, position: Int) {
        // Only type 14 handles clicks; every other type ignores them.
        when (type) {
            14 -> {
                (target as VideoLibFragment).run {
                    // position must be a valid index into videoList, or the lookup throws
                    // IndexOutOfBoundsException; a null itemClickCallback skips the call.
                    itemClickCallback?.invoke(videoList[position], videoLibAdapter.selectedItems.contains(position))
                }
            }
        }
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        // Maps a time in microseconds to a FLAC sample number for the binary search seek.
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun create(totalTrackCount: Int, trackGroups: TrackGroup, selectedIndices: IntArray): List<*> {
        // target must be the selector's Parameters; the count, group and indices are passed on
        // unchanged.
        return DefaultTrackSelector.b(target as DefaultTrackSelector.Parameters, totalTrackCount, trackGroups, selectedIndices)
    }

    override fun consume(i: Long, data: ParsableByteArray) {
        // target must be the FragmentedMp4Extractor that consumes each queued buffer together with
        // its Long value.
        FragmentedMp4Extractor.c(target as FragmentedMp4Extractor, i, data)
    }

    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    override fun create(call: Call): EventListener {
        // Every call gets a listener built from the same EventListener target.
        return _UtilJvmKt.b(target as EventListener, call)
    }

    /**
     * The incoming task result is ignored; the returned task is already complete and holds target.
     */
    override fun then(task: Any): Task<Any> {
        // target must be a TaskResult, or the cast throws before any task is created.
        return Tasks.forResult<Any>(target as TaskResult)
    }

}

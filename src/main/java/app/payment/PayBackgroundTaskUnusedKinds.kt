// Types 1, 2 and 3 of app.payment.PayBackgroundTask (run), and the secondary constructor that
// builds type 3, moved here verbatim. No file of the app constructs these kinds (grep
// `PayBackgroundTask(`: only app/payment2/PayOptionClickListener, with type 0, does).
// Imports below are those the moved bodies used. This file is not compiled and stays out of the build.
package app.payment

import accountapi.AccountApiProvider
import ralmevex.AiVideoMessageAdapter
import ralmevex.GenerationItem
import ralmevex.GenerationViewHolder
import ralmevex.VideoLayoutChangeListener
import android.util.Log
import android.view.View
import api.http.LiveDataCallback
import app.account2.AccountBindViewModel
import app.api.ResponseHandlerFunction
import app.http.factory.HttpManager
import com.dratalor.commondata.bean.OauthInfo
import com.zhy.http.okhttp.model.State
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import okhttp3.FormBody
import org.json.JSONObject
import tracking.TrackInfoBuilder

// class PayBackgroundTask, secondary constructor
    constructor(
        openIdKeyUrl: URL,
        result: Ref.ObjectRef<String?>,
        kid: String,
        lock: ReentrantLock,
        condition: Condition
    ) : this(openIdKeyUrl, kid, result, lock, condition, 3)

// run(), when (type)
            // Type 1 sizes a video view; target is that view, extra the adapter, value an optional
            // width/height ratio.
            1 -> {
                val viewHolder = owner as GenerationViewHolder
                val item = key as GenerationItem
                val itemId = item.id
                // The holder may have been rebound to another item; a stale task does nothing.
                if (viewHolder.boundItemId == itemId) {
                    val binding = viewHolder.binding
                    // A root width of 0 means not measured yet, so nothing is sized.
                    if (binding.root.width > 0) {
                        // 只接受有限且在 0.25~4 之间的宽高比
                        val ratio = (value as Float?)?.takeIf { it.isFinite() && it in 0.25f..4.0f }
                        // Fallbacks: ratioType 2 is square, 3 is 9:16, others 16:9.
                        val aspectRatio = ratio ?: when (item.ratioType) {
                            2 -> 1.0f
                            3 -> 0.5625f
                            else -> 1.7777778f
                        }
                        // Example: content width 1000 and ratio 0.5625 give scale 0.56, width 560,
                        // height 996.
                        val widthScale = if (ratio != null) {
                            when {
                                aspectRatio < 0.8f -> 0.56f
                                aspectRatio <= 1.2f -> 0.72f
                                else -> 1.0f
                            }
                        } else {
                            when (item.ratioType) {
                                2 -> 0.72f
                                3 -> 0.56f
                                else -> 1.0f
                            }
                        }
                        val contentWidth = binding.root.width - binding.root.paddingStart - binding.root.paddingEnd
                        val width = (contentWidth.coerceAtLeast(0) * widthScale).roundToInt()
                        val height = (width / aspectRatio).roundToInt()
                        val view = target as View
                        // The tips row follows the result view's width.
                        if (view == binding.layoutVideoResult) {
                            val tipsParams = binding.llAiTips.layoutParams
                            if (tipsParams.width != width) {
                                tipsParams.width = width
                                binding.llAiTips.layoutParams = tipsParams
                            }
                        }
                        val layoutParams = view.layoutParams
                        val adapter = extra as AiVideoMessageAdapter
                        val onVideoSized = adapter.onVideoSized
                        // Unchanged size reports onVideoSized only for a real ratio; a fallback
                        // size reports nothing.
                        if (layoutParams.width == width && layoutParams.height == height) {
                            if (ratio != null) {
                                onVideoSized(itemId, true)
                            }
                        } else {
                            layoutParams.width = width
                            layoutParams.height = height
                            view.layoutParams = layoutParams
                            // Reports now only if no layout is pending; otherwise the listener
                            // reports after layout.
                            if (view.isLaidOut && !view.isLayoutRequested) {
                                if (viewHolder.boundItemId == itemId) {
                                    onVideoSized(itemId, ratio != null)
                                }
                            } else {
                                view.addOnLayoutChangeListener(
                                    VideoLayoutChangeListener(viewHolder, item, adapter, ratio)
                                )
                            }
                        }
                    }
                }
            }

            2 -> {
                val viewModel = owner as AccountBindViewModel
                val state = viewModel.bindState
                // A request already loading blocks a second one.
                if (state.value !is State.Loading) {
                    state.postValue(State.loading())
                    val userApi = AccountApiProvider.userApi
                    userApi.accessToken = key as String
                    val liveData = viewModel.bindResult
                    val userId = value as String
                    @Suppress("UNCHECKED_CAST")
                    val params = extra as Map<String, String>
                    // A copy, so the caller's map is left unchanged; provider overrides any
                    // same-named entry.
                    val bindParams: MutableMap<String, String> = LinkedHashMap()
                    bindParams.putAll(params)
                    bindParams["provider"] = target as String
                    val path = "/v2/users/$userId/oauth-bindings"
                    val url = userApi.hostUrl + path
                    val httpRequest = HttpManager.post()
                    httpRequest.url = url
                    httpRequest.headers = userApi.header
                    val combinedParams = userApi.combineParams(bindParams)
                    val formBuilder = FormBody.Builder()
                    for ((name, fieldValue) in combinedParams) {
                        formBuilder.add(name, fieldValue)
                    }
                    httpRequest.requestBody = formBuilder.build()
                    // The callback delivers into bindResult and bindState.
                    httpRequest.build().execute(
                        LiveDataCallback(liveData, state, OauthInfo::class.java, ResponseHandlerFunction(9))
                    )
                }
            }

            else -> {
                // Type 3, and any other type, fetches a key JSON for a thread waiting on
                // condition.
                val condition = extra as Condition
                val openIdKeyUrl = owner as URL
                @Suppress("UNCHECKED_CAST")
                val result = value as Ref.ObjectRef<String?>
                val kid = key as String
                val lock = target as ReentrantLock
                val connection = openIdKeyUrl.openConnection() as HttpURLConnection
                try {
                    val inputStream = connection.inputStream
                    val response = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).readText()
                    connection.inputStream.close()
                    // result stays null only on failure; a missing kid still sets a value.
                    result.element = JSONObject(response).optString(kid)
                } catch (e: Exception) {
                    Log.d(TrackInfoBuilder::class.java.name, e.message ?: "Error getting public key")
                } finally {
                    // Signals even on failure so the waiting thread is never left blocked; signal
                    // requires holding the lock.
                    connection.disconnect()
                    lock.lock()
                    try {
                        condition.signal()
                    } finally {
                        lock.unlock()
                    }
                }
            }
        }

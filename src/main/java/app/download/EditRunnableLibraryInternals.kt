// Branches 0, 1, 5-9, 14, 17, 18 and 20-23 of app.download.EditRunnable.run(), moved here verbatim:
// they are library internals that R8 merged into the app dispatcher - Facebook SDK tasks behind
// its crash-shield guard (0, 23) and its CAPI transformer request (14), the zoomimage scroller
// fling (1), ConstraintLayout Carousel (5), media3 (6-8), Room (9) and Material (17, 18, 20-22).
// No file of the app creates EditRunnable with these kinds, and the library members they call are
// obfuscated or not public, so this file stays out of the build.
package app.download

import android.animation.ValueAnimator
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.view.isVisible
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.room.RoomTrackingLiveData
import androidx.room.`RoomTrackingLiveData$observer$1`
import app.callbacks.RealtimeKeypointsFragment
import app.cloudbridge.CloudBridgeCredentials
import app.cloudbridge.CloudBridgeManager
import app.cloudbridge.EventCollector
import app.cloudbridge.EventKey
import app.cloudbridge.EventMappings
import app.cloudbridge.ParamKey
import app.dialog5.CustomerServiceFragment
import app.download2.DownloadTracker
import app.enums.Bits
import app.errors.stackTraceToString
import app.exportfile.ExportFileFragment
import app.gesture.CallbackWrapper
import app.gesture.FlingRunner
import app.gesture.FrameExtractor
import app.gesture.ResumeContinuation
import activityresult.GraphRequest
import activityresult.LoggingBehavior
import crashguard.SafeCallGuard
import util.StreamUtils
import app.keypoints.KeyPointAdapter
import app.logger.DialogFactory
import app.logging.FrameTime
import androidx.core.math.MathUtils
import app.observers.RealtimeSourceFragment
import app.player.LoadingDialog
import app.player.SpaceAddFileDialog
import app.subtitle.TextInputDialog
import app.toggle.ToggleTarget
import app.ui.CropAnimatorListener
import app.ui.CropRectAnimator
import app.util.ToastUtils
import app.util3.JsonParser
import com.pelnemex.common.oss.helper.ProgressNotifyUtil
import com.pelnemex.common.oss.upload.CompleteHandler
import com.blankj.utilcode.util.d
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.melvovan.reccloud.R
import com.melvovan.reccloud.customview.AuroraPlaceholderView
import com.melvovan.reccloud.customview.CropImageView
import com.melvovan.reccloud.customview.ExpandableTextView
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity
import com.melvovan.reccloud.ui.widgets.RecMediaPreview
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

            /**
             * Each branch casts target to the type it expects. A target of another type throws
             * ClassCastException before any guard is checked.
             */
            0 -> {
                val task = target as DeferredTask
                // The call is skipped while SafeCallGuard has this class disabled. Any Throwable
                // from execute is passed to handleFailure rather than reaching the looper.
                if (SafeCallGuard.isDisabled(DeferredTask::class.java)) return
                try {
                    task.execute()
                } catch (t: Throwable) {
                    // Only failures from execute are routed here. The isDisabled check and the
                    // cast run outside the try.
                    SafeCallGuard.handleFailure(t, DeferredTask::class.java)
                }
            }
            1 -> {
                val flingRunner = target as FrameExtractor
                // Clearing active stops the frame loop. A frame that was already posted then
                // returns here without touching the scroller.
                if (!flingRunner.active) return
                val scroller = flingRunner.scroller
                // computeScrollOffset moves the scroller to the current animation time. It returns
                // false once the fling has finished, which ends the loop unless active was cleared
                // first.
                if (scroller.computeScrollOffset()) {
                    // currX and currY are the positions just computed for this frame.
                    val x = scroller.currX
                    val y = scroller.currY
                    // Both coordinates are packed into one value so FrameTime can carry them to
                    // the callback.
                    val packXY = JsonParser.packIntPair(x, y)
                    val xy = FrameTime(packXY)
                    (flingRunner.callback as CallbackWrapper).invoke(xy)
                    // The callback reposts itself every frame while the scroller is still moving.
                    // The resume continuation runs only once, when it stops.
                    flingRunner.zoomView.postOnAnimation(flingRunner.frameCallback as EditRunnable)
                } else {
                    flingRunner.active = false
                    (flingRunner.resume as ResumeContinuation).invoke()
                }
            }
            5 -> {
                Carousel.a(target as Carousel)
            }
            6 -> {
                DefaultAnalyticsCollector.R(target as DefaultAnalyticsCollector)
            }
            7 -> {
                AdsMediaSource.d(target as AdsMediaSource)
            }
            8 -> {
                DefaultTrackSelector.c(target as DefaultTrackSelector)
            }
            9 -> {
                `RoomTrackingLiveData$observer$1`.a(target as RoomTrackingLiveData)
            }
            14 -> {
                val graphRequest = target as GraphRequest
                val graphPath = graphRequest.graphPath
                // For example, "x/y" splits into two segments and passes, while "y" or "x/y/z"
                // does not.
                val pathComponents = graphPath?.split("/")
                // Failures before sending are logged under DEVELOPER_ERRORS, and the event data
                // and responses under APP_EVENTS.
                val behavior = LoggingBehavior.DEVELOPER_ERRORS
                // The graph path must split on "/" into exactly two segments. A null path or any
                // other count is logged as a developer error, and the request is dropped before
                // anything is queued or sent.
                if (pathComponents == null || pathComponents.size != 2) {
                    // The whole request is passed as the format argument, so the log shows its
                    // string form.
                    val message3 = "\n GraphPathComponents Error when logging: \n%s"
                    DialogFactory.log(behavior, "CAPITransformerWebRequests", message3, graphRequest)
                    return
                }
                // Validate credentials before building URL
                val credentialsObj: CloudBridgeCredentials
                // If the credentials were never set, reading them throws
                // UninitializedPropertyAccessException. That is logged here, and nothing is queued
                // or sent.
                try {
                    credentialsObj = CloudBridgeManager.credentials
                } catch (e3: UninitializedPropertyAccessException) {
                    val message4 = "\n Credentials not initialized Error when logging: \n%s"
                    DialogFactory.log(behavior, "CAPITransformerWebRequests", message4, e3)
                    return
                }
                // The endpoint has the form "<cloudBridgeUrl>/capi/<datasetId>/events".
                val url = credentialsObj.cloudBridgeUrl + "/capi/" + credentialsObj.datasetId + "/events"
                // Without graph JSON the transform yields null, and the task returns before
                // touching the queue.
                val graphJson = graphRequest.graphJson
                val behavior2 = LoggingBehavior.APP_EVENTS
                val transformed: List<Map<String, Any?>>? = if (graphJson != null) {
                    // The map from StreamUtils is copied into a mutable map, so custom_events can
                    // be added to the copy without changing the original.
                    val map4 = StreamUtils.toMap(graphJson)
                    val eventPayload = map4.toMutableMap()
                    // custom_events is added to the payload so the per-key loop below sees it
                    // under the literal key "custom_events".
                    eventPayload.put("custom_events", graphRequest.customEvents as Any)
                    val builder2 = StringBuilder()
                    // This key-value dump goes only to the log. It is not part of what is sent.
                    for (key in eventPayload.keys) {
                        builder2.append(key)
                        builder2.append(" : ")
                        builder2.append(eventPayload[key])
                        // Each entry ends with the platform line separator, so the log shows one
                        // entry per line.
                        builder2.append(System.getProperty("line.separator"))
                    }
                    val message5 = "\nGraph Request data: \n\n%s \n\n"
                    DialogFactory.log(behavior2, "CAPITransformerWebRequests", message5, builder2)
                    // Each EventKey mapping carries a type and a mapping int, and both decide
                    // below where a value goes and under which name.
                    val keyMappings = EventMappings.getKeyMappings()
                    // The four accumulators are user fields, app fields, mapped custom events, and
                    // data-processing options copied through unchanged.
                    val userData = mutableMapOf<String, Any?>()
                    val appData = mutableMapOf<String, Any?>()
                    val customEvents = mutableListOf<Map<String, Any?>>()
                    val originalPayload = mutableMapOf<String, Any?>()
                    // "event" must be present and must be a String, or this cast throws outside
                    // any catch. Events other than CUSTOM_APP_EVENTS and MOBILE_APP_INSTALL get
                    // type 3. They skip the loop and produce null, so nothing is sent for them.
                    val event = eventPayload["event"] as String
                    val eventType = when (event) {
                        "CUSTOM_APP_EVENTS" -> 2
                        "MOBILE_APP_INSTALL" -> 1
                        else -> 3
                    }
                    // Only types 1 and 2 walk the payload keys. Type 3 leaves all four
                    // accumulators empty.
                    if (eventType != 3) {
                        for ((key, value) in eventPayload.entries) {
                            // Keys that match an EventKey are routed into app_data or user_data by
                            // their mapping. All other keys are either the custom_events string or
                            // a data-processing option.
                            val eventKey = EventKey.values().find { it.rawKey == key }
                            if (eventKey != null) {
                                val eventKeyMapping = keyMappings[eventKey]
                                // An EventKey with no mapping entry is dropped without a log.
                                if (eventKeyMapping != null) {
                                    val category = eventKeyMapping.type
                                    // A category of 0 drops the key. Otherwise a typeOf result of
                                    // 0 routes the value to user_data, 1 routes it to app_data,
                                    // and any other result drops it.
                                    if (category != 0) {
                                        val type = Bits.typeOf(category)
                                        if (type != 0) {
                                            if (type == 1) {
                                                val eventKeyMapping2 = keyMappings[eventKey]
                                                if (eventKeyMapping2 != null) {
                                                    val mapping = eventKeyMapping2.mapping
                                                    val encodedMappingParam = mapping
                                                    // A mapping of 0 has no target key, so the value is
                                                    // dropped.
                                                    if (mapping != 0) {
                                                        val key4 = androidx.recyclerview.widget.a_2.c(encodedMappingParam)
                                                        val value2 = value
                                                        // A later key mapped to the same target name
                                                        // overwrites the earlier value.
                                                        appData.put(key4, value2)
                                                    }
                                                }
                                            }
                                        } else if (eventKey === EventKey.USER_DATA) {
                                            // USER_DATA holds a JSON object string whose fields
                                            // are merged into user_data. A non-String value throws
                                            // here. Malformed JSON is only logged, and user_data
                                            // then lacks those fields.
                                            val userDataMap = value as String
                                            try {
                                                val userDataJson = JSONObject(userDataMap)
                                                val userDataMapObj = StreamUtils.toMap(userDataJson)
                                                // putAll lets the JSON fields replace user fields
                                                // mapped earlier in the loop, and keys mapped later
                                                // replace them in turn. The final user_data
                                                // therefore depends on payload key order.
                                                userData.putAll(userDataMapObj)
                                            } catch (e: JSONException) {
                                                val args = arrayOf(userDataMap, e)
                                                DialogFactory.log(behavior2, "AppEventsConversionsAPITransformer", "\n transformEvents JSONException: \n%s\n%s", *args)
                                            }
                                        } else {
                                            // Other keys of this category go to user_data under
                                            // their mapped name. They follow the same zero-mapping
                                            // rule as app_data.
                                            val eventKeyMapping3 = keyMappings[eventKey]
                                            if (eventKeyMapping3 != null) {
                                                val mapping2 = eventKeyMapping3.mapping
                                                val encodedMappingParam = mapping2
                                                if (mapping2 != 0) {
                                                    val key5 = androidx.recyclerview.widget.a_2.c(encodedMappingParam)
                                                    val value3 = value
                                                    userData.put(key5, value3)
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                val isCustomEvent = key == "custom_events"
                                val isCustomEventString = value is String
                                // custom_events is parsed only for CUSTOM_APP_EVENTS and only when
                                // it is a String. Each array element must itself be a JSON object
                                // string.
                                if (eventType == 2 && isCustomEvent && isCustomEventString) {
                                    val customEventsString = value as String
                                    // A single bad element makes the whole list null, so no custom
                                    // events are produced for this request.
                                    val mappedEvents = try {
                                        val appEvents = JSONArray(customEventsString)
                                        // The array elements are cast to String. A non-String
                                        // element throws ClassCastException, which this
                                        // JSONException catch does not stop.
                                        StreamUtils.toList(appEvents).map { item ->
                                            val nestedJson = item as String
                                            val nestedJsonObObj = JSONObject(nestedJson)
                                            StreamUtils.toMap(nestedJsonObObj)
                                        }
                                    } catch (e2: JSONException) {
                                        val message = "\n transformEvents JSONException: \n%s\n%s"
                                        DialogFactory.log(behavior2, "AppEventsConversionsAPITransformer", message, customEventsString, e2)
                                        null
                                    }
                                    // An empty array or a parse failure leaves customEvents empty.
                                    // On the custom-event path below, that makes the result null.
                                    if (mappedEvents != null && mappedEvents.isNotEmpty()) {
                                        val pastCustomEvents = mutableListOf<Map<String, Any?>>()
                                        for (eventData in mappedEvents) {
                                            val customEventMapping = mutableMapOf<String, Any?>()
                                            val customEventData = mutableMapOf<String, Any?>()
                                            // Each key of one custom event is looked up in
                                            // ParamKey by rawKey. A key with no ParamKey or no
                                            // mapping is dropped.
                                            for (key2 in eventData.keys) {
                                                val paramKey = ParamKey.values().find { it.rawKey == key2 }
                                                val paramKeyMapping = EventMappings.getParamKeyMappings()[paramKey]
                                                if (paramKey != null && paramKeyMapping != null) {
                                                    val mapping3 = paramKeyMapping.mapping
                                                    val encodedMappingParam = mapping3
                                                    // Type 0 params become top-level fields of the
                                                    // event, and only EVENT_NAME and EVENT_TIME are
                                                    // handled among them. Type 3 params go into
                                                    // custom_data, and every other type is ignored.
                                                    when (paramKeyMapping.type) {
                                                        0 -> {
                                                            try {
                                                                val key3 = androidx.recyclerview.widget.a_2.b(encodedMappingParam)
                                                                // An event name with an alias is replaced by the
                                                                // alias's convertedString, or by "" if that is null.
                                                                // The continue skips the EVENT_TIME check for this
                                                                // key.
                                                                if (paramKey === ParamKey.EVENT_NAME && eventData[key2] as String? != null) {
                                                                    var eventName = eventData[key2] as String
                                                                    // A name with no alias is kept exactly as sent.
                                                                    if (EventMappings.getEventNameAliases().containsKey(eventName)) {
                                                                        val eventNameToConvert = EventMappings.getEventNameAliases()[eventName]
                                                                        eventName = eventNameToConvert?.convertedString ?: ""
                                                                    }
                                                                    customEventMapping[key3] = eventName
                                                                    continue
                                                                }
                                                                // EVENT_TIME must be an Int. Any other type throws
                                                                // ClassCastException, which the catch below logs,
                                                                // and only that field is lost.
                                                                if (paramKey === ParamKey.EVENT_TIME && eventData[key2] as Int? != null) {
                                                                    customEventMapping[key3] = EventMappings.normalizeValue(
                                                                        eventData[key2] as Any,
                                                                        key2
                                                                    ) as Any
                                                                }
                                                            } catch (e4: ClassCastException) {
                                                                val args2 = arrayOfNulls<Any>(1)
                                                                args2[0] = stackTraceToString(e4)
                                                                DialogFactory.log(behavior2, "AppEventsConversionsAPITransformer", "\n transformEvents ClassCastException: \n %s ", *args2)
                                                            }
                                                        }
                                                        3 -> {
                                                            // This branch has no catch, unlike type 0, so a null
                                                            // value in the cast to Any or a normalizeValue
                                                            // failure ends the whole task.
                                                            val key3 = androidx.recyclerview.widget.a_2.b(encodedMappingParam)
                                                            customEventData[key3] =
                                                                EventMappings.normalizeValue(
                                                                    eventData[key2] as Any,
                                                                    key2
                                                                ) as Any
                                                        }
                                                        else -> {}
                                                    }
                                                }
                                            }
                                            // custom_data is attached only when at least one type
                                            // 3 param was mapped.
                                            if (customEventData.isNotEmpty()) {
                                                customEventMapping["custom_data"] = customEventData
                                            }
                                            // Every parsed custom event yields one entry, even if
                                            // none of its keys mapped. In that case the entry is
                                            // an empty map.
                                            pastCustomEvents.add(customEventMapping)
                                        }
                                        customEvents.addAll(pastCustomEvents)
                                    }
                                } else {
                                    // An unmapped key is kept only if it names one of the three
                                    // data-processing options. It is then copied unchanged to the
                                    // top level of every outgoing event. Any option value outside
                                    // 1..3 throws.
                                    val dataOptionParams = Bits.optionsOf(3)
                                    // matchParam stays 0 when the key names no option, and the
                                    // loop stops at the first match.
                                    var matchParam = 0
                                    for (dataParam in dataOptionParams) {
                                        val option = when (dataParam) {
                                            1 -> "data_processing_options"
                                            2 -> "data_processing_options_country"
                                            3 -> "data_processing_options_state"
                                            else -> throw NullPointerException()
                                        }
                                        if (option == key) {
                                            matchParam = dataParam
                                            break
                                        }
                                    }
                                    if (matchParam != 0) {
                                        // The option value is kept as it is, without the JSON
                                        // parsing custom_events gets.
                                        originalPayload[key] = value
                                    }
                                }
                            }
                        }
                    }
                    if (eventType == 3) {
                        null
                    } else {
                        // Every outgoing event carries action_source "app", user_data, app_data
                        // and any data-processing options kept above.
                        val installTimestamp = eventPayload["install_timestamp"]
                        val baseEvent = mutableMapOf<String, Any?>()
                        baseEvent["action_source"] = "app"
                        // user_data and app_data are the same map objects in every event built
                        // from this base. They are not copies.
                        baseEvent["user_data"] = userData
                        baseEvent["app_data"] = appData
                        // Option entries are added last. Their three possible names differ from
                        // the base keys, so nothing is overwritten.
                        baseEvent.putAll(originalPayload)
                        // A typeOf result of 0 takes the install path, which needs
                        // install_timestamp or nothing is sent. A result of 1 yields one event per
                        // custom event, and any other result yields null.
                        val type5 = Bits.typeOf(eventType)
                        if (type5 != 0) {
                            if (type5 == 1) {
                                if (customEvents.isNotEmpty()) {
                                    // In map plus, the right side wins on duplicate keys. A custom
                                    // event's own field overrides the base field of the same name.
                                    customEvents.map { (baseEvent + it).toMutableMap() }.toMutableList()
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else if (installTimestamp != null) {
                            // For example, with install_timestamp 12345 the single event carries
                            // event_name MobileAppInstall and event_time 12345 on top of the base
                            // fields.
                            val fullEvent = baseEvent + mapOf(
                                "event_name" to "MobileAppInstall",
                                "event_time" to installTimestamp
                            )
                            listOf(fullEvent)
                        } else {
                            null
                        }
                    }
                } else {
                    null
                }
                // Null covers every case with nothing to send: no JSON, type 3, no custom events,
                // or no install time.
                if (transformed == null) {
                    return
                }
                // The queue is capped at 1000 by dropping the oldest entries. For example, 995
                // queued plus 10 new gives 1005, so the first 5 are dropped.
                CloudBridgeManager.transformedEvents.addAll(transformed)
                val toRemove = Math.max(0, CloudBridgeManager.transformedEvents.size - 1000)
                if (toRemove > 0) {
                    val newTransformedEvents = CloudBridgeManager.transformedEvents.drop(toRemove) as MutableList<Map<String, Any?>>
                    CloudBridgeManager.transformedEvents = newTransformedEvents
                }
                // At most 10 events go in one request, taken from the front of the queue. They are
                // removed from the queue before the request is made, and the same batch is handed
                // to EventCollector along with the outcome.
                val numEventsInRequest = Math.min(CloudBridgeManager.transformedEvents.size, 10)
                // For example, with 23 queued, 10 go in this request and 13 stay for later tasks;
                // with 4 queued, all 4 go.
                val eventsInRequest = CloudBridgeManager.transformedEvents.slice(0 until numEventsInRequest)
                CloudBridgeManager.transformedEvents.subList(0, numEventsInRequest).clear()
                // JSONArray wraps each map as a JSON object, so the batch is sent as an array
                // under data.
                val jsonArray = JSONArray(eventsInRequest)
                val keyValJSONObject = mutableMapOf<String, Any>()
                keyValJSONObject["data"] = jsonArray
                val credentials = CloudBridgeManager.credentials
                // The body has the form {"data": [...], "accessKey": ...}. The key travels in the
                // body, not in a header.
                keyValJSONObject["accessKey"] = credentials.accessKey
                val message2 = "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n"
                val args3 = arrayOfNulls<Any>(3)
                // jsonObject is the one that is sent, and it includes the access key.
                val jsonObject = JSONObject(keyValJSONObject)
                // The access key is left out of the logged body
                val loggedJsonObject = JSONObject(keyValJSONObject.filterKeys { it != "accessKey" })
                args3[0] = url
                args3[1] = graphRequest
                // toString(2) pretty-prints with a two-space indent, for the log only.
                args3[2] = loggedJsonObject.toString(2)
                DialogFactory.log(behavior2, "CAPITransformerWebRequests", message2, *args3)
                val json = jsonObject.toString()
                // Content-Type is the only header set.
                val headers = mapOf("Content-Type" to "application/json")
                val responseWrapper = EventCollector(eventsInRequest)
                try {
                    // A malformed bridge URL throws MalformedURLException. That is an IOException,
                    // so it lands in the last catch below.
                    val url2 = URL(url)
                    val connection = url2.openConnection() as HttpURLConnection
                    connection.requestMethod = "POST"
                    for (key3 in headers.keys) {
                        connection.setRequestProperty(key3, headers[key3])
                    }
                    // The method was just set to POST, so this is true. Without it, reading
                    // outputStream would fail.
                    connection.doOutput = connection.requestMethod == "POST" || connection.requestMethod == "PUT"
                    // This is a 60 s connect timeout.
                    connection.connectTimeout = 60000
                    // Getting outputStream connects and sends the headers, so every request
                    // property has to be set before this line.
                    val bufferedOutputStream = BufferedOutputStream(connection.outputStream)
                    val bufferedWriter = BufferedWriter(OutputStreamWriter(bufferedOutputStream, "UTF-8"))
                    // The JSON is encoded as UTF-8.
                    bufferedWriter.write(json)
                    bufferedWriter.flush()
                    bufferedWriter.close()
                    bufferedOutputStream.close()
                    val reason = StringBuilder()
                    // Reading responseCode completes the request and waits for the server's status
                    // line.
                    val responseCode = connection.responseCode
                    // The response body is read only for codes in successCodes. For any other code
                    // the collector gets an empty string and the code.
                    if (CloudBridgeManager.successCodes.contains(responseCode)) {
                        // use closes the reader, and with it the input stream, even if a read
                        // throws. An IOException still reaches the catch below.
                        BufferedReader(InputStreamReader(connection.inputStream, "UTF-8")).use { bufferedReader ->
                            var line: String? = bufferedReader.readLine()
                            // Lines are joined without separators, so a multi-line body arrives as
                            // one string.
                            while (line != null) {
                                reason.append(line)
                                line = bufferedReader.readLine()
                            }
                        }
                    }
                    val source = reason.toString()
                    val message7 = "\nResponse Received: \n%s\n%s"
                    // HttpURLConnection keeps the status once read, so the same code is logged and
                    // passed on.
                    val args5 = arrayOf(source, connection.responseCode)
                    DialogFactory.log(behavior2, "CAPITransformerWebRequests", message7, *args5)
                    // Success and non-success codes both reach the collector here; only the body
                    // differs.
                    responseWrapper.invoke(source, connection.responseCode)
                } catch (e4: UnknownHostException) {
                    // retry
                    val message6 = "Connection failed, retrying: \n%s"
                    DialogFactory.log(behavior2, "CAPITransformerWebRequests", message6, e4.toString())
                    // An unresolvable host is reported to the collector as 503 with a null body.
                    responseWrapper.invoke(null, 503)
                } catch (e5: IOException) {
                    // Other I/O failures are only logged, and the collector is not invoked for
                    // this batch.
                    val message6 = "Send to server failed: \n%s"
                    // This failure is logged under DEVELOPER_ERRORS, unlike the other network logs
                    // of this branch.
                    DialogFactory.log(behavior, "CAPITransformerWebRequests", message6, e5.toString())
                }
            }
            17 -> {
                MaterialButton.a(target as MaterialButton)
            }
            18 -> {
                val editText = target as EditText
                // Focus is requested first. The follow-up is posted so it runs after focus has
                // been taken.
                editText.requestFocus()
                editText.post(com.google.android.material.bottomappbar.a_2(editText, 1))
            }
            20 -> {
                (target as com.google.android.material.textfield.c).t(true)
            }
            21 -> {
                val dropDownMenu = target as com.google.android.material.textfield.j_2
                // The popup state is read once and applied to both t and m_3, so the two match.
                val isDropDownPopupActive = dropDownMenu.h.isPopupShowing
                dropDownMenu.t(isDropDownPopupActive)
                dropDownMenu.m_3 = isDropDownPopupActive
            }
            22 -> {
                (target as TextInputLayout).e.requestLayout()
            }
            23 -> {
                val tracker = target as DownloadTracker
                // This follows the same guard pattern as taskId 0: skip while disabled and route
                // any Throwable to handleFailure.
                if (SafeCallGuard.isDisabled(DownloadTracker::class.java)) return
                try {
                    tracker.process()
                } catch (t: Throwable) {
                    SafeCallGuard.handleFailure(t, DownloadTracker::class.java)
                }
            }

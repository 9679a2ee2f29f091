/*
 * Sends the app's video, file and user REST calls from one ApiRequest singleton. Most methods
 * follow the same path: they build the URL with UrlBuilder.buildUrl, using a loading handle made
 * from the error LiveData. They then merge in the common params from combineParams and enqueue a
 * LiveDataCallback that receives both LiveData objects and the response class. Finally they attach
 * observers that forward to the caller's callback, bound to a LifecycleOwner or attached through
 * observeForever when none is given. The later methods share this path through httpGetLiveData,
 * httpPutLiveData, httpPostLiveData and observeRequest. uploadAppendComplete is the only blocking
 * call, and it returns its parsed result directly.
 */
package app.api

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.observers.ObserverAdapter
import com.blankj.utilcode.util.AppUtils
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.OssAppendResult
import com.melvovan.reccloud.bean.SummaryUser
import com.melvovan.reccloud.http.data.recclouduser.Quota
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.uploadcloud.PutVideoData
import com.melvovan.reccloud.http.data.videolist.ResponseFileBaseInfoItem
import com.melvovan.reccloud.http.data.videolist.ResponseMediaInfo
import com.melvovan.reccloud.http.data.videolist.ResponseVideoEdit
import com.melvovan.reccloud.http.data.videolist.VideoEditRequest
import com.melvovan.reccloud.http.data.videolist.VideoExamineInfoRequest
import com.melvovan.reccloud.http.data.videolist.VideoExamineInfoResponse
import app.util.LanguageUtils
import app.log.UrlBuilder
import net.rentarex.ApiRequest
import com.zhy.http.okhttp.model.State
import app.http.factory.HttpManager
import app.log.Logger2
import api.http.LiveDataCallback
import api.http.ResponseParser
import callback.ResultCallback
import jf.UploadResultCallback
import app.common.LoginManager
import app.common.RecCloudUtils
import app.http.request.MethodRequest
import app.request.PostStringRequest
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import app.callback4.CarrierLogin

object VideoApi : ApiRequest() {

    /** The same object, for callers that reach it through an instance accessor. */
    @JvmStatic
    val instance: VideoApi get() = this

    /**
     * The log tag for the failure messages of getDownloadUrl, getHasAttend and
     * createSpeechTextTask.
     */
    @JvmField
    val tag: String = "CommonApi"

    /**
     * Read once when the object is initialised, so a later language change does not reach it; only
     * editVideo sends it as app_lang.
     */
    @JvmField
    val appLanguage2: String = LanguageUtils.getTranslationLanguage()

    /**
     * Appended to getHostUrl() in uploadAppendComplete, with no buildUrl call and no loading
     * handle.
     */
    @JvmField
    val appendCompletePath: String = "/storage/resources/append-complete"


    @JvmStatic
    fun uploadAppendComplete(filename: String, objectName: String, bucket: String): Any? {
        // Without a logged-in user id, no request is made and the caller receives null.
        val userId = LoginManager.userInfoLiveData.value?.user?.user_id
            ?: return null

        val urlParams: LinkedHashMap<String, String> = LinkedHashMap()
        urlParams["user_id"] = userId
        urlParams["filename"] = filename
        urlParams["object"] = objectName
        urlParams["bucket"] = bucket

        // The four values go into one query-style string in insertion order, because LinkedHashMap
        // keeps that order: user_id, filename, object, bucket.
        val content: String? = buildQueryString(urlParams)
        val urlStr = getHostUrl() + appendCompletePath

        // handleRequest receives the URL, the method and the query string, and its result, not
        // content, is what goes out as the body.
        val encodedParams: String? = handleRequest(urlStr, "POST", content)

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val request = PostStringRequest(
            urlStr,
            RecCloudUtils.newHashMap(),
            getHeader()
        )
        request.content = encodedParams
        request.mediaType = mediaType
        // A null body is reported through Logger2.throwException before the request is built.
        if (encodedParams == null) {
            Logger2.throwException("the content can not be null !")
        }
        // Falls back to the default media type if parsing the JSON media-type literal returned
        // null.
        if (mediaType == null) {
            request.mediaType = PostStringRequest.DEFAULT_MEDIA_TYPE
        }
        // execute() blocks until the response arrives, so this method has to be called off the
        // main thread.
        val response = request.build().execute()

        // The response is parsed into OssAppendResult, with ResponseHandlerAdapter kind 0 as the
        // response hook.
        return ResponseParser.parse(
            response,
            OssAppendResult::class.java,
            ResponseHandlerAdapter(this, 0)
        )
    }

    @JvmStatic
    fun fetchUserInfo(callback: ResultCallback, owner: LifecycleOwner?) {
        val user = LoginManager.userInfoLiveData.value?.user
        // Returns silently when no user is logged in; the callback is never called in that case.
        val userId = user?.user_id ?: return

        // Per-call LiveData pair: responseData carries the parsed body, and errData is shared by
        // the loading handle and the LiveDataCallback.
        val responseData = MutableLiveData<Any?>()
        val errData = MutableLiveData<State>()
        val quotaUrlStr = "/users/$userId"
        // urlStr stays nullable. When it is null the query step below is skipped, and buildGetCall
        // receives null.
        var urlStr: String? = UrlBuilder.buildUrl(
            this,
            RecCloudUtils.postLoading(errData),
            quotaUrlStr
        )
        val header = getHeader()
        val params = combineParams(null)
        // Every common param is appended to the URL, for example /users/42 with app_lang=en
        // becomes /users/42?app_lang=en. The same map is also passed to buildGetCall.
        // getVideoBasicInfo, getVideoExamineInfo, fetchYearlyRecords and getVodInfo repeat this
        // step.
        if (params != null && urlStr != null && params.isNotEmpty()) {
            val builder = Uri.parse(urlStr).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            urlStr = builder.build().toString()
        }
        // The body is parsed into UserRecCloudInfo, with ResponseHandlerAdapter kind 9.
        RecCloudUtils.buildGetCall(urlStr, params, header).enqueue(
            LiveDataCallback(
                responseData, errData,
                UserRecCloudInfo::class.java,
                ResponseHandlerAdapter(this, 9)
            )
        )

        // With no owner, both observers are attached with observeForever and nothing here removes
        // them, so they stay attached after the result is delivered.
        if(owner == null)
        {
            val observer0 = ApiResponseHandler(
                14,
                callback
            )
            responseData.observeForever(ObserverAdapter(17, observer0))
            // The error observer also receives userId. Its kind is 13 here and 14 in the owner
            // branch, just as the data handler uses 14 and 15.
            val observer1 = ApiErrorLogCallback(
                callback,
                userId,
                13
            )
            errData.observeForever(ObserverAdapter(17, observer1))

        }else{
            val observer0 = ApiResponseHandler(
                15,
                callback
            )
            responseData.observe(owner, ObserverAdapter(17, observer0))

            val observer1 = ApiErrorLogCallback(
                callback,
                userId,
                14
            )
            errData.observe(owner, ObserverAdapter(17, observer1))
        }
    }

    //#### 1、批量删除视频

    fun deleteVideos(uniqids: List<String>, callback: ResultCallback, owner: LifecycleOwner) {

        val body = LinkedHashMap<String, String>()
        body.put("uniqids", uniqids.joinToString(","))


        // The JSON body is built by hand, so ["a","b"] gives {"uniqids":["a","b"]} and an empty
        // list gives {"uniqids":[""]}.
        val json = "{\"uniqids\":[\"" + uniqids.joinToString("\",\"") + "\"]}"

        val responseData = MutableLiveData<Any?>()
        val errData = MutableLiveData<State>()


        // The loading handle is made from errData and passed to buildUrl, as in the other LiveData
        // requests.
        val loadingDialog = RecCloudUtils.postLoading(errData)
        val urlStr = UrlBuilder.buildUrl(this, loadingDialog, "/videos")
        // The hand-built JSON goes through handleRequest with the DELETE method, and its result
        // becomes the request content.
        val params: String? = handleRequest(urlStr, "DELETE", json)


        val request = MethodRequest(
            urlStr,
            RecCloudUtils.newHashMap(),
            getHeader()
        )
        // The body travels through content under method DELETE, and requestBody stays null. The
        // response is parsed into Quota with ResponseHandlerAdapter kind 1.
        request.requestBody = null
        request.method = "DELETE"
        request.content = params
        request.build().enqueue(
            LiveDataCallback(
                responseData, errData,
                Quota::class.java,
                ResponseHandlerAdapter(this, 1)
            )
        )


        val observer0 =  ApiResponseHandler(
            17,
            callback
        )
        responseData.observe(owner, ObserverAdapter(17, observer0))

        // The error handler receives the list of ids as well as the callback.
        val observer1 =  StateErrorHandler(
            16,
            callback,
            uniqids
        )
        errData.observe(owner,  ObserverAdapter(17, observer1))
    }

    /**
     * Copies the space file [uniqid] into a new file of the same account (POST /videos/{uniqid}/copy,
     * common params as form body). [callback] gets true on success or the failure's status, code and
     * message. With no [owner] the observers stay attached (observeForever).
     */
    fun copyVideo(uniqid: String, callback: ResultCallback, owner: LifecycleOwner?) {
        val responseData = MutableLiveData<Any?>()
        val errData = MutableLiveData<State>()
        val urlStr = UrlBuilder.buildUrl(this, RecCloudUtils.postLoading(errData), "/videos/$uniqid/copy")
        val postRequest = HttpManager.post()
        postRequest.url = urlStr
        postRequest.headers = getHeader()
        val formBuilder = FormBody.Builder()
        // Only the common params are sent; the copy target is identified by the path alone.
        for ((key, value) in combineParams(null)) {
            formBuilder.add(key, value)
        }
        postRequest.body = formBuilder.build()
        postRequest.build().enqueue(
            LiveDataCallback(responseData, errData, Boolean::class.javaObjectType, ResponseHandlerAdapter(this, 19))
        )
        val onResult = ObserverAdapter(17) { value -> callback.onSuccess(value) }
        // Loading and other non-error states are ignored; only State.Error reaches
        // callback.onError.
        val onError = ObserverAdapter(17) { value ->
            if (value is State.Error) callback.onError(value.status, value.httpResponseCode, value.errorMessage)
            Unit
        }
        if (owner == null) {
            responseData.observeForever(onResult)
            errData.observeForever(onError)
        } else {
            responseData.observe(owner, onResult)
            errData.observe(owner, onError)
        }
    }

    fun getVideoBasicInfo(uniqid: String, callback: ResultCallback, container: LifecycleOwner) {
        val url = "/videos/$uniqid/basic"
        val responseData = MutableLiveData<Any?>()
        val errData = MutableLiveData<State>()

        // Same GET flow as fetchUserInfo; the body is parsed into ResponseFileBaseInfoItem with
        // ResponseHandlerAdapter kind 5.
        val loadingDialog = RecCloudUtils.postLoading(errData)
        var urlStr: String? = UrlBuilder.buildUrl(this, loadingDialog, url)

        val header = getHeader()
        val params = combineParams(null)
        if (params != null && urlStr != null && params.isNotEmpty()) {
            val builder = Uri.parse(urlStr).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            urlStr = builder.build().toString()
        }
        RecCloudUtils.buildGetCall(urlStr, params, header).enqueue(
            LiveDataCallback(
                responseData, errData,
                ResponseFileBaseInfoItem::class.java,
                ResponseHandlerAdapter(this, 5)
            )
        )

        val observer0 =  ApiResponseHandler(
            16,
            callback
        )
        responseData.observe(container, ObserverAdapter(17, observer0))

        // The error observer receives uniqid, with kind 15.
        val observer1 =  ApiErrorLogCallback(
            callback,
            uniqid,
            15
        )
        errData.observe(container,  ObserverAdapter(17, observer1))
    }

    //#### 获取文件的审核信息【文件详情】

    fun getVideoExamineInfo(request: VideoExamineInfoRequest, callback: CarrierLogin, owner: LifecycleOwner) {
        // The ids are sent comma-joined, for example ["a","b"] gives "a,b", together with the
        // numeric type as a string.
        val params = UrlBuilder.newParamMap(
            "uniqids",
            request.uniqids.joinToString(",")
        ) // 将 List<String> 转换为字符串
        params.put("type", request.type.toString())



        // Only the first id appears in the path, and an empty uniqids list throws
        // IndexOutOfBoundsException here before any request is made.
        val url = "/playlist-video/" + request.uniqids.get(0) + "/audit"
        val responseData = MutableLiveData<Any?>()
        val errData = MutableLiveData<State>()



        val loadingDialog = RecCloudUtils.postLoading(errData)
        var urlStr: String? = UrlBuilder.buildUrl(this, loadingDialog, url)

        val header = getHeader()
        // The request-specific params are merged with the common ones, and all of them go into the
        // query string.
        val combinedParams = combineParams(params)
        if (combinedParams != null && urlStr != null && combinedParams.isNotEmpty()) {
            val builder = Uri.parse(urlStr).buildUpon()
            for (key in combinedParams.keys) {
                builder.appendQueryParameter(key, combinedParams[key])
            }
            urlStr = builder.build().toString()
        }
        RecCloudUtils.buildGetCall(urlStr, combinedParams, header).enqueue(
            LiveDataCallback(
                responseData, errData,
                VideoExamineInfoResponse::class.java,
                ResponseHandlerAdapter(this, 6)
            )
        )

        // Success goes to ResponseDispatcher2 kind 14. The error handler (kind 22) receives the
        // whole request.
        val observer0 = ResponseDispatcher2(
            callback,
            14
        )
        responseData.observe(owner, ObserverAdapter(17, observer0))

        val observer1 = StateErrorHandler(
            22,
            callback,
            request
        )
        errData.observe(owner,  ObserverAdapter(17, observer1))
    }



    /**
     * The activity serves as the LifecycleOwner for both observers.
     */
    fun fetchYearlyRecords(callback: ResultCallback, container: BaseActivity<*>) {
        val responseData = MutableLiveData<Any?>()
        val errData = MutableLiveData<State>()
        val loadingDialog = RecCloudUtils.postLoading(errData)
        var urlStr: String? = UrlBuilder.buildUrl(this, loadingDialog, "/user/records/year")
        val header = getHeader()
        val params = combineParams(null)
        if (params != null && urlStr != null && params.isNotEmpty()) {
            val builder = Uri.parse(urlStr).buildUpon()
            for (key in params.keys) {
                builder.appendQueryParameter(key, params[key])
            }
            urlStr = builder.build().toString()
        }
        RecCloudUtils.buildGetCall(urlStr, params, header).enqueue(
            LiveDataCallback(
                responseData, errData,
                SummaryUser::class.java,
                ResponseHandlerAdapter(this, 8)
            )
        )


        val observer0 = ApiResponseHandler(
            21,
            callback
        )
        responseData.observe(container, ObserverAdapter(17, observer0))

        // Errors are also routed to an ApiResponseHandler, with kind 22, rather than to an
        // error-specific callback.
        val observer1 = ApiResponseHandler(
            22,
            callback
        )
        errData.observe(container, ObserverAdapter(17, observer1))


    }

    //#### 获取vod源数据

    fun getVodInfo(uniqids: String, callback: ResultCallback, owner: LifecycleOwner) {

        val responseData = MutableLiveData<Any?>()
        val errData = MutableLiveData<State>()

        // When no one is logged in, nothing is sent and nothing posts to either LiveData, so the
        // observers attached below never fire.
        if (LoginManager.isLoggedIn()) {
            val url = "/videos/$uniqids/vod"
            val loadingDialog = RecCloudUtils.postLoading(errData)
            var urlStr: String? = UrlBuilder.buildUrl(this, loadingDialog, url)
            val header = getHeader()
            val params = combineParams(null)
            if (params != null && urlStr != null && params.isNotEmpty()) {
                val builder = Uri.parse(urlStr).buildUpon()
                for (key in params.keys) {
                    builder.appendQueryParameter(key, params[key])
                }
                urlStr = builder.build().toString()
            }
            RecCloudUtils.buildGetCall(urlStr, params, header).enqueue(
                LiveDataCallback(
                    responseData, errData,
                    ResponseMediaInfo::class.java,
                    ResponseHandlerAdapter(this, 14)
                )
            )
        }




        // Success uses ApiResponseHandler kind 18, and errors use ApiErrorLogCallback with uniqids
        // and kind 16.
        val observer0 = ApiResponseHandler(
            18,
            callback
        )
        responseData.observe(owner, ObserverAdapter(17, observer0))

        val observer1 = ApiErrorLogCallback(
            callback,
            uniqids,
            16
        )
        errData.observe(owner, ObserverAdapter(17, observer1))
    }


    fun editVideo(
        uniqid: String,
        request: VideoEditRequest,
        callback: ResultCallback,
        owner: LifecycleOwner?
    ) {

        // The form fields are title, permission and enable_comment, followed by the app
        // identifiers; combineParams then adds the common params.
        val params = LinkedHashMap<String, String>()
        params.put("title", request.title)
        params.put("permission", request.permission.toString())
        params.put("enable_comment", request.enable_comment.toString())

        // appLanguage2 was fixed when VideoApi was initialised.
        params.put("app_lang", appLanguage2)
        params.put("app_id", "YOUR_APP_ID")
        params.put("app_version", AppUtils.getAppVersionName())

        val url = "/videos/$uniqid"
        val responseData = MutableLiveData<Any?>()
        val errData = MutableLiveData<State>()
        val loadingDialog = RecCloudUtils.postLoading(errData)
        val urlStr = UrlBuilder.buildUrl(this, loadingDialog, url)



        val putRequest = HttpManager.putRequest()
        putRequest.url = urlStr
        putRequest.headers = getHeader()
        // Each merged entry becomes one form field of the PUT body.
        val combinedParams = combineParams(params)
        val formBuilder = FormBody.Builder()
        for ((key, value) in combinedParams) {
            formBuilder.add(key, value)
        }
        putRequest.body = formBuilder.build()

        putRequest.build().enqueue(
            LiveDataCallback(
                responseData, errData,
                ResponseVideoEdit::class.java,
                ResponseHandlerAdapter(this, 20)
            )
        )

       // The observers differ only by attachment and kind. Without an owner they stay attached
       // through observeForever and use kinds 20 and 1; with an owner they use kinds 19 and 0.
       if(owner == null) {
           val observer0 = ApiResponseHandler(
               20,
               callback
           )
           responseData.observeForever(ObserverAdapter(17, observer0))

           // The error observer receives the uniqid and the original edit request.
           val observer1 =  PutEditVideoCallback(
               callback,
               uniqid,
               request,
               1
           )
           errData.observeForever(ObserverAdapter(17, observer1))
       }else{
           val observer0 = ApiResponseHandler(
               19,
               callback
           )
           responseData.observe(owner, ObserverAdapter(17, observer0))

           val observer1 =  PutEditVideoCallback(
                callback,
                uniqid,
                request,
                0
            )
            errData.observe(owner,  ObserverAdapter(17, observer1))
       }



    }

    fun updateVideoData(rows: Int, uniqid: String, listener: UploadResultCallback) {
        val path = "/videos/$uniqid"

        val responseData = MutableLiveData<Any?>()
        val errData = MutableLiveData<State>()
        val loadingDialog = RecCloudUtils.postLoading(errData)
        val urlStr = UrlBuilder.buildUrl(this, loadingDialog, path)


        val postFormBuilder = HttpManager.putRequest()
        postFormBuilder.url = urlStr
        postFormBuilder.headers = getHeader()
        // Only the common params are sent. rows never enters the request; it only reaches the two
        // PostFileCallback observers.
        val combineParams = combineParams(null)

        val formBuilder = FormBody.Builder()
        for ((key, value) in combineParams) {
            formBuilder.add(key, value)
        }
        postFormBuilder.body = formBuilder.build()

        postFormBuilder.build().enqueue( LiveDataCallback(
                responseData, errData,
                PutVideoData::class.java,
                ResponseHandlerAdapter(this, 23)
            )
        )

        // The same listener, uniqid and rows go to both observers; kind 0 handles the data and
        // kind 1 handles the error state.
        val observer0 =  PostFileCallback(
            listener,
            uniqid,
            rows,
            0
        )
        // There is no owner parameter, so both observers are always attached with observeForever
        // and stay attached.
        responseData.observeForever( ObserverAdapter(17, observer0))

        val observer1 =  PostFileCallback(
            listener,
            uniqid,
            rows,
            1
        )
        errData.observeForever(ObserverAdapter(17,  observer1))
    }



    /** Review (audit) state of playlist videos: the same request as [getVideoExamineInfo]; both
     * the request and the owner must be present. */
    fun getExamineInfo(request: VideoExamineInfoRequest?, callback: CarrierLogin, owner: LifecycleOwner?) =
        getVideoExamineInfo(requireNotNull(request) { "request" }, callback, requireNotNull(owner) { "owner" })

    // ---- Members written from their callers' shapes; the paths are inferred from the sibling
    // ---- requests of this class (README: "API paths worked out from their neighbours").

    /** Observes [data] and [state] while [owner] is alive, or forever when there is none. */
    private fun <T> observeRequest(
        owner: LifecycleOwner?,
        data: MutableLiveData<T>,
        state: MutableLiveData<State>,
        onData: (T) -> Unit,
        onError: (State.Error) -> Unit
    ) {
        // Loading and other non-error states are dropped; only State.Error is passed on.
        val stateObserver = androidx.lifecycle.Observer<State> { if (it is State.Error) onError(it) }
        // Every value that responseData emits reaches onData, with no null filtering.
        val dataObserver = androidx.lifecycle.Observer<T> { onData(it) }
        if (owner == null) {
            data.observeForever(dataObserver)
            state.observeForever(stateObserver)
        } else {
            data.observe(owner, dataObserver)
            state.observe(owner, stateObserver)
        }
    }

    /**
     * Share info of one space file (GET /videos/{uniqid}, the resource editVideo PUTs): the
     * ResponseFileInfo goes to [callback] (ResponseDispatcher2 kind 10), a failure to
     * StateErrorHandler kind 19 with the request.
     */
    fun getFileInfo(request: com.melvovan.reccloud.http.data.videolist.RequestFileInfo, callback: app.dispatch3.FileAuditCallback, owner: LifecycleOwner) {
        val responseData = MutableLiveData<com.melvovan.reccloud.http.data.videolist.ResponseFileInfo>()
        val errData = MutableLiveData<State>()
        // type and lang are the only request-specific params; the uniqid goes into the path.
        val params = LinkedHashMap<String, String>()
        params["type"] = request.type.toString()
        params["lang"] = request.lang
        // Only the bare path is passed; unlike the older methods, no buildUrl call or loading
        // handle appears here.
        httpGetLiveData("/videos/${request.uniqid}", responseData, errData, params)
        responseData.observe(owner, ObserverAdapter(17, ResponseDispatcher2(callback, 10)))
        errData.observe(owner, ObserverAdapter(17, StateErrorHandler(19, callback, request)))
    }

    /** One page of the AI file list (GET /ai/files); the ResponseAIFileList goes to [callback]. */
    fun fetchAiFileList(request: com.melvovan.reccloud.http.data.videolist.AIRequestFileList, callback: app.callback.ResultCallback<Any?>, owner: LifecycleOwner) {
        val params = LinkedHashMap<String, String>()
        // Null fields are left out rather than sent empty, so a request with every field null
        // sends no fields of its own.
        request.page?.let { params["page"] = it.toString() }
        request.per_page?.let { params["per_page"] = it.toString() }
        request.uniqid?.let { params["uniqid"] = it }
        request.keywords?.let { params["keywords"] = it }
        val responseData = MutableLiveData<com.melvovan.reccloud.http.data.videolist.ResponseAIFileList>()
        val errData = MutableLiveData<State>()
        httpGetLiveData("/ai/files", responseData, errData, params)
        observeRequest(owner, responseData, errData, { callback.onSuccess(it) }) {
            // This callback type receives an empty string in place of a null message.
            callback.onError(it.status, it.httpResponseCode, it.errorMessage ?: "")
        }
    }

    /**
     * One page of the playlist videos (GET /playlist-video, the collection whose items the audit
     * request reads); the whole page (its files and total_count) goes to [callback].
     */
    fun fetchPlaylistVideos(request: com.melvovan.reccloud.http.data.videolist.RequestFileList, callback: ResultCallback, owner: LifecycleOwner) {
        val params = LinkedHashMap<String, String>()
        request.uniqid?.let { params["uniqid"] = it }
        request.media_type?.let { params["media_type"] = it.toString() }
        request.keywords?.let { params["keywords"] = it }
        // The Kotlin field orderBy is sent under the key order_by.
        request.orderBy?.let { params["order_by"] = it }
        request.page?.let { params["page"] = it.toString() }
        request.per_page?.let { params["per_page"] = it.toString() }
        val responseData = MutableLiveData<com.melvovan.reccloud.http.data.videolist.ResponseFileList>()
        val errData = MutableLiveData<State>()
        httpGetLiveData("/playlist-video", responseData, errData, params)
        observeRequest(owner, responseData, errData, { callback.onSuccess(it) }) {
            callback.onError(it.status, it.httpResponseCode, it.errorMessage ?: "")
        }
    }

    /**
     * Download address of the space file [uniqid] (GET /videos/{uniqid}/download, named like the
     * font download request); the url goes to [callback].onSuccess. [module] names the screen
     * that asked, for the log.
     */
    fun getDownloadUrl(owner: LifecycleOwner, uniqid: String, callback: app.callback4.ClientHolder, module: String) {
        val responseData = MutableLiveData<com.melvovan.reccloud.http.data.textvideo.ResponseTVUrlCommon>()
        val errData = MutableLiveData<State>()
        httpGetLiveData("/videos/$uniqid/download", responseData, errData)
        // Only the url field is forwarded, so a null response forwards null.
        observeRequest(owner, responseData, errData, { callback.onSuccess(it?.url) }) {
            com.pelnemex.common.logger.Logger.d(tag, "getDownloadUrl($module) failed: ${it.status}, ${it.httpResponseCode}, ${it.errorMessage}")
            // The failure is logged together with module before the callback is told.
            callback.onError(it.status, it.httpResponseCode, it.errorMessage)
        }
    }

    /**
     * Translates the captions of [uniqid] into [lang]: creates the translation task
     * (SubtitlesApi.createTranslationTask) and polls it until [callback] gets the finished job.
     */
    fun queryTranTask(owner: LifecycleOwner?, uniqid: String?, lang: String?, callback: app.upload.TranTaskCallback) {
        // A missing owner, or a null or empty uniqid, reports the error with code -1 and status 0,
        // sends no request and never calls onStart.
        if (owner == null || uniqid.isNullOrEmpty()) {
            callback.onError(1, "no owner or uniqid", uniqid ?: "", -1, 0)
            return
        }
        // onStart fires only after the checks pass and before the task is created; lang may still
        // be null.
        callback.onStart()
        SubtitlesApi.createTranslationTask(owner, uniqid, lang, object : ResultCallback {
            override fun onSuccess(data: Any?) {
                // The cast throws if the create call delivers anything other than
                // ResponseTaskIdCommon.
                val job = data as com.melvovan.reccloud.http.data.captions.ResponseTaskIdCommon
                // The task id and the callback are handed to MainThreadRunner.runOnMainThread.
                app.upload.MainThreadRunner.runOnMainThread(job.task_id, callback)
            }

            override fun onError(status: Int, code: Int, message: String?) {
                // TranTaskCallback takes the code before the status, the reverse of
                // ResultCallback's order, and a null message becomes "".
                callback.onError(1, message ?: "", uniqid, code, status)
            }
        })
    }

    /** Renames one uploaded file (PUT /videos, the collection deleteVideos DELETEs): "putBatchEditVideo". */
    fun batchEdit(uniqid: String, title: String, callback: app.common.FileUploadCallback) = batchEdit(null, uniqid, title, callback)

    fun batchEdit(owner: LifecycleOwner?, uniqid: String, title: String, callback: app.common.FileUploadCallback) {
        val params = LinkedHashMap<String, String>()
        // A single id is sent under the plural key uniqids, together with the new title, as a PUT
        // to /videos.
        params["uniqids"] = uniqid
        params["title"] = title
        val responseData = MutableLiveData<com.melvovan.reccloud.http.data.videolist.ResponseVideoBatchEdit>()
        val errData = MutableLiveData<State>()
        httpPutLiveData("/videos", responseData, errData, params)
        val onData = BatchEditCallback(callback, 0)
        val onState = BatchEditCallback(callback, 1)
        // Null values are skipped, so BatchEditCallback only sees non-null data or states. The
        // one-argument overload passes a null owner, which means observeForever.
        val dataObserver = ObserverAdapter(17) { if (it != null) onData(it) else Unit }
        val stateObserver = ObserverAdapter(17) { if (it != null) onState(it) else Unit }
        if (owner == null) {
            responseData.observeForever(dataObserver)
            errData.observeForever(stateObserver)
        } else {
            responseData.observe(owner, dataObserver)
            errData.observe(owner, stateObserver)
        }
    }

    /** Whether the user already claimed the year-summary gift (GET /user/records/year/attend). */
    fun getHasAttend(owner: LifecycleOwner, onResult: (Boolean) -> Unit) {
        // The answer is a HasAttend (has_attend 1 once claimed), as AttendCallback kind 25 reads it.
        val responseData = MutableLiveData<com.melvovan.reccloud.bean.HasAttend>()
        val errData = MutableLiveData<State>()
        httpGetLiveData("/user/records/year/attend", responseData, errData)
        // Any value other than has_attend == 1, including a null response, gives false. A failure
        // is only logged, and onResult is not called.
        observeRequest(owner, responseData, errData, { onResult(it?.has_attend == 1) }) {
            com.pelnemex.common.logger.Logger.d(tag, "getHasAttend failed: ${it.status}, ${it.httpResponseCode}, ${it.errorMessage}")
        }
    }

    /** Claims the year-summary gift (POST /user/records/year/attend); the page shows the outcome. */
    fun signUp(activity: com.melvovan.reccloud.ui.page.home.summary.SummaryYearGiftActivity) {
        val responseData = MutableLiveData<Boolean>()
        val errData = MutableLiveData<State>()
        httpPostLiveData("/user/records/year/attend", responseData, errData)
        // Only a true result shows the claimed state; false or null does nothing.
        observeRequest(activity, responseData, errData, { if (it == true) activity.showGiftClaimed() }) {
            // A null error message is shown as an empty tip.
            activity.showTips(it.errorMessage ?: "")
        }
    }

    /**
     * Records the type of the freshly uploaded file [uniqid] (PUT /videos/{uniqid}, the resource
     * editVideo writes, with file_type and the common params as form body); the ResponseVideoEdit
     * goes to [listener].onSuccess, a failure to its onError, while [owner] is alive.
     */
    fun updateFileType(owner: LifecycleOwner, uniqid: String, fileType: String, listener: ResultCallback) {
        val params = LinkedHashMap<String, String>()
        // file_type is the only field of its own; it is sent as a PUT to the uniqid's resource.
        params["file_type"] = fileType
        val responseData = MutableLiveData<ResponseVideoEdit>()
        val errData = MutableLiveData<State>()
        httpPutLiveData("/videos/$uniqid", responseData, errData, params)
        observeRequest(owner, responseData, errData, { listener.onSuccess(it) }) {
            listener.onError(it.status, it.httpResponseCode, it.errorMessage)
        }
    }

    /**
     * Creates the speech-text task of an uploaded file again from its stored uniqid (history
     * retry after a failed creation): POST /ai/audio/recognition/automatic/documents with the same
     * form as SpeechTextRepository.submitDocumentTask. The created task goes to [aliLiveData], and
     * the outcome (success with the task id, or the failure's status/code/message) to
     * [respLiveData].
     */
    fun createSpeechTextTask(
        request: com.melvovan.reccloud.bean.SpeechTextTaskReq,
        aliLiveData: MutableLiveData<com.melvovan.reccloud.http.data.speechtext.ResponseALITask>,
        respLiveData: MutableLiveData<com.melvovan.reccloud.http.data.speechtext.SpeechTextTaskResp>
    ) {
        val params = mutableMapOf<String, String>().apply {
            put("uniqid", request.uniqid)
            put("title", request.title)
            // "origin" leaves the language out, so the server picks it.
            if (request.language != "origin") put("language", request.language)
            put("speaker_identification", request.speakerIdentification.toString())
            put("polish_type", request.polishType.toString())
            // truncation_at is sent only when it is positive, so 0 or a negative value leaves it
            // out.
            if (request.truncationAt > 0) put("truncation_at", request.truncationAt.toString())
            put("key_points", request.keyPoints)
            put("summary_type", request.summaryType.toString())
            // The version is always sent as "1".
            put("version", "1")
        }
        val postRequest = HttpManager.post()
        // The full URL is built from getHostUrl() directly, with no buildUrl call and no loading
        // handle.
        postRequest.url = getHostUrl() + "/ai/audio/recognition/automatic/documents"
        postRequest.tag = null
        postRequest.headers = getHeader()
        // The task params are merged with the common params into the POST params.
        postRequest.params = combineParams(params)
        postRequest.build().enqueue(object : app.network2.ResponseCallback() {
            override fun onFailure(call: okhttp3.Call?, exception: Exception?) {
                // A failure that is not an ApiException gives status -1 and code 0. An
                // ApiException gives the HTTP response code when there is one, otherwise its own
                // code, and otherwise 0.
                val e = exception as? api.http.ApiException
                com.pelnemex.common.logger.Logger.e(tag, "createSpeechTextTask failed: ${exception?.message}")
                respLiveData.postValue(
                    com.melvovan.reccloud.http.data.speechtext.SpeechTextTaskResp(
                        false, null, e?.status ?: -1, e?.response?.code ?: e?.code ?: 0, exception?.message
                    )
                )
            }

            override fun onSuccess(data: Any?) {
                val task = data as com.melvovan.reccloud.http.data.speechtext.ResponseALITask
                // aliLiveData is posted before respLiveData, and both use postValue, so this works
                // from the network thread.
                aliLiveData.postValue(task)
                respLiveData.postValue(
                    com.melvovan.reccloud.http.data.speechtext.SpeechTextTaskResp(true, task.task_id)
                )
            }

            // Parses into ResponseALITask and passes this object's handleResponse as the parser
            // hook.
            override fun parseResponse(response: okhttp3.Response?): Any? = ResponseParser.parseResponse(
                response, com.melvovan.reccloud.http.data.speechtext.ResponseALITask::class.java, ::handleResponse
            )

            // Returns true for every response, so the HTTP status alone does not decide success
            // here.
            override fun isSuccess(response: okhttp3.Response?): Boolean = true
        })
    }
}

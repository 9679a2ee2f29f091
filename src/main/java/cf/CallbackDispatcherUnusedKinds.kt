// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Mode 5 (the copy check) of cf.CallbackDispatcher's onFail and onSuccess, moved here verbatim: the
// app reaches that mode only through app/database/CallbackDispatcher.kt, which answers it itself.
// The "else" bodies (the local delete of SpeechTextHistoryListActivity's batch delete, built by
// app.model2.TaskDispatcher as DeleteStateCallback(activity, local, 10, service)) are back in
// CallbackDispatcher.kt.
// Imports only these bodies used: app.callback4.CopyRequest, FileCopyListener (exist nowhere).
package cf

// onFail: mode 5
            5 -> {
                (owner as UserInfoCallback).onError(status, code, message)
                // Only the user-info listener hears the failure. The copy listener is not called.
                return
            }


// onSuccess: mode 5
            5 -> {
                val info = result as UserRecCloudInfo
                (owner as UserInfoCallback).onSuccess(info)
                // The user-info listener has already been told before any check, whatever the
                // checks decide.
                val remainingQuantity = QuotaUtils.remainingQuantity(info, info.quota.quantity.limit)
                val request = data as CopyRequest
                // result must be a UserRecCloudInfo, data a CopyRequest and extra the FileBean
                // whose size is checked. Other types throw ClassCastException.
                val listener = request.callback as FileCopyListener
                // Checks quantity first, then storage. Failure codes are -1 for quantity and -2
                // for storage, and the copy request is sent only if both pass.
                if (remainingQuantity >= 1L) {
                    Log.d("CommonHttpManager", "\u6570\u91cf\u68c0\u67e5\u901a\u8fc7")
                    // The file's size must fit in the remaining storage. An equal value still
                    // passes.
                    if (QuotaUtils.remainingStorage(info, info.quota.storage.limit) >= (extra as FileBean).size) {
                        Log.d("CommonHttpManager", "storage\u68c0\u67e5\u901a\u8fc7")
                        val api = VideoApi
                        val file = request.file as FileBean
                        val uniqid = file.uniqid
                        val callback = app.callback2.CallbackDispatcher(5, listener, file)
                        val activity = request.activity as FragmentActivity
                        val success = MutableLiveData<Boolean>()
                        val failure = MutableLiveData<Any>()
                        // Example: uniqid "abc" posts to hostUrl followed by "/videos/abc/copy".
                        val path = "/videos/" + uniqid + "/copy"
                        val url = StringBuilder().append(api.hostUrl).append(path).toString()
                        val builder = fi.a_2.e()
                        builder.a = url
                        builder.b = api.header
                        val params = api.combineParams(null)
                        val formBuilder = FormBody.Builder()
                        // The common parameters are sent as a form body on the copy request, not
                        // as a query string.
                        for (entry in params.entries) {
                            // Keys and values must be strings. Any other type throws here.
                            formBuilder.add(entry.key as String, entry.value as String)
                        }
                        builder.f = formBuilder.build()
                        // The request is enqueued before the observers attach. LiveData delivers
                        // its latest value to an observer once that observer attaches and its
                        // lifecycle is at least started.
                        builder.k().c(
                            LiveDataCallback(success, failure, Boolean::class.javaObjectType, VideoResponseHandler(api, 19))
                        )
                        val successObserver = SuccessObserver(callback, 15)
                        // Bound to the activity's lifecycle, so the observers are removed when the
                        // activity is destroyed and no result reaches them afterwards.
                        success.observe(activity, ObserverAdapter(17, successObserver))
                        val failureObserver = FailureObserver(23, callback, uniqid)
                        failure.observe(activity, ObserverAdapter(17, failureObserver))
                    } else {
                        listener.onCopyFailed(-2, "storage not enough")
                    }
                } else {
                    listener.onCopyFailed(-1, "quantity not enough")
                }
                return
            }

package app.upload

// Holds code moved verbatim out of DispatchCallback.kt: the when(kind) branches for kinds that no
// caller constructs (0, 2, 3, 8, 10, 13, 18, 21 -- 2, 13 and 21 had no branches of their own
// beyond their constructors), the constructors (), (FidoRegisterClient, options) and
// (LoginFragment, FileBean), and the library overrides get() (datatransport), accept() (FIDO),
// then() (recaptcha) and the SpeechTextClient methods onStart/onData/onMessage/onError4, onRetry.
// Also onAiFunSelected (the old kind-11 AiFunCallback path; kind 11 now confirms a dialog), and
// saveFilePath/onUploadProgress/onUploadComplete/onPermissionRationale, which no interface or
// caller reaches any more and which need UploadManager/QuestionDialog (exist nowhere).
// None of this is reachable from the app's callers, and it depends on classes that exist nowhere
// in the tree. This file stays OUT OF THE BUILD; the text is kept inside a comment for reference.

/*
// ---- from DispatchCallback: constructor(client : FidoRegisterClient ----
    // Kind 21 is the FIDO registration path: accept() reads target back as the creation options,
    // so target must stay those options. The client argument is not stored.
    constructor(client : FidoRegisterClient, options : PublicKeyCredentialCreationOptions)
    {
        kind = 21
        target = options
    }

// ---- from DispatchCallback: constructor() ----
    // Kind 13 with a placeholder target. The Handler built here is not kept, so only
    // MainMessageCallback holds the reference to this object.
    constructor()
    {
        kind = 13
        target = Any()
        Handler(Looper.getMainLooper(), MainMessageCallback(this))
    }

// ---- from DispatchCallback: constructor(fragment : LoginFragment ----
    // Kind 3 stores only the fragment; the bean is ignored. onFailure for kind 3 casts target to
    // LoginFragment.
    constructor(fragment : LoginFragment, bean : FileBean)
    {
        kind = 3
        target = fragment
    }

// ---- from DispatchCallback: onFailure kind 0 ----
            // Kind 0 forwards only the message; errorCode and status are dropped.
            0 ->
            {
                val listener = target as TimbreListener

                listener.onTimbreFailed(message)
            }

// ---- from DispatchCallback: onFailure kind 3 ----
            3 ->
            {
                val fragment = target as LoginFragment

                // The login fragment always gets -11 here, whatever errorCode the request
                // reported.
                fragment.onLoginError(-11, message)
            }

// ---- from DispatchCallback: onFailure kind 8 ----
            8 ->
            {
            }

// ---- from DispatchCallback: onFailure kind 10 ----
            10 ->
            {
            }

// ---- from DispatchCallback: onFailure kind 18 ----
            18 ->
            {        //调用兑换
                val fragment = target as RedeemCodeFragment

                when (errorCode) {
                    // Codes 13202 and 13400 share one message. Any code not listed falls to the
                    // generic err_2 text, the same text a false success result shows.
                    13202, 13400 -> {
                        ToastUtil.show(fragment.requireContext(),fragment.getString(R.string.key_account_code_err), false)
                    }

                    13203 -> {
                        ToastUtil.show(fragment.requireContext(),fragment.getString(R.string.key_account_code_err_3), false)
                    }

                    13402 -> {
                        ToastUtil.show(fragment.requireContext(),fragment.getString(R.string.key_account_code_err_4), false)
                    }

                    else -> {
                        ToastUtil.show(fragment.requireContext(),fragment.getString(R.string.key_account_code_err_2), false)

                    }
                }
            }

// ---- from DispatchCallback: onSuccess kind 0 ----
            0 ->
            {     //getAuthList
                val timbre = t as ResponseTimbre
                val listener = target as TimbreListener

                listener.onTimbreLoaded(timbre)
            }

// ---- from DispatchCallback: onSuccess kind 3 ----
            3 ->
            {     //getUserRecCloudInfo
                // Kind 3 only checks the result type; a wrong type throws, otherwise nothing is
                // done.
                t as UserRecCloudInfo
            }

// ---- from DispatchCallback: onSuccess kind 8 ----
            8 ->
            {    //get user info
                val fragment = target as VideoSubtitlesViewModel
                fragment.userInfo.value = t as VSUserInfo
            }

// ---- from DispatchCallback: onSuccess kind 10 ----
            10 ->
            {    // get voice list
                val list = t as ResponseVoiceList
                val categories = list.categories
                // A null category list leaves the dialog unchanged. categories[0] below assumes
                // the list is not empty, or it throws.
                if (categories != null) {
                    val fragment = target as VoiceSelectDialog
                    fragment.categories.clear()
                    fragment.categories.addAll(categories)
                    fragment.vtVoiceCategoryAdapter.notifyDataSetChanged()

                    // With no custom timbres, the first category is fetched from the server.
                    // Otherwise the custom timbres are cached under the first category and shown
                    // directly.
                    if (fragment.customTimbres.isEmpty()) {
                        val category = categories[0]
                        VoiceRequest.instance.requestVoices(
                            fragment.voiceType,
                            category,
                            CategoryCallback(20, fragment, category),
                            fragment.owner)
                    } else {
                        val mClLoading_ = ArrayList<TimbreItem>()
                        mClLoading_.addAll(fragment.customTimbres)
                        fragment.voiceMap[categories[0]] = mClLoading_
                        fragment.timbres.clear()
                        fragment.timbres.addAll(mClLoading_)
                        fragment.multiTTSTimbreAdapter.submitItems(fragment.timbres)
                        fragment.updateSelection()
                    }
                }
            }

// ---- from DispatchCallback: onSuccess kind 18 ----
            18 ->
            {     //调用兑换
                val fragment = target as RedeemCodeFragment

                val succeed = t as Boolean
                if (succeed) {
                    ToastUtil.show(fragment.requireContext(),fragment.getString(R.string.key_account_code_success), false)
                    fragment.onRedeemSuccess()
                } else {
                    ToastUtil.show(fragment.requireContext(),fragment.getString(R.string.key_account_code_err_2), false)
                }
            }

// ---- from DispatchCallback: override fun get(): Any ----
    override fun get(): Any
    {
        val fragment = target as InstanceHolder
        // The context comes from the holder's instance, which must be a Context or the cast
        // throws.
        return EventSchemaManager(
            fragment.instance as Context,
            "com.google.android.datatransport.events",
            EventSchemaManager.SCHEMA_VERSION
        )
    }

// ---- from DispatchCallback: override fun accept( ----
    override fun accept(client : zzp, source : TaskCompletionSource<Any?>)
    {
        val service = client.service as zzs
        val callback = CredentialResultCallback(source)
        // target must be the creation options stored by the FIDO constructor; the result reaches
        // source through the callback.
        service.zzc(callback, target as PublicKeyCredentialCreationOptions)
    }

// ---- from DispatchCallback: override fun then( ----
    override fun then(task : Task<Any?>): Any?
    {
        val fragment = target as RecaptchaTokenCall
        // On failure the call still goes ahead with the placeholder token "NO_RECAPTCHA" instead
        // of failing. checkNotNull throws if the failed task has no exception.
        if (!task.isSuccessful) {
            val e = task.exception
            Preconditions.checkNotNull(e)
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + e!!.message + "\n\n Failing open with a fake token.")
            return fragment.callWithToken("NO_RECAPTCHA")
        }

        // A successful task may still give a null token, which is passed through unchanged.
        val result = task.result as String?
        return fragment.callWithToken(result)
    }

// ---- from DispatchCallback: override fun onError4( ----
    override fun onError4(error : Exception)
    {
        val d = target as SpeechTextClient
        d.mainHandler.post(SpeechEventRunnable(2, d, error))
    }

// ---- from DispatchCallback: override fun onStart() ----
    override fun onStart()
    {
        val d = target as SpeechTextClient
        d.mainHandler.post(KindRunnable(24))
    }

// ---- from DispatchCallback: override fun onData( ----
    override fun onData(t : Any?)
    {
        val answer = t as SpeechTextAnswer

        val d = target as SpeechTextClient
        d.mainHandler.post(SpeechEventRunnable(3, d, answer))
    }

// ---- from DispatchCallback: override fun onMessage( ----
    override fun onMessage(info : String?)
    {
        val d = target as SpeechTextClient
        d.mainHandler.post(SpeechEventRunnable(4, d, info))
    }

// ---- from DispatchCallback: override fun onRetry() ----
    override fun onRetry()
    {
        val fragment = target as RetryableFragment
        fragment.retry()
    }

// ---- from DispatchCallback: onAiFunSelected (kind 11 via AiFunCallback; callers hand kind 11 to a dialog instead) ----
    override fun onAiFunSelected(aiFunName: Any?)
    {
        when(kind)
        {
            11 ->
            {       // quaveNiaSpeechFragment
                // Config is refreshed before the AI function opens, so the function page reads
                // current settings.
                AppConfig.refresh()
                val fragment = target as QuaveNiaSpeechFragment
                fragment.openAiFunction(AIFunName.AI_VIDEO_TRANS)
            }
        }
    }

// ---- from DispatchCallback: fun saveFilePath) -- no caller; needs UploadManager, which exists nowhere ----
    fun saveFilePath(filaPath : String)
    {
        val fragment = target as HashMap<String, String>

        // Only paths present in the map are recorded, but the remaining count drops on every call.
        val s = fragment[filaPath]
        if (s != null) {
            UploadManager.savedPaths[filaPath] = s
        }

        UploadManager.updateRemaining(UploadManager.remainingCount - 1)
    }

// ---- from DispatchCallback: fun onUploadProgress) -- no interface or caller after the merge; needs UploadManager, which exists nowhere ----
    fun onUploadProgress(data : PutVideoData?, filaPath : String, progress : Int)
    {
        for (callback in UploadManager.progressListeners) {
            (callback as SpaceFragment).updateUploadProgress(data, filaPath)
        }

        val fragment = target as HashMap<*, *>

        // progress is used as the file index. The last file gets 100 minus the shares of the
        // others, so the total is exactly 100: with 3 files at 33 each, the last gets 100 - 2 × 33
        // = 34.
        if (progress == fragment.size - 1) {
            // 最后一个文件取剩余的百分比
            val share = (UploadManager.percentages() as ArrayList<Int>)[progress]
            // This reads the last file's own slot as the share, so the slots before it must
            // already hold the even share.
            val remaining = 100 - (fragment.size - 1) * share
            (UploadManager.percentages() as ArrayList<Int>)[fragment.size - 1] = remaining
        } else {
            // 其他文件均分
            val mTempPercentage = (100.0 / fragment.size).toInt() // 得到每个文件的百分比
            (UploadManager.percentages() as ArrayList<Int>)[progress] = mTempPercentage
        }
        UploadManager.updateRemaining(UploadManager.remainingCount - 1)
    }

// ---- from DispatchCallback: fun onUploadComplete) -- no interface or caller after the merge; needs UploadManager, which exists nowhere ----
    fun onUploadComplete(uniqid: String, filePath: String?)
    {
        val fragment = target as HashMap<String, String>

        // The map is keyed by uniqid here, while saveFilePath keys it by file path.
        val s = fragment[uniqid]
        if (s != null) {
            UploadManager.uploadedIds[uniqid] = s
        }

        UploadManager.updateRemaining(UploadManager.remainingCount - 1)
    }

// ---- from DispatchCallback: fun onPermissionRationale) -- PermissionCallback is gone; needs QuestionDialog, which exists nowhere ----
    fun onPermissionRationale()
    {
        when(kind)
        {
            // Kind 11 does nothing on rationale; every other kind must carry a QuestionDialog.
            11 ->
            {
            }
            else ->
            {
                val fragment = target as QuestionDialog

                fragment.dismiss()
            }
        }
    }

// ---- from DispatchCallback: onSuccess else (STChooseTemplatePageActivity target) ----
            else ->
            {
                val fragment = target as STChooseTemplatePageActivity

                val templates = t as List<TemplateItem>
                fragment.templates.clear()
                fragment.templates.addAll(templates)

                // 查找 id 为 255 的项更新 extraHint
                var extraHintItem: TemplateItem? = null
                for (item in fragment.templates) {
                    // The item with id 255 carries the extra hint text in remark; the first match
                    // wins.
                    if (item.id == 255) {
                        extraHintItem = item
                        break
                    }
                }
                if (extraHintItem != null) {
                    fragment.extraHint = extraHintItem.remark
                }

                fragment.templateItemAIAdapter.notifyDataSetChanged()

                // position retention
                var scrollToPxPosition = fragment.templates.indexOfFirst { it.id == fragment.selectedTemplateId }
                // A missing selected id maps to index 0. The range check then also guards an empty
                // list, where 0 is out of range.
                scrollToPxPosition = if (scrollToPxPosition == -1) 0 else scrollToPxPosition
                if (!fragment.templates.isEmpty() && scrollToPxPosition >=0 && scrollToPxPosition <fragment.templates.size) {
                    fragment.templateItemAIAdapter.setSelectedPosition(scrollToPxPosition)
                    (fragment.binding as ActivitySpeechTextChooseTypeBinding).ivBottom.reFunctions.scrollToPosition(scrollToPxPosition)
                    val item = fragment.templates[scrollToPxPosition]
                    fragment.selectedTemplateId = item.id
                    // The chosen template id is saved so the next open can restore the same
                    // selection.
                    SPUtils.getInstance("")
                        .put("STTChooseTemplate", fragment.selectedTemplateId)
                }
            }

*/

// Branches of app.textspeech.MultiCallback for kinds no file constructs: 3, 7, 8 (the
// (RequestInfo, ResponseCallback) constructor). Moved here verbatim, grouped by the method they
// came from; the dispatcher keeps an empty branch pointing here. Not part of the build.
// (Kind 13, cf/CallbackDispatcher's TextVideoDeleteCallback(13, fragment, ids), is back in the class.)
package app.textspeech

/*
// ---- kind 8, from constructor ----
    /**
     * Kind 8 pairs a request description with the callback that receives its response.
     */
    constructor(payload: RequestInfo, target: ResponseCallback) : this(
        8
    ) {
        this.payload = payload
        this.target = target
    }

// ---- kind 3, from onFailed ----
            // This exact server message is reported as "no_subtitles". Every other failure is
            // reported as "check_subtitles".
            3 -> if (msg == "VideoSubtitle subtitles not found") {
                (payload as CaptionCheckCallback).onCheckFailed(code, "no_subtitles", msg)
            } else {
                (payload as CaptionCheckCallback).onCheckFailed(code, "check_subtitles", msg)
            }

// ---- kind 7, from onPermissionDenied ----
            7 -> {
                ToastUtils.showStringResource(target as AIVideoActivity, R.string.permiss_confuse_again_save, false)
            }

// ---- kind 7, from onPermissionRationale ----
            7 -> {
                ToastUtils.showStringResource(target as AIVideoActivity, R.string.question_no, false)
            }

// ---- kind 3, from onSuccess ----
            3 -> {
                data as List<*>
                SubtitlesApi.getCaptions(
                    RequestGetCaptions(target as String, null),
                    ListenerAdapter(payload as CaptionCheckCallback, 1)
                )
            }

// ---- kind 7, from onImportRequested ----
            7 -> {
                val activity = target as AIVideoActivity
                val viewModel = activity.viewModel
                val applicationContext = activity.applicationContext
                val messageId = payload as String
                val taskDto = viewModel.findMessage(messageId)
                val rawUrl = taskDto?.videoUrl?.let {
                    if (it.isBlank()) null else it
                }
                // A video is saved only if it has a non-blank URL, finished successfully and is
                // not already being saved.
                if (rawUrl != null && taskDto.status == AnalyticsStatus.SUCCESS && !taskDto.isSaving) {
                    // isSaving is set before the coroutine starts, so a second tap sees it and
                    // does not start a second save.
                    viewModel.updateMessage(messageId) { it.copy(isSaving = true) }
                    viewModel.viewModelScope.launch {
                        viewModel.saveVideo(messageId, applicationContext, rawUrl)
                    }
                }
            }

// ---- showQuotaDialog() and launchLogin(): no file of the app calls either method ----
    /**
     * 显示权益不足引导弹窗
     */
    override fun showQuotaDialog() {
        // These keys tell the purchase dialog which quota triggered it. All values are fixed for
        // the dance feature.
        val bundle = Bundle()
        bundle.putString("sourceNum", "AiDance_QuantityMax")
        bundle.putString("sourceSpace", "AiDance_CapacityMax")
        bundle.putString("entryPage", "Function")
        bundle.putString("functionName", "Other")
        bundle.putString("subFeature", "none")
        val dialog = BuyQuotaDialog()
        dialog.arguments = bundle
        val action = payload as ChooseDanceStyleAction
        val activity = target as ChooseDanceStyleActivity
        // The purchase result is forwarded through kind 26 with the pending dance action, so the
        // action can run again after a successful purchase.
        dialog.onResultListener = MultiHandler(26, activity, action)
        dialog.showFrom(activity, "AiDance_NotEnough")
    }


    override fun launchLogin() {
        val fragment = target as TextSpeechFragment
        val activity = fragment.requireActivity()
        fragment.loginHelper.startLogin(activity, MultiHandler(0, fragment, payload as kotlin.jvm.internal.x_2))
    }

*/

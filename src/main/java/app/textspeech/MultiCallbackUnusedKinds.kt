// Branches of app.textspeech.MultiCallback for kinds no file constructs: 3, 7, 8 (the
// (RequestInfo, ResponseCallback) constructor), 13, 15, 22, 24. Moved here verbatim, grouped by the
// method they came from; the dispatcher keeps an empty branch pointing here. Not part of the build.
// Kind 4 (MultiTextSpeechFragment merge, built there as MergeCallback(4, …)) was restored into MultiCallback.kt; its copy below is stale.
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

// ---- kind 4, from onFailed ----
            4 -> {
                val message = "创建匹配任务请求失败" + msg
                val callback = target as IntelligentCallback
                // Server code 19916 is passed on as -8, the same code the success path uses for
                // content rejected for sensitive words.
                if (code == 19916) {
                    callback.onTaskFailed(-8, subcode, message, null)
                } else {
                    callback.onTaskFailed(code, subcode, message, null)
                }
            }

// ---- kind 13, from onFailed ----
            13 -> ToastUtils.showErrorCode((target as TextVideoHistoryFragment).activity, code, subcode)

// ---- kind 15, from onFailed (restored in MultiCallback.kt; caller: app.history.QuaveRioItemAction) ----
            // Kinds 1, 15 and 20 show the error without a subcode.
            15 -> ToastUtils.showErrorCode((target as QuaveRioHistoryFragment).requireActivity(), code, null)

// ---- kind 22, from onFailed ----
            22 -> {
                ToastUtils.showStringResource(
                    (target as QuaveNiaEditActivity).applicationContext,
                    R.string.toast_network_erro,
                    false
                )
            }

// ---- kind 24, from onFailed ----
            24 -> {
                ToastUtils.showStringResource(
                    (target as QuaveNiaEditMoreActivity).applicationContext,
                    R.string.toast_network_erro,
                    false
                )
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

// ---- kind 4, from onSuccess ----
            4 -> {
                val it = data as ResponseSTCommon
                val callback = target as IntelligentCallback
                val speechFragment = payload as MultiTextSpeechFragment

                // A non-empty prohibited-word list stops the task and shows the words. An empty
                // list continues only if a task id exists. A null list always continues to status
                // polling.
                if (it.prohibited_words != null) {
                    if (it.prohibited_words!!.isNotEmpty()) {
                        callback.onTaskFailed(-8, -1, "Sensitive information", null)
                        val prohibitedWords = it.prohibited_words
                        if (prohibitedWords != null) {
                            val source = callback.fragment as MultiTextSpeechFragment
                            val content = source.binding.edContent.text.toString()
                            // Counts how many prohibited words actually appear in the entered
                            // text, ignoring case.
                            val jinCount =
                                prohibitedWords.count { word ->
                                    content.contains(word, ignoreCase = true)
                                }
                            val jinStrings =
                                prohibitedWords.joinToString(separator = "、")
                            // A first word of "*" is treated differently from a normal word list.
                            var isSuccessBtn = prohibitedWords[0] == "*"
                            val title = source.getString(R.string.ts_content)
                            val redColor = ContextCompat.getColor(
                                source.requireContext(),
                                R.color.erro_grey
                            )
                            // This flag is set before the dialog is shown, so the fragment knows a
                            // tips dialog is on screen.
                            source.isTipsShowing = true
                            val tips = source.getString(R.string.ts_tips)
                            val negativeText = source.getString(R.string.key_lv_cancle)
                            val positiveText = source.getString(R.string.key_lv_sure)
                            DialogFactory.createTipsDialog(
                                tips,
                                title,
                                negativeText,
                                positiveText,
                                title,
                                redColor,
                                true,
                                256
                            ).apply {
                                setDialogChoiceCallback(
                                    TaskCallback(
                                        26,
                                        source,
                                        prohibitedWords
                                    )
                                )

                            }.show(source.childFragmentManager, "tips")
                        }
                    } else if (it.task_id != "") {
                        SpeechTaskHelper.queryTaskStatus(
                            it.task_id,
                            callback,
                            speechFragment
                        )
                    }
                } else {
                    SpeechTaskHelper.queryTaskStatus(
                        it.task_id,
                        callback,
                        speechFragment
                    )
                }
            }

// ---- kind 13, from onSuccess ----
            13 -> {
                (data as Boolean).let {
                    with(target as TextVideoHistoryFragment) {
                        ToastUtils.showOnMainThread(
                            context,
                            getString(R.string.respuest_file_tips_common_yes),
                            false
                        )
                        historyViewModel.setRefresh(true)
                        // The total is reduced locally by the number of deleted items. postValue
                        // is used, so the update is applied on the main thread later.
                        historyViewModel.totalCount.postValue(
                            (historyViewModel.totalCount.value ?: 0) -
                                    (payload as java.util.ArrayList<*>).size
                        )
                        multiSelectHelper?.let {
                            with(it.historyFragment) {
                                binding.tvMulti.text =
                                    (getString(R.string.home_st_all_job_title))
                                multiSelectViewModel.setMultiSelect(
                                    false
                                )
                            }
                        }
                    }

                }
            }

// ---- kind 15, from onSuccess (restored in MultiCallback.kt; caller: app.history.QuaveRioItemAction) ----
            15 -> {
                val item = data as ResponseFileBaseInfoItem
                val key = item.permission
                val info = payload as QuaveRioTaskDetailResponse
                val fragment = target as QuaveRioHistoryFragment
                val fileBean = fragment.createFileBean(key, info)
                fragment.requireActivity().let {
                    val intent =
                        Intent(it, FilePlayerActivity::class.java)
                    intent.putExtra("fileBean", fileBean)
                    fragment.startActivity(intent)
                }
            }

// ---- kind 22, from onSuccess ----
            22 -> {
                data as Boolean
                val activity = target as QuaveNiaEditActivity
                // Slow-down is recorded locally only after the server confirms it. The popup is
                // then closed.
                activity.jobInfo?.let {
                    it.video_slow_down = 1
                }
                QuaveNiaEditActivity.playAudioTrack(activity, true)
                activity.reportClickEvent("switch_video_duration")
                (payload as HistoryOperatePopup).dismiss()
            }

// ---- kind 24, from onSuccess ----
            24 -> {
                data as Boolean
                val activity = target as QuaveNiaEditMoreActivity
                activity.jobInfo?.let {
                    it.video_slow_down = 1
                }
                QuaveNiaEditMoreActivity.playAudioTrack(activity, true)
                activity.reportClickEvent("switch_video_duration")
                (payload as HistoryOperatePopup).dismiss()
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

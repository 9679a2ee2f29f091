// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches of AIVideoActivityHandler.invoke moved verbatim. The only construction in the tree is
// AIVideoActivityHandler(this, 22) in AIVideoActivity (PromptExpandDialog's callback; TranslationTaskHandler
// only stores the handler it is given, and AIVideoClickListener gives it an AIVideoCallback). Actions
// 0-21 and the else branch are built by no file; they call AIVideoActivity members the activity no
// longer has (replyToMessageId, selectedConversationId) and classes that exist nowhere
// (dialogs.DialogFactory, listener.SensitiveConfirmCallback, points.PointsDialogs).
// Imports removed with these branches:
//   import dialogs.DialogFactory
//   import listener.SensitiveConfirmCallback
//   import points.PointsDialogs
package ralmevex

            0 -> {
                // Actions 0-2 take a HistoryItem. Opening a conversation selects it by id, then
                // closes the panel.
                val item = p0 as HistoryItem
                activity.generationViewModel.setConversation(item.id)
                activity.hideHistoryPanel()
            }

            1 -> {
                val item = p0 as HistoryItem
                // Checking the tag first keeps repeated taps from opening a second rename dialog.
                if (activity.supportFragmentManager.findFragmentByTag("ai_video_history_rename") == null) {
                    val renameDialog = TitleRenameDialog.newInstance(bundleOf("name" to item.title))
                    // The entered name is saved as the title of this item's id.
                    renameDialog.confirmListener = { nextName ->
                        activity.generationViewModel.updateTitle(item.id, nextName)
                    }
                    renameDialog.show(activity.supportFragmentManager, "ai_video_history_rename")
                }
            }

            2 -> {
                val item = p0 as HistoryItem
                if (activity.supportFragmentManager.findFragmentByTag("ai_video_history_delete") == null) {
                    val title = activity.getString(R.string.key_videoagent_deletetitle)
                    val content = activity.getString(R.string.ai_ts_mul_del_title_tips)
                    activity.getString(R.string.key_del_trans_sure)
                    val dialog = OperatorHelper.createConfirmDialog(title, content)
                    // Deletes only on confirm; declining does nothing.
                    dialog.setDialogChoiceCallback { confirmed: Boolean ->
                        if (confirmed) activity.generationViewModel.deleteHistory(item.id)
                    }
                    dialog.show(activity.supportFragmentManager, "ai_video_history_delete")
                }
            }

            3 -> {
                val id = p0 as String
                // The click is tracked before the status check, so a retry on a message that has
                // not failed still counts.
                activity.generationViewModel.trackClick("retry")
                val viewModel = activity.generationViewModel
                val message = viewModel.findMessage(id)
                // Only a message whose creation failed is resubmitted
                if (message?.status == AnalyticsStatus.CREATE_FAILED &&
                    viewModel.updateMessageStatus(id, AnalyticsStatus.CREATING)
                ) {
                    val submission = viewModel.findUserMessage(id)
                    // Without a stored submission there are no model, resolution or duration to
                    // check, so the retry is never counted as a free trial.
                    val isFreeTrial = if (submission == null) {
                        false
                    } else {
                        AIVideoSubmissionPolicy.isFreeTrial(
                            viewModel.getEquityWithLocalUsage(),
                            VipManager.isVip,
                            submission.model,
                            submission.resolution,
                            submission.durationSeconds
                        )
                    }
                    // Resubmission suspends, so it runs in the view model's scope and outlives
                    // this click.
                    viewModel.viewModelScope.launch {
                        if (isFreeTrial) {
                            // Quota is reserved before the message is resubmitted, and only for a
                            // free trial.
                            viewModel.reserveQuota(id)
                        }
                        createMessage(false, viewModel, id)
                    }
                }
            }

            /**
             * Same steps as action 5: track the click, then retry the failed message.
             */
            4 -> {
                val id = p0 as String
                activity.generationViewModel.trackClick("retry")
                activity.generationViewModel.retryFailedMessage(id)
            }

            5 -> {
                val id = p0 as String
                activity.generationViewModel.trackClick("retry")
                activity.generationViewModel.retryFailedMessage(id)
            }

            6 -> {
                val position = p0 as Int
                // Positions outside the list are ignored, e.g. a stale callback after the image
                // was already removed.
                if (position in activity.images.indices) {
                    activity.dismissMentionPopup()
                    // removeAt returns the removed image, whose id keys the upload job and state
                    // maps.
                    val removedImage = activity.images.removeAt(position)
                    val viewModel = activity.generationViewModel
                    val imageId = removedImage.id
                    // Upload job and state are dropped for the removed image before the UI
                    // refreshes, so the published upload map no longer lists it.
                    viewModel.uploadJobs.remove(imageId)?.cancel(null)
                    val uploadStates = viewModel.uploadStates
                    uploadStates.remove(imageId)
                    // A copy is published rather than the mutable map, so observers get a new
                    // value.
                    viewModel.uploadStatusLiveData.value = uploadStates.toMap()
                    // Runs after the removal, so the image list it reads no longer holds that
                    // image.
                    activity.removeStaleMentions()
                    activity.refreshImageAdapter()
                    activity.refreshMentionSpans()
                    activity.syncGenerationState()
                    activity.updateConfigSummary()
                    activity.updateSendButtonState()
                }
            }

            7 -> {
                val position = p0 as Int
                // Out-of-range positions give null and are ignored.
                val image = activity.images.getOrNull(position)
                if (image != null) {
                    val file = image.file
                    val imageId = image.id
                    // A local file that still exists is uploaded directly; otherwise the image
                    // goes through the normal upload path, skipped while another upload batch is
                    // running.
                    if (file != null && file.exists()) {
                        activity.generationViewModel.startUpload(activity.applicationContext, file, imageId)
                    } else if (!activity.isUploading) {
                        // Marked pending before its upload starts, so the pending state already
                        // lists it when the upload runs.
                        activity.generationViewModel.markUploadsPending(listOf(imageId))
                        activity.startImageUploads(listOf(image))
                    }
                }
            }

            8 -> {
                val setting = p0 as TextVideoGenerateSetting
                // The picked setting is normalized before it is stored; the summary and generation
                // state then follow it.
                activity.config = activity.normalizeConfig(setting)
                activity.updateConfigSummary()
                activity.syncGenerationState()
            }

            9 -> {
                val removeWatermark = p0 as Boolean
                activity.keepWatermark = removeWatermark
                // The stored setting is the inverse of the switch value passed in.
                SettingManager.isTextWatermarkRemoveEnabled = !removeWatermark
                activity.updateWatermarkSwitch()
            }

            10 -> {
                val restoredPrompt = p0 as String
                // The pending flag is cleared before restoring; the text is rewritten only when it
                // differs, and mention sync is posted so it runs after layout.
                activity.hasPendingSync = false
                if (activity.binding.etPrompt.text?.toString() != restoredPrompt) {
                    activity.setPromptWithMentions(restoredPrompt)
                }
                activity.binding.root.post { activity.refreshMentionSpans() }
            }

            11 -> {
                val modelKey = p0 as String
                // Assigned before the renormalization below, which depends on the model.
                activity.model = modelKey
                // Settings are renormalized because the allowed values depend on the model;
                // selected images are cleared on every model change.
                activity.config = activity.normalizeConfig(activity.config)
                activity.binding.tvModel.text = activity.getModelDisplayName(modelKey)
                activity.updatePromptHint()
                activity.trimImagesToLimit()
                activity.updateConfigSummary()
            }

            12 -> {
                val result = p0 as AIVideoPricingUiState
                // A null price shows the unavailable text and zero shows the free badge; any other
                // value is printed as a number.
                activity.binding.tvPoint.text = when {
                    // Null is checked first, so the 0L comparison only sees a real price.
                    result.totalPrice == null -> activity.getString(R.string.key_ai_video_price_unavailable)
                    result.totalPrice == 0L -> activity.getString(R.string.key_ai_video_free_badge)
                    else -> result.totalPrice.toString()
                }
                // Both send tags follow the free-trial flag together.
                activity.binding.tvSendFreeTag.visibility =
                    if (result.isFreeTrial) View.VISIBLE else View.GONE
                activity.binding.tvCompactSendFreeTag.visibility =
                    if (result.isFreeTrial) View.VISIBLE else View.GONE
            }

            13 -> {
                // The equity may be null; hasFreeTrialQuota receives it as is.
                val equity = p0 as AIVideoConversationEquityResponse?
                if (!activity.freeTrialApplied) {
                    // The defaults are applied at most once per activity. A saved setting also
                    // sets the flag, so the free-trial defaults never override saved settings.
                    if (activity.isSettingSaved) {
                        activity.freeTrialApplied = true
                    } else if (AIVideoSubmissionPolicy.hasFreeTrialQuota(equity, VipManager.isVip)) {
                        activity.freeTrialApplied = true
                        // Free-trial defaults are this model, resolution 1 and 4 seconds, still
                        // normalized for the model.
                        activity.model = "seedance_20_mini"
                        activity.config = activity.normalizeConfig(
                            activity.config.copy(
                                resolution = 1,
                                durationSeconds = 4
                            )
                        )
                        activity.binding.tvModel.text =
                            activity.getModelDisplayName(activity.model)
                        activity.updatePromptHint()
                        activity.trimImagesToLimit()
                        activity.updateConfigSummary()
                    }
                }
            }

            14 -> {
                val uiState = p0 as SubmissionUiState
                // The loading dialog follows isUploading alone.
                if (uiState.isUploading) activity.showBaseLoadingDialog()
                else activity.hideBaseLoadingDialog()
                activity.updateSendButtonState()
            }

            15 -> {
                // The value is not read; any emission only refreshes the send button.
                val inProgress = p0 as Boolean?
                activity.updateSendButtonState()
            }

            16 -> {
                // The map is not read; any emission refreshes the image list and the send button.
                val pendingUploads = p0 as Map<*, *>?
                activity.refreshImageAdapter()
                activity.updateSendButtonState()
            }

            17 -> {
                val messages = p0 as List<TextSource>
                // Counted before the adapter list is changed below.
                val oldCount = activity.messageAdapter.items.size
                // True only when messages were added or the list was empty before; a same-size
                // update such as a status change is not treated as new output.
                val generationEffectChanged =
                    messages.isNotEmpty() && (oldCount == 0 || messages.size > oldCount)
                // For example, 3 shown and 4 arriving gives true, and 3 shown with 3 arriving
                // gives false. An empty list never gives true.
                if (generationEffectChanged) {
                    // The reply target follows the newest message only when it is a successful
                    // video with a non-blank URL; otherwise it becomes null.
                    val lastMessage = messages.lastOrNull() as? GenerationItem
                    activity.replyToMessageId = lastMessage
                        ?.takeIf { it.status == AnalyticsStatus.SUCCESS && !it.videoUrl.isNullOrBlank() }
                        ?.id
                } else if (messages.isEmpty()) {
                    // An empty list clears the reply target. A list that shrinks but is not empty
                    // keeps it.
                    activity.replyToMessageId = null
                }
                val adapter = activity.messageAdapter
                val items = adapter.items
                val updateKind: ListUpdateKind
                // Structural list equality: when the adapter already holds an equal list nothing
                // is touched, so repeated emissions of the same messages cost no rebind.
                if (items != messages) {
                    // Indices run over the old list, and getOrNull makes any index missing from
                    // the new list count as changed.
                    val changedIndices = items.indices.filter { items.getOrNull(it) != messages.getOrNull(it) }
                    // Same items in the same order where only the download flag differs: patch those rows
                    val onlyDownloadStateChanged = items.size == messages.size &&
                        items.indices.all { items[it].text == messages[it].text } &&
                        changedIndices.isNotEmpty() &&
                        changedIndices.all { index ->
                            val oldItem = items[index]
                            val newItem = messages[index]
                            oldItem is GenerationItem && newItem is GenerationItem &&
                                oldItem.isDownloading != newItem.isDownloading &&
                                oldItem.copy(isDownloading = newItem.isDownloading) == newItem
                        }
                    if (onlyDownloadStateChanged) {
                        // Rows are replaced in place and notified with a payload, so the holder
                        // can update only the download indicator without rebinding the whole row.
                        for (index in changedIndices) {
                            // The adapter's list is written in place, so it must stay mutable.
                            items[index] = messages[index]
                            adapter.notifyItemChanged(index, AiVideoMessageAdapter.PAYLOAD_DOWNLOAD_STATE)
                        }
                        updateKind = ListUpdateKind.DOWNLOAD_STATE_ONLY
                    } else {
                        // Any other difference replaces the whole list; lastVideoIndex is
                        // recomputed here because it is only valid for the current contents, and
                        // is -1 when no VideoMessage exists.
                        items.clear()
                        items.addAll(messages)
                        // For example, 7 items whose last GenerationItem is at 5 give 5.
                        adapter.lastVideoIndex = items.indexOfLast { it is GenerationItem }
                        adapter.notifyDataSetChanged()
                        updateKind = ListUpdateKind.FULL_UPDATE
                    }
                } else {
                    // Equal lists make no adapter call and run no animation.
                    updateKind = ListUpdateKind.NO_CHANGE
                }
                // Prompt animation and scrolling run only on a full rebuild; scrolling
                // additionally needs new messages, so a full rebuild caused by edits in place
                // keeps the scroll position.
                if (updateKind == ListUpdateKind.FULL_UPDATE) {
                    activity.animatePromptHeight(true)
                    if (generationEffectChanged) {
                        activity.scrollMessagesToBottom()
                    }
                }
            }

            18 -> {
                val state = p0 as HistoryUiState
                activity.renderHistory(state)
            }

            19 -> {
                val state = p0 as AIVideoConversationUiState
                activity.binding.progressConversation.visibility =
                    if (state.isLoading) View.VISIBLE else View.GONE
                activity.binding.tvConversationState.visibility =
                    if (!state.isLoading && (state.loadFailed || state.isEmpty)) View.VISIBLE else View.GONE
                // The empty text is set whenever loading did not fail, but it is visible only
                // after loading ends; tapping is enabled only for the failure text.
                activity.binding.tvConversationState.setText(
                    if (state.loadFailed) R.string.key_ai_video_conversation_load_failed
                    else R.string.key_ai_video_conversation_empty
                )
                activity.binding.tvConversationState.isClickable = state.loadFailed
                activity.updateSendButtonState()
            }

            20 -> {
                // targetId is not read. History is redrawn from the current paging state, or from
                // an empty state when there is none.
                val targetId = p0 as String?
                activity.renderHistory(activity.generationViewModel.paging.value ?: HistoryUiState())
            }

            21 -> {
                val message = p0 as PointsState
                when (message) {
                    LoginRequired -> {
                        // Login-required only opens the login page.
                        ResultUtils.startLogin(activity)
                    }
                    is SensitiveWords -> {
                        val event = message
                        // Each dialog is checked by fragment tag first, so repeated events never
                        // stack a second copy.
                        if (activity.supportFragmentManager.findFragmentByTag("ai_video_sensitive_words") == null) {
                            val warningDialog = DialogFactory.createTipDialog(
                                activity.getString(R.string.ts_tips),
                                activity.getString(R.string.ts_content),
                                activity.getString(R.string.key_lv_cancle),
                                activity.getString(R.string.key_lv_sure),
                                activity.getString(R.string.ts_content),
                                ContextCompat.getColor(activity, R.color.erro_grey),
                                isShowActionBar = true
                            )
                            warningDialog.setDialogChoiceCallback(
                                SensitiveConfirmCallback(8, activity, event.words)
                            )
                            warningDialog.show(
                                activity.supportFragmentManager,
                                "ai_video_sensitive_words"
                            )
                        }
                    }
                    is InsufficientPoints -> {
                        val event = message
                        // Image mode sends the image source and type; otherwise the text ones are
                        // sent.
                        val source = if (event.imageMode) "ImageToVideo" else "TextToVideo"
                        val type = if (event.imageMode) "createOwn" else "shortVideo"
                        if (activity.supportFragmentManager.findFragmentByTag("ai_video_insufficient_points") == null) {
                            PointsDialogs.newInstance(
                                null,
                                null,
                                page = "Function",
                                source = source,
                                type = type,
                                warningType = "credit_insufficient"
                            ).show(activity.supportFragmentManager, "ai_video_insufficient_points")
                        }
                    }
                    UploadFailed -> {
                        ToastUtils.showStringResource(activity, R.string.key_ai_video_upload_failed, false)
                    }
                    is SensitiveContentRejected -> {
                        // The tag is checked before the event is read, so repeated rejections show
                        // one dialog.
                        if (activity.supportFragmentManager.findFragmentByTag("SensitiveContentDialog") == null) {
                            val event = message
                            AppConfig2.createSensitiveDialog(
                                triggerCount = event.triggerCount,
                                triggerLimit = event.triggerLimit,
                                inputText = event.inputText,
                                prohibitedWords = event.prohibitedWords,
                                source = "ai_video_message"
                            ).show(activity.supportFragmentManager, "SensitiveContentDialog")
                        }
                    }
                    MessageSendFailed -> {
                        ToastUtils.showStringResource(activity, R.string.key_ai_video_message_send_failed, false)
                    }
                    GenerationInProgress -> {
                        ToastUtils.showStringResource(activity, R.string.key_ai_video_generation_in_progress, false)
                    }
                    HistoryOperationFailed -> {
                        ToastUtils.showStringResource(activity, R.string.key_ai_video_history_operation_failed, false)
                    }
                    HistoryDeleteTaskRunning -> {
                        ToastUtils.showStringResource(activity, R.string.key_ai_video_history_delete_task_running, false)
                    }
                    DownloadSucceeded -> {
                        ToastUtils.showStringResource(activity, R.string.key_ai_video_download_success, false)
                    }
                    DownloadFailed -> {
                        ToastUtils.showStringResource(activity, R.string.key_ai_video_download_failed, false)
                    }
                    is ConversationOpened -> {
                        val event = message
                        // Stored before scrolling, so the history list scrolls to the conversation
                        // just opened.
                        activity.selectedConversationId = event.conversationId
                        activity.scrollHistoryToConversation(event.conversationId)
                    }
                    is ReplyTargetChanged -> {
                        activity.replyToMessageId = message.messageId
                        // A new reply target also scrolls the messages to the bottom.
                        activity.scrollMessagesToBottom()
                    }
                    HistoryPanelRefresh -> {
                        activity.generationViewModel.loadMoreMessages(reset = true)
                        // After reloading, the panel closes only when no conversation is open,
                        // history is empty and the panel is showing.
                        if (
                            activity.generationViewModel.conversationId.value == null &&
                            activity.generationViewModel.paging.value?.items.isNullOrEmpty() &&
                            activity.binding.layoutHistoryPanel.visibility == View.VISIBLE
                        ) {
                            activity.hideHistoryPanel()
                        }
                    }
                }
            }

            else -> {
                // Every unlisted action, including negative values, treats p0 as a list of image
                // URIs.
                val imageUris = (p0 as List<*>).filterIsInstance<LocalFileBean>()
                // Entries that are not LocalFileBean are dropped. A p0 that is not a List throws
                // ClassCastException.
                activity.appendImages(imageUris)
            }

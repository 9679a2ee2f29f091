// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches moved verbatim out of account/MultiCallback.kt. No file in the tree constructs
// account.MultiCallback with kind 5, 7, 14, 18 or 20 (live kinds: 0, 1, 3, 9, 11 (app.textvideo.MultiCallback
// kind 28, the dance cancel), 12, 13 (ReportAiClickListener), 15,
// 21, 24, 25, 27, 29; TaskResultHandler's kind 22 only calls showError on an existing instance), so these
// branches never run. Each one is left in MultiCallback.kt as an empty `N -> {}` pointer branch.
// Each block is headed by its original line number in MultiCallback.kt and its kind.
// Imports removed from MultiCallback.kt because nothing left there uses them (unresolved ones;
// most served these blocks):
//   import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity
//   import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
//   import app.aidialog.AiKeywordDialog
//   import space.SpaceAudioFragment
//   import timbre.TimbreSettingDialog
//   import app.velvorio.callback.SubscriptionStateHolder
// --- from line 122 (kind 14) ---
            14 -> {}
// --- from line 123 (kind 18) ---
            18 -> {
                // The cast throws ClassCastException before the dialog is checked if target is
                // another type.
                val activity = target as STChooseTemplatePageActivity
                // The loading dialog is hidden before the toast so the message is not covered. The
                // same check appears again in the success path for kind 18.
                if (activity.loadingDialog.value.isVisible) {
                    activity.loadingDialog.value.dismiss()
                }
                // Unlike the empty-formats case of the success path, this error leaves the
                // activity open.
                ToastUtils.showOnMainThread(
                    activity,
                    activity.getString(R.string.home_st_ai_content_tips_erro_2),
                    false
                )
            }
// --- from line 137 (kind 20) ---
            20 -> {
                val dialog = target as AiKeywordDialog
                // The toast uses the dialog's host activity as its context, not the dialog.
                ToastUtils.showErrorCode(dialog.hostActivity, code, null)
            }
// --- from line 149 (kind 5) ---
            5 -> {}
// --- from line 416 (kind 7) ---
            7 -> {
                val dialog = target as TimbreSettingDialog
                val progress = seekBar.progress
                // The progress is stored before the selection check, so it is kept even when
                // nothing plays.
                dialog.volumeProgress = progress
                // Nothing plays until an item is selected. The new progress is still stored.
                val selectItem = dialog.multiTTSTimbreAdapter.selection as TimbreItem?
                if (selectItem != null) {
                    // The current preview is stopped first so the new media item replaces it
                    // instead of overlapping.
                    dialog.mExoPlayer.stop()
                    dialog.multiTTSTimbreAdapter.setAutoPlay(true)
                    dialog.mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(selectItem.getUrl())))
                    // The dialog's current speed is reapplied so the preview keeps the chosen
                    // rate.
                    dialog.mExoPlayer.setPlaybackSpeed(dialog.playbackSpeed)
                    // Progress is divided by 200, so a progress of 200 gives full volume 1.0 and
                    // 100 gives 0.5. Playback restarts from the start of the selected timbre so
                    // the new volume can be heard.
                    dialog.mExoPlayer.volume = (dialog.volumeProgress / 200f)
                    // prepare() must come before play(), or the new media item is not loaded.
                    dialog.mExoPlayer.prepare()
                    dialog.mExoPlayer.play()
                }
            }
// --- from line 668 (kind 5) ---
            5 -> {
                // The cast is unchecked, so a wrong element type only fails when an element is
                // read.
                val list = data as List<LangBeanVT>
                // An empty language list leaves the existing value unchanged.
                if (!list.isEmpty()) {
                    // A copy is made so the list passed in is not changed when the origin entry is
                    // inserted.
                    val listNew: MutableList<LangBeanVT> = list.toMutableList()
                    var tip = ""
                    try {
                        // Only Resources.NotFoundException is caught. Any other exception from
                        // this lookup propagates and the list is not updated.
                        tip = com.blankj.utilcode.util.d.b().getString(R.string.vtran_source)
                    } catch (e: Resources.NotFoundException) {
                        e.printStackTrace()
                        tip = R.string.vtran_source.toString()
                    }
                    // The "origin" entry is always put first so it is the default choice. If the
                    // string cannot be loaded, the resource id's digits are used as the label.
                    listNew.add(0, LangBeanVT("origin", tip))    // 首项：原文
                    (target as SubscriptionStateHolder).languageList.setValue(listNew)
                }
            }
// --- from line 709 (kind 14) ---
            14 -> {
                // The two balances are added. For example, 100 permanent and 20 bonus points give
                // 120 available credits.
                val userRecCloudInfo = data as UserRecCloudInfo
                (target as CustomBraraRelActivity).availableCredits =
                    userRecCloudInfo.points.permanent + userRecCloudInfo.points.bonus
            }
// --- from line 762 (kind 20) ---
            20 -> {
                val response = data as ResponseKeywordCommon
                val dialog = target as AiKeywordDialog
                val binding = dialog.binding as HomeKeywordAiBinding
                // setText replaces whatever the user had typed with the returned keyword.
                binding.etInput.setText(response.keyword)
                // The cursor is placed at the end of the generated keyword so typing continues
                // after it.
                binding.etInput.setSelection(binding.etInput.text.length)
                // Focus is requested after the text and cursor are set, so the field opens with
                // the cursor at the end.
                binding.etInput.requestFocus()
            }
// --- from line 773 (kind 18) ---
            18 -> {
                val medaiInfo = data as ResponseMediaInfo
                val activity = target as STChooseTemplatePageActivity
                // The loading dialog is hidden before either outcome, so it never stays over the
                // error toast or the player.
                if (activity.loadingDialog.value.isVisible) {
                    activity.loadingDialog.value.dismiss()
                }
                // A response with no formats cannot be played, so the page shows an error and
                // closes.
                if (medaiInfo.formats.size > 0) {
                    // The duration is stored before the limit check, so the check reads the new
                    // value.
                    activity.mediaDuration = medaiInfo.duration
                    // The media duration is compared in milliseconds against maxDuration times
                    // 1000. For example, with maxDuration 600, a 700 000 ms file turns off the
                    // more-voice option.
                    if (activity.mediaDuration > activity.maxDuration * 1000) {
                        // The flag and the icon are both cleared, so the stored choice and the
                        // screen agree.
                        activity.moreVoiceSelected = false
                        (activity.binding as ActivitySpeechTextChooseTypeBinding).ivBottom.ivChooseMoreVoice.isSelected =
                            false
                    } else {
                        (activity.binding as ActivitySpeechTextChooseTypeBinding).ivBottom.ivChooseMoreVoice.isSelected =
                            activity.moreVoiceSelected
                    }
                    // fileBean may be null. In that case only the player gets the URL.
                    val fileBean = activity.fileBean
                    if (fileBean != null) {
                        fileBean.filePlayerUrl = medaiInfo.formats[0].url
                        fileBean.duration = medaiInfo.duration
                    }
                    // The first format is always the one used, both for fileBean and for the
                    // player.
                    activity.mRecCloudPlayer.setMediaUri(medaiInfo.formats[0].url)
                    activity.mRecCloudPlayer.prepare()
                    // The player is prepared but not started, so playback waits for the user.
                    activity.mRecCloudPlayer.setPlayWhenReady(false)
                } else {
                    ToastUtils.showOnMainThread(
                        activity,
                        activity.getString(R.string.home_st_ai_content_tips_erro_2),
                        false
                    )
                    // The toast is shown before finish() so it is still queued when the page
                    // closes.
                    activity.finish()
                }
            }

// ---------------------------------------------------------------------------------------------
// Members moved verbatim out of account/MultiCallback.kt (this session). They serve targets no
// caller ever pairs with account.MultiCallback: AiSummaryDialog (TaskListener: onStart, onMessage,
// onData, onError4), RoleTimbreDialog (onSeekBarChanged), SpaceSearchFragment (onDurationChanged)
// and task.TaskState (TaskStateListener.onStateChanged with empty handlers). None of these classes
// or interfaces exists in the tree and no file hands an account.MultiCallback to an API taking a
// TaskListener or TaskStateListener, so the supertypes TaskListener and TaskStateListener were
// dropped from the class with them. Imports removed from MultiCallback.kt with them:
//   import role.RoleTimbreDialog
//   import space.SpaceSearchFragment
//   import summary.AiSummaryDialog
//   import task.TaskState
//   import task.TaskStateListener
// --- from line 164 ---
    /**
     * 搜索结果数量变化回调
     */
    fun onDurationChanged(duration: Long) {
        val searchFragment = target as SpaceSearchFragment
        searchFragment.lastUpdateTime = duration
        // lastUpdateTime is set before the zero check below, so the check reads this call's value.
        searchFragment.updateAllSelectorText(duration)
        // A count of zero shows the "no file" hint only when a search keyword is present. Clearing
        // the search with no results stays silent.
        if (searchFragment.lastUpdateTime == 0L && !TextUtils.isEmpty(searchFragment.searchKeyword)) {
            // requireContext() and requireActivity() throw if the fragment is no longer attached
            // when this runs.
            ToastUtils.showOnMainThread(
                searchFragment.requireContext(),
                searchFragment.requireActivity().getString(R.string.search_no_file_tips),
                false
            )
        }
    }

// --- from line 182 ---
    override fun onStateChanged(state: TaskState) {
        // Only kind 1 reacts to a state change. Every other kind ignores it.
        when (kind) {
            1 -> {
                handleTaskState(state)
            }
        }

    }

// --- from line 264 ---
    override fun onMessage(message: String) {
        val aiSummaryDialog = target as AiSummaryDialog
        // An empty summary means this is the first chunk of a stream. The text view is reset, the
        // timer starts, and the typing thread is launched once. Later chunks only queue
        // characters.
        if (aiSummaryDialog.summaryContent == "") {
            // Only the text reset is posted to the main thread. The flags below are set at once on
            // the calling thread.
            aiSummaryDialog.requireActivity().runOnUiThread(Runnable {
                aiSummaryDialog.setTextViewContents(
                    "",
                    true
                )
            })
            // isAlive and startTime are set before the thread starts, so showAiSummaryType sees
            // them from its first step.
            aiSummaryDialog.isAlive = true
            aiSummaryDialog.startTime = System.currentTimeMillis()
            Thread(Runnable { aiSummaryDialog.showAiSummaryType() }).start()
        }
        // The text is appended after the first-chunk check, so that check sees the summary as it
        // was before this message.
        aiSummaryDialog.summaryContent += message
        // Characters are queued one at a time so the typing thread can show them gradually. A
        // message with no characters adds nothing.
        for (i in 0 until message.length) {
            val chr = message[i]
            aiSummaryDialog.pendingTasks.offer(chr)
        }
    }

// --- from line 289 ---
    override fun onData(data: Any) {
        //请求回调
        val aiSummaryDialog = target as AiSummaryDialog
        val bean = data as SpeechTextAnswer
        // isAlive is cleared before the final text is posted. The typing thread can then stop even
        // though the UI update runs later on the main thread.
        aiSummaryDialog.isAlive = false
        aiSummaryDialog.requireActivity().runOnUiThread(Runnable {
            // Each !! throws NullPointerException inside the posted runnable if summary or points
            // is null.
            var mSummaryContent = bean.summary!!.text
            val facts: List<String?> = bean.summary!!.points!!
            val tempMsg = StringBuilder()
            val afterTranslate = StringBuilder()
            // When key points exist, the summary text comes first and is followed by the points
            // joined together. With no points, only the summary text is shown. points must be
            // non-null or the !! throws.
            if (facts.isNotEmpty()) { //存在关键点
                // trimIndent drops the raw string's leading and trailing blank lines, so each
                // point ends with a line break. A null point is appended as the text null.
                for (spot in facts) {
                    afterTranslate.append(
                        """
                                                    $spot
                                                    
                                                    """.trimIndent()
                    )
                }
                tempMsg.append("""
                    $mSummaryContent
                    
                    """.trimIndent())
                mSummaryContent = afterTranslate.toString()
                tempMsg.append(mSummaryContent)
            } else {
                tempMsg.append(mSummaryContent)
            }
            aiSummaryDialog.setTextViewContents(tempMsg.toString(), false)
            // The score is set after the text, in the same main-thread runnable.
            aiSummaryDialog.setScore(bean.summary!!.score)
        })
    }

// --- from line 327 ---
    private fun handleTaskState(state: TaskState) {
    }

// --- from line 330 ---
    private fun handleDownloadState(state: TaskState) {
    }

// --- from line 345 ---
    override fun onSeekBarChanged(seekBar: TickSeekBar) {
        when (kind) {
            7 -> {} // moved to MultiCallbackUnusedKinds.kt (no caller constructs kind 7)

            else -> {
                // The cast throws if target is not a RoleTimbreDialog. Only kind 7 avoids it.
                val dialog = target as RoleTimbreDialog
                // In this branch the seek bar sets the speech rate. The same value goes to the
                // dialog, to the character if there is one, and to playback speed.
                val progressFloat = seekBar.progressFloat
                dialog.rate = progressFloat
                val character = dialog.character
                character?.setRate(progressFloat)
                //开始播放
                val selectItem = dialog.multiTTSTimbreAdapter.selection as TimbreItem?
                if (selectItem != null) {
                    dialog.mExoPlayer.stop()
                    dialog.mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(selectItem.url)))
                    dialog.mExoPlayer.setPlaybackSpeed(dialog.rate)
                    // The volume is divided by 200, so a volume of 100 plays at 0.5.
                    dialog.mExoPlayer.volume = dialog.volume / 200f
                    dialog.mExoPlayer.prepare()
                    dialog.mExoPlayer.play()
                }
            }
        }
    }

// --- from line 371 ---
    override fun onError4(e: Exception) {
        val mQuaveNiaSumDialog = target as AiSummaryDialog
        // isEditable is set at once on the calling thread. The view reset is posted to the main
        // thread.
        mQuaveNiaSumDialog.isEditable = true
        mQuaveNiaSumDialog.requireActivity().runOnUiThread(Runnable {
            mQuaveNiaSumDialog.setTextViewContents("", false)
            //加载结束
            mQuaveNiaSumDialog.showSummaryEndAnim()
            //取消键盘
            mQuaveNiaSumDialog.hideInputMethod(mQuaveNiaSumDialog.binding.nesView)
        })
        // API errors show their code. Any other exception is logged and shows a generic failure
        // message. In both cases the editor is re-enabled first.
        if (e is ApiException) {
            mQuaveNiaSumDialog.requireActivity().runOnUiThread(Runnable {
                ToastUtils.showErrorCode(
                    mQuaveNiaSumDialog.requireActivity(), e.code, null
                )
            })
        } else {
            Logger.d(mQuaveNiaSumDialog.TAG, e.toString())
            // Unlike the ApiException branch, this toast is not posted through runOnUiThread.
            ToastUtils.showStringResource(
                mQuaveNiaSumDialog.requireActivity(),
                R.string.home_st_ai_fail_red_tips,
                false
            )
        }
    }

// --- from line 454 ---
    override fun onStart() {
        //开始请求
        val aiSummaryDialog = target as AiSummaryDialog
        // Clearing the summary here is what lets the first onMessage chunk start the typing
        // thread.
        aiSummaryDialog.summaryContent = ""
    }

// --- from line 353 (onRequestImage: no interface of the class declares it and no file calls it on
// an account.MultiCallback; its kind-1 body passes a ListenerAdapter where a ClickCallback is
// needed and its other branch reads FeedbackActivity's private imagePickerLauncher) ---
    override fun onRequestImage() {
        when (kind) {
            1 -> (target as RecActivity).apply {
                // kind 1 asks for media permission before picking. Other kinds launch the system
                // image picker directly.
                PermissionRequester.requestMediaPermission(this, 6, ListenerAdapter(this, 8))
            }

            else -> {
                // ACTION_PICK on the external images URI limits the picker to images.
                val pickImageIntent =
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                (target as FeedbackActivity).imagePickerLauncher.launch(pickImageIntent)
            }
        }
    }

// Not compiled: this file stays out of the build (kept for reference only).
// Branches of app.callback2.CallbackDispatcher for kinds 2, 4, 5, 6, 7, 17, 21, 24 and 27, moved
// here verbatim because no file in the tree constructs app.callback2.CallbackDispatcher with those
// kinds; their targets (RequestCallback/RequestMonitor, ConfirmFlow, RecTipsActivity, RecActivity,
// AIVideoActivity, STChooseTemplatePageActivity, ...) are mostly classes that do not exist. CallbackDispatcher.kt keeps an empty branch for them that points here.
// Imports that only these branches used (removed from CallbackDispatcher.kt):
// import android.graphics.Color
// import android.text.Spannable
// import android.text.SpannableString
// import android.text.style.ForegroundColorSpan
// import com.blankj.utilcode.util.SPUtils
// import com.melvovan.reccloud.bean.VideoTutorials
// import com.melvovan.reccloud.http.data.recclouduser.Quota
// import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
// import com.melvovan.reccloud.http.data.speechtext.STUserInfo
// import com.melvovan.reccloud.http.data.textspeech.ResponseVoiceList
// import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
// import com.melvovan.reccloud.ui.page.home.videorec.RecTipsActivity
// import app.util.GradientSpan

// --- constructor(kind: Int) {, kind 24
            24 -> {}

// --- override fun onError(code: Int, status: Int, message: String) {, kind 4
            4 -> {
                (target as RequestCallback<Any>).onError(code, status, message)
                // The monitor is finished only after onError returns; if the callback throws,
                // finish is not reached.
                RequestMonitor.finish()
            }

// --- override fun onError(code: Int, status: Int, message: String) {, kind 27
            27 -> {

            }

// --- override fun onError(code: Int, status: Int, message: String) {, kind 5
            5 -> {
                (target as ConfirmFlow).fail(-12, message)
            }

// --- override fun onError(code: Int, status: Int, message: String) {, kind 7
            7 -> {
                // The target must be a RecTipsActivity or the cast throws; the toast is built from
                // code and status alone, and the message is not shown.
                ToastUtils.showErrorCode(target as RecTipsActivity, code, status)
            }

// --- override fun onError(code: Int, status: Int, message: String) {, kind 17
            17 -> {

            }

// --- override fun onError(code: Int, status: Int, message: String) {, kind 21
            21 -> {
                // Same error toast as kind 7, on the template page; the message is again not
                // shown.
                ToastUtils.showErrorCode(target as STChooseTemplatePageActivity, code, status)
            }

// --- override fun onDeniedForever() {, kind 6
            6 -> {
                // The local target shadows the dispatcher's field, so the cast is done once for
                // the whole branch.
                val target = target as RecActivity
                // Forever-denied microphone access shows a different string from a plain denial.
                ToastUtils.showToast(target, target.getString(R.string.permiss_confuse_again_mic), false)
            }

// --- override fun onDeniedForever() {, kind 2
            2 -> {
                val target = target as AIVideoActivity
                // The composer is restored before the toast so the AI video screen does not stay
                // hidden after the photo permission is refused.
                target.restoreComposer()

                // The photo string differs from the microphone one of kind 6, and the composer is
                // already restored by this point.
                ToastUtils.showToast(target, target.getString(R.string.permiss_confuse_again_phoro), false)
            }

// --- override fun onDenied() {, kind 6
            6 -> {
                val target = target as RecActivity
                // A plain denial shows the same question_no string for both kinds 6 and 2.
                ToastUtils.showToast(target, target.getString(R.string.question_no), false)
            }

// --- override fun onDenied() {, kind 2
            2 -> {
                val target = target as AIVideoActivity
                // The composer is restored on a plain denial too, before the toast, matching the
                // forever-denied path.
                target.restoreComposer()

                ToastUtils.showToast(target, target.getString(R.string.question_no), false)
            }

// --- override fun onSuccess(t: Any) {, kind 4
            4 -> {
                (t as Quota).let {
                    (target as RequestCallback<Any>).onSuccess(it)
                    // RequestMonitor is finished after the callback on success, in the same order
                    // as the error path for kind 4.
                    RequestMonitor.finish()
                }
            }

// --- override fun onSuccess(t: Any) {, kind 7
            7 -> {
                (t as VideoTutorials).let {
                    // The tutorial url is logged under the tag getVideoInf before it is handed to
                    // the player.
                    Log.d("getVideoInf", it.url)
                    val target = target as RecTipsActivity
                    // The media item is built from the same url that was logged.
                    val mediaItem: MediaItem = MediaItem.fromUri(it.url)

                    target.mExoPlayer.setMediaItem(mediaItem)
                    // setMediaItem replaces whatever the player held and prepare starts loading
                    // it; nothing here calls play.
                    target.mExoPlayer.prepare()

                }
            }

// --- override fun onSuccess(t: Any) {, kind 27
            27 -> {
                // The cast is a statement: a wrong type throws here, and afterwards t is
                // smart-cast for the rest of the branch.
                t as ResponseVoiceList

                // A null category list leaves the previous data in place. An empty non-null list
                // throws at `categories[0]`.
                t.categories?.let {
                    // The target is cast only when categories are present, so a null list never
                    // touches the fragment.
                    val target = target as TimbreFragment

                    // The list is cleared and refilled in place, so the adapter keeps the same
                    // list object.
                    target.categories.clear()
                    target.categories.addAll(it)
                    // A full refresh, since every row may have changed.
                    target.multiTTSTimbreCategoryAdapter.notifyDataSetChanged()

                    // The first category is mapped to the current timbre list, so the entry that
                    // is already loaded is not fetched again.
                    target.timbreMap[target.categories[0]] = target.timbres

                }

            }

// --- override fun onSuccess(t: Any) {, kind 17
            17 -> {
                // Same statement-cast pattern as kind 27.
                t as UserRecCloudInfo
                // Total points are the bonus and permanent points added together.
                val total_count = t.points.bonus + t.points.permanent
                val target = target as BraraRelActivity
                // For example 30 bonus and 70 permanent points store 100.
                target.totalPoints = total_count
            }

// --- override fun onSuccess(t: Any) {, kind 21
            21 -> {
                t as STUserInfo
                // The free length limit is the bound that fileDuration is compared with below.
                val durations = t.limit_durations.free_limit
                val target = target as STChooseTemplatePageActivity
                target.freeLimit = durations
                // The recognition price is stored before refreshView runs at the end of the
                // branch.
                target.recognitionPrice = t.prices.recognition
                val polish_advanced = t.prices.polish_advanced
                val speaker_identification_more = t.prices.speaker_identification_more
                // Free count is the equity limit minus the amount used; it can go negative if
                // usage exceeds the limit.
                target.freeCount = t.equity.limit - t.equity.used
                val limit_duration = t.equity.limit

                // Free tips are shown only when uses remain and the file is shorter than the free
                // length limit.
                val hasFreeCount = target.freeCount > 0 && target.fileDuration < target.freeLimit
                // With a limit of 3 and 1 used, freeCount is 2; a fileDuration of 600 against a
                // freeLimit of 1800 then shows the tips, while 0 remaining or a longer file hides
                // them.
                target.showFreeTips = hasFreeCount

                // If no value is stored, the multi-speaker limit defaults to 7200 seconds.
                target.multiLimitDuration = SPUtils.getInstance("").getLong("STTMultiLimitDuration", 7200L)

                // The spannable is built only when tips show; otherwise tvFreeTips keeps whatever
                // text it had.
                if (target.showFreeTips) {
                    // 准备显示的文本
                    val leftTextResId = target.getString(R.string.key_audiototext_free, target.freeCount.toString())
                    // The count is formatted into the string resource first, then located in the
                    // result.
                    val spannableString = SpannableString(leftTextResId)

                    // 获取免费次数字符串的索引
                    val countText = target.freeCount.toString()
                    // The first match of the count's digits is highlighted, which may be a number
                    // that appears earlier in the translated text.
                    val startIndex = leftTextResId.indexOf(countText)

                    if (startIndex >= 0) {
                        // The end is exclusive: a count of 12 found at index 5 spans 5 to 7.
                        val endIndex = startIndex + countText.length
                        val startColor = Color.parseColor("#D6FB72")
                        val endColor = Color.parseColor("#76F9B1")
                        val whiteAColor = Color.parseColor("#80FFFFFF")

                        // 为前缀部分设置颜色
                        if (startIndex > 0) {
                            // The prefix span runs from the start to the count's first digit and
                            // is skipped when the text begins with the count.
                            spannableString.setSpan(
                                ForegroundColorSpan(whiteAColor),
                                0,
                                startIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        // 为后缀部分设置颜色
                        if (endIndex < leftTextResId.length) {
                            // The suffix span runs from just after the count to the end and is
                            // skipped when the count ends the text.
                            spannableString.setSpan(
                                ForegroundColorSpan(whiteAColor),
                                endIndex,
                                leftTextResId.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        // 对次数部分应用渐变色
                        val colorsShader = GradientSpan(startColor, endColor)
                        // Only the count's own characters get the gradient; every span here uses
                        // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a span's edges is not
                        // covered.
                        spannableString.setSpan(
                            colorsShader,
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {

                        // 如果未找到次数，则应用默认颜色
                        val defaultColor = Color.parseColor("#80FFFFFF")
                        // When the digits are not in the text, the whole string takes the same
                        // color string as the prefix and suffix.
                        spannableString.setSpan(
                            ForegroundColorSpan(defaultColor),
                            0,
                            leftTextResId.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // 设置 TextView 的文本
                    target.binding.ivBottom.run {
                        // The tips view is reached through the ivBottom binding's nested ivMerge
                        // binding.
                        ivMerge.tvFreeTips.text = spannableString
                    }

                }
                // refreshView runs on every kind-21 success, after all fields are set, whether
                // tips were built or not.
                target.refreshView()
            }

// --- override fun onGranted() {, kind 6
            6 -> {
                // The preference is stored and the in-memory flag set before the microphone
                // selection is shown as chosen.
                RecSettings.putBoolean("OtherInfo", "recOpenMicKey", true)
                RecSettings.micEnabled = true
                val target = target as RecActivity
                // Logic for handling microphone selection
                target.binding.tvMicSelect.background = target.getDrawable(R.mipmap.mine_choose)
            }

// --- override fun onGranted() {, kind 2
            2 -> {
                val target = target as AIVideoActivity
                // Logic for handling photo selection
                if(target.supportFragmentManager.findFragmentByTag("ai_video_photo_picker") != null) return
                // Reached only when no dialog with the picker tag is present, so a repeated grant
                // does not open a second picker.
                val z = target.maxPhotoCount()
                // For example a maximum of 9 with 4 photos selected leaves 5, which becomes the
                // picker's limit; 9 selected leaves 0 and skips the picker.
                val remaining = z - target.selectedPhotos.size
                // When the photo limit is already reached, generation starts right away without
                // opening the picker.
                if (remaining <= 0) {
                    target.restoreComposer()
                    // The composer is restored before generation starts.
                    target.startGenerate()
                } else {
                    val arg = AIVideoPhotoPickerDialog().apply {
                        // An empty Bundle is set as the dialog's arguments before the other
                        // fields.
                        arguments = Bundle()
                        fromComposer = true
                        // Multi-select and the counter are shown only when more than one photo is
                        // allowed.
                        multiSelect = z > 1
                        // The limit is the remaining count rather than z, so photos already
                        // selected count against it.
                        limit = remaining
                        showCounter = z > 1
                        pickCallback = PhotoCallback(target, 1)
                        actionCallback = ActivityAction(target, 23)
                        eventCallback = ActivityListener(target, 5)
                        // On dismissal the dialog is handed a reference to the activity's
                        // restoreComposerAfterTransientUi, named with its signature.
                        setOnDialogDismissed(
                            MethodRef(
                                0,
                                target,
                                AIVideoActivity::class.java,
                                "restoreComposerAfterTransientUi",
                                "restoreComposerAfterTransientUi()V",
                                0,
                                1
                            )
                        )
                    }
                    // The dialog is shown under the same tag the check above looks for, which is
                    // what lets that check find it.
                    arg.show(target.supportFragmentManager, "ai_video_photo_picker")
                }
            }

// --- Moved here. The tree builds app.callback2.CallbackDispatcher kinds 1 (FileUploadJob),
// 10, 11, 12, 14, 16, 18, 23, 25 and 28 (AudioRecordResultActivity as FileInfoCallback); the
// SpeechTaskViewModel task-creation result (the else branches of onError and onSuccess,
// speech.SpeechTaskViewModel) is reached by no caller. (Kind 19, vip.VipCodeHelper, is built
// again: MineFragment.loadVipCode builds it.) ---
// onError: else; onSuccess: else
            else -> {
                // The error state is posted before the cached request, response, params and task
                // are cleared, so observers of `taskState` run while those fields are still set.
                val target = target as SpeechTaskViewModel
                // The status comes first in State.error and the code second, the reverse of
                // onError's parameter order.
                target.taskState.postValue(State.error(status, code, message))
                target.lastRequest = null
                target.lastResponse = null
                target.lastParams = null
                target.lastTask = null
            }

            else -> {
                // Same statement-cast pattern; a result of another type throws before the running
                // poll is cancelled.
                t as STTTaskIdCommonResp
                val task_id = t.task_id
                val target: SpeechTaskViewModel = target as SpeechTaskViewModel
                // The running poll is cancelled before a new one starts, so only one task is
                // polled at a time.
                target.cancelTask()
                // The count sits in a one-element array so the polling code can update it in
                // place.
                val pollCount = intArrayOf(0)
                // The job runs on the IO dispatcher within viewModelScope, so it ends when the
                // view model is cleared, and it is stored in taskJob.
                target.taskJob = target.viewModelScope.launch(Dispatchers.IO) {
                    // Each new poll gets a fresh count starting at 0.
                    target.pollTaskResult(task_id, pollCount)
                }
            }

// --- Moved here: onSuccess() (supertype listener.CompletionListener: a ConfirmFlow's
// confirmed action) and onMenuAction() (supertype listener.ActionListener: the
// SpeechTextHistoryListActivity menu behind LoginGate). Neither interface exists in the tree or is
// named by any other file, so nothing can call these; both supertypes were dropped. ---

    /**
     * The monitor is finished first, then the confirmed action runs, then the dialog is dismissed.
     */
    override fun onSuccess() {
        // The casts below run after the finish, so a target that is not a ConfirmFlow, or an
        // action or dialog of the wrong type, throws after the monitor has already finished.
        RequestMonitor.finish()
        (target as ConfirmFlow).let {
            (it.onConfirmed as ConfirmAction).invoke()
            (it.dialog as ConfirmDialog).dismiss()
        }
    }

    override fun onMenuAction() {
        // The target must be a SpeechTextHistoryListActivity, which both the gate and the
        // HistoryAction receive.
        val target = target as SpeechTextHistoryListActivity
        // The gate is checked with code 6 and runs the HistoryAction only once the user is logged
        // in.
        LoginGate.check(target, 6, HistoryAction(target, 0))
    }

// Member moved verbatim: no file calls onOneKeyResult and no interface of the class declares it.
// Import removed with it: import onekey.OneKeyLogin
    fun onOneKeyResult(code: Int, subCode: Int, message: String) {
        // The handler is read once into a local, so the null check and the calls below see the
        // same value.
        val handler = (target as OneKeyLogin).resultHandler
        if (handler != null) {
            val listener = handler.b
            // `a` selects which OneKeyUtil entry point receives the result. A null handler means
            // the result is dropped.
            when (handler.a) {
                // An a of 0 routes to OneKeyUtil.b and any other value to OneKeyUtil.a, both with
                // the same listener and arguments.
                0 -> OneKeyUtil.b(listener, code, subCode, message)
                else -> OneKeyUtil.a(listener, code, subCode, message)
            }
        }
    }


// NOT PART OF THE BUILD (keep this file on the out-of-build list).
// Branches moved verbatim out of account/MultiCallback.kt. No file in the tree constructs
// account.MultiCallback with kind 5, 7, 11, 13, 14, 18, 20 or 25 (live kinds: 0, 1, 3, 9, 12, 15,
// 21, 24, 27, 29; TaskResultHandler's kind 22 only calls showError on an existing instance), so these
// branches never run. Each one is left in MultiCallback.kt as an empty `N -> {}` pointer branch.
// Each block is headed by its original line number in MultiCallback.kt and its kind.
// Imports removed from MultiCallback.kt because nothing left there uses them (unresolved ones;
// most served these blocks):
//   import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
//   import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity
//   import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
//   import app.aidialog.AiKeywordDialog
//   import space.SpaceAudioFragment
//   import timbre.TimbreSettingDialog
//   import app.velvorio.callback.SubscriptionStateHolder
// --- from line 112 (kind 11) ---
            11 -> (target as ChooseDanceStyleActivity).apply {
                ToastUtils.showOnMainThread(this, getString(R.string.home_dance_refu_erro), false)
            }
// --- from line 116 (kind 13) ---
            13 -> ToastUtils.showErrorCode(
                (target as ConversationDialogFragment).requireActivity(),
                code,
                subCode
            )
// --- from line 122 (kind 14) ---
            14 -> {}
// --- from line 123 (kind 18) ---
            18 -> {
                val activity = target as STChooseTemplatePageActivity
                // The loading dialog is hidden before the toast so the message is not covered. The
                // same check appears again in the success path for kind 18.
                if (activity.loadingDialog.value.isVisible) {
                    activity.loadingDialog.value.dismiss()
                }
                ToastUtils.showOnMainThread(
                    activity,
                    activity.getString(R.string.home_st_ai_content_tips_erro_2),
                    false
                )
            }
// --- from line 137 (kind 20) ---
            20 -> {
                val dialog = target as AiKeywordDialog
                ToastUtils.showErrorCode(dialog.hostActivity, code, null)
            }
// --- from line 149 (kind 5) ---
            5 -> {}
// --- from line 213 (kind 25) ---
            25 -> {
                val audioFragment = target as SpaceAudioFragment
                // 更新文件总数
                audioFragment.totalCount = response.total_count
                audioFragment.countListener?.onTotalChanged(response.total_count)

                val binding = audioFragment.binding as FragmentSpaceAllBinding
                binding.chatSwipeRefreshLayout.setRefreshing(false)

                // 刷新首页数据
                if (audioFragment.page == 1) {
                    audioFragment.fileList.clear()
                    audioFragment.adapter?.setList(audioFragment.fileList)
                    audioFragment.adapter?.resetLoadMore()
                }

                // 同步下载状态
                val spaceTasks = RecDownloadManager.spaceTasks.toList()
                val tasks = spaceTasks.filter {
                    it.module == "space"
                }

                // Each incoming file is checked against every running "space" download that has
                // the same uniqid. Status becomes 1 while running, -1 once finished, and 0
                // otherwise. If several tasks match, the last one in list order wins.
                response.mediaList.forEach { file ->
                    tasks.forEach { t ->
                        if (file.uniqid == t.fileBean.uniqid) {
                            file.downloadStatus = when {
                                t.isRunning -> 1
                                t.isFinished -> -1
                                else -> 0
                            }
                            file.downloadProgress = t.progress
                        }
                    }
                }

                // 更新适配器
                audioFragment.fileList.addAll(response.mediaList)
                audioFragment.adapter?.notifyDataSetChanged()

                // 处理分页加载
                if (audioFragment.fileList.size < response.total_count && response.mediaList.isNotEmpty()) {
                    audioFragment.adapter?.setNoMoreData(false)
                } else {
                    audioFragment.adapter?.setNoMoreData(true)
                }

                audioFragment.adapter?.finishLoadMore()
            }
// --- from line 416 (kind 7) ---
            7 -> {
                val dialog = target as TimbreSettingDialog
                val progress = seekBar.progress
                dialog.volumeProgress = progress
                // Nothing plays until an item is selected. The new progress is still stored.
                val selectItem = dialog.multiTTSTimbreAdapter.selection as TimbreItem?
                if (selectItem != null) {
                    dialog.mExoPlayer.stop()
                    dialog.multiTTSTimbreAdapter.setAutoPlay(true)
                    dialog.mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(selectItem.getUrl())))
                    dialog.mExoPlayer.setPlaybackSpeed(dialog.playbackSpeed)
                    // Progress is divided by 200, so a progress of 200 gives full volume 1.0 and
                    // 100 gives 0.5. Playback restarts from the start of the selected timbre so
                    // the new volume can be heard.
                    dialog.mExoPlayer.volume = (dialog.volumeProgress / 200f)
                    dialog.mExoPlayer.prepare()
                    dialog.mExoPlayer.play()
                }
            }
// --- from line 526 (kind 25) ---
            25 -> {
                val audioFragment = target as SpaceAudioFragment
                val binding = audioFragment.binding as FragmentSpaceAllBinding
                binding.chatSwipeRefreshLayout.setRefreshing(false)
                audioFragment.adapter?.finishLoadMore()
                Log.d(audioFragment.TAG, "onFail: $message")
            }
// --- from line 668 (kind 5) ---
            5 -> {
                val list = data as List<LangBeanVT>
                // An empty language list leaves the existing value unchanged.
                if (!list.isEmpty()) {
                    val listNew: MutableList<LangBeanVT> = list.toMutableList()
                    var tip = ""
                    try {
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
// --- from line 691 (kind 11) ---
            11 -> {
                val result = data as Boolean
                val p = HashMap<String, String>()
                p["isSuccess"] = "-1"
                Analytics.logEvent("Expose_AiDance_Generate", p)
                (target as ChooseDanceStyleActivity).apply {
                    progressDialog?.dismiss()
                    ToastUtils.showOnMainThread(
                        this,
                        getString(R.string.space_upload_canceling_yes),
                        false
                    )
                    val binding =
                        aiPhotoMediaImportDialog.binding as DialogDanceMediaImportBinding
                    binding.upload.isClickable = true
                }
            }
// --- from line 709 (kind 14) ---
            14 -> {
                val userRecCloudInfo = data as UserRecCloudInfo
                (target as CustomBraraRelActivity).availableCredits =
                    userRecCloudInfo.points.permanent + userRecCloudInfo.points.bonus
            }
// --- from line 762 (kind 20) ---
            20 -> {
                val response = data as ResponseKeywordCommon
                val dialog = target as AiKeywordDialog
                val binding = dialog.binding as HomeKeywordAiBinding
                binding.etInput.setText(response.keyword)
                // The cursor is placed at the end of the generated keyword so typing continues
                // after it.
                binding.etInput.setSelection(binding.etInput.text.length)
                binding.etInput.requestFocus()
            }
// --- from line 773 (kind 18) ---
            18 -> {
                val medaiInfo = data as ResponseMediaInfo
                val activity = target as STChooseTemplatePageActivity
                if (activity.loadingDialog.value.isVisible) {
                    activity.loadingDialog.value.dismiss()
                }
                // A response with no formats cannot be played, so the page shows an error and
                // closes.
                if (medaiInfo.formats.size > 0) {
                    activity.mediaDuration = medaiInfo.duration
                    // The media duration is compared in milliseconds against maxDuration times
                    // 1000. For example, with maxDuration 600, a 700 000 ms file turns off the
                    // more-voice option.
                    if (activity.mediaDuration > activity.maxDuration * 1000) {
                        activity.moreVoiceSelected = false
                        (activity.binding as ActivitySpeechTextChooseTypeBinding).ivBottom.ivChooseMoreVoice.isSelected =
                            false
                    } else {
                        (activity.binding as ActivitySpeechTextChooseTypeBinding).ivBottom.ivChooseMoreVoice.isSelected =
                            activity.moreVoiceSelected
                    }
                    val fileBean = activity.fileBean
                    if (fileBean != null) {
                        fileBean.filePlayerUrl = medaiInfo.formats[0].url
                        fileBean.duration = medaiInfo.duration
                    }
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
                    activity.finish()
                }
            }

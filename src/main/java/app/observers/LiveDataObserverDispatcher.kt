/*
 * Routes LiveData updates to many screens: each instance holds a target object and a caseId, and
 * onChanged casts both the emitted value and the target to the types that caseId expects before it
 * updates views, adapters, timers or login state. The caseId is fixed at construction, so whoever
 * creates an instance must pair it with a matching target and LiveData type, or the casts throw
 * ClassCastException. The cases cover realtime keyword and keypoint display, streaming speech text
 * segments, player file switching, list selection sync, splash and account navigation, saving
 * login results, phone bind errors, image cropping, translation selection and membership payment
 * polling.
 */
package app.observers

import appstate.AppStateHelper as AccountConfig
import app.account.dialog.EmailBindDialog
import app.account.dialog.PhoneBindDialog
import app.account3.BinderType
import app.account3.ErrorHandler
import account.verify.AccountBindAction
import account.verify.BindPhoneResultCallback
import account.verify.BindPhoneFragment
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import app.codec.Base64Helper
import app.common.LoginManager
import app.common.VipManager
import app.dance.choose.CropFragment
import app.dance.choose.cropImageFlow
import app.membership.MembershipFragment
import app.player.ActivityBoundFragment
import app.player.FileItemChoose
import app.player.SeekBarProgressListener
import app.player.SpaceAddLocalVideoFragment
import app.player.SpacePlayerListener
import app.player.UploadFileInfo
import app.player.VideoPlayerFragment
import app.request2.LoginCancelEvent
import app.request2.LoginFailEvent
import app.request2.LoginStateEvent
import app.request2.LoginSuccessEvent
import app.speechtext.SpeechTextPolishFragment
import account.UserViewModel
import app.util.PrefsStore
import com.pelnemex.common.logger.Logger
import com.google.gson.Gson
import com.dratalor.accountui.ui.activity.AccountBinderActivity
import com.dratalor.accountui.ui.activity.BaseAccountActivity
import com.dratalor.commondata.bean.VipInfo
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ActivityCropBinding
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.http.data.speechtext.RealtimeKeyPointsResult
import com.melvovan.reccloud.http.data.speechtext.RealtimeTTSResultPayload
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments
import com.melvovan.reccloud.http.data.speechtext.Translation
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.SplashActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.mine.EditAccountActivity
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.speechnote.NoteDialog
import java.io.File
import java.util.Locale

/**
 * A single Observer whose behavior is picked by caseId; target is cast only inside the matching
 * branch, so each instance serves one LiveData and one screen.
 */
class LiveDataObserverDispatcher(
    val target: Any,
    val caseId: Int
) : Observer<Any?> {

    /**
     * Any caseId not matched by 0 to 18 falls into the else branch, which expects a Boolean value.
     */
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                val bean = value as RealtimeKeyPointsResult
                val fragment = target as RealtimeKeypointsFragment
                // Skips updates that arrive after the fragment's view is gone, because the binding
                // accesses below would fail then.
                if (fragment.view == null) return

                if (bean.keywords.isNotEmpty()) {
                    fragment.binding.llKeyWords.visibility = View.VISIBLE
                    fragment.binding.llFlow.visibility = View.VISIBLE
                    val flowLayout = fragment.binding.flowLayout
                    val newTextList = bean.keywords

                    if (newTextList.isNotEmpty()) {
                        // originalSize is taken before addAll so the new views get positions that
                        // continue after the existing ones: with 3 words shown and 2 new, the
                        // views are created with indices 3 and 4.
                        val originalSize = flowLayout.textList.size
                        val mutableTextList = flowLayout.textList
                        // mutableTextList is the layout's own list, so addAll grows
                        // flowLayout.textList in place.
                        mutableTextList.addAll(newTextList)
                        // When colors are already loaded, only the new words get views appended;
                        // otherwise the layout is asked to rebuild, through rebuildIfReady.
                        if (!flowLayout.colorList.isEmpty()) {
                            for (i in newTextList.indices) {
                                val text = newTextList[i]
                                flowLayout.addView(flowLayout.createTextView(i + originalSize, text))
                            }
                            flowLayout.requestLayout()
                        } else {
                            flowLayout.rebuildIfReady()
                        }
                    }

                    // Posted rather than called directly, so ExpandButtonUpdater runs later on the
                    // UI thread, after the additions above.
                    fragment.binding.flowLayout.post(ExpandButtonUpdater(fragment, 0))
                }

                // topic_continuation means the points belong to the last topic, so they are
                // appended to the last stored result instead of creating a new entry; if no result
                // exists yet, a non-empty bean is stored as a new entry.
                if (bean.topic_continuation) {
                    if (!fragment.keypointResults.isEmpty()) {
                        // Copies the points into a mutable list, appends the new ones and writes
                        // the list back: 2 old points plus 3 new leave 5 on the last result.
                        val points = fragment.keypointResults[fragment.keypointResults.size - 1].points.toMutableList()
                        for (point in bean.points) points.add(point)
                        fragment.keypointResults[fragment.keypointResults.size - 1].points = points
                        fragment.renderKeypoints()
                        fragment.binding.llKeyPoints.visibility = View.VISIBLE
                        fragment.binding.tvResult.visibility = View.VISIBLE
                        fragment.binding.tvResult.setTextIsSelectable(true)
                        fragment.binding.tvCreateing.text = fragment.getString(R.string.key_realtime_continuesortingkeypoints)
                    } else if (bean.new_topic.isEmpty() && bean.points.isEmpty()) {
                        Logger.d("RealTimeKeypointsFragment", "initViewObservable 关键内容为空: 关键点主题新增 $bean")
                    } else {
                        fragment.binding.tvResult.visibility = View.VISIBLE
                        fragment.binding.llKeyPoints.visibility = View.VISIBLE
                        fragment.keypointResults.add(bean)
                        fragment.renderKeypoints()
                        fragment.binding.tvResult.setTextIsSelectable(true)
                        fragment.binding.tvCreateing.text = fragment.getString(R.string.key_realtime_continuesortingkeypoints)
                    }
                } else if (bean.new_topic.isNotEmpty() || bean.points.isNotEmpty()) {
                    fragment.binding.tvResult.visibility = View.VISIBLE
                    fragment.binding.llKeyPoints.visibility = View.VISIBLE
                    fragment.keypointResults.add(bean)
                    fragment.renderKeypoints()
                    fragment.binding.tvResult.setTextIsSelectable(true)
                    fragment.binding.tvCreateing.text = fragment.getString(R.string.key_realtime_continuesortingkeypoints)
                }
            }
            1 -> {
                val payload = value as RealtimeTTSResultPayload?
                val fragment = target as RealtimeSourceFragment
                if (fragment.view == null || payload == null) return

                // segments is the fragment's list shared with its adapter; each insert or change
                // below is followed by the matching notify call, so the RecyclerView stays in
                // sync.
                val segments = fragment.segments
                val size = segments.size
                // The offset picks the segment: a payload whose offset equals the previous one
                // (scrollY) rewrites the last segment, and a new offset starts a new segment.
                // Example: lastScrollY 10 and index 2 give 12; if scrollY is 12, the last segment
                // is rewritten.
                val currentOffset = payload.index + fragment.lastScrollY
                if (size == 0) {
                    // Times are shifted by lastScrollTime, and the end is the start plus 1, so a
                    // fresh segment never has zero length.
                    val startTime = payload.time + fragment.lastScrollTime
                    val endTime = payload.time + fragment.lastScrollTime + 1
                    segments.add(RealtimeTextSegments(startTime, endTime, payload.result, false))
                    val adapter = fragment.adapter
                    adapter.notifyItemInserted(0)
                } else if (currentOffset == fragment.scrollY) {
                    val index = size - 1
                    val segment = segments[index]
                    segment.rawText = payload.result
                    segment.endTime = payload.time + fragment.lastScrollTime
                    // Keeps endTime strictly after startTime: a start of 500 and a computed end of
                    // 500 become 501.
                    if (segment.endTime <= segment.startTime) {
                        segment.endTime = segment.startTime + 1
                    }
                    val adapter = fragment.adapter
                    adapter.notifyItemChanged(index)
                    // Scrolls to the newest segment only while the user is not scrolling the list.
                    if (!fragment.scrolling) {
                        fragment.binding.reResult.scrollToPosition(segments.size - 1)
                    }
                } else {
                    val startTime = payload.time + fragment.lastScrollTime
                    val endTime = payload.time + fragment.lastScrollTime + 1
                    segments.add(RealtimeTextSegments(startTime, endTime, payload.result, false))
                    val adapter = fragment.adapter
                    // size was read before the add, so it is the index of the new segment.
                    adapter.notifyItemInserted(size)
                    if (!fragment.scrolling) {
                        fragment.binding.reResult.scrollToPosition(segments.size - 1)
                    }
                }

                // At the end of an utterance, and only when no batch is already running, the
                // segments after vm.selectedIndex are gathered for saving.
                if (payload.end) {
                    val vm = fragment.sttViewModel
                    if (!vm.isActive) {
                        val langCode = vm.deviceId.lowercase(Locale.ROOT)
                        // The threshold is a character count taken from the lowercased
                        // vm.deviceId: 300 for zh, ja and tw, and 1000 otherwise.
                        val catchWordCount = when (langCode) {
                            "zh", "ja", "tw" -> 300
                            else -> 1000
                        }
                        val tempList = ArrayList<RealtimeTextSegments>()
                        var wordCount = 0
                        // Collects segments after the last processed one; once enough text is gathered
                        // a background batch is started, otherwise all segments are submitted.
                        run batch@{
                            for (i in vm.selectedIndex + 1 until segments.size) {
                                val segment = segments[i]
                                wordCount += segment.rawText.length
                                // The first segment is always taken, even if it alone passes the
                                // threshold, and the segment that reaches the threshold is still
                                // included before the batch starts. Example with threshold 300 and
                                // lengths 120, 150, 80: the totals are 120, 270, 350, so all three
                                // go into tempList and the third one triggers the launch.
                                if (wordCount < catchWordCount || tempList.isEmpty()) {
                                    tempList.add(segment)
                                } else {
                                    tempList.add(segment)
                                    // isActive is set before the launch, so later end payloads
                                    // skip this block while it stays true.
                                    vm.isActive = true
                                    vm.viewModelScope.launch(Dispatchers.IO) { SaveSegmentsCoroutine(tempList, vm, segments, null).invokeSuspend(Unit) }
                                    // Leaves the run block, which skips submitFiles below.
                                    return@batch
                                }
                            }
                            // Reached only when the loop ends without reaching the threshold,
                            // including when no segments follow selectedIndex.
                            vm.submitFiles(segments)
                        }
                    }
                }
                // Stored last, so the next payload compares its offset with this one.
                fragment.scrollY = currentOffset
            }
            2 -> {
                val choose = value as FileItemChoose
                // An empty path is ignored and the player keeps its current item.
                if (choose.path.isNotEmpty()) {
                    val fragment = target as VideoPlayerFragment
                    fragment.isSeeking = false
                    fragment.mPlayFileInfo = choose

                    // Video files show the player view, while audio files hide it and show the
                    // audio panel instead.
                    fragment.binding.styledPlayerView.visibility = if (fragment.mPlayFileInfo.isVideo) View.VISIBLE else View.GONE
                    if (fragment.mPlayFileInfo.isVideo) {
                        // INVISIBLE rather than GONE keeps the audio panel's space in the layout.
                        fragment.binding.rlAudio.visibility = View.INVISIBLE
                    } else {
                        fragment.binding.rlAudio.visibility = View.VISIBLE
                    }

                    val chooseIcon = if (fragment.mPlayFileInfo.isChoose) R.mipmap.mine_choose else R.mipmap.space_choose_no
                    fragment.binding.tvChoose.setImageResource(chooseIcon)

                    // player may be null; then the media calls are skipped while the UI still
                    // switches to the new file.
                    fragment.player?.setMediaItem(MediaItem.fromUri(Uri.parse(choose.path)))
                    fragment.player?.prepare()
                    fragment.player?.play()

                    // A 0 ms delay still posts hideRunnable to the handler's queue, so it runs
                    // after this method returns.
                    fragment.handler.postDelayed(fragment.hideRunnable, 0)
                    fragment.binding.tvPlay.visibility = View.GONE
                    fragment.binding.tvPause.visibility = View.VISIBLE

                    // A SpacePlayerListener bound to this fragment is added each time a file is
                    // chosen.
                    fragment.player?.addListener(SpacePlayerListener(fragment))

                    fragment.binding.seekBar.setOnSeekBarChangeListener(SeekBarProgressListener(fragment, 0))
                }
            }
            3 -> {
                val info = value as UploadFileInfo
                // An empty list clears the selection. Otherwise the adapter gets a new map keyed
                // by file path with the name as value, so duplicate paths collapse into one entry
                // that keeps the last name.
                if (info.fileBeanList.isEmpty()) {
                    val adapter = (target as ActivityBoundFragment).adapterAudio
                    adapter.selectedItems.clear()
                    // Redraws all rows, because any row's selected state may have changed.
                    adapter.notifyDataSetChanged()
                } else {
                    // LinkedHashMap keeps the order of fileBeanList.
                    val selectedMap = LinkedHashMap<String?, Any?>()
                    for (bean in info.fileBeanList) {
                        selectedMap[bean.path] = bean.name
                    }
                    val adapter = (target as ActivityBoundFragment).adapterAudio
                    adapter.selectedItems = selectedMap
                    adapter.notifyDataSetChanged()
                }
            }
            // Works like kind 3 but for the video adapter of SpaceAddLocalVideoFragment, with
            // non-null key and value types.
            4 -> {
                val info = value as UploadFileInfo
                if (info.fileBeanList.isEmpty()) {
                    val adapter = (target as SpaceAddLocalVideoFragment).adapterVideo
                    adapter.selectedItems.clear()
                    adapter.notifyDataSetChanged()
                } else {
                    val selectedMap = LinkedHashMap<String, Any>()
                    for (bean in info.fileBeanList) {
                        selectedMap[bean.path] = bean.name
                    }
                    val adapter = (target as SpaceAddLocalVideoFragment).adapterVideo
                    adapter.selectedItems = selectedMap
                    adapter.notifyDataSetChanged()
                }
            }
            5 -> {
                // Not constructed by any app file; body kept in LiveDataObserverDispatcherUnusedKinds.kt.
            }
            6 -> {
                val activity = target as SplashActivity
                // Navigates only when the activity allows it and a user is logged in; otherwise
                // the splash stays and the value is ignored.
                if (activity.canNavigate) {
                    if (LoginManager.isLoggedIn()) {
                        val vm = UserViewModel.instance
                        val info = LoginManager.userInfoLiveData.value
                        // VIP info is fetched only when cached user info exists.
                        if (info != null) {
                            VipManager.fetchRecCloudInfo(info)
                        }
                        activity.startActivity(Intent(activity, NewMainActivity::class.java))
                        // Finishing the splash means Back does not return to it.
                        activity.finish()
                    }
                }
            }
            7 -> {
                // Only success changes state: a user with an API token is converted, saved and
                // published. A failure is ignored and a cancel is only logged.
                val event = value as LoginStateEvent
                if (event is LoginSuccessEvent) {
                    Log.d("loginObserver", "登录成功")
                    val request = event
                    val vm = target as UserViewModel
                    val user = request.user
                    // An empty api_token skips the saving entirely.
                    if (!TextUtils.isEmpty(user.api_token)) {
                        val info = UserInfo.transformBaseUserInfo(user)
                        if (info != null) {
                            val token = info.api_token
                            Log.d("LoginManager", "saveUserInfo: ")
                            // The user info is saved as its Gson JSON, encoded with Base64Helper,
                            // under the RecCloudUserInfo key.
                            val json = Gson().toJson(info)
                            val encoded = Base64Helper.encode(json)
                            val store = PrefsStore.instance
                            store.putString("RecCloudUserInfo", encoded)
                            val apiToken = info.api_token
                            // A null token is stored as an empty string, so LoginManager.apiToken
                            // is not set to null here.
                            LoginManager.apiToken = if (apiToken != null) apiToken else ""
                            // Setting value must happen on the main thread; observers of
                            // userInfoLiveData then receive the new user.
                            LoginManager.userInfoLiveData.value = info
                            VipManager.fetchRecCloudInfo(info)
                        }
                    }
                } else if (event is LoginFailEvent) {
                    // failures are not handled here
                } else if (event is LoginCancelEvent) {
                    Log.d("loginObserver", "登录取消")
                }
            }
            8 -> {
                // Not constructed by any app file; body kept in LiveDataObserverDispatcherUnusedKinds.kt.
            }
            9 -> {
                // Not constructed by any app file; body kept in LiveDataObserverDispatcherUnusedKinds.kt.
            }
            10 -> {
                val state = value as State
                val fragment = target as BindPhoneFragment
                val parent = fragment.activity
                // Acts only when the host activity is an AccountBinderActivity; otherwise neither
                // dialogs nor the loading state change.
                val baseActivity = if (parent is AccountBinderActivity) parent as BaseAccountActivity<*> else null
                if (baseActivity != null) {
                    // Loading shows the loading dialog, and every other state hides it first.
                    if (state is State.Loading) {
                        baseActivity.showLoadingDialog("", false)
                    } else if (state is State.Error) {
                        baseActivity.hideLoadingDialog()
                        val error = state
                        // Status 11020 gets its own dialog; any other error goes to ErrorHandler
                        // with the BINDER type.
                        if (error.status == 11020) {
                            // Local content leads to the phone bind dialog; without it, the email
                            // dialog shows the already-bound message.
                            if (AccountConfig.hasLocalContent()) {
                                val languageTag = AccountConfig.languageTag
                                // The static pending fields are reset before the dialog is created
                                // and set after it, so values from an earlier dialog do not carry
                                // over; they must be set before show.
                                PhoneBindDialog.pendingBindFailed = false
                                PhoneBindDialog.pendingContent = ""
                                val dialog = PhoneBindDialog()
                                // The dialog copies the pending flag and content in onCreateDialog.
                                PhoneBindDialog.pendingBindFailed = languageTag.length == 0
                                PhoneBindDialog.pendingContent = AccountConfig.regionTag
                                // "How to bind" opens the how-to dialog; "I know" and close show
                                // the bind-fail toast.
                                dialog.onCancel = BindPhoneResultCallback(fragment, 2)
                                val howToBind = AccountBindAction(fragment, languageTag, 1)
                                dialog.onConfirm = { howToBind.invoke() }
                                dialog.show(fragment.childFragmentManager, "")
                            } else {
                                // All four pending fields are cleared, so only the content set
                                // below is shown.
                                EmailBindDialog.pendingTitle = ""
                                EmailBindDialog.pendingPrefix = ""
                                EmailBindDialog.pendingContent = ""
                                EmailBindDialog.pendingConfirm = ""
                                val dialog = EmailBindDialog()
                                val message = fragment.getString(R.string.account_center_alreadyPhoneBoundAnotherUser)
                                EmailBindDialog.pendingContent = message
                                // Confirming runs BindPhoneResultCallback with kind 3.
                                dialog.onConfirmCallback = BindPhoneResultCallback(fragment, 3)
                                dialog.show(fragment.childFragmentManager, "")
                            }
                        } else {
                            ErrorHandler.handle(
                                baseActivity,
                                error,
                                BinderType.BINDER
                            )
                        }
                    } else {
                        baseActivity.hideLoadingDialog()
                    }
                }
            }
            11 -> {
                val path = value as String
                val fragment = target as CropFragment
                (fragment.binding as ActivityCropBinding).ivCover.visibility = View.VISIBLE
                (fragment.binding as ActivityCropBinding).cropImageView.visibility = View.INVISIBLE
                // The cover is shown and the crop view hidden while the new image loads, and both
                // the path and a file Uri are stored before cropping starts.
                fragment.imagePath = path
                fragment.imageUri = Uri.fromFile(File(path))
                fragment.imageUri?.let {
                    // cropImageFlow runs in lifecycleScope, so it is cancelled when the fragment's
                    // lifecycle is destroyed.
                    fragment.lifecycleScope.launch { fragment.cropImageFlow(it) }
                }
            }
            12 -> {
                // Closes the edit screen once the user is no longer logged in; the emitted value
                // itself is not read.
                if (!LoginManager.isLoggedIn()) {
                    (target as EditAccountActivity).finish()
                }
            }
            13 -> {
                val translation = value as Translation
                val dialog = target as NoteDialog
                val info = dialog.speechTextInfo
                // Stores the translation on the dialog's speech text info and makes its
                // selected_language the current language code.
                info.translation = translation
                val langCode = translation.selected_language
                dialog.langCode = langCode
            }
            14 -> {
                val vipInfo = value as VipInfo?
                if (vipInfo != null) {
                    val fragment = target as MembershipFragment
                    // The pay timer is cancelled when status is non-zero, or when status is 0 and
                    // expireTime differs from emptyText; a null value leaves the timer running.
                    if (vipInfo.status != 0) {
                        val timer = fragment.payTimer
                        if (timer != null) {
                            timer.cancel()
                        }
                    } else if (fragment.emptyText != vipInfo.expireTime) {
                        val timer = fragment.payTimer
                        if (timer != null) {
                            timer.cancel()
                        }
                    }
                }
            }
            15 -> {
                // Not constructed by any app file; body kept in LiveDataObserverDispatcherUnusedKinds.kt.
            }
            16 -> {
                val vipInfo = value as VipInfo?
                val activity = target as StudentBeanCouponActivity
                // Mirrors kind 14 for the coupon activity, except that a null VipInfo also cancels
                // pollTimer, while status 0 with a null expireTime keeps it running.
                if (vipInfo != null && vipInfo.status == 0) {
                    if (vipInfo.expireTime != null && activity.placeholder != vipInfo.expireTime) {
                        val timer = activity.pollTimer
                        if (timer != null) {
                            timer.cancel()
                        }
                    }
                } else {
                    val timer = activity.pollTimer
                    if (timer != null) {
                        timer.cancel()
                    }
                }
            }
            17 -> {
                // Not constructed by any app file; body kept in LiveDataObserverDispatcherUnusedKinds.kt.
            }
            18 -> {
                // Makes the same update as kind 13, applied to the polish fragment.
                val translation = value as Translation
                val fragment = target as SpeechTextPolishFragment
                val info = fragment.speechTextInfo
                info.translation = translation
                fragment.langCode = translation.selected_language
            }
            else -> {
                // Any caseId above 18 lands here and expects a Boolean value and an
                // AudioRecordResultActivity target (AudioRecordResultActivity's processState, kind 19).
                val success = value as Boolean
                val detailed = AudioRecordResultActivity.speechTextInfo
                val fragment = target as AudioRecordResultActivity
                // The Boolean becomes canExitCreate; a value that is not a Boolean throws at the
                // cast above.
                fragment.canExitCreate = success
            }
        }
    }
}

// Kinds 0, 1, 6, 7, 9 and 10 of app.gesture.DispatchLambda2, moved here verbatim. No file of the app
// constructs these kinds (callers pass 2, 3, 4, 5, 8, 11 and 20; kind 0 only by
// app.gesture.ZoomGestureController, which stays out of the build). The imports are those of the
// original file. This file is not compiled and stays out of the build.
package app.gesture

import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.api.Character
import app.billing.PaymentActionListener
import app.dialogs.AllMediaImportDialog
import app.dialogs.MediaImportDialog
import app.dialogs.SpeechTextImportDialog
import app.agent.MaterialAddDialog
import app.request.RequestFactory
import app.speechtext2.SpeechTextFragment
import app.textspeech.SpeechResultCallback
import app.textvideo.TextVideoLongFragment
import app.textvideo.TextVideoShortFragment
import app.util.ToastUtils
import app.zoom.ReplicaViewModel
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.dancy.DanceStyleItem
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateTypeGuide
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

// invoke, kind 1
            1 -> {
                // Each kind casts its arguments to fixed types. A caller that passes anything else
                // fails here with ClassCastException before any state changes.
                val file = arg1 as LocalFileBean
                val activity = target as ToolsChatDemoActivity
                val dialog = extra as MaterialAddDialog
                // A blank resized path falls back to the original file path, so a resize that
                // produced nothing still yields a usable image.
                val path = file.modifySizeChangePath
                    .takeUnless { it.isBlank() }
                    ?: file.filePath
                // An image that fails validation leaves the dialog as it was, with no path change
                // and no changed flag.
                if (activity.validateImageFile(path)) {
                    dialog.imagePath = path
                    dialog.imageChanged = true
                    // The preview is refreshed only while the dialog is attached; the stored path
                    // and flag still apply when it is shown later.
                    if (dialog.isAdded) {
                        dialog.refreshPreview()
                        dialog.updateConfirmState()
                    }
                }
                return Unit
            }

// invoke, kind 6
            6 -> {
                val item = arg1 as DanceStyleItem
                val position = arg2 as Int
                val activity = target as ChooseDanceStyleActivity
                activity.selectedStyle = item
                activity.playPreview(item.video_url)
                val layoutManager = extra as LinearLayoutManager
                val snap = layoutManager.findViewByPosition(position)
                // A position not laid out gives null, and then nothing scrolls, though the style
                // is still selected and previewing.
                if (snap != null) {
                    val start = snap.left
                    val end = snap.width / 2 + start
                    // snap.left is relative to the list, so the list's own half width is the
                    // matching centre in the same coordinates.
                    val screenCenter = activity.binding.rvRecyclerView.width / 2
                    // The branches are tried in order, so the last two positions scroll to the end
                    // even though they are also 2 or more. With two or fewer styles, size - 2 is 0
                    // or less, and every position takes the end branch.
                    when {
                        // the last items cannot be centred, so scroll to the very end
                        position >= activity.styleList.size - 2 -> {
                            // Range minus extent is the most the list can scroll; smoothScrollBy
                            // stops at the edge, so an overshoot from an already moved list is
                            // harmless.
                            val delta = activity.binding.rvRecyclerView.computeHorizontalScrollRange() -
                                activity.binding.rvRecyclerView.computeHorizontalScrollExtent()
                            activity.binding.rvRecyclerView.smoothScrollBy(delta, 0)
                        }
                        // Moves the item centre onto the list centre. With left 300, width 200 and
                        // list width 1000, end is 400 and the scroll is 400 - 500 = -100.
                        // Positions 0 and 1 do not scroll.
                        position >= 2 -> activity.binding.rvRecyclerView.smoothScrollBy(end - screenCenter, 0)
                    }
                }
                return Unit
            }

// invoke, kind 7
            7 -> {
                // arg1 is not read. On a full array the counter has already moved on when the
                // store throws ArrayIndexOutOfBoundsException.
                val element = arg2 as CoroutineContext.Element
                // Post-increment: the element goes into the current slot and the shared counter
                // moves on, so repeated calls fill the array in order. The array must have room
                // for every element passed.
                val idx = (extra as Ref.IntRef).element++
                (target as Array<CoroutineContext>)[idx] = element
                return Unit
            }

// invoke, kind 9
            9 -> {
                val item = arg1 as LocalFileBean
                val isTruncation = arg2 as Boolean
                val dialog = target as MediaImportDialog
                // The dialog is dismissed first, before the event is logged and the next page
                // starts.
                dialog.dismiss()
                // Every fileType other than 0 counts as audio, both in the event and in the
                // isSource extra.
                val category =
                    if (item.fileType == 0) "LocalVideo本地视频"
                    else "LocalAudio本地音频"
                val trackParams = hashMapOf(
                    "type" to category,
                    "time" to item.duration.toString(),
                )
                // The cast only changes the type arguments. Generic types are erased, so nothing
                // is checked at run time.
                Analytics.logEvent(
                    "Select_AnyFile",
                    trackParams as HashMap<String?, String?>
                )
                val activity = extra as SpeechTextHistoryListActivity
                val intent = Intent(activity, STChooseTemplatePageActivity::class.java)
                intent.putExtra("isLocalFile", true)
                // An isSource of 0 is replaced by the file type before the bean is put in the
                // intent, so the receiver sees the adjusted value.
                if (item.isSource == 0) item.isSource = item.fileType
                // This string extra travels next to the bean, which carries its own numeric
                // isSource field.
                intent.putExtra(
                    "isSource",
                    if (item.fileType == 0) "LocalVideo"
                    else "LocalAudio"
                )
                intent.putExtra("isTruncation", isTruncation)
                intent.putExtra("localFileBean", item)
                intent.putExtra("pageFrom", "SpeechTextHistoryList")
                activity.startActivity(intent)
                return Unit
            }

// invoke, kind 10
            10 -> {
                val item = arg1 as LanguageBeanCreate
                // mode is passed on unchanged to whichever path runs.
                val mode = arg2 as Int
                // A null isCreate counts as false and leads to the paid path.
                val isCreate = item.isCreate == true
                val activity = target as AudioRecordResultActivity
                val translatedDetail = extra as SpeechTextInfoDetailed
                if (isCreate) {
                    Log.d(activity.TAG, "切换翻译")
                    // An existing translation opens directly with no payment step.
                    AudioRecordResultActivity.startTranslate(activity, translatedDetail, item, mode)
                } else {
                    Log.d(activity.TAG, "生成新的翻译")
                    // The seventh argument is "summary" when the activity has retried and
                    // "translate" otherwise. All other arguments are fixed.
                    val price = RequestFactory.create(
                        2L,
                        null,
                        null,
                        null,
                        "Function",
                        "SpeechToText",
                        if (activity.retried) "summary" else "translate",
                        126
                    )
                    // The listener is set before show so the result of the payment dialog is not
                    // missed.
                    price.listener = PaymentActionListener(activity, translatedDetail, item, mode, 6)
                    price.show(activity, "st_translate")
                }
                return Unit
            }

// invoke, kind 0
            0 -> {
                val isLongPress = arg1 as Boolean
                val index = arg2 as Int
                val rvm = target as ReplicaViewModel
                val ps = extra as PromptSource
                // All three checks run before the return, so canScroll and both mode checks are
                // called even when one of them alone decides.
                val inGoldenWindow = rvm.isGestureEnabled(1)
                val inGesture = rvm.canScroll(index, isLongPress)
                // Mode 4 needs a press point as well; without one, only the mode 1 path can return
                // true.
                val inNear = rvm.isGestureEnabled(4) && ps.pressPoint != null
                // && binds tighter than ||, so this reads (inGoldenWindow && inGesture) || inNear:
                // a near press with mode 4 is enough on its own.
                return inGoldenWindow && inGesture || inNear
            }

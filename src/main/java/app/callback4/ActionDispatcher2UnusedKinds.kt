// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Branches of app.callback4.ActionDispatcher2.handleResult (the DelAiDialog/UpdateDialog choice)
// moved here verbatim. The tree builds ActionDispatcher2 kinds 0 (getInstance, AuthController), 3
// (CharacterImageUpdate as DialogChoiceAction: UpdateDialog), 4 (SpeechTaskHelper), 5 (room b_2
// else branch) and 11 (app.history.ActionDispatcher as EditVideoCallback); only kind 3 is set as a
// dialog choice callback. Kind 7 is built by no file. Kinds 6 and the else branch are the delete
// confirmations that the first commit builds under other names: SpeechTextHistoryFragment's
// app.choice.ItemChoiceCallback(this, dialog, 6, item) and SpeechTextHistoryListActivity's
// choice.DeleteChoiceCallback(this, dialogRef, 9, item) (same payload, owner, kind, extra). They
// stay here because they call what exists nowhere: kind 6 the fragment's logClick and a view model
// with removeItem/allListLive, DeleteTaskOutcome(success, isRemoved, atId) and SaveSpeechItemJob
// as a class (the out-of-build file holds another saveSpeechItem); the else branch
// StringBuilderUtils.concat, RecCloudUtils.getBaseUrl, app.subtitle.SubtitleCallback kind 5 and the
// activity's speechTextHistoryItemAdapter. ItemChoiceCallback and DeleteChoiceCallback, written
// under those names, do the two deletes.
// Imports of ActionDispatcher2.kt at the move:
//   import android.content.ActivityNotFoundException
//   import android.content.Intent
//   import android.net.Uri
//   import android.text.TextUtils
//   import androidx.fragment.app.DialogFragment
//   import androidx.fragment.app.Fragment
//   import androidx.lifecycle.LifecycleOwner
//   import androidx.lifecycle.MutableLiveData
//   import androidx.lifecycle.viewModelScope
//   import app.api.LogSuccessCallback
//   import app.api.ResponseMapper
//   import app.api.SpeechTextRepository
//   import app.callback5.MultiCallback
//   import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
//   import callback.ResultCallback
//   import app.callbacks2.SpaceFragment
//   import app.common.FileUploadTaskManager
//   import app.common.RecCloudUtils
//   import app.common.RenameFileByKeyCoroutine
//   import app.common.UpdateChecker
//   import app.dialog2.DelAiDialog
//   import app.dialog2.PromptDialog
//   import app.events.StringBuilderUtils
//   import app.filemanager.FileManager
//   import app.history.DeleteTaskOutcome
//   import app.history.DeleteTextVideoTask
//   import app.history.SaveSpeechItemJob
//   import app.history.SpeechTextHistoryFragment
//   import api.http.LiveDataCallback
//   import app.http.factory.HttpManager
//   import app.log.UrlBuilder
//   import app.observers.ObserverAdapter
//   import app.release.CloseCallback
//   import app.runnables.SpeechTextItemCallback
//   import app.subtitle.SubtitleCallback
//   import ui.dialog.UpdateDialog
//   import app.upload.ARCreateTaskCallback
//   import app.upload.SpeechTaskHelper
//   import app.upload.UserInfoCallback
//   import app.util.ToastUtils
//   import com.pelnemex.common.GooglePlayUtil
//   import com.pelnemex.support.data.UpdateData
//   import com.melvovan.reccloud.R
//   import com.melvovan.reccloud.bean.FileBean
//   import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
//   import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
//   import com.melvovan.reccloud.http.data.textspeech.RequestARCreateTask
//   import com.melvovan.reccloud.http.data.textspeech.ResponseSTCommon
//   import com.melvovan.reccloud.http.data.textvideo.TVInfo
//   import com.melvovan.reccloud.ui.page.history.TextVideoHistoryFragment
//   import com.melvovan.reccloud.ui.page.home.speechtext.SpeechTextHistoryListActivity
//   import kotlin.jvm.internal.Ref
//   import kotlinx.coroutines.Dispatchers
//   import kotlinx.coroutines.launch
//   import okhttp3.FormBody
package app.callback4

// in handleResult(t), `when (type)`:
            6->{
                (payload as SpeechTextHistoryFragment).logClick("Delete")
                (owner as DelAiDialog).dismiss()
                // delete_type is 0 when t is not a Boolean, 1 for true and 2 for false. The same
                // mapping is repeated in types 7 and the default branch.
                var delete_type = 0
                if (t is Boolean) {
                    delete_type = if (t) {
                        1
                    } else {
                        2
                    }
                }
                (payload as SpeechTextHistoryFragment).viewModel.run {
                    val listResult = extra as SpeechTextResultItem
                    if (listResult.isLocalFile) {
                        // The pending upload task is removed before the branch, so it is dropped
                        // whether or not the list item goes.
                        FileUploadTaskManager.removeSpeechTextTask(listResult.localFileBean.id)
                        // uploadStatus >= 0 counts as an upload still in progress; negative values
                        // count as none.
                        val isUploadTasking = listResult.localFileBean.uploadStatus >= 0
                        // Removed at once when nothing is uploading or delete_type is 2.
                        // Otherwise, with a temp id, the outcome reports isRemoved = false and
                        // carries atId so the observer can finish the delete. With no temp id it
                        // falls back to immediate removal.
                        if ((!isUploadTasking || delete_type == 2)) {
                            this.removeItem(listResult)
                            allListLive.value =
                                DeleteTaskOutcome(
                                    success = true,
                                    item = listResult,
                                    isRemoved = true,
                                )
                        } else {
                            val aliUniqidTemp = listResult.localFileBean.aliUniqidTemp
                            if (aliUniqidTemp != null) {
                                allListLive.value =
                                    DeleteTaskOutcome(
                                        success = true,
                                        item = listResult,
                                        isRemoved = false,
                                        atId = aliUniqidTemp
                                    )
                            } else {
                                this.removeItem(listResult)
                                allListLive.value =
                                    DeleteTaskOutcome(
                                        success = true,
                                        item = listResult,
                                        isRemoved = true,
                                    )
                            }
                        }
                    } else {
                        //删除非本地上传成功的文案
                        viewModelScope.launch(Dispatchers.IO) {
                            // Non-local items are deleted on Dispatchers.IO inside viewModelScope,
                            // so the work is cancelled if the view model is cleared.
                            SaveSpeechItemJob(
                                listResult,
                                delete_type,
                                this@run
                            ).invoke()
                        }
                    }
                }
            }

            7->{
                (payload as DelAiDialog).dismiss()
                var delete_type = 0
                if (t is Boolean) {
                    delete_type = if (t) {
                        1
                    } else {
                        2
                    }
                }
                (owner as TextVideoHistoryFragment).viewModel.apply {
                    val listResult = extra as TVInfo
                    // postValue, not setValue, so this line would also be valid off the main
                    // thread.
                    errorData.postValue(true)
                    viewModelScope.launch(Dispatchers.IO) {
                        DeleteTextVideoTask(listResult, delete_type, this@apply).invoke()
                    }
                }
            }
            else -> {
                val activity = payload as SpeechTextHistoryListActivity
                activity.reportClick("Delete")
                ((owner as Ref.ObjectRef<*>).element as DelAiDialog).dismiss()
                var delete_type = 0
                if (t is Boolean) {
                    delete_type = if (t) {
                        1
                    } else {
                        2
                    }
                }
                val listResult = extra as SpeechTextResultItem
                if (listResult.isLocalFile) {
                    val isUploadTasking = listResult.localFileBean.uploadStatus >= 0
                    // The reverse of the test in type 6. An in-progress upload without delete_type
                    // 2 fetches file details first, and with no temp id nothing happens.
                    if (isUploadTasking && delete_type != 2) {
                        val aliUniqidTemp = listResult.localFileBean.aliUniqidTemp
                        if (aliUniqidTemp != null) {
                            FileManager.fetchFileDetail(
                                aliUniqidTemp,
                                SpeechTextItemCallback(
                                    listResult,
                                    activity,
                                    0
                                ), activity
                            )
                        }
                    } else {
                        FileUploadTaskManager.removeSpeechTextTask(listResult.localFileBean.id)
                        // The index is taken before removal so the adapter is told the old
                        // position. An item not in the list gives -1.
                        val position = activity.itemList.indexOf(listResult)
                        activity.itemList.remove(listResult)
                        activity.speechTextHistoryItemAdapter.notifyItemRemoved(position)
                    }
                } else {
                    //删除非本地上传成功的文案
                    val repository = SpeechTextRepository
                    val id = listResult.id
                    val callback = SubtitleCallback(5, activity, listResult)
                    val data = MutableLiveData<Boolean>()
                    val errorLive = MutableLiveData<Any>()
                    val params = LinkedHashMap<String, String>()
                    // The id, delete type, path and query pieces are joined by
                    // StringBuilderUtils.concat, so the final URL order follows that helper's
                    // argument handling.
                    val path = StringBuilderUtils.concat(
                        id,
                        delete_type,
                        "/ai/audio/recognition/automatic/documents/",
                        "/?type="
                    )
                    val url = UrlBuilder.buildUrl(repository, RecCloudUtils.getBaseUrl(errorLive), path)
                    val request = HttpManager.newRequest()
                    request.url = url
                    request.headers = repository.getHeader()
                    val combinedParams = repository.combineParams(params)
                    val builder = FormBody.Builder()
                    // Every combined parameter key and value must be a String, or the cast throws.
                    for (entry in combinedParams.entries) {
                        builder.add(entry.key as String, entry.value as String)
                    }
                    request.body = builder.build()
                    // The request is asynchronous. Results arrive only through the data and
                    // errorLive LiveData wired below.
                    request.build().enqueue(
                        LiveDataCallback(
                            data,
                            errorLive,
                            Boolean::class.javaObjectType,
                            ResponseMapper(repository, 5)
                        )
                    )
                    val successCallback = LogSuccessCallback(10, callback)
                    // Both observers are bound to the activity lifecycle, so they stop once it is
                    // destroyed.
                    data.observe(activity, ObserverAdapter(13, successCallback))
                    val errorCallback = MultiCallback(callback, id, 3)
                    errorLive.observe(activity, ObserverAdapter(13, errorCallback))
                }
            }

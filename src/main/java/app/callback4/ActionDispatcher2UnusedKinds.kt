// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Branch of app.callback4.ActionDispatcher2.handleResult (the DelAiDialog/UpdateDialog choice)
// moved here verbatim. The tree builds ActionDispatcher2 kinds 0 (getInstance, AuthController), 3
// (CharacterImageUpdate as DialogChoiceAction: UpdateDialog), 4 (SpeechTaskHelper), 5 (room b_2
// else branch), 6 (SpeechTextHistoryFragment's delete, imported there as ItemChoiceCallback), 9
// (SpeechTextHistoryListActivity's delete, imported as DeleteChoiceCallback: the else branch) and
// 11 (app.history.ActionDispatcher as EditVideoCallback); kinds 6 and the else branch are back in
// the class. Kind 7 (TextVideoHistoryFragment's delete) is built by no file: that fragment's
// delete confirmation is a lambda of app.history.TextVideoHistoryClickListener, so it stays here.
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

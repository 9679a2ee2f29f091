package app.tasks

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.analytics.Analytics
import app.api.CaptionsRepository
import app.api.ResponseMapper
import app.api.ResultHandler
import app.api.SpeechTextRepository
import app.callbacks2.CaptionsLoadCallback
import app.callbacks2.SpaceFragment
import app.dialogs.PointsDialog
import app.listener.ClickCallback
import com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback
import ui.speechnote.NoteDialog
import callback.ResultCallback
import app.filemanager.UploadFileManager
import app.handlers.StateHandler
import app.observers.ObserverAdapter
import app.stats.AppStats
import app.stt.SpeechTextFragment
import app.translate.TranslateCallback
import app.util.PermissionsUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.SpeechTextNoteListItem
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import com.zhy.http.okhttp.model.State
import okhttp3.FormBody
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * One class serves many callback roles. kind selects the branch, and it also fixes what target and
 * payload hold: for example a NoteDialog for 1, a PointsDialog for 2, a FilePlayerActivity for 5,
 * and permission data for 3.
 */
class DialogChoiceListener : ResultCallback, ClickCallback,
    OnCompleteListener<Any>, DialogChoiceCallback {
    val kind: Int
    var target: Any? = null
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Kind 11 leaves target null and gets a ConcurrentHashMap. Every other kind gets two fresh
     * AtomicIntegers.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                payload = ConcurrentHashMap<Any, Any>(16)
            }
            else -> {
                target = AtomicInteger()
                payload = AtomicInteger()
            }
        }
    }


    private fun noOp() {}

    /**
     * Kind 1 restores the selected note before showing the error. Other kinds pass no sub code.
     */
    override fun onError(code: Int, subCode: Int, message: String) {
        when (kind) {
            1 -> {
                val dialog = target as NoteDialog
                dialog.selectedNote = payload as SpeechTextNoteListItem?
                PermissionsUtil.showError(dialog.requireActivity(), code, subCode)
            }
            2 -> {
                PermissionsUtil.showError((target as PointsDialog).requireActivity(), code, null)
            }
            else -> {
                PermissionsUtil.showError(target as FilePlayerActivity, code, null)
            }
        }
    }


    override fun close() {
    }

    override fun onConfirm(value: Any?) {
        val fragment = target as SpeechTextFragment
        val detail = fragment.viewModel.detail
        // Nothing is sent without both a detail and a task id.
        if (detail != null) {
            val taskId = detail.taskId
            if (taskId != null) {
                val mode = fragment.translateMode
                // translateMode 0 sends type 3, mode 1 sends type 2, and any other mode sends type
                // 1.
                var type = 1
                if (mode == 0) {
                    type = 3
                } else if (mode == 1) {
                    type = 2
                }
                val repository = SpeechTextRepository
                val language = payload as LanguageBeanCreate
                val code = language.code
                val callback = TranslateCallback(12, fragment, language)
                val data = MutableLiveData<Boolean>()
                val state = MutableLiveData<State>()
                val params = mutableMapOf("task_id" to taskId)
                params["type"] = type.toString()
                params["language"] = code
                // Loading is posted before the request so observers see it first.
                state.postValue(State.loading())
                val url = repository.getHostUrl() + "/ai/audio/recognition/automatic/translations"
                val request = fi.a_2.b()
                request.a = url
                request.b = repository.getHeader()
                val allParams = repository.combineParams(params)
                val formBuilder = FormBody.Builder()
                // The form body carries all combined params, not just the three set here.
                for (entry in allParams.entries) {
                    formBuilder.add(entry.key, entry.value)
                }
                request.f = formBuilder.build()
                request.k().c(gi.c(data, state, Boolean::class.java, ResponseMapper(repository, 8)))
                val resultHandler = ResultHandler(9, callback)
                // Both observers are bound to the fragment's lifecycle.
                data.observe(fragment, ObserverAdapter(13, resultHandler))
                val stateHandler = StateHandler(callback, taskId, type, code, 6)
                state.observe(fragment, ObserverAdapter(13, stateHandler))
            }
        }
    }

    /**
     * Kind 5 expects a FilePlayerActivity; every other kind expects a SpaceFragment.
     */
    override fun onPermissionDenied() {
        when (kind) {
            5 -> {
                val context: Context = target as FilePlayerActivity
                PermissionsUtil.showToast(context, context.getString(R.string.permiss_confuse_again_save), false)
            }
            else -> {
                val fragment: Fragment = target as SpaceFragment
                PermissionsUtil.showToast(
                    fragment.requireActivity(),
                    fragment.requireActivity().getString(R.string.permiss_confuse_again_video_audio),
                    false
                )
            }
        }
    }

    override fun onPermissionRefused() {
        when (kind) {
            // Kind 5 shows nothing on rejection.
            5 -> {}
            else -> {
                val fragment: Fragment = target as SpaceFragment
                PermissionsUtil.showToast(fragment.requireActivity(), fragment.getString(R.string.question_no), false)
            }
        }
    }

    override fun onComplete(task: Task<Any>) {
        val currentTask = payload as TaskCompletionSource<*>
        // The finished task argument is ignored; payload is what gets removed.
        synchronized((target as x8.d).f) { (target as x8.d).e.remove(currentTask) }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            1 -> {
                val dialog = target as NoteDialog
                dialog.loadNotes()
                dialog.selectedNote = null
                dialog.inputText = ""
                dialog.lastText = ""
                dialog.binding.reSpeechTextNoteList.scrollToPosition(0)
            }
            2 -> {
                val info = result as UserRecCloudInfo
                val bonus = info.points.bonus
                // The points shown are permanent plus bonus, for example 100 + 20 = 120.
                val total = info.points.permanent + bonus
                val dialog = target as PointsDialog
                dialog.points = total
                val supportFragmentManager = (payload as FragmentActivity).supportFragmentManager
                dialog.show(supportFragmentManager, "mergeSp")
            }
            else -> {
                val activity = target as FilePlayerActivity
                activity.langPopup?.dismiss()
                val llText = activity.binding.llText
                llText.visibility = View.VISIBLE
                activity.binding.tvLang.background = activity.getDrawable(R.mipmap.bg_lang_open)
                activity.binding.includeLandBottom.tvLang.background = activity.getDrawable(R.mipmap.bg_lang_open)
                val shownCaptions = activity.shownCaptions
                // Only captions in the chosen language stay shown. Captions for that language are
                // then reloaded.
                shownCaptions.clear()
                val language = payload as LanguageBeanCreate
                shownCaptions.addAll(activity.allCaptions.filter { it.lang == language.code })
                activity.refreshCaptions()
                val uniqid = activity.fileBean.uniqid
                val code = language.code
                CaptionsRepository.loadCaptions(uniqid, code, CaptionsLoadCallback(activity), activity)
            }
        }
    }

    override fun onPermissionGranted() {
        when (kind) {
            5 -> {
                // The interaction and analytics event are recorded before the editor opens.
                AppStats.markInteraction()
                val params = HashMap<String, String>()
                params["clickButton"] = "select_file"
                params["type"] = "Space"
                Analytics.logEvent("Click_AiSubtitles", params)
                val context: Context = target as FilePlayerActivity
                val intent = Intent(context, VelvoRioEditMulActivity::class.java)
                intent.putExtra("fileBean", payload as FileBean?)
                intent.putExtra("isLocalFile", false)
                context.startActivity(intent)
            }
            else -> {
                val fragment = target as SpaceFragment
                // Upload runs only when ready and not already uploading. The not-ready check comes
                // before the in-progress check, so the canceling message wins.
                if (!fragment.uploading && fragment.uploadReady) {
                    fragment.setMultiMode(true)
                    val activity = fragment.requireActivity()
                    UploadFileManager.upload(payload as Map<*, *>, activity, fragment, false)
                } else if (!fragment.uploadReady) {
                    PermissionsUtil.showToast(
                        fragment.requireActivity(),
                        fragment.requireActivity().getString(R.string.space_upload_canceling),
                        false
                    )
                } else {
                    PermissionsUtil.showToast(
                        fragment.requireActivity(),
                        fragment.requireActivity().getString(R.string.space_upload_ing_process),
                        false
                    )
                }
            }
        }
    }

    override fun onCancel() {}
}

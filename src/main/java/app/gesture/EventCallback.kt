/*
 * Runs one of several actions, picked by the kind number fixed at construction: each branch casts
 * the stored target and the incoming argument to the types that branch expects, then updates that
 * target or hands the value on to it. Every branch returns Unit, and a target or argument of
 * another type makes its cast throw ClassCastException.
 */
package app.gesture

import android.util.Log
import android.view.MotionEvent

import app.subtitle.MultiRoleChooseDialog
import app.common.FloatingRecorder
import app.request.TaskCallback
import app.upload.FileUploadTask
import callbacks.ActionDispatcher
import app.callback4.CarrierLogin
import com.melvovan.reccloud.http.data.captions.ResponseCreateTaskJob
import com.melvovan.reccloud.http.data.captions.ResponseCreateTranTaskJob
import com.melvovan.reccloud.http.data.captions.ResponseTaskIdCommon
import com.melvovan.reccloud.http.data.quavenia.Speakers
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit.RealtimeSttDetailEditActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity
import com.zhy.http.okhttp.model.State
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity


/** Shared callback; [kind] selects the action performed on [target]. */
class EventCallback(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> {
                val role = p1 as Speakers
                (target as MultiRoleChooseDialog).apply {
                    // Inserts the new role just before the current last entry so that entry stays
                    // at the end; with 3 roles the new one goes to index 2 and the size becomes 4.
                    roles.add(roles.size - 1, role)
                    val adapter = roleAdapter
                    adapter.notifyDataSetChanged()
                    // After the insert, size - 2 is the index the new role landed at; with size 4
                    // that is index 2.
                    selectRole(roles.size - 2)
                    // Only lists longer than 8 roles get the list view's height pinned to
                    // rolesHeight; shorter lists keep their layout height.
                    if (roles.size > 8) {
                        val lp = binding.reRoles.layoutParams
                        lp.height = rolesHeight
                    }
                    // Only when dataHolder is set is the speaker also added to the edit activity
                    // held in its target.
                    dataHolder?.let {
                        QuaveNiaEditMoreActivity.addSpeaker(it.target as QuaveNiaEditMoreActivity, role)
                    }
                }
                return Unit
            }

            18 -> {
                val info = p1 as FileUploadTask
                FloatingRecorder.show(target as MainActivity, info)
                return Unit
            }

            21 -> {
                val chunk = p1 as String
                (target as (String) -> Unit)(chunk)
                return Unit
            }

            24 -> {
                val job = p1 as ResponseCreateTaskJob
                Log.d("getCreateCaptionJob", job.toString())
                (target as ActionDispatcher).onSuccess(job)
                return Unit
            }

            17 -> {
                val info = p1 as State
                (target as RealtimeSttDetailEditActivity).apply {
                    // The received State is not read; the dialog is dismissed only if it is
                    // showing.
                    if (processDialog.isVisible) {
                        processDialog.dismiss()
                    }
                    // Finishing waits for exitRequested, so the activity closes only if an exit
                    // was asked for before this result came in.
                    if (exitRequested) {
                        finish()
                    }
                }
                return Unit
            }

            23 -> {
                val points = p1 as String?
                (target as RecStartPageActivity).apply {
                    // Nothing is stored when uploadTask or its localFile is null.
                    uploadTask?.localFile?.keyPoints = points!!
                }
                return Unit
            }

            26 -> {
                val job = p1 as ResponseCreateTranTaskJob
                Log.d("getCreateCaptionTranJob", job.toString())
                (target as CarrierLogin).onSuccess(job)
                return Unit
            }

            else -> {
                // Every kind without its own branch ends up here, including kind 0.
                val task = p1 as ResponseTaskIdCommon
                Log.d("postCreateFileMerge", task.toString())
                (target as TaskCallback).onSuccess(task)
                return Unit
            }
        }
    }
}

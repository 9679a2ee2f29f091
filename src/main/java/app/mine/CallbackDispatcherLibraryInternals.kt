// Parts of app.mine.CallbackDispatcher moved here verbatim: they are Firebase internals that R8 merged
// into the app dispatcher - c() (an obfuscated collection transformer, z8.*), g() (the Firebase
// component Deferred handler: Crashlytics native component and RemoteConfig rollouts subscriber,
// type 1 and default) and then() (the play-services Task continuation of Crashlytics: report
// enqueue 16, latch 17, worker call 18, and the serial chain of tasks/SerialExecutor, 19). The
// obfuscated interfaces they implement (z8.d2_2, sa.a_2, Continuation) were dropped from the class
// with them. The app creates CallbackDispatcher with 16-19 only for other interfaces (dialog and
// permission callbacks), never as these; so this file stays out of the build.
package app.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import androidx.core.widget.NestedScrollView
import androidx.media3.common.MediaItem
import app.action.ActionHandler
import app.adapter.FeedbackImageItem
import app.adapter.MixedItemAdapter
import app.aidialog.ConfirmIntentAction
import app.callback.ActionDispatcher
import app.common.PermissionRequester
import app.dialog2.RenameDialog
import app.dialog2.StoreReviewDialog
import app.dialog3.MultiSpeakerRoleManageDialog
import app.dialog3.MultiSpeakerRoleSettingDialog
import app.dialog3.RoleChooseDialog
import app.history.UiTaskRunnable
import app.util.KeyboardHeightListener
import app.runnables.KeyPointsEditDialog
import app.membership.ComputingMembershipFragment
import app.membership.MembershipFragment
import app.speechtext.MultiSpeakerEditFragment
import app.speechtext.SpeakerRenameCallback
import app.speechtext.SpeechTextPolishFragment
import app.speechtext.SttEditMultiFragment
import app.speechtext.SttPolishContentFragment
import app.speechtext.SttPolishFragment
import app.speechtext.SttSourceContentFragment
import app.stt.SpeakerEditDialog
import app.textvideo.ListenerAdapter
import app.welvimex.ReplicaSourceType
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.safeStartActivity
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.dratalor.accountui.ui.activity.AccountCenterActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.ListItemBean
import com.melvovan.reccloud.bean.STLanguageBeanCreate
import com.melvovan.reccloud.databinding.ActivitySttContentEditBinding
import com.melvovan.reccloud.databinding.DialogSpeechTextLangBinding
import com.melvovan.reccloud.databinding.FragmentSttEditSummaryBinding
import com.melvovan.reccloud.databinding.MineBasicMembershipFragmentBinding
import com.melvovan.reccloud.http.data.VideoExampleItem
import com.melvovan.reccloud.http.data.speechtext.STContent
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.ui.page.home.speechtext.edit.STTContentEditActivity
import com.melvovan.reccloud.ui.page.mine.AboutActivity
import com.melvovan.reccloud.ui.page.mine.CommunicationActivity
import com.melvovan.reccloud.ui.page.mine.FeedbackActivity
import com.melvovan.reccloud.ui.page.mine.PrivacyAndSafeActivity
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity
import com.melvovan.reccloud.ui.page.quaverio.NewQuaveRioActivity
import com.melvovan.reccloud.ui.page.web.WebActivity
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

/**
 * The meaning of target depends on type. Each branch casts it, so a wrong pairing throws
 * ClassCastException.
 */
class CallbackDispatcher(val target: Any, val type: Int) {
    override fun c(key: Any?, value: Any?): Any? {
        // value must be a List. Any other Collection throws ClassCastException at the second cast.
        val collection = value as Collection<*>
        val owner = target as z8.i2
        val list = collection as List<*>
        val predicate = owner.f
        // The list is passed through the owner's predicate, with key captured in a z8.z1 wrapper.
        return z8.v_2.u(list, z8.z1(predicate, key))
    }
    /**
     * Only type 1 has its own branch. Every other type takes the subscriber path and casts target
     * to mf.j_2.
     */
    override fun g(provider: sa.b_2<Any>) {
        when (type) {
            1 -> {
                val proxy = target as u9.a_2
                // Level 3 is Log.DEBUG, so this line is written only when debug logging is on for
                // the tag.
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
                }
                val component = provider.get() as u9.a_2
                // The native component arrives after start-up, so it is stored in the proxy's
                // holder for callers to pick up later.
                proxy.b.set(component)
            }
            else -> {
                val handler = (provider.get() as bb.i_2).a().c
                // The cast does not copy, so the add below changes the handler's own set.
                val subscribers = handler.e as MutableSet<Any?>
                val subscriber = target as mf.j_2
                // The subscriber is added to the set before the task's success listener is
                // registered.
                subscribers.add(subscriber)
                val task = (handler.b as cb.d).b()
                val listener = androidx.media3.exoplayer.source.i_2(handler, task, 4, subscriber)
                // The listener runs on the handler's executor, not on the calling thread.
                task.addOnSuccessListener(handler.d_3 as Executor, listener)
                if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null)
                }
            }
        }
    }
    override fun then(task: Task<Any?>): Any? {
        when (type) {
            // task.result is read only after isSuccessful, since reading it on a failed task
            // throws.
            16 -> {
                // On success the report file is deleted and true returned; a failed delete is only
                // logged, and the result is still true.
                if (task.isSuccessful) {
                    val report = task.result as x9.a_2
                    val logger = u9.c.a
                    logger.c("Crashlytics report successfully enqueued to DataTransport: " + report.b)

                    val reportFile = report.c
                    // delete reports failure by returning false, not by throwing, so a file that
                    // stays is only logged.
                    if (reportFile.delete()) {
                        logger.c("Deleted report file: " + reportFile.path)
                    } else {
                        logger.g(
                            "Crashlytics could not delete report file: " + reportFile.path,
                            null
                        )
                    }
                    return true
                }
                // The task's exception is logged as the cause and is not rethrown.
                Log.w(
                    "FirebaseCrashlytics",
                    "Crashlytics report could not be enqueued to DataTransport",
                    task.exception
                )
                // A failed enqueue keeps the report file on disk and returns false.
                return false
            }

            17 -> {
                val latch = target as CountDownLatch
                // Releases a thread waiting on this latch once the task completes, whatever its
                // outcome.
                latch.countDown()
                // The result is null; waiters learn only that the task finished.
                return null
            }

            18 -> {
                // Types 16 to 18 return from their own branch; every other type runs target as a
                // Runnable and returns a finished task holding null.
                return (target as x9.i_2).call() as Task<*>
            }
        }
        (target as Runnable).run()
        // Tasks.forResult gives an already completed task, so work chained on it continues at
        // once.
        return Tasks.forResult<Any?>(null)
    }
}

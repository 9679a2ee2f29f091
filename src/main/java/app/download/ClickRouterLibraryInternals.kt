// Branches 0 and 11-13 of app.download.ClickRouter.onClick(), moved here verbatim: kind 0 is a
// Facebook SDK click handler behind its crash-shield guard, kinds 11-13 are the Material
// TextInputLayout end-icon delegates (clear text, dropdown, password toggle; obfuscated
// com.google.android.material.textfield.c / j_2 / t_2). R8 merged them into the app listener; no
// file of the app creates ClickRouter with these kinds, so this file stays out of the build.
package app.download

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.agent.CharacterThumbViewHolder
import app.agent.MaterialLibraryAdapter
import app.agent.SpeakerChooseDialog
import app.agent.SpeakerThumbHolder
import app.agent.StoryboardThumbHolder
import app.analytics.Analytics
import app.cancel.CancelDialog
import app.common.AudioRecorder
import app.customerservice.CustomerServiceDialog
import app.customerservice.CustomerServiceFragment
import app.dialog.TaskStatusDialog
import app.dialog.UploadDialog
import app.dispatch4.SubtitleRemoveProgressDialog
import app.exportfile.SttExportDialog
import app.export.SttResultExportDialog
import crashguard.SafeCallGuard
import app.observers.RealtimeKeypointsFragment
import app.subtitle.MultiRoleChooseDialog2
import app.subtitle.QuaveNiaMergeAgainDialog
import app.upload.FileUploadTask
import com.pelnemex.common.business.utils.shell.EggShellActivity
import com.pelnemex.mvvmframework.BaseActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.customview.ExpandableTextView
import com.melvovan.reccloud.databinding.ActivityMainNewBinding
import com.melvovan.reccloud.databinding.FragmentRealtimeKeypointsBinding
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.agent.adapters.AgentChatAdapter
import com.melvovan.reccloud.ui.page.home.summary.SummarySumMostActivity
import com.melvovan.reccloud.ui.page.home.summary.SummarySumMostInfoActivity
import com.melvovan.reccloud.ui.page.home.textvideo.TextVideoCreateHistoryActivity
import java.util.regex.Pattern

            /**
             * Kind 0 runs the callback behind the crash guard.
             */
            0 -> {
                val callback = target as ActivityMethodReference
                // Once the guard reports this class as crashing, further clicks are ignored, and
                // any throwable from the callback goes to the guard instead of reaching the click
                // dispatcher.
                if (!SafeCallGuard.isCrashing(ActivityMethodReference::class.java)) {
                    try {
                        callback.invoke()
                    } catch (e: Throwable) {
                        SafeCallGuard.handleThrowable(e, ActivityMethodReference::class.java)
                    }
                }
            }
            /**
             * Kind 11 clears the edit text.
             */
            11 -> {
                // The cast smart-casts target for the lines below; any other type throws
                // ClassCastException.
                target as com.google.android.material.textfield.c
                // When there is no edit text, nothing is cleared and q() is not called.
                val editText = target.i
                if (editText != null) {
                    // If the editable text is null the clear is skipped, but q() still runs
                    // because editText exists.
                    editText.text?.clear()
                    target.q()
                }
            }
            /**
             * Kind 12 calls u() on the cast target.
             */
            12 -> {
                target as com.google.android.material.textfield.j_2
                target.u()
            }
            /**
             * Kind 13 toggles the password transformation and keeps the caret position.
             */
            13 -> {
                target as com.google.android.material.textfield.t_2
                val editText = target.f
                if (editText != null) {
                    // The caret position is saved before swapping the transformation method and
                    // restored afterwards, so toggling password visibility keeps it in place; a
                    // negative value means there was no selection.
                    val selection = editText.selectionEnd
                    // The check reads target.f again rather than the saved editText, so the toggle
                    // follows whatever f holds at this moment.
                    if (target.f?.transformationMethod is PasswordTransformationMethod) {
                        target.f?.transformationMethod = null
                    } else {
                        target.f?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selection >= 0) {
                        target.f?.setSelection(selection)
                    }
                    // q() runs after every toggle, including when there was no selection to
                    // restore.
                    target.q()
                }
            }

// Kinds 1, 4 and 5 of app.velvorio.callback.SubtitlesActionTask, moved here verbatim from invoke(). No file of the app constructs
// these kinds (grep `SubtitlesActionTask(`: only 6 and 7 are, from ActionDispatcher and MultiCallback). They open the import dialogs and close dialog state of VelvoRioEditMulActivity through members it no longer has.
// Imports are those of SubtitlesActionTask.kt. This file is not compiled and stays out of the build.
package app.velvorio.callback

import android.content.Intent
import android.os.Bundle
import app.api.SubtitlesApi
import app.dialog4.MediaImportDialog
import app.dialog4.MediaImportDialog2
import app.handler.CaptionsDispatcher
import app.util.ToastUtils
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.ActivityVelvoRioBlackBinding
import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

// in invoke(), `when`:
            1 -> {
                // Checked before any dialog is built, so an offline user gets only the toast and
                // no import dialog.
                if (!NetWorkUtil.isConnectNet(ui)) {
                    ToastUtils.showStringResource(ui, R.string.toast_network_erro, false)
                    return
                }
                if (ui.isFreeUser) {
                    val bundle = Bundle().apply {
                        // Free users get a lower duration cap than paid users (10800000 against
                        // 18000000 below), and the dialog is told they still have free time.
                        putLong("maxDuration", 10800000)
                        // maxSize is 0 in both branches; only the duration cap and haveFreeTime
                        // differ.
                        putLong("maxSize", 0)
                        putInt("isFuncType", 2)
                        putBoolean("haveFreeTime", true)
                    }
                    val dialogFragment = MediaImportDialog2()
                    dialogFragment.setArguments(bundle)
                    // Each dialog is shown under its own fragment tag, so the free and paid
                    // dialogs can be told apart in the fragment manager.
                    dialogFragment.show(ui.getSupportFragmentManager(), "subtitlesMediaImportShow")
                    // The callback is set after show(); free and paid dialogs report back through
                    // callback actions 9 and 8 respectively.
                    dialogFragment.setCallback(VelvoRioEditCallback(ui, 9))
                } else {
                    val bundle = Bundle().apply {
                        putLong("maxDuration", 18000000)
                        putLong("maxSize", 0)
                        putInt("isFuncType", 2)
                    }
                    val mediaImportDialog = MediaImportDialog()
                    mediaImportDialog.setArguments(bundle)
                    mediaImportDialog.show(ui.getSupportFragmentManager(), "subtitlesRecMediaImportShow")
                    // The paid dialog reports through setOnFileSelected, not setCallback. Kind 8
                    // reads its result as a FileBean, while kind 9 reads the free dialog's result
                    // as a LocalFileBean.
                    mediaImportDialog.setOnFileSelected(VelvoRioEditCallback(ui, 8))
                }
            }

            4 -> {
                // Both the dialog callback and the pending task are cleared before the timeline
                // refresh, so the refresh cannot fire a stale step.
                ui.activeDialogCallback = null
                ui.pendingTask = null
                ui.refreshTimeline(false)
            }
            // The dialog is not dismissed while the page is paused.

            5 -> if (!ui.isPaused) {
                // Does nothing when no dialog is held, since the call is skipped on null.
                ui.dialogFragment?.dismiss()
            }

/*
 * Routes clicks on the file player screen to FilePlayerActivity, with the action picked by the
 * mode number fixed when each listener is built, so one class serves many buttons. Most playback
 * modes cancel the pending hideControlsRunnable on uiHandler, act, and then queue it again for
 * 3000 ms, so the controls stay up for three seconds after each tap. The orientation modes swap
 * layout visibility and the back button margin, then post a FilePlayerTask to the player view 200
 * ms later. The other modes open the saved file in another app, show a conversation dialog, share
 * through vipChecker behind a ProcessDialog, or start a download.
 */
package app.callbacks2

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import app.dialog2.ProcessDialog
import app.dialogs.ConversationDialogFragment
import app.history.ListIndexHolder
import app.subtitle.HomeOptionDialog
import app.common.RecCloudUtils
import app.util.ToastUtils

/**
 * Each instance keeps one mode for its whole life; any mode without a branch of its own, such as
 * 13 or anything above 14, takes the download branch at the end.
 */
class FilePlayerClickListener(
    private val activity: FilePlayerActivity,
    private val mode: Int
) : View.OnClickListener {
    /**
     * Only modes 9 to 12 use v, and they dereference it with !!, so those listeners must be called
     * with the clicked view.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                activity.onScreenTap()
            }
            1 -> {
                // Mode 1 does nothing while fileUri is null; otherwise it hides the
                // download-success banner before trying to open the file.
                activity.fileUri?.let { fileUri ->
                    activity.binding.ivDownSuccess.llDownSuccess.visibility=View.GONE

                    // 获取MIME类型和文件路径
                    val mimeType = activity.mimeType
                    val filePath = activity.filePath

                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a content URI
                    // that its own permissions would not cover.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(fileUri, mimeType)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // resolveActivity returns null when no installed app handles this data and
                    // MIME type, so a toast stands in for the launch; it names filePath when one
                    // is known and shows a plain saved message otherwise.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                    } else if (filePath != null) {
                        Logger.d("openFile", "uri:$fileUri,filePath:$filePath,mimeType:$mimeType")
                        ToastUtils.showOnMainThread(
                            activity,
                            activity.getString(R.string.ai_st_output_type_sueecee)+", "+ activity.getString(
                                R.string.space_more_down_save
                            )+": "+filePath,
                            false
                        )
                    } else{
                        Logger.d("openFile", "uri:$fileUri,mimeType:$mimeType")
                        ToastUtils.showOnMainThread(
                            activity,
                            activity.getString(R.string.save_media_success),
                            false
                        )
                    }
                }
            }

            2 -> {
                // Playback is paused before the dialog opens, and the file's uniqid is passed as
                // both task_id and conversation_id.
                activity.pausePlayback()
                // 创建Bundle
                val bundle = RecCloudUtils.bundleOf(
                    "task_id", activity.fileBean.uniqid,
                    "conversation_id", activity.fileBean.uniqid,
                )
                // 新建Fragment
                val fragment = ConversationDialogFragment()
                fragment.arguments = bundle
                // 跳转到Fragment
                fragment.show(activity.supportFragmentManager, "")
            }

            3 -> {
                // Removing the queued hide before posting a new one keeps only one pending and
                // restarts the countdown: a tap at 2 s, after a tap at 0 s, moves the hide from 3
                // s to 5 s.
                activity.uiHandler.removeCallbacks(activity.hideControlsRunnable)
                if (activity.mExoPlayer.isPlaying()) {
                    activity.pausePlayback()
                } else {
                    activity.resumePlayback()
                }
                activity.uiHandler.postDelayed(activity.hideControlsRunnable, 3000)
            }

            4 -> {
                // Mode 4 only pauses and mode 5 only resumes, with the same hide-timer restart as
                // mode 3.
                activity.uiHandler.removeCallbacks(activity.hideControlsRunnable)
                activity.pausePlayback()
                activity.uiHandler.postDelayed(activity.hideControlsRunnable, 3000)
            }

            5 -> {
                activity.uiHandler.removeCallbacks(activity.hideControlsRunnable)
                activity.resumePlayback()
                activity.uiHandler.postDelayed(activity.hideControlsRunnable, 3000)
            }

            6 -> {
                activity.binding.ivDownSuccess.llDownSuccess.visibility=View.GONE
            }

            7 -> {
                // Mode 7 enters landscape, first dismissing any open speed or language popup.
                if (activity.popupWindow.isShowing) {
                    activity.popupWindow.dismiss()
                }
                if (activity.languagePopup?.isShowing == true) {
                    activity.languagePopup?.dismiss()
                }
                activity.fullScreen()
                activity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                with(activity) {
                    isLandscape = true
                    binding.llBottom.visibility=View.GONE
                    binding.llTool.visibility=View.GONE
                    binding.llBottomLand.visibility=View.VISIBLE
                    binding.statusBarView.visibility=View.GONE
                    binding.ivLeftOne.layoutParams.let {
                        // If the system has no status_bar_height dimen, resourceId is 0 and the
                        // height counts as 0. For example, at density 3 with a 72 px status bar,
                        // the back button margin is 36 + 72 = 108 px.
                        val resourceId = resources.getIdentifier("status_bar_height", "dimen","android")
                        val statusBarHeightNew: Int = if (resourceId > 0) {
                            resources.getDimensionPixelSize(resourceId)
                        } else {
                            0
                        }
                        (it as RelativeLayout.LayoutParams).leftMargin=com.blankj.utilcode.util.SizeUtils.dp2px(12f)+statusBarHeightNew
                    }

                    // FilePlayerTask gets mode 2 here and mode 1 on the way back to portrait; both
                    // are posted 200 ms after the layout changes.
                    binding.styledPlayerView.postDelayed(FilePlayerTask(activity,2),200)
                    uiHandler.postDelayed(hideControlsRunnable, 3000)
                }
            }

            8 -> {
                if (activity.popupWindow.isShowing) {
                    activity.popupWindow.dismiss()
                }
                if (activity.languagePopup?.isShowing == true) {
                    activity.languagePopup?.dismiss()
                }
                // Mode 8 acts as back: in landscape it returns to portrait, and in portrait it
                // leaves the screen.
                if (activity.isLandscape) {
                    activity.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    with(activity) {
                        isLandscape = false
                        binding.llBottom.visibility=View.VISIBLE
                        binding.llBottomLand.visibility=View.GONE
                        binding.statusBarView.visibility=View.VISIBLE
                        binding.ivLeftOne.visibility=View.VISIBLE
                        binding.llTool.visibility=View.VISIBLE
                        // SYSTEM_UI_FLAG_VISIBLE is 0, so assigning it clears every system UI
                        // flag, and the status and navigation bars show again.
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        window.navigationBarColor = Color.BLACK
                        activity.setStatusBar()
                        binding.ivLeftOne.layoutParams.let {
                            (it as RelativeLayout.LayoutParams).leftMargin=com.blankj.utilcode.util.SizeUtils.dp2px(12f)
                        }
                    }
                    activity.binding.styledPlayerView.postDelayed(FilePlayerTask(activity,1),200)
                    activity.uiHandler.postDelayed(activity.hideControlsRunnable, 3000)
                } else {
                    // When the player was opened from text video, the main activity is started on
                    // tab 1 with the history tab set to ListIndexHolder.statusPause before this
                    // activity finishes.
                    if (activity.playFrom == "textVideo") {
                        val intentMain = Intent(activity,NewMainActivity::class.java)
                        intentMain.putExtra("tabType",1)
                        intentMain.putExtra("historyTabType",ListIndexHolder.statusPause)
                        activity.startActivity(intentMain)
                    }
                    activity.finish()
                }
            }

            9 -> {
                // Modes 9 and 12 open the speed popup and modes 10 and 11 the language popup, each
                // anchored to the clicked view.
                activity.showSpeedPopup(v!!)
            }

            10 -> {
                activity.showLanguagePopup(v!!)
            }

            11 -> {
                activity.showLanguagePopup(v!!)
            }

            12 -> {
                activity.showSpeedPopup(v!!)
            }

            14 -> {
                // A file whose audit_state is -1 is not shared in the mainland distribution, where
                // the user gets a toast instead. A null audit_state, or any other distribution,
                // goes on to share.
                if (activity.fileBean.audit_state != null && activity.fileBean.audit_state==-1 && AppConfig.distribution().isMainland) {
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.home_share_tip), false)
                } else {
                    // The ProcessDialog is created on each click, so isAdded is false and it is
                    // always shown; it is then handed to shareFile inside ShowDialogInvoker with
                    // 0.
                    val dialogBuy = ProcessDialog()
                    if (!dialogBuy.isAdded) {
                        dialogBuy.show(activity.supportFragmentManager, "process")
                    }
                    activity.vipChecker.shareFile(
                        activity.fileBean,
                        activity,
                        activity,
                        ShowDialogInvoker(dialogBuy, 0)
                    )
                }
            }

            else -> {
                // The else branch pauses playback first. In portrait it downloads at once;
                // otherwise, when captions exist, it asks first through HomeOptionDialog with
                // index 1 preselected and PlayerCallback mode 1 receiving the choice, and with no
                // captions it downloads directly.
                activity.pausePlayback()
                if (activity.isPortrait) {
                    activity.startDownload()
                } else {
                    if (activity.captionsList.size > 0) {
                        val optionDialog = HomeOptionDialog(activity, 1)
                        optionDialog.selectedIndex = 1
                        optionDialog.onSelectedCallback =
                            PlayerCallback(activity, 1)
                        optionDialog.show()
                    } else {
                        activity.startDownload()
                    }
                }
            }
        }
    }
}

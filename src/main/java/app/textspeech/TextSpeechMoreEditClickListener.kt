/*
 * Click handler shared by many views of TextSpeechMoreEditActivity, where the action value fixed
 * at construction selects one branch per click. The clicked view is used only by actions 4 and 5;
 * many branches first call prepareForAction. Branches open dialogs (role management, rename,
 * background music, VIP prompt), switch the layout between the play-all bar and the settings
 * panel, move the screen through switchState, or start task query, download and upload work.
 * Actions 8 and 9 both clear the first-save flag, both in the persisted settings store and in
 * SettingManager's in-memory copy, so the two must stay in step.
 */
package app.textspeech

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import app.analytics.Analytics
import app.analytics.MultiTypeCallback
import app.common.PermissionRequester
import app.common.SettingManager
import app.common.VipManager
import app.dialog.DialogFactory
import app.dialog3.MultiSpeakerRoleManageDialog
import app.filemanager.FileManager
import app.log.UrlBuilder
import app.subtitle.TaskCallback
import app.ui.ActionDispatcher
import app.upload.FileTaskUtils
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import logging.CallbackDispatcher

class TextSpeechMoreEditClickListener(
    val activity: TextSpeechMoreEditActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
            }

            1 -> {
                // Both casts throw if the activity's lists are not ArrayList instances.
                val roleList = activity.characters as ArrayList<CharactersMultip>
                val timbreList = activity.timbres as ArrayList<TimbreItem>
                val responseTSMultipleCreateTaskJob = activity.responseTSMultipleCreateTaskJob
                val bundle = bundleOf("language" to responseTSMultipleCreateTaskJob.language)
                // ArrayList.clone is shallow, so the dialog can add or remove entries without
                // affecting the activity's lists, but the element objects are shared.
                val cloneRole = roleList.clone() as ArrayList<CharactersMultip>
                bundle.putSerializable("characters", cloneRole)
                val cloneAllVoice = timbreList.clone() as ArrayList<TimbreItem>
                bundle.putSerializable("timbres", cloneAllVoice)
                val roleDialog = MultiSpeakerRoleManageDialog()
                roleDialog.arguments = bundle
                val supportFragmentManager: FragmentManager =
                    activity.supportFragmentManager
                roleDialog.show(
                    supportFragmentManager,
                    "roleManagerDialog"
                )
                // Results from the role dialog are routed to CallbackDispatcher kind 26.
                roleDialog.callback = CallbackDispatcher(activity, 26)
            }

            2 -> {
                val uri = activity.fileUri
                // Nothing happens until a saved file uri exists; the success panel is hidden only
                // when there is a file to open.
                if (uri != null) {
                    activity.binding.ivDownSuccess.llDownSuccess.visibility = View.GONE
                    val filePath = activity.savedPath
                    val mimeType = activity.mimeType
                    val intent = Intent(
                        Intent.ACTION_VIEW
                    )
                    intent.setDataAndType(
                        uri,
                        mimeType
                    )
                    intent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                    // resolveActivity returns null when no installed app can handle the view
                    // intent; without this check startActivity would throw
                    // ActivityNotFoundException.
                    val resolveInfos = intent.resolveActivity(
                        activity.packageManager
                    )
                    if (resolveInfos != null) {
                        activity.startActivity(intent)
                    } else {
                        // When no viewer exists, the toast includes the saved path if one is known
                        // and otherwise gives only a generic success message.
                        if (filePath == null) {
                            Logger.d(
                                "openFile",
                                "uri:" + uri + ",mimeType:" + mimeType
                            )
                            ToastUtils.showOnMainThread(
                                activity,
                                activity.getString(R.string.save_media_success),
                                false
                            )
                        } else {
                            Logger.d(
                                "openFile",
                                "uri:" + uri + ",filePath:" + filePath + ",mimeType:" + mimeType
                            )
                            ToastUtils.showOnMainThread(
                                activity,
                                activity.getString(R.string.ai_st_output_type_sueecee) + ", " + activity.getString(
                                    R.string.space_more_down_save
                                ) + ": " + filePath,
                                false
                            )
                        }
                    }
                }
            }

            3 -> {
                // Move the selection to the next entry, wrapping around to the first one.
                val roleIds = activity.roleIds
                // For roleIds [4, 7, 9]: selected 7 is at index 1, so 9 is chosen; selected 9
                // gives index 3, which is not less than the size 3, so 4 is chosen; an id not in
                // the list also becomes 4. An empty list throws.
                if (!roleIds.contains(activity.selectedRoleId)) {
                    activity.selectedRoleId = roleIds[0]
                } else {
                    val currentIndex = roleIds.indexOf(
                        activity.selectedRoleId
                    )
                    val nextIndex = currentIndex + 1
                    if (nextIndex >= roleIds.size) {
                        activity.selectedRoleId = roleIds[0]
                    } else {
                        activity.selectedRoleId = roleIds[nextIndex]
                    }
                }
                // The selected id value itself is used as the adapter position and the scroll
                // position.
                activity.textSpeechContentItemAdapter.setSelectedPosition(
                    activity.selectedRoleId
                )
                activity.binding.reTextSpeechContentList.scrollToPosition(
                    activity.selectedRoleId
                )
            }

            4 -> {
                // The clicked view travels inside TaskCallback kind 23, together with the
                // activity.
                FileTaskUtils.queryTask(
                    0L,
                    TaskCallback(23, activity, v),
                    activity
                )
            }

            5 -> {
                val mediaPlayer = activity.player
                // The player is stopped only when it exists and is playing; the clicked view is
                // then hidden and the settings panel is swapped for the play-all bar, which is the
                // reverse of action 11.
                if (mediaPlayer != null && mediaPlayer.isPlaying) {
                    activity.player?.stop()
                }
                v.visibility = View.INVISIBLE
                activity.binding.rlSetting.visibility =
                    View.GONE
                activity.binding.llPlayAll.visibility =
                    View.VISIBLE
            }

            6 -> {
                val bgDialog = activity.bgMusicDialog
                // Does nothing if the background music dialog has not been created.
                bgDialog?.show()
            }

            7 -> {
                activity.performClickAction()
            }

            8 -> {
                val renameDialog = UrlBuilder.newInstance(
                    bundleOf("name" to activity.taskName)
                )
                // A confirmed name goes to TextSpeechMoreEditCallback action 1, which renames the
                // task without changing the edit mode.
                renameDialog.confirmListener = TextSpeechMoreEditCallback(activity, 1)
                val supportFragmentManager: FragmentManager =
                    activity.supportFragmentManager
                renameDialog.show(supportFragmentManager, "rename")
                SettingManager.settingsStore.putBoolean("first_info", "stMulFirstSaveKey", false)
                SettingManager.stMulFirstSave = false
                // hasRenamed is set as soon as the dialog opens, so action 9 skips its name prompt
                // later even if this dialog was dismissed without renaming.
                activity.hasRenamed = true
            }

            9 -> {
                activity.prepareForAction()
                activity.logClickEvent("Save")
                // Ask for a name before saving when the task has not been named yet.
                if (activity.isSaved == false && !activity.hasRenamed || SettingManager.stMulFirstSave) {
                    val renameDialog = UrlBuilder.newInstance(
                        bundleOf("name" to activity.taskName)
                    )
                    renameDialog.confirmListener = TextSpeechMoreEditCallback(activity, 2)
                    renameDialog.onCancel = MoreEditAction(activity, 0)
                    // The first-save flag is cleared before the dialog is shown, so cancelling the
                    // prompt does not bring it back on the next save.
                    SettingManager.settingsStore.putBoolean("first_info", "stMulFirstSaveKey", false)
                    SettingManager.stMulFirstSave = false
                    val supportFragmentManager: FragmentManager =
                        activity.supportFragmentManager
                    renameDialog.show(
                        supportFragmentManager,
                        "rename"
                    )
                } else {
                    // Tasks that are already named skip the prompt and go straight to state 2.
                    TextSpeechMoreEditActivity.switchState(activity, 2)
                }
            }

            10 -> {
                activity.binding.llSensitive.visibility = View.GONE
                activity.binding.llSensitiveOk.visibility = View.GONE
                activity.prepareForAction()
                // The merge button is disabled before moving to state 3, so further taps on it are
                // ignored.
                activity.binding.llMerge.isEnabled = false
                Analytics.trackEvent("Expose_MutiTTS_Start", null)
                TextSpeechMoreEditActivity.switchState(activity, 3)
            }

            11 -> {
                activity.prepareForAction()
                // The reverse of action 5: the play-all bar is hidden and the settings panel,
                // bottom bar and play toggle are shown.
                activity.binding.llPlayAll.visibility = View.GONE
                activity.binding.rlSetting.visibility = View.VISIBLE
                activity.binding.RlBottom.visibility = View.VISIBLE
                activity.binding.ivShowPlay.visibility = View.VISIBLE
            }

            12 -> {
                val mergePlayer = activity.mExoPlayerMergePlay
                // The merge player is used without a null check.
                mergePlayer.play()
            }

            13 -> {
                activity.prepareForAction()
            }

            14 -> {
                activity.logClickEvent("DownloadLocal")
                activity.prepareForAction()
                // Only VIP users reach the download; without a task id the click still logs and
                // prepares, but does nothing else.
                if (VipManager.isVip) {
                    val taskId = activity.taskId
                    if (taskId != null) {
                        val taskImpl = ActionDispatcher(10, activity, taskId)
                        // The download runs as ActionDispatcher kind 10, wrapped in
                        // MultiTypeCallback kind 24, so it starts only through the media
                        // permission request.
                        PermissionRequester.requestMediaPermission(
                            activity, 3,
                            MultiTypeCallback(24, activity, taskImpl)
                        )
                    }
                } else {
                    // Non-VIP users get an upgrade prompt, shown under the tag
                    // TTS_Download_NotVip.
                    val dialog = DialogFactory.newDialog(
                        activity.getString(R.string.key_download_vip_tips),
                        null,
                        null,
                        0L,
                        false,
                        "Function",
                        "MutiTTS",
                        "download",
                        "vip_locked",
                        60
                    )
                    val supportFragmentManager: FragmentManager =
                        activity.supportFragmentManager
                    dialog.show(
                        supportFragmentManager,
                        "TTS_Download_NotVip"
                    )
                }
            }

            else -> {
                // This branch covers every action outside 0 to 14 and uploads the result to the
                // space; unlike the download, the click is logged only when a task id exists.
                activity.prepareForAction()
                val taskId = activity.taskId
                if (taskId != null) {
                    activity.logClickEvent("UploadSpace")
                    FileManager.registerDownloadTask(
                        taskId,
                        activity.responseTSMultipleCreateTaskJob.task_id.toString(),
                        MergeUploadCallback(activity),
                        activity
                    )
                }
            }
        }
    }
}

/*
 * Turns a branch number into one action on a cloud file listed in SpaceFragment: sharing, playing,
 * renaming, deleting, downloading, fetching captions, or opening an AI tool flow. Branches 0, 1, 3
 * and 5 act as gates. When their checks pass, they give checkPermissionThen another task to run
 * afterwards: a SpaceActionTask for branch 8, 6 or 7, or a b_2 task for branch 3. The real action
 * therefore happens only when the permission step invokes that task. Branches 9 to 11 first show
 * AiTipsDialog on mainland builds while the tips setting is off. invoke always returns Unit.
 */
package app.callbacks2

import android.content.Intent
import app.analytics.Analytics
import app.api.SubtitlesApi
import app.common.PermissionRequester
import app.common.SettingManager
import app.dialog2.ProcessDialog
import app.dialog2.TitleRenameDialog
import app.history.ActionDispatcher
import app.log.UrlBuilder
import app.model2.TaskDispatcher
import app.dialog5.AiTipsDialog
import app.util.ToastUtils
import androidx.room.b_2
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.network.NetWorkUtil
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.DialogFragmentAiTipsBinding
import com.melvovan.reccloud.http.data.captions.RequestGetCaptions
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import kotlin.jvm.internal.Ref

/**
 * file and fragment are the targets of every action; branch selects the case in invoke, and any
 * value without its own case plays the file.
 */
class SpaceActionTask(
    val file: FileBean,
    val fragment: SpaceFragment,
    val branch: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (branch) {
            0 -> {
                // && binds tighter than ||, so this reads (state is none of 4, 5, 6, 7) ||
                // overseas: state 6 on an overseas build still goes on to sharing, while state 6
                // elsewhere does nothing.
                if (file.state != 6 && file.state != 4 &&
                    file.state != 5 && file.state != 7 ||
                    AppConfig.distribution().isOverseas
                ) {
                    val f = fragment
                    f.checkPermissionThen(
                        vip_top = false,
                        then = SpaceActionTask(f, file, 8),
                        desc = "Space",
                        fromName = "Other",
                        from1Name = "none",
                    )
                }
            }
            1 -> {
                val dlg = fragment.optionsDialog
                // Acts only while the options dialog is open; branch 6, queued here, reads that
                // dialog with !! when it runs.
                if (dlg?.isShowing == true) {
                    val f = fragment
                    f.checkPermissionThen(
                        vip_top = false,
                        then = SpaceActionTask(f, file, 6),
                        desc = "Space",
                        fromName = "Other",
                        from1Name = "none",
                    )
                }
            }
            2 -> {
                if (fragment.optionsDialog != null &&
                    fragment.optionsDialog?.isShowing == true
                ) {
                    SpaceFragment.reportClick("Rename")
                    // The options dialog is closed before the rename dialog opens, and the current
                    // title is passed in under "name" to seed it.
                    fragment.optionsDialog!!.dismiss()
                    val params = mutableMapOf<String, Any?>()
                    params["name"] = file.title
                    val renameDialog: TitleRenameDialog = UrlBuilder.createRenameDialog(params)
                    renameDialog.confirmListener =
                        ActionDispatcher(6, file, fragment)
                    renameDialog.show(fragment.childFragmentManager, "rename")
                }
            }
            3 -> {
                val dlg = fragment.optionsDialog
                if (dlg?.isShowing == true) {
                    val f = fragment
                    f.checkPermissionThen(
                        vip_top = false,
                        then = b_2(ProcessDialog(), f, 14, file),
                        desc = "Space",
                        fromName = "Other",
                        from1Name = "none",
                    )
                }
            }
            4 -> {
                if (fragment.optionsDialog?.isShowing == true) {
                    // deleteFile receives the dialog as well as the file.
                    fragment.deleteFile(file, fragment.optionsDialog!!)
                }
            }
            5 -> {
                // States 4, 5, 6 and 7 make this branch do nothing, whatever the distribution; any
                // other state goes through the permission check, then branch 7 plays the file.
                if (file.state == 6 || file.state == 4 || file.state == 5 || file.state == 7) {
                } else {
                    val ch = fragment
                    // Positional arguments follow the same order as the named calls above, with
                    // from1Name set to "play" instead of "none".
                    ch.checkPermissionThen(false, SpaceActionTask(ch, file, 7), "Space", "Other", "play")
                }
            }
            6 -> {
                // Throws if optionsDialog is null by the time the permission step runs this
                // continuation.
                val dlg = fragment.optionsDialog!!
                // Type 0 downloads at once. Any other type first requests captions for uniqid.
                // TaskDispatcher with code 16 handles the reply; it is given the dialog, an IntRef
                // and an empty list.
                if (file.type == 0) {
                    fragment.downloadFile(file, dlg)
                } else {
                    val contextRef = Ref.IntRef()
                    val list = ArrayList<Any?>()
                    val api = SubtitlesApi
                    val reqCaptions = RequestGetCaptions(file.uniqid, null)
                    val callback = TaskDispatcher(contextRef, fragment, file, dlg, list, 16)
                    api.getCaptions(reqCaptions, callback)
                }
            }
            7 -> {
                fragment.playFile(file)
            }
            8 -> {
                fragment.shareFile(file)
            }
            9 -> {
                SpaceFragment.reportAiClick(fragment, "SpeechToText")
                // The tips dialog appears only when aiTips is false on a mainland build, with
                // SubtitleActionCallback as its choice callback; otherwise the file is processed
                // directly.
                if (!SettingManager.aiTips && AppConfig.distribution().isMainland) {
                    val dialog: BaseFragmentDialog<DialogFragmentAiTipsBinding> = AiTipsDialog()
                    dialog.setDialogChoiceCallback(
                        SubtitleActionCallback(fragment, file)
                    )
                    dialog.show(fragment.requireActivity().supportFragmentManager, "")
                } else {
                    SpaceFragment.processFileWithUniqid(file, fragment)
                }
            }
            10 -> {
                SpaceFragment.reportAiClick(fragment, "AiSubtitles")
                if (!SettingManager.aiTips && AppConfig.distribution()
                        .isMainland
                ) {
                    val asrTipsDialog: BaseFragmentDialog<DialogFragmentAiTipsBinding> =
                        AiTipsDialog()
                    // Here the tips dialog uses SpeechTextCallback, while the path without tips
                    // passes SubtitleActionCallback to the media permission request with code 3.
                    asrTipsDialog.setDialogChoiceCallback(
                        SpeechTextCallback(fragment, file)
                    )
                    asrTipsDialog.show(fragment.requireActivity().supportFragmentManager, "")
                } else {
                    val activity = fragment.requireActivity()
                    PermissionRequester.requestMediaPermission(
                        activity,
                        3,
                        SubtitleActionCallback(fragment, file)
                    )
                }
            }
            11 -> {
                SpaceFragment.reportAiClick(fragment, "VideoTranslate")
                if (!SettingManager.aiTips && AppConfig.distribution()
                        .isMainland
                ) {
                    val tipsDialog: BaseFragmentDialog<DialogFragmentAiTipsBinding> =
                        AiTipsDialog()
                    tipsDialog.setDialogChoiceCallback(
                        VideoTranslateSelectCallback(
                            fragment,
                            file
                        )
                    )
                    tipsDialog.show(fragment.requireActivity().supportFragmentManager, "")
                } else {
                    val map = HashMap<String, String>()
                    map["type"] = "Space"
                    map["clickButton"] = "select_file"
                    // The click is logged before the network check, so it is counted even offline;
                    // with no connection only a toast is shown and no activity starts.
                    Analytics.logEvent("Click_VideoTranslate", map)
                    if (!NetWorkUtil.isConnectNet(fragment.requireContext())) {
                        ToastUtils.showToast(fragment.requireContext(), fragment.getString(R.string.toast_network_erro), false)
                    } else {
                        val intent = Intent(fragment.requireActivity(), VideoTranslateActivity::class.java)
                        // The translate screen gets the whole FileBean as the "fileBean" extra and
                        // isLocalFile set to false.
                        intent.putExtra("fileBean", file)
                        intent.putExtra("isLocalFile", false)
                        fragment.startActivity(intent)
                    }
                }
            }
            // Branches 12 to 17 run share, play or the AI transcribe dialog with no state, dialog
            // or permission checks.
            12 -> {
                fragment.shareFile(file)
            }
            13 -> {
                fragment.playFile(file)
            }
            14 -> {
                SpaceFragment.showAiTranscribeDialog(file, fragment)
            }
            15 -> {
                fragment.shareFile(file)
            }
            16 -> {
                fragment.playFile(file)
            }
            17 -> {
                fragment.shareFile(file)
            }
            else -> fragment.playFile(file)
        }
        return Unit
    }

    /**
     * Secondary constructor taking the fragment first; the nested tasks created above use this
     * order.
     */
    constructor(fragment: SpaceFragment, file: FileBean, branch: Int) : this(file, fragment, branch)
}

package ralmevex

import androidx.exifinterface.media.ExifInterface
import callback.DialogFragmentCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.createGlideEngine
import com.bumptech.glide.load.engine.getInternalDiskCache
import com.dratalor.account.main.databinding.WxaccountFragmentBindPhoneBinding
import com.dratalor.account.main.databinding.WxaccountFragmentCaptchaVerifyBinding
import com.dratalor.account.main.databinding.WxaccountFragmentSafetyVerifyBinding
import com.dratalor.account.main.databinding.WxaccountLayoutAccountLoginLessPwdCnBinding
import com.dratalor.accountui.ui.activity.AccountHostActivity
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.quavenia.VTItem
import app.common.RecCloudUtils
import dialog.DateRangeDialog
import app.dialog2.DelAiDialog
import app.dialog2.DownloadFailDialog
import app.dialog2.MergeTipsDialog2
import app.dialog2.SaveWaitingDialog
import app.dialog2.SttLoadingDialog
import app.dialog2.TitleRenameDialog
import app.database.CallbackDispatcher
import app.filepicker.ErrorTipsDialog
import exif.ExifInfo
import exif.ExifReader
import app.history.HistoryFragment
import app.history.ListIndexHolder
import imagecache.ImageCacheKey
import imageloader.DiskCacheProvider
import kotlin.jvm.internal.Ref
import app.model2.TaskDispatcher
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import account.bind.OneKeyBindHelper
import account.verify.ResetPwdFragment
import app.dance.choose.MediaPickerState
import subtitle.SubtitleEditTipDialog
import app.textspeech.ActionCallback
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream

// Runs one of several small actions on [target], selected by [type].
class ActionDispatcher2(val target: Any?, val type: Int) : Function0<Any?> {
    /**
     * Every branch returns, so the EXIF read at the end runs only when no branch matched, for any
     * type outside 0 to 28. Each branch casts target unchecked, so a target of the wrong class for
     * its type throws ClassCastException.
     */
    override fun invoke(): Any? {
        when (this.type) {
            0 -> {
                // Clears the selection: a null item paired with index -1 marks "nothing selected".
                val selection = this.target as SelectionState
                selection.selectedItem = null
                selection.selectedIndex = -1
                return Unit
            }
            1 -> {
                val activity = this.target as AccountHostActivity
                // With otherPhoneLogin the login screen is opened with empty strings; otherwise
                // only the overlay flag is set and no screen starts.
                if (activity.otherPhoneLogin) {
                    AccountLoginActivity.start(activity, "", "", false)
                } else {
                    OneKeyBindHelper.overlayFlag = true
                }
                return Unit
            }
            2 -> {
                return AccountLoginActivity.finishOnUnbind(this.target as AccountLoginActivity)
            }
            3 -> {
                return Handshake.a(this.target as Function0<*>)
            }
            4 -> {
                return ConnectPlan.b(this.target as Handshake)
            }
            5 -> {
                return Http2Connection.q(this.target as Http2Connection)
            }
            6 -> {
                return RealWebSocket.a(this.target as RealWebSocket)
            }
            7 -> {
                return RealWebSocket.b(this.target as WebSocketWriter)
            }
            8 -> {
                val historyFragment = this.target as HistoryFragment
                // A detached fragment has no activity, so nothing is done and Unit is returned.
                if (historyFragment.activity != null) {
                    // lastPosition picks the history tab whose selected items are deleted;
                    // unmatched values do nothing.
                    val it: Int = historyFragment.lastPosition
                    if (it == 0) {
                        historyFragment.videoTaskHistoryFragment.deleteSelected()
                    } else {
                        if (it == 2) {
                            val youtubeFragment = historyFragment.youtubeFragment
                            val dataList: ArrayList<VTItem>? = youtubeFragment.adapter?.selectedItems
                            // A null or empty selection shows no dialog.
                            if (!dataList.isNullOrEmpty()) {
                                val aliTempIds: ArrayList<Any?> = ArrayList()
                                val otherTaskIds: ArrayList<Any?> = ArrayList()
                                val fileList: ArrayList<Any?> = ArrayList()

                                // Local items go to fileList, and their aliUniqidTemp is also
                                // collected when present. Remote items contribute only task_id.
                                for (vtItem in dataList) {
                                    if (vtItem.isLocalFile()) {
                                        fileList.add(vtItem)
                                        if (vtItem.localFileBean != null) {
                                            if (!vtItem.localFileBean?.aliUniqidTemp.isNullOrEmpty()) {
                                                aliTempIds.add(vtItem.localFileBean!!.aliUniqidTemp!!)
                                            }
                                        }
                                    } else {
                                        otherTaskIds.add(vtItem.task_id)
                                    }
                                }

                                // The "delete more" tip is shown only when some item has a
                                // server-side id, either a task id or a temp id; a selection of
                                // plain local files gets an empty tip.
                                val delDialog: BaseFragmentDialog = if (!otherTaskIds.isEmpty() || !aliTempIds.isEmpty()) {
                                    RecCloudUtils.newFragmentWithArgs(
                                        androidx.recyclerview.widget.a_2.h("tips", youtubeFragment.getString(R.string.vtran_history_del_more))
                                    )
                                } else {
                                    RecCloudUtils.newFragmentWithArgs(androidx.recyclerview.widget.a_2.h("tips", ""))
                                }

                                // The dialog is shown before its choice callback is set.
                                // TaskDispatcher mode 13 receives all three lists to carry out the
                                // deletion.
                                delDialog.show(youtubeFragment.childFragmentManager, "")
                                delDialog.setDialogChoiceCallback(
                                    TaskDispatcher(delDialog, fileList, aliTempIds, youtubeFragment, otherTaskIds, 13)
                                )
                            }
                        } else if (it == 3) {
                            val afileFragment = historyFragment.realtimeFragment
                            val dataList: ArrayList<SubtitleHistory>? = afileFragment.adapter?.selectedItems
                            if (!dataList.isNullOrEmpty()) {
                                val aliTempIds: ArrayList<Any?> = ArrayList()
                                val otherTaskIds: ArrayList<Any?> = ArrayList()
                                val fileList: ArrayList<Any?> = ArrayList()

                                // Same split as the tab at position 2, but remote items are keyed
                                // by uniqid rather than task_id.
                                for (history in dataList) {
                                    if (history.isLocalFile()) {
                                        fileList.add(history)
                                        if (history.localFileBean != null) {
                                            if (!history.localFileBean?.aliUniqidTemp.isNullOrEmpty()) {
                                                aliTempIds.add(history.localFileBean!!.aliUniqidTemp!!)
                                            }
                                        }
                                    } else {
                                        otherTaskIds.add(history.uniqid)
                                    }
                                }

                                val delDialog: BaseFragmentDialog = if (!otherTaskIds.isEmpty() || !aliTempIds.isEmpty()) {
                                    RecCloudUtils.newFragmentWithArgs(
                                        androidx.recyclerview.widget.a_2.h("tips", afileFragment.getString(R.string.vtran_history_del_more))
                                    )
                                } else {
                                    RecCloudUtils.newFragmentWithArgs(androidx.recyclerview.widget.a_2.h("tips", ""))
                                }

                                delDialog.show(afileFragment.childFragmentManager, "")
                                // Same flow as the tab at position 2, using TaskDispatcher mode
                                // 10.
                                delDialog.setDialogChoiceCallback(
                                    TaskDispatcher(delDialog, fileList, aliTempIds, afileFragment, otherTaskIds, 10)
                                )
                            }
                        } else if (it == 4) {
                            val vtFragment = historyFragment.vtFragment
                            // A missing adapter is treated as an empty selection, which skips the
                            // confirm prompt.
                            val dataList = vtFragment.adapter?.selectedItems ?: emptyList()
                            if (!dataList.isEmpty()) {
                                vtFragment.showDeleteConfirm(dataList, true)
                            }
                        } else if (it == ListIndexHolder.statusStart) {
                            val subtitleFragment = historyFragment.subtitleFragment
                            // dialogShowing is set before the dialog is built. The dialog is shown
                            // even when nothing is selected.
                            subtitleFragment.dialogShowing = true
                            val selectedItems = subtitleFragment.adapter?.selectedItems ?: ArrayList()

                            // The dialog is held in an ObjectRef so the callback can reach the
                            // same instance. The cast to DelAiDialog assumes newFragmentWithArgs
                            // produced one.
                            val ref = Ref.ObjectRef<BaseFragmentDialog>()
                            val delDialog = RecCloudUtils.newFragmentWithArgs(androidx.recyclerview.widget.a_2.h("tips", ""))
                            ref.element = delDialog

                            delDialog.show(subtitleFragment.childFragmentManager, "")
                            (ref.element as DelAiDialog).setDialogChoiceCallback(
                                DialogFragmentCallback(ref, subtitleFragment, 7, selectedItems)
                            )
                        } else {
                            if (it == ListIndexHolder.statusPause) {
                                // A negative index disables this tab even if lastPosition equals
                                // it.
                                if (ListIndexHolder.statusPause >= 0) {
                                    val fragment = historyFragment.textVideoFragment
                                    val selectedIds = fragment.adapter?.selectedItems
                                    val delDialog = RecCloudUtils.newFragmentWithArgs(
                                        androidx.recyclerview.widget.a_2.h("tips", fragment.getString(R.string.home_ts_mul_del_list_tips))
                                    )
                                    delDialog.show(fragment.childFragmentManager, "")
                                    delDialog.setDialogChoiceCallback(
                                        CallbackDispatcher(delDialog, selectedIds, 8, fragment)
                                    )
                                }
                            } else if (it == ListIndexHolder.statusResume) {
                                if (ListIndexHolder.statusResume >= 0) {
                                    val fragment = historyFragment.quaveRioFragment
                                    val titles = ok.s_2.v0(fragment.historyAdapter.selectedItems)
                                    fragment.deleteSelected(titles)
                                }
                            } else if (it == ListIndexHolder.statusStop) {
                                historyFragment.textSpeechFragment.deleteSelected()
                            } else if (it == 1) {
                                val historyListFragment = historyFragment.historyListFragment
                                historyListFragment.isSearching = true
                                // The delete dialog is opened with an empty list, with isSearching
                                // set first.
                                historyListFragment.showDeleteDialog(ArrayList())
                            }
                        }
                    }
                }
                return Unit
            }
            9 -> {
                (this.target as SubtitleEditTipDialog).dismiss()
                return Unit
            }
            10 -> {
                // Returns the disk cache for the provider's context.
                return getInternalDiskCache((this.target as DiskCacheProvider).context)
            }
            11 -> {
                // Types 11 and 12 run the same parse, one on a file stream and one on an in-memory
                // byte array.
                return cm.b_2.j(FileInputStream(this.target as File))
            }
            12 -> {
                return cm.b_2.j(ByteArrayInputStream(this.target as ByteArray))
            }
            13 -> {
                return createGlideEngine((this.target as ActionCallback).glide as Glide)
            }
            14 -> {
                (this.target as WxaccountFragmentBindPhoneBinding).tvConfirm.performClick()
                return Unit
            }
            15 -> {
                (this.target as WxaccountLayoutAccountLoginLessPwdCnBinding).tvLogin.performClick()
                return Unit
            }
            16 -> {
                (this.target as WxaccountFragmentCaptchaVerifyBinding).tvLogin.performClick()
                return Unit
            }
            17 -> {
                (this.target as ResetPwdFragment).viewBinding.tvSubmit.performClick()
                return Unit
            }
            18 -> {
                (this.target as WxaccountFragmentSafetyVerifyBinding).tvVerify.performClick()
                return Unit
            }
            19 -> {
                val fragment = this.target as SaveWaitingDialog
                // When the "tipsText" argument is missing, the default merging text is returned
                // instead.
                return fragment.arguments?.getString("tipsText")
                    ?: fragment.getString(R.string.home_ts_keyword_merging)
            }
            20 -> {
                val fragment = this.target as MergeTipsDialog2
                return fragment.arguments?.getString("tipsText")
                    ?: fragment.getString(R.string.home_ts_keyword_merging)
            }
            21 -> {
                // A missing "tips" argument yields an empty string rather than null.
                return (this.target as DelAiDialog).arguments?.getString("tips") ?: ""
            }
            22 -> {
                // Types 22 and 23 may return null when the argument is absent.
                return (this.target as DownloadFailDialog).arguments?.getString("tips")
            }
            23 -> {
                return (this.target as TitleRenameDialog).arguments?.getString("name")
            }
            24 -> {
                val fragment = this.target as SttLoadingDialog
                return fragment.arguments?.getString("tipsText")
                    ?: fragment.getString(R.string.home_ts_keyword_merging)
            }
            25 -> {
                return (this.target as DateRangeDialog).arguments?.getString("dateStartString") ?: ""
            }
            26 -> {
                // The suffix always spells "null" for the image info. For example, key "abc"
                // becomes "abc&imageInfo=null".
                return (this.target as ImageCacheKey).image.key + "&imageInfo=null"
            }
            27 -> {
                val fragment = this.target as ErrorTipsDialog
                return fragment.arguments?.getString("tips")
                    ?: fragment.getString(R.string.home_ts_num)
            }
            28 -> {
                val startSelectCallback = (this.target as MediaPickerState).startSelectCallback
                // A missing callback is skipped; Unit is returned either way.
                if (startSelectCallback != null) {
                    startSelectCallback.invoke()
                }

                return Unit
            }
        }

        // Reads the EXIF orientation of the image source; the stream is closed afterwards.
        val stream = cm.j_2(cm.b_2.c((this.target as ExifReader).imageSource.source()), 1)

        // `use` closes the stream even if the EXIF parse throws. A missing Orientation tag yields
        // 0.
        val orientation: Int = stream.use {
            ExifInterface(it).getAttributeInt("Orientation", 0)
        }

        return ExifInfo(orientation)
    }
}

/*
 * Bundles many unrelated small actions behind one no-argument function object. The caller fixes an
 * untyped target and an integer code when constructing it, and invoke casts the target to the
 * class that code expects and runs the matching branch. Most branches do a side effect and return
 * Unit: a simulated button click, a dialog dismissal, or the batch-delete flow for the active
 * history tab. The others read a string from a fragment's arguments, with or without a fallback. A
 * code with no branch, or a target of the wrong class, fails only when invoke runs, not at
 * construction.
 */
package ralmevex

import callback.DialogFragmentCallback
import com.dratalor.account.main.databinding.WxaccountFragmentBindPhoneBinding
import com.dratalor.account.main.databinding.WxaccountFragmentCaptchaVerifyBinding
import com.dratalor.account.main.databinding.WxaccountFragmentSafetyVerifyBinding
import com.dratalor.account.main.databinding.WxaccountLayoutAccountLoginLessPwdCnBinding
import com.dratalor.accountui.ui.activity.AccountHostActivity
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.captions.SubtitleHistory
import com.melvovan.reccloud.http.data.quavenia.VTItem
import androidx.core.os.bundleOf
import app.dialog2.DelAiDialog
import app.database.CallbackDispatcher
import app.history.HistoryFragment2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.history.ListIndexHolder
import kotlin.jvm.internal.Ref
import app.model2.TaskDispatcher
import account.bind.OneKeyBindHelper
import account.verify.ResetPwdFragment
import app.dance.choose.MediaPickerState

// Runs one of several small actions on [target], selected by [type].
class ActionDispatcher2(val target: Any?, val type: Int) : Function0<Any?> {
    /**
     * Every branch returns from inside the when, so control falls past it only for a code that has
     * no branch. Each cast of target is unchecked, so a target of the wrong class throws
     * ClassCastException.
     */
    override fun invoke(): Any? {
        when (this.type) {
            // Types 0 and 2-7 came from lambdas that no code in this tree creates: a selection reset
            // on a missing SelectionState, a missing AccountLoginActivity.finishOnUnbind, and
            // okhttp-internal lambdas (Handshake, ConnectPlan, Http2Connection, RealWebSocket) that
            // the okhttp library carries itself.
            1 -> {
                val activity = this.target as AccountHostActivity
                // When the host asks for login with another phone, the login screen starts with
                // two empty strings and false. Otherwise only the overlay flag on the one-key bind
                // helper is set, and no screen starts.
                if (activity.otherPhoneLogin) {
                    AccountLoginActivity.start(activity, "", "", false)
                } else {
                    OneKeyBindHelper.overlayFlag = true
                }
                return Unit
            }
            8 -> {
                val historyFragment = this.target as HistoryFragment2
                // Once the history fragment is detached from its activity, this code does nothing
                // and still returns Unit.
                if (historyFragment.activity != null) {
                    // The checks run in a fixed order and the first match wins: 0, 2, 3 and 4,
                    // then the holder's start, pause, resume and stop values, and 1 last. A holder
                    // value that equals an earlier literal index is therefore served by that
                    // earlier branch.
                    val lastPosition: Int = historyFragment.lastPosition
                    if (lastPosition == 0) {
                        // Tab 0 leaves the whole delete dialog to its own fragment.
                        historyFragment.videoTaskHistoryFragment.showBatchDeleteDialog()
                    } else {
                        if (lastPosition == 2) {
                            val youtubeFragment = historyFragment.youtubeFragment
                            // A null adapter or a null selection leaves dataList null, and the
                            // isNullOrEmpty check then skips the tab entirely.
                            @Suppress("UNCHECKED_CAST")
                            val dataList = youtubeFragment.adapter?.selectedItems as ArrayList<VTItem>?
                            if (!dataList.isNullOrEmpty()) {
                                // The selection is split three ways. A local item goes into
                                // fileList, and its non-empty temp id also goes into aliTempIds. A
                                // non-local item adds only its task_id to otherTaskIds.
                                val aliTempIds: ArrayList<Any?> = ArrayList()
                                val otherTaskIds: ArrayList<Any?> = ArrayList()
                                val fileList: ArrayList<Any?> = ArrayList()

                                // For example, one local item with a temp id plus one remote item
                                // gives fileList, aliTempIds and otherTaskIds one entry each.
                                for (vtItem in dataList) {
                                    if (vtItem.isLocalFile) {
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

                                // The extra warning tip is shown only when the selection yields
                                // any remote task id or any temp id. A selection of local files
                                // that carry no temp id gets an empty tip.
                                val delDialog: DelAiDialog = if (!otherTaskIds.isEmpty() || !aliTempIds.isEmpty()) {
                                    DelAiDialog().apply { arguments = bundleOf("tips" to youtubeFragment.getString(R.string.vtran_history_del_more)) }
                                } else {
                                    DelAiDialog().apply { arguments = bundleOf("tips" to "") }
                                }

                                // The choice callback is attached after show. It carries the
                                // dialog, the three collected lists and the tab fragment, and code
                                // 13 selects its action.
                                delDialog.show(youtubeFragment.childFragmentManager, "")
                                delDialog.setDialogChoiceCallback(
                                    TaskDispatcher(delDialog, fileList, aliTempIds, youtubeFragment, otherTaskIds, 13)
                                )
                            }
                        } else if (lastPosition == 3) {
                            // This tab repeats the split used for tab 2, over SubtitleHistory
                            // items. Non-local entries contribute uniqid instead of task_id, and
                            // the callback uses code 10.
                            val realtimeFragment = historyFragment.realtimeFragment
                            @Suppress("UNCHECKED_CAST")
                            val dataList = realtimeFragment.adapter?.selectedItems as ArrayList<SubtitleHistory>?
                            if (!dataList.isNullOrEmpty()) {
                                val aliTempIds: ArrayList<Any?> = ArrayList()
                                val otherTaskIds: ArrayList<Any?> = ArrayList()
                                val fileList: ArrayList<Any?> = ArrayList()

                                for (history in dataList) {
                                    if (history.isLocalFile) {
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

                                val delDialog: DelAiDialog = if (!otherTaskIds.isEmpty() || !aliTempIds.isEmpty()) {
                                    DelAiDialog().apply { arguments = bundleOf("tips" to realtimeFragment.getString(R.string.vtran_history_del_more)) }
                                } else {
                                    DelAiDialog().apply { arguments = bundleOf("tips" to "") }
                                }

                                delDialog.show(realtimeFragment.childFragmentManager, "")
                                delDialog.setDialogChoiceCallback(
                                    TaskDispatcher(delDialog, fileList, aliTempIds, realtimeFragment, otherTaskIds, 10)
                                )
                            }
                        } else if (lastPosition == 4) {
                            val vtFragment = historyFragment.vtFragment
                            // A missing adapter becomes an empty list, so only a non-empty
                            // selection reaches the fragment's own confirm, which is called with
                            // true.
                            val dataList = vtFragment.adapter?.selectedItems ?: emptyList()
                            if (!dataList.isEmpty()) {
                                vtFragment.showDeleteConfirm(dataList, true)
                            }
                        } else if (lastPosition == ListIndexHolder.statusStart) {
                            val subtitleFragment = historyFragment.subtitleFragment
                            // Unlike the other tabs, this one opens the dialog even when nothing
                            // is selected. It sets dialogShowing before the dialog is shown.
                            subtitleFragment.dialogShowing = true
                            val selectedItems = subtitleFragment.adapter?.selectedItems ?: ArrayList()

                            // The dialog is held in an ObjectRef, and the callback receives that
                            // same holder instead of the dialog itself.
                            val ref = Ref.ObjectRef<DelAiDialog>()
                            val delDialog = DelAiDialog().apply { arguments = bundleOf("tips" to "") }
                            ref.element = delDialog

                            delDialog.show(subtitleFragment.childFragmentManager, "")
                            (ref.element as DelAiDialog).setDialogChoiceCallback(
                                DialogFragmentCallback(ref, subtitleFragment, 7, selectedItems)
                            )
                        } else {
                            if (lastPosition == ListIndexHolder.statusPause) {
                                // Equality with lastPosition has already been checked, so this
                                // non-negative check matters only for a negative holder value,
                                // which never opens the tab.
                                if (ListIndexHolder.statusPause >= 0) {
                                    val fragment = historyFragment.textVideoFragment
                                    // selectedTaskIds may be null here and is passed on unchanged
                                    // to the callback selected by code 8.
                                    val selectedIds = fragment.adapter?.selectedTaskIds
                                    val delDialog = DelAiDialog().apply { arguments = bundleOf("tips" to fragment.getString(R.string.home_ts_mul_del_list_tips)) }
                                    delDialog.show(fragment.childFragmentManager, "")
                                    delDialog.setDialogChoiceCallback(
                                        CallbackDispatcher(delDialog, selectedIds, 8, fragment)
                                    )
                                }
                            } else if (lastPosition == ListIndexHolder.statusResume) {
                                if (ListIndexHolder.statusResume >= 0) {
                                    val fragment = historyFragment.quaveRioFragment
                                    // Null task ids are dropped, and deletion starts at once,
                                    // without a confirmation dialog at this point.
                                    val titles = fragment.historyAdapter.selectedTaskIds.filterNotNull()
                                    fragment.deleteSelected(titles)
                                }
                            } else if (lastPosition == ListIndexHolder.statusStop) {
                                // The stop tab leaves the whole batch delete to its fragment.
                                historyFragment.textSpeechFragment.batchDelete()
                            } else if (lastPosition == 1) {
                                val historyListFragment = historyFragment.historyListFragment
                                // isSearching is set before the delete dialog opens, and the
                                // dialog receives an empty list.
                                historyListFragment.isSearching = true
                                historyListFragment.showDeleteDialog(ArrayList())
                            }
                        }
                    }
                }
                // Unit is returned whether or not a tab matched.
                return Unit
            }
            9 -> {
                (this.target as DialogFragment).dismiss()
                return Unit
            }
            // Types 10-13 were Glide and EXIF-reader internals (disk cache, engine, EXIF parse),
            // which the Glide library carries itself.
            14 -> {
                (this.target as WxaccountFragmentBindPhoneBinding).tvConfirm.performClick()
                return Unit
            }
            // Like code 14, codes 15 to 18 each call performClick on one view of the target, so
            // that view's own click listener runs as if the user had tapped it.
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
                val fragment = this.target as Fragment
                // Codes 19, 20 and 24 are identical. They return the tipsText argument, or the
                // keyword-merging string when arguments are absent or lack that key.
                return fragment.arguments?.getString("tipsText")
                    ?: fragment.getString(R.string.home_ts_keyword_merging)
            }
            20 -> {
                val fragment = this.target as Fragment
                return fragment.arguments?.getString("tipsText")
                    ?: fragment.getString(R.string.home_ts_keyword_merging)
            }
            21 -> {
                // Codes 21 and 25 fall back to an empty string. Codes 22 and 23 return null when
                // there are no arguments or no such key.
                return (this.target as Fragment).arguments?.getString("tips") ?: ""
            }
            22 -> {
                return (this.target as Fragment).arguments?.getString("tips")
            }
            23 -> {
                return (this.target as Fragment).arguments?.getString("name")
            }
            24 -> {
                val fragment = this.target as Fragment
                return fragment.arguments?.getString("tipsText")
                    ?: fragment.getString(R.string.home_ts_keyword_merging)
            }
            25 -> {
                return (this.target as Fragment).arguments?.getString("dateStartString") ?: ""
            }
            // Type 26 was an image-loader cache-key lambda (library internal).
            27 -> {
                val fragment = this.target as Fragment
                // When the tips argument is missing, the fallback here is the number string rather
                // than the keyword-merging one.
                return fragment.arguments?.getString("tips")
                    ?: fragment.getString(R.string.home_ts_num)
            }
            28 -> {
                val startSelectCallback = (this.target as MediaPickerState).startSelectCallback
                // A null callback is skipped, and the result is Unit either way.
                if (startSelectCallback != null) {
                    startSelectCallback.invoke()
                }

                return Unit
            }
        }

        // Reached only for codes with no branch, such as 0, 10 or 26.
        throw IllegalArgumentException("unknown action type $type")
    }
}

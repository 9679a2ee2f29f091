/*
 * Handles values observed from the speech-to-text history view models, with one observer per kind,
 * each casting the value to the type its source emits. Kind 0 refills the fragment's list and kind
 * 2 maps load state onto the adapter footer. Kinds 3 to 8 react to DeleteTaskOutcome,
 * BatchDeleteOutcome2, RenameTaskOutcome, RetryTaskOutcome, ShareDetailOutcome and
 * SpeechTextTaskResp with toasts, dialogs, list refreshes or analytics. Any other kind watches a
 * generic State to close the loading dialog and report errors. Status 19105 leads to the
 * not-enough-credit dialog, and on several paths 19900 or 19918 reload the list. The function
 * returns Unit to fit the (Any?) -> Any shape.
 */
package app.history

import android.os.Bundle
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ActivitySpeechTextHistoryListMainBinding
import com.melvovan.reccloud.http.data.speechtext.SpeechTextResultItem
import com.zhy.http.okhttp.model.State
import app.analytics.Analytics
import app.error.CommonUtils
import app.exportfile.SttExportDialog
import app.filemanager.FileManager
import app.textspeech.MultiCallback
import app.util.LanguageUtils
import app.util.ToastUtils
import app.callbacks2.PlayerUtils

class SpeechHistoryObserver(
    private val fragment: SpeechTextHistoryFragment,
    private val kind: Int,
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val items = value as List<SpeechTextResultItem>
                val binding = fragment.binding as ActivitySpeechTextHistoryListMainBinding
                // The refresh spinner stops as soon as new items arrive.
                binding.refreshLayout.isRefreshing = false
                val list = fragment.items
                // fragment.items is refilled in place rather than replaced, so anything holding
                // that list reference sees the new contents.
                list.clear()
                list.addAll(items)
                val adapter = fragment.adapter
                // While requests are still pending, the adapter gets the list through loadMoreComplete() and setList();
                // otherwise a plain full refresh is enough.
                if (fragment.historyViewModel.hasPendingRequest) {
                    adapter?.loadMoreComplete()
                    adapter?.setList(list)
                } else {
                    adapter?.notifyDataSetChanged()
                }
            }

            1 -> {
                val total = value as Int?
                if (fragment.loadingFooter != null) {
                    checkNotNull(total)
                    fragment.historyViewModel.keyword.length
                }
            }

            2 -> {
                val state = value as State
                val binding = fragment.binding as ActivitySpeechTextHistoryListMainBinding
                binding.refreshLayout.isRefreshing = false
                val adapter = fragment.adapter
                // NoData turns the footer on, Success turns it off, and any other state leaves it
                // unchanged.
                when (state) {
                    is State.NoData -> adapter?.setFooterEnabled(true)
                    is State.Success -> adapter?.setFooterEnabled(false)
                    else -> Unit
                }
                // loadMoreComplete runs for every state, so the load-more indicator never stays
                // stuck.
                fragment.adapter?.loadMoreComplete()
            }

            3 -> {
                val outcome = value as DeleteTaskOutcome
                if (outcome.isSuccess) {
                    val localUniqid = outcome.localUniqid
                    // A successful delete that needs a file-manager delete and has a localUniqid
                    // first fetches the local file detail through MultiCallback kind 10 and shows
                    // nothing here. Otherwise the success toast is skipped for local-only items,
                    // and the list redraws.
                    if (outcome.needFileManagerDelete && localUniqid != null) {
                        FileManager.fetchFileDetail(
                            localUniqid,
                            MultiCallback(10, fragment, outcome),
                            fragment,
                        )
                    } else {
                        if (fragment.loadingFooter != null) {
                            fragment.historyViewModel.totalLive.value
                        }
                        if (!outcome.isLocalOnly) {
                            ToastUtils.showOnMainThread(
                                fragment.requireContext(),
                                fragment.getString(R.string.respuest_file_tips_common_yes),
                                false,
                            )
                        }
                        fragment.adapter?.notifyDataSetChanged()
                    }
                } else {
                    // A failed delete shows the error for its status and code without changing the
                    // list.
                    ToastUtils.showErrorCode(fragment.requireActivity(), outcome.errorStatus, outcome.errorCode)
                }
            }

            4 -> {
                val result = value as BatchDeleteOutcome2
                if (result.isSuccess) {
                    // The list is reloaded on success and on failure alike.
                    fragment.historyViewModel.refresh()
                    val loadingFooter = fragment.loadingFooter
                    // When a loading footer exists, its owning fragment's header text resets to
                    // the all-job title string and every item is unselected.
                    if (loadingFooter != null) {
                        val host = loadingFooter.fragment
                        host.binding.tvMulti.text =
                            host.getString(R.string.home_st_all_job_title)
                        host.setAllSelected(false)
                    }
                } else {
                    fragment.historyViewModel.refresh()
                    val code = result.errorStatus
                    // A zero status means there is no error to show, so a failed batch delete with
                    // status 0 only refreshes.
                    if (code != 0) {
                        ToastUtils.showErrorCode(fragment.activity, code, result.errorCode)
                    }
                }
            }

            5 -> {
                val outcome = value as RenameTaskOutcome
                if (outcome.isSuccess) {
                    ToastUtils.showOnMainThread(
                        fragment.requireContext(),
                        fragment.getString(R.string.respuest_file_tips_common_yes),
                        false,
                    )
                    fragment.adapter?.notifyDataSetChanged()
                } else {
                    val status = outcome.errorStatus
                    ToastUtils.showErrorCode(fragment.requireActivity(), status, outcome.errorCode)
                    // Statuses 19900 and 19918 also reload the list after the error toast.
                    if (status == 19900 || status == 19918) {
                        fragment.historyViewModel.refresh()
                    }
                }
            }

            6 -> {
                val outcome = value as RetryTaskOutcome
                if (outcome.isSuccess) {
                    fragment.adapter?.notifyDataSetChanged()
                } else {
                    // A null message becomes an empty string, so the reason text never contains
                    // the word null.
                    val msgText = outcome.errorMessage ?: ""
                    val errorCode = outcome.errorCode
                    val status = outcome.errorStatus
                    val errorText: String
                    val reportedCode: Int
                    // The status wins over the plain error code when it is set
                    if (status != 0) {
                        // For example, status 0 with errorCode 500 reports 500 and its message,
                        // while status 19105 reports 19105 whatever the code.
                        errorText = CommonUtils.getErrorMessage(status)
                        reportedCode = status
                    } else {
                        errorText = CommonUtils.getErrorMessage(errorCode)
                        reportedCode = errorCode
                    }
                    val retryTask = outcome.item
                    val analyticsParams = hashMapOf(
                        "isSuccess" to "0",
                        "textCount" to "历史界面无数据",
                    )
                    analyticsParams["task_id"] = retryTask.taskId
                    // For 19105 the reason is a fixed text. For any other status it packs the task
                    // id, status, message joined with the error text, progress and language into
                    // one brace-delimited string.
                    analyticsParams["reason"] = if (status != 19105) {
                        "{task_Id:" + retryTask.taskId + ",state:" + status +
                                ",message:" + msgText + "-" + errorText + ",process:" +
                                retryTask.progress + ",country:" + LanguageUtils.getTranslationLanguage() + "}"
                    } else {
                        "Insufficient equity points"
                    }
                    analyticsParams["country"] = LanguageUtils.getTranslationLanguage()
                    // reportedCode is the single chosen value, while the toast below still
                    // receives both status and errorCode.
                    analyticsParams["status"] = reportedCode.toString()
                    analyticsParams["message"] = errorText
                    Analytics.logEvent("Expose_TextExtraction_Result", analyticsParams)
                    // The event is logged for every failed retry, before the dialog or toast
                    // appears.
                    if (status == 19105) {
                        fragment.showNotEnoughCreditDialog()
                    } else {
                        ToastUtils.showErrorCode(fragment.requireActivity(), status, errorCode)
                    }
                }
            }

            7 -> {
                val outcome = value as ShareDetailOutcome
                val dialog = fragment.loadingDialog
                // The loading dialog closes first, whatever the outcome.
                if (dialog.isVisible) {
                    dialog.dismiss()
                }
                val detail = outcome.detail
                // Export needs both success and a non-null detail; a success without detail falls
                // into the error branch.
                if (outcome.isSuccess && detail != null) {
                    PlayerUtils.trackEvent(
                        "source",
                        "history历史记录",
                        "Expose_ExportFile",
                    )
                    val sttExportDialog = SttExportDialog()
                    sttExportDialog.arguments = Bundle().apply {
                        putBoolean("isFromActivity", false)
                    }
                    // The detail is stored on speechTextViewModel before the dialog is shown,
                    // because the dialog's arguments carry only the isFromActivity flag.
                    fragment.speechTextViewModel.detailedInfo = detail
                    sttExportDialog.show(fragment.childFragmentManager, "export")
                } else {
                    val status = outcome.errorStatus
                    ToastUtils.showErrorCode(fragment.requireActivity(), status, outcome.errorCode)
                    if (status == 19900 || status == 19918) {
                        fragment.historyViewModel.refresh()
                    }
                }
            }

            8 -> {
                // Outcome of re-creating a local file's task (ItemActionTask's retry): the loading
                // dialog closes either way; success reloads the list, 19105 asks for credits.
                val resp = value as com.melvovan.reccloud.http.data.speechtext.SpeechTextTaskResp
                val dialog = fragment.loadingDialog
                if (dialog.isVisible) {
                    dialog.dismiss()
                }
                if (resp.isSuccess) {
                    fragment.historyViewModel.refresh()
                } else if (resp.status == 19105) {
                    fragment.showNotEnoughCreditDialog()
                } else {
                    // Any other failure shows the toast for its status and code, and the list
                    // stays unchanged.
                    ToastUtils.showErrorCode(fragment.requireActivity(), resp.status, resp.code)
                }
            }

            else -> {
                val state = value as State
                val isLoading = state is State.Loading
                // Loading keeps the dialog open, and every other state closes it if it is visible.
                if (!isLoading) {
                    val dialog = fragment.loadingDialog
                    if (dialog.isVisible) {
                        dialog.dismiss()
                    }
                }
                if (state is State.Error) {
                    // An Error with status 19105 opens the credit dialog, and any other Error
                    // shows a generic failure toast; non-error states show nothing.
                    if (state.status == 19105) {
                        fragment.showNotEnoughCreditDialog()
                    } else {
                        ToastUtils.showOnMainThread(
                            fragment.requireContext(),
                            fragment.getString(R.string.speech_text_false),
                            false,
                        )
                    }
                }
            }
        }
        return Unit
    }
}

/*
 * Serves as a lazy initializer or action for MediaImportDialog, with caseIndex picking what invoke
 * does. Cases 0 and 1 read the duration and size limits from the dialog arguments. Any other case
 * validates the dialog's selected file against those limits and the dialog's lastOperationTime. It
 * then hands the file on and dismisses, reports the failed checks to onDismissCallback, or shows a
 * toast.
 */
package app.dialogs

import app.util.ToastUtils
import com.melvovan.reccloud.R

class DialogLazyProvider(
    private val owner: MediaImportDialog,
    private val caseIndex: Int,
) : Function0<Any?> {
    override fun invoke(): Any {
        when (caseIndex) {
            // Limits passed in through the arguments; 0 means no limit
            0 -> return owner.arguments?.getLong("maxDuration") ?: 0L
            1 -> return owner.arguments?.getLong("maxSize") ?: 0L
            else -> {
                // Validate the selected file against the limits before handing it over
                if (owner.selectedFile != null) {
                    // A zero duration only shows an error toast; the dialog stays open and no
                    // callback fires.
                    if (owner.selectedFile!!.duration.toInt() == 0) {
                        ToastUtils.showOnMainThread(
                            owner.requireContext(),
                            owner.getString(R.string.ts_file_erro),
                            false
                        )
                    } else {
                        // A limit of 0 skips that check. With a limit of 100, a file size of 150
                        // fails and a size of 100 passes.
                        val fileSizeValid =
                            (if (owner.fileSizeLimitLazy.value != 0L) owner.selectedFile!!.fileSize <= owner.fileSizeLimitLazy.value else true)
                        val durationValid =
                            (if (owner.durationLimitLazy.value != 0L) owner.selectedFile!!.duration <= owner.durationLimitLazy.value else true)
                        // When lastOperationTime is nonzero, the duration must also be at least
                        // that value. For example, with no duration limit and lastOperationTime
                        // 5000, a duration of 3000 gives false.
                        var afterLastOp =
                            durationValid
                        if (owner.lastOperationTime != 0L) {
                            afterLastOp = durationValid && owner.selectedFile!!.duration >= owner.lastOperationTime
                        }

                        // The false argument goes to onFileChosen on success, before the dialog
                        // closes itself.
                        if (fileSizeValid && afterLastOp) {
                            owner.onFileChosen?.invoke(owner.selectedFile!!, false)
                            owner.dismiss()
                        } else if (owner.onDismissCallback != null) {
                            owner.onDismissCallback?.invoke(
                                owner.selectedFile!!,
                                fileSizeValid,
                                afterLastOp
                            )
                        } else {
                            // The size message wins when both checks fail; the time message is
                            // shown only when the size is fine.
                            ToastUtils.showOnMainThread(
                                owner.activity,
                                if (!fileSizeValid)
                                    owner.getString(R.string.home_vt_ai_content_size_tips)
                                else
                                    owner.getString(
                                        R.string.home_st_ai_content_time_tips,
                                        5
                                    ), false
                            )
                        }
                    }
                }
                return Unit
            }
        }
    }
}

/*
 * Routes events for TranslateResultDialog by index. Index 0 and every index not listed handle a
 * request State, 1 asks to confirm a translation delete, 2 tests whether a language is the source
 * language, 3 refreshes the points display and 4 forwards progress to the open progress dialog.
 * The Loading branch creates a MergeProgressDialog and stores it in owner.mergeDialog. Later
 * Error, Success and progress events act on that dialog and do nothing if none was opened.
 */
package app.stt

import android.os.Bundle

import app.aidialog.MergeProgressDialog
import app.auth2.DialogFactory

import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate

import com.zhy.http.okhttp.model.State

class TranslateCallback(
    val owner: TranslateResultDialog,
    val index: Int
) : Function1<Any?, Any?> {
    override fun invoke(e: Any?): Any? {
        when (index) {
            0 -> {
                // The cast throws if the value is not a State; index 0 is registered only on
                // stateLiveData.
                val state=e as State
                when (state) {
                    is State.Loading -> {
                        val tipsTitle = owner.getString(R.string.st_title_transate)
                        val mergeDataDialogFragment = MergeProgressDialog()
                        val bundle = Bundle().apply {
                            putString("tipsText", tipsTitle)
                        }
                        mergeDataDialogFragment.arguments = bundle
                        // Kept on the owner so Error and Success can dismiss it and index 4 can
                        // push progress text into it.
                        owner.mergeDialog = mergeDataDialogFragment
                        mergeDataDialogFragment.show(owner.childFragmentManager, "MergeTranFragmentDialog")
                    }
                    is State.Error -> {
                        owner.mergeDialog?.dismiss()
                        // handleError picks a purchase dialog or a toast from the status code.
                        owner.handleError(state)
                    }
                    is State.Success -> {
                        owner.mergeDialog?.dismiss()
                    }
                }
            }
            1 -> {
                // Index 1 asks for confirmation before deleting a translation;
                // confirming deletes that language's translation.
                val language=e as LanguageBeanCreate
                val title = owner.getString(R.string.key_stt_result_translate_del_title)
                val tips = owner.getString(R.string.key_stt_result_translate_del_tips)
                val cancel = owner.getString(R.string.key_lv_cancle)
                val delete = owner.getString(R.string.key_clear)
                val dialog = DialogFactory.createConfirmDialog(title, tips, cancel, delete, null)
                // Only a positive choice deletes; cancelling leaves the translation untouched.
                dialog.setDialogChoiceCallback { confirmed -> if (confirmed) owner.deleteTranslation(language) }
                dialog.show(owner.childFragmentManager, "")
            }
            2 -> {
                val language=e as LanguageBeanCreate
                // Unlike every other index, which returns Unit, this returns a Boolean: a language
                // whose code equals sourceLanguageCode gives true.
                return language.code == owner.sourceLanguageCode
            }
            3 -> {
                owner.updatePointsDisplay()
            }
            4 -> {
                // The value must be an Int; it is ignored while no progress dialog is open.
                owner.mergeDialog?.updateProgressText(e as Int)
            }
            else -> {
                // Reached with index 5 for translateState; handled the same way as index 0.
                val state=e as State
                when (state) {
                    is State.Loading -> {
                        val tipsTitle = owner.getString(R.string.st_title_transate)
                        val mergeDataDialogFragment = MergeProgressDialog()
                        val bundle = Bundle().apply {
                            putString("tipsText", tipsTitle)
                        }
                        mergeDataDialogFragment.arguments = bundle
                        owner.mergeDialog = mergeDataDialogFragment
                        mergeDataDialogFragment.show(owner.childFragmentManager, "MergeTranFragmentDialog")
                    }
                    is State.Error -> {
                        owner.mergeDialog?.dismiss()
                        owner.handleError(state)
                    }
                    is State.Success -> {
                        owner.mergeDialog?.dismiss()
                    }
                }
            }
        }
        return Unit
    }
}

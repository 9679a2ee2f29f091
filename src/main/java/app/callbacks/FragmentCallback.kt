/*
 * A function object whose type number chooses how it handles a value from the translate dialog.
 * Type 0 returns a Boolean telling whether a language entry is the source language. Type 1 asks
 * the user to confirm deleting a translation. Type 2 refreshes the points display, and type 3
 * forwards progress to the loading dialog. Type 4 and the default type drive that loading dialog
 * from request states. Between a Loading state and a later state, owner.priceConfig holds the
 * loading dialog so that progress and the closing steps can reach it.
 */
package app.callbacks

import android.os.Bundle

import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.speechtext.RealtimeEquityResponse
import com.zhy.http.okhttp.model.State

import app.aidialog.MergeBlakeDialog
import app.auth2.DialogFactory
import app.callback.IntelligentCallback

// RealTimeSTTResultTranslateDialog 自定义回调 lambda 类 - 处理 Fragment 事件的回调
class FragmentCallback(private val owner: RealTimeSTTResultTranslateDialog, private val type: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when(type) {
            0 -> {
                val item = arg as LanguageBeanCreate
                // This is true only for the entry whose code equals the dialog's source language.
                item.code == owner.languageCode
            }
            1 -> {
                val item = arg as LanguageBeanCreate
                DialogFactory.createConfirmDialog(
                    owner.getString(R.string.key_stt_result_translate_del_title),
                    owner.getString(R.string.key_stt_result_translate_del_tips),
                    owner.getString(R.string.key_lv_cancle), owner.getString(R.string.key_clear), null
                ).apply {
                    // The user's choice is handled by IntelligentCallback kind 7, which is given
                    // the entry to delete.
                    IntelligentCallback(7, owner, item).let { callback -> setDialogChoiceCallback(callback) }
                    show(owner.childFragmentManager, "")
                }
                Unit
            }
            2 -> {
                val data = arg as RealtimeEquityResponse
                // The response is cast but not read; the display is refreshed from the owner's own
                // state.
                owner.updatePointsDisplay()
                Unit
            }
            3 -> {
                // Progress goes to the dialog held in priceConfig; when no dialog is held, nothing
                // happens.
                val progress = arg as Int?
                owner.priceConfig?.updateProgress(progress!!)
                Unit
            }
            4 -> {
                val state = arg as State
                // States are ignored until ClickCallback sets hasInitialized just before calling
                // updateTranslation.
                if (owner.hasInitialized) {
                    when (state) {
                        is State.Loading -> {
                            // On Loading, a new MergeBlakeDialog gets the translating text under
                            // "tipsText" and is stored in priceConfig.
                            val msg = owner.getString(R.string.st_title_transate)
                            val bundle = Bundle().apply { putString("tipsText", msg) }
                            val dialog = MergeBlakeDialog().apply { arguments = bundle }
                            owner.priceConfig = dialog
                            dialog.show(owner.childFragmentManager, "MergeTranFragmentDialog")
                        }
                        is State.Success -> {
                            // On Success, the loading dialog is closed and its reference cleared,
                            // then the translate dialog itself closes.
                            owner.priceConfig?.dismiss()
                            owner.priceConfig = null
                            owner.dismiss()
                        }
                        is State.Error -> {
                            // On Error, the loading dialog closes and the state goes to
                            // handleError, while the translate dialog stays open.
                            owner.priceConfig?.dismiss()
                            owner.handleError(state)
                        }
                    }
                }
                Unit
            }
            else -> {
                val state = arg as State
                if (owner.hasInitialized) {
                    when (state) {
                        is State.Loading -> {
                            val msg = owner.getString(R.string.st_title_transate)
                            val bundle = Bundle().apply { putString("tipsText", msg) }
                            val dialog = MergeBlakeDialog().apply { arguments = bundle }
                            owner.priceConfig = dialog
                            dialog.show(owner.childFragmentManager, "MergeTranFragmentDialog")
                        }
                        is State.Success -> {
                            // This branch matches type 4, except that on Success priceConfig is
                            // not set back to null.
                            owner.priceConfig?.dismiss()
                            owner.dismiss()
                        }
                        is State.Error -> {
                            owner.priceConfig?.dismiss()
                            owner.handleError(state)
                        }
                    }
                }
                Unit
            }
        }
    }
}

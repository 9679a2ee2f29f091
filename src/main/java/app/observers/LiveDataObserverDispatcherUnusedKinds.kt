// Kinds 5, 8, 9, 15 and 17 of app.observers.LiveDataObserverDispatcher,
// moved here verbatim. No file of the app constructs these kinds (grep `LiveDataObserverDispatcher(`:
// only 2, 3, 4, 6, 7, 10, 11, 12, 13, 14, 16, 18 are, and 19 (AudioRecordResultActivity's processState, aliased
// ActivityObserver) whose else branch went back, plus 0 and 1 from RealtimeKeypointsFragment and
// RealtimeSourceFragment). The targets here (RealTimeSTTResultTranslateDialog, AccountCenterActivity,
// BindEmailFragment, VipTimerPresenter, SttPolishFragment, AudioRecordResultActivity) observe
// through other classes. Imports below are those the moved bodies used (some only by kinds 0 and 1,
// which went back). This file is not compiled and stays out of the build.
package app.observers

import app.account.dialog.EmailBindDialog
import app.account3.BinderType
import app.account3.ErrorHandler
import account.verify.BindEmailAction
import account.verify.BindEmailFragment
import android.view.View
import androidx.lifecycle.viewModelScope
import app.callbacks.RealTimeSTTResultTranslateDialog
import app.membership.VipTimerPresenter
import app.speechtext.SttPolishFragment
import app.util.ToastUtils
import com.pelnemex.common.logger.Logger
import com.dratalor.accountui.ui.activity.AccountBinderActivity
import com.dratalor.accountui.ui.activity.AccountCenterActivity
import com.dratalor.accountui.ui.activity.BaseAccountActivity
import com.dratalor.commondata.bean.BaseUserInfo
import com.dratalor.commondata.bean.VipInfo
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.speechtext.RealtimeKeyPointsResult
import com.melvovan.reccloud.http.data.speechtext.RealtimeTTSResultPayload
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments
import com.melvovan.reccloud.http.data.speechtext.Translation
import com.melvovan.reccloud.ui.page.home.speechtext.edit.AudioRecordResultActivity
import com.zhy.http.okhttp.model.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

            5 -> {
                val state = value as State
                // Only errors are reported; loading and success states are ignored here.
                if (state is State.Error) {
                    val fragment = target as RealTimeSTTResultTranslateDialog
                    // The same message resource is shown for every error, whatever its status.
                    ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.history_del_false), false)
                }
            }
            8 -> {
                // A null value fails this cast to the non-null BaseUserInfo and throws.
                AccountCenterActivity.onUserInfoLoaded(target as AccountCenterActivity, value as BaseUserInfo)
            }
            9 -> {
                val state = value as State
                val fragment = target as BindEmailFragment
                val parent = fragment.activity
                // Only an AccountBinderActivity host shows dialogs; under any other host every
                // state is ignored.
                val baseActivity = if (parent is AccountBinderActivity) parent as BaseAccountActivity else null
                if (baseActivity != null) {
                    if (state is State.Loading) {
                        baseActivity.showLoadingDialog("", false)
                    } else if (state is State.Error) {
                        baseActivity.hideLoadingDialog()
                        val error = state
                        // Status 11020 gets its own dialog; all other errors go to the shared
                        // ErrorHandler.
                        if (error.status == 11020) {
                            // Static texts are reset before showing so values from an earlier
                            // dialog do not carry over.
                            EmailBindDialog.titleText = ""
                            EmailBindDialog.hintText = ""
                            EmailBindDialog.messageText = ""
                            EmailBindDialog.buttonText = ""
                            val dialog = EmailBindDialog()
                            val message = fragment.getString(R.string.account_center_alreadyEmailBoundAnotherUser)
                            // The message is set on the instance and on the static messageText, so
                            // both hold the same text.
                            dialog.message = message
                            EmailBindDialog.messageText = message
                            dialog.action = BindEmailAction(fragment, 2)
                            // The child fragment manager ties the dialog to this fragment rather
                            // than to the host activity.
                            dialog.show(fragment.childFragmentManager, "")
                        } else {
                            ErrorHandler.handle(
                                baseActivity,
                                error,
                                BinderType.BINDER,
                                false
                            )
                        }
                    } else {
                        // Any other state, success included, only hides the loading dialog.
                        baseActivity.hideLoadingDialog()
                    }
                }
            }
            15 -> {
                // The nullable cast lets a null value reach the else branch instead of throwing.
                val vipInfo = value as VipInfo?
                val presenter = target as VipTimerPresenter
                // A null or non-zero status stops the timer; status zero stops it only when a
                // non-null expireTime differs from the stored one.
                if (vipInfo != null && vipInfo.status == 0) {
                    // Example: equal stored and incoming expireTime values keep the timer running;
                    // different values, or status 1, cancel it.
                    if (vipInfo.expireTime != null && presenter.expireTime != vipInfo.expireTime) {
                        // Copied to a local so the null check and the cancel act on the same
                        // value.
                        val timer = presenter.timer
                        if (timer != null) {
                            timer.cancel()
                        }
                    }
                } else {
                    val timer = presenter.timer
                    if (timer != null) {
                        timer.cancel()
                    }
                }
            }
            17 -> {
                val translation = value as Translation
                val fragment = target as SttPolishFragment
                val info = fragment.speechTextInfo
                info.translation = translation
                // langCode follows the incoming translation, set after that translation is stored
                // on speechTextInfo.
                fragment.langCode = translation.selected_language
            }

// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Branches of app.callback.ActionDispatcher.invoke moved here verbatim. The only constructors of
// app.callback.ActionDispatcher in the tree build kinds 12 (DeleteTextVideoTask), 21
// (EmailCaptchaViewModel), 22 (SecurityViewModel), 23 (LoginViewModel), 27 (mine/CallbackDispatcher),
// 28 (RoleChooseClickListener) and 29 (STTAlmeVoActivity, the else branch); no alias import names the
// class. Kinds 0, 1, 2, 3, 4, 5, 6, 7, 8, 13, 14, 15, 16, 17, 18, 19, 20, 24, 25 are built by no file.
// Kind 26 is back in the class: its PromptEditDialog (vh.PromptEditDialog, which exists nowhere) is
// pager/ProjectFragment, the only file that builds it (ActionDispatcher(this, 26)).
// Imports of ActionDispatcher.kt:
//   import app.exportfile.TabFragmentStateAdapter
//   import android.view.LayoutInflater
//   import android.view.View
//   import androidx.databinding.DataBindingUtil
//   import androidx.lifecycle.MediatorLiveData
//   import com.pelnemex.common.logger.Logger
//   import com.pelnemex.common.util.ToastUtil
//   import com.pelnemex.payment.ui.activity.PayPalH5Activity
//   import com.blankj.utilcode.util.SPUtils
//   import com.dratalor.accountui.ui.activity.AccountLoginActivity
//   import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
//   import com.dratalor.accountui.ui.activity.AccountSafetyVerifyActivity
//   import com.dratalor.commondata.bean.BaseUserInfo
//   import com.melvovan.reccloud.R
//   import com.melvovan.reccloud.databinding.ViewCardSwitchGuideBinding
//   import com.melvovan.reccloud.http.data.ApiResult
//   import com.melvovan.reccloud.http.data.publicuser.UserInfo
//   import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
//   import com.melvovan.reccloud.http.data.textvideo.ResponseVoiceLanguage
//   import com.melvovan.reccloud.http.data.textvideo.TVInfo
//   import com.melvovan.reccloud.http.data.textvideo.MisaRoSafetyResponse
//   import com.melvovan.reccloud.http.data.youtube.YoutubeDetail
//   import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
//   import com.melvovan.reccloud.ui.page.home.speechtext.edit.card.STTAlmeVoActivity
//   import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
//   import com.zhy.http.okhttp.model.State
//   import kotlin.jvm.functions.Function1 as Callback
//   import app.util.ToastUtils
//   import h1.PaymentTracker
//   import app.agent.click.ClickDispatcher
//   import app.common.VipManager
//   import app.init2.AppInitializer
//   import ralmevex.AnalyticsStatus
//   import ralmevex.GenerationItem
//   import app.textvideo.ui.ChooseLanguageDialog
//   import account.verify.EmailLoginFragment
//   import account.verify.PasswordLoginFragment
//   import account.verify.SafetyVerifyFragment
//   import app.dialog2.YearSummaryDialog
//   import app.dialog2.YearSummaryClickListener
//   import account.analytics.Logger2
//   import youtube.summary.SubtitleFragment
//   import app.account3.BinderType
//   import app.account3.ErrorHandler
//   import app.dialogs.HistoryFragment
//   import app.brararel.BraraRelLoadingDialog
//   import app.account2.EmailCaptchaViewModel
//   import app.account2.SecurityViewModel
//   import app.account2.LoginViewModel
//   import app.runnables.KeyPointsEditDialog
//   import speechtext.chat.ChatFragment
//   import vh.PromptEditDialog
//   import app.dialog3.MultiTtsChooseRoleDialog
//   import app.dialog3.MultiTtsRoleDialog
//   import app.callbacks2.PlayerUtils
//   import app.almevo.AlmeVo1Fragment
//   import app.almevo.AlmeVo2Fragment
//   import app.almevo.AlmeVo3Fragment
//   import app.almevo.AlmeVo4Fragment
//   import app.almevo.AlmeVo5Fragment
//   import app.almevo.AlmeVo6Fragment
//   import app.almevo.AlmeVo7Fragment
//   import app.almevo.AlmeVo8Fragment
//   import java.util.HashSet
//   import java.util.regex.Pattern
package app.callback

// in invoke(p1), `when (kind)`:
      0 -> (target as RealtimeKeyPointsFragment).handlePosition(p1 as Int)
      /**
       * The flag is set through value, so this branch must run on the main thread.
       */
      1 -> {
            // A null list throws here; non-GenerationItem elements are dropped before the check.
            val itemList = (p1 as List<*>?)!!.filterIsInstance<GenerationItem>()
            // The flag is true while any item is in a state that is still in progress; an empty
            // list yields false, so observers see "idle".
            val anyRunning =
                itemList.isNotEmpty() && itemList.any {
                    // A paused poll still counts as running, so the flag stays true while polling
                    // is paused.
                    it.state == AnalyticsStatus.CREATING || it.state == AnalyticsStatus.QUEUED
                    || it.state == AnalyticsStatus.GENERATING || it.state == AnalyticsStatus.POLLING_PAUSED
                }  // 有任意任务仍在进行
            (target as MediatorLiveData<Boolean>).value = anyRunning
            // The branch result is what invoke returns, so the side-effect branches return Unit
            // explicitly.
            Unit
        }
      /**
       * Only the status changes. copy carries every other field over from p1.
       */
      2 -> (p1 as GenerationItem).copy(status = target as AnalyticsStatus)
      /**
       * p1 is ignored. The same captured item is always returned.
       */
      3 -> target as GenerationItem
      // A failed request resets progress to 0 and clears resultUrl so a stale result from an
      // earlier attempt is not shown next to the failure.
      4 -> (p1 as GenerationItem).copy(
                    status = AnalyticsStatus.FAILED,
                    progress = 0,
                    failReason = (target as ApiResult.Failure).message,
                    videoUrl = null
                )
      /**
       * Unlike the failure branch, a rejected prompt keeps the current progress and videoUrl.
       */
      5 -> (p1 as GenerationItem).copy(
                    status = AnalyticsStatus.PROMPT_REJECTED,
                    assistantReply = (target as MisaRoSafetyResponse).assistantReply
                )
      6 -> {
            // Success is recorded before the activity finishes. The isFinishing check avoids
            // calling finish twice when the activity is already closing.
            if (p1 as Boolean) {
              PaymentTracker.onPaymentSuccess()
            }
            with((target as PayPalH5Activity)) {
                if (!isFinishing) {
                    finish()
                }
            }
            Unit
        }
      7 -> {
            with(target as ChooseLanguageDialog) {
                // Filtering reads from dataList itself, which is then replaced by the filtered
                // result. Each keystroke therefore narrows the previous result, and a shorter
                // query cannot widen it again until the field is cleared.
                val str = binding.etSearch.text.toString()
                if (str.isNotEmpty()) {
                    binding.ivClear.setVisibility(View.VISIBLE)
                    val filterList = mutableListOf<ResponseVoiceLanguage>()
                    dataList.forEach {
                        if (it.title.contains(str, ignoreCase = true)) {
                            filterList.add(it)
                        }
                    }
                    // filterList is built from dataList before the clear. Clearing first would
                    // leave nothing to filter.
                    dataList.clear()
                    // The auto-detect entry with an empty code is always put first in dataList,
                    // but the adapter receives only filterList without it. The cleared-search
                    // branch passes dataList, which does include it.
                    dataList.add(ResponseVoiceLanguage("", getString(R.string.key_auto_detect)))
                    dataList.addAll(filterList)
                    mAdapter?.setData(filterList)
                } else {
                    binding.ivClear.setVisibility(View.INVISIBLE)
                    dataList.clear()
                    dataList.add(ResponseVoiceLanguage("", getString(R.string.key_auto_detect)))
                    // When the field is cleared, the full list is restored from the view model, or
                    // only the auto-detect entry if no languages are loaded yet.
                    dataList.addAll(viewModel.languages.value ?: listOf())
                    mAdapter?.setData(dataList)
                }
            }
            Unit
        }
      8 -> AccountResetPwdActivity.u(target as AccountResetPwdActivity, p1 as BaseUserInfo)
      // Comparing by identity stops a collection that contains itself from recursing forever when
      // it is turned into a string.
      9, 10, 11 -> {
                // Kotlin stdlib and OkHttp internals: see ActionDispatcherLibraryInternals.kt
                null
            }
      // Two tasks are considered the same item when their task_id matches, regardless of their
      // other fields.
      13 -> {
                // p1 must be a State, or the cast throws before the fragment is looked at.
                val state = p1 as State
                // If the fragment is detached or hosted by another activity type, the cast yields
                // null and the state change is ignored, so no loading dialog is left open.
                val activity = (target as PasswordLoginFragment).activity as? AccountLoginActivity
                if (activity != null) {
                    when (state) {
                        is State.Loading -> {
                            activity.showLoadingDialog("", false)
                        }
                        is State.Error -> {
                            activity.hideLoadingDialog()
                            ErrorHandler.handle(
                                activity,
                                state,
                                BinderType.LOGIN
                            )
                        }
                        else -> {
                            // Every state that is neither Loading nor Error hides the dialog,
                            // including success.
                            activity.hideLoadingDialog()
                        }
                    }
                }
                Unit
            }
      14 -> {
                val state = p1 as State
                val host = (target as EmailLoginFragment)
                val activity = host.activity as? AccountLoginActivity
                if (activity != null) {
                    when (state) {
                        is State.Loading -> activity.showLoadingDialog("", false)
                        is State.Error -> {
                            activity.hideLoadingDialog()
                            // HTTP 400 with status 11000 is shown as "email not registered"; every
                            // other error goes to the shared login error handling.
                            if (state.httpResponseCode == 400 && state.status == 11000) {
                                ToastUtil.showSafe(host.context, R.string.account_email_unregister)
                            } else {
                                ErrorHandler.handle(
                                    activity,
                                    state,
                                    BinderType.LOGIN,
                                )
                            }
                        }
                        else -> activity.hideLoadingDialog()
                    }
                }
                Unit
            }
      15 -> {
                val state = p1 as State
                val activity = (target as SafetyVerifyFragment).activity as? AccountSafetyVerifyActivity
                // Here a missing activity only skips the dialog calls; errors are still reported
                // using the application context.
                when (state) {
                    is State.Loading -> {
                        activity?.showLoadingDialog("", false)
                    }
                    is State.Error -> {
                        activity?.hideLoadingDialog()
                        // This is the two-argument form without a BinderType, unlike the login
                        // branches.
                        ErrorHandler.handle(
                            AppInitializer.getContext(),
                            state
                        )
                    }
                    else -> {
                        activity?.hideLoadingDialog()
                    }
                }
                Unit
            }
      16 -> {
                // A missing user or creation time falls back to a fixed epoch-seconds value, so
                // such users are compared against the limit as if created at that time.
                val createdAt = (p1 as UserInfo?)?.user?.created_at ?: 1737427200
                val viewModel = target as YearSummaryDialog
                val limitDateMs: Long?
                val date = viewModel.dateFormat.parse(viewModel.limitDate.value as String)
                // Date.time is milliseconds and created_at is compared in seconds, hence the
                // division by 1000. If parse returns null, the !! below throws rather than hiding
                // the banner.
                limitDateMs = date?.time?.div(1000)
                // Accounts created before the limit date see the first activity; VIP users among
                // them get only that, while others also see the second. Newer accounts see only
                // the second activity and the purchase prompt.
                if (createdAt.toLong() < limitDateMs!!) {
                    // VIP status is read when the result arrives, not when the dialog opened.
                    if (VipManager.isVip) {
                        viewModel.binding.llActivityTwo.setVisibility(View.GONE)
                        viewModel.binding.llActivityOne.setVisibility(View.VISIBLE)
                        viewModel.binding.tvYearSummaryContent.setText(viewModel.getString(R.string.home_summary_dialog_bt))
                        // Each of the three layouts gets its own listener kind: 1 for VIP users, 2
                        // for older non-VIP accounts, 3 for newer accounts.
                        viewModel.binding.tvYearSummaryContent.setOnClickListener(YearSummaryClickListener(viewModel, 1))
                    } else {
                        viewModel.binding.llActivityTwo.setVisibility(View.VISIBLE)
                        viewModel.binding.llActivityOne.setVisibility(View.VISIBLE)
                        viewModel.binding.tvYearSummaryContent.setText(viewModel.getString(R.string.home_summary_dialog_bt))
                        viewModel.binding.tvYearSummaryContent.setOnClickListener(YearSummaryClickListener(viewModel, 2))
                    }
                } else {
                    viewModel.binding.llActivityOne.setVisibility(View.GONE)
                    viewModel.binding.llActivityTwo.setVisibility(View.VISIBLE)
                    viewModel.binding.tvYearSummaryContent.setText(viewModel.getString(R.string.home_year_activity_to_buy))
                    viewModel.binding.tvYearSummaryContent.setOnClickListener(YearSummaryClickListener(viewModel, 3))
                }
                Unit
            }
      // Returns true for summaries whose taskId is already in the set.
      17 -> (target as HashSet<String>).contains((p1 as YoutubeSummaryInfo).taskId)
      18 -> {
            val youtubeDetail = p1 as YoutubeDetail
            if (youtubeDetail.state == 1) {
                with(target as SubtitleFragment) {
                    // The subtitle list is replaced rather than appended, and a null list leaves
                    // it empty.
                    dataItems.clear()
                    dataItems.addAll(youtubeDetail.subtitles ?: emptyList())
                    // Videos longer than 3600 seconds (one hour) switch the adapter to long-video
                    // mode. Subtitles are replaced only when state is 1; other states leave the
                    // current list unchanged.
                    adapter?.isLongVideo = youtubeDetail.duration > 3600L
                    // The whole list and the long-video mode may both change, so the full set is
                    // redrawn.
                    adapter?.notifyDataSetChanged()
                }
            }
            Unit
        }
      19 -> {
                // Only errors are reported to the user; a successful delete or loading state
                // produces no message here.
                if (p1 is State.Error) {
                    // requireActivity throws if the fragment is detached when the error arrives.
                    ToastUtils.showOnMainThread(
                        (target as HistoryFragment).requireActivity(),
                        (target as HistoryFragment).getString(R.string.history_del_false),
                        false
                    )
                }
                Unit
            }
      20 -> {
                val letData = p1 as Float
                with(target as BraraRelLoadingDialog) {
                    // The progress is truncated, not rounded. For example, 42.9 shows as "42%".
                    binding.tvTips.text =
                        getString(R.string.space_upload_ing_process) + letData.toInt().toString() + "%"
                }
                Unit
            }
      24 -> {
                val cursorIndex = p1 as Int
                val dialog = target as KeyPointsEditDialog
                val content = dialog.binding.etContent.text.toString()
                val textBeforeCursor = KeyPointsEditDialog.textBeforeCursor(cursorIndex, content)
                // Only the line holding the cursor decides the list type. For "a\n1. b" with the
                // cursor at the end, the last segment is "1. b", which sets numbered mode.
                val currentLine = textBeforeCursor.split("\n")
                // split always returns at least one element. Empty text gives a single empty line,
                // which matches neither pattern and sets type 0.
                val currentLineText = if (currentLine.isNotEmpty()) currentLine.last() else ""

                // A leading number with a dot, such as "12.", means a numbered list (type 1). A
                // leading bullet symbol means type 2. Anything else means plain text (type 0).
                val numberedListPattern = Pattern.compile("^\\d+\\.\\s*")
                val matcherNumber = numberedListPattern.matcher(currentLineText)
                // The numbered check comes first, so a line that begins with digits and a dot is
                // never taken as a bullet.
                if (matcherNumber.find()) {
                    // refreshListType runs only when the type actually changes, so typing inside a
                    // line of the same kind does not refresh it again.
                    if (dialog.listType != 1) {
                        dialog.listType = 1
                        dialog.refreshListType()
                    }
                } else {
                    // A plain hyphen is not in this set, so "- item" is treated as plain text.
                    val dashListPattern = Pattern.compile("^[•▪▫◦‣⁃⁌⁍]\\s*")
                    val matcherDash = dashListPattern.matcher(currentLineText)
                    if (matcherDash.find()) {
                        if (dialog.listType != 2) {
                            dialog.listType = 2
                            dialog.refreshListType()
                        }
                    } else {
                        if (dialog.listType != 0) {
                            dialog.listType = 0
                            dialog.refreshListType()
                        }
                    }
                }
                Unit
            }
      25 -> {
            (target as ChatFragment).sendQuestion(p1 as String, null, false)
            Unit
        }

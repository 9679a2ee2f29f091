package app.callback

import app.exportfile.TabFragmentStateAdapter
import android.view.LayoutInflater
import android.view.View
import pager.ProjectFragment as PromptEditDialog
import androidx.databinding.DataBindingUtil
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ViewCardSwitchGuideBinding
import com.melvovan.reccloud.databinding.ActivityWebviewCardBinding
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import com.melvovan.reccloud.ui.page.home.speechtext.edit.card.STTAlmeVoActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import com.zhy.http.okhttp.model.State
import kotlin.jvm.functions.Function1 as Callback
import app.util.ToastUtils
import app.agent.click.ClickDispatcher
import account.analytics.Logger2
import app.account2.EmailCaptchaViewModel
import app.account2.SecurityViewModel
import app.account2.LoginViewModel
import app.dialog3.RoleChooseDialog
import app.dialog3.MultiSpeakerRoleManageDialog
import app.callbacks2.PlayerUtils
import app.almevo.AlmeVo1Fragment
import app.almevo.AlmeVo2Fragment
import app.almevo.AlmeVo3Fragment
import app.almevo.AlmeVo4Fragment
import app.almevo.AlmeVo5Fragment
import app.almevo.AlmeVo6Fragment
import app.almevo.AlmeVo7Fragment
import app.almevo.AlmeVo8Fragment

/** Callback bodies selected by [kind]. */
class ActionDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?): Any? {
    return when (kind) {
      0 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      1 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      2 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      3 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      4 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      5 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      6 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      7 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      8 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      9, 10, 11 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      12 -> (p1 as TVInfo).task_id == (target as TVInfo).task_id
      13 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      14 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      15 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      16 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      17 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      18 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      19 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      20 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      21 -> {
            val state = p1
            if (state is State.Error) {
                // Error reports carry the last recorded action so the failure can be linked to the
                // request that caused it; a missing message is sent as an empty string.
                val action = (target as EmailCaptchaViewModel).lastAction
                Logger2.logLoginFail(
                    "AccountCaptchaVerifyViewModel",
                    action,
                    "api_error",
                    state.status.toString(),
                    state.errorMessage ?: "",
                    state.httpResponseCode.toString()
                )
            }
            Unit
        }
      22 -> {
            val state = p1
            if (state is State.Error) {
                val action = (target as SecurityViewModel).pendingAction
                Logger2.logLoginFail(
                    "AccountResetViewModel",
                    action,
                    "api_error",
                    state.status.toString(),
                    state.errorMessage ?: "",
                    state.httpResponseCode.toString()
                )
            }
            Unit
        }
      23 -> {
            val state = p1
            if (state is State.Error) {
                Logger.d(
                    "AccountVerifyViewModel",
                    "verify error account=${(target as LoginViewModel).telephone}, error=$state"
                )
            }
            Unit
        }
      24 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      25 -> Unit // constructed by no file; the original branch is in ActionDispatcherUnusedKinds.kt
      26 -> {
            // Only a false value triggers onDeactivated; true is ignored.
            if (!(p1 as Boolean)) {
                (target as PromptEditDialog).onDeactivated()
            }
            Unit
        }
      27 -> {
            val data = p1 as CharactersMultip
            with((target as RoleChooseDialog)) {
                // The new role is inserted before the last item, so whatever sits at the end of
                // characters stays last. This needs characters to hold at least one item; on an empty list
                // the index is -1 and add throws.
                characters.add(characters.size - 1, data)
                editTarget?.let {
                    it.activity.let { it ->
                        it.characters.add(data)
                        it.refreshNameList()
                        it.logClickEvent("AddRoleOneSuccess")
                    }
                }
                multiTTSRoleChooseAdapter.notifyDataSetChanged()
                // Past 8 entries the list height is capped at roleHeight so the dialog does not
                // keep growing; the cap is not undone if entries are later removed.
                if (characters.size > 8) {
                    binding.reRoles.layoutParams.height = roleHeight
                }
            }
            Unit
        }
      28 -> {
            val data = p1 as CharactersMultip
            with((target as MultiSpeakerRoleManageDialog)) {
                // Unlike the choose-role dialog, this appends at the end and refreshes the adapter
                // before the owning activity is updated.
                characters.add(data)
                multiTTSRoleAdapter.notifyDataSetChanged()
                (callback as logging.CallbackDispatcher?)?.let {
                    (it.target as TextSpeechMoreEditActivity).let { it ->
                        it.characters.add(data)
                        it.refreshNameList()
                    }
                }
                PlayerUtils.trackEvent("clickButton", "AddRoleTwoSuccess", "Click_MutiTTSPage")
            }
            Unit
        }
      else -> {
                // A null status is treated as "not yet known": save and share stay disabled, retry
                // stays enabled, and none of the branches below change which layout is visible.
                val tal = p1 as Int?
                with((target as STTAlmeVoActivity)) {
                    val binding = binding as ActivityWebviewCardBinding
                    binding.llSave.isEnabled =
                        tal != null && tal.toInt() == viewModel.statusSuccess
                    binding.llShare.isEnabled =
                        tal != null && tal.toInt() == viewModel.statusSuccess
                    // Retry is disabled only while the status is 0 (waiting); every other value,
                    // including fail and network error, allows a retry.
                    binding.llRetry.isEnabled =
                        tal == null || tal.toInt() != 0
                    binding.llSave.alpha = if (tal != null && tal.toInt() == viewModel.statusSuccess) 1f else 0.5f
                    binding.llShare.alpha = if (tal != null && tal.toInt() == viewModel.statusSuccess) 1f else 0.5f
                    binding.llRetry.alpha = if (tal != null && tal.toInt() == 0) 0.5f else 1f
                    if (tal != null && tal.toInt() == 0) {
                        binding.vpContent.setVisibility(View.GONE)
                        binding.vpIndicator.visibility = View.INVISIBLE
                        binding.layoutWaiting.root.visibility = View.VISIBLE
                        binding.layoutFailRetry.root.visibility = View.GONE
                    } else if (tal != null && tal.toInt() == viewModel.statusSuccess) {
                        binding.vpContent.setVisibility(View.VISIBLE)
                        binding.vpIndicator.visibility = View.VISIBLE
                        // The adapter and its pages are rebuilt each time a success status
                        // arrives, so a repeated success replaces the pager contents rather than
                        // appending to them.
                        cardAdapter = TabFragmentStateAdapter(this)
                        cardPage = AlmeVo3Fragment()
                        waitingHelper = AlmeVo6Fragment()
                        cardAdapter.addFragment(AlmeVo1Fragment())
                        cardAdapter.addFragment(AlmeVo2Fragment())
                        cardPage.let { cardAdapter.addFragment(it) }
                        cardAdapter.addFragment(AlmeVo4Fragment())
                        cardAdapter.addFragment(AlmeVo5Fragment())
                        waitingHelper.let { cardAdapter.addFragment(it) }
                        cardAdapter.addFragment(AlmeVo7Fragment())
                        cardAdapter.addFragment(AlmeVo8Fragment())
                        binding.vpContent.adapter = cardAdapter
                        binding.vpIndicator.attachToViewPager(binding.vpContent)

                        // The stored index is clamped against the current card count, so a value
                        // saved when more cards existed falls back to the first card instead of
                        // paging out of range.
                        var likeCardIndex = SPUtils.getInstance("").getInt("likeCardIndex", 0)
                        likeCardIndex =
                            if (likeCardIndex >= cardAdapter.fragments.size) 0 else likeCardIndex
                        binding.vpContent.setCurrentItem(likeCardIndex, false)

                        // The guide overlay shows once: the flag is written false before
                        // inflating, so even if inflation or binding fails, the guide is not
                        // offered again.
                        if (SPUtils.getInstance("").getBoolean("showAlmeVoGuide", true)) {
                            SPUtils.getInstance("").put("showAlmeVoGuide", false)

                            val viewGuide = DataBindingUtil.inflate<ViewCardSwitchGuideBinding>(
                                LayoutInflater.from(this),
                                R.layout.view_card_switch_guide,
                                binding.rlRoot,
                                true
                            )!!

                            // The guide's indicator follows the same pager as the main indicator,
                            // so both move when the user swipes behind the overlay.
                            viewGuide.vpIndicator.attachToViewPager(binding.vpContent)
                            // rl_guide is in the layout but the generated binding has no field for it.
                            viewGuide.root.findViewById<View>(R.id.rl_guide).setOnClickListener(
                                ClickDispatcher(22, target as STTAlmeVoActivity, (viewGuide))
                            )
                        }

                        binding.layoutWaiting.root.visibility = View.GONE
                        binding.layoutFailRetry.root.visibility = View.GONE
                    } else if (tal != null && tal.toInt() == viewModel.statusFail) {
                        binding.vpContent.setVisibility(View.GONE)
                        binding.vpIndicator.visibility = View.INVISIBLE
                        binding.layoutWaiting.root.visibility = View.GONE
                        binding.layoutFailRetry.root.visibility = View.VISIBLE
                    } else if (tal != null && tal.toInt() == viewModel.statusNetError) {
                        binding.vpContent.setVisibility(View.GONE)
                        binding.vpIndicator.visibility = View.INVISIBLE
                        binding.layoutWaiting.root.visibility = View.GONE
                        binding.layoutFailRetry.root.visibility = View.VISIBLE
                        ToastUtils.showStringResource(this, R.string.toast_network_erro, false)
                    }
                }
                Unit
            }
    }
  }
}

/*
 * Routes list-item clicks, child-view clicks, keyboard-height changes, nested-scroll changes and
 * activity results to one of many screens. The integer `type` chosen at construction selects the
 * branch, and that branch casts `target` to the one screen, dialog or adapter it expects. A type
 * and target that do not match fail with a ClassCastException at that cast. The dispatcher keeps
 * no state of its own: every branch reads and writes fields on the target, such as adapter
 * selections, the preview player, layout margins or the feedback image list.
 */
package app.mine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import androidx.core.widget.NestedScrollView
import androidx.media3.common.MediaItem
import app.aidialog.ActionHandler
import app.adapter.FeedbackImageItem
import app.adapter.MixedItemAdapter
import app.aidialog.SpeechTextLangDialog
import app.callback.ActionDispatcher
import app.common.PermissionRequester
import app.dialog2.RenameDialog
import app.dialog2.StoreReviewDialog
import app.dialog3.MultiSpeakerRoleManageDialog
import app.dialog3.MultiSpeakerRoleSettingDialog
import app.dialog3.RoleChooseDialog
import app.history.UiTaskRunnable
import app.util.KeyboardHeightListener
import app.runnables.KeyPointsEditDialog
import app.membership.VipTimerPresenter as ComputingMembershipFragment
import app.membership.MembershipFragment
import app.speechtext.MultiSpeakerEditFragment
import app.speechtext.SpeakerRenameCallback
import app.speechtext.SpeechTextPolishFragment
import app.speechtext.SttEditMultiFragment
import app.speechtext.SttPolishContentFragment
import app.speechtext.SttPolishFragment
import app.speechtext.SttSourceContentFragment
import app.stt.SpeakerEditDialog
import app.textvideo.ListenerAdapter
import app.welvimex.ReplicaSourceType
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.safeStartActivity
import com.dratalor.accountui.ui.activity.AccountCenterActivity
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.STLanguageBeanCreate
import com.melvovan.reccloud.databinding.ActivitySttContentEditBinding
import com.melvovan.reccloud.http.data.VideoExampleItem
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.http.data.textspeech.TimbreItem
import com.melvovan.reccloud.ui.page.home.speechtext.edit.STTContentEditActivity
import com.melvovan.reccloud.ui.page.mine.AboutActivity
import com.melvovan.reccloud.ui.page.mine.CommunicationActivity
import com.melvovan.reccloud.ui.page.mine.FeedbackActivity
import com.melvovan.reccloud.ui.page.mine.PrivacyAndSafeActivity
import com.melvovan.reccloud.ui.page.mine.buy.StudentBeanCouponActivity
import com.melvovan.reccloud.ui.page.quaverio.NewQuaveRioActivity
import com.melvovan.reccloud.ui.page.web.WebActivity

/**
 * `target` and `type` are fixed for the dispatcher's lifetime. Type codes handled here are 0, 4,
 * 5, 6 and 7 for item clicks, 3 for keyboard height, 9 for scrolls, and 10, 11, 13 and 14 for
 * child clicks. Each method's `else` branch catches every other code, so a dispatcher registered
 * for one callback must not receive another callback type whose else-cast would not fit its
 * target. onActivityResult ignores `type` entirely.
 */
class CallbackDispatcher(val target: Any, val type: Int) :
    com.chad.library.adapter.base.listener.OnItemClickListener,
    KeyboardHeightListener, NestedScrollView.OnScrollChangeListener,
    com.chad.library.adapter.base.listener.OnItemChildClickListener,
    ActivityResultCallback<ActivityResult> {
    // c(): library internals (z8 collection transformer), see CallbackDispatcherLibraryInternals.kt

    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                // Type 0 is the profile menu. Rows are matched mainly by icon resource and once by
                // display name, tested in order with the first match winning. A row matching none
                // of them does nothing.
                val mineFragment = target as MineFragment

                if (mineFragment.functionItems[position].res == R.mipmap.ic_communication) {
                    // The communication row opens a web page in WebActivity for overseas builds
                    // and the native CommunicationActivity otherwise.
                    if (mineFragment.isOverseas) {
                        val intent = Intent(mineFragment.activity, WebActivity::class.java)
                        // WebActivity reads the page address from "webUrl" and the toolbar text
                        // from "webTitle".
                        intent.putExtra("webUrl", "https://r.shortlink.example/olcl")
                        intent.putExtra(
                            "webTitle", mineFragment.getString(
                                R.string.mine_setting_commnication_title
                            )
                        )
                        mineFragment.startActivity(intent)
                    } else {
                        // `activity?.` means nothing starts when the fragment currently has no
                        // activity.
                        mineFragment.activity?.startActivity(
                            Intent(
                                mineFragment.activity,
                                CommunicationActivity::class.java
                            )
                        )
                    }

                } else if (mineFragment.functionItems[position].res == R.mipmap.ic_more_customer_online) {
                    val intent = Intent(mineFragment.activity, WebActivity::class.java)
                    intent.putExtra("webUrl", "https://r.shortlink.example/jb4d")
                    intent.putExtra("webTitle", mineFragment.getString(R.string.mine_customer_online))
                    mineFragment.startActivity(intent)
                } else if (mineFragment.functionItems[position].res == R.mipmap.ic_mine_about) {
                    mineFragment.activity?.startActivity(
                        Intent(
                            mineFragment.activity,
                            AboutActivity::class.java
                        )
                    )
                } else if (mineFragment.functionItems[position].res == R.mipmap.more_ic_safe) {
                    // requireActivity throws instead of skipping when the fragment is detached,
                    // unlike the `activity?.` calls in the other rows.
                    val activity = mineFragment.requireActivity()
                    activity.safeStartActivity(Intent(activity, AccountCenterActivity::class.java))
                } else if (mineFragment.functionItems[position].res == R.mipmap.ic_mine_feedback) {
                    mineFragment.activity?.startActivity(
                        Intent(
                            mineFragment.activity,
                            FeedbackActivity::class.java
                        )
                    )
                } else if (mineFragment.functionItems[position].name == mineFragment.getString(
                        R.string.key_discount_code_route)) {
                    val intent = Intent(mineFragment.activity, StudentBeanCouponActivity::class.java)
                    // "buyVip" is passed as false for this entry point.
                    intent.putExtra("buyVip", false)
                    mineFragment.activity?.startActivity(
                        intent
                    )
                }else if (mineFragment.functionItems[position].res == R.mipmap.ic_code_git) {
                    val dialog = RenameDialog()
                    // The dialog's result goes to an ErrorCallback built with this fragment and
                    // kind 1.
                    dialog.listener = ErrorCallback(mineFragment, 1)
                    dialog.show(mineFragment.childFragmentManager, "code")


                }else if (mineFragment.functionItems[position].res == R.mipmap.ic_mine_store) {
                    // The analytics event is logged before the rating dialog is shown.
                    app.analytics.Analytics.logEvent("Click_MePage_AppRate", null)
                    StoreReviewDialog().show(mineFragment.childFragmentManager, "store")
                } else if (mineFragment.functionItems[position].res == R.mipmap.ic_privacy_safe) {
                    mineFragment.startActivity(
                        Intent(
                            mineFragment.activity,
                            PrivacyAndSafeActivity::class.java
                        ),
                    )
                }
            }

            4 -> {
                // Type 4 is plan selection. Tapping the plan that is already selected is a no-op.
                // Otherwise the whole list is redrawn so both the old and the new highlight
                // update, the list scrolls to the tapped plan, and the current-goods display is
                // refreshed.
                val fragment = target as MembershipFragment
                val goodsAdapter = fragment.vipGoodsAdapter
                if (goodsAdapter.selectedPosition != position) {
                    goodsAdapter.selectedPosition = position
                    goodsAdapter.notifyDataSetChanged()
                    fragment.binding.reVipGoods.scrollToPosition(position)
                    fragment.refreshCurrentGoods()
                }
            }

            5 -> {
                // Type 5 follows the same select-if-changed rule as type 4 but only refreshes the
                // price UI, without scrolling.
                val fragment = target as ComputingMembershipFragment
                val goodsAdapter = fragment.computingGoodsAdapter
                if (goodsAdapter.selectedPosition != position) {
                    goodsAdapter.selectedPosition = position
                    goodsAdapter.notifyDataSetChanged()
                    fragment.updatePriceUi()
                }
            }

            6 -> {
                // Type 6 is the language picker dialog.
                val action  = target as SpeechTextLangDialog

                val selectedLanguage =
                    action.languageList[position]

                action.languageAdapter?.apply {
                    setSelectedPosition(position)
                    notifyDataSetChanged()
                }
                // A null isCreate or isSource counts as false. For example, isCreate null with
                // isSource true gives true and hides llPoint.
                action.isSelectedCreated =
                    (selectedLanguage.isCreate == true) || (selectedLanguage.isSource == true)
                action.binding.llPoint.visibility =
                    if (action.isSelectedCreated) View.GONE else View.VISIBLE
                action.selectedLanguage = selectedLanguage
                Log.d(action.TAG, selectedLanguage.toString())

            }

            7 -> {
                // Type 7 is the role chooser. An entry with a null or empty character is the
                // add-role slot. Any other entry is a real role that gets selected and previewed.
                val dialog = target as RoleChooseDialog
                val characters = dialog.characters[position] as CharactersMultip
                if (TextUtils.isEmpty(characters.character)) {
                    // Any running preview is stopped before the settings dialog opens.
                    dialog.mExoPlayer.stop()
                    dialog.multiTTSRoleChooseAdapter.isPlaying = false
                    dialog.multiTTSRoleChooseAdapter.notifyDataSetChanged()

                    val eventMap: MutableMap<String, String> = HashMap()
                    eventMap["clickButton"] = "ClickAddRoleOne"
                    app.analytics.Analytics.logEvent("Click_MutiTTSPage", eventMap)
                    // The settings dialog gets clones of the timbre and role lists.
                    // ArrayList.clone is shallow, so the lists are separate but the elements are
                    // shared.
                    MultiSpeakerRoleSettingDialog
                        .newInstance(
                            dialog.timbres.clone() as ArrayList<TimbreItem>,
                            dialog.characters.clone() as ArrayList<CharactersMultip>,
                            null,
                            dialog.language
                        )
                        .also {
                            it.show(dialog.childFragmentManager, "MultiTTSRoleSettingDialog")
                            // The confirm listener is set after show. It forwards the chosen role
                            // to ActionDispatcher(dialog, 27) and returns Unit to fit the
                            // listener's type.
                            it.onConfirmListener = ActionDispatcher(dialog, 27).let { confirm -> { role: CharactersMultip -> confirm.invoke(role); Unit } }
                        }
                } else {
                    //点击的是已经选中的
                    if (dialog.multiTTSRoleChooseAdapter.selectedItem == characters &&
                        dialog.mExoPlayer.isPlaying
                    ) {
                        dialog.mExoPlayer.stop()
                        dialog.multiTTSRoleChooseAdapter.isPlaying = false
                        dialog.multiTTSRoleChooseAdapter.notifyDataSetChanged()
                        return
                    }
                    //点击的是其他。
                    dialog.selectedRole = characters
                    dialog.bindSelectedRole()
                    dialog.multiTTSRoleChooseAdapter.selectedItem = dialog.multiTTSRoleChooseAdapter.data[position]
                    dialog.multiTTSRoleChooseAdapter.notifyDataSetChanged()

                    // A role without a timbre URL stops any playback and clears the playing flag.
                    // With a URL, the flag is set before playback starts.
                    val url = characters.timbreItem?.url
                    if (url == null) dialog.mExoPlayer.stop()
                    dialog.multiTTSRoleChooseAdapter.isPlaying = url != null
                    dialog.multiTTSRoleChooseAdapter.notifyDataSetChanged()
                    // A role without a timbre url is selected but not previewed.
                    if (url == null) return
                    dialog.mExoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
                    dialog.mExoPlayer.setPlaybackSpeed(characters.rate)
                    // Volume is scaled by 200, so a role volume of 100 plays at 0.5 and 200 plays
                    // at full 1.0.
                    dialog.mExoPlayer.volume = characters.volume / 200f
                    // The player must be prepared with the new item before play is called.
                    dialog.mExoPlayer.prepare()
                    dialog.mExoPlayer.play()
                }
            }

            else -> {
                // Any other item-click type is the role manager. It stops the preview and opens
                // settings for the tapped role, passing the live lists rather than copies, unlike
                // type 7.
                val manageDialog = target as MultiSpeakerRoleManageDialog

                manageDialog.multiTTSRoleAdapter.stopPreview()
                val data = manageDialog.timbres
                val characters = manageDialog.characters
                val currentRole = characters[position] as CharactersMultip
                MultiSpeakerRoleSettingDialog
                    .newInstance(data, characters, currentRole, manageDialog.language)
                    .also {
                        // The role's name is read before the dialog opens. The name and the
                        // position are handed to the confirm handler together with the manager
                        // dialog.
                        val name = characters[position].character
                        it.show(
                            manageDialog.childFragmentManager,
                            "MultiTTSRoleSettingDialog"
                        )
                        it.onConfirmListener = androidx.room.support.SwitchLambda(manageDialog, name, position).let { l -> { role: CharactersMultip -> l.invoke(role); Unit } }

                    }
            }
        }
    }

    // g(): Firebase internals, see CallbackDispatcherLibraryInternals.kt

    override fun onActivityResult(activityResult: ActivityResult) {
        // Only an OK result carrying an intent is examined. A cancelled or empty result leaves the
        // target untouched.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.let { data ->
                val template = IntentCompat.getSerializableExtra(
                    data,
                    "extra_selected_template",
                    VideoExampleItem::class.java
                )
                if (template != null) {
                    val activity = target as NewQuaveRioActivity
                    activity.selectedTemplate = template
                    // Selecting a template also switches the source type before the source UI is
                    // redrawn.
                    activity.sourceType = ReplicaSourceType.TEMPLATE
                    activity.refreshSourceUi()
                }
            }
        }

    }

    override fun onHeightChanged(height: Int) {
        when (type) {
            // Type 3 deliberately does nothing.
            3 -> Unit // unconstructed kind; branch moved verbatim to CallbackDispatcherUnusedKinds.kt

            else -> {
                // Any other type treats the target as the speech-text edit screen and makes room
                // for the soft keyboard.
                val activity = target as STTContentEditActivity
                activity.keyboardHeight = height
                var replaceBottomMargin = 0
                val contentBottomMargin: Int
                // A positive height means the keyboard is showing. Zero resets both margins to 0.
                if (height > 0) {
                    // On tab 0 the origin editor gets a task posted 300 ms later, and this is
                    // skipped when commonPage is null.
                    if (activity.tabIndex == 0) {
                        val summaryFragment = activity.commonPage
                        if (summaryFragment != null) {
                            summaryFragment.binding.edOrigin
                                .postDelayed(UiTaskRunnable(summaryFragment, 26), 300L)
                        }
                    }
                    val llReplaceText = (activity.binding as ActivitySttContentEditBinding).llReplaceText
                    // With the replace bar visible, the bar rides on the keyboard and the content
                    // makes room for both. For example, with a keyboard of 800 px, dp_32 resolving
                    // to 96 px and lastPosition 120, the bar margin is 800 and the content margin
                    // is 800 − 96 + 120 = 824.
                    if (llReplaceText.visibility == View.VISIBLE) {
                        // the replace bar sits on top of the keyboard, the content leaves room for both
                        replaceBottomMargin = activity.keyboardHeight
                        contentBottomMargin = replaceBottomMargin -
                            activity.resources.getDimensionPixelSize(R.dimen.dp_32) + activity.lastPosition
                    } else {
                        // With the bar hidden, the bar margin stays 0 and the content margin is
                        // the keyboard height less dp_32, for example 800 − 96 = 704.
                        contentBottomMargin =
                            activity.keyboardHeight - activity.resources.getDimensionPixelSize(R.dimen.dp_32)
                    }
                } else {
                    contentBottomMargin = 0
                }
                // The margins are changed in place on the existing layout params, so requestLayout
                // is needed to apply them. The casts assume the bar's parent is a RelativeLayout
                // and the pager's parent is a LinearLayout.
                val binding = activity.binding as ActivitySttContentEditBinding
                (binding.llReplaceText.layoutParams as RelativeLayout.LayoutParams).bottomMargin =
                    replaceBottomMargin
                binding.llReplaceText.requestLayout()
                (binding.vpContent.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                    contentBottomMargin
                binding.vpContent.requestLayout()
            }
        }
    }

    /**
     * Scroll offsets are ignored. Each call only re-evaluates the visibility of a back-to-top
     * button on the target fragment.
     */
    override fun onScrollChange(
        view: NestedScrollView,
        p1: Int,
        p2: Int,
        p3: Int,
        p4: Int
    ) {
        when (type) {
            9 -> {
                target as SttPolishContentFragment
                target.updateMoveTopVisibility()
            }
            else -> {
                target as SttSourceContentFragment
                target.updateScrollTopButton()
            }
        }


    }

    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, childView: View, position: Int) {
        when (type) {
            10 -> {
                // Type 10 reacts only to the edit icon. oldName keeps the raw speaker label, or ""
                // when it is null. The shown name replaces the exact lowercase substring "speaker"
                // with the localized word, so "speaker2" becomes that word followed by 2.
                if (childView.id == R.id.iv_edit) {
                    target as MultiSpeakerEditFragment
                    val oldName = target.firstContents.get(position).speaker?:""
                    val name =
                        if (target.firstContents.get(position).speaker != null) (target.firstContents.get(position).speaker as String).replace(
                            "speaker", target.getString(R.string.vt_impirt_speaker), false
                        ) else ""
                    val dialog = SpeakerEditDialog().apply {
                        arguments = Bundle().apply {
                            putString("editName", name)
                        }
                    }
                    dialog.show(target.childFragmentManager, "STTEditSpeakerDialog")

                    // The rename callback is attached after show and receives the row position,
                    // the raw old name and mode 0.
                    dialog.onConfirm = SpeakerRenameCallback(target, position, oldName, 0)

                }
            }

            11 -> {
                // Type 11 reacts only to the timestamp. It publishes the paragraph's start,
                // converted to Long, through viewModel.chatState. Unlike type 14, the position is
                // not bounds-checked.
                if (childView.id == R.id.tv_time) {
                    target as SttPolishFragment
                    target.viewModel.chatState.value =
                        target.paragraphs[position].start.toLong()

                }

            }

            13 -> {
                if (childView.id == R.id.iv_edit) {
                    target as SttEditMultiFragment
                    // Type 13 mirrors type 10 for the multi-speaker edit fragment but passes mode
                    // 1 to the rename callback.
                    val oldName = target.firstContents.get(position).speaker?:""
                    val name =
                        if (target.firstContents.get(position).speaker != null) (target.firstContents.get(position).speaker as String).replace(
                            "speaker", target.getString(R.string.vt_impirt_speaker), false
                        ) else ""
                    val dialog = SpeakerEditDialog().apply {
                        arguments = Bundle().apply {
                            putString("editName", name)
                        }
                    }
                    dialog.show(target.childFragmentManager, "STTEditSpeakerDialog")

                    dialog.onConfirm = SpeakerRenameCallback(target, position, oldName, 1)

                }
            }

            14 -> {
                if (childView.id == R.id.tv_time){
                    target as SpeechTextPolishFragment
                    // Type 14 ignores a position beyond the contents list instead of throwing.
                    if (position < target.contents.size)
                        target.viewModel.chatState.value =
                            target.contents[position].start.toLong()
                }

            }

            else ->{
                // Any other child-click type treats the target as the feedback image grid. The
                // close and add checks are independent `if`s, not else-if.
                val id = childView.id
                val adapter = target as MixedItemAdapter
                if (id == R.id.closeIv) {
                    // After the removal, a full refresh covers an emptied list, and the range
                    // notification rebinds every shifted row. For example, removing index 1 of 3
                    // leaves a size of 2 and notifies range (1, 1).
                    adapter.data.removeAt(position)
                    adapter.notifyItemRemoved(position)
                    if (adapter.data.size == 0) {
                        adapter.notifyDataSetChanged()
                    }
                    adapter.notifyItemRangeChanged(position, adapter.data.size - position)

                    // Removing an image turns autoPlay off.
                    adapter.autoPlay = false

                    //如果没有空框框，则加一个
                    var canAdd = true
                    // Every item is cast to FeedbackImageItem. A null imagePath marks an empty add
                    // slot, and one is enough to block adding another.
                    for (mixedMedia in adapter.data) {
                        if ((mixedMedia as FeedbackImageItem).imagePath == null) {
                            canAdd = false
                            break
                        }
                    }
                    // When every remaining item holds a photo, an empty slot is appended so the
                    // user can add a photo again.
                    if (canAdd) {
                        val media = FeedbackImageItem(null)
                        adapter.data.add(media)
                        // The item was appended, so its index is the new size less one.
                        adapter.notifyItemInserted(adapter.data.size - 1)
                        // A size of 1 means the list had been emptied, so the whole grid is
                        // redrawn.
                        if (adapter.data.size == 1) {
                            adapter.notifyDataSetChanged()
                        }
                    }

                    // The tips update runs only when the adapter's selection is a ListenerAdapter
                    // whose target is the feedback activity. A null selection skips it.
                    val feedbackAdapterViewClickListener =
                        adapter.selection as ListenerAdapter?
                    if (feedbackAdapterViewClickListener != null) {
                        (feedbackAdapterViewClickListener.target as FeedbackActivity).updatePhotoTips(false)
                    }
                }
                if (id == R.id.addImageRl) {
                    Logger.d("FeedbackImageAdapter", "addImageRl click")
                    val feedbackAdapterViewClickListener =
                        adapter.selection as ListenerAdapter?
                    if (feedbackAdapterViewClickListener != null) {
                        val activity = feedbackAdapterViewClickListener.target as FeedbackActivity
                        // The media-permission request is made through the feedback activity, with
                        // ActionHandler(activity, 16) as the callback that follows it.
                        PermissionRequester.requestMediaPermission(activity, 0, ActionHandler(activity, 16))
                    }
                }
            }

        }


    }

    // then(): Firebase internals, see CallbackDispatcherLibraryInternals.kt


}

/*
 * Handles clicks on the detail screen, with kind choosing the action: 0 opens a rename dialog, 1
 * shows the speed popup, 2 toggles playback, 3 opens the translate dialog, 4 closes the screen, 5
 * and 6 switch the pager to pages 0 and 1, and any other kind exports. Everything runs inside
 * activity.apply, so bare names resolve on the activity.
 */
package app.callbacks

import app.common.VipManager
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.api.VideoApi
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.detail.RealTimeSTTDetailActivity
import app.dialog2.TitleRenameDialog
import app.exportfile.DismissAction
import app.util.ToastUtils

/**
 * 功能：文件详情页点击统一入口；separate kind 分发 Toolbar / 底部按钮 / 编辑等子操作。
 * 实现要点：持有详情页实例，分发点击入口。
 */
class DetailClickListener2(
      val activity: RealTimeSTTDetailActivity,
    val kind: Int
) : View.OnClickListener{
    override fun onClick(p1: View?) {
        activity.apply {
            when (kind) {
                0 -> {
                    val mTitleName = binding.tvTitle.text?.toString() ?: ""
                    TitleRenameDialog.newInstance(bundleOf("name" to mTitleName)).apply {
                        // The label pins the call to this listener's detail activity, whatever
                        // receivers the inner apply adds.
                        confirmListener = { newName -> this@DetailClickListener2.activity.renameTitle(newName) }
                    }.show(supportFragmentManager, "rename_detail")
                }
                1 ->{
                    // A null view throws here.
                    val anchor = p1!!

                    viewModel.reportClick("speed")


                    // Dismisses a popup already showing before showing it again below the anchor.
                    // The speed popup is kept in speedPopupHelper (built in initView).
                    this@apply.speedPopupHelper?.let { popup ->
                        if (popup.isShowing) {
                            // Dismissing first lets a popup that is already open be shown again
                            // below the anchor.
                            popup.dismiss()
                        }
                        popup.showBelow(anchor)
                    }

                }
                2 -> {
                    if (mExoPlayer.isPlaying()) {
                        // Pausing is not reported; only starting playback is.
                        pausePlayback()
                    } else {


                        viewModel.reportClick("play")


                        mExoPlayer.play()
                        binding.ivPlay.setImageResource(R.mipmap.space_add_stop_rec_w)
                    }
                }
                3 -> {
                    val currentPage = binding.vpContent.currentItem
                    RealTimeSTTResultTranslateDialog().apply {
                        // The dialog opens on the tab matching the pager's current page.
                        arguments = Bundle().apply { putInt("initialTabIndex", currentPage) }
                    }.show(supportFragmentManager, "realtime_stt_trans")
                }
                4 -> {
                    finish()
                }

                5 -> {
                    binding.vpContent.setCurrentItem(0)
                }
                6 -> {
                    binding.vpContent.setCurrentItem(1)
                }
                else -> {
                    // Without a loaded detail, a toast is shown and return@apply ends the click
                    // with no export.
                    val detail = viewModel.taskDetail.value ?: run {
                        ToastUtils.showOnMainThread(this, this.getString(R.string.respuest_file_tips_common), false)
                        return@apply
                    }
                    val exportAction = DismissAction(activity, detail)
                    // Non-VIP users get a user-info fetch first, and export runs from onSuccess,
                    // the only method overridden here; VIP users export at once.
                    if (!VipManager.isVip) {
                        VideoApi.instance.fetchUserInfo(
                            object : callback.ResultCallback {
                                override fun onSuccess(data: Any?) {
                                    exportAction.invoke()
                                }
                            },
                            activity
                        )
                    } else {
                        exportAction.invoke()
                    }
                }
            }
        }
    }
}

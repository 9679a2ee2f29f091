package app.textvideo.ui

import android.view.View
import app.textvideo.AiTextVideoViewModel
import app.util.ToastUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.DialogRecreateScenesImgBinding

/**
 * Buttons of the scene-picture dialog ([dialog]), chosen by [buttonId]: 0 (generate) and 1 (retry
 * after a failure) ask for a new picture from the edited prompt, 2 keeps the new picture by
 * replacing the scene with the finished picture task, 3 closes the dialog.
 */
class ActionListenerWrapper(
    val dialog: RecreateScenesImgDialog,
    val buttonId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val binding = dialog.binding as DialogRecreateScenesImgBinding
        when (buttonId) {
            0, 1 -> {
                val prompt = binding.etPrompt.text.toString().trim()
                KeyboardUtils.hideSoftInput(binding.etPrompt)
                // A blank prompt only shows a toast; nothing is sent.
                if (prompt.isEmpty()) {
                    ToastUtils.showOnMainThread(dialog.requireContext(), dialog.getString(R.string.home_ts_vioce_tips_empty), false)
                    return
                }
                val scene = dialog.sceneItem ?: return
                // The points loaded in onStart must cover the price; otherwise the
                // credit-insufficient dialog opens instead of a request.
                if (dialog.totalPoints >= dialog.price) {
                    dialog.setButtonsDisabled(true)
                    AiTextVideoViewModel.generateTextToImage(dialog.viewModel, scene.task_id, prompt)
                } else {
                    dialog.showNotEnoughCredit()
                }
            }
            2 -> {
                // initialPrompt holds the id of the finished picture task (RecreateSceneCallback);
                // the scene is only changed once the replace request answers true.
                if (dialog.sceneItem != null && dialog.initialPrompt.isNotEmpty()) {
                    dialog.viewModel.replaceScene(dialog.initialPrompt)
                }
            }
            else -> {
                dialog.trackClick("popClose")
                dialog.cancelPoll()
                dialog.dismiss()
            }
        }
    }
}

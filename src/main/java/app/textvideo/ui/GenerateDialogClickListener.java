/*
 * Handles the clicks of the scene image regeneration dialog, choosing by action code, and each
 * path first records a tracking event. Codes 0 and 1 run the same generation path. They trim the
 * prompt, hide the keyboard and show the price, then either show the not-enough-credit prompt or
 * ask the view model to generate an image for the scene's task. Code 2 confirms by replacing the
 * scene with the dialog's initial prompt. Any code outside 0 to 2 cancels polling and dismisses
 * the dialog.
 */
package app.textvideo.ui;

import android.view.View;

import app.callback.StringUtils2;
import app.common.RecCloudUtils;
import app.textvideo.AiTextVideoViewModel;
import app.util.ToastUtils;
import com.melvovan.reccloud.databinding.DialogRecreateScenesImgBinding;
import com.melvovan.reccloud.http.data.textvideo.VideoSceneItem;

/**
 * 生成处理类
 */
public final class GenerateDialogClickListener implements View.OnClickListener {
    private final RecreateScenesImgDialog dialog;
    private final int action;

    public GenerateDialogClickListener(RecreateScenesImgDialog dialog,int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
       if (this.action == 0) {
           this.dialog.trackClick("popGeneratePic");
           String trim = StringUtils2.trim(((DialogRecreateScenesImgBinding) this.dialog.getBinding()).etPrompt.getText().toString()).toString();
           com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(((DialogRecreateScenesImgBinding) this.dialog.getBinding()).etPrompt);
           // A prompt that is empty after trimming stops here with a toast, before the price row
           // is touched.
           if (trim.length() == 0) {
               ToastUtils.showOnMainThread(this.dialog.requireContext(), "\u8bf7\u8f93\u5165\u63d0\u793a\u8bcd", false);
               return;
           }
           ((DialogRecreateScenesImgBinding) RecCloudUtils.setVisibilityAndGetBinding(((DialogRecreateScenesImgBinding) this.dialog.getBinding()).llPoint, "llPoint", 0, this.dialog)).tvNumber.setText(String.valueOf(this.dialog.getPrice()));
           VideoSceneItem sceneItem = this.dialog.getSceneItem();
           if (sceneItem == null) {
               return;
           }
           long j = this.dialog.getLastGenTime();
           // Generation needs the getLastGenTime value to be non-negative and at least the price.
           // With a price of 10, a value of 9 shows the not-enough-credit prompt instead.
           if (j < this.dialog.getPrice() || j < 0) {
               this.dialog.showNotEnoughCredit();
           } else {
               AiTextVideoViewModel.Companion.generateTextToImage(this.dialog.getViewModel(), sceneItem.getTask_id(), trim);
           }
       }
       if (this.action == 1) {
           this.dialog.trackClick("popGeneratePic");
           String trim = StringUtils2.trim(((DialogRecreateScenesImgBinding) this.dialog.getBinding()).etPrompt.getText().toString()).toString();
           com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(((DialogRecreateScenesImgBinding) this.dialog.getBinding()).etPrompt);
           if (trim.length() == 0) {
               ToastUtils.showOnMainThread(this.dialog.requireContext(), "\u8bf7\u8f93\u5165\u63d0\u793a\u8bcd", false);
               return;
           }
           ((DialogRecreateScenesImgBinding) RecCloudUtils.setVisibilityAndGetBinding(((DialogRecreateScenesImgBinding) this.dialog.getBinding()).llPoint, "llPoint", 0, this.dialog)).tvNumber.setText(String.valueOf(this.dialog.getPrice()));
           VideoSceneItem sceneItem = this.dialog.getSceneItem();
           if (sceneItem == null) {
               return;
           }
           long j = this.dialog.getLastGenTime();
           if (j < this.dialog.getPrice() || j < 0) {
               this.dialog.showNotEnoughCredit();
           } else {
               AiTextVideoViewModel.Companion.generateTextToImage(this.dialog.getViewModel(), sceneItem.getTask_id(), trim);
           }
       }
       if (this.action == 2) {
           this.dialog.trackClick("popSurePic");
           // Confirming needs a loaded scene item. The replacement uses the dialog's initial
           // prompt, not the text currently in the input.
           if (this.dialog.getSceneItem() == null) {
               return;
           }
           this.dialog.getViewModel().replaceScene(this.dialog.getInitialPrompt());
       }
       // Codes 0 to 2 are tested in separate ifs, so this branch runs only for codes outside that
       // range.
       if (this.action < 0 || this.action > 2) {
           this.dialog.trackClick("popClose");
           this.dialog.cancelPoll();
           this.dialog.dismiss();
       }
    }
}

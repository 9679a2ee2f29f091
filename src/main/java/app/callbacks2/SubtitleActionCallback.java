/*
 * Gathers a SpaceFragment's reactions for one file across several dialog and click interfaces. The
 * negative, positive and neutral buttons each give checkPermissionThen a SpaceActionTask built
 * with a different action code, plus its own label strings. A confirm that carries a value hands
 * the file to SpaceFragment.processFileWithUniqid. A granted permission opens the subtitle editor,
 * while retry, refusal and denial show toasts. close, onCancel and the value-less onConfirm do
 * nothing.
 */
package app.callbacks2;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.bean.FileBean;
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity;

import java.util.HashMap;

import app.analytics.Analytics;
import app.callback.ClickCallback;
import app.callback.DialogChoiceCallback;
import app.collection.CollectionUtils;
import app.dialog.DialogCallback;
import app.util.ToastUtils;

public final class SubtitleActionCallback implements ClickCallback, DialogChoiceCallback, DialogCallback,
    com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback, callback.ClickCallback {
  public final SpaceFragment fragment;
  public final FileBean fileBean;

  public SubtitleActionCallback(SpaceFragment spaceFragment, FileBean fileBean) {
    this.fragment = spaceFragment;
    this.fileBean = fileBean;
  }

  @Override
  public void onNegative() {
    FileBean fileBean = this.fileBean;
    SpaceFragment spaceFragment = this.fragment;
    // Unlike the positive and neutral buttons, this one passes true as the first argument to
    // checkPermissionThen.
    spaceFragment.checkPermissionThen(true, new SpaceActionTask(spaceFragment, fileBean, 11), "Function", "VideoTrans", "generate");
  }

  @Override
  public void close() {
  }

  @Override
  public void onPositive() {
    FileBean fileBean = this.fileBean;
    SpaceFragment spaceFragment = this.fragment;
    spaceFragment.checkPermissionThen(false, new SpaceActionTask(spaceFragment, fileBean, 10), "Function", "AiSubtitle", "generate");
  }

  @Override
  public void onConfirm(Object obj) {
    SpaceFragment.processFileWithUniqid(this.fileBean, this.fragment);
  }

  @Override
  public void onNeutral() {
    FileBean fileBean = this.fileBean;
    SpaceFragment spaceFragment = this.fragment;
    spaceFragment.checkPermissionThen(false, new SpaceActionTask(spaceFragment, fileBean, 9), "Function", "SpeechToText", "extract");
  }

  @Override
  public void onPermissionRetry() {
    Fragment fragment = this.fragment;
    // requireContext here, and requireActivity in openSubtitleEditor, throw IllegalStateException
    // if the fragment is not attached when the callback fires.
    ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.permiss_confuse_again_save), false);
  }

  @Override
  public void onPermissionRefused() {
    Fragment fragment = this.fragment;
    ToastUtils.showOnMainThread(fragment.requireContext(), fragment.getString(R.string.question_no), false);
  }

  @Override
  public void openSubtitleEditor() {
    CollectionUtils.onSubtitlesClick();
    // The Click_AiSubtitles event, with clickButton=select_file and type=Space, is logged before
    // the activity is built, so it is recorded even if starting the editor throws.
    HashMap hashMap = new HashMap();
    hashMap.put("clickButton", "select_file");
    hashMap.put("type", "Space");
    Analytics.logEvent("Click_AiSubtitles", hashMap);
    SpaceFragment spaceFragment = this.fragment;
    // The editor gets the file under the key fileBean, with isLocalFile set to false.
    Intent intent = new Intent(spaceFragment.requireActivity(), VelvoRioEditMulActivity.class);
    intent.putExtra("fileBean", this.fileBean);
    intent.putExtra("isLocalFile", false);
    spaceFragment.startActivity(intent);
  }

  @Override
  public void onCancel() {
  }

  /** Tips dialogs (BaseFragmentDialog) confirming without a value: nothing to do. */
  @Override
  public void onConfirm() {
  }

  /** Media permission granted (PermissionRequester): open the subtitle editor for this file. */
  @Override
  public void onPermissionGranted() {
    openSubtitleEditor();
  }

  /** Media permission denied: the same toast as a refusal. */
  @Override
  public void onPermissionDenied() {
    onPermissionRefused();
  }
}

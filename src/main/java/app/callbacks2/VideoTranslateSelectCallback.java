/*
 * Handles a file chosen for video translation from a SpaceFragment. A selection, or a passed
 * download check, starts a space download through RecDownloadManager and then queues a
 * DeferredTask on the UI thread. The value-carrying confirm turns off the AI tips setting, logs
 * Click_VideoTranslate and opens VideoTranslateActivity for the file.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Intent;

import com.melvovan.reccloud.bean.FileBean;
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity;

import java.util.HashMap;

import app.analytics.Analytics;
import app.callback.DialogChoiceCallback;
import app.common.SettingManager;
import app.download3.FileSelectCallback;
import app.request.RecDownloadManager;
import app.runnables.DeferredTask;

public final class VideoTranslateSelectCallback implements FileSelectCallback, DialogChoiceCallback,
    com.melvovan.reccloud.base.BaseFragmentDialog.DialogChoiceCallback {
  public final FileBean fileBean;
  public final SpaceFragment fragment;

  public VideoTranslateSelectCallback(FileBean fileBean, SpaceFragment spaceFragment) {
    this.fileBean = fileBean;
    this.fragment = spaceFragment;
  }

  @Override
  public void onSpaceSelected() {
    FileBean fileBean = this.fileBean;
    RecDownloadManager.INSTANCE.runSpaceDownloadTask(fileBean, "space");
    SpaceFragment spaceFragment = this.fragment;
    Activity host = spaceFragment.getActivity();
    // A fragment with no host activity gets no follow-up task, but the download has already been
    // started above.
    if (host == null) {
      return;
    }
    host.runOnUiThread(new DeferredTask(10, spaceFragment, fileBean));
  }

  /**
   * The storage and cost checks (DownloadCheckTask) passed: the file downloads as when picked in
   * the space.
   */
  @Override
  public void onDownload() {
    onSpaceSelected();
  }

  @Override
  public void close() {
  }

  @Override
  public void onConfirm(Object obj) {
    // disableAiTips runs before requireActivity, so the setting is changed even if the fragment
    // turns out to be detached and requireActivity throws.
    SettingManager.INSTANCE.disableAiTips();
    SpaceFragment spaceFragment = this.fragment;
    HashMap hashMap = new HashMap();
    hashMap.put("type", "Space");
    hashMap.put("clickButton", "select_file");
    Analytics.logEvent("Click_VideoTranslate", hashMap);
    Intent intent = new Intent(spaceFragment.requireActivity(), VideoTranslateActivity.class);
    intent.putExtra("fileBean", this.fileBean);
    intent.putExtra("isLocalFile", false);
    spaceFragment.startActivity(intent);
  }

  @Override
  public void onCancel() {
  }

  /**
   * Second constructor taking the parameters in the opposite order; both set the same two fields.
   */
  public VideoTranslateSelectCallback(SpaceFragment spaceFragment, FileBean fileBean) {
    this.fragment = spaceFragment;
    this.fileBean = fileBean;
  }
}

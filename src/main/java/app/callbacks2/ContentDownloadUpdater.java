/*
 * Runnable that brings a PolishListFragment's file rows in line with how one download task ended.
 * It walks every item of the fragment's list and picks each one whose uniqid matches the task's
 * file. For each match it zeroes the progress, writes a download status and asks the adapter to
 * redraw that row. The mode given at construction decides which status is written.
 */
package app.callbacks2;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.bean.FileBean;

import java.util.ArrayList;

import app.request.SpaceDownloadTask;

public final class ContentDownloadUpdater implements Runnable {
  public final int mode;
  public final PolishListFragment fragment;
  public final SpaceDownloadTask task;

  public ContentDownloadUpdater(PolishListFragment polishListFragment, SpaceDownloadTask spaceDownloadTask, int mode) {
    this.mode = mode;
    this.fragment = polishListFragment;
    this.task = spaceDownloadTask;
  }

  // mode 0 resets the task's item; otherwise its status depends on whether the task was canceled
  @Override // java.lang.Runnable
  public final void run() {
    switch (this.mode) {
      case 0:
        PolishListFragment polishListFragment = this.fragment;
        ArrayList fileList = polishListFragment.getItems();
        int size = fileList.size();
        int i = 0;
        while (i < size) {
          FileBean fileBean = (FileBean) fileList.get(i);
          i++;
          // TextUtils.equals is null-safe and treats two null uniqids as equal. The loop does not
          // stop at the first match, so every matching item is updated.
          if (TextUtils.equals(fileBean.getUniqid(), this.task.fileBean.getUniqid())) {
            fileBean.setDownloadProgress(0);
            fileBean.setDownloadStatus(0);
            RecyclerView.Adapter adapter = polishListFragment.getAdapter();
            if (adapter != null) {
              // The row position is looked up again with indexOf on the list rather than taken
              // from i, which has already moved one past the item.
              adapter.notifyItemChanged(polishListFragment.getItems().indexOf(fileBean));
            }
          }
        }
        return;
      default:
        PolishListFragment polishListFragment2 = this.fragment;
        ArrayList fileList2 = polishListFragment2.getItems();
        int size2 = fileList2.size();
        int index = 0;
        while (index < size2) {
          FileBean fileBean2 = (FileBean) fileList2.get(index);
          index++;
          String uniqid = fileBean2.getUniqid();
          SpaceDownloadTask spaceDownloadTask = this.task;
          if (TextUtils.equals(uniqid, spaceDownloadTask.fileBean.getUniqid())) {
            // Example: in this branch a task with canceled=true leaves status 0, the same value
            // mode 0 writes, while canceled=false writes -1. Progress becomes 0 in both cases.
            if (spaceDownloadTask.canceled) {
              fileBean2.setDownloadStatus(0);
            } else {
              fileBean2.setDownloadStatus(-1);
            }
            fileBean2.setDownloadProgress(0);
            RecyclerView.Adapter adapter2 = polishListFragment2.getAdapter();
            if (adapter2 != null) {
              adapter2.notifyItemChanged(polishListFragment2.getItems().indexOf(fileBean2));
            }
          }
        }
        return;
    }
  }
}

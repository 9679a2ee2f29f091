/*
 * Runnable that applies the end of one space download to the rows of a PolishFileFragment. For
 * each item in getItems() whose uniqid equals the task file's, it clears the progress and writes a
 * status chosen by the mode and, outside mode 0, by the task's canceled flag. It then redraws that
 * row if an adapter exists.
 */
package app.callbacks2;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.bean.FileBean;

import java.util.ArrayList;

import app.request.SpaceDownloadTask;

public final class PolishDownloadUpdater implements Runnable {
  public final int mode;
  public final PolishFileFragment fragment;
  public final SpaceDownloadTask task;

  public PolishDownloadUpdater(PolishFileFragment polishFileFragment, SpaceDownloadTask spaceDownloadTask, int mode) {
    this.mode = mode;
    this.fragment = polishFileFragment;
    this.task = spaceDownloadTask;
  }

  // mode 0 resets the task's item; otherwise its status depends on whether the task was canceled
  @Override // java.lang.Runnable
  public final void run() {
    switch (this.mode) {
      case 0:
        PolishFileFragment polishFileFragment = this.fragment;
        ArrayList fileList = polishFileFragment.getItems();
        int size = fileList.size();
        int i = 0;
        while (i < size) {
          FileBean fileBean = (FileBean) fileList.get(i);
          i++;
          // Items are matched by uniqid through TextUtils.equals, which is null-safe on both
          // sides. Every match is updated, not only the first.
          if (TextUtils.equals(fileBean.getUniqid(), this.task.fileBean.getUniqid())) {
            fileBean.setDownloadProgress(0);
            fileBean.setDownloadStatus(0);
            RecyclerView.Adapter adapter = polishFileFragment.getAdapter();
            if (adapter != null) {
              // The adapter position comes from indexOf on the list rather than from the loop
              // counter, which was already incremented.
              adapter.notifyItemChanged(polishFileFragment.getItems().indexOf(fileBean));
            }
          }
        }
        return;
      default:
        PolishFileFragment polishFileFragment2 = this.fragment;
        ArrayList fileList2 = polishFileFragment2.getItems();
        int size2 = fileList2.size();
        int index = 0;
        while (index < size2) {
          FileBean fileBean2 = (FileBean) fileList2.get(index);
          index++;
          String uniqid = fileBean2.getUniqid();
          SpaceDownloadTask spaceDownloadTask = this.task;
          if (TextUtils.equals(uniqid, spaceDownloadTask.fileBean.getUniqid())) {
            // Example: a canceled task writes status 0 and an uncanceled one writes -1, while mode
            // 0 writes 0 without looking at canceled.
            if (spaceDownloadTask.canceled) {
              fileBean2.setDownloadStatus(0);
            } else {
              fileBean2.setDownloadStatus(-1);
            }
            fileBean2.setDownloadProgress(0);
            RecyclerView.Adapter adapter2 = polishFileFragment2.getAdapter();
            if (adapter2 != null) {
              adapter2.notifyItemChanged(polishFileFragment2.getItems().indexOf(fileBean2));
            }
          }
        }
        return;
    }
  }
}

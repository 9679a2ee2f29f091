/*
 * Runnable that applies the end of one space download to a SourceFileFragment's video list. Every
 * item whose uniqid equals the task file's gets progress 0 and a status that depends on the mode
 * and on the task's canceled flag. The adapter is then told to redraw that item, if an adapter is
 * set.
 */
package app.callbacks2;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.bean.FileBean;

import java.util.ArrayList;

import app.request.SpaceDownloadTask;

public final class SourceDownloadUpdater implements Runnable {
  public final int mode;
  public final SourceFileFragment fragment;
  public final SpaceDownloadTask task;

  public SourceDownloadUpdater(SourceFileFragment sourceFileFragment, SpaceDownloadTask spaceDownloadTask, int mode) {
    this.mode = mode;
    this.fragment = sourceFileFragment;
    this.task = spaceDownloadTask;
  }

  // mode 0 resets the task's item; otherwise its status depends on whether the task was canceled
  @Override // java.lang.Runnable
  public final void run() {
    switch (this.mode) {
      case 0:
        SourceFileFragment sourceFileFragment = this.fragment;
        ArrayList fileList = sourceFileFragment.getVideoList();
        int size = fileList.size();
        int i = 0;
        while (i < size) {
          FileBean fileBean = (FileBean) fileList.get(i);
          i++;
          // Matching uses the null-safe TextUtils.equals, and the loop keeps scanning after a hit,
          // so duplicate uniqids are all reset.
          if (TextUtils.equals(fileBean.getUniqid(), this.task.fileBean.getUniqid())) {
            fileBean.setDownloadProgress(0);
            fileBean.setDownloadStatus(0);
            RecyclerView.Adapter adapter = sourceFileFragment.getAdapter();
            if (adapter != null) {
              // The position is found by indexOf on a fresh getVideoList() call, not from i, which
              // already points past this item.
              adapter.notifyItemChanged(sourceFileFragment.getVideoList().indexOf(fileBean));
            }
          }
        }
        return;
      default:
        SourceFileFragment sourceFileFragment2 = this.fragment;
        ArrayList fileList2 = sourceFileFragment2.getVideoList();
        int size2 = fileList2.size();
        int index = 0;
        while (index < size2) {
          FileBean fileBean2 = (FileBean) fileList2.get(index);
          index++;
          String uniqid = fileBean2.getUniqid();
          SpaceDownloadTask spaceDownloadTask = this.task;
          if (TextUtils.equals(uniqid, spaceDownloadTask.fileBean.getUniqid())) {
            // Example: canceled=true gives status 0, the same value mode 0 writes, and
            // canceled=false gives -1. Progress is cleared afterwards either way.
            if (spaceDownloadTask.canceled) {
              fileBean2.setDownloadStatus(0);
            } else {
              fileBean2.setDownloadStatus(-1);
            }
            fileBean2.setDownloadProgress(0);
            RecyclerView.Adapter adapter2 = sourceFileFragment2.getAdapter();
            if (adapter2 != null) {
              adapter2.notifyItemChanged(sourceFileFragment2.getVideoList().indexOf(fileBean2));
            }
          }
        }
        return;
    }
  }
}

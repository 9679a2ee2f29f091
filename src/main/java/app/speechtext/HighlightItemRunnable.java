/*
 * Runnable that highlights text in one row of the SttPolishFragment list. It finds the row's view
 * holder by adapter position, picks the translation or the original text view, and posts a
 * DispatchTask carrying the highlight index to that view.
 */
package app.speechtext;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.databinding.FragmentSttPolishMultiBinding;

import app.keypoints.DispatchTask;

public final class HighlightItemRunnable implements Runnable {
  public final SttPolishFragment fragment;
  public final int position;
  public final boolean isTranslation;
  public final int highlightIndex;

  public HighlightItemRunnable(SttPolishFragment sttPolishFragment, int position, boolean isTranslation, int highlightIndex) {
    this.fragment = sttPolishFragment;
    this.position = position;
    this.isTranslation = isTranslation;
    this.highlightIndex = highlightIndex;
  }

  @Override // java.lang.Runnable
  public final void run() {
    SttPolishFragment sttPolishFragment = this.fragment;
    RecyclerView.ViewHolder findViewHolderForAdapterPosition = ((FragmentSttPolishMultiBinding) sttPolishFragment.getBinding()).reSttPolish.findViewHolderForAdapterPosition(this.position);
    // findViewHolderForAdapterPosition returns null when the row is not currently laid out, for
    // example when it is scrolled off screen, and then nothing happens.
    if (findViewHolderForAdapterPosition != null) {
      // pick the translated or the original text view of the item
      TextView view = this.isTranslation ? (TextView) findViewHolderForAdapterPosition.itemView.findViewById(R.id.tv_trans) : (TextView) findViewHolderForAdapterPosition.itemView.findViewById(R.id.tv_content);
      // Visibility 0 is View.VISIBLE, so a missing or hidden text view is skipped. Posting to the
      // view runs the DispatchTask later, from the view's message queue.
      if (view != null && view.getVisibility() == 0) {
        view.post(new DispatchTask(view, this.highlightIndex, findViewHolderForAdapterPosition, sttPolishFragment));
      }
    }
  }
}

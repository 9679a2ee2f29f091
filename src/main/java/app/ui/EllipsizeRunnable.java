/*
 * Fits an ExpandableTextView's text into maxLines with an ellipsis and the expand label, in two
 * posted steps. Type 0 reads the current layout and, only when it has more lines than maxLines,
 * posts a type 1 run carrying the cut text; with no layout yet it does nothing. Any other type
 * sets the text to the given text plus "..." and the label.
 */
package app.ui;

import android.text.Layout;

import com.melvovan.reccloud.customview.ExpandableTextView;

public final class EllipsizeRunnable implements Runnable {
    public final ExpandableTextView view;
    public final CharSequence text;
    public final int type;

    public EllipsizeRunnable(ExpandableTextView expandableTextView, CharSequence charSequence, int n) {
        type = n;
        view = expandableTextView;
        text = charSequence;
    }

    @Override
    public final void run() {
        ExpandableTextView expandableTextView = view;
        CharSequence charSequence = text;
        switch (type) {
            case 0:
                int initialFlag = ExpandableTextView.initialFlag;
                Layout layout = expandableTextView.getLayout();
                if (layout != null) {
                    int lineCount = layout.getLineCount();
                    int maxLines = expandableTextView.maxLines;
                    if (lineCount > maxLines) {
                        // Cut the text so that "..." and the label fit on the last allowed line.
                        int lineEnd = layout.getLineEnd(maxLines - 1) - expandableTextView.expandLabel.length();
                        // Example: if the last allowed line ends at offset 120 and the label has 4
                        // characters, lineEnd is 116 and 113 characters are kept. Math.max stops
                        // the end from going below 0.
                        expandableTextView.post(new EllipsizeRunnable(expandableTextView, charSequence.subSequence(0, Math.max(0, lineEnd - 3)), 1));
                    }
                }
                break;
            default:
                int flag = ExpandableTextView.initialFlag;
                expandableTextView.setText(charSequence + "..." + expandableTextView.expandLabel);
        }
    }
}

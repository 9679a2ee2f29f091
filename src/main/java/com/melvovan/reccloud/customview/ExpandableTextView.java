package com.melvovan.reccloud.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.melvovan.reccloud.R;

import app.download.ClickRouter;
import app.download.EditRunnable;
import app.ui.ClickableActionSpan;
import app.ui.EllipsizeRunnable;

/**
 * Text limited to {@link #maxLines} lines that ends with "..." and a clickable expand label when it
 * is longer (EllipsizeRunnable cuts it once laid out). The label (ClickableActionSpan 0) shows the
 * whole text; a tap on the expanded text (ClickRouter 4) collapses it again.
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final int initialFlag = 0;

    public int maxLines = 3;
    public String expandLabel;
    public boolean expand;
    private CharSequence originalText;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        expandLabel = context.getString(R.string.expandable_text_expand);
        // LinkMovementMethod routes taps to the ClickableActionSpan on the label. Without it the
        // span is drawn but never clicked.
        setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence initial = getText();
        // Text from XML becomes the full text, so it is collapsed like text set later.
        if (initial != null && initial.length() > 0) setOriginalText(initial);
    }

    /** Sets the full text and shows it collapsed or expanded as the current state says. */
    public void setOriginalText(CharSequence text) {
        originalText = text;
        updateText();
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    public boolean isExpanded() {
        return expand;
    }

    /**
     * This only stores the state. updateText or updateForRecyclerViewShow must run before it
     * shows.
     */
    public void setExpanded(boolean expanded) {
        expand = expanded;
    }

    /** Shows the full text; when collapsed, a posted EllipsizeRunnable then cuts it to maxLines. */
    public void updateText() {
        if (originalText == null) return;
        if (expand) {
            super.setMaxLines(Integer.MAX_VALUE);
            setText(originalText);
            setOnClickListener(new ClickRouter(this, 4));
        } else {
            // setOnClickListener makes the view clickable even for null, so clickable is cleared
            // afterwards. Taps then reach only the label span.
            setOnClickListener(null);
            setClickable(false);
            // The full text is set at unlimited lines first, so the posted cut works on a layout
            // of the whole text.
            super.setMaxLines(Integer.MAX_VALUE);
            setText(originalText);
            post(new EllipsizeRunnable(this, originalText, 0));
        }
    }

    /** Re-renders at once for a recycled list row whose expanded state was just changed. */
    public void updateForRecyclerViewShow() {
        updateText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width changes where lines break, so the cut is made again.
        if (w != oldw && originalText != null && !expand) post(new EditRunnable(this, 12));
    }

    /** Collapsed text that ends with the label gets the label made clickable. */
    @Override
    public void setText(CharSequence text, BufferType type) {
        // expandLabel is still null while the super constructor sets XML text through this
        // override. Spanned text passes through unchanged, so the label is never wrapped twice.
        if (expandLabel != null && !expand && text != null && !(text instanceof Spanned)
                && text.length() > expandLabel.length() && text.toString().endsWith("..." + expandLabel)) {
            SpannableString span = new SpannableString(text);
            // The span covers only the label: for label "More" on "abc...More" (length 10) it
            // spans 6 to 10.
            span.setSpan(new ClickableActionSpan(this, 0), text.length() - expandLabel.length(), text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            super.setText(span, BufferType.SPANNABLE);
            return;
        }
        super.setText(text, type);
    }
}

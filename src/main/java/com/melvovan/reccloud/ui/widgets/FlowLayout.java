package com.melvovan.reccloud.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword chips laid out in wrapping rows, each chip coloured from {@link #getColorList()} in
 * turn. Collapsed, only the first {@link #getMaxLines()} rows show ({@link #isTruncated()} tells
 * whether rows are hidden); expanded, all rows show.
 */
public class FlowLayout extends ViewGroup {
    private final List<String> textList = new ArrayList<>();
    private List<Integer> colorList = new ArrayList<>();
    private int maxLines = Integer.MAX_VALUE;
    private boolean expanded;
    private int linesUsed;
    private final int horizontalSpacingPx;
    private final int verticalSpacingPx;
    private final int itemHeightPx;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = context.getResources().getDisplayMetrics().density;
        horizontalSpacingPx = (int) (8 * d);
        verticalSpacingPx = (int) (8 * d);
        itemHeightPx = (int) (28 * d);
    }

    public List<String> getTextList() {
        return textList;
    }

    /** Replaces the keywords and rebuilds the chips (once colours are set). */
    public void setTextList(List<String> texts) {
        textList.clear();
        if (texts != null) textList.addAll(texts);
        rebuildIfReady();
    }

    public List<Integer> getColorList() {
        return colorList;
    }

    public void setColorList(List<Integer> colors) {
        colorList = colors == null ? new ArrayList<>() : colors;
        rebuildIfReady();
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = Math.max(1, maxLines);
        requestLayout();
    }

    public boolean getExpanded() {
        return expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    /** Rows all chips need, from the last measure. */
    public int getLinesUsed() {
        return linesUsed;
    }

    public boolean isTruncated() {
        return !expanded && linesUsed > maxLines;
    }

    public int getItemHeightPx() {
        return itemHeightPx;
    }

    public int getVerticalSpacingPx() {
        return verticalSpacingPx;
    }

    /** Rebuilds every chip from the text list when the colours are known. */
    public void rebuildIfReady() {
        if (colorList.isEmpty()) return;
        removeAllViews();
        for (int i = 0; i < textList.size(); i++) addView(createTextView(i, textList.get(i)));
        requestLayout();
    }

    /** A chip for the keyword at [index], on the index's colour from the colour list. */
    public TextView createTextView(int index, String text) {
        Context context = getContext();
        float d = context.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv.setTextColor(Color.parseColor("#1F1F1F"));
        tv.setGravity(android.view.Gravity.CENTER);
        tv.setPadding((int) (12 * d), 0, (int) (12 * d), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(itemHeightPx / 2f);
        bg.setColor(colorList.isEmpty() ? Color.LTGRAY : colorList.get(index % colorList.size()));
        tv.setBackground(bg);
        tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, itemHeightPx));
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = (widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize)
                - getPaddingLeft() - getPaddingRight();
        int lines = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int shownHeight = 0;
        int maxLineWidth = 0;
        int allowed = expanded ? Integer.MAX_VALUE : maxLines;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.AT_MOST), heightMeasureSpec);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (lines == 0 || lineWidth + horizontalSpacingPx + cw > available) {
                if (lines > 0 && lines <= allowed) shownHeight += lineHeight + verticalSpacingPx;
                lines++;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += horizontalSpacingPx + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
            if (lines <= allowed) maxLineWidth = Math.max(maxLineWidth, lineWidth);
        }
        if (lines > 0 && lines <= allowed) shownHeight += lineHeight;
        else if (lines > allowed) shownHeight -= verticalSpacingPx;
        linesUsed = lines;
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : maxLineWidth + getPaddingLeft() + getPaddingRight();
        int height = Math.max(0, shownHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lines = 0;
        int lineHeight = 0;
        int allowed = expanded ? Integer.MAX_VALUE : maxLines;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (lines == 0 || x - getPaddingLeft() + cw > available) {
                if (lines > 0) {
                    y += lineHeight + verticalSpacingPx;
                    lineHeight = 0;
                }
                lines++;
                x = getPaddingLeft();
            }
            if (lines > allowed) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + horizontalSpacingPx;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}

/*
 * Draws a horizontal track of evenly spaced nodes with a text label under each, coloring the line
 * and nodes up to the selected index in the progress color. setNodeList must run before drawing,
 * since onDraw reads the label sizes it measures. onDraw also computes nodeSpacing, which
 * onTouchEvent uses to turn a touch position back into a node index, so touch mapping relies on
 * the spacing from the last draw.
 */
package com.melvovan.reccloud.customview;

import com.blankj.utilcode.util.ConvertUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NodeProgressBar extends View {

    public Paint trackPaint;
    public Paint progressPaint;
    public Paint selectedTextPaint;
    public Paint unselectedTextPaint;
    public List nodeList;
    public ArrayList<Rect> textBounds;
    public int nodeRadius;
    public int textOffset;
    public int nodeSpacing;
    public int selectIndex;

    public int selectedRadius;

    public int strokeWidth;

    public Paint ringPaint;

    public final int trackColor = Color.parseColor("#1AFFFFFF");
    public final int progressColor = Color.parseColor("#76F9B1");


    public NodeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        int selectedTextColor = Color.parseColor("#2D332E");
        int unselectedTextColor = Color.parseColor("#B32D332E");
        nodeRadius = ConvertUtils.dp2px(4.0F); // 未选中节点，小圆点
        ConvertUtils.dp2px(30.0F);
        textOffset = ConvertUtils.dp2px(10.0F); // 文字与进度线的距离

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setColor(trackColor);
        trackPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);

        // 度量的值是以像素为单位的
        unselectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        unselectedTextPaint.setColor(unselectedTextColor);
        unselectedTextPaint.setTextSize((int) (10 * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f)); // 将10sp转换为像素

        selectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedTextPaint.setColor(selectedTextColor);
        selectedTextPaint.setTextSize((int) (10 * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f)); // 将10sp转换为像素

        selectedRadius = ConvertUtils.dp2px(6.0F); // 选中节点，绿色大圆点
        strokeWidth = ConvertUtils.dp2px(0.0F); // 设置描边宽度
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (nodeList == null || nodeList.isEmpty()) return;
        // 开始绘制进度段
        int width = getWidth();
        int height = getHeight();
        // Insetting both ends by the selected circle's radius plus stroke keeps the large end
        // circles from being clipped at the view edges.
        int padding = selectedRadius + strokeWidth;
        // 背景线绘制
        trackPaint.setStrokeWidth(nodeRadius / 2);
        canvas.drawLine(padding, height / 2, width - padding, height / 2, trackPaint);
        // 绘制进度
        nodeSpacing = nodeList.size() > 1 ? (width - 2 * padding) / (nodeList.size() - 1) : 0;
        progressPaint.setStrokeWidth(nodeRadius / 2);
        // 绘制节点和进度
        for (int i = 0; i < nodeList.size(); i++) {
            int centerX = padding + i * nodeSpacing;
            // Each node up to the selection redraws the progress line from the start to its own x,
            // so the last one drawn, at selectIndex, sets where the green line ends.
            if (i <= selectIndex) {
                // 画进度线
                canvas.drawLine(padding, height / 2, centerX, height / 2, progressPaint);
            }
            if (i == selectIndex) {
                // 绘制选中的大圆点
                canvas.drawCircle(centerX, height / 2, selectedRadius, progressPaint);
                canvas.drawCircle(centerX, height / 2, selectedRadius, ringPaint);
            } else {
                // 绘制未选中的小圆点
                Paint paint = i > selectIndex ? trackPaint : progressPaint;
                canvas.drawCircle(centerX, height / 2, nodeRadius, paint);
            }
        }
        // 绘制文字
        for (int i = 0; i < nodeList.size(); i++) {
            int textWidth = textBounds.get(i).width();
            int textHeight = textBounds.get(i).height();
            // Centers the label under its node, then keeps it at least 0 from the left edge and 10
            // px short of the right edge.
            int textX = padding + i * nodeSpacing - textWidth / 2;
            if (textX < 0) textX = 0;
            if (textX + textWidth + 10 > width) textX = width - textWidth - 10;

            if (i <= selectIndex) {
                // 绘制选中节点文字颜色
                canvas.drawText((String) nodeList.get(i), textX, height / 2 + nodeRadius + textOffset + textHeight / 2, selectedTextPaint);
            } else {
                // 绘制未选中节点文字颜色
                canvas.drawText((String) nodeList.get(i), textX, height / 2 + nodeRadius + textOffset + textHeight / 2, unselectedTextPaint);
            }
        }
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps x to the nearest node and clamps it to the valid range; with padding 18 and
                // spacing 94, x = 130 gives (130-18)/94 ≈ 1.19, which rounds to index 1.
                selectIndex = Math.round(Math.max(0, Math.min(nodeList.size() - 1, (x - (selectedRadius + strokeWidth)) / nodeSpacing)));
                invalidate();
                break;
        }
        // Returning true for every event claims the gesture, so the view keeps receiving the move
        // events that drag the selection.
        return true;
    }

    public void setNodeList(List<String> nodeList) {
        if (nodeList != null) {
            this.nodeList = nodeList;
        }
        // The bounds are measured once with the unselected paint. Both text paints use the same
        // size, so these widths also fit the selected labels.
        textBounds = new ArrayList<>();
        for (int i = 0; i < this.nodeList.size(); i++) {
            Rect rect = new Rect();
            unselectedTextPaint.getTextBounds((String) this.nodeList.get(i), 0, ((String) this.nodeList.get(i)).length(), rect);
            textBounds.add(rect);
        }
    }

    public void setSelectIndex(int selectIndex) {
        // There is no range check here. An index of -1 leaves every node unselected, and an index
        // of size or more fills every node and label.
        this.selectIndex = selectIndex;
        invalidate();
    }

    public NodeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

}

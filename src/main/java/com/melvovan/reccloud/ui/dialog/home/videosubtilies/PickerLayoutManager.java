/*
 * A vertical wheel-picker layout for RecyclerView. It measures itself as visibleItemCount item
 * heights, using item 0 as the size for every row. It pads the list so the first and last items
 * can scroll to the middle. A LinearSnapHelper settles the nearest item in the center. On each
 * layout and scroll step, children fade by their distance from the center, and when scrolling
 * stops, scrollListener receives the adapter position of the snapped child. The constructor fixes
 * orientation to VERTICAL, so measure and layout take the vertical branches.
 */
package com.melvovan.reccloud.ui.dialog.home.videosubtilies;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog4.OnItemSelectedListener;
import app.dialog4.PickerSmoothScroller;

public class PickerLayoutManager extends LinearLayoutManager {
    public final int orientation;
    public final RecyclerView recyclerView;
    public final LinearSnapHelper snapHelper;
    /**
     * Starts at -1 but the constructor sets 5, meaning five rows high with two above and two below
     * the center row.
     */
    public int visibleItemCount = -1;
    /**
     * Taken from item 0 in onMeasure and used for padding and size, so rows of different heights
     * would not line up with the computed center.
     */
    public int measuredChildWidth;
    public int measuredChildHeight;
    /**
     * Despite the name, this is the lowest alpha a child gets, reached at the edge distance or
     * beyond. The constructor lowers it to 0.3.
     */
    public float minScale = 0.5f;
    public boolean scalingEnabled = true;

    /**
     * Called with the snapped adapter position each time scrolling becomes idle; while it is null,
     * nothing is reported.
     */
    public OnItemSelectedListener scrollListener;

    public PickerLayoutManager(
            @NonNull Context context,
            @NonNull RecyclerView recyclerView
    ) {
        super(context, LinearLayout.VERTICAL, false);
        this.snapHelper = new LinearSnapHelper();
        this.visibleItemCount = 5;
        this.orientation = LinearLayout.VERTICAL;
        this.recyclerView = recyclerView;
        this.scalingEnabled = true;
        this.minScale = 0.3f;
        // With auto-measure off, RecyclerView calls this class's onMeasure, which sizes the view
        // from visibleItemCount.
        setAutoMeasureEnabled(false);
    }

    // Fades each child by its distance from the horizontal center.
    public final void scaleChildrenHorizontally() {
        // Worked example: width 400 gives centerX 200 and, with minScale 0.3, scaleRate -0.7/200 =
        // -0.0035. A child centered at 200 gets alpha 1, one at 100 gets 0.65, and one at 0 or
        // farther gets 0.3.
        float mCenterX = getWidth() / 2.0f;
        float maxDistanceX = mCenterX;
        float maxScaleDistanceX = maxDistanceX;
        float scaleRate = (1 - minScale) * -1 / maxScaleDistanceX;

        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            int leftEdge = getDecoratedLeft(item);
            int rightEdge = getDecoratedRight(item);
            float childCenterX = (leftEdge + rightEdge) / 2.0f;
            float diffX = Math.abs(mCenterX - childCenterX);
            float ratio = scaleRate * Math.min(maxScaleDistanceX, diffX) + 1;
            if (scalingEnabled) {
                item.setAlpha(ratio);
            }
        }
    }

    // Fades each child by its distance from the vertical center.
    public final void scaleChildrenVertically() {
        // Worked example: height 500 (five rows of 100) gives centerY 250 and scaleRate -0.7/250 =
        // -0.0028. The center row gets 1, a row 100 away gets 0.72, and a row 200 away gets 0.44.
        float mCenterY = getHeight() / 2.0f;
        float maxDistanceY = mCenterY;
        float maxScaleDistanceY = maxDistanceY;
        float scaleRate = (1 - minScale) * -1 / maxScaleDistanceY;
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            int topEdge = getDecoratedTop(item);
            int bottomEdge = getDecoratedBottom(item);
            float childCenterY = (topEdge + bottomEdge) / 2.0f;
            float diffY = Math.abs(mCenterY - childCenterY);
            float ratio = scaleRate * Math.min(maxScaleDistanceY, diffY) + 1;
            // When scaling is disabled, alpha is left untouched, so children keep whatever alpha
            // they had last.
            if (scalingEnabled) {
                item.setAlpha(ratio);
            }
        }
    }

    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attaching the snap helper here makes flings and drags settle with one child centered,
        // which onScrollStateChanged depends on.
        snapHelper.attachToRecyclerView(view);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Fading is skipped in the pre-layout pass, when children sit at provisional positions for
        // change animations.
        if (getItemCount() < 0 || state.isPreLayout()) {
            return;
        }
        switch (orientation) {
            case LinearLayout.HORIZONTAL:
                scaleChildrenHorizontally();
                break;
            case LinearLayout.VERTICAL:
                scaleChildrenVertically();
                break;
        }
    }

    @Override
    public final void onMeasure(
            @NonNull RecyclerView.Recycler recycler,
            @NonNull RecyclerView.State state,
            int widthSpec,
            int heightSpec
    ) {
        if (state.isPreLayout()) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        // Custom sizing applies only when the adapter has items and visibleItemCount is nonzero;
        // otherwise the default measurement is used.
        if (getItemCount() != 0 && visibleItemCount != 0) {
            View itemView = null;
            try {
                // Item 0 is fetched to learn the row size. If that throws, the exception is logged
                // and the view falls back to the default measurement.
                itemView = recycler.getViewForPosition(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (itemView == null) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                return;
            }
            measureChildWithMargins(itemView, 0, 0);
            measuredChildWidth = itemView.getMeasuredWidth();
            measuredChildHeight = itemView.getMeasuredHeight();
            switch (orientation) {
                case LinearLayout.HORIZONTAL: {
                    int auxPadding = (visibleItemCount - 1) / 2 * measuredChildWidth;
                    recyclerView.setClipToPadding(false);
                    recyclerView.setPadding(auxPadding, 0, auxPadding, 0);
                    setMeasuredDimension(measuredChildWidth * visibleItemCount, measuredChildHeight);
                    break;
                }
                case LinearLayout.VERTICAL: {
                    // Padding lets the first and last rows reach the center. With 5 rows of height
                    // 100, (5-1)/2 = 2, giving 200 px top and bottom and a measured height of 500.
                    // Integer division matters for an even count: 4 rows gives (3)/2 = 1, so only
                    // 100 px.
                    int auxPadding =  (visibleItemCount - 1) / 2 * measuredChildHeight;
                    // Turning off clipping lets rows draw inside that padding instead of being cut
                    // off at it.
                    recyclerView.setClipToPadding(false);
                    recyclerView.setPadding(0, auxPadding, 0, auxPadding);
                    setMeasuredDimension(measuredChildWidth, measuredChildHeight * visibleItemCount);
                    break;
                }
            }
            return;

        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public final void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
            if (state == RecyclerView.SCROLL_STATE_IDLE && scrollListener != null) {

                if(snapHelper!=null){
                    // The snap helper picks the child nearest the center, and its adapter position
                    // becomes the selection.
                    View centerView = snapHelper.findSnapView(this);

                    int position = getPosition(centerView);
                    scrollListener.onItemSelected(position);

                }else {
                    return;
                }

        }
    }

    @Override
    public final void smoothScrollToPosition(
            RecyclerView recyclerView,
            RecyclerView.State state,
            int position
    ) {
        // Scrolling to a position is handed to PickerSmoothScroller, which is told the target
        // position.
        PickerSmoothScroller smoothScroller = new PickerSmoothScroller(this, recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public final int scrollHorizontallyBy(
            int dx,
            @NonNull RecyclerView.Recycler recycler,
            @NonNull RecyclerView.State state
    ) {
        scaleChildrenHorizontally();
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public final int scrollVerticallyBy(
            int dy,
            @NonNull RecyclerView.Recycler recycler,
            @NonNull RecyclerView.State state
    ) {
        // Fading runs before the super call shifts the children, so each step's alpha follows the
        // positions left by the previous scroll step.
        scaleChildrenVertically();
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}

/*
 * A LinearLayoutManager, vertical by default, whose smoothScrollToPosition hands each request to a
 * TopSmoothScroller rather than the default scroller.
 */
package com.melvovan.reccloud.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.TopSmoothScroller;

public class TopLayoutManager extends LinearLayoutManager {
    public TopLayoutManager(Context context) {
        super(context);
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager, androidx.recyclerview.widget.RecyclerView.LayoutManager
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is built for each call and aimed at the requested position.
        TopSmoothScroller topSmoothScroller = new TopSmoothScroller(this, recyclerView.getContext());
        topSmoothScroller.setTargetPosition(position);
        startSmoothScroll(topSmoothScroller);
    }
}

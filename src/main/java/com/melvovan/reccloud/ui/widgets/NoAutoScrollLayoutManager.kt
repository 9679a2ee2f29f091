package com.melvovan.reccloud.ui.widgets

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 重写 LinearLayoutManager 的 requestChildRectangleOnScreen 方法
 * 这个方法通常在子 View 请求获取焦点时被调用，例如在 EditText 被点击时
 * 通过重写此方法并返回 false，可以阻止 RecyclerView 自动滚动到该 View
 */
class NoAutoScrollLayoutManager (context: Context) : LinearLayoutManager(context) {
    /**
     * This applies to every request from every child, so focus changes never scroll the list to
     * bring a child into view.
     */
    override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
        // 返回 false 阻止自动滚动
        return false
    }
}

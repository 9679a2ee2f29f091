/*
 * Wraps an inflated tip layout in a frame, offers one setter for its hint text, and never consumes
 * touches, so gestures reach the views beneath.
 */
package com.pelnemex.account.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView
import com.pelnemex.account.base.databinding.WxaccountLayoutTipLasttimeBinding
import com.melvovan.reccloud.R

class LastTimeTipView @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(
    context, set, defStyle
) {
    init {
        val binding = WxaccountLayoutTipLasttimeBinding.inflate(LayoutInflater.from(context))
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addView(binding.root, params)
    }

    fun setLastTimeText(text: String) {
        // Looked up on every call, so this id must exist in the inflated layout.
        findViewById<TextView>(R.id.tv_hint).text = text
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false leaves every touch for the parent and the views underneath.
        return false
    }
}

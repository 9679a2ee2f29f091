/*
 * Holds only an inflated privacy toast layout inside this frame, with no state or methods of its
 * own.
 */
package com.pelnemex.account.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelnemex.account.base.databinding.WxaccountLayoutToastPrivacyBinding

class PrivacyToastView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(
    context, set, defStyle
) {
    init {
        val binding = WxaccountLayoutToastPrivacyBinding.inflate(LayoutInflater.from(context))
        // The root is inflated without a parent, so wrap-content params are supplied here when
        // adding it.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        addView(binding.root, params)
    }

}

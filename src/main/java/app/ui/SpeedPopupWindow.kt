/*
 * Shows a popup list of playback speeds from 2.0X down to 0.5X, with 1.0X preselected, sized to
 * its content and placed just under an anchor view. Item clicks go to ContinuationHandler kind 16,
 * which receives this popup and the speed list.
 */
package app.ui

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.LayoutPlayerSpeedPopRecBinding
import app.adapter.LanguageAdapter
import app.listeners.ContinuationHandler

class SpeedPopupWindow(activity: BaseActivity<*>) : PopupWindow(activity) {

    var speedChangeListener: ((Any?) -> Unit)? = null

    val binding: LayoutPlayerSpeedPopRecBinding
    val adapter: LanguageAdapter
    val popupHeight: Int
    val popupWidth: Int

    init {
        val strings =
            arrayListOf("2.0X", "1.5X", "1.25X", "1.0X", "0.75X", "0.5X")
        binding = LayoutPlayerSpeedPopRecBinding.inflate(LayoutInflater.from(activity))
        val speedAdapter = LanguageAdapter(R.layout.item_speed, 2, strings)
        speedAdapter.selectedItem = "1.0X"
        adapter = speedAdapter
        // 1 is vertical orientation, and the list is not reversed.
        binding.reSpeed.setLayoutManager(LinearLayoutManager(activity, 1, false))
        binding.reSpeed.setAdapter(adapter)
        adapter.onItemClickListener = ContinuationHandler(16, this, strings)
        // Measuring with 0 (UNSPECIFIED) lets the content take its natural size. That size becomes
        // the fixed popup width and height before the popup is shown.
        binding.root.measure(0, 0)
        popupHeight = binding.root.measuredHeight
        popupWidth = binding.root.measuredWidth
        setContentView(binding.root)
        width = popupWidth
        height = popupHeight
        isFocusable = true
        isOutsideTouchable = true
        // The background is transparent, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0))
    }

    fun showBelow(v: View) {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // Gravity 0 uses the screen coordinates as given. The popup's left edge sits 10 px left of
        // the anchor, and its top sits at the anchor's bottom edge.
        val x = location[0] - 10
        val y = location[1]
        showAtLocation(v, 0, x, y + v.height)
    }
}

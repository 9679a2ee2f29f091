/*
 * Click handler for the year-summary start screen. Its action picks one of four paths: skip to the
 * main page, continue to the summary, open the gift screen, or toggle license agreement. Agreement
 * is a Boolean stored under actLicenseCheck in SPUtils; continuing reads it and the toggle flips
 * it. Continuing without agreement shows a popup above the license row instead. Any action other
 * than 0, 1 or 2 acts as the toggle.
 */
package app.summary.click

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.ui.LicenseCheckPopup
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.PopActivityLicenseCheckBinding
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.summary.SummarySumMostActivity
import com.melvovan.reccloud.ui.page.home.summary.SummaryYearGiftActivity
import com.melvovan.reccloud.ui.page.home.summary.YearSummaryStartActivity

class YearSummaryStartClickListener(
    private val activity: YearSummaryStartActivity,
    private val action: Int
) : View.OnClickListener {

    companion object {
        const val SKIP = 0
        const val LP_CLICK = 1
        const val Get_CLICK = 2
        const val LP_CHECK = 3
    }

    override fun onClick(view: View?) {

        when (action) {
            SKIP -> {
                val intent = Intent(activity, NewMainActivity::class.java)
                activity.startActivity(intent)
                activity.finish()
            }
            LP_CLICK -> {
                if (SPUtils.getInstance("").getBoolean("actLicenseCheck", false)) {
                    val intent = Intent(activity, SummarySumMostActivity::class.java)
                    activity.startActivity(intent)
                } else {
                    val mContentPop =
                        LicenseCheckPopup(activity)
                    val binding = PopActivityLicenseCheckBinding.inflate(LayoutInflater.from(activity))
                    mContentPop.binding = binding
                    //设置contentView
                    mContentPop.contentView = binding.root
                    //设置各个属性
                    mContentPop.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    mContentPop.isFocusable = true
                    mContentPop.isOutsideTouchable = true
                    // Measuring with UNSPECIFIED gives the content its natural size before the
                    // popup is shown.
                    mContentPop.binding.root.measure(
                        View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED
                    )
                    val height: Int = mContentPop.binding.root.measuredHeight
                    val width: Int = mContentPop.binding.root.measuredWidth
                    val llLicense = activity.binding.llLicense
                    val location = IntArray(2)
                    //获取需要在其上方显示的控件的位置信息
                    llLicense.getLocationOnScreen(location)
                    //在控件上方显示
                    mContentPop.showAtLocation(
                        llLicense,
                        Gravity.NO_GRAVITY,
                        (location[0]) - 24,
                        (location[1]) - llLicense.height
                    )
                }
            }
            Get_CLICK -> {
                val intent = Intent(activity, SummaryYearGiftActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                // The stored value is flipped first and the check icon is then set to match it,
                // keeping the icon in step with the flag the continue action reads.
                if (SPUtils.getInstance("").getBoolean("actLicenseCheck", false)) {
                    SPUtils.getInstance("").put("actLicenseCheck", false)
                    activity.binding.ivCheck.setImageResource(R.mipmap.ic_mic_close)

                } else {
                    SPUtils.getInstance("").put("actLicenseCheck", true)
                    activity.binding.ivCheck.setImageResource(R.mipmap.ic_mic_open)
                }
            }
        }

    }

}

/*
 * Shows the year-summary start page: the user's nickname, a gradient title, and a license line
 * whose agreement phrase is clickable. A check icon toggles the boolean "actLicenseCheck" in
 * SPUtils storage. The go button opens SummarySumMostActivity only while that flag is true and
 * otherwise shows a toast. The gift icon opens SummaryYearGiftActivity, while back and the back
 * arrow open NewMainActivity and finish this screen.
 */
package com.melvovan.reccloud.ui.page.home.summary

import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityYearSummaryStartBinding
import com.melvovan.reccloud.ui.page.NewMainActivity
import app.common.LoginManager
import app.ui.ClickableActionSpan

class YearSummaryStartActivity : BaseActivity<ActivityYearSummaryStartBinding>() {

    override fun initBinding(): ActivityYearSummaryStartBinding {
        return ActivityYearSummaryStartBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        this.window.navigationBarColor = ContextCompat.getColor(this, R.color.home_bg_new)
        // Falls back to "用户" when no user info or nickname is loaded yet.
        binding.tvUserName.text = "@${LoginManager.userInfoLiveData.value?.user?.nickname ?: "用户"}"

        binding.tvBack.setOnClickListener {
            startActivity(Intent(this, NewMainActivity::class.java))
            finish()
        }
        val paint: TextPaint = binding.tvSummery.paint
        // Measures the text as it is now. The gradient spans exactly this width, so later text
        // changes keep the old span.
        val textWidth: Float = paint.measureText(binding.tvSummery.text.toString())
        val textSize = paint.textSize

        val startColor = Color.parseColor("#D6FB72")
        val endColor = Color.parseColor("#76F9B1")

        // Horizontal gradient from x 0 to textWidth; CLAMP holds the end color past that width.
        val shader = LinearGradient(
            0f, 0f, textWidth, 0f, startColor, endColor, Shader.TileMode.CLAMP
        )
        paint.shader = shader
        // Forces a redraw so that the new shader is used.
        binding.tvSummery.invalidate()

        //使用协议点击让其跳转到相应的页面
        val agreement: String = getString(R.string.key_activity_licese)
        val content: String = binding.tvLicense.text.toString()
        val spannableString = SpannableString(content)
        //取出字符然后拿到对应的字符串位置，填充span
        val start: Int = content.indexOf(agreement)
        if (start != -1) {
            val clickableSpan = ClickableActionSpan(this, 3)
            spannableString.setSpan(
                clickableSpan,
                start,
                start + agreement.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvLicense.text = spannableString
        // Without LinkMovementMethod, the TextView does not route taps to the clickable span.
        binding.tvLicense.movementMethod = LinkMovementMethod.getInstance()
        binding.llGo.setOnClickListener {
            // The flag is read on each tap, so it follows the latest toggle.
            if (SPUtils.getInstance("").getBoolean("actLicenseCheck", false)) {
                val intent = Intent(this, SummarySumMostActivity::class.java)
                startActivity(intent)
            } else {
                Toast.makeText(this, "请确认同意《示例用户协议》《隐私政策》", Toast.LENGTH_SHORT).show()
            }
        }
        binding.ivGift.setOnClickListener {
            val intent = Intent(this, SummaryYearGiftActivity::class.java)
            startActivity(intent)
        }
        // The icon starts from the stored value, so it matches what the go button will check.
        if (SPUtils.getInstance("").getBoolean("actLicenseCheck", false)) {
            binding.ivCheck.setImageResource(R.mipmap.ic_mic_open)
        } else {
            binding.ivCheck.setImageResource(R.mipmap.ic_mic_close)
        }
        binding.ivCheck.setOnClickListener {
            // Reads the stored value instead of keeping a local copy, so the icon and the storage
            // flip together.
            val check = SPUtils.getInstance("").getBoolean("actLicenseCheck", false)
            if (check) {
                binding.ivCheck.setImageResource(R.mipmap.ic_mic_close)
                SPUtils.getInstance("").put("actLicenseCheck", false)
            } else {
                binding.ivCheck.setImageResource(R.mipmap.ic_mic_open)
                SPUtils.getInstance("").put("actLicenseCheck", true)
            }
        }
    }

    override fun onBackPressed() {
        startActivity(Intent(this, NewMainActivity::class.java))
        finish()
    }

    override fun setStatusBarDark(): Boolean {
        return true
    }
}

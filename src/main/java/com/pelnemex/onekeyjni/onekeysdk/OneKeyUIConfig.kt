/*
 * Builds the binding SDK's one-key login screen configuration: it measures dimens, works out a
 * top-to-bottom chain of vertical offsets, creates the extra views (back icon, slogan, last-login
 * tip, other-login button, privacy toast) and loads them plus logo, number, button, checkbox and
 * agreement settings into a BindingUIConfigBuilder. Offsets are kept as dp integers until each
 * view's LayoutParams converts them with dp2px. The checked flag seeds the agreement checkbox, and
 * moreLogin switches the other-login label, the click extras and which last-login method shows the
 * tip.
 */
package com.pelnemex.onekeyjni.onekeysdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.pelnemex.account.ui.widget.LastTimeTipView
import com.pelnemex.account.ui.widget.PrivacyToastView
import com.pelnemex.account.ui.widget.TextViewAlign
import com.pelnemex.common.dp2px
import com.pelnemex.common.getScreenHeight
import com.pelnemex.common.px2dp
import com.pelnemex.common.safeStartActivity
import com.melvovan.reccloud.R
import app.init2.AppConfig2
import app.init2.AppInitializer
import app.callback.AppInfo
import app.request2.LoginFailEvent
import login.LoginEventBus
import login.LoginState
import ranges.DialogHelper
import app.account3.ResourceProvider
import app.callback4.BindingUIConfig
import app.callback4.BindingUIConfigBuilder
import app.auth2.SdkUtils

/**
 * Resolves the color with a null theme, so theme attributes are not applied.
 */
private fun getColor2(context: Context, colorId: Int): Int {
    return context.resources.getColor(colorId, null)
}

/**
 * Loads with a null theme; the result is non-null or the call throws for a missing id.
 */
private fun getDrawable2(context: Context, id: Int): Drawable {
    return context.resources.getDrawable(id, null)
}

fun getDefaultUIConfig(checked: Boolean = false, moreLogin: Boolean = false): BindingUIConfig {
    // 获取资源管理器（用于后续资源获取）
    val context = AppInitializer.appContext!!
    val resources = ResourceProvider.getChineseResources(context)
    if (!moreLogin) {
        val loginConfig = AppConfig2.instance
    }
    val dp_1 = getDimensionSize(context, R.dimen.account_dp_1)
    val dp_5 = getDimensionSize(context, R.dimen.account_dp_5)
    val dp_6 = getDimensionSize(context, R.dimen.account_dp_6)
    val dp_8 = getDimensionSize(context, R.dimen.account_dp_8)
    val dp_10 = getDimensionSize(context, R.dimen.account_dp_10)
    val dp_12exit = getDimensionSize(context, R.dimen.account_dp_12)
    val dp_15 = getDimensionSize(context, R.dimen.account_dp_15)

    // 动态维度计算
    // 计算屏幕尺寸适配变量
    val windowH: Int = dp2px(getDimensionSize(context, R.dimen.account_dp_720)) + dp2px(25)
    // Status and navigation bar heights are in px, the same unit as windowH and the screen height.
    val statusBarHeightA: Int = AppInfo.getStatusBarHeight(context)
    val navigationH: Int = getNavigationBarHeight(context)
    // Positive when the layout height is larger than the visible area, e.g. windowH 2000 px on a
    // 1900 px screen with 80 px status and 120 px navigation bars gives 300 px excess, which px2dp
    // turns into 100 dp at density 3.
    val cutHeightA = windowH - (getScreenHeight() - statusBarHeightA - navigationH)
    val cutRangeH = if (cutHeightA > 0) px2dp(cutHeightA) else 0
    // 计算UI元素布局位置参数
    val logoTop = getDimensionSize(context, R.dimen.account_dp_22) + getDimensionSize(context, R.dimen.account_dp_92)  // Logo顶部边距（基础值+计算值）
    val sloganTop = logoTop + getDimensionSize(context, R.dimen.account_dp_74)  // 标语文字顶部边距（相对Logo的偏移）
    // Unlike sloganTop, this chain subtracts the cut range, so on short screens the number,
    // button, other-login, tip, checkbox and toast offsets all move up together by the same
    // amount.
    val sloganTop2 = logoTop - cutRangeH + getDimensionSize(context, R.dimen.account_dp_277)  // 标语文字顶部边距（相对Logo的偏移）
    val numberTop = sloganTop2 + getDimensionSize(context, R.dimen.account_dp_30)  // 号码文字顶部边距（相对标语的偏移）
    val buttonTop = numberTop + getDimensionSize(context, R.dimen.account_dp_44)  // 按钮顶部边距（相对号码文字的偏移）
    val quickNotTop = buttonTop - getDimensionSize(context, R.dimen.account_dp_33)  // 上次登录提示顶部边距（上次为一键登录时）
    val otherLoginTop = buttonTop + getDimensionSize(context, R.dimen.account_dp_58)  // 其他登录顶部边距（相对按钮文字的偏移）
    val otherLastTop = otherLoginTop - getDimensionSize(context, R.dimen.account_dp_18)  // 上次登录提示顶部边距（位于其他登录上方）
    val checkboxTop =
        otherLoginTop + getDimensionSize(context, R.dimen.account_dp_162)  // 协议复选框顶部边距（相对其他登录的偏移）
    val toastTop = otherLoginTop + getDimensionSize(context, R.dimen.account_dp_130)  // 隐私协议提示的顶部边距（相对其他登录的偏移）

    // 资源依赖项准备
    // 加载背景选择器
    val unselectableText = getDimensionSize(context, R.dimen.account_dp_80)
    val selectableText = getDimensionSize(context, R.dimen.account_dp_112)
    val buttonBg =
        getDrawable2(context, R.drawable.account_btn_selector)
    val buttonWidth = getDimensionSize(context, R.dimen.account_dp_311)
    val buttonHeight = getDimensionSize(context, R.dimen.account_dp_46)

    // 处理Logo资源
    val appConfig = AppConfig2.instance
// 默认使用应用图标
    val logoDrawable =
        if (appConfig.rId == 0) getDrawable2(
            context,
            context.applicationInfo.icon
        ) else getDrawable2(context, appConfig.rId)
    // 配置Logo区域尺寸（dp）
    val mConfigWidthDp =
        getDimensionSize(context, R.dimen.account_dp_159)  // 目标宽度（dp）
    val mConfigHeightDp =
        getDimensionSize(context, R.dimen.account_dp_60) // 目标高度（dp）
    var logoWidthDp = mConfigWidthDp  // 最终显示宽度
    var logoHeightDp = mConfigHeightDp  // 最终显示高度
    // Stays 0 unless the logo is scaled by width; then it is the dp gap used to center the logo
    // vertically in the configured area.
    var logoMarginTopRatio = 0
    // 计算Logo宽高比
    val srcRatio = if (logoDrawable?.intrinsicHeight ?: 0 > 0) {
        logoDrawable?.intrinsicWidth?.times(1f)?.div(logoDrawable.intrinsicHeight)
            ?: 1f  // 原始图片宽高比（宽度/高度）
    } else {
        1f  // 默认比例（当图片高度为0时）
    }
// 按比例缩放逻辑（保持Logo原始比例适应区域）
    if (srcRatio > mConfigWidthDp * 1f / mConfigHeightDp) {
        // 情况1：图片比例宽于配置区域（以宽度为准缩放）
        logoHeightDp = (logoWidthDp / srcRatio).toInt()  // 按比例计算高度
        // Example with a 159 by 60 area and a 400x100 image: ratio 4 beats 2.65, height becomes
        // 159/4 = 39 after truncation, and the offset is (60-39)/2 = 10 by integer division.
        logoMarginTopRatio = (mConfigHeightDp - logoHeightDp) / 2  // 计算垂直居中偏移量
    } else {
        // 情况2：图片比例高于配置区域（以高度为准缩放）
        logoWidthDp = (logoHeightDp * srcRatio).toInt()  // 按比例计算宽度
    }
    val sloganSize =
        getSpSize(context, R.dimen.account_sp_14)
    // 创建标语视图
// 1. 创建文本视图实例（使用上下文）
    val slogan: TextViewAlign = TextViewAlign(context)
// 2. 设置文字对齐方式：水平+垂直居中（0x00000011 = Gravity.CENTER）
    slogan.gravity = 0x00000011  // 0x01(水平居中) | 0x10(垂直居中)
// 3. 设置文字颜色：深灰色（#2D2D33）
    slogan.setTextColor(Color.parseColor("#2D2D33"))
// 4. 设置文字大小（单位：SP，自适应不同屏幕密度）
    slogan.setTextSize(TypedValue.COMPLEX_UNIT_SP, sloganSize)
// 5. 处理标语文字内容
    val sloganResId = appConfig.sloganResId
    val textWidth: Float
    if (sloganResId != 0) {
        // 资源有效：设置文字并计算宽度
        val text = resources.getString(sloganResId)
        slogan.text = text

        // 计算文字宽度（用于决定标语宽度和对齐方式）
        val paint = TextPaint().apply {
            textSize = dp2px(sloganSize).toFloat()
        }
        // Measured in px with a paint sized by dp2px of the sp value, so the font scale is not
        // included in this width.
        textWidth = paint.measureText(slogan.text as String)
    } else {
        // 资源无效：隐藏视图并设置默认宽度
        slogan.visibility = View.GONE
        textWidth = 0f
    }
    // 文字超出Logo宽度时改用按钮宽度，并关闭两端对齐
    val isTextWide = textWidth > dp2px(logoWidthDp)
    // Justification only applies when the text fits inside the logo width; wider text falls back
    // to the wider button width.
    slogan.setTextJustifyAlign(!isTextWide)
    val sloganParams =
        RelativeLayout.LayoutParams(if (isTextWide) dp2px(buttonWidth) else dp2px(
            logoWidthDp
        ), RelativeLayout.LayoutParams.WRAP_CONTENT)
    sloganParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    // Subtracting the logo centering offset keeps the slogan at the same distance below the
    // visible logo rather than below the top of its area.
    sloganParams.setMargins(
        0,
        dp2px(sloganTop) - dp2px(logoMarginTopRatio),
        0,
        0
    )
    slogan.layoutParams = sloganParams


// 返回按钮
    val iconBack: ImageView = ImageView(context)
    iconBack.setImageResource(R.drawable.account_icon_back)
    // The padding makes the 42 by 29 touch area larger than the icon drawn inside it.
    iconBack.setPadding(dp2px(dp_15), dp2px(dp_5), dp2px(dp_15), dp2px(dp_5))
    iconBack.scaleType = ImageView.ScaleType.FIT_XY
    val params =
        RelativeLayout.LayoutParams(
            dp2px(getDimensionSize(context, R.dimen.account_dp_42)),
            dp2px(getDimensionSize(context, R.dimen.account_dp_29))
        )
    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
    params.setMargins(
        dp2px(dp_8),
        dp2px(dp_10),
        0,
        0
    )
    iconBack.layoutParams = params
    iconBack.visibility = View.VISIBLE

// 上次登录
    val lastTimeTip: LastTimeTipView = LastTimeTipView(context)
    val lastTimeText = resources.getString(R.string.account_login_last_time)
    lastTimeTip.setLastTimeText(lastTimeText)

    val lastTimeTipLp = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    lastTimeTipLp.addRule(RelativeLayout.CENTER_HORIZONTAL)
    // On the main screen a previous one-key login puts the tip just above the login button, 33 dp
    // units above buttonTop.
    if (!moreLogin && LoginState.lastLoginMethod == "quicklogin") {
        lastTimeTipLp.setMargins(0, dp2px(quickNotTop), 0, 0)
        lastTimeTip.setVisibility(View.VISIBLE)
    } else if (!moreLogin && LoginState.isQuickLoginAvailable()) {
        lastTimeTipLp.setMargins(0, dp2px(otherLastTop), 0, 0)
        lastTimeTip.setVisibility(View.VISIBLE)
    } else if (moreLogin && (LoginState.lastLoginMethod == "verificationcode" || LoginState.lastLoginMethod == "phonepassword")
    ) {
        lastTimeTipLp.setMargins(0, dp2px(otherLastTop), 0, 0)
        lastTimeTip.setVisibility(View.VISIBLE)
    } else {
        lastTimeTip.setVisibility(View.GONE)
    }
    lastTimeTip.layoutParams = lastTimeTipLp

// 其他登录
    val otherLoginButton: TextView = TextView(context)
    if (moreLogin) otherLoginButton.text = resources.getString(R.string.account_login_other_phone) else otherLoginButton.text =
        resources.getString(R.string.account_other_login)
    otherLoginButton.gravity = 0x00000011
    otherLoginButton.setTextColor(Color.parseColor("#2D2D33"))
    otherLoginButton.setTextSize(
        TypedValue.COMPLEX_UNIT_SP,
        getSpSize(context, R.dimen.account_sp_15)
    )
    otherLoginButton.setBackgroundResource(R.drawable.account_btn_gray_selector)
    val otherLoginParams = RelativeLayout.LayoutParams(
        dp2px(buttonWidth),
        dp2px(buttonHeight)
    )
    otherLoginParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    otherLoginParams.setMargins(0, dp2px(otherLoginTop), 0, 0)
    otherLoginButton.layoutParams = otherLoginParams

    // The toast is shared by the back icon, the other-login click and the builder's privacyToast,
    // so those handlers cancel this same instance.
    val myToast = Toast(context)
    val layoutView = PrivacyToastView(context)
    // 设置 Toast 的视图为自定义布局
    myToast.view = layoutView
    // The x offset is already px from getDimensionPixelSize, while the y offset is the dp chain
    // value converted with dp2px.
    myToast.setGravity(
        Gravity.TOP or Gravity.START,
        // 设置 Toast 显示在顶部
        context.resources.getDimensionPixelSize(R.dimen.account_dp_15),
        dp2px(toastTop)
    )
    myToast.duration = Toast.LENGTH_LONG

    // Fields set here are dp integers or colors; the builder is passed whole to BindingUIConfig at
    // the end, so every setting must be made inside this block.
    val configBuilder = BindingUIConfigBuilder().apply {
        toolBarVisible = true

        // 返回按钮：通知登录失败并关闭提示
        addView(iconBack, true) { _, _ ->
            LoginEventBus.post(LoginFailEvent())
            myToast.cancel()
        }
        // 控制顶部logo位
        logoVisible = true
        // Adds the centering offset so a width-scaled logo is drawn in the middle of the
        // configured height.
        logoMarginTop = logoTop + logoMarginTopRatio
        this.logoDrawable = logoDrawable
        logoWidth = logoWidthDp
        logoHeight = logoHeightDp

        // 处理标语栏
        addView(slogan, false) { _, _ -> }

        // The SDK slogan uses the cut-adjusted offset while the added slogan view uses sloganTop,
        // so the two follow different chains.
        sloganMarginTop = sloganTop2
        // Read through getDimensionSize, so this sp dimen arrives as a dp-converted integer rather
        // than through getSpSize.
        sloganTextSize = getDimensionSize(context, R.dimen.account_sp_20)
        sloganVisible = true
        sloganColor = Color.parseColor("#2D2D33")

        //认证号码
        numberMarginTop = numberTop
        numberColor = Color.parseColor("#8C8B99")
        numberTextSize = getDimensionSize(context, R.dimen.account_sp_12)

        //一键登录按钮
        buttonMarginTop = buttonTop
        buttonTextSize = getDimensionSize(context, R.dimen.account_sp_15)
        buttonText = resources.getString(R.string.account_one_key_login_text)
        this.buttonWidth = buttonWidth
        this.buttonHeight = buttonHeight
        buttonBackground = buttonBg

        // 处理上次登录和其他登录
        addView(lastTimeTip, false) { _, _ -> }

        // 其他登录：打开账号页面
        addView(otherLoginButton, false) { clickContext, _ ->
            myToast.cancel()
            val intent = Intent()
            val pkg: String = clickContext.packageName
            intent.component = ComponentName(pkg, "$pkg.AccountHostActivity")
            // Only the more-login screen adds the privacy-affirm method and the other-phone flag;
            // the main screen opens the activity with no extras.
            if (moreLogin) {
                intent.putExtra("extra_method", "extra_privacy_affirm")
                intent.putExtra("extra_other_phone_login", true)
            }
            clickContext.safeStartActivity(intent)
        }

        paddingLeft = dp_6
        paddingRight = dp_6
        paddingTop = dp_1
        paddingBottom = dp_6

        cornerRadiusTop = dp_12exit
        cornerRadiusBottom = dp_12exit

        // 复选框相关
        checkboxMarginStart = 0 // 默认边距

        checkboxSpacing = dp_6
        checkboxUnselectedDrawable =
            getDrawable2(context, R.drawable.account__checkbox_unselect)
        checkboxSelectedDrawable =
            getDrawable2(context, R.drawable.account__checkbox_selected)
        checkboxMarginTop = checkboxTop
        checkboxVisible = true
        // The checkbox is shown with the given checked state but is configured as not enabled.
        checkboxEnabled = false
        checkboxSize = getDimensionSize(context, R.dimen.account_dp_25)
        checkboxChecked = checked

        //协议栏
        privacyVisible = true
        privacyToast = myToast

        // 隐私文本相关
        privacyTextVisible = true
        privacyTextSize = getDimensionSize(context, R.dimen.account_sp_10)

// 颜色配置
        privacyTextColor = Color.parseColor("#8C8B99")  // 默认文字颜色
        privacyLinkColor = getColor2(context, R.color.account_text_color_privacy)  // 链接颜色

        // 动态设置账户协议和禁用该部分逻辑
        val protocol = resources.getString(R.string.account_service_terms)
        val protocolUrl = DialogHelper.serviceTermsUrl
        // 检查字符串是否有效
        val isProtocolValid = SdkUtils.isValid(protocol)
        val isUrlValid = SdkUtils.isValid(protocolUrl)

        // The name and URL are set only as a pair; if either fails SdkUtils.isValid, both are
        // cleared to empty strings.
        if (isProtocolValid && isUrlValid) {
            // 全部有效时设置协议内容
            clauseName = protocol
            clauseUrl = protocolUrl
        } else {
            // 任一无效时清空
            clauseUrl = ""
            clauseName = ""
        }

        // 动态隐私政策处理
        val disprotocol = resources.getString(R.string.account_privacy_policy)
        val disprotocolUrl = DialogHelper.privacyPolicyUrl
        // 检查字符串是否有效
        val isdisProtocolValid = SdkUtils.isValid(disprotocol)
        val isdisUrlValid = SdkUtils.isValid(disprotocolUrl)
        // Same pairing rule as the service terms: the privacy policy name and URL are set together
        // or cleared together.
        if (isdisProtocolValid && isdisUrlValid) {
            // 全部有效时设置协议内容
            disName = disprotocol
            disUrl = disprotocolUrl
        } else {
            disUrl = ""
            disName = ""
        }

        currentPrefixText = resources.getString(R.string.account_agree_and_read) // 同意并阅读
        suffixMiddleText = resources.getString(R.string.account_privacy_and) // 和
        // The fixed separator and the empty suffixes take no string resource, so they stay the
        // same in every locale.
        suffixLastText = "、" // 符号
        disSuffixText = ""
        accSuffixText = ""
    }
    // 返回配置好的 BindingUIConfig 实例
    return BindingUIConfig(configBuilder)
}

/**
 * Converts the pixel size back to dp so offsets can be summed as plain integers; each later dp2px
 * may round, so the px values used by views can differ slightly from the dimen.
 */
private fun getDimensionSize(context: Context, resId: Int): Int =
    px2dp(context.resources.getDimensionPixelSize(resId))

/**
 * Reads an sp dimen back as sp (without the font scale), for setTextSize(COMPLEX_UNIT_SP, ...),
 * which applies the font scale itself.
 */
internal fun getSpSize(context: Context, resId: Int): Float =
    context.resources.getDimension(resId) / context.resources.displayMetrics.scaledDensity

/**
 * Reads the system navigation_bar_height dimen in px; a missing resource id makes
 * getDimensionPixelSize throw, which is caught and leaves the result at 0.
 */
fun getNavigationBarHeight(context: Context): Int {
    var result = 0
    try {
        val resources = context.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        result = resources.getDimensionPixelSize(resourceId)
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return result
}

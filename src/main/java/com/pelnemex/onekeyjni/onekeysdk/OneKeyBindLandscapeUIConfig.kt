/*
 * Builds the landscape layout settings for the one-key phone binding page and returns them as a
 * BindingUIConfig. Dimension resources are read as dp counts, and the vertical positions are
 * stacked one on top of the next. When the screen is too short, part of that stack is shifted up.
 * The function also creates a title, a subtitle, back and close icons, an "other number" button
 * and a privacy hint toast. It then fills a BindingUIConfigBuilder with them, and the click
 * handlers cancel the shared toast.
 */
package com.pelnemex.onekeyjni.onekeysdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.pelnemex.account.ui.widget.PrivacyToastView
import com.pelnemex.common.dp2px
import com.pelnemex.common.getScreenHeight
import com.pelnemex.common.px2dp
import com.pelnemex.common.safeStartActivity
import com.pelnemex.common.event.LiveEventBus
import com.melvovan.reccloud.R

import app.account.api.AccountScene
import app.callback.AppInfo
import app.callback4.BindingUIConfig
import app.callback4.BindingUIConfigBuilder
import app.init2.AppInitializer
import app.account3.ResourceProvider

/**
 * 绑定页横屏配置
 * 内容：标题、副标题、单选框、按钮、隐私协议
 */
fun getBindingLandscapeDefaultUIConfig(
    oauthId: String,
    userId: String,
    token: String,
    isFromGuide: Boolean = false,
    showClosePage: Boolean = false
): BindingUIConfig {
    // AppInitializer.appContext must be set before this runs, because the !! throws when it is
    // null.
    val context = AppInitializer.appContext
    // Only the strings come from these resources. Dimensions, colours and drawables are read from
    // the plain context.
    val resources = ResourceProvider.getChineseResources(context!!)
    // The close icon appears only when the caller asks for it and the page was not opened from the
    // guide. isFromGuide always hides it.
    val isShowClose = showClosePage && !isFromGuide

    // Gives the full layout height in pixels. The dimension is read as dp, turned back into px,
    // and 25 dp is added.
    val rootLayoutHeight =
        dp2px(getDimensionSize(context, R.dimen.account_land_dp_720)) + dp2px(25)
    val bottomMargin = getDimensionSize(context, R.dimen.account_land_dp_22)

    val statusBarHeight = AppInfo.statusBarHeight(context)
    val bottomBarHeight = getNavigationBarHeight(context)
    val screenHeight = getScreenHeight()
    // 屏幕高度放不下时，内容需要整体上移的距离
    val differentH = rootLayoutHeight - (screenHeight - statusBarHeight - bottomBarHeight)
    // differentP stays 0 when the content fits, so nothing is shifted. A negative differentH never
    // moves content down.
    var differentP = 0
    if (differentH > 0) {
        differentP = px2dp(differentH)
    }
    // titleTop places the custom title view. titleTop and titleTopMargin are not reduced by
    // differentP.
    val titleTop = bottomMargin + getDimensionSize(context, R.dimen.account_land_dp_92)
    val titleTopMargin =
        bottomMargin + getDimensionSize(context, R.dimen.account_land_dp_92) + getDimensionSize(context, R.dimen.account_land_dp_36)
    // This is the first value shifted by differentP. Logo, checkbox, button and privacy positions
    // all build on it, so the whole lower block moves up together.
    val subTitleTopMargin =
        titleTop - differentP + getDimensionSize(context, R.dimen.account_land_dp_136)
    val logoTopMargin = subTitleTopMargin + getDimensionSize(context, R.dimen.account_land_dp_30)
    val checkBoxMarginTop = logoTopMargin + getDimensionSize(context, R.dimen.account_land_dp_44)
    val btnLoginLoginMarginTop =
        checkBoxMarginTop + getDimensionSize(context, R.dimen.account_land_dp_58)
    val privacyHintTop =
        btnLoginLoginMarginTop + getDimensionSize(context, R.dimen.account_land_dp_130)

    // checkBoxTextSize comes from an sp dimension but goes through getDimensionSize, so it is a dp
    // count. It ends up in agreementTextSize.
    val titleTextSize = getSpSize(context, R.dimen.account_land_sp_26)
    val contentWidth = getDimensionSize(context, R.dimen.account_land_dp_311)
    val titleHeight = getDimensionSize(context, R.dimen.account_land_dp_46)
    val backImgWidth = getDimensionSize(context, R.dimen.account_land_dp_42)
    val backImgHeight = getDimensionSize(context, R.dimen.account_land_dp_29)
    val privacyLoginTextSize = getSpSize(context, R.dimen.account_land_sp_15)
    val checkBoxTextSize = getDimensionSize(context, R.dimen.account_land_sp_10)
    val margin10 = getDimensionSize(context, R.dimen.account_land_dp_10)
    val margin5 = getDimensionSize(context, R.dimen.account_land_dp_5)
    val margin4 = getDimensionSize(context, R.dimen.account_land_dp_4)
    val margin8 = getDimensionSize(context, R.dimen.account_land_dp_8)
    val margin15 = getDimensionSize(context, R.dimen.account_land_dp_15)
    val margin12 = getDimensionSize(context, R.dimen.account_land_dp_12)
    val margin6 = getDimensionSize(context, R.dimen.account_land_dp_6)
    val margin1 = getDimensionSize(context, R.dimen.account_land_dp_1)
    val checkBoxWidth = getDimensionSize(context, R.dimen.account_land_dp_80)
    val checkBoxHeight = getDimensionSize(context, R.dimen.account_land_dp_25)

    val checkBoxUnSel = getDrawable2(context, R.drawable.account__checkbox_unselect)
    val checkBoxSel = getDrawable2(context, R.drawable.account__checkbox_selected)
    val btnLoginBackground = getDrawable2(context, R.drawable.account_btn_land_selector)

    //标题
    val titleLayout = TextView(context).apply {
        // A height of -2 is RelativeLayout.LayoutParams.WRAP_CONTENT. The width and top margin are
        // dp counts turned back into pixels.
        layoutParams = RelativeLayout.LayoutParams(dp2px(contentWidth), -2).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            setMargins(0, dp2px(titleTop), 0, 0)
        }
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#2D2D33"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize.toFloat())
        text = resources.getString(R.string.account_center_binding_phone)
        typeface = Typeface.DEFAULT_BOLD
    }

    //副标题
    val subTitletextSize = getSpSize(context, R.dimen.account_land_sp_12)
    val subTitleLayout = TextView(context).apply {
        layoutParams = RelativeLayout.LayoutParams(dp2px(contentWidth), -2).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            setMargins(0, dp2px(titleTopMargin), 0, 0)
        }
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#8C8B99"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, subTitletextSize.toFloat())
        // The subtitle is capped at two lines so a long text cannot push into the elements below
        // it.
        maxLines = 2
        text = resources.getString(R.string.account_binding_bindPhoneSubtitle)
    }

    //返回键
    val backView = ImageView(context).apply {
        layoutParams = RelativeLayout.LayoutParams(dp2px(backImgWidth), dp2px(backImgHeight)).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            setMargins(dp2px(margin8), dp2px(margin10), 0, 0)
        }
        setImageResource(R.drawable.account_icon_back)
        // The padding makes the tap area larger than the icon, and FIT_XY scales the icon into
        // what remains.
        setPadding(dp2px(margin15), dp2px(margin5), dp2px(margin15), dp2px(margin5))
        scaleType = ImageView.ScaleType.FIT_XY

    }

    //关闭
    val closeView = ImageView(context).apply {
        layoutParams = RelativeLayout.LayoutParams(dp2px(backImgWidth), dp2px(backImgHeight)).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
            setMargins(0, dp2px(margin10), dp2px(margin8), 0)
        }
        setImageResource(R.drawable.account_icon_close)
        setPadding(dp2px(margin5), dp2px(margin4), dp2px(margin5), dp2px(margin4))

        // GONE rather than INVISIBLE, so the hidden icon takes no space.
        visibility = if (isShowClose) View.VISIBLE else View.GONE

    }

    //使用其它手机号绑定
    val btnOtherLoginLayout = TextView(context).apply {
        layoutParams = RelativeLayout.LayoutParams(dp2px(contentWidth), dp2px(titleHeight)).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            setMargins(0, dp2px(btnLoginLoginMarginTop), 0, 0)
        }
        text = resources.getString(R.string.account_center_bind_phone_other)
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#2D2D33"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, privacyLoginTextSize.toFloat())

        setBackgroundResource(R.drawable.account_btn_gray_land_selector)
    }

    // The toast's x offset is a raw pixel size from the resource. Its y offset turns the dp value
    // privacyHintTop into pixels, placing it at the bottom of the stacked layout.
    val privacy = PrivacyToastView(context)
    val privacyToast = Toast(context).apply {
        view = privacy
        setGravity(
            Gravity.START or Gravity.TOP,
            context.resources.getDimensionPixelSize(R.dimen.account_land_dp_15),
            dp2px(privacyHintTop)
        )
        duration = Toast.LENGTH_LONG
    }

    // Views added here carry their own click handlers. Each handler except the subtitle and title
    // no-ops cancels privacyToast so the hint does not outlive the action.
    val builder = BindingUIConfigBuilder().apply {
        this.customViewsEnabled = true
        this.addView(backView, true) { _, _ ->
            privacyToast.cancel()
        }
        // Closing posts true on the "account_confirm_login" bus key, so observers of that key
        // react before the toast is cancelled.
        this.addView(closeView, true) { _, _ ->
            LiveEventBus.get().with("account_confirm_login").postValue(true)
            privacyToast.cancel()
        }
        this.enableCustomUi = true
        this.fullScreen = true
        this.addView(titleLayout, false) { _, _ -> }
        this.addView(subTitleLayout, false) { _, _ -> }
        // Despite its name, subTitleTopMargin feeds the builder's own title. logoTopMargin feeds
        // its subtitle, and these are separate from the custom title views added just above.
        this.titleMarginTop = subTitleTopMargin
        // Builder sizes and margins get dp counts directly, without dp2px, unlike the custom
        // views.
        this.titleTextSize = getDimensionSize(context, R.dimen.account_land_sp_20)
        this.titleBold = true
        this.titleColor = Color.parseColor("#2D2D33")
        this.subtitleMarginTop = logoTopMargin
        this.subtitleTextSize = getDimensionSize(context, R.dimen.account_land_sp_12)
        this.subtitleColor = Color.parseColor("#8C8B99")

        this.checkboxMarginTop = checkBoxMarginTop
        this.buttonTextSize = getDimensionSize(context, R.dimen.account_land_sp_15)
        this.buttonText = resources.getString(R.string.account_center_bind_phone_onekey)
        this.buttonWidth = contentWidth
        this.buttonHeight = titleHeight
        this.buttonBackground = btnLoginBackground

        // Opens the binder activity by class name inside this app's package and forwards the
        // caller's ids and token. extra_force carries isFromGuide, and extra_from is always false.
        this.addView(btnOtherLoginLayout, false) { _, _ ->
            privacyToast.cancel()
            val intent = Intent().apply {
                component = ComponentName(
                    context.packageName,
                    "com.dratalor.accountui.ui.activity.AccountBinderActivity"
                )
                putExtra("extra_oauth_id", oauthId)
                putExtra("extra_user_id", userId)
                putExtra("extra_token", token)
                putExtra("extra_force", isFromGuide)
                putExtra("extra_scene", AccountScene.SCENE_BIND)
                putExtra("extra_from", false)
            }
            context.safeStartActivity(intent)
        }

        this.privacyPaddingRight = margin6
        this.privacyPaddingBottom = margin6
        this.privacyPaddingTop = margin1
        this.privacyPaddingLeft = margin6

        this.privacyLeftMargin = margin12
        this.privacyRightMargin = margin12
        this.privacyMarginStart = 0
        this.privacyMarginEnd = margin6

        this.checkboxUnselected = checkBoxUnSel
        this.checkboxSelected = checkBoxSel
        this.checkboxWidth = checkBoxWidth
        this.checkboxEnabled = true
        this.checkboxHeight = checkBoxHeight

        // 默认开启协议勾选不默认打勾
        this.checkedByDefault = false
        this.checkboxVisible = true

        // The builder receives the same toast that every click handler cancels.
        this.toast = privacyToast

        this.privacyEnabled = true

        this.agreementTextSize = checkBoxTextSize
        agreementColor = Color.parseColor("#8C8B99")
        agreementLinkColor = getColor2(context, R.color.account_text_color_privacy)

        // The whole agreement line comes from one string. Prefix, link, middle and suffix are left
        // empty.
        this.agreementText = resources.getString(R.string.account_agree_and_read)
        this.agreementPrefix = ""
        this.agreementLinkText = ""
        this.agreementMiddle = ""
        this.agreementSuffix = ""
    }
    // The builder is finished only here, after every field and view has been set.
    return BindingUIConfig(builder)
}


// ================= 工具函数 =================
@Suppress("SameParameterValue")
private fun getDimensionSize(context: Context, dimen: Int): Int {
    // Reads a dimension as pixels and passes it through px2dp, so callers get a dp count. They
    // must apply dp2px before using it as view pixels.
    val width = context.resources.getDimensionPixelSize(dimen)
    return px2dp(width)
}

/**
 * Passing null as the theme resolves the colour without theme attributes.
 */
@Suppress("SameParameterValue")
private fun getColor2(context: Context, color: Int): Int {
    return context.resources.getColor(color, null)
}

@Suppress("SameParameterValue")
private fun getDrawable2(context: Context, res: Int): Drawable {
    return context.resources.getDrawable(res, null)
}

/*
 * Builds the configuration for a one-key phone-number binding screen. Layout dimensions are read
 * from resources as dp values and stacked into vertical offsets. These offsets place custom title,
 * subtitle, back, close and "other method" views, plus a privacy toast. Everything goes into a
 * BindingUIConfigBuilder, which the returned BindingUIConfig wraps. The toast is shared by the
 * click handlers, and the "other method" handler forwards oauthId, userId, token and force to a
 * separate binder activity.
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
import com.pelnemex.common.px2dp
import com.pelnemex.common.getScreenHeight
import com.pelnemex.common.safeStartActivity
import com.pelnemex.common.event.LiveEventBus
import com.melvovan.reccloud.R

import app.init2.AppInitializer
import app.account.api.AccountScene
import app.callback.AppInfo
import app.callback4.BindingUIConfigBuilder
import app.callback4.BindingUIConfig
import app.account3.ResourceProvider

/**
 * force overrides showClose: when it is true, the close button is hidden. force is also passed on
 * as the extra_force extra when the user picks another binding method.
 */
fun getBindingDefaultUIConfig(
    oauthId: String,
    userId: String,
    token: String,
    force: Boolean = false,
    showClose: Boolean = false
): BindingUIConfig {
    // Requires AppInitializer.appContext to be set, because the !! throws a NullPointerException
    // when it is null. Strings come from the resources returned by ResourceProvider, while
    // dimensions, colors and drawables are read from context directly.
    val context = AppInitializer.appContext
    val resources = ResourceProvider.getChineseResources(context!!)

    // 强制绑定时不显示关闭按钮
    val closeVisible = showClose && !force

    // 尺寸常量（dp）
    val dp1 = getDimensionSize(context, R.dimen.account_dp_1)
    // Each helper call returns a dimension converted back to dp. These values go to the builder
    // unchanged but pass through dp2px before use as View padding, margins or sizes.
    val dp4 = getDimensionSize(context, R.dimen.account_dp_4)
    val dp5 = getDimensionSize(context, R.dimen.account_dp_5)
    val dp6 = getDimensionSize(context, R.dimen.account_dp_6)
    val dp8 = getDimensionSize(context, R.dimen.account_dp_8)
    val dp10 = getDimensionSize(context, R.dimen.account_dp_10)
    val dp12 = getDimensionSize(context, R.dimen.account_dp_12)
    val dp15 = getDimensionSize(context, R.dimen.account_dp_15)

    // 动态计算 Y 偏移
    val dp720 = getDimensionSize(context, R.dimen.account_dp_720).dp2px()
    // Pixel position where the toast area is expected to end: the account_dp_720 dimension in px
    // plus 25dp in px.
    val toastBottom = dp720 + 25.dp2px()
    val statusHeight = AppInfo.getStatusBarHeight(context)
    val navBarHeight = getNavigationBarHeight(context)
    // overflow is how far that edge passes the screen height left after the status and navigation
    // bars. It is converted to dp and subtracted from tipNameY, so on short screens the tip,
    // slogan, login button, other button and toast all shift up. Example: if overflow converts to
    // 40dp, tipNameY and every offset chained after it drop by 40. A non-positive overflow yields
    // 0, so nothing moves on tall screens.
    val overflow = toastBottom - (getScreenHeight() - statusHeight - navBarHeight)
    val overlapDp = if (overflow > 0) px2dp(overflow) else 0

    // ---------- 绑定标题 ----------
    val titleY = getDimensionSize(context, R.dimen.account_dp_22) + getDimensionSize(context, R.dimen.account_dp_92)
    // Each offset adds a fixed gap to the previous one, so changing one dimension moves everything
    // after it. titleY and subtitleY do not include overlapDp, so the custom title and subtitle
    // never shift.
    val subtitleY = getDimensionSize(context, R.dimen.account_dp_36) + titleY
    val tipNameY = titleY - overlapDp + getDimensionSize(context, R.dimen.account_dp_136)
    val phoneTipY = getDimensionSize(context, R.dimen.account_dp_30) + tipNameY
    val oneKeyBtnY = getDimensionSize(context, R.dimen.account_dp_44) + phoneTipY
    val otherWayY = getDimensionSize(context, R.dimen.account_dp_58) + oneKeyBtnY
    // defaultY lies below the other-way button and is used only as the toast's y position.
    val defaultY = otherWayY + getDimensionSize(context, R.dimen.account_dp_130)

    // btnNormalSize is used later as the protocol checkbox height, not as a button size.
    val btnNormalSize = getDimensionSize(context, R.dimen.account_dp_80)
    val btnBackground = getDrawable2(context, R.drawable.account_btn_selector)
    val btnWidth = getDimensionSize(context, R.dimen.account_dp_311)
    val btnHeight = getDimensionSize(context, R.dimen.account_dp_46)

    // ============ 标题视图 (RelativeLayout) ============
    val titleSize = getSpSize(context, R.dimen.account_sp_26)
    val titleTextView = TextView(context)
    titleTextView.gravity = Gravity.CENTER
    titleTextView.setTextColor(Color.parseColor("#2D2D33"))
    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
    titleTextView.setText(resources.getString(R.string.account_center_binding_phone))
    titleTextView.setTypeface(Typeface.DEFAULT_BOLD)
    // LayoutParams
    val titleParams = RelativeLayout.LayoutParams(
        dp2px(btnWidth),
        -2  // WRAP_CONTENT
    )
    titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    // RelativeLayout margins are in pixels, so the dp offset is converted here; the same applies
    // to every custom view below.
    titleParams.setMargins(0, titleY.dp2px(), 0, 0)
    titleTextView.layoutParams = titleParams

    // ============ 副标题视图 ============
    val subtitleTextSize = getSpSize(context, R.dimen.account_sp_12)
    val subtitleTextView = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#8C8B99"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleTextSize)
        // Caps the subtitle at two lines so it cannot push into the area below.
        maxLines = 2
        text = resources.getString(R.string.account_binding_bindPhoneSubtitle)
        layoutParams = RelativeLayout.LayoutParams(
            dp2px(btnWidth),
            -2
        ).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            setMargins(0, subtitleY.dp2px(), 0, 0)
        }
    }


    // ============ 返回按钮 ============
    val backBtn = ImageView(context).apply {
        setImageResource(R.drawable.account_icon_back)
        setPadding(dp15.dp2px(), dp5.dp2px(), dp15.dp2px(), dp5.dp2px())
        scaleType = ImageView.ScaleType.FIT_XY
        layoutParams = RelativeLayout.LayoutParams(
            dp2px(getDimensionSize(context, R.dimen.account_dp_42)),
            dp2px(getDimensionSize(context, R.dimen.account_dp_29))
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            setMargins(dp8.dp2px(), dp10.dp2px(), 0, 0)
        }
    }

    // ============ 关闭按钮 ============
    val closeBtn = ImageView(context).apply {
        setImageResource(R.drawable.account_icon_close)
        setPadding(dp5.dp2px(), dp4.dp2px(), dp5.dp2px(), dp4.dp2px())
        layoutParams = RelativeLayout.LayoutParams(
            dp2px(getDimensionSize(context, R.dimen.account_dp_42)),
            dp2px(getDimensionSize(context, R.dimen.account_dp_29))
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
            setMargins(0, dp10.dp2px(), dp8.dp2px(), 0)
        }
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        visibility = if (closeVisible) View.VISIBLE else View.GONE
    }

    // ============ 其他绑定方式按钮 ============
    val otherBtn = TextView(context).apply {
        text = resources.getString(R.string.account_center_bind_phone_other)
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#2D2D33"))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, getSpSize(context, R.dimen.account_sp_15))
        setBackgroundResource(R.drawable.account_btn_gray_selector)
        layoutParams = RelativeLayout.LayoutParams(
            dp2px(btnWidth),
            dp2px(btnHeight)
        ).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            setMargins(0, otherWayY.dp2px(), 0, 0)
        }
    }

    // ============ PrivacyToastView ============
    val privacyToastView =
        PrivacyToastView(context)
    // One toast instance is shared. The builder receives it as oneKeyToast, and the back, close
    // and other-way handlers each cancel it so it is dismissed on those actions.
    val toast = Toast(context).apply {
        view = privacyToastView
        // The x offset comes straight from getDimensionPixelSize and is already in pixels, while
        // the y offset converts defaultY from dp.
        setGravity(Gravity.START or Gravity.TOP, context.resources.getDimensionPixelSize(R.dimen.account_dp_15), defaultY.dp2px())
        duration = Toast.LENGTH_LONG
    }

    return BindingUIConfig(BindingUIConfigBuilder().apply {
        isFullScreen = true

        addCustomView(backBtn, true) { _, _ ->
            toast.cancel()
        }
        // Besides cancelling the toast, closing posts true on the "account_confirm_login"
        // LiveEventBus channel.
        addCustomView(closeBtn, true) { _, _ ->
            // 确认登录
            LiveEventBus.get().with("account_confirm_login").postValue(true)
            toast.cancel()
        }

        isShowTitle = true
        isShowOneKeyLogBinInLogIn = true
        addCustomView(titleTextView, false) { _, _ -> }
        addCustomView(subtitleTextView, false) { _, _ -> }
        // titleTop, sloganOffsetY and logBtnOffsetY take values from the overlap-adjusted chain,
        // so these built-in elements move with overlapDp.
        titleTop = tipNameY
        // Text sizes go through getDimensionSize too, so an sp dimension is passed as its px-to-dp
        // number.
        titleTextSize = getDimensionSize(context, R.dimen.account_sp_20)
        isIs_show_slogan = true
        sloganColor = Color.parseColor("#2D2D33")
        sloganOffsetY = phoneTipY
        sloganTextSize = getDimensionSize(context, R.dimen.account_sp_12)
        sloganTextColor = Color.parseColor("#8C8B99")
        logBtnOffsetY = oneKeyBtnY
        logBtnTextSize = getDimensionSize(context, R.dimen.account_sp_15)
        logBtnText = resources.getString(R.string.account_center_bind_phone_onekey)
        logBtnWidth = btnWidth
        logBtnHeight = btnHeight
        logBtnBackgroundDrawable = btnBackground

        // Opens AccountBinderActivity by explicit component name inside this app's package. It
        // passes the binding credentials and force flag, with extra_scene set to SCENE_BIND and
        // extra_from set to false. The start goes through safeStartActivity on the application
        // context.
        addCustomView(otherBtn, false) { _, _ ->
            toast.cancel()
            val intent = Intent().apply {
                component = ComponentName(context.packageName, "com.dratalor.accountui.ui.activity.AccountBinderActivity")
                putExtra("extra_oauth_id", oauthId)
                putExtra("extra_user_id", userId)
                putExtra("extra_token", token)
                putExtra("extra_force", force)
                putExtra("extra_scene", AccountScene.SCENE_BIND)
                putExtra("extra_from", false)
            }
            context.safeStartActivity(intent)
        }

        sloganTopMargin = dp6
        sloganBottomMargin = dp6
        sloganLeftMargin = dp1
        sloganRightMargin = dp6
        protocolMarginLeft = dp12
        protocolMarginRight = dp12
        checkboxBottoView = 0
        nagaviCheckBoxLeft = dp6
        protocolCheckBoxUncheckIconDrawable = getDrawable2(context, R.drawable.account__checkbox_unselect)
        protocolCheckBoxChecedIconDrawable = getDrawable2(context, R.drawable.account__checkbox_selected)
        protocolCheckBoxHeight = btnNormalSize
        protocolAlignBottom = true
        // protocolOffsetY is a fixed dp value and does not follow overlapDp.
        protocolOffsetY = getDimensionSize(context, R.dimen.account_dp_25)
        checkboxHidden = false
        isProtocolSelectState_one_key = true
        oneKeyToast = toast
        isShowPrivacyToast = true
        protocolTextSize = getDimensionSize(context, R.dimen.account_sp_10)
        protocolGrayColor = Color.parseColor("#8C8B99")
        protocolOrangeColor = getColor2(context, R.color.account_text_color_privacy)
        protocolCheckedLabelBefore = resources.getString(R.string.account_agree_and_read)
        protocolTextSuffix = ""
        protocolTextPrivacy = ""
        protocolTextPrivacyUrl = ""
        protocolCustomText = ""
    })
}



// ============ 工具函数 ============
private fun getColor2(context: android.content.Context, id: Int): Int {
    // Resolves the color with a null theme, so no theme is applied.
    return context.resources.getColor(id, null)
}

private fun getDimensionSize(context: android.content.Context, id: Int): Int {
    // Returns dp, not px: the pixel size from resources is converted back with px2dp, so callers
    // must use dp2px before setting view dimensions.
    return context.resources.getDimensionPixelSize(id).px2dp()
}

/**
 * Loads the drawable with a null theme, like getColor2.
 */
private fun getDrawable2(context: android.content.Context, id: Int): Drawable =
    context.resources.getDrawable(id, null)

/*
 * Builds the landscape one-key login screen as a BindingUIConfig. getLandscapeDefaultUIConfig
 * reads dimension resources through getDimensionSize, which turns them into dp, and chains them
 * into vertical positions. It scales the logo to fit a fixed box and creates custom views: back
 * button, title, last-login tip and other-login button, plus a custom toast. Builder fields
 * receive those dp values directly, while the custom views convert them with dp2px into
 * LayoutParams. The back and other-login click handlers both cancel the shared toast before
 * acting.
 */
package com.pelnemex.onekeyjni.onekeysdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import com.pelnemex.common.px2dp
import com.pelnemex.common.safeStartActivity
import com.melvovan.reccloud.R

import app.init2.AppConfig2
import app.init2.AppInitializer
import app.callback4.BindingUIConfig
import app.callback4.BindingUIConfigBuilder
import app.request2.LoginFailEvent
import app.account3.ResourceProvider
import login.LoginEventBus
import login.LoginState
import ranges.DialogHelper
import app.auth2.SdkUtils.isValid

/**
 * checked is passed through as the builder's initial checkbox state. isOtherLogin switches the
 * other-login button text, the extras its click sends, and which last-login case can show the tip.
 */
fun getLandscapeDefaultUIConfig(
    checked: Boolean = false,
    isOtherLogin: Boolean = false
): BindingUIConfig {
    // The !! makes this throw if AppInitializer has not stored a context yet, so callers must run
    // after app initialization.
    val appContext = AppInitializer.appContext!!
    // Every string below is read from this resources object, not from appContext directly.
    val resources = ResourceProvider.getChineseResources(appContext)

    // rate multiplies only the builder's top positions; the custom views' margins ignore it, so
    // changing it would move the two sets apart.
    val rate = 1
    val margin1 = getDimensionSize(appContext, R.dimen.account_land_dp_1)
    val margin5 = getDimensionSize(appContext, R.dimen.account_land_dp_5)
    val margin6 = getDimensionSize(appContext, R.dimen.account_land_dp_6)
    val margin10 = getDimensionSize(appContext, R.dimen.account_land_dp_10)
    val margin12 = getDimensionSize(appContext, R.dimen.account_land_dp_12)
    val margin15 = getDimensionSize(appContext, R.dimen.account_land_dp_15)
    val margin24 = getDimensionSize(appContext, R.dimen.account_land_dp_24)

    // Positions form a chain: title, subtitle and button each add a gap to the previous top, and
    // the other-login, privacy and toast tops hang off the button top, so changing one dimen
    // shifts everything after it.
    var mMarginTop =
        (getDimensionSize(
            appContext,
            R.dimen.account_land_dp_22
        ) + getDimensionSize(
            appContext,
            R.dimen.account_land_dp_92
        ))
    var mTitleTop = (mMarginTop + getDimensionSize(
        appContext,
        R.dimen.account_land_dp_277
    ))
    var mSubtitleTop =
        (mTitleTop + getDimensionSize(appContext, R.dimen.account_land_dp_30))
    var mButtonTop =
        (mSubtitleTop + getDimensionSize(appContext, R.dimen.account_land_dp_44))
    // Measured from the outer margin rather than the button, and used only as the custom title's
    // top margin.
    val mLastLoginTop =
        getDimensionSize(appContext, R.dimen.account_land_dp_74) + mMarginTop

    // Sits a fixed distance above the one-key button, for the tip shown when that button was the
    // last method.
    var mLastLoginImageTop =
        (mButtonTop - getDimensionSize(
            appContext,
            R.dimen.account_land_dp_33
        ))
    var mOtherLoginTop =
        (mButtonTop + getDimensionSize(appContext, R.dimen.account_land_dp_58))
    var mPrivacyTop =
        (mOtherLoginTop + getDimensionSize(appContext, R.dimen.account_land_dp_162))
    // Shares the other-login base with mPrivacyTop but uses a smaller gap.
    val mToastTop =
        mOtherLoginTop + getDimensionSize(appContext, R.dimen.account_land_dp_130)
    // Sits just above the other-login button, where the tip marks the other methods.
    var mLastLoginButtonTop =
        (mOtherLoginTop - getDimensionSize(
            appContext,
            R.dimen.account_land_dp_18
        ))

    var mDialogWidth =
        (getDimensionSize(appContext, R.dimen.account_land_dp_80))
    var mDialogHeight = (getDimensionSize(appContext, R.dimen.account_land_dp_112))
    val mButtonBackground =
        appContext.getDrawable2(R.drawable.account_btn_land_selector)
    val mButtonWidth =
        getDimensionSize(appContext, R.dimen.account_land_dp_311) //311dp
    val mButtonHeight = getDimensionSize(appContext, R.dimen.account_land_dp_46)

    var drawHeight: Int
    var drawWidth: Int

    // A value of 0 falls back to the application's own launcher icon.
    val logoId = AppConfig2.initializer.retryCount
    val iconDrawable = if (logoId == 0) {
        appContext.getDrawable2(appContext.applicationInfo.icon)
    } else {
        appContext.getDrawable2(logoId)
    }

    //根据logo的实际宽高计算控件实际的宽高，等比例缩放后在设置，避免拉伸变形
    val radio: Float =
        if (iconDrawable.intrinsicHeight > 0) (iconDrawable.intrinsicWidth * 1.0f / iconDrawable.intrinsicHeight) else 1.0f

    drawWidth = getDimensionSize(appContext, R.dimen.account_land_dp_159)
    drawHeight = getDimensionSize(appContext, R.dimen.account_land_dp_60)
    var mLogoOffsetY = 0

    // Fits the logo inside the box keeping its ratio. With a 160x60 box and a 400x100 icon, the
    // ratio 4.0 beats 2.67, so the height becomes 160/4 = 40 and the offset becomes (60-40)/2 =
    // 10. A narrower icon keeps the full height and shrinks the width instead.
    if (radio > drawWidth * 1.0f / drawHeight) {
        val newDrawHeight = (drawWidth * 1.0f / radio).toInt()
        // The offset keeps a shortened logo vertically centred in the original box; it is later
        // added to marginTop and subtracted from the title margin.
        mLogoOffsetY += (drawHeight - newDrawHeight) / 2

        drawHeight = newDrawHeight
    } else {
        drawWidth = (drawHeight * radio).toInt()
    }

    //标题
    val titleSizePx: Float = getSpSize(appContext, R.dimen.account_land_sp_14)
    val mTitleTextView = TextViewAlign(appContext)
    mTitleTextView.gravity = Gravity.CENTER
    mTitleTextView.setTextColor(Color.parseColor("#2D2D33"))
    mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSizePx)
    val titleStrId: Int = AppConfig2.initializer.pageIndex
    // A zero id hides the title and gives it width 0, which always selects the narrower logo-width
    // branch below.
    val titleLen = if (titleStrId != 0) {
        val title = resources.getString(titleStrId)
        mTitleTextView.text = title
        val mTextPaint = TextPaint()
        // The paint is sized in pixels so the measured width can be compared against
        // drawWidth.dp2px().
        mTextPaint.setTextSize(titleSizePx.dp2px().toFloat())
        mTextPaint.measureText(mTitleTextView.text as String)
    } else {
        mTitleTextView.setVisibility(View.GONE)
        0f
    }
    // A title wider than the logo gets the wider button width and no justification; otherwise it
    // takes the logo width and is justified.
    val titleWidth = if (titleLen > drawWidth.dp2px()) {
        mTitleTextView.setTextJustifyAlign(false)
        mButtonWidth.dp2px()
    } else {
        mTitleTextView.setTextJustifyAlign(true)
        drawWidth.dp2px()
    }
    val titleLayoutParams = RelativeLayout.LayoutParams(
        titleWidth,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    titleLayoutParams.setMargins(
        0,
        (mLastLoginTop).dp2px() - mLogoOffsetY.dp2px(),
        0,
        0
    )
    mTitleTextView.layoutParams = titleLayoutParams
    //返回键
    val mBackView = ImageView(appContext)
    mBackView.setImageResource(R.drawable.account_icon_back)
    mBackView.setPadding(
        (margin15).dp2px(),
        margin5.dp2px(),
        margin15.dp2px(),
        margin5.dp2px()
    )
    mBackView.scaleType = ImageView.ScaleType.FIT_XY
    val layoutParams = RelativeLayout.LayoutParams(
        (getDimensionSize(
            appContext,
            R.dimen.account_land_dp_42
        )).dp2px(),
        (getDimensionSize(
            appContext,
            R.dimen.account_land_dp_29
        )).dp2px()
    )
    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
    layoutParams.setMargins(
        margin24.dp2px(),
        margin10.dp2px(),
        0,
        0
    )
    mBackView.layoutParams = layoutParams
    mBackView.visibility = View.VISIBLE
    val mLastLoginTipView = LastTimeTipView(appContext)
    val mLastLoginTipString: String = resources.getString(R.string.account_login_last_time)
    mLastLoginTipView.setLastTimeText(mLastLoginTipString)

    val mLastLoginTipLayoutParams =
        RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
    mLastLoginTipLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    // Only one case can win. A last quick login places the tip above the one-key button.
    // Otherwise, if quick login is available, the tip sits above the other-login button. In
    // other-phone mode, a last code or password login uses that same spot. Every other case hides
    // the tip.
    if (!isOtherLogin && LoginState.lastLoginMethod == "quicklogin") {
        mLastLoginTipLayoutParams.setMargins(
            0,
            mLastLoginImageTop.dp2px(),
            0,
            0
        )
        mLastLoginTipView.visibility = View.VISIBLE
    } else if (!isOtherLogin && LoginState.isQuickLoginAvailable()) {
        mLastLoginTipLayoutParams.setMargins(
            0,
            mLastLoginButtonTop.dp2px(),
            0,
            0
        )
        mLastLoginTipView.visibility = View.VISIBLE
    } else if (isOtherLogin &&
        (
                LoginState.lastLoginMethod == "verificationcode" ||
                        LoginState.lastLoginMethod == "phonepassword"
                )
    ) {
        mLastLoginTipLayoutParams.setMargins(
            0,
            mLastLoginButtonTop.dp2px(),
            0,
            0
        )
        mLastLoginTipView.visibility = View.VISIBLE
    } else {
        mLastLoginTipView.visibility = View.GONE
    }
    mLastLoginTipView.layoutParams = mLastLoginTipLayoutParams

    val mOtherLogin = TextView(appContext)
    // The same view serves both modes; only its text and the extras sent on click differ.
    if (isOtherLogin) {
        mOtherLogin.text = resources.getString(R.string.account_login_other_phone)

    } else {
        mOtherLogin.text = resources.getString(R.string.account_other_login)
    }
    mOtherLogin.gravity = Gravity.CENTER
    mOtherLogin.setTextColor(Color.parseColor("#2D2D33"))
    val otherLoginSize = getSpSize(appContext, R.dimen.account_land_sp_15)
    mOtherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, otherLoginSize.toFloat())
    mOtherLogin.setBackgroundResource(R.drawable.account_btn_gray_land_selector)
    val mOtherLoginLayoutParams = RelativeLayout.LayoutParams(
        (mButtonWidth).dp2px(),
        (mButtonHeight).dp2px()
    )
    mOtherLoginLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    mOtherLoginLayoutParams.setMargins(
        0,
        (mOtherLoginTop).dp2px(),
        0,
        0
    )
    mOtherLogin.layoutParams = mOtherLoginLayoutParams
    // A single toast instance is shared by the builder and by both click handlers, which cancel it
    // so it does not outlive the screen they leave.
    val toast = Toast(appContext)
    val toastView = PrivacyToastView(appContext)
    toast.view = toastView
    toast.setGravity(
        Gravity.TOP or Gravity.START,
        appContext.getResources().getDimensionPixelSize(R.dimen.account_land_dp_15),
        mToastTop.dp2px()
    )
    toast.duration = Toast.LENGTH_LONG

    return BindingUIConfig(BindingUIConfigBuilder().apply {
        cancelable = true
        // Backing out posts a login failure event to LoginEventBus before hiding the toast.
        addElement(mBackView, true) { _, _ ->
            LoginEventBus.post(LoginFailEvent())
            toast.cancel()
        }
        enabled = true
        // Adding the logo offset moves a shortened logo down by half the space it gave up.
        marginTop = mMarginTop * rate + mLogoOffsetY
        this.iconDrawable = iconDrawable
        logoDrawWidth = drawWidth

        logoDrawHeight = drawHeight
        addElement(mTitleTextView, false) { _, _ -> }
        titleTop = mTitleTop * rate
        titleSize =
            getDimensionSize(appContext, R.dimen.account_land_sp_20)
        titleBold = true
        titleColor = Color.parseColor("#2D2D33")
        subtitleTop = mSubtitleTop * rate
        subtitleSize = getDimensionSize(appContext, R.dimen.account_land_sp_12)
        subtitleColor = Color.parseColor("#8C8B99")
        buttonTop = mButtonTop * rate
        buttonTextSize =
            getDimensionSize(appContext, R.dimen.account_land_sp_15)
        buttonText = resources.getString(R.string.account_one_key_login_text)
        buttonWidth = mButtonWidth
        buttonHeight = mButtonHeight
        buttonBackground = mButtonBackground
        addElement(mLastLoginTipView, false) { _, _ -> }
        // Launches the host package's AccountHostActivity by explicit component name, built from
        // the click context's package.
        addElement(mOtherLogin, false) { context, _ ->
            toast.cancel()
            val intent = Intent()
            intent.setComponent(
                ComponentName(
                    context.packageName,
                    context.packageName + ".AccountHostActivity"
                )
            )
            // In other-phone mode the intent also carries flags for privacy affirmation and
            // other-phone login.
            if (isOtherLogin) {
                intent.putExtra(
                    "extra_method",
                    "extra_privacy_affirm"
                )
                intent.putExtra("extra_other_phone_login", true)
            }

            // Uses the shared safeStartActivity extension rather than a plain startActivity call.
            context.safeStartActivity(intent)
        }
        // These paddings and gaps are dp values like the other builder fields and are not passed
        // through dp2px here.
        paddingLeft = margin6
        paddingRight = margin6
        paddingTop = margin1
        paddingBottom = margin6
        checkboxGapEnd = margin12
        checkboxGapStart = margin12
        checkboxUnselected = appContext.getDrawable2(R.drawable.account__checkbox_unselect)
        checkboxSelected = appContext.getDrawable2(R.drawable.account__checkbox_selected)
        privacyTop = mPrivacyTop * rate
        showCheckbox = true
        checkboxDefault = true
        this.checked = checked
        privacyEnabled = true
        this.toast = toast
        privacyClickable = true
        privacyTextSize =
            getDimensionSize(appContext, R.dimen.account_land_sp_10)

        privacyColor = Color.parseColor("#8C8B99")
        privacyLinkColor = appContext.getColor2(R.color.account_text_color_privacy)
        val serviceTerms = resources.getString(R.string.account_service_terms)
        val serviceTermsUrl: String? = DialogHelper.serviceTermsUrl
        // Text and URL are set together or both cleared to empty strings, so a link never appears
        // without its target or the reverse.
        if (isValid(serviceTerms) && isValid(serviceTermsUrl)) {
            serviceTermsText = serviceTerms
            this.serviceTermsUrl = serviceTermsUrl
        } else {
            this.serviceTermsUrl = ""
            serviceTermsText = ""
        }
        val privacyPolicy = resources.getString(R.string.account_privacy_policy)
        val privacyPolicyUrl: String = DialogHelper.privacyUrl
        // Same all-or-nothing rule as for the service terms, applied to the privacy policy.
        if (isValid(privacyPolicy) && isValid(privacyPolicyUrl)) {
            privacyPolicyText = privacyPolicy
            this.privacyPolicyUrl = privacyPolicyUrl
        } else {
            this.privacyPolicyUrl = ""
            privacyPolicyText = ""
        }
        val agreeText = resources.getString(R.string.account_agree_and_read)
        val mPrivacyAnd = resources.getString(R.string.account_privacy_and)
        this.agreeText = agreeText
        // The separator and the empty prefix and suffix control how the privacy links join inside
        // the agreement sentence.
        this.separator = "、"
        this.privacyAndText = mPrivacyAnd
        this.linkPrefix = ""
        this.linkSuffix = ""
    })
}

/**
 * Reads the dimension as whole pixels and converts it back with px2dp, so layout numbers in this
 * file are in dp and need dp2px before reaching LayoutParams or padding.
 */
private fun getDimensionSize(context: Context, id: Int) =
    context.resources.getDimensionPixelSize(id).px2dp()

/**
 * The !! turns a missing drawable into a NullPointerException instead of returning null; the null
 * argument means no theme is applied.
 */
private fun Context.getDrawable2(id: Int) =
    resources.getDrawable(id, null)!!

/**
 * Resolves the color with no theme, the same way getDrawable2 loads drawables.
 */
private fun Context.getColor2(id: Int) =
    resources.getColor(id, null)

// Stand-in for the auth-page UI config builder of the Chuanglan (ShanYan) one-key login SDK, which
// the registry does not serve and which is not rebuilt here (the app names it
// app.callback4.BindingUIConfigBuilder). The auth page is never shown in this build: the builder
// only keeps what the app's page configs set (sizes in dp, colours as ARGB, texts, drawables, the
// privacy toast) and the custom views with their click handlers.
package app.callback4

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast

class BindingUIConfigBuilder {
    /** A view the app adds to the auth page; finishPage closes the page after onClick. */
    private class CustomView(val view: View, val finishPage: Boolean, val onClick: (Context, View) -> Unit)

    private val customViews = ArrayList<CustomView>()

    fun addView(view: View, finishPage: Boolean, onClick: (Context, View) -> Unit) {
        customViews.add(CustomView(view, finishPage, onClick))
    }

    fun addCustomView(view: View, finishPage: Boolean, onClick: (Context, View) -> Unit) {
        customViews.add(CustomView(view, finishPage, onClick))
    }

    fun addElement(view: View, finishPage: Boolean, onClick: (Context, View) -> Unit) {
        customViews.add(CustomView(view, finishPage, onClick))
    }

    var accSuffixText: String? = null
    var agreeText: String? = null
    var agreementColor: Int = 0
    var agreementLinkColor: Int = 0
    var agreementLinkText: String? = null
    var agreementMiddle: String? = null
    var agreementPrefix: String? = null
    var agreementSuffix: String? = null
    var agreementText: String? = null
    var agreementTextSize: Int = 0
    var buttonBackground: Drawable? = null
    var buttonHeight: Int = 0
    var buttonMarginTop: Int = 0
    var buttonText: String? = null
    var buttonTextSize: Int = 0
    var buttonTop: Int = 0
    var buttonWidth: Int = 0
    var cancelable: Boolean = false
    var checkboxBottoView: Int = 0
    var checkboxChecked: Boolean = false
    var checkboxDefault: Boolean = false
    var checkboxEnabled: Boolean = false
    var checkboxGapEnd: Int = 0
    var checkboxGapStart: Int = 0
    var checkboxHeight: Int = 0
    var checkboxHidden: Boolean = false
    var checkboxMarginStart: Int = 0
    var checkboxMarginTop: Int = 0
    var checkboxSelected: Drawable? = null
    var checkboxSelectedDrawable: Drawable? = null
    var checkboxSize: Int = 0
    var checkboxSpacing: Int = 0
    var checkboxUnselected: Drawable? = null
    var checkboxUnselectedDrawable: Drawable? = null
    var checkboxVisible: Boolean = false
    var checkboxWidth: Int = 0
    var checked: Boolean = false
    var checkedByDefault: Boolean = false
    var clauseName: String? = null
    var clauseUrl: String? = null
    var cornerRadiusBottom: Int = 0
    var cornerRadiusTop: Int = 0
    var currentPrefixText: String? = null
    var customViewsEnabled: Boolean = false
    var disName: String? = null
    var disSuffixText: String? = null
    var disUrl: String? = null
    var enableCustomUi: Boolean = false
    var enabled: Boolean = false
    var fullScreen: Boolean = false
    var iconDrawable: Drawable? = null
    @set:JvmName("setIsFullScreen")
    var isFullScreen: Boolean = false
    var isIs_show_slogan: Boolean = false
    var isProtocolSelectState_one_key: Boolean = false
    var isShowOneKeyLogBinInLogIn: Boolean = false
    var isShowPrivacyToast: Boolean = false
    var isShowTitle: Boolean = false
    var linkPrefix: String? = null
    var linkSuffix: String? = null
    var logBtnBackgroundDrawable: Drawable? = null
    var logBtnHeight: Int = 0
    var logBtnOffsetY: Int = 0
    var logBtnText: String? = null
    var logBtnTextSize: Int = 0
    var logBtnWidth: Int = 0
    var logoDrawHeight: Int = 0
    var logoDrawWidth: Int = 0
    var logoDrawable: Drawable? = null
    var logoHeight: Int = 0
    var logoMarginTop: Int = 0
    var logoVisible: Boolean = false
    var logoWidth: Int = 0
    var marginTop: Int = 0
    var nagaviCheckBoxLeft: Int = 0
    var numberColor: Int = 0
    var numberMarginTop: Int = 0
    var numberTextSize: Int = 0
    var oneKeyToast: Toast? = null
    var paddingBottom: Int = 0
    var paddingLeft: Int = 0
    var paddingRight: Int = 0
    var paddingTop: Int = 0
    var privacyAndText: String? = null
    var privacyClickable: Boolean = false
    var privacyColor: Int = 0
    var privacyEnabled: Boolean = false
    var privacyLeftMargin: Int = 0
    var privacyLinkColor: Int = 0
    var privacyMarginEnd: Int = 0
    var privacyMarginStart: Int = 0
    var privacyPaddingBottom: Int = 0
    var privacyPaddingLeft: Int = 0
    var privacyPaddingRight: Int = 0
    var privacyPaddingTop: Int = 0
    var privacyPolicyText: String? = null
    var privacyPolicyUrl: String? = null
    var privacyRightMargin: Int = 0
    var privacyTextColor: Int = 0
    var privacyTextSize: Int = 0
    var privacyTextVisible: Boolean = false
    var privacyToast: Toast? = null
    var privacyTop: Int = 0
    var privacyVisible: Boolean = false
    var protocolAlignBottom: Boolean = false
    var protocolCheckBoxChecedIconDrawable: Drawable? = null
    var protocolCheckBoxHeight: Int = 0
    var protocolCheckBoxUncheckIconDrawable: Drawable? = null
    var protocolCheckedLabelBefore: String? = null
    var protocolCustomText: String? = null
    var protocolGrayColor: Int = 0
    var protocolMarginLeft: Int = 0
    var protocolMarginRight: Int = 0
    var protocolOffsetY: Int = 0
    var protocolOrangeColor: Int = 0
    var protocolTextPrivacy: String? = null
    var protocolTextPrivacyUrl: String? = null
    var protocolTextSize: Int = 0
    var protocolTextSuffix: String? = null
    var separator: String? = null
    var serviceTermsText: String? = null
    var serviceTermsUrl: String? = null
    var showCheckbox: Boolean = false
    var sloganBottomMargin: Int = 0
    var sloganColor: Int = 0
    var sloganLeftMargin: Int = 0
    var sloganMarginTop: Int = 0
    var sloganOffsetY: Int = 0
    var sloganRightMargin: Int = 0
    var sloganTextColor: Int = 0
    var sloganTextSize: Int = 0
    var sloganTopMargin: Int = 0
    var sloganVisible: Boolean = false
    var subtitleColor: Int = 0
    var subtitleMarginTop: Int = 0
    var subtitleSize: Int = 0
    var subtitleTextSize: Int = 0
    var subtitleTop: Int = 0
    var suffixLastText: String? = null
    var suffixMiddleText: String? = null
    var titleBold: Boolean = false
    var titleColor: Int = 0
    var titleMarginTop: Int = 0
    var titleSize: Int = 0
    var titleTextSize: Int = 0
    var titleTop: Int = 0
    var toast: Toast? = null
    var toolBarVisible: Boolean = false
}

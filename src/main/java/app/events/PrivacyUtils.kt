/*
 * Holds shared state for a one-key login privacy screen and builds a styled history-retention
 * notice. openProtocolPage reports the tapped protocol to the current result listener, then opens
 * the protocol activity from the stored context, so appContext and logSuffix must be assigned
 * before it runs. bindRetentionMessage styles the notice, sends taps to the pricing callback, and
 * keeps the container's visibility in step with VIP data.
 */
package app.events

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import dispatch.AuthState
import app.callback4.BindingUIConfig
import app.common.VipManager
import app.download.ClickRouter
import app.observers.ObserverAdapter
import app.listener.OneKeyResultListener
import app.ui.langchoose.GradientTextSpan
import app.ui.langchoose.LinkClickSpan
import com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity
import com.dratalor.commondata.bean.VipInfo
import com.melvovan.reccloud.R

/**
 * @Description 隐私协议管理类
 */
object PrivacyUtils {
  var primaryLinkText: String? = null
  var secondaryLinkText: String? = null
  var tertiaryLinkText: String? = null
  var cachedProcessName: String? = null
  lateinit var protocolText: String
  lateinit var protocolBuilder: SpannableStringBuilder
  /**
   * Read by openProtocolPage; reading it or logSuffix before assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var appContext: Context
  lateinit var config: BindingUIConfig
  lateinit var logSuffix: String
  var sdkReady = false


  var publicKey =
    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"

  /**
   * 拉起协议页面
   */
  fun openProtocolPage(resultCode: Int, url: String?, title: String?) {
    val uiListener: OneKeyResultListener? = AuthState.resultListener
    // The message joins title and suffix with a pipe, so title "Terms" gives "Terms|" plus
    // logSuffix; a null title prints as "null".
    uiListener?.forwardOneKeyResult(1, resultCode, "$title|$logSuffix")
    appContext.startActivity(Intent(appContext, CTCCPrivacyProtocolActivity::class.java).apply {
      putExtra("url", url)
      putExtra("title", title)
      // appContext need not be an Activity, and starting an activity from a non-Activity context
      // requires this flag.
      setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    })
  }


  /**
   * 绑定保留期提示区域
   */
  fun bindRetentionMessage(
    context: Context,
    owner: LifecycleOwner,
    container: LinearLayout,
    textView: TextView,
    isVip: Boolean,
    onPricingClick: () -> Unit,
  ) {
    // VIP users see 7 days and others 15; the same number is then searched as text so it can be
    // highlighted.
    val retentionDays = if (isVip) 7 else 15
    val keyword = retentionDays.toString()
    val targetText = context.getString(
      R.string.key_history_retention_message,
      retentionDays,
      context.getString(R.string.key_history_retention_annual_vip),
    )
    val vipText = context.getString(R.string.key_history_retention_annual_vip)
    // indexOf returns the first match or -1, and the checks below skip styling on -1.
    val keywordIdx = targetText.indexOf(keyword)
    val vipIdx = targetText.indexOf(vipText)
    val span = SpannableString(targetText)
    val startColor = ContextCompat.getColor(context, R.color.green_star_spla)
    val endColor = ContextCompat.getColor(context, R.color.green_end_spla)

    if (keywordIdx >= 0) {
      span.setSpan(
        GradientTextSpan(startColor, endColor, 0),
        keywordIdx, keywordIdx + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }
    // The VIP phrase gets both a click span and a gradient; the click works only because of the
    // movement method set below.
    if (vipIdx >= 0) {
      span.setSpan(
        LinkClickSpan(startColor, onPricingClick), vipIdx, vipIdx + vipText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
      span.setSpan(
        GradientTextSpan(startColor, endColor, 0),
        vipIdx, vipIdx + vipText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
      )
    }

    textView.text = span
    textView.movementMethod = LinkMovementMethod.getInstance()
    // Hides the default press highlight on link taps.
    textView.highlightColor = Color.TRANSPARENT
    // A tap anywhere on the container also reaches the pricing callback.
    container.setOnClickListener(ClickRouter(onPricingClick))

    updateVisibility(container)
    // Each call adds another observer, removed when owner's lifecycle is destroyed.
    VipManager.vipInfoLiveData.observe(owner, ObserverAdapter {
      updateVisibility(container)
    })
  }

  /** The cloud space page's name for [bindRetentionMessage] (same arguments). */
  fun setupHistoryRetentionNotice(
    context: Context,
    owner: LifecycleOwner,
    container: LinearLayout,
    textView: TextView,
    isOverseas: Boolean,
    onPricingClick: () -> Unit,
  ) = bindRetentionMessage(context, owner, container, textView, isOverseas, onPricingClick)

  fun updateVisibility(root: LinearLayout) {
    // Hidden only for a VIP whose period is "yearly"; a monthly VIP or null info keeps it visible.
    root.visibility =
      if (VipManager.isVip && (VipManager.vipInfoLiveData.value as VipInfo?)?.periodType == "yearly") {
        View.GONE
      } else {
        View.VISIBLE
      }
  }


}

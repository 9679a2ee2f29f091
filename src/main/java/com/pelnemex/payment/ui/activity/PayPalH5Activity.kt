/*
 * Shows a web page for payment with a title bar and a back button. The title and the URL come from
 * the intent extras title_key and url_key. onCreate reads the extras first, then runs initView and
 * initData. initView builds the title bar, sizes the status bar placeholder and installs the
 * WebView client. initData registers back handling and loads the URL. The system back action and
 * the left title icon behave the same way: they step back through the WebView history while there
 * is any, otherwise they close the activity.
 */
package com.pelnemex.payment.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.melvovan.reccloud.customview.FixedWebView
import com.melvovan.reccloud.R
import app.ui.CaptchaWebViewClient
import widget.TitleBar

class PayPalH5Activity : AppCompatActivity() {
    private val logTag = "PayPalActivity"

    private var titleBar: TitleBar? = null

    companion object {
        const val DEFAULT_CODE = 0
    }

    private var hostActivity: PayPalH5Activity? = null
    private var title: String? = null
    private var url: String = ""
    val isNeedCheckLogin = true
    private var webView: FixedWebView? = null
    private var progressBar: ProgressBar? = null

    private var pressState = false

    /**
     * Built along with the activity and attached to the left title icon in initView.
     */
    private val clickListener: BackClickListener = BackClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_paypal)
        intent?.let {
            title = it.getStringExtra("title_key")
            // If url_key is missing, toString turns the null into the text "null", and that text
            // is what loadUrl later receives.
            url = it.getStringExtra("url_key").toString()
        }
        hostActivity = this
        initView()
        initData()
    }

    private fun initView() {
        val view = findViewById<View>(R.id.rl_title_layout)
        val bar = TitleBar(9)
        // The layout's context is used as an Activity so the private setStatusBar extension can be
        // called on it.
        val context = view.context as Activity
        val statusBar = view.findViewById<View>(R.id.statusBar)
        bar.mStatusBar = statusBar
        val mTitleBar = view.findViewById<RelativeLayout>(R.id.rl_title_bar)
        bar.mIvLeft = view.findViewById<ImageView>(R.id.iv_left)
        bar.mTvTitle = view.findViewById<TextView>(R.id.tv_title)
        bar.mTvRight = view.findViewById<TextView>(R.id.tv_right)
        // Makes the status bar translucent and gives the placeholder view the system status bar
        // height, so the title bar sits below it.
        context.setStatusBar(statusBar)
        titleBar = bar

        webView = findViewById(R.id.fwv_webView)
        progressBar = findViewById(R.id.pb_progressBar)
        // dark status bar icons
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // Inside run, this is the TitleBar, so its view fields are cast to their widget types.
        // INVISIBLE hides the right text but keeps its space.
        titleBar?.run {
            (mIvLeft as ImageView).setOnClickListener(clickListener)
            (mTvRight as TextView).visibility = View.INVISIBLE
            val tvTitle = mTvTitle as TextView
            tvTitle.visibility = View.VISIBLE
            // The qualified this picks the activity's title read from the intent, not a member of
            // the title bar.
            tvTitle.text = this@PayPalH5Activity.title

        }


        webView?.run {
            // Installed here because initView runs before initData, so the client is in place for
            // the first loadUrl.
            webViewClient = CaptchaWebViewClient(this@PayPalH5Activity, 3)
        }

    }

    private fun initData() {
        // The callback is tied to this activity's lifecycle, so the dispatcher calls it only while
        // the activity is started and drops it on destroy.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this@PayPalH5Activity))

        webView?.loadUrl(url)
    }


    /**
     * Enabled from construction (true), so it overrides the default back action, which would
     * finish at once.
     */
    private inner class BackPressCallback constructor(private val activity: PayPalH5Activity) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val web = activity.webView
            if (web != null && web.canGoBack()) {
                web.goBack()
            } else {
                activity.finish()
            }
        }

    }

    /**
     * Uses the same back-or-finish logic as BackPressCallback, but only for clicks on iv_left;
     * clicks on any other id are ignored.
     */
    private inner class BackClickListener constructor(private val activity: PayPalH5Activity) : View.OnClickListener {

        override fun onClick(view: View) {
            val id = view.id
            if (id == R.id.iv_left) {
                val web = activity.webView
                if (web != null && web.canGoBack()) {
                    web.goBack()
                } else {
                    activity.finish()
                }
            }
        }
    }

    private fun Activity.setStatusBar(statusBar: View?) {
        statusBar ?: return
        // translucent status bar, the placeholder view takes the system status bar height
        window.attributes.flags = window.attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        // This is set during onCreate, before the first layout pass, so the new height is used
        // when the view is first measured.
        statusBar.layoutParams.height = getStatusBarHeight()
    }


    /**
     * Looks up the platform dimen status_bar_height by name. A missing id (identifier 0) or any
     * thrown exception gives 0, which collapses the placeholder.
     */
    private fun Activity.getStatusBarHeight(): Int {
        var statusBarHeight: Int
        try {
            val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
            statusBarHeight = if (identifier > 0) {
                resources.getDimensionPixelSize(identifier)
            } else {
                0
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
            statusBarHeight = 0
        }
        return statusBarHeight
    }
}

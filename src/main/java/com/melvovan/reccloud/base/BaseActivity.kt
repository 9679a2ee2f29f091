/*
 * Base for view-binding activities that sets up window styling, system bar insets, a shared
 * loading dialog and click throttling. onCreate fixes the order: status bar styling and
 * preInflateView run before super.onCreate, setWindow runs before the content view, then the
 * binding is inflated and set, the insets listener is attached, and initData, initView and
 * initViewObservable run in that order. The insets listener and onWindowInsetsApplied share the
 * four cached inset fields. The darkMode, isDarkStatusBarText and setStatusBarDark hooks default
 * to true, and setStatusBar reads setStatusBarDark to choose the bar colours.
 */
package com.melvovan.reccloud.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import app.dialog2.ProcessDialog

abstract class BaseActivity<V : ViewBinding> : AppCompatActivity() {

    /**
     * Assigned in onCreate from initBinding; reading it earlier, even in preInflateView or
     * setWindow, throws because it is lateinit.
     */
    lateinit var binding: V

    val TAG: String by lazy {
        javaClass.simpleName
    }
    /**
     * Each side keeps the first nonzero inset seen, so a later pass that reports 0 for that side
     * (for example after the bars are hidden) still pads by the cached value.
     */
    private var insetsLeft = 0
    private var insetsTop = 0
    private var insetsRight = 0
    private var insetsBottom = 0

    var baseloadingFragmentDialog: ProcessDialog? = null
    /**
     * Time of the previous isFastClick read, in milliseconds; starts at 0.
     */
    private var lastClickTime: Long = 0
    private val INTERVAL = 500L


    abstract fun initBinding(): V


    open fun preInflateView() {}

    @CallSuper
    open fun initData() {

    }

    @CallSuper
    open fun initView() {

    }

    @CallSuper
    open fun initViewObservable() {

    }

    @CallSuper
    open fun setWindow() {

    }

    /**
     * Keeps the screen on in both branches; only the API 28+ branch also lets content extend into
     * short-edge cutouts and under the status bar area.
     */
    fun fullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //设置页面全屏显示
            //Android9.0全屏适配
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = lp
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val decorView = window.decorView
            val option =
                (View.SYSTEM_UI_FLAG_IMMERSIVE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            decorView.systemUiVisibility = option
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN
                        or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
            val decorView = window.decorView
            val option =
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE
            decorView.systemUiVisibility = option
        }
    }

    /**
     * Requests no title, which must happen before content is added; setWindow runs before
     * setContentView, so overriding setWindow is a point where this can be called.
     */
    open fun setFullScreen() {
        // 设置全屏模式
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+ 使用 WindowInsetsController
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // 低版本使用 WindowManager 设置全屏
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }

    /**
     * 是否深色主题
     **/
    open fun darkMode(): Boolean {
        return true
    }

    /**
     * 设置状态栏字体图标颜色为深色
     */
    open fun isDarkStatusBarText(): Boolean {
        return true
    }

    /**
     * 状态栏是否为深色，深色时导航栏为黑色
     */
    open fun setStatusBarDark(): Boolean {
        return true
    }

    /**
     * 切换导航栏的浅色样式
     */
    fun setLightNavigationBar(isLight: Boolean) {
        // Below API 26 the light navigation bar flag does not exist, so the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val decorView = window.decorView
            // Read-modify-write keeps every other visibility flag; only the light navigation bit
            // is set or cleared.
            var vis = decorView.systemUiVisibility
            vis = if (isLight) {
                vis or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                vis and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
            decorView.systemUiVisibility = vis
        }
    }




    private fun initWindowInsets() {
        // 记录首次获得的系统栏 insets，API 35 及以上交给 onWindowInsetsApplied() 处理

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarsInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )

            // Example: a first pass with top 0 leaves insetsTop at 0, a later pass with 48 stores
            // 48, and any later value is ignored.
            if (insetsLeft == 0) {
                insetsLeft = systemBarsInsets.left
            }
            if (insetsTop == 0) {
                insetsTop = systemBarsInsets.top
            }
            if (insetsRight == 0) {
                insetsRight = systemBarsInsets.right
            }
            if (insetsBottom == 0) {
                insetsBottom = systemBarsInsets.bottom
            }

            val onApplySystemBarsInsets = Insets.of(insetsLeft, insetsTop, insetsRight, insetsBottom)

            // Below API 35 the cached insets are recorded but no padding is applied.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                onWindowInsetsApplied(onApplySystemBarsInsets)
            }
            // Insets are returned unconsumed, so child views still receive them.
            insets
        }

    }


    open fun onWindowInsetsApplied(insets: Insets) {
        // Top and bottom padding are zero so content stays under the status and navigation bars;
        // only side insets such as a landscape cutout are padded.
        binding.root.setPadding(insets.left, 0, insets.right, 0)
    }


    /**
     * 设置状态栏颜色
     */
    open fun setStatusBar() {
        val mContentView = findViewById<ViewGroup>(android.R.id.content)
        val childView = mContentView.getChildAt(0) as ViewGroup?
        if (mContentView.childCount > 0 && childView != null) {
            // Stops the first content child from adding its own system-bar padding, since the
            // layout is drawn behind the bars.
            childView.fitsSystemWindows = false
        }
        // Assignment replaces all earlier visibility flags rather than adding to them.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT

        // With the default true nothing is added here; when a subclass returns false, the
        // light-status-bar bit gives dark icons.
        if (!setStatusBarDark()) {
            val decorView = window.decorView
            if (decorView != null) {
                val ui = decorView.systemUiVisibility
                val systemUiVisibility = ui.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                if (decorView.systemUiVisibility != systemUiVisibility) {
                    decorView.systemUiVisibility = systemUiVisibility
                }
            }
        }

        // Default true gives a black navigation bar with the light flag cleared; false gives white
        // with the light flag set.
        window.navigationBarColor =
            if (setStatusBarDark()) ContextCompat.getColor(this, R.color.black) else ContextCompat.getColor(this, R.color.white)
        setLightNavigationBar(!setStatusBarDark())


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        // Home still reaches the superclass after finish(), so the super result is what is
        // returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * 显示全局加载框
     */
    fun showBaseLoadingDialog() {
        // Only one dialog exists at a time; a second call while one is held does nothing until
        // hideBaseLoadingDialog clears the field.
        if (baseloadingFragmentDialog == null) {
            baseloadingFragmentDialog = ProcessDialog()
            baseloadingFragmentDialog?.show(supportFragmentManager, "activityLoading")
        }
    }

    /**
     * 隐藏全局加载框
     */
    fun hideBaseLoadingDialog() {
        // Dismissed even when not yet visible, for example when hide follows show right away.
        if (baseloadingFragmentDialog != null) {
            baseloadingFragmentDialog?.dismissAllowingStateLoss()
            baseloadingFragmentDialog = null
        }
    }

    /**
     * Reading this property has a side effect: it always stores the current time. Example: reads
     * at 1000 and 1300 ms give false then true; a read at 1900 gives false, since 600 ms passed
     * since 1300.
     */
    val isFastClick: Boolean
        /**
         * 防止快速点击
         */
        get() {
            var flag = false
            val curClickTime = System.currentTimeMillis()
            if (curClickTime - lastClickTime < INTERVAL) {
                flag = true
            }
            lastClickTime = curClickTime
            return flag
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBar()
        preInflateView()
        // setStatusBar and preInflateView run before the superclass onCreate, so they must not
        // depend on state it restores.
        super.onCreate(savedInstanceState)
        setWindow()
        binding = initBinding()
        setContentView(binding.root)
        // Needs binding.root, so it must follow initBinding and setContentView.
        initWindowInsets()
        initData()
        initView()
        initViewObservable()

        // Forwards every fragment attached to this activity's fragment manager after onCreate to
        // onFragmentAttached.
        supportFragmentManager.addFragmentOnAttachListener { fragmentManager, fragment ->
            onFragmentAttached(fragment)
        }
    }

    open fun onFragmentAttached(fragment: Fragment) {
        // Fragment 附加完成后的处理
    }
}

/*
 * Builds the activity's view binding by reflection from the subclass's generic argument, then runs
 * a fixed startup sequence. onCreate walks up the superclass chain to the first parameterized
 * supertype and calls the static inflate(LayoutInflater) of its first type argument. It sets the
 * result as content view and applies status bar settings. Then initViewModel, initView and
 * initData run in that order, while onNewIntent repeats only initView and initData.
 */
package com.pelnemex.mvvmframework

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType

/**
 * 以MVVM为基础，并支持viewBinding的Activity基类
 */
abstract class BaseViewBindingActivity<T : ViewBinding> : BaseActivity() {
    /**
     * Assigned only after inflation succeeds in onCreate; before that, reading it throws.
     */
    lateinit var viewBinding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var type = javaClass.genericSuperclass
        // 沿父类查找带泛型的父类
        var parameterizedType: ParameterizedType? = if (type is ParameterizedType) type else null
        // For Login : Base<LoginBinding> the first type already matches; for Login : Common with
        // Common : Base<LoginBinding>, one step up reaches it.
        while (parameterizedType == null) {
            type = (type as Class<*>).genericSuperclass
            parameterizedType = if (type is ParameterizedType) type else null
        }
        val typeArguments = parameterizedType.actualTypeArguments
        // 取实现类的泛型
        val cls = typeArguments.getOrNull(0) as Class<*>?
        var binding: T? = null
        try {
            // Generated bindings declare a static inflate(LayoutInflater), so invoke gets a null
            // receiver.
            val method = cls?.getDeclaredMethod("inflate", LayoutInflater::class.java)
            binding = method?.invoke(null, layoutInflater) as T
            setContentView(binding.root)
            // Runs after setContentView because setStatusBar reads the first child of the content
            // frame.
            setStatusBar()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        // Any caught reflection failure leaves binding null, so the activity finishes before any
        // init hook runs.
        if (binding == null) {
            finish()
            return
        }
        viewBinding = binding
        initViewModel()
        initView()
        initData()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initView()
        initData()
    }

    /**
     * 请在此方法内初始化ApplicationViewModel,此方法会在onCreate()中执行
     *
     *
     * Please initialize the ApplicationViewModel in this method, this method will be executed in onCreate()
     */
    abstract fun initViewModel()

    /**
     * 请在此方法内初始化View,此方法会在onCreate()中执行
     *
     *
     * Please initialize the View in this method, this method will be executed in onCreate()
     */
    abstract fun initView()

    abstract fun initData()

    /**
     * @description 设置标题栏半透明
     */
    open fun isStatusBarTranslucent(): Boolean {
        return false
    }

    /**
     * @description 是否修正系统窗口
     */
    open fun isFitSystem(): Boolean {
        return false
    }

    /**
     * @description 亮/暗状态栏
     */
    open fun isStatusBarDark(): Boolean {
        return true
    }

    open fun setStatusBar() {
        //------标题栏------
        val fitSystem = isFitSystem()
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        // Guards the child lookup when no content has been set yet.
        if (contentView.childCount > 0) {
            val rootView = contentView.getChildAt(0) as ViewGroup?
            rootView?.fitsSystemWindows = fitSystem
        }
        // Lays content out under a transparent status bar.
        if (isStatusBarTranslucent()) {
            val window = window
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        //修改状态栏颜色
        val isStatusBarDark = isStatusBarDark()
        val window = window
        val decor = window.decorView
        decor?.run {
            var ui = decor.systemUiVisibility
            // True sets the light-status-bar flag, giving dark icons; false clears only that bit
            // and keeps the other flags.
            ui = if (isStatusBarDark) {
                ui or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                ui and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            // Writes back only when the flags actually changed.
            if (decor.systemUiVisibility != ui) {
                decor.systemUiVisibility = ui
            }
        }
        initStatusBar()
    }


    open fun initStatusBar() {}
}

/*
 * Shows the account screen with a circular avatar, a nickname and links for logout, back and
 * unregister. Content comes from LoginManager and is filled once in initViewObservable. Updates
 * after that go through the LiveData observer registered at the end. Click listeners get this
 * activity and codes 0 to 2.
 */
package com.melvovan.reccloud.ui.page.mine

import android.graphics.Paint
import app.observers.LiveDataObserverDispatcher
import app.ui.RoundMode
import app.common.LoginManager
import app.mine.EditAccountClickListener
import com.pelnemex.common.business.api.AppConfig
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.MineActivityEditAccountBinding
import app.dialog2.CommunalDialog2

class EditAccountActivity : BaseActivity<MineActivityEditAccountBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    var logoutDialog: CommunalDialog2? = null

    private val isOversea = AppConfig.distribution().isOverseas()

    override fun initBinding(): MineActivityEditAccountBinding {
        return MineActivityEditAccountBinding.inflate(layoutInflater)
    }

    override fun setStatusBarDark(): Boolean {
        return false
    }

    override fun initView() {
        binding.ivHead.setRoundMode(RoundMode.ROUND_VIEW)
        // SizeUtils converts 70 dp to pixels for the border width.
        binding.ivHead.setBorderWidth(SizeUtils.dp2px(70.0f))
    }

    override fun initViewObservable() {
        super.initViewObservable()

        // When logged in, Glide loads the user's avatar; otherwise it loads the app logo. Both are
        // cropped to a circle, and the logo also serves as placeholder and error image.
        Glide.with(this)
            .load(
                if (LoginManager.isLoggedIn()) {
                    // The !! throws a NullPointerException if the user is logged in but the
                    // LiveData value or its user is still null.
                    LoginManager.userInfoLiveData.value?.user!!.avatar
                } else {
                    R.mipmap.ic_logo
                }
            )
            .apply(
                RequestOptions
                    .bitmapTransform(CircleCrop())
                    .placeholder(R.mipmap.ic_logo)
                    .error(R.mipmap.ic_logo)
            )
            .into(binding.ivHead)

        binding.tvUsername.text = if (LoginManager.isLoggedIn()) {
            LoginManager.userInfoLiveData.value?.user!!.nickname
        } else {
            getString(R.string.key_lv_unlogin)
        }

        binding.tvLoginout.setOnClickListener(EditAccountClickListener(this, 0))
        binding.vToolbar.ivLeftOne.setOnClickListener(EditAccountClickListener(this, 1))

        // Assigning rather than OR-ing leaves UNDERLINE_TEXT_FLAG as the only paint flag.
        binding.tvUnregstier.paint.flags = Paint.UNDERLINE_TEXT_FLAG

        binding.tvUnregstier.setOnClickListener(EditAccountClickListener(this, 2))

        // This activity is the lifecycle owner, so the observer stops receiving updates once the
        // activity is destroyed; the dispatcher gets this activity and code 12.
        LoginManager.userInfoLiveData.observe(this, LiveDataObserverDispatcher(this, 12))
    }
}

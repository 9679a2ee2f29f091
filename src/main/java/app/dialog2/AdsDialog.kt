/*
 * Dialog that shows a promotion image and routes taps through HomeAdsClickListener. initView loads
 * the image only when a promotion is configured and its default image URL is non-empty.
 * initViewObservable gives each of three views its own listener type: the image gets 0, the
 * surrounding frame gets 1 and the close button gets 2.
 */
package app.dialog2

import android.text.TextUtils
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.MyGlideUrl
import com.melvovan.reccloud.databinding.HomeAdsDialogBinding
import app.common.ConfigHolder

class AdsDialog : BaseFragmentDialog<HomeAdsDialogBinding>() {
    override fun initBinding(): ViewBinding {
        return HomeAdsDialogBinding.inflate(layoutInflater)
    }

    override fun initView() {
        val layoutParams = binding.ivAds.layoutParams
        val llParams = layoutParams as LinearLayout.LayoutParams
        com.blankj.utilcode.util.SizeUtils.dp2px(300f)
        val item = ConfigHolder.promotion.value
        if (item != null && !TextUtils.isEmpty(item.image_url_default)) {
            // Glide.with(this) ties the load to the dialog's lifecycle. The URL is read from
            // ConfigHolder again here, so the empty fallback only applies if the promotion has
            // become null since the check above.
            Glide.with(this)
                .asBitmap()
                .load(MyGlideUrl(ConfigHolder.promotion.value?.image_url_default ?: ""))
                .listener(
                    GlideLoadListener2()
                )
                .into(binding.ivAds)
        }
    }

    override fun initViewObservable() {
        binding.ivAds.setOnClickListener(HomeAdsClickListener(this, 0))
        binding.flAds.setOnClickListener(HomeAdsClickListener(this, 1))
        binding.ivClose.setOnClickListener(HomeAdsClickListener(this, 2))
    }
}

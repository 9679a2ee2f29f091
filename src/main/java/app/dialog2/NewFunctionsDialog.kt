/*
 * Bottom dialog that presents an UpdateNewFunction passed in the arguments. onCreate reads it and
 * logs the show event. initView fills the texts, cleans the changelog, and sets up a thumbnail
 * pager whose page drives the next button's label. The next button steps through pages, and on the
 * last page (or with no thumbnails) it logs, runs onConfirm and dismisses. show can hold the
 * dialog back until Glide has preloaded the first thumbnail.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.analytics.Analytics
import app.callbacks2.PlayerUtils
import app.observers.CustomDialog
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.bean.UpdateNewFunction
import com.melvovan.reccloud.databinding.DialogNewFunctionsBinding
import com.melvovan.reccloud.init.GlobalApplication

class NewFunctionsDialog : BaseBottomFragmentDialog<DialogNewFunctionsBinding>() {

    /**
     * Assigned in onCreate. Reading it earlier throws, which is why show checks isInitialized.
     */
    private lateinit var newFunction: UpdateNewFunction
    /**
     * Current pager page, read by updateNextButton and handleNextClick. No code in this class
     * writes it; it is public so the PageChangeListener built with this dialog can reach it.
     */
    @JvmField
    var pageIndex = 0
    var onConfirm: (() -> Unit)? = null

    @Volatile
    internal var isPreloaded = false

    override fun initView() {
        binding.tvTitle.text = newFunction.changeTitle
        binding.tvSubtitle.text = newFunction.subtitle
        binding.tvContent.text = newFunction.changeLog
            .replace("\\u003c", "<")
            .replace("\\u003e", ">")
            .replace("\\u0026", "&")
            .replace("\\u0022", "\"")
            .replace("\\u0027", "'")
            .replace("<[^>]*>".toRegex(), "") // 去除HTML中所有标签
            .replace("\\s+".toRegex(), " ")
            .trim()
            .replace("\\n", "\n")

        // Clips children to the background outline so the images follow its rounded corners.
        binding.rlContent.clipToOutline = true
        // Back press and outside taps do nothing; only the next and close buttons dismiss.
        isCancelable = false


        Glide.with(this)
            .load(R.drawable.bg_new_function_top) // 设置为新函数的顶部背景图
            .transform(RoundedCorners(resources.getDimensionPixelSize(R.dimen.sp_20)))
            .into(binding.ivHead)
        binding.tvVersion.text = "V" + (app.callback.AppInfo.getVersionName() ?: "")

        if (newFunction.thumbnailUrl.isNotEmpty()) {
            binding.vpNewFunctions.adapter = FunctionImageAdapter(newFunction.thumbnailUrl)
            // Setting the limit to the page count keeps every page built. The list is non-empty
            // here, so the value is at least 1.
            binding.vpNewFunctions.offscreenPageLimit = newFunction.thumbnailUrl.size
            binding.vpIndicator.attachToViewPager(binding.vpNewFunctions)
            binding.vpIndicator.visibility = if (newFunction.thumbnailUrl.size > 1) View.VISIBLE else View.GONE
            // 当页面改变时更新按钮文本
            binding.vpNewFunctions.registerOnPageChangeCallback(PageChangeListener(this))
            // Sets the label for the starting pageIndex before any page change.
            updateNextButton()
        } else {
            binding.vpNewFunctions.visibility = View.GONE
            binding.tvNext.text = newFunction.buttonName // 如果没有缩略图，直接使用按钮名称
        }

        binding.tvNext.setOnClickListener {
            handleNextClick()
        }
        binding.ivClose.setOnClickListener {
            handleCloseClick()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateNextButton() {
        // Example: with 3 thumbnails, only pageIndex 2 is last and gets buttonName.
        val isLastPage = pageIndex == newFunction.thumbnailUrl.size - 1
        binding.tvNext.text = if (isLastPage) {
            newFunction.buttonName // 如果是最后一页，使用按钮名称
        } else {
            getString(R.string.key_next_step) // 否则使用默认的“下一步”文本
        }
    }

    private fun handleNextClick() {
        // Example: with 3 thumbnails, pageIndex 0 scrolls to page 1. An empty list or the last
        // page takes the confirm path.
        if (newFunction.thumbnailUrl.isNotEmpty() && pageIndex != newFunction.thumbnailUrl.size - 1) {
            binding.vpNewFunctions.setCurrentItem(pageIndex + 1, true)
        } else {
            // An exception from logging, onConfirm or dismiss is printed, and the dialog stays
            // open if it came before dismiss.
            try {

                val map = HashMap<String, String>()
                map["clickButton"] = "freeTry"
                Analytics.logEvent("Expose_NewFunction", map)

                if (onConfirm != null) {
                    onConfirm?.invoke()
                }
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun handleCloseClick() {
        // Close logs its own event and dismisses without running onConfirm.
        PlayerUtils.trackEvent("clickButton", "close", "Expose_NewFunction")
        dismiss()
    }

    override fun initViewObservable() {}

    override fun initBinding(): DialogNewFunctionsBinding {
        return DialogNewFunctionsBinding.inflate(layoutInflater)
    }

    @SuppressWarnings("deprecation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or null argument makes this cast throw during creation.
        newFunction = arguments?.getSerializable("newFunction") as UpdateNewFunction // 获取传入的新函数对象
        PlayerUtils.trackEvent("showPage", "1", "Expose_NewFunction")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return CustomDialog(requireContext(), theme, 4)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    /**
     * newFunction is set only in onCreate, so a first show passes straight through. Only a dialog
     * that has been created before waits for the preload.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!::newFunction.isInitialized) {
            super.show(manager, tag)
            return
        }

        if (newFunction.thumbnailUrl.isNotEmpty()) {
            val list = newFunction.thumbnailUrl
            // The application context ties the Glide request to the app's lifecycle, not to this
            // fragment. The !! throws if that context is unset.
            val context = GlobalApplication.appContext!!
            if (list.size == 0) {
                super.show(manager, tag)
                return
            }
            Glide.with(context)
                .load(list[0])
                .diskCacheStrategy(DiskCacheStrategy.ALL) //将原始数据和缩放后的图片都加入到缓存
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide go on with its own failure handling. Nothing here
                    // calls show, so the dialog stays hidden.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // 资源加载完成后，显示Dialog
                        if (!isVisible) {
                            super@NewFunctionsDialog.show(manager, tag)
                        }
                        return false // 返回false，以继续Glide的正常流程
                    }
                })
                .preload()
            return
        } else {
            super.show(manager, tag)
        }
    }
}

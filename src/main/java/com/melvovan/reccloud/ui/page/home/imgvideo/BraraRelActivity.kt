package com.melvovan.reccloud.ui.page.home.imgvideo

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.view.View
import androidx.activity.viewModels
import app.brararel.BraraRelCallback
import app.brararel.BraraRelClickListener
import app.brararel.BraraRelLoadingDialog
import app.brararel.ImageToVideoViewModel
import app.brararel.loadImageFile
import app.filepicker.MediaImportDialog
import app.subtitle.LambdaDispatcher
import app.util.ToastUtils
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.ActivityBraraRelBinding
import com.melvovan.reccloud.http.data.VideoExampleItem
import java.io.File

/**
 * Image to video from a template: the template (intent extra "templateItem") gives prompt, size
 * and price; the user adds one photo, which is checked, normalised, uploaded and sent for
 * generation by [ImageToVideoViewModel].
 */
class BraraRelActivity : BaseActivity<ActivityBraraRelBinding>() {

    companion object {
        /**
         * The template is read back with getSerializableExtra, so it must travel as a
         * Serializable.
         */
        const val EXTRA_TEMPLATE = "templateItem"

        @JvmStatic
        fun start(context: Context, item: VideoExampleItem) {
            context.startActivity(Intent(context, BraraRelActivity::class.java).putExtra(EXTRA_TEMPLATE, item))
        }
    }

    /**
     * Activity-scoped, so upload and generation state survive a configuration change.
     */
    val viewModel: ImageToVideoViewModel by viewModels()

    var example: VideoExampleItem? = null
    val selectedExample: VideoExampleItem? get() = example

    var localFile: LocalFileBean? = null
    var selectedFile: File? = null
    var loadingDialog: BraraRelLoadingDialog? = null
    var totalPoints: Long = 0L

    /** Set while the next picked photo replaces the current one (only changes the tracked event). */
    var replaceImg = false
    var replaceImage: Boolean
        get() = replaceImg
        set(value) {
            replaceImg = value
        }

    val maxImageCount = 1
    /**
     * Either 0 or 1 and never more than maxImageCount, because a single localFile holds the photo.
     */
    val imageCount: Int get() = if (localFile != null) 1 else 0

    val aiPhotoMediaImportDialog = MediaImportDialog()

    override fun initBinding() = ActivityBraraRelBinding.inflate(layoutInflater)

    override fun initData() {
        super.initData()
        // The typed overload exists from API 33; the older call is deprecated there. A missing
        // extra gives null through both branches.
        example = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(EXTRA_TEMPLATE, VideoExampleItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_TEMPLATE) as VideoExampleItem?
        }
    }

    override fun initView() {
        super.initView()
        val item = example
        // Without a template the generic title and a price of 0 are shown.
        binding.vToolbar.tvTitle.text = item?.title ?: getString(R.string.key_home_img_video)
        binding.tvNumber.text = (item?.price ?: 0).toString()
        binding.flUpload.visibility = View.VISIBLE
        binding.flImg.visibility = View.GONE
        // Generate stays disabled and dimmed until loadSelectedImage() sets a photo.
        binding.rlBottom.isEnabled = false
        binding.rlBottom.alpha = 0.5f
        if (item != null && item.image.isNotEmpty()) {
            Glide.with(this).load(item.image).into(binding.ivImg)
        }
        // A new LambdaDispatcher kind 15 is built for every selection and receives the picked file
        // and index.
        aiPhotoMediaImportDialog.onSelectionChanged = { file: Any?, index: Any? -> LambdaDispatcher(this, 15)(file, index) }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        binding.flUpload.setOnClickListener(BraraRelClickListener(this, 0))
        binding.ivReplace.setOnClickListener(BraraRelClickListener(this, 1))
        binding.vToolbar.ivLeftOne.setOnClickListener(BraraRelClickListener(this, 2))
        binding.tvAiReport.setOnClickListener(BraraRelClickListener(this, 3))
        binding.rlBottom.setOnClickListener(BraraRelClickListener(this, 4))
        viewModel.loading.observe(this) { BraraRelCallback(this, 0)(it) }
        viewModel.generatingSuccessLive.observe(this) { BraraRelCallback(this, 1)(it) }
        viewModel.preview.observe(this) { BraraRelCallback(this, 2)(it) }
    }

    /** Opens the photo picker; the picked photo arrives through LambdaDispatcher kind 15. */
    fun openAlbum() {
        // The fragment manager restores fragments under their tag after recreation, while this
        // field holds a new dialog; any such leftover is removed at once so the two never overlap.
        val old = supportFragmentManager.findFragmentByTag("braraRel")
        if (old != null && old !== aiPhotoMediaImportDialog) {
            supportFragmentManager.beginTransaction().remove(old).commitNowAllowingStateLoss()
        }
        // Showing a fragment that is already added would throw.
        if (!aiPhotoMediaImportDialog.isAdded) {
            aiPhotoMediaImportDialog.show(supportFragmentManager, "braraRel")
        }
    }

    suspend fun loadSelectedImage(item: LocalFileBean) {
        // Allowing state loss lets the picker close even after the state was saved.
        if (aiPhotoMediaImportDialog.isAdded) aiPhotoMediaImportDialog.dismissAllowingStateLoss()
        loadImageFile(item)
        // Generate is enabled only if loading left a photo in localFile.
        binding.rlBottom.isEnabled = localFile != null
        binding.rlBottom.alpha = if (localFile != null) 1f else 0.5f
    }

    fun showImgLoading() = showBaseLoadingDialog()

    fun hideImgLoading() = hideBaseLoadingDialog()

    fun showImageTips() {
        ToastUtils.showStringResource(this, R.string.key_img_video_upload_first, false)
    }

    /** Size of the photo that will be uploaded, as "WIDTHxHEIGHT", or "" when there is none. */
    fun imageSize(): String {
        // selectedFile, when set, wins over the picked file's path.
        val path = selectedFile?.absolutePath ?: localFile?.filePath ?: return ""
        // Bounds only: the size is read without decoding pixels. An unreadable file leaves
        // outWidth at -1 and gives "", otherwise e.g. "1080x1920".
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        return if (options.outWidth > 0 && options.outHeight > 0) "${options.outWidth}x${options.outHeight}" else ""
    }

    fun getImageSize(): String = imageSize()

    /** The task was created; the generation continues on the server and shows in the history. */
    fun onGenerateSuccess() {
        // Allowing state loss lets the dialog close even when the result comes after
        // onSaveInstanceState.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
        // The caller sees RESULT_OK once the task exists; the video is not finished yet.
        setResult(RESULT_OK)
    }

    override fun onDestroy() {
        loadingDialog = null
        super.onDestroy()
    }
}

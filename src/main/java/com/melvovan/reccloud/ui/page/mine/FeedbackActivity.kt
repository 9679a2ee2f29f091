/*
 * Collects feedback text and up to a few images in a three-column grid, and keeps a count tip next
 * to the images. pickImage opens the system picker, and the result returns through
 * FeedbackResultCallback with code 29. updatePhotoTips reads the adapter's item count to set the
 * tip text and to move the tip sideways, right away or after 300 ms.
 */
package com.melvovan.reccloud.ui.page.mine

import android.content.Intent
import android.os.Handler
import android.provider.MediaStore
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.MineActivityFeedBackBinding
import app.common.FeedbackResultCallback
import app.adapter.MixedItemAdapter
import app.textvideo.ListenerAdapter
import app.mine.FeedbackClickListener
import app.mine.FeedbackMarginRunnable
import kotlin.math.max

/**
 * @file FeedbackActivity.kt
 * @description 意见反馈
 */
class FeedbackActivity : BaseActivity<MineActivityFeedBackBinding>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in initView; until then updatePhotoTips treats the item count as 0.
     */
    private var imageAdapter: MixedItemAdapter? = null
    private var lastPhotoIndex = 0

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            FeedbackResultCallback(this, 29))

    /** Opens the system image picker; the picked image comes back through imagePickerLauncher. */
    fun pickImage() {
        imagePickerLauncher.launch(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
    }

    override fun initBinding(): MineActivityFeedBackBinding {
        return MineActivityFeedBackBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.vToolbar.tvTitle.text = getText(R.string.mine_feedback)
        imageAdapter = MixedItemAdapter(this)
        // Lays out the images in rows of three.
        binding.rvImageRecycler.layoutManager = GridLayoutManager(this, 3)
        imageAdapter?.selection = ListenerAdapter(21, this)
        binding.rvImageRecycler.adapter = imageAdapter
    }

    override fun initViewObservable() {
        super.initViewObservable()

        binding.llFeedBack.setOnClickListener(FeedbackClickListener(this,0))

        binding.vToolbar.ivLeftOne.setOnClickListener(FeedbackClickListener(this,1))

        binding.tvSend.setOnClickListener(FeedbackClickListener(this,2))

        // A view keeps only its last click listener, so ivLeftOne ends up with code 3 and the code
        // 1 listener is replaced.
        binding.vToolbar.ivLeftOne.setOnClickListener(FeedbackClickListener(this,3))
    }

    /**
     * For example, 3 items give lastPhotoIndex 2, the text "2/3", and a left margin of the dp_16
     * dimension plus three times the dp_68 dimension. With 0 or 1 items the index is 0 and the
     * margin is just dp_68.
     */
    fun updatePhotoTips(init: Boolean) {
        val photoCount = imageAdapter?.itemCount ?: 0
        lastPhotoIndex = max(photoCount - 1, 0)

        val leftMarginPx24 = resources.getDimension(R.dimen.dp_68).toInt()
        val leftMarginPx20 = resources.getDimension(R.dimen.dp_16).toInt()
        val leftMargin: Int = if (photoCount > 1) {
            (leftMarginPx20 + photoCount * leftMarginPx24
            )
        } else {
            leftMarginPx24
        }
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, such as the main thread.
        val handler = Handler()
        // The text is empty when autoPlay is true, "n/3" for an index of 1 or 2, and the
        // key_feed_back_photo string in every other case.
        binding.tvPhotoNumTips.text = if (imageAdapter?.autoPlay == true) {
            ""
        } else if (lastPhotoIndex in 1..2) {
            "$lastPhotoIndex/3"
        } else {
            getString(R.string.key_feed_back_photo)
        }
        val imgMarginLayoutParams =
            binding.tvPhotoNumTips.layoutParams as ViewGroup.MarginLayoutParams

        // A single item always moves the tip after 300 ms with runnable code 0. With more items,
        // the first call (init) sets the margin at once, and later calls use code 1 after the same
        // delay.
        if (photoCount == 1) {
            handler.postDelayed(FeedbackMarginRunnable(imgMarginLayoutParams, leftMargin, this,0), 300)
        } else if (init) {
            imgMarginLayoutParams.leftMargin = leftMargin
            binding.tvPhotoNumTips.layoutParams = imgMarginLayoutParams
        } else {
            handler.postDelayed(FeedbackMarginRunnable(imgMarginLayoutParams, leftMargin, this,1), 300)
        }
    }

}

/*
 * Shows the card generated for a task and lets the user save or share it as an image. initData
 * reads the task id and asks CardTaskViewModel to create card 0. The view model's result and state
 * LiveData then drive the waiting, failure and card views through their handlers. The save, share,
 * retry, close and fail-retry views go to CardActionListener. saveBitmap writes the captured card
 * and either opens a share chooser or confirms a gallery save. Clicks are logged with the card's
 * one-based page number.
 */
package com.melvovan.reccloud.ui.page.home.speechtext.edit.card

import app.analytics.Analytics
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.dialog2.ProcessDialog
import app.util.ImageSaver
import app.util.ToastUtils
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import click.ClickLimiter
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.databinding.ActivityWebviewCardBinding
import app.callback.ActionDispatcher
import app.exportfile.TabFragmentStateAdapter
import app.speechtext.FunctionObserver
import app.account2.StateCallbackHandler
import app.almevo.CardActionListener
import app.almevo.CardTaskViewModel
import app.almevo.AlmeVo3Fragment
import app.almevo.AlmeVo6Fragment

class STTAlmeVoActivity : BaseActivity<ViewBinding>() {
    val viewModel: CardTaskViewModel by viewModels()

    /**
     * Becomes an empty string when the intent has no "taskId" extra, and it is passed to
     * createTask even then.
     */
    var taskId: String = ""
    var isSharing = false

    /**
     * URI of the last image written successfully. A failed write leaves the earlier value in
     * place.
     */
    var shareUri: Uri? = null

    lateinit var cardPage: AlmeVo3Fragment
    lateinit var waitingHelper: AlmeVo6Fragment
    lateinit var cardAdapter: TabFragmentStateAdapter
    val clickLimiter = ClickLimiter()

    /** The card pages (ActionHandler reads the shown card's fragment from it). */
    val adapter: TabFragmentStateAdapter get() = cardAdapter

    /** Shown while a card image is written. */
    val processDialog = ProcessDialog()

    /**
     * Writes the captured card [bitmap] as a PNG (after the media permission, ActionHandler kind
     * 10): for a share ([isSharing] set by the share button) it is kept for sharing and the share
     * sheet opens, otherwise it goes to the gallery and a toast confirms it. A write failure is
     * toasted. Runs off the main thread; the screen is updated on it.
     */
    suspend fun saveBitmap(bitmap: Bitmap) {
        // The millisecond timestamp gives each write its own name. The "share_" prefix is used for
        // gallery saves too.
        val fileName = "share_${System.currentTimeMillis()}.png"
        // Only an IOException is turned into null here; any other exception from the write leaves
        // the coroutine.
        val uri: Uri? = try {
            if (isSharing) ImageSaver.saveImageForShare(bitmap, this, fileName)
            else ImageSaver.saveImage(bitmap, this, fileName)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        // Switches to the main thread because dismissing the dialog, showing toasts and starting
        // activities touch the UI.
        withContext(Dispatchers.Main) {
            // The dialog is dismissed only while it is added, so a write that ran without it
            // showing does not try to dismiss it.
            if (processDialog.isAdded) processDialog.dismiss()
            if (uri == null) {
                ToastUtils.show(this@STTAlmeVoActivity, R.string.key_save_failed, false)
                return@withContext
            }
            shareUri = uri
            if (isSharing) {
                val send = Intent(Intent.ACTION_SEND)
                    .setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(send, null))
            } else {
                ToastUtils.show(this@STTAlmeVoActivity, R.string.key_save_complete, false)
            }
        }
    }

    companion object {
        const val DEFAULT_CARD_INDEX = 0
    }

    override fun initBinding(): ViewBinding {
        return ActivityWebviewCardBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        taskId = intent.getStringExtra("taskId") ?: ""
        // Always requests the card at index 0 for this task.
        viewModel.createTask(DEFAULT_CARD_INDEX, taskId)
    }

    override fun initView() {
        super.initView()
        Glide.with(this).load(R.drawable.ic_vt_process).into((binding as ActivityWebviewCardBinding).layoutWaiting.ivIcon)
        (binding as ActivityWebviewCardBinding).layoutWaiting.tvText.text = getString(R.string.key_creating_card) + "\n" + getString(R.string.key_card_waiting_tips)
        (binding as ActivityWebviewCardBinding).layoutFailRetry.tvContent.text = getString(R.string.key_card_failed)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The result and the screen state are observed separately: one goes to
        // StateCallbackHandler, the other to ActionDispatcher on this activity.
        viewModel.resultLiveData.observe(this, FunctionObserver(
            7,
            StateCallbackHandler(3)))
        viewModel.state.observe(this, FunctionObserver(
            7,
            ActionDispatcher(this, 29)))
        (binding as ActivityWebviewCardBinding).llSave.setOnClickListener(CardActionListener(this, 0))
        (binding as ActivityWebviewCardBinding).llShare.setOnClickListener(CardActionListener(this, 1))
        (binding as ActivityWebviewCardBinding).llRetry.setOnClickListener(CardActionListener(this, 2))
        (binding as ActivityWebviewCardBinding).ivClose.setOnClickListener(CardActionListener(this, 3))
        (binding as ActivityWebviewCardBinding).layoutFailRetry.tvRetry.setOnClickListener(CardActionListener(this, 4))
    }

    /**
     * card_type is the pager's current page plus one. For example, the second card page logs "2".
     */
    fun trackCardClick(eventType: String) {
        val eventAttributes = hashMapOf("clickButton" to eventType)
        eventAttributes["card_type"] = ((binding as ActivityWebviewCardBinding).vpContent.currentItem + 1).toString()
        Analytics.logEvent("Click_TextExtractionResultPage", eventAttributes)
    }
}

/*
 * Bottom sheet for sharing one file. initView builds a QR image from shareUrl and composes
 * shareText from the link and an optional password. It must run before any sharing, since it fills
 * qrBitmap and shareText. Each button gets a ShareActionListener that calls back into shareByType.
 * shareByType checks the share selector first: if sharing is off, it asks through CommunalDialog,
 * and on confirm it enables the permission before sending. shareToPlatform then either copies the
 * text, opens a chooser, saves and sends the QR image, or targets a fixed app package.
 */
package app.dialog5

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.pelnemex.common.business.api.AppConfig
import com.bumptech.glide.Glide
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.hmsscankit.WriterException
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScanBase
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.databinding.DialogCommunalBinding
import com.melvovan.reccloud.databinding.SpaceDialogShareFileBinding
import app.util.ToastUtils
import app.common.PermissionRequester
import app.events.CallbackHandler
import app.filemanager.FileManager

class ShareFileDialog(
    val activity: FragmentActivity,
    val fileBean: FileBean,
    private val shareUrl: String?
) : BaseBottomDialog<SpaceDialogShareFileBinding>(activity) {
    /**
     * Set in initView; it stays null if ScanUtil returns null. Only the image-share branch reads
     * it.
     */
    private var qrBitmap: Bitmap? = null

    /**
     * Composed once in initView; later changes to fileBean do not update it.
     */
    var shareText: String = ""

    companion object {
        @JvmField
        val shareType = 0
    }

    override fun initBinding(): SpaceDialogShareFileBinding {
        return SpaceDialogShareFileBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // The llLand row shows only when AppConfig reports a mainland distribution.
        if (AppConfig.distribution().isMainland) {
            binding.llLand.visibility = View.VISIBLE
        } else {
            binding.llLand.visibility = View.GONE
        }
        // Only type 0 loads its cover through Glide, falling back to share_ic_voice_bg on error.
        if (fileBean.type == 0) {
            Glide.with(activity!!).load(fileBean.cover).error(R.mipmap.share_ic_voice_bg)
                .into(binding.image)
        }
        val type = HmsScanBase.QRCODE_SCAN_TYPE
        // getDimension returns pixels, and toInt truncates them. For example, 100dp at density
        // 2.75 is 275 px. The same value is used for both sides.
        val width: Int = activity.resources.getDimension(R.dimen.dp_100).toInt()
        val height: Int = activity.resources.getDimension(R.dimen.dp_100).toInt()
        val options = HmsBuildBitmapOption.Creator().setBitmapMargin(1).create()
        try {
            qrBitmap = ScanUtil.buildBitmap(shareUrl, type, width, height, options)
        } catch (e: WriterException) {
            // Rethrown unchecked, so a URL that cannot be encoded fails initView itself.
            throw RuntimeException(e)
        }
        if (qrBitmap != null) {
            binding.tvCode.setImageBitmap(qrBitmap)
        }
        // Any permission other than 3 counts as shared. Both ShareActionListener and shareByType
        // read this selected state.
        binding.tvShareSelector.isSelected = fileBean.permission != 3
        // A null or empty password adds nothing. Otherwise the password tips string and the
        // password follow the URL, e.g. tips + url + tips + "ab12".
        val password = if (fileBean.password != null && fileBean.password!!.isNotEmpty()) {
            "${activity.getString(R.string.space_share_password_tips)}${fileBean.password}"
        } else {
            ""
        }
        shareText = "${activity.getString(R.string.space_share_url_tips)}${shareUrl}${password}"
    }

    /**
     * Each control gets its own listener, tagged with the number ShareActionListener maps to an
     * action. For example, tvShareUrl is 1, which becomes shareByType(7), a copy.
     */
    override fun initViewObservable() {
        binding.tvClose.setOnClickListener(ShareActionListener(this, 0))
        binding.tvShareUrl.setOnClickListener(ShareActionListener(this, 1))
        binding.tvCodeCopy.setOnClickListener(ShareActionListener(this, 2))
        binding.tvShareMore.setOnClickListener(ShareActionListener(this, 3))
        binding.tvShareSelector.setOnClickListener(ShareActionListener(this, 4))
        binding.tvShareWeixin.setOnClickListener(ShareActionListener(this, 5))
        binding.spaceShareQq.setOnClickListener(ShareActionListener(this, 6))
        binding.tvUrlDd.setOnClickListener(ShareActionListener(this, 7))
    }

    /**
     * When sharing is off, confirming in CommunalDialog turns it on before anything is sent.
     * Cancel only closes the prompt.
     */
    fun shareByType(pos: Int) {
        // The selector state, not fileBean.permission, decides whether the prompt is needed.
        if (!binding.tvShareSelector.isSelected) {
            val shareThird: BaseFragmentDialog<DialogCommunalBinding> = CommunalDialog()
            // show only commits a fragment transaction, so the callback set next is in place
            // before any tap can reach it.
            shareThird.show(activity!!.supportFragmentManager, "")
            shareThird.setDialogChoiceCallback(object : BaseFragmentDialog.DialogChoiceCallback {
                override fun cancel(dialogFragment: DialogFragment?) {
                    shareThird.dismiss()
                }

                override fun confirm(dialogFragment: DialogFragment?) {
                    shareThird.dismiss()
                    // The file's share is turned on first; CallbackHandler kind 2 then sends
                    // shareText as it stands.
                    FileManager.updateFilePermission(fileBean, CallbackHandler(this@ShareFileDialog, pos, 2), activity)
                }
            })
            // Nothing is shared now; sharing resumes only through the confirm path.
            return
        }

        // The composed shareText becomes the context argument.
        shareToPlatform(pos, shareText)
    }

    // 6 asks for a permission first, 7 copies the share text, 8 opens the system chooser,
    // anything else targets a specific app package
    fun shareToPlatform(pos: Int, context: String) {
        val act = activity
        when (pos) {
            // Once media permission is granted (request code 3), qrBitmap is saved to the media
            // store and its URI is sent through a chooser. Any exception while saving, parsing or
            // launching shows about_share_no.
            6 -> PermissionRequester.requestMediaPermission(act, 3,
                object : callback.ClickCallback {
                    override fun onPermissionGranted() {
                        try {
                            val imagePath = MediaStore.Images.Media.insertImage(
                                activity.contentResolver, qrBitmap, "QRCode", null)
                            val wxIntent = Intent(Intent.ACTION_SEND)
                            wxIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            wxIntent.type = "image/*"
                            wxIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath))
                            val launcherIntent = Intent.createChooser(wxIntent, "Share")
                            launcherIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            activity.startActivity(launcherIntent)
                        } catch (e: Exception) {
                            ToastUtils.showStringResource(activity, R.string.about_share_no, false)
                        }
                    }

                    // A refusal is not reported by PermissionRequester; its tips dialog covers it.
                })
            7 -> {
                val cm = act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies shareText, then confirms with a short toast.
                cm.text = shareText
                com.blankj.utilcode.util.ToastUtils.showShort(act.getString(R.string.key_lv_copy_success))
            }
            // A plain-text chooser carries shareText, and a failure to launch shows
            // about_share_no.
            8 -> try {
                val wxIntent = Intent(Intent.ACTION_SEND)
                wxIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                wxIntent.type = "text/plain"
                wxIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                val launcherIntent = Intent.createChooser(wxIntent, "Share")
                launcherIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(launcherIntent)
            } catch (e: Exception) {
                ToastUtils.showStringResource(activity, R.string.about_share_no, false)
            }
            else -> {
                val intent = Intent()
                // Positions 0 to 5 pick a fixed app package. Any other number leaves the package
                // unset, so the system resolves ACTION_SEND itself.
                when (pos) {
                    5 -> intent.setPackage("com.instagram.android")
                    4 -> intent.setPackage("com.twitter.android")
                    3 -> intent.setPackage("com.facebook.katana")
                    2 -> intent.setPackage("com.alibaba.android.rimet")
                    1 -> intent.setPackage("com.tencent.mobileqq")
                    0 -> intent.setPackage("com.tencent.mm")
                    else -> {}
                }
                // Only this branch uses the context parameter. Branches 7 and 8 read shareText.
                intent.putExtra(Intent.EXTRA_TEXT, context)
                intent.type = "text/plain"
                intent.action = Intent.ACTION_SEND
                try {
                    // If no installed app matches, startActivity throws ActivityNotFoundException,
                    // and the catch shows share_file_third_tips.
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.showOnMainThread(activity, activity.getString(R.string.share_file_third_tips), false)
                    e.printStackTrace()
                }
            }
        }
    }
}

package recording

import com.melvovan.reccloud.ui.page.home.videorec.RecActivity

/**
 * The screen-recording page a RecSettingDialog was opened from; the dialog's buttons refresh it
 * and start the recording flow on it.
 */
class RecActivityHolder(val activity: RecActivity)

// Kind 3 of app.brararel.CustomBraraRelCallback, moved here verbatim. No file of the app constructs
// this kind (callers pass 4 and 5: app.brararel.CustomBraraRelClickListener); TaskTypeState exists
// nowhere. The imports are those of the original file. This file is not compiled and stays out of
// the build.
package app.brararel

import android.graphics.BitmapFactory
import android.view.View
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.http.data.textvideo.ResponseTVTaskIdCommon
import com.melvovan.reccloud.http.data.textvideo.ResponseVideoGenerationEquity
import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity
import app.analytics.Analytics
import app.common.SettingManager
import app.textvideo.ui.TextVideoGenerateSetting
import app.util.ToastUtils
import java.io.File

// invoke, kind 3
            3 -> {
                // A result that is not a TaskTypeState becomes null and is handled like SHOW_FAIL.
                val state: TaskTypeState? = p1 as? TaskTypeState
                // Every TaskTypeState and null has its own branch, so a new state needs one too.
                when (state) {
                    TaskTypeState.SHOW_CREDIT_NOT_ENOUGH   -> activity.showCreditNotEnough()
                    TaskTypeState.SHOW_IMG_FORMAT_NOT_SUPPORT -> ToastUtils.showStringResource(activity, R.string.key_img_format_not_support, false)
                    TaskTypeState.SHOW_NONE             -> Unit
                    null, TaskTypeState.SHOW_FAIL   -> {
                        // 错误码 -16 时显示敏感内容提示，否则提示网络错误
                        val err = activity.viewModel.loadState.value
                        if (err != null && err == -16) {
                            // If the banner view can't be reached, the exception is swallowed so
                            // this callback never throws.
                            try { activity.binding.llSensitive.visibility = View.VISIBLE } catch (_: Exception) {}
                        } else {
                            ToastUtils.showStringResource(activity, R.string.toast_network_erro, false)
                        }
                    }
                }
            }

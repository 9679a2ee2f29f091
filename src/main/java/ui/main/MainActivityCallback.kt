/*
 * Wraps a one-argument Kotlin function type as a callback bound to a NewMainActivity, with the
 * integer kind fixed at construction choosing what a call does. Only kind 1 acts, returning the
 * activity to its default tab; every other kind ignores the call and its argument.
 */
package ui.main

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.api.UserApi
import app.common.ConfigHolder
import app.common.FloatingRecorder
import app.common.LoginManager
import app.common.SettingManager
import app.common.VipManager
import app.dialog2.AdsDialog
import app.dialog2.NewFunctionsDialog
import app.history.ListIndexHolder
import app.history.SubtitleRemoveHistoryListState
import app.history.SubtitlesHistoryListState
import app.history.VTHistoryListState
import app.history.QuaveRioViewModel
import app.listeners.ListenerAdapter
import app.observers.DispatchTask
import app.upload.FileUploadTask
import com.pelnemex.common.logger.Logger
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.base.BaseFragmentDialog
import com.melvovan.reccloud.bean.PromotionInfo
import com.melvovan.reccloud.bean.UpdateNewFunction
import com.melvovan.reccloud.databinding.HomeAdsDialogBinding
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.zhy.http.okhttp.model.State
import java.util.Timer

class MainActivityCallback(private val activity: NewMainActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            1 -> {

                // The cast result is discarded, so this line only checks the argument: a non-null
                // value that is not an Int throws ClassCastException before selectDefaultTab runs.
                p1 as Int?
                activity.selectDefaultTab()
            }
        }
    }
}

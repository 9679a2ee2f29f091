// Kind 13 of app.callbacks2.FilePlayerClickListener, moved here verbatim from onClick().
// No file of the app constructs this kind (grep `FilePlayerClickListener(`: only 1, 2 and 14 are).
// Its call (a requestPermission(activity, ColorInputCallback(activity, 1)) on FilePlayerActivity's
// vipChecker) names members no class in the tree has. Imports are those of FilePlayerClickListener.kt.
// This file is not compiled and stays out of the build.
package app.callbacks2

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.R
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import app.dialog2.ProcessDialog
import app.dialogs.ConversationDialogFragment
import app.history.ListIndexHolder
import app.subtitle.HomeOptionDialog
import app.common.RecCloudUtils
import app.util.ToastUtils


/*
            13 -> {
                activity.vipChecker.requestPermission(activity, ColorInputCallback(activity, 1))
            }
*/

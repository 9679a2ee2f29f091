// Kind 3 of app.common.ActivationHelper, moved here verbatim from onSuccess(). No file of the app
// constructs this kind (grep `ActivationHelper(` and its aliases VipChecker/BuyTracking: only 1, 5,
// 6, 7 and 8 are). Its ClickListenerLambda(totalPoints) callback exists nowhere. Imports are those of
// ActivationHelper.kt. This file is not compiled and stays out of the build.
package app.common

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.analytics.Analytics
import app.api.SpeechTextRepository
import app.api.VideoApi
import app.callback4.CarrierLogin
import app.callbacks.Callback2
import callback.ResultCallback
import app.dialog5.CheckWaitDialog
import app.font.AttendCallback
import json.JsonSerializer
import app.log.UrlBuilder
import account.bind.OneKeyBindHelper
import auth.ResultUtils
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.melvovan.reccloud.http.data.speechtext.RealtimeTTSResult
import com.melvovan.reccloud.http.data.textspeech.TSUserInfo
import com.melvovan.reccloud.http.data.textvideo.VideoGenerationInfo
import com.melvovan.reccloud.ui.page.mine.buy.VipPurchaseActivity


/*
            3 -> {
                val points = result as UserRecCloudInfo
                // Permanent and bonus points are summed before the equity request, e.g. 100 + 20 =
                // 120.
                val totalPoints = points.points.permanent + points.points.bonus
                SpeechTextRepository.fetchUserEquity(ClickListenerLambda(totalPoints))
            }
*/

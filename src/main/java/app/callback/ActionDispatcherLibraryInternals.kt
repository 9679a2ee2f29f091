// Branches 9-11 of app.callback.ActionDispatcher.invoke(), moved here verbatim: 9 and 10 are the
// Kotlin standard library's AbstractCollection / AbstractMap toString lambdas, 11 is OkHttp's
// DiskLruCache fault handler (obfuscated DiskLruCache.m). R8 merged them into the app dispatcher;
// no file of the app creates this ActionDispatcher with these kinds, so this file stays out of
// the build.
package app.callback

import app.exportfile.TabFragmentStateAdapter
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MediatorLiveData
import com.pelnemex.common.logger.Logger
import com.pelnemex.common.util.ToastUtil
import com.pelnemex.payment.ui.activity.PayPalH5Activity
import com.blankj.utilcode.util.SPUtils
import com.dratalor.accountui.ui.activity.AccountLoginActivity
import com.dratalor.accountui.ui.activity.AccountResetPwdActivity
import com.dratalor.accountui.ui.activity.AccountSafetyVerifyActivity
import com.dratalor.commondata.bean.BaseUserInfo
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.ViewCardSwitchGuideBinding
import com.melvovan.reccloud.http.data.ApiResult
import com.melvovan.reccloud.http.data.publicuser.UserInfo
import com.melvovan.reccloud.http.data.textspeech.CharactersMultip
import com.melvovan.reccloud.http.data.textvideo.ResponseVoiceLanguage
import com.melvovan.reccloud.http.data.textvideo.TVInfo
import com.melvovan.reccloud.http.data.textvideo.MisaRoSafetyResponse
import com.melvovan.reccloud.http.data.youtube.YoutubeDetail
import com.melvovan.reccloud.http.data.youtube.YoutubeSummaryInfo
import com.melvovan.reccloud.ui.page.home.speechtext.edit.card.STTAlmeVoActivity
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechMoreEditActivity
import com.zhy.http.okhttp.model.State
import kotlin.jvm.functions.Function1 as Callback
import app.util.ToastUtils
import h1.PaymentTracker
import app.agent.click.ClickDispatcher
import app.common.VipManager
import app.init2.AppInitializer
import ralmevex.AnalyticsStatus
import ralmevex.GenerationItem
import app.textvideo.ui.ChooseLanguageDialog
import okhttp3.internal.cache.DiskLruCache
import account.verify.EmailLoginFragment
import account.verify.PasswordLoginFragment
import account.verify.SafetyVerifyFragment
import app.dialog2.AudioRecordViewModel
import app.dialog2.SpeechTextViewModel
import r0.Logger2
import youtube.summary.SubtitleFragment
import app.account3.BinderType
import app.account3.ErrorHandler
import app.dialogs.HistoryFragment
import app.brararel.BraraRelLoadingDialog
import app.account2.AccountCaptchaVerifyViewModel
import app.account2.AccountResetViewModel
import app.account2.AccountVerifyViewModel
import app.runnables.KeyPointsEditDialog
import speechtext.chat.ChatFragment
import vh.PromptEditDialog
import app.dialog3.MultiTtsChooseRoleDialog
import app.dialog3.MultiTtsRoleDialog
import app.callbacks2.PlayerUtils
import app.almevo.AlmeVo1Fragment
import app.almevo.AlmeVo2Fragment
import app.almevo.AlmeVo3Fragment
import app.almevo.AlmeVo4Fragment
import app.almevo.AlmeVo5Fragment
import app.almevo.AlmeVo6Fragment
import app.almevo.AlmeVo7Fragment
import app.almevo.AlmeVo8Fragment
import java.io.IOException
import java.util.HashSet
import java.util.regex.Pattern

      /**
       * Comparing by identity keeps a collection that contains itself from recursing forever in
       * toString. It prints a placeholder instead.
       */
      9 -> if (p1 === target) "(this Collection)" else p1.toString()
      /**
       * p1 must be a Map.Entry. Any other argument fails the cast with ClassCastException before
       * anything is printed.
       */
      10 -> {
                // Same guard for maps: a key or value that is the map itself prints as a
                // placeholder instead of recursing.
                val (key, value) = p1 as Map.Entry<*, *>
                "${if (key === target) "(this Map)" else key}=${if (value === target) "(this Map)" else value}"
            }
      /**
       * The target must be the DiskLruCache and p1 the IOException. With other types, either cast
       * throws ClassCastException.
       */
      11 -> DiskLruCache.m(target as DiskLruCache, p1 as IOException)

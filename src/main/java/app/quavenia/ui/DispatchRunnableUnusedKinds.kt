// Kinds 2, 4 and 14 of app.quavenia.ui.DispatchRunnable, moved here verbatim from run(). No file of the app constructs
// these kinds (grep `DispatchRunnable(`: only 0, 1, 3, 5, 7, 9, 10, 12, 13, 15 and 16 are; kind 5 went back as the
// template page's progress loop). Their targets no longer have the members these bodies use.
// Kind 9 was moved here as well: its only constructor call is in openapi/dialog/WebChromeHandler.java, an internal
// of the Alipay SDK that stays out of the build (like ActionClickListener kind 10, the same pay window).
// Imports are those of DispatchRunnable.kt. This file is not compiled and stays out of the build.
package app.quavenia.ui

import android.content.Context
import android.view.View
import android.widget.Toast
import com.alipay.sdk.app.H5PayActivity
import com.google.android.gms.common.api.internal.y
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvovan.reccloud.databinding.ActivitySpeechTextChooseTypeBinding
import com.melvovan.reccloud.databinding.ActivityVideoTranslateBinding
import com.melvovan.reccloud.databinding.ActivityYoutubeSummaryBinding
import com.melvovan.reccloud.databinding.DialogTextSpeechBgMusicBinding
import com.melvovan.reccloud.databinding.HomeDialogShowTvBgBinding
import com.melvovan.reccloud.ui.page.home.speechtext.STChooseTemplatePageActivity
import com.melvovan.reccloud.ui.page.home.quavenia.VideoTranslateActivity
import com.melvovan.reccloud.ui.page.home.youtube.YoutubeSummaryActivity
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity
import app.speechtext.SummaryFragment
import app.pay.PayWebStack
import app.choosedialog.TvPreviewDialog
import app.adapter.BgMusicAdapter
import app.adapter.TextSpeechHistoryAdapter
import app.ui.CaptchaWebViewClient
import tts.BgMusicDialog
import app.web.WebPageHolder
import app.task.TaskRunner
import app.task.TaskCallback
import crashguard.SafeCallGuard

// in run(), `when`:
// ---- kind 9, from run() ----
            9 -> (target as PayWebStack).activity.finish()

            /**
             * The guard check comes before the cast, so a guarded instance never casts target to
             * TaskCallback.
             */
            2 -> {
                // The task is skipped when the guard flags this instance. Any Throwable from the
                // task is reported instead of reaching the looper.
                if (!SafeCallGuard.isGuarded(this)) {
                    try {
                        TaskRunner.execute(target as TaskCallback)
                    } catch (th: Throwable) {
                        // Reporting with this ties the Throwable to the same instance that
                        // isGuarded checks.
                        SafeCallGuard.report(th, this)
                    }
                }
            }

            4 -> {
                // This is a bottom-sheet settling step. It continues while the drag helper is
                // still settling; otherwise it acts only when the behaviour's state field equals
                // 2.
                val tracker = target as y
                // Cleared first, so c is false whichever branch runs below.
                tracker.c = false
                val viewDragHelper = (tracker.e as BottomSheetBehavior<*>).O
                // A null drag helper falls through to the state check instead of continuing to
                // settle.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    tracker.b(tracker.b)
                } else {
                    val bottomSheetBehavior = tracker.e as BottomSheetBehavior<*>
                    if (bottomSheetBehavior.N == 2) {
                        bottomSheetBehavior.t(tracker.b)
                    }
                }
            }

            /**
             * Kind 14: the cast throws unless the client's holder is a WebPageHolder.
             */
            14 -> {
                val webPageHolder = (target as CaptchaWebViewClient).holder as WebPageHolder
                // Loads the stored url, not the web view's current page, so any page navigated to
                // since is replaced.
                webPageHolder.webView.loadUrl(webPageHolder.url)
            }

// Kinds 1, 3, 4, 7, 8, 10, 13, 14 and 16 of app.subtitle.LambdaDispatcher, moved here verbatim from invoke()
// (kinds 0, 5 and 17 went back: SpeechMediaImportDialog, RecGuidePageActivity and SpacePermissionCallback build them).
// No file of the app constructs these kinds (grep `LambdaDispatcher(`: only 0, 2, 5, 6, 9, 11, 12, 15, 17, 18, 19 and 20 are, the
// last through the else branch). Imports are those of LambdaDispatcher.kt. This file is not compiled and stays out of the build.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.subtitle

import android.media.MediaMetadataRetriever
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.adapter.MainBottomTabItem
import app.aidialog.AudioImportDialog
import app.analytics.Analytics
import app.analytics.MultiTypeCallback
import app.billing.PaymentActionListener
import app.callbacks.RealTimeSTTResultTranslateDialog
import app.callbacks2.SpaceFragment
import app.common.ImageFileScanner
import app.common.SettingManager
import app.dialogs.AllMediaImportDialog
import app.export.SttResultExportDialog
import app.exportfile.SttExportDialog
import app.filelib.FileLibImportDialog
import app.filemanager.UploadFileManager
import app.filepicker.MediaImportDialog
import androidx.core.math.MathUtils
import app.request.RequestFactory
import app.result.ResultUtils
import app.stt.TranslateResultDialog
import app.textspeech.MultiTextSpeechFragment
import app.ui.home.CreateFragment
import app.upload.DanceUploader
import app.upload.UploadParams
import app.util.ToastUtils
import app.welvimex.SuccessResult
import app.welvimex.UploadingResult
import com.pelnemex.common.oss.upload.OssUploader
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.bean.STLanguageBeanCreate
import com.melvovan.reccloud.http.data.speechtext.ExportType
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.dance.show.ChooseDanceStyleActivity
import com.melvovan.reccloud.ui.page.home.imgvideo.CustomBraraRelActivity
import com.melvovan.reccloud.ui.page.home.imgvideo.BraraRelActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecGuidePageActivity
import com.melvovan.reccloud.ui.page.quaverio.QuaveRioActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.CoroutineContext

// in invoke(), `when (kind)`:
            1 -> {
                // p2 must be an ExportType or the cast throws. Its value is not used.
                val p1i = p1 as Int
                p2 as ExportType
                (target as SttExportDialog).run {
                    // The result of hasLongSummary() is not used here.
                    hasLongSummary()
                    // Passing false switches the page without the pager's scroll animation.
                    binding.vpContent.setCurrentItem(p1i, false)
                }
                Unit
            }

            3 -> {
                val main = p1 as Int
                // As in kind 1, p2 is cast only as a type check.
                p2 as MainBottomTabItem
                (target as NewMainActivity).run {
                    // Opening the default page cancels the tab hint animation and hides the
                    // speech-to-text tip.
                    if (main == defaultPageIndex) {
                        tabAnimator?.cancel()
                        tabAnimator = null
                        binding.llSttTips.visibility = View.GONE
                    }
                    // Tapping the tab that is already current changes no page and sends no event.
                    if (main != currentTabIndex) {
                        binding.vpPage.setCurrentItem(main, false)
                        selectTab(main)
                        // The first-click event is only sent for the history and project tabs; an
                        // Unknown tab leaves the flag set so a later click can still record it.
                        if (SettingManager.isFirstHomeClick) {
                            val trackParams = HashMap<String, String>()
                            trackParams["firstClickButton"] =
                                when (main) {
                                    historyPageIndex -> "Project"
                                    projectPageIndex -> "Me"
                                    else -> "Unknown"
                                }
                            if (trackParams["firstClickButton"] != "Unknown") {
                                Analytics.logEvent("Click_HomePage_Install", trackParams)
                                SettingManager.disableFirstHomeClick()
                            }
                        }
                    }
                }
                Unit
            }

            4 -> {
                val p1i = p1 as Int
                p2 as ExportType
                (target as SttResultExportDialog).run {
                    // The key-point check's result is not used; only the page switch has an
                    // effect.
                    taskDetail?.let { it.keyPoints.isEmpty() }
                    binding.vpContent.setCurrentItem(p1i, false)
                }
                Unit
            }

            7 -> {
                val sequence = p1 as CharSequence
                // A negative startIndex searches from the start of the text.
                val startIndex = p2 as Int
                // Character delimiters always have length 1, so a match at position 4 gives (4,
                // 1); a miss gives null.
                sequence.indexOfAny(target as CharArray, startIndex, false)
                    .takeIf { it >= 0 }
                    ?.let { Pair(it, 1) }
            }

            8 -> {
                // Finds the first delimiter occurring at or after startIndex and returns its position and length.
                val sequence = p1 as CharSequence
                val startIndex = p2 as Int
                // The list order is the delimiters' priority when several match at one position.
                val strings = target as List<String>
                val match: Pair<Int, String>? =
                    if (strings.size == 1) {
                        // This path needs exactly one element; an empty list takes the range
                        // search below and finds nothing.
                        val string = strings.single()
                        // A single delimiter takes the plain indexOf path; for "x,y" with "," from
                        // index 0 this yields (1, ",").
                        sequence.indexOf(string, startIndex)
                            .takeIf { it >= 0 }
                            ?.let { index -> Pair(index, string) }
                    } else {
                        // The range runs up to sequence.length inclusive, so an empty delimiter
                        // can still match at the very end of the text.
                        val indices = IntRange(startIndex.coerceAtLeast(0), sequence.length)
                        // A String uses the platform regionMatches, and other CharSequences use
                        // the generic comparison. Both are case-sensitive.
                        if (sequence is String) {
                            // Per position the first delimiter in list order wins, not the longest
                            // one; with delimiters "a" and "ab", text "ab" matches "a" of length
                            // 1.
                            indices.firstNotNullOfOrNull { index ->
                                strings
                                    .firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                                    ?.let { Pair(index, it) }
                            }
                        } else {
                            indices.firstNotNullOfOrNull { index ->
                                strings
                                    .firstOrNull { it.regionMatchesImpl(0, sequence, index, it.length, false) }
                                    ?.let { Pair(index, it) }
                            }
                        }
                    }
                // The result is (position, delimiter length), or null when no delimiter occurs at
                // or after startIndex.
                match?.let { Pair(it.first, it.second.length) }
            }

            10 -> {
                // Verifies that an emission comes from the coroutine that collects the flow.
                val size = p1 as Int
                // size is the running count of matching elements over the emission context. If a
                // Job and a dispatcher both match the collector's, the count is 2.
                val element = p2 as CoroutineContext.Element
                val key = element.key
                // collectContext[key] is the collector's element for the same key, or null when
                // its context has none.
                val left = (target as SafeCollector<*>).collectContext[key]
                // A Job is compared by ancestry rather than by identity, because emissions may run
                // inside scoped child coroutines.
                if (key === Job) {
                    // expectedJob is null when the flow is collected without a Job. Then only a
                    // null parent chain passes.
                    val expectedJob = left as Job?
                    var actualParent: Job? = element as Job?
                    while (actualParent != null && actualParent !== expectedJob && actualParent is ScopeCoroutine<*>) {
                        // parentHandle is null once a job is detached, which ends the walk with a
                        // null parent and so fails the check unless the expected job is also null.
                        actualParent = actualParent.parentHandle?.parent
                    }
                    // Walking up through ScopeCoroutine parents lets scoped builders such as
                    // coroutineScope emit on the collector's behalf; any other job that is not the
                    // collector's own job fails this check.
                    check(actualParent === expectedJob) {
                        "Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $actualParent, expected child of $expectedJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // A Job key adds to the count only when the collector's context had a job to
                    // match, so a job-less collection does not count it.
                    if (expectedJob != null) size + 1 else size
                } else if (element !== left) {
                    // Int.MIN_VALUE marks a context element that differs from the collector's, so
                    // the total can never equal the expected size afterwards.
                    Int.MIN_VALUE
                } else {
                    // Any element identical to the collector's own counts as one match toward the
                    // final size comparison.
                    size + 1
                }
            }

            13 -> {
                val file = p1 as FileBean
                val selected = p2 as Boolean
                (target as AllMediaImportDialog).let {
                    // Any deselection clears the stored file, even when it was a different file
                    // that had been selected.
                    it.selectedFile = if (selected) file else null
                    // Import stays enabled only while a file is selected.
                    it.binding.tvImport.isEnabled = it.selectedFile != null
                }
                Unit
            }

            14 -> {
                val item = p1 as LocalFileBean
                p2 as Int
                (target as CustomBraraRelActivity).run {
                    // The bottom button is disabled and dimmed before loading, so repeated taps
                    // cannot start a second load.
                    binding.rlBottom.isEnabled = false
                    // The dimmed state is not undone in this branch.
                    binding.rlBottom.alpha = 0.5f
                    // The load runs in the activity's lifecycleScope, so it is cancelled when the
                    // activity is destroyed.
                    lifecycleScope.launch {
                        loadSelectedImage(item)
                    }
                }
                Unit
            }

            16 -> {
                val item = p1 as LocalFileBean
                val selected = p2 as Boolean
                (target as AudioImportDialog).let {
                    // Any deselection clears the stored item, whichever item was selected.
                    it.selectedFile = if (selected) item else null
                    // Import stays enabled only while an item is selected.
                    it.binding.tvImport.isEnabled = it.selectedFile != null
                }
                Unit
            }

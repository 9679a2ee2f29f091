// Kinds 0, 1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 19, 20, 22, 25, 27, 28 of app.gesture.EventCallback, moved here verbatim. No file of the app
// constructs these kinds (callers pass 3, 17, 18, 21, 23, 24 and 26; 0 and 2 only the uncalled zoom classes). The imports are those of the
// original file. This file is not compiled and stays out of the build.
package app.gesture

import android.graphics.Paint
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.room.AmbiguousColumnResolver
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import okio.ForwardingFileSystem
import okio.Path
import app.subtitle.ChooseSubtitleStyleDialog
import app.subtitle.MultiRoleChooseDialog
import app.subtitle.MultiRoleChooseDialog2
import app.exportfile.ExportFileFragment
import app.exportfile.SttExportLinkFragment
import app.database.DispatchCallback
import app.common.FloatingRecorder
import app.export.FileExportFragment
import app.util.FileSaver
import app.request.TaskCallback
import app.textvideo.MultiCallback
import app.upload.FileUploadTask
import callbacks.ActionDispatcher
import app.callback4.CarrierLogin
import app.callback4.ClientHolder
import app.velvorio.callback.ErrorSuccessCallback
import app.events.PrivacyUtils
import app.logging.ZoomOffset
import tracking.TrackInfoBuilder
import agent.TextMisaRoAgent
import com.github.panpf.zoomimage.ZoomImageView
import com.dratalor.commondata.bean.VipInfo
import com.melvovan.reccloud.bean.RecFont
import com.melvovan.reccloud.databinding.DialogMultiVtChooseRoleBinding
import com.melvovan.reccloud.databinding.DialogMultiVtManageBottomRoleBinding
import com.melvovan.reccloud.databinding.FragmentSttExportFileBinding
import com.melvovan.reccloud.databinding.HomeDialogChooseVtSubtitlesBinding
import com.melvovan.reccloud.http.data.agent.CharacterImageResult
import com.melvovan.reccloud.http.data.captions.ResponseCaptionsMergeJob
import com.melvovan.reccloud.http.data.captions.ResponseCreateTaskJob
import com.melvovan.reccloud.http.data.captions.ResponseCreateTranTaskJob
import com.melvovan.reccloud.http.data.captions.ResponseTaskIdCommon
import com.melvovan.reccloud.http.data.speechtext.RealtimeTaskDetail
import com.melvovan.reccloud.http.data.speechtext.SpeechTextInfoDetailed
import com.melvovan.reccloud.http.data.quavenia.Speakers
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.edit.RealtimeSttDetailEditActivity
import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity
import com.melvovan.reccloud.ui.page.home.quavenia.QuaveNiaEditMoreActivity
import com.zhy.http.okhttp.model.State
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.jvm.internal.x_2
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

// invoke, kind 1
            1 -> {
                // For example, 127.6 gives alpha 128. The view is invalidated so the next draw
                // uses the new alpha.
                val t = p1 as Float
                (target as TranslateProgressCallback).let {
                    (it.paint as Paint).alpha = t.roundToInt()
                    (it.view as ZoomImageView).invalidate()
                }
                return Unit
            }

// invoke, kind 4
            4 -> {
                // roles must hold at least one entry. On an empty list, add at index size - 1
                // throws.
                val role = p1 as Speakers
                (target as MultiRoleChooseDialog2).apply {
                    // This is the same insert-and-select rule as kind 3, for the second dialog.
                    roles.add(roles.size - 1, role)
                    val adapter = multiTTSRoleChooseAdapter
                    adapter.notifyDataSetChanged()
                    // The new role sits just before the last entry, at the old size minus one. For
                    // example, 5 roles become 6 and index 4 is selected.
                    selectRole(roles.size - 2)
                    // Beyond eight roles the list height is set to rolesHeight. At eight or fewer
                    // it keeps its current height.
                    if (roles.size > 8) {
                        val lp = (binding as DialogMultiVtChooseRoleBinding).reRoles.layoutParams
                        lp.height = rolesHeight
                    }
                    // The edit activity hears of the speaker only when a captions holder is set.
                    captionsHolder?.let {
                        QuaveNiaEditMoreActivity.addSpeaker(it.target as QuaveNiaEditMoreActivity, role)
                    }
                }
                return Unit
            }

// invoke, kind 5
            5 -> {
                val font = p1 as RecFont
                (target as ChooseSubtitleStyleDialog).apply {
                    // The font id and icon change first, and then the optional listener gets the
                    // style with false and the current subtitle toggle state.
                    styleData.setFont(font.id)
                    (binding as HomeDialogChooseVtSubtitlesBinding).ivFont.setImageResource(
                        font.fontRes
                    )
                    styleChangeListener?.invoke(
                        styleData,
                        false,
                        (binding as HomeDialogChooseVtSubtitlesBinding).ivOpenSub.isSelected
                    )
                }
                return Unit
            }

// invoke, kind 6
            6 -> {
                // A null detail leaves the fragment unchanged.
                val info = p1 as SpeechTextInfoDetailed? ?: return Unit
                // Both panel visibilities are set on every call, so a fragment reused for another
                // file type shows only the matching panel.
                val frag = target as ExportFileFragment
                frag.apply {
                    // Exactly one of the video and audio panels is shown.
                    val isVideo = ExportFileFragment.isVideoFile(info.file_ext)
                    (binding as FragmentSttExportFileBinding).llVideo.visibility = if (isVideo) View.VISIBLE else View.GONE
                    (binding as FragmentSttExportFileBinding).llAudio.visibility = if (isVideo) View.GONE else View.VISIBLE
                    val name = info.title
                    // Locale.ROOT keeps the upper-casing independent of the device language.
                    val type = info.file_ext.uppercase(Locale.ROOT)
                    // Duration is taken as seconds. For example, 3725 gives "01:02:05", and hours
                    // are not wrapped, so 100 hours or more prints three digits.
                    val safeMills = info.duration * 1000L
                    val time = String.format(
                        "%02d:%02d:%02d",
                        safeMills / 1000 / 60 / 60,
                        safeMills / 1000 % 3600 / 60,
                        safeMills / 1000 % 60
                    )
                    // The size text is built once and goes only to the panel that is shown.
                    val size = FileSaver.formatFileSizeBytes(info.file_size)
                    if (isVideo) {
                        (binding as FragmentSttExportFileBinding).tvVideoType.text = type
                        (binding as FragmentSttExportFileBinding).tvVideoTime.text = time
                        (binding as FragmentSttExportFileBinding).tvVideoSize.text = size
                    } else {
                        (binding as FragmentSttExportFileBinding).tvAudioType.text = type
                        (binding as FragmentSttExportFileBinding).tvAudioTime.text = time
                        (binding as FragmentSttExportFileBinding).tvAudioSize.text = size
                    }
                    // The detail is stored only after the panels are filled.
                    speechTextInfo = info
                }
                return Unit
            }

// invoke, kind 7
            7 -> {
                // A null detail skips showShareInfo.
                val info = p1 as SpeechTextInfoDetailed? ?: return Unit
                (target as SttExportLinkFragment).showShareInfo()
                return Unit
            }

// invoke, kind 8
            8 -> {
                // Kinds 8 to 13 pass target and argument straight to library helpers and return
                // their result unchanged.
                return AmbiguousColumnResolver.c(target as x_2<Any?>, p1 as List<Any?>)
            }

// invoke, kind 9
            9 -> {
                return CoroutinesRoom.Companion.a(target as Callable<Any>, p1 as SQLiteConnection)
            }

// invoke, kind 10
            10 -> {
                return RoomConnectionManager.a(target as RoomConnectionManager, p1 as SupportSQLiteDatabase)
            }

// invoke, kind 11
            11 -> {
                return RoomDatabase.c(target as RoomDatabase, p1 as DatabaseConfiguration)
            }

// invoke, kind 12
            12 -> {
                return RoomSQLiteQuery.m(target as RoomSQLiteQuery, p1 as SQLiteStatement)
            }

// invoke, kind 13
            13 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.p(
                    target as Locale,
                    p1 as SupportSQLiteDatabase
                )
            }

// invoke, kind 14
            14 -> {
                val info = p1 as VipInfo
                PrivacyUtils.updateVisibility(target as LinearLayout)
                return Unit
            }

// invoke, kind 15
            15 -> {
                val info = p1 as Path
                // The operation name goes along with each path.
                return (target as ForwardingFileSystem).onPathResult(info, "listRecursively")
            }

// invoke, kind 16
            16 -> {
                // Any other state reaches no branch, and the call returns Unit.
                val info = p1 as State
                // Only the error state is acted on. A null message falls back to a fixed text.
                when (info) {
                    is State.Error -> {
                        (target as ClientHolder).onError(
                            info
                                .errorMessage ?: "getExportFile failed"
                        )
                    }
                }
                return Unit
            }

// invoke, kind 19
            19 -> {
                val detail = p1 as RealtimeTaskDetail? ?: return Unit
                (target as FileExportFragment).apply {
                    val url = detail.url
                    var extension = ""
                    // The fragment and then the query are stripped, and the last path segment is
                    // kept. A segment with no dot, a leading dot or a trailing dot gives "". For
                    // example, "…/rec.M4A?x=1#f" gives "m4a".
                    if (url.isNotEmpty()) {
                        val path = url
                            .substringBefore('#')
                            .substringBefore('?')
                        // With no slash, the whole path counts as the last segment.
                        val indexOfSlash = path.substringAfterLast('/', path)
                        // The first dot is used, so "a.tar.gz" gives "tar.gz".
                        val dotIndex = indexOfSlash.indexOf('.', 0, false)
                        extension = if (dotIndex <= 0 || dotIndex == indexOfSlash.lastIndex) {
                            ""
                        } else {
                            indexOfSlash.substring(dotIndex + 1).lowercase(Locale.ROOT)
                        }
                    }
                    (binding as FragmentSttExportFileBinding).llVideo.visibility = View.GONE
                    (binding as FragmentSttExportFileBinding).llAudio.visibility = View.VISIBLE
                    val name = detail.title
                    // The extension is already lower case, so "m4a" shows as "M4A". An empty one
                    // stays empty.
                    val type = if (extension.isEmpty()) "" else extension.uppercase(Locale.ROOT)
                    // requestTime is in milliseconds. For example, 3 725 000 gives "01:02:05".
                    val totalSeconds = viewModel.requestTime / 1000
                    // Hours are not wrapped: 360 000 000 ms gives "100:00:00".
                    val time = String.format(
                        "%02d:%02d:%02d",
                        totalSeconds / 3600,
                        totalSeconds % 3600 / 60,
                        totalSeconds % 60
                    )
                    (binding as FragmentSttExportFileBinding).tvAudioType.text = type
                    (binding as FragmentSttExportFileBinding).tvAudioTime.text = time
                    (binding as FragmentSttExportFileBinding).tvAudioSize.visibility = View.GONE
                    // The detail is stored only after the views are filled, as in kind 6.
                    taskDetail = detail
                }
                return Unit
            }

// invoke, kind 20
            20 -> {
                val raw = p1 as String
                return (target as TextMisaRoAgent).extractSseData(raw)
            }

// invoke, kind 22
            22 -> {
                val id = p1 as String
                // Returns null when the id is absent.
                return (target as LinkedHashMap<String, CharacterImageResult>)[id]
            }

// invoke, kind 25
            25 -> {
                val success = p1 as Boolean
                Log.d("delSub", success.toString())
                (target as MultiCallback).onSuccess(success)
                return Unit
            }

// invoke, kind 27
            27 -> {
                val success = p1 as Boolean
                Log.d("postSaveCaption", success.toString())
                (target as ErrorSuccessCallback).onSuccess(success)
                return Unit
            }

// invoke, kind 28
            28 -> {
                val merge = p1 as ResponseCaptionsMergeJob
                (target as DispatchCallback).onSuccess(merge)
                return Unit
            }

// invoke, kinds 0 and 2 (selected only by app.gesture.ZoomTouchHandler and
// app.gesture.ZoomGestureController, which nothing in the app constructs; they stay out of the build)
            0 -> {
                val detector = p1 as MultiTouchTracker
                // While tracking, the ratio is damped to half the relative change. For example,
                // last 200 and current 100 give change 0.25, so the ratio is 1.25 when farther and
                // 0.75 otherwise.
                val distanceRatio = if (detector.isTracking) {
                    // Which way counts as farther flips with pointerAbove: a shrinking distance
                    // counts when it is true, a growing one when it is false.
                    val farther = if (detector.pointerAbove)
                        detector.currentDistance < detector.lastDistance
                    else
                        detector.currentDistance > detector.lastDistance

                    // Float division never throws, so a zero last distance gives NaN or infinity
                    // here, and only the checks after it decide the ratio.
                    val change = ((1f - detector.currentDistance / detector.lastDistance).absoluteValue * 0.5f)

                    when {
                        // This is checked before the direction branches, so a last distance at or
                        // under touch slop yields 1 even when change came out NaN or infinite.
                        detector.lastDistance <= detector.touchSlop -> 1f
                        farther -> 1f + change
                        else -> 1f - change
                    }
                } else {
                    // Without tracking, the ratio is plain, and a zero or negative last distance
                    // yields 1 instead of a division.
                    if (detector.lastDistance > 0) detector.currentDistance / detector.lastDistance else 1f
                }
                // A NaN or infinite ratio is stored as 1, so the handler's scale is always finite.
                val safe = if (distanceRatio.isNaN() || distanceRatio.isInfinite()) null else distanceRatio
                (target as ZoomTouchHandler).scale = safe ?: 1f
                return true
            }

            2 -> {
                val ev = p1 as MotionEvent
                // The double-tap point is the event's x and y packed into one value.
                val raw = TrackInfoBuilder.pack(ev.x, ev.y)
                val point = ZoomOffset(raw)
                (target as ZoomGestureController).doubleTapPressPoint = point
                return true
            }

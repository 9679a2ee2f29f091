// Kinds 0, 1, 2, 4, 5, 6, 7, 8, 9 and 11 of app.velvorio.callback.VelvoRioEditCallback, moved here verbatim from invoke(arg). No file of the app constructs
// these kinds (grep `VelvoRioEditCallback(`: only 12 is, from SubtitlesActionTask kind 6; kinds 8 and 9 only from SubtitlesActionTask kind 1, itself unconstructed). They refresh caption lists, the player position, file selection and export on VelvoRioEditMulActivity through members it no longer has. The else branch (timeline drag) is appended below.
// Imports are those of VelvoRioEditCallback.kt. This file is not compiled and stays out of the build.
package app.velvorio.callback

import android.content.Intent
import android.net.Uri
import androidx.media3.exoplayer.SeekParameters
import app.common.FileUploadTaskManager
import app.filemanager.FileManager
import app.request.RecDownloadManager
import app.textspeech.MultiCallback
import app.ui.ActionDispatcher
import app.analytics.Analytics
import app.util.FileSaver
import app.util.ToastUtils
import kotlin.jvm.functions.Function1 as Callback2
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.Subtitle
import com.melvovan.reccloud.http.data.captions.RequestSaveCaptions
import com.melvovan.reccloud.http.data.captions.Subtitles
import com.melvovan.reccloud.http.data.captions.VSUserInfo
import com.melvovan.reccloud.ui.page.NewMainActivity
import com.melvovan.reccloud.ui.page.home.velvorio.VelvoRioEditMulActivity

// in invoke(arg), `when`:
            0 -> {
                // The cast does not check element types, so a list of other objects fails only
                // when an element is used.
                val captionsMuls = arg as List<CaptionsMul?>
                activity.captionsList = captionsMuls
                activity.updateCaptionsList()
            }

            1 -> {
                // A wrong arg type throws here, before the refresh runs.
                val info = arg as VSUserInfo
                activity.refreshState()
            }

            2 -> {
                val files = arg as List<*>
                activity.refreshState()
            }

            4 -> {
                val position = arg as Int
                if (activity.mExoPlayer.isPlaying) {
                    activity.pausePlayer()
                }

                // CLOSEST_SYNC lets the seek land on a nearby keyframe, which is quicker but may
                // differ from position; the label and seek bar still show the requested position.
                activity.mExoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
                activity.currentPosition = position.toLong()

                val targetPosition = activity.currentPosition
                activity.binding.tvCurrentTime
                    .setText(VelvoRioEditMulActivity.formatTime(targetPosition))

                activity.mExoPlayer.seekTo(activity.currentPosition)
                // currentPosition is set first, so the label, the seek and the seek bar all use
                // the same value.
                activity.binding.seekBar.setProgress(activity.currentPosition.toInt())
                activity.updateProgressUi(false)
            }

            5 -> {
                val time = arg as Int
                if (activity.mExoPlayer.isPlaying) {
                    activity.pausePlayer()
                }

                activity.currentPosition = time.toLong()

                val targetPosition = activity.currentPosition
                // EXACT seeks to the precise time, unlike kind 4 which snaps to a keyframe.
                activity.mExoPlayer.setSeekParameters(SeekParameters.EXACT)

                activity.binding.tvCurrentTime
                    .setText(VelvoRioEditMulActivity.formatTime(targetPosition))

                // Seek parameters apply to the seeks that follow, so they are set before seekTo.
                activity.mExoPlayer.seekTo(activity.currentPosition)
                activity.binding.seekBar.setProgress(activity.currentPosition.toInt())
                activity.updateProgressUi(false)
            }

            6 -> {
                val caption = arg as CaptionsMul
                if (activity.mExoPlayer.isPlaying) {
                    activity.pausePlayer()
                }

                // Keep the playback position inside the selected caption
                if (activity.currentPosition > caption.end) {
                    // Pulls the position 20 ms inside the caption so it counts as within it; for
                    // example, end 5000 gives 4980. A caption shorter than 20 ms can end up
                    // outside on the other side after the next check.
                    activity.currentPosition = caption.end - 20
                }

                // Runs after the end check, so when both apply the start bound wins.
                if (activity.currentPosition < caption.start) {
                    // For example, start 1000 with position 900 becomes 1020.
                    activity.currentPosition = caption.start + 20
                }

                // First seeks quickly to a keyframe, then repeats with EXACT to land on the
                // precise frame; the order leaves EXACT as the active mode afterwards.
                activity.mExoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC)
                activity.mExoPlayer.seekTo(activity.currentPosition)
                activity.mExoPlayer.setSeekParameters(SeekParameters.EXACT)
                activity.mExoPlayer.seekTo(activity.currentPosition)
                // selectedCaption holds the very object passed in, unlike the copy kept below.
                activity.selectedCaption = caption
                // Keeps a copy of the caption as it was before editing; the drag branch finds the
                // matching server subtitle by this copy's start time.
                activity.originalCaption = caption.copy()

                activity.binding.tvCurrentTime
                    .setText(VelvoRioEditMulActivity.formatTime(activity.currentPosition))
                activity.updateProgressUi(false)
                activity.binding.recVideoTimeLine.setCurrentTime(activity.currentPosition.toInt())
                activity.refreshTimeLine(true)
            }

            7 -> {
                val captions = arg as List<*>
                // Subtitles and timeline are rebound for any list, empty included, before the
                // empty check.
                activity.bindSubtitles()
                activity.bindTimeLine()

                // The empty state shows only when no captions came back and canCancel is true.
                if (captions.isEmpty() && activity.canCancel) {
                    activity.showEmptyState()
                }
            }

            8 -> {
                val selectFile = arg as FileBean
                activity.progressValue = 0f
                activity.fileSelected = true
                val clickAiSubtitlesEvent = HashMap<String, String>()
                clickAiSubtitlesEvent.put("clickButton", "select_file")
                clickAiSubtitlesEvent.put("type", "RecCloud")
                // Cloud files log type "RecCloud", while kind 9 logs LocalVideo or LocalAudio.
                Analytics.logEvent("Click_AiSubtitles", clickAiSubtitlesEvent)
                activity.selectedFile = selectFile
                // Type 0 is treated as video and anything else as audio.
                activity.isVideo = selectFile.type == 0
                activity.uniqid = if (activity.selectedFile != null) {
                    activity.selectedFile!!.uniqid
                } else {
                    null
                }
                activity.duration = selectFile.duration
                // prepareEdit and loadSubtitles run only after uniqid, duration and isVideo are
                // set.
                activity.prepareEdit()
                // Throws if the selected file has no uniqid.
                activity.loadSubtitles(activity.uniqid!!)
            }

            9 -> {
                val selectFile = arg as LocalFileBean
                activity.progressValue = 0f
                activity.fileSelected = true
                activity.selectedLocalFile = selectFile
                // Marks the local file with task type 2 before the upload starts.
                selectFile.fileTaskType = 2
                val clickAiSubtitlesEventMap = HashMap<String, String>()
                clickAiSubtitlesEventMap.put("clickButton", "select_file")
                // Same rule as isVideo below: fileType 0 is video and anything else is audio.
                clickAiSubtitlesEventMap.put("type", if (selectFile.fileType == 0) "LocalVideo" else "LocalAudio")
                Analytics.logEvent("Click_AiSubtitles", clickAiSubtitlesEventMap)
                activity.isVideo = activity.selectedLocalFile != null
                        && activity.selectedLocalFile!!.fileType == 0
                if (activity.selectedLocalFile != null) {
                    // Clears any earlier temporary id so the fresh upload does not reuse it.
                    activity.selectedLocalFile!!.aliUniqidTemp = null
                }
                // A local file has no cloud uniqid yet, so renaming (kind 10) and the drag save
                // are skipped until one is set.
                activity.uniqid = null
                activity.duration = if (activity.selectedLocalFile != null) {
                    activity.selectedLocalFile!!.duration
                } else {
                    0L
                }
                if (activity.selectedLocalFile != null) {
                    // The upload starts with aliUniqidTemp already cleared and before
                    // loadLocalSubtitles runs.
                    FileUploadTaskManager.runFileUploadTask(activity.selectedLocalFile!!)
                }
                activity.loadLocalSubtitles()
            }

            11 -> {
                val exportIndex = arg as Int
                VelvoRioEditMulActivity.trackEvent("click_export_button")
                // Index 0 queues a cloud download and goes to the history screen; any other index
                // saves the subtitles to a local file.
                if (exportIndex == 0) {
                    if (activity.isLocalFile) {
                        // Builds a FileBean from the local file, using its temporary upload id as
                        // the identifier; each missing field falls back to an empty string or
                        // zero.
                        val fileBean = FileBean(
                            if (activity.selectedLocalFile != null) {
                                activity.selectedLocalFile!!.aliUniqidTemp ?: ""
                            } else {
                                ""
                            },
                            if (activity.selectedLocalFile != null) {
                                activity.selectedLocalFile!!.title ?: ""
                            } else {
                                ""
                            },
                            if (activity.selectedLocalFile != null) {
                                activity.selectedLocalFile!!.duration
                            } else {
                                0L
                            },
                            if (activity.selectedLocalFile != null) {
                                activity.selectedLocalFile!!.fileSize
                            } else {
                                0L
                            },
                            "",
                            0,
                            "",
                            if (activity.selectedLocalFile != null) {
                                activity.selectedLocalFile!!.fileType
                            } else {
                                0
                            },
                            1,
                            0L,
                            null
                        )
                        RecDownloadManager.runSpaceDownloadTask(fileBean, "subtitle")
                    } else if (activity.selectedFile != null) {
                        RecDownloadManager.runSpaceDownloadTask(activity.selectedFile!!, "subtitle")
                    }

                    // Navigation and finish happen even when neither a local nor a cloud file
                    // queued a download.
                    val navIntent = Intent(activity, NewMainActivity::class.java)
                    navIntent.putExtra("tabType", 1)
                    navIntent.putExtra("historyTabType", 3)
                    // The new screen opens on tab 1, history tab 3, and this editor then closes.
                    activity.startActivity(navIntent)
                    activity.finish()
                } else {
                    val editSubtitles = activity.subtitleItems
                    // An empty list shows a toast and writes no file.
                    if (editSubtitles.isEmpty()) {
                        ToastUtils.showOnMainThread(
                            activity,
                            activity.getString(R.string.vt_import_no_sub_tips),
                            false
                        )
                        // Flag 128 is FLAG_KEEP_SCREEN_ON; it is cleared on every exit path so the
                        // screen can sleep again.
                        activity.window.clearFlags(128)
                    } else {
                        try {
                            val rawTitle = if (activity.binding.tvTitle.text != null) {
                                activity.binding.tvTitle.text.toString()
                            } else {
                                "rec_subtitle_file"
                            }
                            // A blank title falls back to the default file name.
                            val exportName = if (rawTitle.isBlank()) "rec_subtitle_file" else rawTitle
                            val exportPair = FileSaver.saveSubtitles(
                                activity,
                                exportName,
                                editSubtitles,
                                activity.exportType
                            )
                            // An exception from saving or from these casts ends in the catch,
                            // which shows the same toast as an empty list.
                            val uri = exportPair.first as Uri
                            val displayName = exportPair.second as String
                            activity.window.clearFlags(128)
                            // The keep-screen-on flag is cleared before exportFile is called.
                            activity.exportFile(uri, displayName)
                        } catch (e: Exception) {
                            activity.window.clearFlags(128)
                            ToastUtils.showOnMainThread(
                                activity,
                                activity.getString(R.string.vt_import_no_sub_tips),
                                false
                            )
                        }
                    }
                }
            }

            else -> {
                // Other kinds handle a caption that was dragged on the timeline.
                val item = arg as CaptionsMul
                VelvoRioEditMulActivity.trackEvent("drag_track")
                val subtitleAdapter = activity.subtitleAdapter
                // The row is refreshed at once, before and regardless of any save.
                subtitleAdapter?.notifyItemChanged(
                    activity.subtitleItems.indexOf(item)
                )

                // The new times reach the server only while an original caption and a uniqid are
                // present.
                if (activity.originalCaption != null && activity.uniqid != null) {
                    val list = ArrayList<Subtitles>()
                    for (response in activity.captionsResponses) {
                        var subtitle: Subtitle? = null
                        for (s in response.subtitles.toMutableList()) {
                            // Matches by the pre-drag start time; only the first match in each
                            // language is moved, and a language with no match is still sent
                            // unchanged.
                            if (s.start == activity.originalCaption!!.start) {
                                subtitle = s
                                break
                            }
                        }
                        if (subtitle != null) {
                            // The match was found in a copy of the list, but the element is the
                            // same object. This edits response.subtitles in place, and that list
                            // is what is sent below.
                            subtitle.start = item.start
                            subtitle.end = item.end
                        }
                        // Sends every language's full subtitle list, so the request replaces all
                        // languages together.
                        list.add(
                            Subtitles(
                                response.subtitles,
                                response.lang,
                                response.state
                            )
                        )
                    }

                    // The save result is handed to ActionDispatcher kind 22 along with the dragged
                    // item.
                    activity.saveCaptions(
                        RequestSaveCaptions(activity.uniqid!!, list),
                        ActionDispatcher(22, activity, item)
                    )
                }
            }

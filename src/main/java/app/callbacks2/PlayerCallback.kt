/*
 * Runs a one-argument callback whose behaviour is chosen by index; each branch casts the argument
 * to the type it expects, and a wrong type throws ClassCastException. Index 0 applies a playback
 * speed picked from a popup. Index 1 handles an export choice, either starting a download or
 * writing the caption tracks to an SRT file through FileSaver. Any other index sends a caption
 * language change for the file to SubtitlesApi. The export pairs each line of the first caption
 * track with the second track's line that has the same start time.
 */
package app.callbacks2

import app.textvideo.ListenerAdapter
import android.util.Log
import app.api.SubtitlesApi
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.http.data.CaptionsMul
import com.melvovan.reccloud.http.data.captions.RequestChangeCaptions
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import app.tasks.DialogChoiceListener
import tasks.DialogCallback
import app.util.FileSaver
import app.util.ToastUtils

class PlayerCallback(private val activity: FilePlayerActivity, private val index: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (index) {
            0 -> {
                data as String
                // A label such as "1.5X" becomes 1.5f. Only an uppercase X is stripped, and a
                // label with no number makes toFloat throw.
                val speed = data.replace("X", "").toFloat()
                activity.binding.tvSpeed.text = data
                activity.binding.includeLandBottom.tvSpeed.text = data
                activity.mExoPlayer.setPlaybackSpeed(speed)
                // The popup is dismissed only after both speed labels and the player are updated.
                activity.popupWindow.dismiss()
            }
            1 -> {
                data as Int
                // A choice of 1 downloads the media; any other choice exports the captions if
                // tracks exist, and otherwise shows the no-subtitle toast.
                if (data == 1) {
                    activity.startDownload()
                } else if (activity.captionTracks.size > 0) {
                    val fileName = activity.fileBean.title
                    val tracks = activity.captionTracks
                    val captionsList: MutableList<CaptionsMul> = ArrayList()
                    if (tracks.size > 0) {
                        // Two or more tracks count as multi-language, but only tracks 0 and 1 are
                        // ever read.
                        val isMultiLang: Boolean = tracks.size > 1
                        Log.d(activity.TAG, isMultiLang.toString())

                        // Rows follow the first track's order and count, so a second-track line
                        // whose start matches no first-track line is left out.
                        tracks[0].subtitles.forEachIndexed { index, sub ->
                            val lang = tracks[0].lang
                            val start = sub.start
                            val end = sub.end
                            val text = sub.text
                            // text of the second track's line that starts at the same time
                            val mulText = if (isMultiLang) {
                                if (tracks.size > 1) {
                                    val secondSub = tracks[1].subtitles
                                    Log.d(
                                        activity.TAG, "getMulInfo：" + index + ','
                                                + secondSub.find { it.start == sub.start }?.text
                                    )
                                    // find returns the first line with an equal start, or null
                                    // when none matches, leaving that row without second-language
                                    // text.
                                    secondSub.find { it.start == sub.start }?.text
                                } else {
                                    null
                                }
                            } else null

                            // mulLang is set for every row of a multi-language export, even rows
                            // with no matching second line.
                            val mulLang = if (isMultiLang) tracks[1].lang else null
                            val uuid = sub.uuid
                            // mulUuid is "" for a single-language export, and otherwise the
                            // matched line's uuid or null.
                            val mulUuid = if (!isMultiLang) "" else if (tracks.size > 1) {
                                val secondSub = tracks[1].subtitles
                                Log.d(
                                    activity.TAG, "getMulInfo：" + index + ',' + secondSub.find {
                                        it.start == sub.start
                                    }?.uuid
                                )
                                secondSub.find {
                                    it.start == sub.start
                                }?.uuid
                            } else {
                                null
                            }

                            captionsList.add(
                                CaptionsMul(
                                    lang,
                                    start,
                                    end,
                                    text,
                                    mulText,
                                    mulLang,
                                    main_uuid = uuid,
                                    secondary_uuid = mulUuid
                                )
                            )
                        }

                        // A first track with no lines writes no file and shows no message.
                        if (captionsList.isNotEmpty()) {
                            // The title falls back to "rec_subtitle_file" when null. The last
                            // argument is true only for a single-language export, and the returned
                            // pair goes to showDownloadSuccess as plain text.
                            val pair = FileSaver.exportSrt(
                                activity,
                                fileName ?: "rec_subtitle_file",
                                ArrayList(captionsList),
                                !isMultiLang
                            )
                            activity.showDownloadSuccess(pair.first, pair.second, "text/plain")
                        }
                    }
                } else {
                    ToastUtils.showOnMainThread(
                        activity,
                        activity.getString(R.string.vt_import_no_sub_tips),
                        false
                    )
                }
            }
            else -> {
                data as LanguageBeanCreate
                // The chosen name is compared with the localized close label, so matching depends
                // on the current locale's string.
                if (data.name == activity.getString(R.string.play_lang_close)) {
                    //关闭字幕
                    SubtitlesApi.updateCaptions(
                        RequestChangeCaptions(activity.fileBean.uniqid, "close", -1),
                        // ListenerAdapter kind 29 (captions closed) is an app.callback.ResultCallback;
                        // the request reports through callback.ResultCallback.
                        ListenerAdapter(activity, 29).let { closed ->
                            object : callback.ResultCallback {
                                // A success result is forwarded unchanged to the ListenerAdapter.
                                override fun onSuccess(data: Any?) = closed.onSuccess(data)
                                // A null error message becomes "" because the adapter's onError
                                // takes a non-null message; status and code pass through
                                // unchanged.
                                override fun onError(status: Int, code: Int, message: String?) =
                                    closed.onError(status, code, message ?: "")
                            }
                        },
                        activity
                    )
                } else if (data.name == "origin") {
                    //原文字幕
                    SubtitlesApi.updateCaptions(
                        RequestChangeCaptions(activity.fileBean.uniqid, "origin,${data.code}", 1),
                        DialogCallback(7, activity, data)
                        , activity
                    )
                } else {
                    // Any other language sends its code as-is with 1, and DialogChoiceListener
                    // handles the reply for this language.
                    SubtitlesApi.updateCaptions(
                        RequestChangeCaptions(activity.fileBean.uniqid, data.code, 1),
                        DialogChoiceListener(4, activity, data),
                        activity
                    )
                }
            }
        }
    }
}

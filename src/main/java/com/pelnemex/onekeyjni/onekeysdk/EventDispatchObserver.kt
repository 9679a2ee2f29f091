/*
 * Routes values from androidx Observer streams to login, configuration, agent and
 * YouTube-analytics handlers, picked by a branch code fixed at construction. Each instance serves
 * one branch. onChanged casts the value to the type that branch expects, and a mismatched value
 * throws ClassCastException. It then either forwards the value to WXOneKeyLoginManager, writes
 * flags into global config objects, or reports YouTube results through Analytics and
 * YoutubeHistoryViewModel.
 */
package com.pelnemex.onekeyjni.onekeysdk

import android.os.Bundle
import androidx.lifecycle.Observer
import app.analytics.Analytics
import app.agent.util.AgentUtils
import app.init2.AppConfig2
import com.pelnemex.common.business.api.AppConfig
import com.melvovan.reccloud.http.data.youtube.YoutubeDetail
import com.zhy.http.okhttp.model.State
import env.EnvConfig
import app.request2.LoginStateEvent
import youtube.summary.YoutubeHistoryViewModel

class EventDispatchObserver(private val branch: Int) : Observer<Any?> {

    companion object {
        const val BRANCH_LOGIN = 0
        const val BRANCH_LOGIN_ANALYSIS = 1
        const val BRANCH_AGENT = 2
        const val BRANCH_YOUTUBE_DETAIL = 3
        const val BRANCH_YOUTUBE_ERROR = 4
        const val BRANCH_TIKTOK_ERROR = 5
    }

    override fun onChanged(t: Any?) {
        when (branch) {
            BRANCH_LOGIN -> {
                WXOneKeyLoginManager.handleLoginEvent(t as LoginStateEvent)
            }

            BRANCH_LOGIN_ANALYSIS -> {
                val config = t as Bundle
                // The default for a missing "isTest" key is the debug flag from AppConfig.meta().
                EnvConfig.getConfig().isTest =
                    config.getBoolean("isTest", if (AppConfig.meta().isDebug) true else false)
            }

            BRANCH_AGENT -> {
                val config = t as Bundle
                val appInitializer = AppConfig2.getAppInitializer()
                val isTest =
                    config.getBoolean("isTest", if (AppConfig.meta().isDebug) true else false)
                val isEggControl = config.getBoolean("isEggControl", false)
                val isCN = config.getBoolean("isCN", true)
                // Missing keys default to false for isEggControl and true for isCN. The values are
                // mapped as isEggControl to initialized, isCN to useBasicRatios and isTest to
                // isSdkReady.
                AgentUtils.initialized = isEggControl
                AgentUtils.useBasicRatios = isCN
                appInitializer.isSdkReady = isTest
            }

            BRANCH_YOUTUBE_DETAIL -> {
                val detail = t as YoutubeDetail
                // Only state 1 sends the success event and only negative states report an error;
                // any other state, such as 0, is ignored.
                if (detail.state == 1) {
                    val arguMap = HashMap<String, String>()
                    var text = ""
                    detail.subtitles?.let { list ->
                        for (subtitle in list) {
                            // Each subtitle adds one line, "timestamp, two spaces, text, newline",
                            // onto the text built so far, in list order.
                            val sb = StringBuilder(text)
                            // Integer division turns start into whole seconds. For example, start
                            // 3725000 gives time 3725, minutes 62, seconds 5, hours 1 and
                            // remainingMinutes 2, so "01:02:05". Start 65000 gives hours 0, so
                            // "01:05".
                            val time = subtitle.start / 1000
                            val minutes = time / 60
                            val seconds = time % 60
                            val hours = minutes / 60
                            val remainingMinutes = minutes % 60
                            sb.append(
                                if (hours > 0) {
                                    String.format(
                                        "%02d:%02d:%02d",
                                        hours,
                                        remainingMinutes,
                                        seconds
                                    )
                                } else {
                                    String.format(
                                        "%02d:%02d",
                                        minutes,
                                        seconds
                                    )
                                }
                            )
                            sb.append("  ")
                            sb.append(subtitle.text)
                            sb.appendLine()
                            text = sb.toString()
                        }
                    }

                    arguMap["isSuccess"] = "1"
                    arguMap["task_id"] = detail.taskId ?: ""
                    val length = text.length
                    // The text is cut to its first 1000 characters; with null or empty subtitles
                    // it is sent as an empty string.
                    text = text.substring(0, if (length > 1000) 1000 else length)
                    arguMap["text"] = text
                    arguMap["time"] = (detail.duration * 1000).toString()
                    arguMap["cc_subtitle"] = detail.hasSubtitle.toString()
                    val linkType =
                        YoutubeHistoryViewModel.resolveLinkType(detail.originType, detail.url)
                    arguMap["linkType"] = linkType
                    Analytics.onEvent(
                        "Expose_YoutubeResult",
                        arguMap
                    )
                } else if (detail.state < 0) {
                    // The detail's error status goes in as httpCode, and its message fills both
                    // message and error.
                    YoutubeHistoryViewModel.reportResult(
                        status = detail.state,
                        httpCode = detail.error.status,
                        message = detail.error.message,
                        error = detail.error.message,
                        detail = detail
                    )
                }
            }

            BRANCH_YOUTUBE_ERROR -> {
                val state = t as State
                // Only State.Error is reported. A null errorMessage is replaced by a fixed
                // fallback text in both fields, and no detail is attached.
                if (state is State.Error) {
                    YoutubeHistoryViewModel.reportResult(
                        status = state.status,
                        httpCode = state.httpResponseCode,
                        message = state.errorMessage ?: "未知错误",
                        error = state.errorMessage ?: "未知错误",
                        detail = null
                    )
                }
            }

            BRANCH_TIKTOK_ERROR -> {
                val state = t as State
                val hasError = state is State.Error
                if (hasError) {

                }
            }
        }
    }

}

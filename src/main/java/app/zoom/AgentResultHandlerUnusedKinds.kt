// Kinds 0, 1, 3 and 4 of app.zoom.AgentResultHandler, moved here verbatim. No file of the app
// constructs these kinds (callers pass 2 and 5: agent.chat.StoryboardRetryFlow2, ui.speechnote.NoteDialog).
// Kind 0 is zoom-image library code (transform animation) that R8 merged into this class.
// The imports are those of the original file. This file is not compiled and stays out of the build.
package app.zoom

import agent.EditStoryboardImages
import agent.MaterialLoadTask
import agent.chat.AgentStoryboardController
import agent.chat.TileRefreshAction
import agent.chat.MisaRoPolicyTarget
import app.agent.click.ItemCategory
import app.callback.AppInfo
import app.callback5.MultiCallback
import app.events.PrivacyUtils
import app.log.UrlBuilder
import app.logging.DurationValue
import app.logging.FontValue
import app.logging.LogLevel
import app.logging.OriginUtils
import app.logging.TransformOrigin
import app.logging.ZoomOffset
import cj.IllegalStateExceptionWrapper
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.agent.StoryboardImageResult
import com.melvovan.reccloud.http.data.agent.VideoTaskResult
import com.melvovan.reccloud.ui.page.agent.AgentVideoBaseConfig
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import com.zhy.http.okhttp.model.State
import tracking.TrackInfoBuilder

// invoke, kind 0
            0 -> {
                // Kind 0 interpolates from start to stop at this fraction and applies the result
                // to the engine held in graphicsLayer.
                val fraction = input as Float
                // start and stop must both be FontValue, and input a Float. Any other type throws
                // here.
                val startTransform: FontValue = start as FontValue
                val stopTransform: FontValue = stop as FontValue
                val startScaleOrigin: Long = startTransform.scaleOrigin
                // A var because it is replaced below by the resolved origin that the result
                // carries.
                var stopScaleOrigin: Long = stopTransform.scaleOrigin
                // Differing scale origins are accepted only when at least one scale matches the
                // unspecified value; otherwise this throws.
                if (!OriginUtils.sameOrigin(startScaleOrigin, stopScaleOrigin)) {
                    if (!DurationValue.matches(startTransform.scale, TransformOrigin.getUnspecified())) {
                        if (!DurationValue.matches(stopTransform.scale, TransformOrigin.getUnspecified())
                        ) {
                            val str: String =
                                "When both start and stop TransformCompat's scale are not empty, their scaleOrigin must be the same: start.scaleOrigin=" + OriginUtils.originString(
                                    startScaleOrigin
                                ) + ", stop.scaleOrigin=" + OriginUtils.originString(stopScaleOrigin)
                            // Thrown before anything is applied, so the engine keeps its current
                            // transform.
                            throw IllegalArgumentException(str.toString())
                        }
                    }
                }
                val startRotationOrigin: Long = startTransform.rotationOrigin
                var stopRotationOrigin: Long = stopTransform.rotationOrigin
                // Same rule for rotation: differing origins are accepted only if either rotation
                // is exactly 0.
                if (!OriginUtils.sameOrigin(startRotationOrigin, stopRotationOrigin)) {
                    // Compared exactly: a rotation of 0.001 counts as non-zero and needs matching
                    // origins.
                    if (startTransform.rotation != 0.0f) {
                        if (stopTransform.rotation != 0.0f) {
                            val str2: String =
                                "When both start and stop TransformCompat's rotation are not zero, their rotationOrigin must be the same: start.rotationOrigin=" + OriginUtils.originString(
                                    startRotationOrigin
                                ) + ", stop.rotationOrigin=" + OriginUtils.originString(
                                    stopRotationOrigin
                                )
                            throw IllegalArgumentException(str2.toString())
                        }
                    }
                }
                // Equal origins keep start's, and an unspecified stop scale takes start's origin;
                // start origin A, stop origin B and an unspecified stop scale give A. In every
                // other case stop's origin stays, and the check above means start's scale was the
                // unspecified one.
                if (!OriginUtils.sameOrigin(startScaleOrigin, stopScaleOrigin)) {
                    if (DurationValue.matches(
                            stopTransform.scale,
                            TransformOrigin.getUnspecified()
                        )
                    ) {
                        stopScaleOrigin = startScaleOrigin
                    }
                } else {
                    stopScaleOrigin = startScaleOrigin
                }
                // A zero stop rotation likewise takes start's rotation origin.
                if (!OriginUtils.sameOrigin(startRotationOrigin, stopRotationOrigin)) {
                    // Exact zero again. A non-zero stop rotation keeps its own origin, which the
                    // check above allows only when start's rotation is 0.
                    if (stopTransform.rotation == 0.0f) {
                        stopRotationOrigin = startRotationOrigin
                    }
                } else {
                    stopRotationOrigin = startRotationOrigin
                }
                // Scale, offset and rotation are interpolated per component; the origins are the
                // resolved values and are not interpolated.
                val userTransform = FontValue(
                    TransformOrigin.pack(
                        AppInfo.lerp(
                            DurationValue.xOf(startTransform.scale),
                            DurationValue.xOf(stopTransform.scale),
                            fraction
                        ),
                        AppInfo.lerp(
                            DurationValue.yOf(startTransform.scale),
                            DurationValue.yOf(stopTransform.scale),
                            fraction
                        )
                    ),
                    TrackInfoBuilder.pack(
                        AppInfo.lerp(ZoomOffset.xOf(startTransform.offset), ZoomOffset.xOf(stopTransform.offset), fraction),
                        AppInfo.lerp(ZoomOffset.yOf(startTransform.offset), ZoomOffset.yOf(stopTransform.offset), fraction)
                    ),
                    AppInfo.lerp(startTransform.rotation, stopTransform.rotation, fraction),
                    stopScaleOrigin,
                    stopRotationOrigin
                )
                // The transform is built before this cast, so a wrong engine type throws before
                // anything is applied.
                val engine: ReplicaSettings = graphicsLayer as ReplicaSettings
                val logger = engine.logger
                val logLevel: LogLevel = LogLevel.Verbose
                // The message string is built only when Verbose passes the logger's level check.
                if (logLevel.compareTo(logger.level) >= 0) {
                    logger.pipeline.write(
                        logLevel,
                        logger.tag,
                        "ZoomableEngine. " + (tag as String?) + ". animated running. fraction=" + fraction + ", userTransform=" + PrivacyUtils.transformToString(
                            userTransform
                        )
                    )
                }
                // Applied whether or not the log line was written.
                engine.applyTransform(userTransform)
            }

// invoke, kind 1
            1 -> {
                // Each kind reads its own types from input, start, stop, graphicsLayer and tag. A
                // mismatch throws ClassCastException at the cast.
                val list = input as List<*>
                val collection = start as MutableList<Any?>
                // The single index and image are wrapped in one-element lists; the built items are
                // appended to start.
                val list1 = listOf((graphicsLayer as StoryboardImageResult).index)
                val list2 = listOf((tag as EditStoryboardImages).image)
                // start is changed in place, so the list the caller passed grows.
                collection.addAll(
                    AgentStoryboardController.buildImageItems(stop as AgentStoryboardController, list, list1, list2)
                )
            }

// invoke, kind 3
            3 -> {
                val selected = input as String
                // Ordinals 0 to 4 replace the first to fifth argument of copy; any other ordinal
                // throws IllegalStateExceptionWrapper.
                val ordinal = (start as ItemCategory).ordinal
                val config = stop as AgentVideoBaseConfig
                // Only the option belonging to the selected category is replaced.
                val updatedConfig: AgentVideoBaseConfig = when (ordinal) {
                    // Trailing arguments of copy are left out, so they keep config's values.
                    0 -> config.copy(selected)
                    1 -> config.copy(config.component1(), selected)
                    2 -> config.copy(config.component1(), config.component2(), selected)
                    3 -> config.copy(config.component1(), config.component2(), config.component3(), selected)
                    4 -> config.copy(
                        config.component1(),
                        config.component2(),
                        config.component3(),
                        config.component4(),
                        selected
                    )
                    else -> throw IllegalStateExceptionWrapper(4)
                }
                // Cast only after the when, so an unknown ordinal throws before these.
                val activity = graphicsLayer as ToolsChatDemoActivity
                val task = tag as MaterialLoadTask
                // The merged config, not updatedConfig, is stored, shown and reported, in that
                // order.
                val mergedConfig = activity.applyMaterialTask(updatedConfig, task)
                activity.chatViewModel.updateVideoConfig(mergedConfig)
                activity.showVideoConfig(mergedConfig)
                activity.onVideoConfigChanged(mergedConfig, task)
            }

// invoke, kind 4
            4 -> {
                val list = input as List<*>
                val result = start as VideoTaskResult
                val index = result.index
                val prompt = result.prompt
                val subtitleContent = result.subtitleContent
                // Builds one MisaRoPolicyTarget with tag third and an empty list last, then
                // appends the resulting items to stop.
                val item = MisaRoPolicyTarget(index, prompt, tag as String?, subtitleContent, emptyList<Any?>())
                // stop is changed in place, as start is in kind 1.
                val collection = stop as MutableList<Any?>
                val items = listOf(item)
                collection.addAll(
                    ToolsChatDemoActivity.buildVideoItems(graphicsLayer as ToolsChatDemoActivity, items, list)
                )
            }

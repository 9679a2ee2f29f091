// Branches 23, 27 and 28 of ui.main.UiTaskRunnable, moved here verbatim: they are the
// zoomimage library's own posted tasks (its Glide subsampling view and its internals m5/n5),
// which R8 merged into the app's dispatcher. No file of the app posts these kinds, and the
// library internals they call are not public, so this file stays out of the build.
package ui.main

import com.bumptech.glide.Glide
import com.bumptech.glide.getInternalModel
import com.bumptech.glide.getRequestFromView
import com.github.panpf.zoomimage.GlideZoomImageView
import com.github.panpf.zoomimage.ZoomImageView

            /**
             * target must be an m5.h; any other type throws ClassCastException.
             */
            23 -> {
                val holder = target as m5.h
                (holder.d as n5.h).r(FeedbackResultCallback(holder, 6))
            }
            27 -> {
                val view = target as GlideZoomImageView
                // When detached, only a flag is set and the rest of the work is not done.
                if (!view.isAttachedToWindow) {
                    view.m = true
                } else {
                    // A null engine skips both the tile cache setup and the image load, leaving
                    // the view as it is.
                    val engine = view._subsamplingEngine
                    if (engine != null) {
                        // The Glide tile cache is installed only while the engine has no value
                        // yet, and the holder is updated and logged only when the cache differs.
                        if (engine.j.value == null) {
                            // Glide.get creates the Glide singleton on first use, so this task can
                            // be what initialises Glide.
                            val glide = Glide.get(view.context)
                            val tileImageCache = kh.n0_2(glide)
                            val cacheState = engine.d
                            cacheState.g(null, tileImageCache)
                            val core = engine.c_3
                            m3.c.p()
                            val holder = core.h
                            if (holder.b != tileImageCache) {
                                val engineLogger = core.a_4
                                val level = u4.e_2.Debug
                                // Logs only when Debug is at or above the logger's level.
                                if (level.compareTo(engineLogger.c) >= 0) {
                                    // The message is built only after the level check passes, so
                                    // no string is assembled while Debug output is filtered out.
                                    val message =
                                        "SubsamplingEngine. tileImageCache=" + tileImageCache + ". '" + core.c() + "'"
                                    engineLogger.b.a(level, engineLogger.a, message)
                                }
                                holder.b = tileImageCache
                            }
                        }
                        // Throws if the view has no coroutine scope.
                        val coroutineScope = view.coroutineScope!!
                        val request = getRequestFromView(view)
                        val internalModel = if (request != null) getInternalModel(request) else null
                        val drawable = view.drawable
                        // Loads only when the Glide request is complete with a model and drawable;
                        // otherwise the reason is logged and null is passed to f.
                        if (request != null && request.isComplete && internalModel != null && drawable != null) {
                            nl.e0_2.w(coroutineScope, null, p4.a_2(view, internalModel, drawable, null), 3)
                        } else {
                            val logger = view.logger
                            val message = androidx.room.b_2(request, internalModel, 7, drawable)
                            logger.a(u4.e_2.Verbose, message)
                            view.f(null)
                        }
                    }
                }
            }
            28 -> {
                ZoomImageView.a(target as ZoomImageView)
            }

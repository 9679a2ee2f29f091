// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Branches of androidx.room.support.c's invoke() moved here verbatim. No file in the build
// constructs these kinds (grep `support.c(`, the imports `androidx.room.support.c` /
// `as CallbackFunction`, and the host fields of app.picker.PopupHelper/Recorder: the callers
// build kinds 4, 5, 6, 7, 8, 12, 13, 14, 15 and 17 only). Kinds 5 (StoryboardRetryFlow2's progress)
// and 8 (a clip's refused prompt, RegenerateVideoContinuation) are back in c. Kind 0 is Room's AutoClosing
// database helper (library code); kind 2 is built only in app/network/HttpTaskHandlerUnusedKinds.kt,
// out of the build. Kind 1 is back in c: TaskResultHandler kind 3 builds it.
// Import removed with the moved code: import listener.SubtitleCallback (kind 10)
package androidx.room.support

            /**
             * label, extra and holder may be null and pass through to q as null. Only p1 must be a
             * database.
             */
            0 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.q(
                    label as String?,
                    extra as String?,
                    holder as Array<Any?>?,
                    p1 as SupportSQLiteDatabase
                )
            }
            2 -> {
                // A null p1 throws at this cast, so response.url is only read from a real
                // ResponseSTDownUrl. extra must also be a non-null Context.
                val response = p1 as ResponseSTDownUrl
                FileTaskUtils.enqueueDownload(
                    extra as Context,
                    response.url,
                    label as String?,
                    false,
                    holder as ClientHolder?
                )
                return Unit
            }
            3 -> {
                // p1, extra, holder and label all use non-null casts. Any null here throws before
                // the task is built.
                val storyboardList = p1 as List<*>
                val counter = extra as kotlin.jvm.internal.u_2
                val storyboard = holder as ArrayList<*>
                val controller = label as CharacterRedrawController
                // The trailing 0 and the argument order pick one StoryboardUpdateTask constructor.
                // Cases 4 and 5 use different ones.
                controller.launchOnIo(StoryboardUpdateTask(counter, controller, storyboard, storyboardList, 0))
                return Unit
            }
            /**
             * holder must be a non-null ToolsChatDemoActivity. The material list and texts are
             * handed to the posted runnable as they are.
             */
            9 -> {
                val selectedMaterials = p1 as List<*>
                val extraText = extra as String?
                val labelText = label as String?
                val activity = holder as ToolsChatDemoActivity
                // Like case 8, the UI update is posted to the main thread.
                activity.runOnUiThread(
                    androidx.media3.exoplayer.source.preload.b_2(
                        labelText,
                        activity,
                        selectedMaterials,
                        extraText,
                        2
                    )
                )
                return Unit
            }
            10 -> {
                val state = p1 as State
                // Cases 10 through 15 share one pattern: only State.Error is acted on. The error
                // is logged, sent to the listener, and then the request context is logged.
                if (state is State.Error) {
                    // Any state other than State.Error returns Unit without logging or calling the
                    // listener.
                    val status = state.status
                    Logger.d("delSub", "status: $status, code: ${state.httpResponseCode}, message: ${state.errorMessage}")
                    val httpResponseCode = state.httpResponseCode
                    val errorMessage: String = state.errorMessage
                    (holder as SubtitleCallback).onError(status, httpResponseCode, errorMessage)
                    // This context line is logged after the callback, so it is not written if
                    // onError throws.
                    Logger.d("delSub", "lang:" + (label as String?) + ",uniqid:" + (extra as String?) + ',')
                }
                return Unit
            }
            16 -> {
                // key must be non-null, but holder may be null.
                val viewModel = extra as AIVideoViewModel
                val key = label as String
                // Identity check: the entry is removed only if the finished job is still the one
                // stored under this key. A newer job registered under the same key is left in
                // place.
                if (viewModel.activeJobs[key] === holder as Job?) {
                    // Only the exact job instance is compared. An equal but different object would
                    // leave the entry in place.
                    viewModel.activeJobs.remove(key)
                }
                return Unit
            }




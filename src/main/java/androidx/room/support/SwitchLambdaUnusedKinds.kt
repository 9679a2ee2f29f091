// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Branches of androidx.room.support.SwitchLambda.invoke() moved here verbatim: kinds 0 (Room's
// AutoClosing database helper, library code), 3, 5 and the else branch. No file constructs them
// (grep `SwitchLambda(`: app/api/SpeechTextRepository builds 4, app/mine/CallbackDispatcher 9,
// app/textvideo/SceneActionHandler2 6, app/util4/RequestFactory 7 (upload progress, fed by
// common.MultiCallback kind 2), agent/chat/StoryboardRetryFlow 2 and
// youtube.summary.LinkDialogClickListener 8, imported there as androidx.room.support.g; 7 and 8
// are back in SwitchLambda.kt). Kind 1 (a character's prompt the safety check refused, sent to
// CharacterRedrawController.requestRedraw) is back in SwitchLambda.kt: agent/chat/CharacterRegenerateJob
// builds it.
// The class now implements (Any?) -> Any? in place of the obfuscated functions.Callback2.
package androidx.room.support

            0 -> {
                val values = owner as ContentValues
                val database = arg as SupportSQLiteDatabase
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.n(payload as String, index, values, database)
            }
            3 -> {
                val updatedItem = arg as MaterialItem
                // The title comes from the character result held in owner, not from the updated
                // item itself.
                val title = (owner as CharacterImageResult).name
                (payload as ToolsChatDemoActivity).updateMaterial(index, title, updatedItem)
                return Unit
            }
            5 -> {
                val newText = arg as String
                val requestText = UrlBuilder.createLiveData(newText, "newText")
                val result = MutableLiveData<Any?>()
                val taskId = (payload as VideoSceneItem).task_id
                // The server update is sent before the local list changes and its result is not
                // awaited, so the UI reflects the new text at once.
                VideoGenerationApi.instance.updateScript(taskId, newText, requestText, result)
                val activity = owner as TextLongVideoDetailActivity
                val sceneList = activity.sceneList
                val sceneIndex = index
                val current = sceneList[sceneIndex] as VideoSceneItem
                current.subject = newText
                activity.sceneAdapter.notifyItemChanged(sceneIndex)
                // The subtitle view is refreshed only when the edited scene is the one currently
                // on display.
                if (activity.displaySceneIndex == sceneIndex) {
                    activity.updateSubtitleText()
                }
                val scenes = activity.sceneList
                // A subject containing '*' marks sensitive content
                var hasSensitive = false
                for (position in 0 until scenes.size) {
                    if (StringUtils2.containsChar((scenes[position] as VideoSceneItem).subject, '*')) {
                        hasSensitive = true
                        break
                    }
                }
                // Once no subject contains '*', a visible warning is hidden and items is cleared;
                // the early return skips the show check below.
                if (!hasSensitive) {
                    val sensitiveBinding = activity.binding as ActivityTextLongVideoDetailBinding
                    if (sensitiveBinding.llSensitive.visibility == View.VISIBLE) {
                        (activity.binding as ActivityTextLongVideoDetailBinding).llSensitive.visibility = View.GONE
                        activity.items = null
                        return Unit
                    }
                }
                if (hasSensitive) {
                    val hiddenSensitiveBinding = activity.binding as ActivityTextLongVideoDetailBinding
                    // The warning is shown again only if it is hidden and items is still set, so a
                    // warning cleared above is not brought back.
                    if (hiddenSensitiveBinding.llSensitive.visibility != View.VISIBLE && activity.items != null) {
                        val visibleSensitiveBinding = activity.binding as ActivityTextLongVideoDetailBinding
                        visibleSensitiveBinding.llSensitive.visibility = View.VISIBLE
                    }
                }
                return Unit
            }
            else -> {
                val speakerScores = payload as IntArray
                val score = index
                val dialog = owner as QuaveRioViewModel
                val value = arg as Int
                // The shared score array is locked so concurrent progress reports don't lose
                // updates while the total is summed.
                synchronized(speakerScores) {
                    speakerScores[score] = value
                    var total = 0
                    for (index2 in speakerScores.indices) {
                        total += speakerScores[index2]
                    }
                    // Overall progress derived from the average of all parts
                    dialog.updateProgress(total / speakerScores.size * 5 / 100 + 5, null)
                    return Unit
                }
            }

// NOT PART OF THE BUILD (UnusedKinds files stay out of the build).
// Branches of androidx.room.support.SwitchLambda.invoke() moved here verbatim: kinds 0 (Room's
// AutoClosing database helper, library code), 3 and the else branch. No file constructs them
// (grep `SwitchLambda(`: app/api/SpeechTextRepository builds 4, app/mine/CallbackDispatcher 9,
// app/textvideo/SceneActionHandler2 6, app/textvideo/SceneActionHandler 5 (the detail page's
// scene text edit), app/util4/RequestFactory 7 (upload progress, fed by common.MultiCallback kind
// 2), agent/chat/StoryboardRetryFlow 2 and youtube.summary.LinkDialogClickListener 8, imported
// there as androidx.room.support.g; 5, 7 and 8 are back in SwitchLambda.kt). Kind 1 (a character's
// prompt the safety check refused, sent to CharacterRedrawController.requestRedraw) is back in
// SwitchLambda.kt: agent/chat/CharacterRegenerateJob builds it.
// The class now implements (Any?) -> Any? in place of the obfuscated functions.Callback2.
package androidx.room.support

            /**
             * payload must be a non-null String and arg a database. A null or mismatched value
             * throws ClassCastException before n runs.
             */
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
            else -> {
                // Every kind other than 0 and 3 lands here, so payload must be an IntArray.
                val speakerScores = payload as IntArray
                val score = index
                val dialog = owner as QuaveRioViewModel
                val value = arg as Int
                // The shared score array is locked so concurrent progress reports don't lose
                // updates while the total is summed.
                synchronized(speakerScores) {
                    // index must lie within the array. An empty array throws here, before the
                    // average's division could run.
                    speakerScores[score] = value
                    var total = 0
                    for (index2 in speakerScores.indices) {
                        total += speakerScores[index2]
                    }
                    // Overall progress derived from the average of all parts
                    dialog.updateProgress(total / speakerScores.size * 5 / 100 + 5, null)
                    // Returning inside synchronized still releases the lock on speakerScores.
                    return Unit
                }
            }

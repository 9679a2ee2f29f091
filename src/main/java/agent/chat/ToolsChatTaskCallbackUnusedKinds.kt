package agent.chat

// Holds code moved verbatim out of ToolsChatTaskCallback.kt: the invoke() branches for ids that no
// caller constructs (2: storyboard editor update; the default branch: delSTTTrans errors). Callers
// in the tree pass ids 0, 1, 3, 4 and 5; kind 5 (createSpeechTextTaskTranslations errors, used by
// AudioRecordResultActivity as TranslationErrorHandler) is back in ToolsChatTaskCallback.kt.
// This file stays OUT OF THE BUILD; the text is kept inside a comment for reference.

/*
            // Hands the received images and the given index to the storyboard editor as one
            // update.
            2 -> {
                val updateSession = target as StoryboardEditor
                updateSession.applyUpdate(
                    StoryboardImageUpdater(
                        subject as kotlin.jvm.internal.u_2,
                        updateSession,
                        result as List<String>,
                        number,
                        extra as String?,
                    ),
                )
            }


            5 -> {
                val translationResponseCallback = result as State
                if (translationResponseCallback is State.Error) {
                    val status = e3.a_2.b(
                        translationResponseCallback,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "createSpeechTextTaskTranslations",
                    )
                    (target as TranslationTaskCallback).onFailure(
                        status,
                        translationResponseCallback.httpResponseCode,
                        translationResponseCallback.errorMessage,
                    )
                    Logger.d(
                        "createSpeechTextTaskTranslations",
                        "task_ids:${subject as String?},language:${extra as String?},select_type:$number,"
                    )
                }
            }

            else -> {
                // Every id not listed above, including any unexpected value, is treated as a
                // deletion response.
                val deletionResponseCallback = result as State
                if (deletionResponseCallback is State.Error) {
                    val status = e3.a_2.b(
                        deletionResponseCallback,
                        StringBuilder("status: "),
                        ", code: ",
                        ", message: ",
                        "delSTTTrans",
                    )
                    (target as TranslationDeleteCallback).onFailure(
                        status,
                        deletionResponseCallback.httpResponseCode,
                        deletionResponseCallback.errorMessage,
                    )
                    e3.a_2.w(
                        StringBuilder("taskId:").append(subject as String?).append(",type:").append(number)
                            .append(",language:"),
                        extra as String?,
                        ',',
                        "delSTTTrans",
                    )
                }
            }
*/

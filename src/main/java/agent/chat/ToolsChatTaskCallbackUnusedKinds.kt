package agent.chat

// Holds code moved verbatim out of ToolsChatTaskCallback.kt: the invoke() branch for ids that no
// caller constructs (the default branch: delSTTTrans errors). Callers in the tree pass ids 0 to 5;
// kind 5 (createSpeechTextTaskTranslations errors, used by AudioRecordResultActivity as
// TranslationErrorHandler) and kind 2 (the storyboard retry's update, built by
// agent/chat/StoryboardRetryFlow) are back in ToolsChatTaskCallback.kt.
// This file stays OUT OF THE BUILD; the text is kept inside a comment for reference.

/*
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

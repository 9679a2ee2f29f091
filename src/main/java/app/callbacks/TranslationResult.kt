package app.callbacks

import com.melvovan.reccloud.http.data.speechtext.STTTransTaskResp

/** Outcome of one translation query (FetchTranslationCoroutine), read by PollTranslationCoroutine. */
sealed class TranslationResult

/** The query answered; [resp] carries the task state (1 done, below 0 failed, else running). */
class TranslationSuccess(val resp: STTTransTaskResp) : TranslationResult()

/**
 * The query failed: [errorType] is the HTTP response code, [code] the server status (19910 stops the
 * polling at once), [message] the error text.
 */
class TranslationFailure(val errorType: Int, val code: Int, val message: String) : TranslationResult()

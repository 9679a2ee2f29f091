package t

import android.os.Handler
import android.os.Looper

/**
 * Main-thread handler of a screen, its kind chosen by the caller (7: SpeechResultActivity); the
 * page only creates it.
 */
class MessageHandler(private val target: Any, looper: Looper, private val kind: Int) : Handler(looper)

/*
 * A Handler on the given looper that ignores every message it receives.
 */
package app.speechtext

import android.os.Handler
import android.os.Looper
import android.os.Message

class MainHandler(looper: Looper) :
    Handler(looper) {
    override fun handleMessage(msg: Message) {
    }
}

/*
 * Logger2 that sends messages to Android's Log, picking the priority from the level bit: 1
 * verbose, 2 debug, 4 info, 8 warn, 16 and 32 error.
 */
package logging;

import android.util.Log;

public final class LogcatLogger extends Logger2 {

    public static final LogcatLogger instance = new LogcatLogger();

    @Override
    public final void emit(int level, Thread thread, long time, String tag, String msg, Throwable tr) {
        switch (level) {
            case 1: {
                Log.v(tag, msg, tr);
                break;
            }
            case 2: {
                Log.d(tag, msg, tr);
                break;
            }
            case 4: {
                Log.i(tag, msg, tr);
                break;
            }
            case 8: {
                Log.w(tag, msg, tr);
                break;
            }
            case 32: {
                Log.e(tag, msg, tr);
                break;
            }
            case 16: {
                Log.e(tag, msg, tr);
                break;
            }
            // Any other value, such as two bits combined, prints nothing; with the default mask of
            // 60, Logger2.log already filters out 1 and 2.
            default:

                //do nothing
        }
    }
}

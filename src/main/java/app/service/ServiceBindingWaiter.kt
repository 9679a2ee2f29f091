/*
 * Lets a caller wait for a bind: a connection stores the binder and opens the one-shot latch, and
 * a null binding opens it too, leaving binder null.
 */
package app.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class ServiceBindingWaiter : ServiceConnection {
    @JvmField
    var binder: IBinder? = null

    @JvmField
    val latch = CountDownLatch(1)

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        latch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {}

    override fun onNullBinding(name: ComponentName) {
        latch.countDown()
    }
}

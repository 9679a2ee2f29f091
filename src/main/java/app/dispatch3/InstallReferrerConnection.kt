/*
 * Implements a ServiceConnection whose behavior depends on which constructor built it. The
 * constructor fixes mode, holder and flag once, and each callback casts holder and flag according
 * to mode. In mode 0 the binder is converted through zzbp.zzb and, when an implementation is
 * found, handed to the measurement scheduler's worker as a TaskRunnable; null binders, missing
 * implementations and runtime exceptions are logged instead. In mode 1 the binder is wrapped as a
 * ReferrerService, stored on the ReferrerClient with state 2, and the dispatcher is notified. In
 * mode 2 each connected binder is queued so that takeBinder can block until one arrives.
 */
package app.dispatch3

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.callback2.CallbackDispatcher
import app.dispatch.TaskRunnable
import app.font.AttendCallback
import app.installer.ReferrerClient
import app.logging.ReferrerLog
import app.referrer.ReferrerService
import app.referrer.ReferrerServiceProxy
import app.referrer.ReferrerServiceStub
import com.google.android.gms.internal.measurement.zzbp
import com.google.android.gms.internal.measurement.zzbq
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean

// Mode 0: measurement install referrer, mode 1: referrer client, mode 2: blocking binder queue.
class InstallReferrerConnection : ServiceConnection {
    /**
     * Selects the branch taken in both callbacks; it must match the types in holder and flag,
     * since they are cast without checks.
     */
    val mode: Int
    /**
     * Holds the label String in mode 0, the CallbackDispatcher in mode 1, and an AtomicBoolean in
     * mode 2.
     */
    val flag: Any
    /**
     * Holds the AttendCallback in mode 0, the ReferrerClient in mode 1, and the binder deque in
     * mode 2.
     */
    val holder: Any

    constructor(attend: AttendCallback, label: String) {
        this.mode = 0
        this.holder = attend
        this.flag = label
    }

    constructor(installer: ReferrerClient, callback: CallbackDispatcher) {
        this.mode = 1
        this.holder = installer
        this.flag = callback
    }

    constructor() {
        this.mode = 2
        // The deque is created without a capacity, so put does not wait for space; each connection
        // adds one binder and take removes the head.
        this.holder = LinkedBlockingDeque<IBinder?>()
        this.flag = AtomicBoolean(false)
    }

    private fun onComponentIgnored(name: ComponentName?) {}

    /**
     * Works only on an instance built with the no-argument constructor; otherwise the casts throw
     * ClassCastException. It blocks until onServiceConnected queues a non-null binder, and throws
     * InterruptedException if the waiting thread is interrupted.
     */
    @Throws(InterruptedException::class)
    fun takeBinder(): IBinder {
        if ((flag as AtomicBoolean).compareAndSet(true, true)) {
            throw IllegalStateException("Binder already consumed")
        }
        return (holder as LinkedBlockingDeque<IBinder?>).take()!!
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        when (mode) {
            0 -> {
                val attend = holder as AttendCallback
                // A null binder is logged as an error and nothing is scheduled.
                if (service == null) {
                    val logger = (attend.measurement as AppMeasurement).logger
                    AppMeasurement.ensureInitialized(logger)
                    logger.error.log("Install Referrer connection returned with null binder")
                    return
                }

                try {
                    // A null result means no service implementation exists behind the binder,
                    // which is logged as an error.
                    val delegate: zzbq? = zzbp.zzb(service)

                    if (delegate == null) {
                        val logger = (attend.measurement as AppMeasurement).logger
                        AppMeasurement.ensureInitialized(logger)
                        logger.error.log("Install Referrer Service implementation was not found")
                    } else {
                        val measurement = attend.measurement as AppMeasurement
                        val logger = measurement.logger
                        AppMeasurement.ensureInitialized(logger)
                        logger.verbose.log("Install Referrer Service connected")

                        val scheduler = measurement.scheduler
                        AppMeasurement.ensureInitialized(scheduler)
                        // The referrer work runs on the scheduler's worker thread rather than
                        // inside this connection callback.
                        scheduler.runOnWorker(
                            TaskRunnable(
                                this, delegate, this
                            )
                        )
                    }
                } catch (e: RuntimeException) {
                    val logger = (attend.measurement as AppMeasurement).logger
                    AppMeasurement.ensureInitialized(logger)
                    logger.error.logValue(e, "Exception occurred while calling Install Referrer API")
                }
                return
            }

            1 -> {
                ReferrerLog.logVerbose("Install Referrer service connected.")
                val stubCode = ReferrerServiceStub.code
                // A null binder still yields a null service, yet state is set to 2 and the
                // dispatcher is notified.
                val serviceInterface: ReferrerService? = if (service == null) null
                else {
                    val localInterface = service.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService")
                    // The local interface is used directly when it is already a ReferrerService in
                    // this process; otherwise a proxy wraps the remote binder.
                    if (localInterface == null || localInterface !is ReferrerService) ReferrerServiceProxy().apply { this.remote = service } else localInterface
                }

                val installer = holder as ReferrerClient
                installer.service = serviceInterface
                // State is set before handleInstallReferrer(0) runs, so the handler sees a client
                // that already holds its service.
                installer.state = 2
                (flag as CallbackDispatcher).handleInstallReferrer(0)
                return
            }

            else -> {
                // A null binder is not queued, so a thread blocked in takeBinder keeps waiting.
                if (service == null) return
                try {
                    (holder as LinkedBlockingDeque<IBinder?>).put(service)
                } catch (e: InterruptedException) {
                }
                return
            }
        }
    }

    /**
     * Mode 0 only logs the disconnect, mode 1 resets the client, and mode 2 does nothing, so
     * binders already queued stay available to takeBinder.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        when (mode) {
            0 -> {
                val attend = holder as AttendCallback
                val logger = (attend.measurement as AppMeasurement).logger
                AppMeasurement.ensureInitialized(logger)
                logger.verbose.log("Install Referrer Service disconnected")
                return
            }

            1 -> {
                ReferrerLog.logWarn("Install Referrer service disconnected.")
                val installer = holder as ReferrerClient
                // Clearing the service and setting state 0 mark the client as disconnected for any
                // later checks.
                installer.service = null
                installer.state = 0
                return
            }

            else -> return
        }
    }
}

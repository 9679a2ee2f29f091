package dispatch

import app.listener.OneKeyResultListener
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Process-wide state of the carrier one-key login flow, shared by the pre-fetch of the phone number,
 * the auth page and the login reports. The flags are atomic because the SDK callbacks arrive on
 * worker threads; times are in ms (uptime or wall clock as named).
 */
object AuthState {
    /** Cleared while an auth page is being opened, so a second request inside the window is refused. */
    @JvmField
    val allowAuth = AtomicBoolean(true)

    /** Set while a phone-number pre-fetch / auth request is running. */
    @JvmField
    val authInProgress = AtomicBoolean(false)

    /** Set while the login controller runs a request; a second request waits for it. */
    @JvmField
    val running = AtomicBoolean(false)

    /** A request arrived while [running] was set and is to be retried afterwards. */
    @JvmField
    val pendingRetry = AtomicBoolean(false)

    /** A login requested before initialisation finished waits for it. */
    @JvmField
    val loginWaiting = AtomicBoolean(false)

    /** A login is to be started once the pre-fetch completes. */
    @JvmField
    val loginPending = AtomicBoolean(false)

    /** Set while the SDK's pre-initialisation runs. */
    @JvmField
    val preInitRunning = AtomicBoolean(false)

    /** Set once an exception was reported from the auth page's click handling. */
    @JvmField
    val exceptionFlag = AtomicBoolean(false)

    /** Set once an exception was reported by the carrier auth task. */
    @JvmField
    val exceptionOccurred = AtomicBoolean(false)

    /** Progress of the phone-info request (0 = not started). */
    @JvmField
    val phase = AtomicInteger(0)

    /** Whether the last successful step was the phone-number pre-fetch. */
    @JvmField
    @Volatile
    var isPreGetNumber = false

    /** Whether login reports are sent at all. */
    @JvmField
    @Volatile
    var reportEnabled = true

    /** Whether the report includes the SIM-count check. */
    @JvmField
    @Volatile
    var scCheckEnabled = false

    /**
     * Wall-clock ms of the auth start. Durations come from subtracting values of the same clock,
     * never an uptime from a wall-clock time.
     */
    @JvmField
    @Volatile
    var authTime = 0L

    /**
     * Uptime ms of the same moment. A change of the device clock does not move durations taken
     * from it.
     */
    @JvmField
    @Volatile
    var authUptime = 0L

    /**
     * Wall-clock time (ms) of the last one-key auth attempt that passed the "ra" throttle window;
     * a new attempt inside the window is refused with 1031.
     */
    @JvmField
    @Volatile
    var lastAuthTime = 0L

    /**
     * Wall-clock ms of the last click, 0 until one is recorded.
     */
    @JvmField
    @Volatile
    var lastClickTime = 0L

    /**
     * Uptime ms at which the login request started.
     */
    @JvmField
    @Volatile
    var loginStartUptime = 0L

    /**
     * Wall-clock ms of the pre-fetch start, paired with [preStartUptime] like [authTime] with
     * [authUptime].
     */
    @JvmField
    @Volatile
    var preStartTime = 0L

    @JvmField
    @Volatile
    var preStartUptime = 0L

    /**
     * Uptime ms of the pre-fetch's processing step, 0 until it is reached.
     */
    @JvmField
    @Volatile
    var preProcessUptime = 0L

    /** Server time offset reported by the SDK's config call. */
    @JvmField
    @Volatile
    var serverTime = 0L

    /** Result / state codes and log level read by the report paths (0 until the SDK sets them). */
    @JvmField
    @Volatile
    var code = 0

    @JvmField
    @Volatile
    var defaultCode = 0

    @JvmField
    @Volatile
    var currentState = 0

    @JvmField
    @Volatile
    var logLevel = 0

    /** Listener for the auth page's UI events (protocol page, checkbox, login button). */
    @JvmField
    @Volatile
    var resultListener: OneKeyResultListener? = null

    /** The same UI-event listener under the name the auth page's click handlers use. */
    @JvmField
    @Volatile
    var callbackDispatcher: OneKeyResultListener? = null
}

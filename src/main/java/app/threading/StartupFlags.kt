/*
 * Holds a shared AtomicBoolean that starts false; the init block runs once, on first access,
 * before that field is set.
 */
package app.threading

import app.agent.util.AgentUtils
import java.util.concurrent.atomic.AtomicBoolean

object StartupFlags {

    private val TAG = StartupFlags::class.java.toString()

    init {
        AgentUtils.wrapInitializer(ThreadPoolFactory)
    }

    val initialized = AtomicBoolean(false)
}

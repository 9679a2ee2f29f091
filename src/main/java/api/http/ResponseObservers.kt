package api.http

/** Listeners told of the status and message of every standard API answer ResponseParser reads. */
object ResponseObservers {

    fun interface Observer {
        fun onResponse(status: Int, message: String?)
    }

    /**
     * Every register and unregister holds this lock.
     */
    @JvmField
    val lock = Any()

    @JvmField
    val observers = ArrayList<Observer>()

    @JvmStatic
    fun register(observer: Observer) = synchronized(lock) { if (observer !in observers) observers.add(observer) }

    @JvmStatic
    fun unregister(observer: Observer) = synchronized(lock) { observers.remove(observer) }
}

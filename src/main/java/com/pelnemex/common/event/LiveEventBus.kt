package com.pelnemex.common.event

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide bus of named LiveData channels. Observers added with myObserve/myObserveForever
 * only receive values set after they subscribed (no sticky replay).
 */
class LiveEventBus private constructor() {

    /**
     * One channel per key, kept for the process; getOrPut on a ConcurrentHashMap stores only one
     * channel when first calls race.
     */
    private val channels = ConcurrentHashMap<String, BusMutableLiveData<Any?>>()

    /**
     * type only steers inference; a key read as different types shares one channel.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String, type: Class<T>): BusMutableLiveData<T> = channel(key) as BusMutableLiveData<T>

    @JvmName("withAny")
    fun with(key: String): BusMutableLiveData<Any?> = channel(key)

    @Suppress("UNCHECKED_CAST")
    fun <T> with(key: String): BusMutableLiveData<T> = channel(key) as BusMutableLiveData<T>

    private fun channel(key: String): BusMutableLiveData<Any?> =
        channels.getOrPut(key) { BusMutableLiveData() }

    class BusMutableLiveData<T> : MutableLiveData<T>() {
        @Volatile
        private var version = 0
        private val wrappers = ConcurrentHashMap<Observer<*>, Observer<T>>()

        /**
         * Counting every set lets wrappers tell older values from newer ones. postValue ends in
         * setValue on the main thread, so it is counted too.
         */
        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        fun myObserve(owner: LifecycleOwner, observer: Observer<in T>) {
            val wrapper = wrap(observer)
            super.observe(owner, wrapper)
        }

        fun myObserveForever(observer: Observer<in T>) {
            val wrapper = wrap(observer)
            super.observeForever(wrapper)
        }

        private fun wrap(observer: Observer<in T>): Observer<T> {
            // LiveData replays the current value to a new observer; the version check drops that
            // replay.
            val start = version
            val wrapper = Observer<T> { value -> if (version > start) observer.onChanged(value) }
            // Keyed by the caller's observer so removeObserver can find the wrapper; adding the
            // same observer twice keeps only the last wrapper.
            wrappers[observer] = wrapper
            return wrapper
        }

        override fun removeObserver(observer: Observer<in T>) {
            // LiveData calls this with the wrapper itself when the owner is destroyed; then the
            // lookup misses and the loop drops the entry by identity.
            val wrapper = wrappers.remove(observer)
            if (wrapper == null) {
                val it = wrappers.entries.iterator()
                while (it.hasNext()) if (it.next().value === observer) it.remove()
            }
            @Suppress("UNCHECKED_CAST")
            super.removeObserver(wrapper ?: observer as Observer<T>)
        }
    }

    companion object {
        private val INSTANCE = LiveEventBus()

        @JvmStatic
        fun get(): LiveEventBus = INSTANCE
    }
}

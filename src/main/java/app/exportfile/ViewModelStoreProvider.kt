/*
 * Hands back the ViewModelStore of a lazily resolved owner. Every index, including negative ones
 * and those above 16, takes the same path, so index never changes the result.
 */
package app.exportfile

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>, private val index: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return when (index) {
            // Reading lazy.value here rather than in the constructor defers resolving the owner
            // until the store is first requested; after that, Lazy returns the same owner.
            0 -> lazy.value.viewModelStore
            1 -> lazy.value.viewModelStore
            2 -> lazy.value.viewModelStore
            3 -> lazy.value.viewModelStore
            4 -> lazy.value.viewModelStore
            5 -> lazy.value.viewModelStore
            6 -> lazy.value.viewModelStore
            7 -> lazy.value.viewModelStore
            8 -> lazy.value.viewModelStore
            9 -> lazy.value.viewModelStore
            10 -> lazy.value.viewModelStore
            11 -> lazy.value.viewModelStore
            12 -> lazy.value.viewModelStore
            13 -> lazy.value.viewModelStore
            14 -> lazy.value.viewModelStore
            15 -> lazy.value.viewModelStore
            16 -> lazy.value.viewModelStore
            else -> lazy.value.viewModelStore
        }
    }
}

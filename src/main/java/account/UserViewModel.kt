package account

import androidx.lifecycle.ViewModel
import app.observers.LiveDataObserverDispatcher

/**
 * App-wide user state. loginObserver (attached forever to the login-state channel by the main
 * screens) stores a successful login as the current user and loads its VIP info.
 */
class UserViewModel private constructor() : ViewModel() {
    val loginObserver = LiveDataObserverDispatcher(this, 7)

    /**
     * The constructor is private. The lazy instance is created on first access and shared after
     * that.
     */
    companion object {
        @JvmStatic
        val instance: UserViewModel by lazy { UserViewModel() }
    }
}

/*
 * A factory that returns a VerificationViewModel built with scene for any class requested; a
 * caller asking for another class gets a failed cast.
 */
package app.account2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.account.api.AccountScene

/**
 * 实现ViewModelProvider.Factory，将参赛传递到ViewModel中
 */
class ViewModelFactory(private val scene: AccountScene) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return VerificationViewModel(scene) as T
    }
}

package account

import androidx.lifecycle.ViewModelProvider
import app.account.api.AccountScene
import app.account2.ViewModelFactory

/** Factory producer of the account fragments' view models; kind selects the verification scene. */
class ViewModelFactoryProducer(private val kind: Int) : () -> ViewModelProvider.Factory {

    /**
     * Any kind other than 3 throws IllegalArgumentException when the factory is requested.
     */
    override fun invoke(): ViewModelProvider.Factory = when (kind) {
        // The captcha page of the reset-password flow.
        3 -> ViewModelFactory(AccountScene.SCENE_RESET_PWD)
        else -> throw IllegalArgumentException("ViewModelFactoryProducer kind $kind")
    }
}

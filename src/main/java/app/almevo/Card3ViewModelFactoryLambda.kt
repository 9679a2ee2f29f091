package app.almevo

import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's default ViewModel factory to AlmeVo3Fragment.
 */
class Card3ViewModelFactoryLambda(
    val fragment: AlmeVo3Fragment
) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}

/*
 * Each invocation returns the host activity's default ViewModel factory.
 */
package ui.speechnote

import kotlin.jvm.functions.Function0

class ActivityViewModelFactoryLambda(private val fragment: NoteDialog) : Function0<Any> {

    override fun invoke(): Any = fragment.requireActivity().defaultViewModelProviderFactory

}

/*
 * Each call reads from the host activity: index 0 gives its ViewModelStore, any other index its
 * default CreationExtras.
 */
package ui.speechnote

import kotlin.jvm.functions.Function0

class ActivityViewModelStoreLambda(private val fragment: NoteDialog, private val index: Int) : Function0<Any> {

    override fun invoke(): Any =
        when (index) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
}

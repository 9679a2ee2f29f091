/*
 * Returns the fragment's host activity ViewModel store for type 0, otherwise its default creation
 * extras.
 */
package app.speechtext

class ActivityViewModelStoreLambda(private val fragment: SttPolishFragment, private val type: Int) : Function0<Any> {

	override fun invoke(): Any = when (type) {
		0 -> fragment.requireActivity().viewModelStore
		else -> fragment.requireActivity().defaultViewModelCreationExtras
	}
}

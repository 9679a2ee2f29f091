package app.history

// Lambda adapter: () -> the activity's ViewModelStore or its default CreationExtras, chosen by kind
class ViewModelStoreLambda(private val owner: QuaveNiaHistoryFragment, private val kind: Int) :
    Function0<Any> {
    /**
     * Kinds 0 and 2 return the ViewModelStore; 1 and any other value return the CreationExtras, so
     * callers must cast the result by the kind they passed.
     */
    override fun invoke(): Any = when (kind) {
        0 -> owner.requireActivity().viewModelStore
        1 -> owner.requireActivity().defaultViewModelCreationExtras
        2 -> owner.requireActivity().viewModelStore
        else -> owner.requireActivity().defaultViewModelCreationExtras
    }
}

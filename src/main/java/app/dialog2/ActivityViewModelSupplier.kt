/*
 * Returns the host activity's ViewModelStore when type is 0; for any other type it returns the
 * activity's default creation extras.
 */
package app.dialog2

class ActivityViewModelSupplier(val owner: FontsManageDialog, val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type){
            0 -> owner.requireActivity().viewModelStore
            else -> owner.requireActivity().defaultViewModelCreationExtras
        }
    }
}

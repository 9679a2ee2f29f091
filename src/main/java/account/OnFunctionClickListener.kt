package account

/**
 * Click on a function entry of a list (FunctionListAdapter's function-entry mode): [position] is
 * the row, [data] the row's item.
 */
fun interface OnFunctionClickListener {
    /**
     * As a fun interface it can be passed as a lambda taking the row and its item.
     */
    fun onClick(position: Int, data: Any?)
}

// Types 0 and 2 of ralmevex.ActionDispatcher2.invoke(), moved here verbatim (first-commit lines
// 59-65 and 77-79): no file of the app creates ActionDispatcher2 with these types, and SelectionState
// and AccountLoginActivity.finishOnUnbind exist nowhere in the tree. This file stays out of the build.
package ralmevex

            0 -> {
                // Clears the selection: a null item paired with index -1 marks "nothing selected".
                val selection = this.target as SelectionState
                selection.selectedItem = null
                selection.selectedIndex = -1
                // The branch still returns a value, as every other branch of invoke does; here it
                // is Unit.
                return Unit
            }
            2 -> {
                return AccountLoginActivity.finishOnUnbind(this.target as AccountLoginActivity)
            }

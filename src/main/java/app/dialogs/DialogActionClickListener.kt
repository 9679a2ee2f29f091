/*
 * Dismisses the template dialog for every action; actions other than 0 and 1 first dismiss and
 * then pass the template at the adapter's selected position to onTemplateSelected.
 */
package app.dialogs

import android.view.View

class DialogActionClickListener(

    private val dialog: TemplateChooseDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {

            0 -> dialog.dismiss()
            1 -> dialog.dismiss()
            else -> {
                dialog.dismiss()
                dialog.onTemplateSelected?.invoke(dialog.templates[dialog.templateItemAIAdapter.getSelectedPosition()])
            }
        }
    }
}

package preview

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import androidx.fragment.app.FragmentActivity
import app.util.LanguageUtils
import com.melvovan.reccloud.bean.LanguageBeanCreate

/**
 * The languages a file can be transcribed in, as a list under the tapped selector; a pick goes to
 * [onOptionSelected].
 */
class MergeOptionsPopup(private val activity: FragmentActivity) {
    var onOptionSelected: ((LanguageBeanCreate) -> Unit)? = null

    fun show(anchor: View) {
        // Read on every show. Names are mapped in list order, so an adapter position is the same
        // index into options.
        val options = LanguageUtils.getLanguageList(activity)
        val popup = ListPopupWindow(activity)
        popup.anchorView = anchor
        popup.setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, options.map { it.name }))
        popup.setOnItemClickListener { _, _, position, _ ->
            onOptionSelected?.invoke(options[position])
            // The callback runs first. The popup closes even when no callback is set.
            popup.dismiss()
        }
        popup.show()
    }
}

/*
 * Backs the language list of the speech-to-text translation result. Each row marks whether a
 * translation for its language code already exists, and highlights the row at `selectedIndex`. It
 * offers delete only on a row that is both selected and translated. Row taps pass the language to
 * `listener`, and delete taps pass its code and name to `onDelete`. `updateData` and
 * `setSelectedIndex` replace the state and redraw every row.
 */
package app.stt

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.databinding.ItemSttResultTransLanguageBinding
import com.melvovan.reccloud.http.data.speechtext.STTTranslation

@SuppressLint("NotifyDataSetChanged")
class DataChangeListener(
    languageList: ArrayList<LanguageBeanCreate>,
    var translatedList: List<STTTranslation>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The rows on screen. `updateData` replaces the list as a whole.
     */
    var languageList: List<LanguageBeanCreate> = languageList
    /**
     * This is a row position, not a language code. `updateData` leaves it unchanged, so after a
     * new list it marks whatever row now sits at that position.
     */
    private var selectedIndex = 0
    var listener: ((LanguageBeanCreate) -> Unit)? = null
    var onDelete: ((String, String) -> Unit)? = null

    override fun getItemCount() = languageList.size

    fun updateData(newLanguageList: List<LanguageBeanCreate>, newTranslatedList: List<STTTranslation>) {
        languageList = newLanguageList
        translatedList = newTranslatedList
        notifyDataSetChanged()
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // `onCreateViewHolder` only ever creates `SttTransLanguageViewHolder`, so this cast holds
        // for every row.
        holder as SttTransLanguageViewHolder
        val language = languageList[position]
        // Rows are matched by code. A row with code "en" shows the tick as soon as any entry in
        // `translatedList` has code "en".
        val isTranslated = translatedList.any { it.code == language.code }
        val isSelected = position == selectedIndex
        with(holder.binding) {
            tvLanguage.text = language.name
            ivTranslated.visibility = if (isTranslated) View.VISIBLE else View.GONE
            val selected =
                translatedList.firstOrNull { it.code == language.code && it.selected == 1 }
            // Example: if row 2 is selected and translated, only row 2 shows delete. A selected
            // row with no translation shows none.
            ivDel.visibility =
                if (isTranslated && isSelected) View.VISIBLE else View.GONE
            if (isSelected) {
                // #1AFFFFFF is white at alpha 0x1A, a faint highlight over the dark background.
                // Unselected rows are transparent.
                llContent.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
                tvLanguage.setGradientEnabled(true)
            } else {
                llContent.setBackgroundColor(Color.TRANSPARENT)
                tvLanguage.setGradientEnabled(false)
            }
            // Both listeners are set again on every bind, so a recycled view always reports its
            // current language.
            llContent.setOnClickListener {
                listener?.invoke(language)
            }
            ivDel.setOnClickListener {
                onDelete?.invoke(language.code, language.name)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = SttTransLanguageViewHolder(
        ItemSttResultTransLanguageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )
}

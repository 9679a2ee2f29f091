package app.dialog2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.TextSpeechApi
import callback.ResultCallback
import app.textspeech.MultiCallback
import app.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomDialog
import com.melvovan.reccloud.databinding.DialogSpeakerChooseBinding
import com.melvovan.reccloud.http.data.textspeech.RequestTimbre
import com.melvovan.reccloud.http.data.textspeech.ResponseVoiceList
import com.melvovan.reccloud.http.data.textspeech.TimbreItem

/**
 * Bottom sheet for choosing the narration voice of a text-to-video project. Voice categories for
 * [language] are loaded on first show; each category's voices are loaded once (MultiCallback kind
 * 20 stores them in [timbresByCategory]). Closing the sheet with a voice other than the current one
 * calls [onTimbreSelected] with that voice and the project volume (the volume row stays hidden).
 */
class SpeakerChooseDialog(
    val hostActivity: FragmentActivity,
    val language: String,
    var volume: Int,
    var currentVoice: String,
    val categories: ArrayList<String>,
) : BaseBottomDialog<DialogSpeakerChooseBinding>(hostActivity) {

    companion object {
        @JvmField
        val sentinelZero = 0
    }

    /**
     * Cache keyed by category name. It keeps insertion order and is never cleared while the dialog
     * lives.
     */
    val timbresByCategory = linkedMapOf<String, ArrayList<TimbreItem>>()
    /**
     * The list shown. submitList copies it, so later edits to it show only after another
     * submitList.
     */
    val timbres = ArrayList<TimbreItem>()
    val multiTTSTimbreAdapter = TimbreAdapter()
    private val categoryAdapter = CategoryAdapter()
    /**
     * Index into categories; stays 0 until a category is picked.
     */
    private var selectedCategory = 0

    var onTimbreSelected: ((TimbreItem, Int) -> Unit)? = null

    override fun initBinding(): DialogSpeakerChooseBinding =
        DialogSpeakerChooseBinding.inflate(layoutInflater)

    override fun initView() {
        // Not cancelable, so closing always goes through dismiss, which reports the choice.
        setCancelable(false)
        // The volume row is hidden, so the volume passed in is reported back unchanged.
        binding.llVolume.visibility = View.GONE
        binding.reTimbre.layoutManager = LinearLayoutManager(hostActivity)
        binding.reTimbre.adapter = multiTTSTimbreAdapter
        binding.reTimbreCategory.layoutManager =
            LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.reTimbreCategory.adapter = categoryAdapter
        // Categories given by the caller are used without a request; only an empty list triggers a
        // fetch.
        if (categories.isEmpty()) loadCategories() else selectCategory(0)
    }

    override fun initViewObservable() {
        binding.ivBack.setOnClickListener { dismiss() }
    }

    override fun dismiss() {
        // The sheet closes first. Nothing is reported when no voice is selected or the selected
        // voice is already current.
        super.dismiss()
        val chosen = multiTTSTimbreAdapter.selected ?: return
        if (chosen.voice == currentVoice) return
        // Updated before the callback, so a second dismiss does not report the same voice again.
        currentVoice = chosen.voice
        onTimbreSelected?.invoke(chosen, volume)
    }

    private fun loadCategories() {
        TextSpeechApi.getVoiceCategories(language, object : ResultCallback {
            override fun onSuccess(data: Any?) {
                // Data of another type, or with no categories, is ignored and the list stays as it
                // was.
                val list = (data as? ResponseVoiceList)?.categories ?: return
                // Fills the caller's own list in place, so the caller sees the loaded categories.
                categories.clear()
                categories.addAll(list)
                categoryAdapter.notifyDataSetChanged()
                // An empty result leaves both lists empty.
                if (categories.isNotEmpty()) selectCategory(0)
            }

            override fun onError(code: Int, subCode: Int, message: String) {
                // Only the error code is shown; the message is dropped.
                ToastUtils.showErrorCode(hostActivity, code, null)
            }
        }, hostActivity)
    }

    /** Shows a category, from the cache when its voices were loaded before. */
    @SuppressLint("NotifyDataSetChanged")
    fun selectCategory(position: Int) {
        // Rejects an empty list and a stale click position such as RecyclerView.NO_POSITION (-1).
        if (position !in categories.indices) return
        selectedCategory = position
        categoryAdapter.notifyDataSetChanged()
        val category = categories[position]
        val cached = timbresByCategory[category]
        if (cached != null) {
            timbres.clear()
            timbres.addAll(cached)
            multiTTSTimbreAdapter.submitList(timbres)
            highlightSelectedTimbre()
        } else {
            val voices = MultiCallback(20, this, category)
            TextSpeechApi.getVoiceList(
                RequestTimbre(language, category),
                object : ResultCallback {
                    override fun onSuccess(data: Any?) = voices.onSuccess(data)
                    // This callback type allows a null message; it is passed on as "".
                    override fun onError(status: Int, code: Int, message: String?) = voices.onError(status, code, message ?: "")
                },
                hostActivity
            )
        }
    }

    /** Marks the project's current voice in the shown list and scrolls to it. */
    fun highlightSelectedTimbre() {
        // -1 when the current voice is not in this category, which clears the selection.
        val index = timbres.indexOfFirst { it.voice == currentVoice }
        multiTTSTimbreAdapter.select(index)
        // Scrolls only while showing; show() highlights again once the sheet is visible.
        if (index >= 0 && isShowing) binding.reTimbre.smoothScrollToPosition(index)
    }

    override fun show() {
        super.show()
        // Voices may have loaded while the sheet was hidden; mark and scroll to the current one
        // now.
        if (timbres.isNotEmpty()) highlightSelectedTimbre()
    }

    inner class TimbreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val items = ArrayList<TimbreItem>()
        private var selectedIndex = -1
        /**
         * Null while nothing is selected.
         */
        val selected: TimbreItem? get() = items.getOrNull(selectedIndex)

        @SuppressLint("NotifyDataSetChanged")
        fun submitList(list: List<TimbreItem>) {
            items.clear()
            items.addAll(list)
            // A new list clears the selection, so a voice picked in another category is dropped
            // when switching. highlightSelectedTimbre selects again afterwards.
            selectedIndex = -1
            notifyDataSetChanged()
        }

        @SuppressLint("NotifyDataSetChanged")
        fun select(index: Int) {
            // Any index outside the list, including -1 from a click during a layout change, clears
            // the selection.
            selectedIndex = if (index in items.indices) index else -1
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_speaker, parent, false)
            ) {}

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            // An empty title falls back to the voice id.
            view.findViewById<TextView>(R.id.tv_name)?.text = item.title.ifEmpty { item.voice }
            view.findViewById<ImageView>(R.id.iv_icon)?.let {
                Glide.with(it).load(item.icon).apply(RequestOptions.circleCropTransform()).into(it)
            }
            view.isSelected = position == selectedIndex
            // Position is read at click time, not taken from the bind, so it stays right after
            // list changes.
            view.setOnClickListener { select(holder.bindingAdapterPosition) }
        }
    }

    private inner class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context).apply {
                // 12 dp sideways and 6 dp up and down; at density 2.0 that is 24 px and 12 px.
                val pad = (parent.resources.displayMetrics.density * 12).toInt()
                setPadding(pad, pad / 2, pad, pad / 2)
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun getItemCount(): Int = categories.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val text = holder.itemView as TextView
            text.text = categories[position]
            text.isSelected = position == selectedCategory
            // Unselected categories are dimmed to 60 %.
            text.alpha = if (position == selectedCategory) 1f else 0.6f
            text.setOnClickListener { selectCategory(holder.bindingAdapterPosition) }
        }
    }
}

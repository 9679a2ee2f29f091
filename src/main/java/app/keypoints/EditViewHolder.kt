package app.keypoints

import androidx.recyclerview.widget.RecyclerView
import com.melvovan.reccloud.databinding.ItemRealtimeSttResultContentEditBinding

/** Row holder of [SttEditAdapter]: one real-time STT segment with its optional translation. */
class EditViewHolder(val binding: ItemRealtimeSttResultContentEditBinding) :
    RecyclerView.ViewHolder(binding.root)

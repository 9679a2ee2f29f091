package app.adapter

import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.ListItemBean

/**
 * Binds an icon and a label per tool entry; nothing else is styled.
 */
class ToolListAdapter(layoutResId: Int, data: List<ListItemBean>?) :
    j2.h<ListItemBean>(layoutResId, data) {
    override fun b(holder: j2.i_2, item: ListItemBean) {
        holder.f(R.id.iv_tool, item.res)
        holder.g(R.id.tv_tool, item.name)
    }
}

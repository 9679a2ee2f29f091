/*
 * Binds each ListItemBean to a tool tile, setting the icon from res and the label from name. It
 * uses the caller's layout, which must contain iv_tool and tv_tool.
 */
package app.adapter

import app.base.BaseRecyclerAdapter
import app.base.BaseViewHolder
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.ListItemBean

class ToolListAdapter(layoutResId: Int, data: List<ListItemBean>?) :
    BaseRecyclerAdapter<ListItemBean>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: ListItemBean) {
        holder.setImageResource(R.id.iv_tool, item.res)
        holder.setText(R.id.tv_tool, item.name)
    }
}

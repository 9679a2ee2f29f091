/*
 * Function object that returns the activity's ViewModelStore when selector is 0, and its default
 * creation extras for any other selector. The result is typed as Any, so callers must cast it.
 */
package app.membership

import com.melvovan.reccloud.ui.page.mine.buy.OrderListActivity

// 闭包：selector 为 0 时返回 viewModelStore，否则返回 defaultViewModelCreationExtras
class ViewModelStoreProvider(
    private val activity: OrderListActivity,
    private val selector: Int,
) : () -> Any {
    override fun invoke(): Any = when (selector) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

/*
 * Function object that returns the given activity's default ViewModel factory on each call, usable
 * wherever a () -> ViewModelProvider.Factory is expected.
 */
package app.membership

import androidx.lifecycle.ViewModelProvider
import com.melvovan.reccloud.ui.page.mine.buy.OrderListActivity

// 闭包：返回 ViewModelProvider.Factory
class ViewModelFactory(private val activity: OrderListActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}

package agent.chat

import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity

// Kind 0 supplies the view model store, any other kind the default creation extras.
internal class ViewModelSupplier(private val activity: ToolsChatDemoActivity, private val kind: Int) : () ->
Any? {
    /**
     * Any kind other than 0 yields the creation extras, not only 1.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}

/*
 * Supplies either the activity's ViewModelStore or its default creation extras as an untyped value
 * the caller must cast; even kinds 0 to 18 give the store, and every other kind, including 20 and
 * above, gives the extras.
 */
package ui.main

import com.melvovan.reccloud.ui.page.NewMainActivity
import kotlin.jvm.internal.Lambda

class StoreOrExtrasProvider(private val activity: NewMainActivity, private val kind: Int) :
    Lambda<Any>(0), () -> Any {
    override fun invoke(): Any =
            when(kind){
                0,2,4,6,8,10,12,14,16,18 -> activity.viewModelStore
                else -> activity.defaultViewModelCreationExtras
            }
}

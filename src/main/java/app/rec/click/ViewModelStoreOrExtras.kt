package app.rec.click

import com.melvovan.reccloud.ui.page.home.speechtext.rec.RecStartPageActivity

// Mode 0 supplies the activity's ViewModelStore, any other mode its default CreationExtras.
class ViewModelStoreOrExtras(
    private val activity: RecStartPageActivity,
    private val mode: Int
) : Function0<Any> {

    override fun invoke(): Any {

        // Any mode other than 0 falls through to the default CreationExtras.
        when (mode) {
            0 -> return activity.viewModelStore
            else -> {
            }
        }

        return activity.defaultViewModelCreationExtras
    }
}

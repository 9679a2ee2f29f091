/*
 * Fills the card's author line and creation date once when the view is set up, runs export 2 when
 * the shared task result asks for it, and supplies a bitmap of the scroll content through
 * captureContent. The author comes from VipManager's current user info, and the export trigger
 * comes from the shared view model's resultLiveData.
 */
package app.almevo

import android.graphics.Bitmap
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.common.VipManager
import app.almevo.Result.Status
import com.melvovan.reccloud.R
import com.melvovan.reccloud.databinding.FragmentAlmeVo3Binding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Card 3 screen (layout fragment_web_card3): author and today's date, and export 2 when the shared
 * task reports success with isExport set. The shared CardTaskViewModel comes from the activity
 * through Card3ViewModelStoreLambda / Card3ViewModelFactoryLambda.
 */
class AlmeVo3Fragment : CardBaseFragment() {

    override fun initBinding(): ViewBinding = FragmentAlmeVo3Binding.inflate(layoutInflater)

    /**
     * Resolved lazily on first access; the store and creation extras come from the same lambda
     * class with selectors 0 and 1, so fragments using that store share one view model instance.
     */
    val viewModel by createViewModelLazy(
        CardTaskViewModel::class,
        { Card3ViewModelStoreLambda(this, 0).invoke() as ViewModelStore },
        { Card3ViewModelStoreLambda(this, 1).invoke() as CreationExtras },
        { Card3ViewModelFactoryLambda(this).invoke() as ViewModelProvider.Factory }
    )

    override fun initView() {
        super.initView()

        // The value is read once, not observed, so user info that arrives later does not update
        // the author line.
        val currentUserInfo = VipManager.instance.userRecCloudInfoLiveData.value

        // With no user info loaded yet the author line is just "@".
        val name = currentUserInfo?.let { "@${it.user_info.nickname}" } ?: "@"
        with(binding as FragmentAlmeVo3Binding) {
            tvAuthor.text = name
            // Today's date is formatted as year/month/day in the device locale when the view is
            // built and is not refreshed afterwards.
            tvCreateAt.text = getString(R.string.key_card_create_at, SimpleDateFormat(
                "yyyy/MM/dd",
                Locale.getDefault()
            ).format(Date()))
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Only SUCCESS with isExport set acts; loading and error results are ignored here.
        viewModel.resultLiveData.observe(this) {
            when (it.status) {
                Status.SUCCESS -> if (it.isExport) {
                    // The flag is cleared before the export so a redelivered value, such as the
                    // latest one LiveData hands to an observer that becomes active again, does not
                    // export twice.
                    it.isExport = false
                    exportVideo(2)
                }
                else -> Unit
            }
        }
    }

    override fun captureContent(): Bitmap {
        // The bitmap is taken from the scroll container, not from the fragment's root view.
        val scrollView = (binding as FragmentAlmeVo3Binding).scrollContent
        return scrollView.captureScrollView()
    }
}

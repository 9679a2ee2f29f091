/*
 * A bottom-sheet dialog with two pages in a ViewPager2 that cannot be swiped: page 0 is the
 * MediaPickerState file list and page 1 is the CropFragment. Callers set flags such as
 * multiSelect, singleMode, maxCount and fragmentHost before the view is built, because initView
 * copies them into the child fragments. Clicks go through MediaImportClickListener by code and
 * page changes through PageChangeListener. Dismissal may first slide the content down, then
 * finishDismiss closes the dialog and fires onDismissed.
 */
package app.filepicker

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.agent.KeyDismissListener
import app.dance.choose.ChooseDanceStyleAction
import app.dance.choose.CropFragment
import app.dance.choose.MediaPickerState
import app.exportfile.TabFragmentStateAdapter
import app.subtitle.LambdaDispatcher
import app.upload.DispatchCallback
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.databinding.DialogDanceMediaImportBinding

class MediaImportDialog : BaseBottomFragmentDialog<DialogDanceMediaImportBinding>() {
    lateinit var adapter: TabFragmentStateAdapter
    var currentPage = 0
    var animateShow = false
    var dismissing = false

    var fragmentHost: DispatchCallback? = null
    var multiSelect = false
    var singleMode = false

    var onSelectionChanged: ((Any?, Any?) -> Unit)? = null
    var onConfirm: ((List<Any>) -> Unit)? = null
    @JvmField var onCancel: (() -> Unit)? = null
    var onDismissed: ChooseDanceStyleAction? = null

    /**
     * The ViewModel comes from the host activity's store, with the activity's default factory and
     * extras, so it is shared with the activity rather than scoped to this dialog.
     */
    val viewModel: ReplicaViewModel by createViewModelLazy(
        ReplicaViewModel::class,
        ViewModelStoreProvider<ViewModelStore>(this, 0),
        ViewModelStoreProvider<CreationExtras>(this, 1),
        ViewModelFactoryProvider(this)
    )

    val cropFragment = CropFragment()
    val selectionState = MediaPickerState()
    private val pageListener = PageChangeListener(this)

    var localFile: LocalFileBean? = null
    /**
     * Copied into selectionState only in initView, so a change made after the view exists does not
     * reach it.
     */
    var maxCount = Int.MAX_VALUE


    override fun dismiss() {
        // The slide runs only when animation was requested, a view exists and the content has a
        // real height; otherwise dismissal is immediate.
        if (animateShow && view != null && binding.layoutContent.height > 0) {
            // The dismissing flag turns repeated dismiss calls during the 220 ms slide into
            // no-ops, so finishDismiss runs once.
            if (dismissing) return
            dismissing = true

            // Moving down by its own height returns the content to the start point of the entry
            // animation in initView.
            binding.layoutContent.animate()
                .translationY((binding.layoutContent.height).toFloat())
                .setDuration(220)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction { finishDismiss() }
                .start()
            return
        }
        finishDismiss()
    }

    fun updateConfirmButton(selected: Int) {
        // Example: with multiSelect on and selected = 3, the button is enabled at full opacity and
        // reads the done string followed by (3); with 0 it is disabled at half opacity with no
        // count.
        if (!multiSelect) return
        binding.tvMultiConfirm.isEnabled = selected > 0
        binding.tvMultiConfirm.alpha =
            if (selected > 0) 1f else 0.5f
        binding.tvMultiConfirm.text =
            if (selected > 0) getString(R.string.key_done) + "($selected)"
            else getString(R.string.key_done)
    }

    override fun initBinding() = DialogDanceMediaImportBinding.inflate(layoutInflater)

    override fun initView() {
        if (animateShow) {
            // Clearing the window animation leaves the content slide as the only entry animation.
            dialog?.window?.setWindowAnimations(0)
            val contentView = binding.layoutContent
            // Runs at once when the content is already laid out, else once after its next layout.
            contentView.doOnLayout {
                // The content starts one full height down and animates to 0, so it slides up over
                // 260 ms.
                contentView.translationY = contentView.height.toFloat()
                contentView.animate()
                    .translationY(0f)
                    .setDuration(260)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
        }
        cropFragment.mediaHelper = fragmentHost
        adapter = TabFragmentStateAdapter(requireActivity())
        // The order of addFragment sets the page indices used elsewhere: selectionState is 0 and
        // cropFragment is 1.
        adapter.addFragment(selectionState)
        adapter.addFragment(cropFragment)
        binding.viewPager.adapter = adapter
        // With swiping off, pages change only through setCurrentItem calls, such as the one for
        // click code 1.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(pageListener)
        selectionState.multiSelect = multiSelect
        selectionState.maxCount = maxCount
        selectionState.imageUpdateCallback = CharacterImageUpdate(this, 0)
        selectionState.batchDeleteCallback = BatchDeleteResult(this, 0)

        binding.tvTitle.isVisible = true
        // Close shows in single-select mode, or in multi-select mode when singleMode is also set.
        binding.tvClose.isVisible = multiSelect.not() || singleMode
        binding.tvMultiConfirm.isVisible = multiSelect
        updateConfirmButton(0)

        binding.viewPager.setPageTransformer(FadePageTransformer())
    }

    override fun initViewObservable() {
        binding.view.setOnClickListener(MediaImportClickListener(this, 0))
        binding.ivChangePage.setOnClickListener(MediaImportClickListener(this, 1))
        binding.tvClose.setOnClickListener(MediaImportClickListener(this, 2))
        binding.tvMultiConfirm.setOnClickListener(MediaImportClickListener(this, 3))
        selectionState.batchDeleteResultListener = BatchDeleteResult(this, 1)
        binding.upload.setOnClickListener(MediaImportClickListener(this, 4))
        cropFragment.ratioHelper = LambdaDispatcher(this, 11)
        dialog?.setOnKeyListener(KeyDismissListener(this, 3))
    }

    fun finishDismiss() {
        // The base dismiss runs first, so onDismissed fires after the dialog has been asked to
        // close.
        super.dismiss()
        onDismissed?.invoke()
    }
}

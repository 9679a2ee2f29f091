/*
 * Hosts the image crop screen and its 3:4 and 9:16 ratio tabs. Crop progress reaches the view
 * through cropStateFlow. Loading code writes states into it through a CropStateCollector in
 * forwarding mode, and initData collects it with a CropStateCollector in rendering mode, which
 * stores cutSize and shows the bitmap. updateRatioTabs keeps the tab visuals, the crop view ratio
 * and selectedRatio in step, and it only changes the crop view once cutSize has been set.
 */
package app.dance.choose

import android.net.Uri
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.base.BaseFragment
import com.melvovan.reccloud.customview.CropImageView
import com.melvovan.reccloud.databinding.ActivityCropBinding
import com.melvovan.reccloud.ui.page.home.dance.handle.CutSize
import com.melvovan.reccloud.ui.page.home.dance.handle.SaveFileInfo
import crop.CropRatio
import cropstate.CropLoading
import cropstate.CropState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.observers.LiveDataObserverDispatcher
import app.upload.DispatchCallback as UploadHandler
import app.filepicker.ReplicaViewModel

class CropFragment : BaseFragment<ViewBinding>() {

    private val replicaViewModel: ReplicaViewModel by activityViewModels()
    /**
     * Stays null until a CropSizeChanged state is rendered. While it is null, updateRatioTabs
     * cannot apply a ratio to the crop view.
     */
    var cutSize: CutSize? = null
    var imagePath = ""
    var imageUri: Uri? = null
    var mediaHelper: UploadHandler? = null
    /** Told the saved file name and chosen ratio once the crop is saved. */
    var ratioHelper: ((Any?, Any?) -> Any?)? = null
    var saveFileInfo: SaveFileInfo? = null

    // 1 -> 3:4, 0 -> 9:16
    var selectedRatio = 1

    /**
     * Starts as CropLoading, so the cover shows and the crop view stays hidden until a bitmap
     * state arrives.
     */
    val cropStateFlow = MutableStateFlow<CropState>(CropLoading())

    override fun initData() {
        // Collects in the view lifecycle scope, so rendering stops when the view is destroyed and
        // never touches a dead binding.
        viewLifecycleOwner.lifecycleScope.launch {
            cropStateFlow.collect(CropStateCollector(this@CropFragment, 0))
        }
    }

    override fun initViewObservable() {
        // The replicas observer and both ratio rows are wired to small dispatcher objects, each
        // told apart by its mode number.
        replicaViewModel.replicas.observe(viewLifecycleOwner, LiveDataObserverDispatcher(this, 11))
        (binding as ActivityCropBinding).ll34.setOnClickListener(ToggleClickListener(this, 0))
        (binding as ActivityCropBinding).ll916.setOnClickListener(ToggleClickListener(this, 1))
    }

    override fun initBinding(): ViewBinding {
        return ActivityCropBinding.inflate(layoutInflater)
    }

    companion object {
        // flags bit 1: select 3:4 regardless of checked3x4; bit 2: also apply the ratio to the crop view
        @JvmStatic
        fun updateRatioTabs(
            fragment: CropFragment,
            checked3x4: Boolean,
            flags: Int,
        ) {
            val syncCropImage = (flags and 2) != 0
            // For example, flags 1 selects 3:4 even when checked3x4 is false, while flags 2 with
            // checked3x4 false selects 9:16 and also applies it to the crop view.
            val select34 = if ((flags and 1) != 0) true else checked3x4
            (fragment.binding as ActivityCropBinding).iv34.isSelected = select34
            (fragment.binding as ActivityCropBinding).tv34Hign.visibility = if (select34) View.VISIBLE else View.GONE
            (fragment.binding as ActivityCropBinding).tv916Grey.visibility = if (select34) View.VISIBLE else View.GONE
            (fragment.binding as ActivityCropBinding).tv34Grey.visibility = if (select34) View.GONE else View.VISIBLE
            (fragment.binding as ActivityCropBinding).iv916.isSelected = !select34
            (fragment.binding as ActivityCropBinding).tv916Hign.visibility = if (select34) View.GONE else View.VISIBLE

            if (!syncCropImage) {
                fragment.selectedRatio = 1
                return
            }

            // With a null cutSize the tabs still switch, but the crop view ratio and selectedRatio
            // stay as they were.
            fragment.cutSize?.let { cutSize ->
                CropImageView.setCropRatio(
                    (fragment.binding as ActivityCropBinding).cropImageView,
                    if (select34) CropRatio.RATIO_3_4 else CropRatio.RATIO_9_16,
                    cutSize.width,
                    cutSize.height
                )
                fragment.selectedRatio = if (select34) 1 else 0
            }
        }
    }
}

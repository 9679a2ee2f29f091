/*
 * Bottom sheet for adding a material, or editing one when material is set, with a name, a kind
 * (role, scene or prop) and an image. The opener fills the public fields before showing it.
 * initView then wires the listeners, picks the add or edit texts, prefills the name and refreshes
 * the kind, preview and submit views. The update methods read the shared fields busy, lockedKind,
 * selectedKind and imageUrl. Submit is enabled only when an image URL and a non-blank name exist
 * and the sheet is not busy.
 */
package app.agent

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.gesture.DispatchLambda4
import app.subtitle.DispatchTextWatcher
import com.bumptech.glide.Glide
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogAgentMaterialAddBinding
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import ui.main.ShareMediaOrAssetCallback
import ui.main.UiTaskRunnable

class MaterialAddDialog : BaseBottomFragmentDialog<DialogAgentMaterialAddBinding>() {

    @JvmField
    var viewModelFactoryProvider: (() -> ViewModelProvider.Factory)? = null

    @JvmField
    var material: MaterialItem? = null
    @JvmField
    var prefillName: String? = null
    @JvmField
    var lockedKind: AssetKind? = null
    @JvmField
    var imageUrl: String? = null
    @JvmField
    var shouldPickImage = false
    /**
     * Defaults to ROLE. selectKind changes it only when not busy, not locked, and given a
     * different kind.
     */
    @JvmField
    var selectedKind = AssetKind.ROLE
    /**
     * Change this through setBusy so that the inputs, kind buttons and submit button follow it.
     */
    @JvmField
    var busy = false
    @JvmField
    var wasShown = false
    @JvmField
    var shareCallback: ShareMediaOrAssetCallback? = null
    @JvmField
    var resultCallback: DispatchLambda4? = null
    /** Set by the agent chat: the sheet was opened from the video agent. */
    @JvmField
    var isAgentMode = false
    /**
     * Image-picker tap (DialogClickListener2 kind 1), ignored while busy; the openers set it to
     * agent/chat/ShowDialogAction, which picks the image into [imageUrl].
     */
    @JvmField
    var onDismiss: (() -> Unit)? = null
    /** When editing: pass the picked image (true) or null so the item keeps its own image. */
    @JvmField
    var keepCategory = false

    override val dialogBackgroundAlpha: Float
        get() = 0.62f

    override fun initBinding(): DialogAgentMaterialAddBinding {
        return DialogAgentMaterialAddBinding.inflate(layoutInflater)
    }

    override fun initView() {
        dialog?.window?.apply {
            attributes = attributes.apply {
                height = (resources.displayMetrics.heightPixels * 0.86f).toInt() // 高度为屏幕的86%
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Resizes the window when the soft keyboard opens, rather than letting the keyboard
            // cover the sheet.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        binding.ivClose.setOnClickListener {
            // Closing is ignored while a submit is in progress.
            if (!busy) dismiss()
        }
        binding.layoutImagePicker.setOnClickListener(DialogClickListener2(this, 1))
        binding.etName.addTextChangedListener(
            DispatchTextWatcher(this, 8)
        )
        binding.tvTypeRole.setOnClickListener { selectKind(AssetKind.ROLE) }
        binding.tvTypeScene.setOnClickListener { selectKind(AssetKind.SCENE) }
        binding.tvTypeProp.setOnClickListener { selectKind(AssetKind.PROP) }
        binding.tvSubmit.setOnClickListener(DialogClickListener2(this, 5))

        binding.tvTitle.setText(
            if (material == null) {
                R.string.key_videoagent_material_add_title
            } else {
                R.string.key_videoagent_material_edit_title
            }
        )
        binding.tvSubmit.setText(
            if (material == null) {
                R.string.key_videoagent_material_add_submit
            } else {
                R.string.key_videoagent_material_edit_save
            }
        )

        // An edited item's title wins. prefillName is used only when material is null and
        // prefillName is not blank. In both cases the cursor is placed at the end of the text.
        material?.let { item ->
            binding.etName.setText(item.title)
            binding.etName.setSelection(binding.etName.text?.length ?: 0)
        } ?: prefillName
            ?.takeIf { it.isNotBlank() }
            ?.let { name ->
                binding.etName.setText(name)
                binding.etName.setSelection(binding.etName.text?.length ?: 0)
            }

        updateTypeButtons()
        updateImagePreview()
        // This runs after the name is filled in, so hasName sees the prefilled text.
        updateSubmitButton()

        // 选择图片 图片为空
        if (shouldPickImage && imageUrl.isNullOrBlank()) {
            // The task is posted, so it runs on a later main-thread turn, after initView has
            // returned.
            binding.root.post(UiTaskRunnable(this, 7))
        }
    }

    override fun initViewObservable() = Unit

    fun updateImagePreview() {
        val url = imageUrl
        val hasImage = !url.isNullOrBlank()
        binding.layoutImageEmpty.visibility = if (hasImage) View.GONE else View.VISIBLE
        binding.ivSelectedImage.visibility = if (hasImage) View.VISIBLE else View.GONE
        // The change-image overlay appears only when editing an item that has an image.
        binding.layoutChangeImage.visibility = if (material != null && hasImage) View.VISIBLE else View.GONE
        if (hasImage) {
            Glide.with(binding.ivSelectedImage)
                .load(url)
                .fitCenter()
                .into(binding.ivSelectedImage)
        } else {
            // Clearing cancels any pending load and blanks the view, so an old picture does not
            // remain.
            Glide.with(binding.ivSelectedImage).clear(binding.ivSelectedImage)
        }
    }

    fun updateTypeButtons() {
        val selectedColor = ContextCompat.getColor(requireContext(), R.color.black)
        val unselectedColor = ContextCompat.getColor(requireContext(), R.color.white_70)
        listOf(
            AssetKind.ROLE to binding.tvTypeRole,
            AssetKind.SCENE to binding.tvTypeScene,
            AssetKind.PROP to binding.tvTypeProp
        ).forEach { (kind, view) ->
            val selected = selectedKind == kind
            view.setBackgroundResource(
                if (selected) R.drawable.bg_agent_material_type_selected
                else R.drawable.bg_agent_material_type_option
            )
            view.setTextColor(if (selected) selectedColor else unselectedColor)
            view.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
            // 当前类型
            view.alpha = if (lockedKind != null && !selected) 0.45f else 1f
        }
        updateTypeEnabled()
    }

    fun selectKind(kind: AssetKind) {
        if (busy) return
        // A locked kind cannot be switched by tapping.
        if (lockedKind != null) return
        if (selectedKind == kind) return
        selectedKind = kind
        updateTypeButtons()
    }

    fun setBusy(value: Boolean) {
        busy = value
        // The flag is stored even when the fragment is not added, so later updates read it, but
        // views are only touched while it is added.
        if (!isAdded) return
        binding.ivClose.isEnabled = !value
        binding.etName.isEnabled = !value
        binding.layoutImagePicker.isEnabled = !value
        updateTypeEnabled()
        updateSubmitButton()
    }

    fun updateTypeEnabled() {
        listOf(
            AssetKind.ROLE to binding.tvTypeRole,
            AssetKind.SCENE to binding.tvTypeScene,
            AssetKind.PROP to binding.tvTypeProp
        ).forEach { (kind, view) ->
            // 可选类型
            view.isEnabled = !busy && (lockedKind == null || selectedKind == kind)
        }
    }

    fun updateSubmitButton() {
        if (!isAdded) return
        val hasImage = !imageUrl.isNullOrBlank()
        // The name is trimmed, so a name of only spaces counts as empty and keeps submit disabled.
        val hasName = binding.etName.text?.toString()?.trim().orEmpty().isNotEmpty()
        val ready = hasImage && hasName
        binding.tvSubmit.isEnabled = ready && !busy
        // A dimmed alpha mirrors the disabled state.
        binding.tvSubmit.alpha = if (ready && !busy) 1f else 0.45f
    }
}

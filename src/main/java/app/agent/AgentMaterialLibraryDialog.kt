/*
 * Shows a bottom sheet with a two-column grid of library materials taken from the activity-scoped
 * view model, filtered by a category tab. Tapping a material passes it to onSelectCallback and
 * closes the sheet. Callers set defaultCategory and replaceMode before the view is built, because
 * initView reads them to size the window, configure the adapter, pick the title and set up the
 * tabs. With neither set it runs in browse mode, where outside touches and back hide the dialog
 * instead of closing it, and that hidden flag survives instance-state restore. The materials list
 * mirrors the view model's library, and refreshMaterials rebuilds the adapter items from it, with
 * a leading null slot standing for the add card.
 */
package app.agent

import agent.CallbackRefAdapter
import agent.chat.AgentMaterialViewModel
import agent.chat.ShowDialogAction
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import ui.main.ShareMediaOrAssetCallback
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseBottomFragmentDialog
import com.melvovan.reccloud.databinding.DialogAgentMaterialLibraryBinding
import com.melvovan.reccloud.http.data.assetlib.AssetKind

class AgentMaterialLibraryDialog : BaseBottomFragmentDialog<ViewBinding>() {
    /**
     * Receives the tapped material just before the dialog dismisses itself; if it is null, a tap
     * only closes the dialog.
     */
    var onSelectCallback: ((MaterialItem) -> Unit)? = null

    var onDismissCallback: ((MaterialItem) -> Unit)? = null

    /**
     * When set, the dialog opens on this tab, deleting is turned off, the add card is kept only in
     * replace mode, and the tab row is hidden outside replace mode; it must be set before initView
     * runs.
     */
    var defaultCategory: MaterialCategory? = null

    /**
     * Replace mode makes the sheet 60% of the screen height instead of 90%, keeps the add card,
     * turns off delete, swaps the title and add label, and leaves only the current category's tab
     * visible.
     */
    var replaceMode: Boolean = false

    override fun initBinding(): ViewBinding {
        return DialogAgentMaterialLibraryBinding.inflate(layoutInflater)
    }

    private val viewModel: AgentMaterialViewModel by activityViewModels()
    /**
     * Local copy of the view model's library, replaced on every emission; refreshMaterials filters
     * it into the adapter.
     */
    val materials = ArrayList<MaterialItem>()
    lateinit var materialAdapter: MaterialLibraryAdapter
    var category = MaterialCategory.ALL
    /**
     * True while a browse-mode dialog is hidden rather than dismissed; it is saved in instance
     * state so onStart can hide the recreated dialog again.
     */
    var browseDialogHidden = false

    override val dialogBackgroundAlpha: Float
        get() = 0.62f

    override fun initView() {
        dialog?.window?.let { window ->
            val params = window.attributes
            // On a 2000 px tall screen this gives 1200 px in replace mode and 1800 px otherwise.
            params.height = (resources.displayMetrics.heightPixels * if (replaceMode) 0.6f else 0.9f).toInt()
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
        if (isBrowseMode()) {
            // In browse mode, outside taps and back go to hideOrDismiss, so the dialog hides with
            // its state kept instead of being cancelled.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.window?.let { window ->
                window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
                window.decorView.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_OUTSIDE) {
                        hideOrDismiss()
                        true
                    } else {
                        false
                    }
                }
            }
            dialog?.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    hideOrDismiss()
                    true
                } else {
                    false
                }
            }
        }
        // Seeds the list from the current value so the grid fills before the observer's first
        // callback; an unset value adds nothing.
        materials += viewModel.materialLibrary.value.orEmpty()
        materialAdapter = MaterialLibraryAdapter(
            addEnabled = defaultCategory == null || replaceMode,
            deletable = defaultCategory == null && !replaceMode,
            replaceMode = replaceMode,
            addTitleRes = if (replaceMode) R.string.key_videoagent_material_manual_add else R.string.key_videoagent_material_library_add,
            clickHandler = { showAddRoleDialog() },
            loader = ::showDeleteConfirmDialog,
            listener = { item ->
                if (item != null && binding is DialogAgentMaterialLibraryBinding) {
                    // A null item is the add-card slot, which this listener ignores; a real item
                    // is reported and then the dialog closes.
                    onSelectCallback?.invoke(item)
                    dismiss()
                }
            },
        )
        (binding as DialogAgentMaterialLibraryBinding).apply {
            rvMaterials.layoutManager = GridLayoutManager(requireContext(), 2)
            rvMaterials.adapter = materialAdapter
            // No item animator, so the full rebuilds done by refreshMaterials redraw without
            // change animations.
            rvMaterials.itemAnimator = null
            rvMaterials.addItemDecoration(GridSpacingDecoration(this@AgentMaterialLibraryDialog))
            ivClose.setOnClickListener { dismiss() }
            layoutTabAll.setOnClickListener { selectCategory(MaterialCategory.ALL) }
            layoutTabCharacter.setOnClickListener { selectCategory(MaterialCategory.CHARACTER) }
            layoutTabScene.setOnClickListener { selectCategory(MaterialCategory.SCENE) }
            layoutTabProp.setOnClickListener { selectCategory(MaterialCategory.PROP) }
            tvTitle.setText(if (replaceMode) R.string.key_videoagent_material_replace_title else R.string.key_videoagent_material_library)
            this@AgentMaterialLibraryDialog.defaultCategory?.let {
                // A fixed category replaces the All default; updateTabs later hides every other
                // tab in replace mode.
                category = it
                layoutMaterialTabs.visibility = if (!replaceMode) View.GONE else View.VISIBLE
            }
        }
        // Tabs and list are drawn only after category has its final value.
        updateTabs()
        refreshMaterials()
    }

    override fun initViewObservable() {
        viewModel.materialLibrary.observe(
            this,
            Observer { items ->
                materials.clear()
                // The whole list is replaced, so deletes and additions in the view model show up
                // here.
                materials += items
                refreshMaterials()
            },
        )
        // The view model posts one state per delete request made from this library.
        viewModel.deleteMaterialState.observe(
            this,
            Observer { res ->
                val text = getString(
                    if (res.success) R.string.key_videoagent_material_delete_success
                    else R.string.key_videoagent_material_delete_failed
                )
                Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false on first creation, when there is no saved state.
        browseDialogHidden = savedInstanceState?.getBoolean("state_browse_dialog_hidden", false) ?: false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("state_browse_dialog_hidden", browseDialogHidden)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // DialogFragment shows its dialog again in onStart, so hiding after super keeps a
        // previously hidden browse dialog out of view.
        if (browseDialogHidden && isBrowseMode()) {
            dialog?.hide()
        }
    }

    fun isBrowseMode(): Boolean = defaultCategory == null && !replaceMode

    /**
     * The add card: opens the add-material sheet, whose image picker opens at once since a
     * material needs an image. A tab other than All preselects the new material's kind, and a
     * fixed category locks it.
     */
    fun showAddRoleDialog() {
        // Ignores repeated taps while an add sheet is already attached, so only one sheet opens.
        if (childFragmentManager.findFragmentByTag("AgentMaterialAddDialog") != null) return
        val dialog = MaterialAddDialog()
        // For example, CHARACTER maps to ROLE; All maps to null, which leaves the sheet's kind
        // unset.
        val kind = when (category) {
            MaterialCategory.CHARACTER -> AssetKind.ROLE
            MaterialCategory.SCENE -> AssetKind.SCENE
            MaterialCategory.PROP -> AssetKind.PROP
            else -> null
        }
        if (kind != null) {
            dialog.selectedKind = kind
            if (defaultCategory != null) dialog.lockedKind = kind
        }
        dialog.shouldPickImage = true
        // The sheet's picker and submit (agent/chat/ShowDialogAction, ShareMediaOrAssetCallback).
        val activity = requireActivity() as ToolsChatDemoActivity
        dialog.onDismiss = { ShowDialogAction(activity, dialog, 1).invoke() }
        dialog.shareCallback = ShareMediaOrAssetCallback(activity, dialog, null, 1)
        dialog.show(childFragmentManager, "AgentMaterialAddDialog")
    }

    /** Asks before deleting [item] from the library (confirm dialog of CallbackRefAdapter kind 3). */
    fun showDeleteConfirmDialog(item: MaterialItem) {
        CallbackRefAdapter(this, 3).invoke(item)
    }

    fun hideOrDismiss() {
        // Hiding keeps the fragment and its state alive for a later show; other modes close for
        // good.
        if (isBrowseMode()) {
            browseDialogHidden = true
            dialog?.hide()
        } else {
            dismiss()
        }
    }

    fun refreshMaterials() {
        // For example, with SCENE selected and materials of kinds CHARACTER, SCENE and SCENE, the
        // adapter gets the null add slot followed by the two scenes.
        val data = materials.filter { category == MaterialCategory.ALL || it.category == category }
        materialAdapter.items.clear()
        if (materialAdapter.addEnabled) {
            // The null at position 0 is the add card, so it always sits before the filtered
            // materials.
            materialAdapter.items.add(null)
        }
        materialAdapter.items.addAll(data)
        // The list is rebuilt wholesale, so the entire range is reported as changed.
        materialAdapter.notifyDataSetChanged()
    }

    fun updateTabs() {
        (binding as DialogAgentMaterialLibraryBinding).apply {
            listOf(
                MaterialCategory.ALL to layoutTabAll,
                MaterialCategory.CHARACTER to layoutTabCharacter,
                MaterialCategory.SCENE to layoutTabScene,
                MaterialCategory.PROP to layoutTabProp,
            ).forEach { (type, layout) ->
                layout.visibility = if (!replaceMode || type == category) View.VISIBLE else View.GONE
            }
            listOf(
                Triple(MaterialCategory.ALL, tvTabAll, viewTabAll),
                Triple(MaterialCategory.CHARACTER, tvTabCharacter, viewTabCharacter),
                Triple(MaterialCategory.SCENE, tvTabScene, viewTabScene),
                Triple(MaterialCategory.PROP, tvTabProp, viewTabProp),
            ).forEach { (type, label, line) ->
                label.gradientEnabled = type == category
                // INVISIBLE rather than GONE keeps the underline's space, so the selected tab's
                // layout does not shift.
                line.visibility = if (type == category) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    fun selectCategory(next: MaterialCategory) {
        // In replace mode every tap returns here or on the next check, so the category fixed at
        // open never changes.
        if (replaceMode && next != category) return
        if (category == next) return
        category = next
        updateTabs()
        refreshMaterials()
    }
}

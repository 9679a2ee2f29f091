// Kinds 0 and 1 and the else branch of app.gesture.DispatchLambda4, moved here verbatim. No file of
// the app constructs these kinds (kind 0 only app.gesture.ZoomGestureController, which stays out of
// the build). The
// imports are those of the original file. This file is not compiled and stays out of the build.
package app.gesture

import androidx.lifecycle.viewModelScope
import agent.chat.AgentMaterialUpdater
import app.agent.BatchTaskResult
import app.agent.MaterialAddDialog
import app.agent.MaterialItem
import app.zoom.ReplicaViewModel
import app.zoomutil.PackedOffset
import com.melvovan.reccloud.customview.DraggableSelectionBox
import com.melvovan.reccloud.customview.MultiSelectionBoxContainer
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.launch

// invoke, kind 1
            1 -> {
                val left = arg1 as Float
                val top = arg2 as Float
                val right = arg3 as Float
                val bottom = arg4 as Float
                val container = target as MultiSelectionBoxContainer
                val box = extra as DraggableSelectionBox
                // Bounds are stored before the listener reads them, so the list it gets already
                // holds the moved box's new bounds.
                container.updateBoxBounds(box, left, top, right, bottom)
                // The listener gets the bounds of every box, not only the one that moved.
                container.anySelectionChangedListener?.invoke(container.getAllSelectionBounds())
                return Unit
            }

// invoke, kind else
            else -> {
                val editingItem = arg1 as MaterialItem
                val name = arg2 as String
                val kind = arg3 as AssetKind
                val imagePath = arg4 as String?
                val activity = target as ToolsChatDemoActivity
                // A null image path skips validation, so name-only edits go ahead. An invalid path
                // returns before any loading state is shown.
                if (imagePath != null && !activity.validateImageFile(imagePath)) return Unit
                val dialog = extra as MaterialAddDialog
                // Both loading indicators are shown before the running-job check, so they also
                // appear when no new job starts.
                dialog.setLoading(true)
                activity.showBaseLoadingDialog()
                val viewModel = activity.getVideoConfigViewModel()
                // The job gets the application context rather than the activity.
                val context = activity.applicationContext
                // only one update may run at a time
                if (viewModel.updateJob == null || viewModel.updateJob?.isActive == false) {
                    // A null node id and a blank one both count as missing.
                    val targetNodeId = editingItem.nodeId.takeUnless { it.isNullOrBlank() }
                    if (targetNodeId == null) {
                        // Without a node id there is nothing to update, so a failed result is
                        // posted and no job starts.
                        viewModel.updateResult.value = BatchTaskResult(editingItem.id, false, false)
                    } else {
                        // The job is stored on the view model so the check above sees it. Once it
                        // finishes or is cancelled, the next edit may start.
                        viewModel.updateJob = viewModel.viewModelScope.launch(
                            block = AgentMaterialUpdater(
                                targetNodeId,
                                viewModel,
                                imagePath,
                                kind,
                                name,
                                context,
                                editingItem
                            )
                        )
                    }
                }
                return Unit
            }

// invoke, kind 0
            0 -> {
                val velocityYPerSec = arg1 as Float
                val accumulatedDelta = arg2 as PackedOffset
                val totalDelta = arg3 as PackedOffset
                val pointerCount = arg4 as Int
                val controller = target as PromptSource
                val viewModel = extra as ReplicaViewModel
                // The arguments are handed over in a different order from the one received;
                // DragMoveSuspend's parameters come in the order state, delta, owner, mode, scale,
                // offset.
                controller.scope.launch(
                    block = DragMoveSuspend(
                        controller,
                        totalDelta,
                        viewModel,
                        pointerCount,
                        velocityYPerSec,
                        accumulatedDelta
                    )
                )
                return Unit
            }

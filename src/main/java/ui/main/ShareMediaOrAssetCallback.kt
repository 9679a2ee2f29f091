/*
 * A three-argument callback bound to an activity, payload, extra and mode. Outside mode 0 it reads
 * a name, an AssetKind and an image path, and validates the image on ToolsChatDemoActivity. It
 * then launches a single AgentMaterialLoader job, keeps the dialog and callback on the activity,
 * and shows busy and loading states.
 */
package ui.main

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.common.LoginManager
import app.common.PermissionRequester
import app.player.LoadingDialog
import app.callbacks2.SpaceFragmentCallback
import app.download2.TaskRunnable
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.launch
import agent.chat.AgentMaterialLoader
import agent.chat.ToolsChatTaskCallback
import app.agent.MaterialAddDialog

class ShareMediaOrAssetCallback(
    private val activity: BaseActivity<*>,
    private val payload: Any,
    private val extra: Any?,
    private val mode: Int
) : Function3<Any, Any, Any, Unit> {

    override fun invoke(p1: Any, p2: Any, p3: Any): Unit {
        when (mode) {
            // Mode 0 (MainActivity share hand-off): no caller constructs it; its body is kept
            // verbatim in ShareMediaOrAssetCallbackUnusedKinds.kt (out of the build).
            0 -> {}
            else -> {
                // These casts throw ClassCastException unless the arguments are String, AssetKind
                // and String in that order and the activity is a ToolsChatDemoActivity.
                val name = p1 as String
                val kind = p2 as AssetKind
                val imagePath = p3 as String
                val chatActivity = activity as ToolsChatDemoActivity
                // If the file is invalid, the call ends without launching or showing anything.
                if (chatActivity.validateImageFile(imagePath)) {
                    val viewModel = chatActivity.videoConfigViewModel
                    val applicationContext = chatActivity.applicationContext
                    val job = viewModel.addAssetJob
                    // Only one asset may be added at a time
                    if (job == null || !job.isActive) {
                        // Storing the job is what lets the check above see it; viewModelScope
                        // cancels the job when the view model is cleared.
                        viewModel.addAssetJob = viewModel.viewModelScope.launch {
                            AgentMaterialLoader(applicationContext, kind, viewModel, name, imagePath).load()
                        }
                        // Here the payload must be a MaterialAddDialog, while extra may be null.
                        val holder = payload as MaterialAddDialog
                        chatActivity.materialAddDialog = holder
                        chatActivity.materialAddCallback = extra as ToolsChatTaskCallback?
                        holder.setBusy(true)
                        chatActivity.showBaseLoadingDialog()
                    }
                }
            }
        }
    }

}

// Mode 0 of ui.main.ShareMediaOrAssetCallback (the MainActivity share hand-off), moved here
// verbatim: no file of the app constructs that mode. The other modes (the agent chat's material add,
// set as MaterialAddDialog's shareCallback) are back in the built class.
// The imports are those of the original file. This file is not compiled and stays out of the build.
package ui.main

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.agent.AddAssetTask
import app.assets.AssetItemHolder
import app.common.LoginManager
import app.common.PermissionRequester
import app.player.LoadingDialog
import app.permission.PermissionCallback
import app.callbacks2.SpaceFragmentCallback
import app.download2.TaskRunnable
import app.util.ToastUtils
import com.melvovan.reccloud.R
import com.melvovan.reccloud.base.BaseActivity
import com.melvovan.reccloud.http.data.assetlib.AssetKind
import com.melvovan.reccloud.ui.page.MainActivity
import com.melvovan.reccloud.ui.page.agent.ToolsChatDemoActivity
import kotlinx.coroutines.launch

        when (mode) {
            0 -> {
                // Mode 0 arguments: a file-item map, an unused Boolean, and a local-file flag.
                val fileItems = p1 as Map<*, *>
                // Only the cast is performed; the value is never used.
                p2 as Boolean
                val isLocalFile = p3 as Boolean
                // extra must be a LoadingDialog; on the hand-off path it is passed on still open,
                // and only the other path dismisses it here.
                val dialog = extra as LoadingDialog
                val mainActivity = activity as MainActivity
                // Not logged in while a shared media is pending: hand it off on the UI thread
                if (!LoginManager.isLoggedIn() && mainActivity.pendingShareMedia) {
                    // runOnUiThread runs the task at once when already on the main thread,
                    // otherwise it posts it.
                    mainActivity.runOnUiThread(TaskRunnable(8, mainActivity, dialog))
                } else {
                    // Clears the pending flag so the same share is handled once.
                    mainActivity.pendingShareMedia = false
                    Log.d("handleShareMedia", fileItems.toString())
                    // payload is cast to Uri before the dismiss below, so a payload of another
                    // type throws and leaves the dialog showing.
                    Log.d("handleShareMedia", (payload as Uri).toString())
                    dialog.dismiss()
                    val spaceFragment = mainActivity.spaceFragment
                    // Non-local items go through a permission request first; local files show a
                    // toast and start the upload flow.
                    if (!isLocalFile) {
                        // requireActivity throws IllegalStateException when spaceFragment is not
                        // attached to an activity.
                        val fragmentActivity = spaceFragment.requireActivity()
                        PermissionRequester.request(
                            fragmentActivity,
                            4,
                            PermissionCallback(6, spaceFragment, fileItems)
                        )
                    } else {
                        ToastUtils.show(
                            mainActivity,
                            mainActivity.getString(R.string.space_app_local_file_false),
                            false
                        )
                        spaceFragment.uploadFiles(
                            false,
                            SpaceFragmentCallback(spaceFragment, 1),
                            "Space",
                            "Other",
                            "none"
                        )
                    }
                }
            }
        }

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

/**
 * mode picks the argument types: 0 expects a MainActivity with a LoadingDialog as extra; anything
 * else expects a ToolsChatDemoActivity. A mismatch throws ClassCastException.
 */
class ShareMediaOrAssetCallback(
    private val activity: BaseActivity<*>,
    private val payload: Any,
    private val extra: Any,
    private val mode: Int
) : Function3<Any, Any, Any, Unit> {

    override fun invoke(p1: Any, p2: Any, p3: Any): Unit {
        when (mode) {
            // Modes 0 (MainActivity share hand-off) and else (ToolsChatDemoActivity asset add): no
            // caller constructs this class; both bodies are kept verbatim in
            // ShareMediaOrAssetCallbackUnusedKinds.kt (out of the build).
            else -> {}
        }
    }

}

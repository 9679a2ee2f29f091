package ralmevex

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.melvovan.reccloud.R
import com.melvovan.reccloud.bean.LocalFileBean
import com.melvovan.reccloud.http.data.aivideo.AIVideoConversationEquityResponse
import com.melvovan.reccloud.http.data.aivideo.AIVideoSubmissionPolicy
import com.melvovan.reccloud.ui.page.aivideo.AIVideoActivity
import app.dialog2.TitleRenameDialog
import app.auth2.AppConfig2
import app.callback4.OperatorHelper
import app.agent.click.HistoryItem
import kotlinx.coroutines.launch
import app.common.SettingManager
import app.common.VipManager
import auth.ResultUtils
import app.textvideo.ui.TextVideoGenerateSetting
import app.util.ToastUtils

/**
 * One function object per UI event; action selects the branch and fixes the runtime type of p0, so
 * a wrong pairing fails with ClassCastException at the cast. Always returns Unit.
 */
class AIVideoActivityHandler(val activity: AIVideoActivity, val action: Int) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        when (action) {

            0 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            1 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            2 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            3 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            4 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            5 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            6 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            7 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            8 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            9 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            10 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            11 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            12 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            13 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            14 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            15 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            16 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            17 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            18 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            19 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            20 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
            21 -> {} // constructed by no file; the original branch is in AIVideoActivityHandlerUnusedKinds.kt

            22 -> {
                val optimizedPrompt = p0 as String
                activity.setPromptWithMentions(optimizedPrompt)
            }

            else -> {} // reached by no constructed action; the original branch is in AIVideoActivityHandlerUnusedKinds.kt
        }
        return Unit
    }
}

/*
 * Handles a result for the home screen, with kind deciding how the value passed in is read. Kind 0
 * takes an UpdateNewFunction and shows NewFunctionsDialog at most once per app version name,
 * remembered through SPUtils. The dialog's confirm action opens the fourth function item through
 * AiFunctionAction. Any other kind takes a LanguageBeanCreate, as LoginCallbackAdapter wires it to
 * LanguageChooseDialog, and starts RealTimeSTTActivity with it.
 */
package app.home

import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.dialog2.NewFunctionsDialog
import com.blankj.utilcode.util.SPUtils
import com.melvovan.reccloud.bean.LanguageBeanCreate
import com.melvovan.reccloud.bean.UpdateNewFunction
import com.melvovan.reccloud.ui.page.home.speechtext.realtime.RealTimeSTTActivity

class FunctionUpdateCallback(
    val fragment: HomeFragment,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val function = it as UpdateNewFunction?

                val fragmentManager = fragment.childFragmentManager

                val packageInfo = fragment.requireContext().packageManager.getPackageInfo(
                    fragment.requireContext().packageName,
                    0
                )
                // A missing versionName falls back to "Unknown", so all such builds share one
                // flag.
                val currentVersion = packageInfo.versionName ?: "Unknown"
                val currentVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    packageInfo.versionCode.toLong()
                }

                // 每个版本只展示一次新功能弹窗
                if (SPUtils.getInstance("").getBoolean(currentVersion, true)) {
                    SPUtils.getInstance("").put(currentVersion, false)
                    val dialog = NewFunctionsDialog()
                    val bundle = Bundle()
                    // function must be non-null here; the !! throws NullPointerException
                    // otherwise.
                    bundle.putSerializable("newFunction", function!!)
                    dialog.arguments = bundle
                    dialog.show(fragmentManager, "updateNewFunctions")
                    // Action 3 falls through to AiFunctionAction's else branch, which opens
                    // functionItems[3] after a network check.
                    dialog.onConfirm = AiFunctionAction(fragment, 3)
                }
            }

            else -> {
                val languageBeanCreate = it as LanguageBeanCreate?
                if (languageBeanCreate != null) {
                    val intentL =
                        Intent(fragment.requireContext(), RealTimeSTTActivity::class.java)
                    intentL.putExtra("language", languageBeanCreate)
                    intentL.putExtra(
                        "pageFrom",
                        "NewMainActivity"
                    )
                    fragment.startActivity(intentL)
                }
            }
        }
    }
}

/*
 * Observer whose type picks the stream it watches. Type 0 receives update data for an
 * UpdateChecker. It stores the latest version details in the base_info preferences and shows
 * UpdateDialog with the change log, hiding cancel when the update is enforced. Any other type
 * receives a request State and shows a toast for certain error statuses, unless the target has
 * already notified.
 */
package app.update

import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import app.callback4.ActionDispatcher2 as DialogChoiceAction
import app.common.UpdateChecker
import com.pelnemex.common.StringUtil
import com.pelnemex.common.storage.PreferenceUtil
import com.pelnemex.support.data.UpdateData
import com.melvovan.reccloud.R
import com.zhy.http.okhttp.model.State
import ui.dialog.UpdateDialog

class CharacterImageUpdate(
    val target: Any,
    val type: Int,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val data = o as UpdateData?
                val activity = (target as UpdateChecker).activity
                // Nothing is shown for missing data or when the activity is already finishing.
                if (data != null && !activity.isFinishing) {
                    if (data.isEnforcement()) {
                        // An enforced update resets the stored last check time to zero.
                        PreferenceUtil.getInstance().putLong("base_info", "LAST_CHECK_TIME_KEY", 0L)
                    }

                    if (!TextUtils.isEmpty(data.version)) {
                        PreferenceUtil.getInstance().putString("base_info", "LATEST_CHECK_VERSION_KEY", data.version)
                    }

                    // A missing code counts as 0 and is not stored, while a code of 12 is stored
                    // as 12.
                    if ((data.versionCode?.toInt() ?: 0) > 0) {
                        PreferenceUtil.getInstance().putInt("base_info", "LATEST_CHECK_VERSION_CODE_KEY", data.versionCode!!.toInt())
                    }

                    val changeMsg: String = data.selectChangeLog()
                    val version = data.version
                    val isEnforcement = data.isEnforcement()
                    val bundle = Bundle().apply {
                        putString("changeMsg", changeMsg)
                        putString("version", version)
                        putBoolean("hideCancel", isEnforcement)
                    }

                    UpdateDialog().apply {
                        setArguments(bundle)
                        setDialogChoiceCallback(DialogChoiceAction(data, this, 3, target))
                        // Showing a DialogFragment after state has been saved throws, so in that
                        // case the dialog is skipped, not deferred.
                        if (!activity.supportFragmentManager.isStateSaved) {
                            val supportFragmentManager = activity.supportFragmentManager
                            show(supportFragmentManager, "policy")
                        }
                    }
                }
            }
            else -> {
                val resource = o as State?
                if (resource is State.Error) {
                    val error = resource
                    // The toast needs the error status to equal one of these six codes and
                    // notified to be false on the target.
                    if (StringUtil.hasEquals(error.status.toString(), "17108", "17101", "17111", "17110", "17109", "17112") && !(target as BaseChecker).notified) {
                        Toast.makeText(target.context, target.context.getString(R.string.server_update_version_newest), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}

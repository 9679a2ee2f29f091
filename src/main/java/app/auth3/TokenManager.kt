/*
 * Holds an access token, its expiry time and a file key, and as a ResultCallback turns a file-info
 * request result into playback in FilePlayerActivity. owner must be set to a
 * SubtitleRemoveHistoryFragment before either callback fires. Success also needs token, openId and
 * fileKey set as Strings, since all three are cast and passed into the FileBean.
 */
package app.auth3

import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import app.callback.StringUtils3
import app.history.SubtitleRemoveHistoryFragment
import logging.CallbackDispatcher
import app.util.ToastUtils
import callback.ResultCallback
import com.melvovan.reccloud.bean.FileBean
import com.melvovan.reccloud.http.data.videolist.ResponseFileBaseInfoItem
import com.melvovan.reccloud.ui.page.space.FilePlayerActivity
import org.json.JSONObject
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

class TokenManager : ResultCallback {
    var owner: Any? = null
    var token: Serializable? = null
    var openId: Serializable? = null
    /**
     * Epoch milliseconds. The constructors set it to 0 or -1, which isTokenValid treats as
     * expired.
     */
    var expiresAt: Long
    var fileKey:Any?=null
    override fun onError(status: Int, code: Int, message: String) {
        (owner as SubtitleRemoveHistoryFragment).hideLoadingDialog()
        // The toast needs a live activity, so it is skipped once the fragment is detached; the
        // loading dialog is hidden either way.
        if((owner as SubtitleRemoveHistoryFragment).isAdded && (owner as SubtitleRemoveHistoryFragment).activity!=null){
            ToastUtils.showErrorCode((owner as SubtitleRemoveHistoryFragment).requireActivity(),status,code)
        }
    }
    fun isTokenValid(): Boolean {
        // The token is valid only when it is set and the expiry lies in the future.
        return token!=null && System.currentTimeMillis() < expiresAt
    }

    constructor(str: String?) {
        expiresAt = -1L
        fileKey = str
    }


    constructor(){
        expiresAt = 0L
    }


    /**
     * str is seconds until expiry. At currentTimeMillis 1,000,000 with str "3600", expiresAt
     * becomes 1,000,000 + 3,600,000 = 4,600,000. A null str leaves 0, so the token counts as
     * expired, and non-numeric text throws from toLong.
     */
    fun setToken(accessToken: String, str: String?) {
        token = accessToken
        expiresAt = 0L
        if (str != null) {
            val expiresInTime:Long = System.currentTimeMillis();
            val nowTime:Long = str.toLong()
            expiresAt = expiresInTime + nowTime * 1000
        }
    }

    // fun setOpenId: moved to TokenManagerLibraryInternals.kt (QQ open SDK's AttaReporter update; only library internals call it)

    override fun onSuccess(t: Any?) {
        val response:ResponseFileBaseInfoItem=  (t as ResponseFileBaseInfoItem?)!!
        (owner as SubtitleRemoveHistoryFragment).hideLoadingDialog()
        if((owner as SubtitleRemoveHistoryFragment).isAdded && (owner as SubtitleRemoveHistoryFragment).activity!=null){
            val playUrls:String= StringUtils3.replace(openId as String, "\\u0026", "&", false)
            val playName:String=""
            val permission:Int=response.permission
            val invoiceId=token as String

            // The FileBean carries fileKey, token, expiresAt, the play URL, the response's
            // permission and an empty name, with source 21. It reaches FilePlayerActivity as the
            // "fileBean" extra.
            val fileBean = FileBean(this.fileKey as String,invoiceId, expiresAt, 0,  playUrls,permission,playName, 0, 1, 0L, null, -1, source = 21)
            val intent:Intent = Intent((owner as SubtitleRemoveHistoryFragment).requireActivity(), FilePlayerActivity::class.java);
            intent.putExtra("fileBean",fileBean);
            (owner as SubtitleRemoveHistoryFragment).startActivity(intent);

        }
    }


}

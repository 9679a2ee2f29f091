// Top-level functions of app/common/RecCloudUtils.kt moved here verbatim: copies of library
// internals that R8 merged into the file (Facebook SDK model-task names and callback request-code
// offset, and string helpers on obfuscated library types). No file calls them (grep each name;
// RecCloudUtils.getModelOffset callers use the RecCloudUtils object), so this file stays out of the
// build. The imports are those of the original file.
package app.common

import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.pelnemex.common.logger.Logger
import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo
import com.zhy.http.okhttp.model.State
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import org.aspectj.lang.JoinPoint
import org.mp4parser.support.RequiresParseDetailAspect
import app.textvideo.ui.RecreateScenesDialog
import app.textvideo.ui.RecreateScenesImgDialog
import app.dialog2.DelAiDialog
import request.RequestBuilder
import request.RequestCall

/**
 * Only results 0 and 1 of l.a_2.e are accepted; anything else throws.
 */
fun getModelName(i: Int): String {
    return when (l.a_2.e(i)) {
        0 -> "integrity_detect"
        1 -> "app_event_pred"
        else -> throw cj.a_2(4)
    }
}

fun getModelOffset(i: Int): Int {
    z2.q_2.a
    s3.i_2.i()
    // The offset is read only after the two statements above have run.
    val offset = z2.q_2.j
    // The result is the value of l.a_2.e(i) plus that offset.
    return l.a_2.e(i) + offset
}

/**
 * Accepts the same values as getModelName, 0 and 1, and throws for any other.
 */
fun getMtmlName(i: Int): String {
    return when (l.a_2.e(i)) {
        0 -> "MTML_INTEGRITY_DETECT"
        1 -> "MTML_APP_EVENT_PRED"
        else -> throw cj.a_2(4)
    }
}

/**
 * 以prefix开头, 追加该对象的字符串
 */
fun cm.i0.toString0(prefix: String): String = StringBuilder(prefix).append(this).toString()

/**
 * 追加value.a()的结果和一个分隔符, 返回拼接后的字符串.
 */
fun appendSeparated0(value: s4.l_2, builder: StringBuilder, separator: Char): String {
    // builder is appended in place, so the caller's builder also ends with the separator.
    builder.append(value.a())
    builder.append(separator)
    return builder.toString()
}

/*
 * A set of standalone helpers that share no state: quota arithmetic on UserRecCloudInfo,
 * integer-to-name lookups for network types and barcode formats, and small Bundle, StringBuilder
 * and LiveData helpers. It also holds a null-parameter check that throws a NullPointerException
 * naming the calling method. None of these functions calls another in this file.
 */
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
 * Uses Int arithmetic, so a large hash or multiplier wraps around on overflow instead of throwing.
 */
fun hashCombine1(value: Float, base: Int, multiplier: Int): Int = (value.hashCode() + base) * multiplier

/**
 * Subtracts the used quantity from t; for example, t = 100 and used = 30 give 70, and the result
 * goes negative when used exceeds t.
 */
fun UserRecCloudInfo.remainingQuota(t: Long) = t - quota.quantity.used

fun UserRecCloudInfo.totalQuota(tag: String) = quota.quantity.limit

/**
 * Builds a two-entry Bundle; if key1 equals key2, the second value replaces the first.
 */
fun beginActivityAndFinish(key1: String, value1: String, key2: String, value2: String): Bundle {
    val bundle = Bundle()
    bundle.putString(key1, value1)
    bundle.putString(key2, value2)
    return bundle
}

/**
 * Maps 1–15 to names, with 5–7 and 8–9 sharing a name; any other value throws NullPointerException
 * instead of returning a default.
 */
fun getNetworkTypeName(i: Int): String {
    return when (i) {
        1 -> "WIFI"

        2 -> "unicom2G"
        3 -> "mobile2G"
        4 -> "telecom2G"

        5,6,7 -> "telecom3G"
        8,9 -> "unicom3G"

        10 -> "LTE"

        11 -> "IDEN"

        12 -> "HSUPA"
        13 -> "HSPA"
        14 -> "HSPAP"

        15 -> "none"
        else -> throw NullPointerException()
    }
}

/**
 * Both overloads set the layout's visibility and then return the given dialog's binding.
 */
fun getVisibilityAndGetBinding(
    layout: LinearLayout,
    message: String,
    visibility: Int,
    dialog: RecreateScenesImgDialog,
): ViewBinding {
    layout.visibility = visibility
    return dialog.binding
}

fun getVisibilityAndGetBinding(
    layout: LinearLayout,
    message: String,
    visibility: Int,
    dialog: RecreateScenesDialog,
): ViewBinding {
    layout.visibility = visibility
    return dialog.binding
}

/**
 * 将Long类型转换成String类型
 */
fun Long.toString1(unit: String): String = this.toString() + "" + unit

/**
 * The result depends only on the default locale's country, for example "US" for en-US; the
 * arguments do not change it.
 */
fun getCountryCode(localeMessage: String, text: String, lowerMessage: String, countryMessage: String): String {
    val locale = Locale.getDefault()
    text.lowercase(locale)
    return Locale.getDefault().country
}

/**
 * 追加一个Int值和一个分隔符, 返回拼接后的字符串.
 */
fun StringBuilder.appendSeparated(value: Int?, separator: Char): String {
    // A null value is appended as "null"; the return value is the builder's entire contents, not
    // just the newly appended part.
    append(value)
    append(separator)
    return toString()
}

fun MutableLiveData<State>.runWhenResumed(): StringBuilder {
    // Posts a loading state with postValue, so it can be called off the main thread; the returned
    // builder is new and empty.
    postValue(State.loading())
    return StringBuilder()
}

/**
 * Only when nonNull is 0: skips frames up to and through the run of Intrinsics frames, and the
 * first frame after them names the calling method.
 */
fun throwIfParameterNull(nonNull: Int, paramName: String) {
    if (nonNull == 0) {
        val stackTrace = Thread.currentThread().stackTrace
        val name = Intrinsics::class.java.name
        var index = 0
        while (stackTrace[index].className != name) index++
        while (stackTrace[index].className == name) index++
        val element = stackTrace[index]
        // Produces, for example, "Parameter specified as non-null is null: method a.B.c, parameter
        // x".
        val message = StringBuilder("Parameter specified as non-null is null: method ")
            .append(element.className)
            .append(".")
            .append(element.methodName)
            .append(", parameter ")
            .append(paramName)
            .toString()
        val exception = NullPointerException(message)
        // drop the frames up to the last one of the Intrinsics class
        val trace = exception.stackTrace
        // If no Intrinsics frame is in the exception's trace, last stays -1 and copyOfRange(0,
        // size) keeps the whole trace.
        var last = -1
        for (i in trace.indices) {
            if (trace[i].className == name) last = i
        }
        exception.stackTrace = trace.copyOfRange(last + 1, trace.size)
        throw exception
    }
}

fun cleanActivityData0(point: JoinPoint, tag: String): StringBuilder {
    // Runs the aspect's before-advice for point, then returns a builder seeded with tag.
    RequiresParseDetailAspect.aspectOf().before(point)
    return StringBuilder(tag)
}

fun getValue(): HashMap<Any?, Any?> {
    HashMap<Any?, Any?>()
    return HashMap()
}

fun calculateTapValue(url: String, params: Map<String, String>, headers: Map<String, String>): RequestCall =
    RequestBuilder(url, params, headers).build()

fun newAiImgFragment(bundle: Bundle) = DelAiDialog().apply {
    arguments = bundle
}

fun StringBuilder.initPagerAdapterAndSetListener(text: String, tag: String) {
    append(text)
    Logger.d(tag, toString())
}

/**
 * Same arithmetic as remainingQuota, but subtracts storage used instead of quantity used.
 */
fun UserRecCloudInfo.getRemainingCloudStorage(t: Long) = t - quota.storage.used

/**
 * 根据条形码格式的int值获取其对应的字符串表示.
 * @param format 条形码格式的int值.
 * @return 对应的字符串格式.
 */
fun getBarcodeFormatName(format: Int): String {
    // Only 1–17 have names; any other value returns the string "null" rather than a null
    // reference.
    return when (format) {
        1 -> {
            "AZTEC"
        }
        2 -> {
            "CODABAR"
        }
        3 -> {
            "CODE_39"
        }
        4 -> {
            "CODE_93"
        }
        5 -> {
            "CODE_128"
        }
        6 -> {
            "DATA_MATRIX"
        }
        7 -> {
            "EAN_8"
        }
        8 -> {
            "EAN_13"
        }
        9 -> {
            "ITF"
        }
        10 -> {
            "MAXICODE"
        }
        11 -> {
            "PDF_417"
        }
        12 -> {
            "QR_CODE"
        }
        13 -> {
            "RSS_14"
        }
        14 -> {
            "RSS_EXPANDED"
        }
        15 -> {
            "UPC_A"
        }
        16 -> {
            "UPC_E"
        }
        17 -> {
            "UPC_EAN_EXTENSION"
        }
        else -> "null"
    }
}

/*
 * Helpers that prepare object-storage uploads. They pick the direct and accelerate hosts from
 * AuthData, build file names and extensions, resolve duplicate names, and split PutRequestModel
 * lists into batches of ten. toAuthJson writes the first batch's file names, the product id and
 * the custom parameters into a JSON string. addCustomParams appends the same kind of parameters to
 * a form-style callback body.
 */
package com.pelnemex.common.oss.helper

import android.text.TextUtils
import com.pelnemex.common.business.api.AppConfig
import com.pelnemex.common.network.UrlUtil
import com.pelnemex.common.oss.data.AuthData
import com.pelnemex.common.oss.data.PutRequestModel
import com.pelnemex.common.storage.FileUtil
import java.util.UUID
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object OssUtil {

    /**
     * Upper bound on files per batch; both getBatches and toAuthJson depend on it.
     */
    private const val MAX_PER_BATCH = 10

    /**
     * 自定义参数
     */
    @JvmStatic
    fun addCustomParams(callbackBody: String, customParams: Map<String, String>?): String {
        if (customParams.isNullOrEmpty()) return callbackBody
        val sb = StringBuilder(callbackBody)
        // Each pair is appended as &key=value, and only the value is URL-encoded; keys go in
        // unchanged.
        for ((key, value) in customParams.entries) {
            sb.append("&")
                .append(key)
                .append("=")
                .append(UrlUtil.urlEncode(value))
        }
        return sb.toString()
    }

    @JvmStatic
    fun captureUserId(publicKey: String?): String? {
        if (!publicKey.isNullOrEmpty()) {
            // The key is split on commas and the second field is taken, e.g. "k,42,x" gives 42; a
            // key with fewer than two fields gives null.
            val values =
                publicKey.split(",")
                    .toTypedArray()
            if (values.size > 1) {
                return values[1]
            }
        }
        return null
    }

    /**
     * 根据文件后缀名 生成随机文件名
     */
    @JvmStatic
    fun createRandomFileName(extensionName: String): String {
        // Normalizes the extension to have a leading dot: "png" and ".png" both give .png, and an
        // empty extension gives .unknown.
        val ext = if (TextUtils.isEmpty(extensionName)) {
            ".unknown"
        } else {
            if (!extensionName.startsWith(".")) {
                ".$extensionName"
            } else {
                extensionName
            }
        }
        return UUID.randomUUID().toString() + ext
    }

    /**
     * 返回加速地址
     */
    @JvmStatic
    fun getAccelerate(ossConfig: AuthData): String {
        // A non-empty accelerate domain takes priority over the plain accelerate value.
        if (!ossConfig.accelerateDomain.isNullOrEmpty()) {
            return ossConfig.accelerateDomain
        }
        return ossConfig.accelerate
    }

    /**
     * 分批请求
     */
    @JvmStatic
    fun getBatches(requestModelList: List<PutRequestModel>): List<List<PutRequestModel>> {
        // chunked keeps the order and leaves the last batch smaller, e.g. 23 models give batches
        // of 10, 10 and 3; an empty list gives no batches.
        return requestModelList.chunked(MAX_PER_BATCH)
    }

    /**
     * 返回直传地址
     */
    @JvmStatic
    fun getEndpoint(ossConfig: AuthData): String {
        // A non-empty direct domain takes priority over the endpoint.
        if (!ossConfig.directDomain.isNullOrEmpty()) {
            return ossConfig.directDomain
        }
        return ossConfig.endpoint
    }

    /**
     * 获取文件后缀名
     */
    @JvmStatic
    fun getFileExtension(filePath: String): String {
        val index = filePath.lastIndexOf('.')
        // The result keeps the dot, e.g. b.tar.gz gives .gz; a path with no dot gives an empty
        // string.
        return if (index > -1) filePath.substring(
            startIndex = index,
            endIndex = filePath.length
        ) else ""
    }

    @JvmStatic
    fun getFileName(filePath: String): String {
        var fileName = FileUtil.getNameFromFilepath(filePath)
        if (TextUtils.isEmpty(fileName)) {
            fileName = UUID.randomUUID().toString() + ".unknown";
        }
        return fileName!!;
    }

    /**
     * 如果有同名文件的处理
     */
    @JvmStatic
    fun renameDuplicates(fileName: String, existingFileNameList: MutableList<String>): String {
        var newName = fileName
        var count = 1
        // Builds name (1).ext, name (2).ext and so on from FileUtil's base name and extension of
        // the original, stopping at the first candidate that is not in the list; the list itself
        // is not changed here.
        while (existingFileNameList.contains(newName)) {
            newName =
                "${FileUtil.getNameFromFilename(fileName)} ($count).${FileUtil.getExtFromFilename(fileName)}"
            count++
        }
        return newName;
    }

    @JvmStatic
    fun toAuthJson(
        requestModelList: List<PutRequestModel>,
        customParams: Map<String, String>?
    ): String {
        // Requires a non-empty list, because an empty one yields no batches; only the first batch
        // of up to ten names is sent.
        val part = getBatches(requestModelList)[0]
        val jsonFileNames = JsonArray()
        for (item in part) {
            jsonFileNames.add(item.fileName)
        }
        val jObject = JsonObject()
        jObject.add(
            "filenames",
            jsonFileNames
        )
        jObject.addProperty(
            "product_id",
            AppConfig.meta().proId
        )

        // Custom pairs are added after filenames and product_id, so a custom key with the same
        // name replaces that value; pairs with an empty key or value are skipped.
        customParams?.takeIf { it.isNotEmpty() }?.apply {
            for (kv in this) {
                val k: String = kv.key
                val v: String = kv.value
                if (!TextUtils.isEmpty(k) && !TextUtils.isEmpty(v)) {
                    jObject.addProperty(
                        k,
                        v
                    )
                }
            }
        }
        return jObject.toString()
    }
}

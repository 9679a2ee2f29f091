/*
 * Describes an app update read from JSON by Gson, and derives two values from it: whether the
 * install is forced, and which change-log text to show. The change log is a list of maps from
 * language key to text, and only the first map is ever read.
 */
package com.pelnemex.support.data

import com.pelnemex.common.LanguageMap
import com.pelnemex.common.LocalEnvUtil
import com.google.gson.annotations.SerializedName as FieldName

data class UpdateData(
    @FieldName("ad_content") val adContent: List<Map<String, String>>?,
    @FieldName("ad_enable") val adEnable: Int?,
    @FieldName("audit_status") val auditStatus: Int?,
    @FieldName("change_log") val changeLog: List<Map<String, String>>?,
    @FieldName("full_update") val fullUpdate: Int?,
    @FieldName("install_type") val installType: String?,
    @FieldName("open_url") val openUrl: String?,
    @FieldName("update_url") val updateUrl: String?,
    @FieldName("url") val url: String?,
    @FieldName("version") val version: String?,
    @FieldName("version_code") val versionCode: String?,
) {
    fun isEnforcement(): Boolean {
        // Only the exact lowercase string gives true; null or any other value gives false.
        return installType == "enforcement"
    }

    // Picks the change log for the device language, falling back to English, then to the first entry.
    fun selectChangeLog(): String {
        // A null or empty change log yields an empty string.
        var selected = ""
        changeLog?.let {
            if (it.isEmpty()) {
                return selected
            }
            val key = LanguageMap.androidLCToServerLC(LocalEnvUtil.getLocalLanguageCountry())

            selected = it[0][key] ?: ""
            // A key that is present with an empty text counts as missing.
            if (selected.isEmpty()) {
                selected = it[0]["en"] ?: ""
                if (selected.isEmpty()) {
                    // Throws NoSuchElementException if the first map is empty.
                    selected = it[0].values.first()
                }
            }
        }
        return selected
    }

    override fun toString(): String =
        "UpdateData(adContent=$adContent, adEnable=$adEnable, auditStatus=$auditStatus, changeLog=$changeLog, fullUpdate=$fullUpdate, installType=$installType, openUrl=$openUrl, updateUrl=$updateUrl, url=$url, version=$version, versionCode=$versionCode)"
}

/*
 * Holds privacy and terms details that Gson reads from JSON keys such as privacy_url and
 * version_date. Any field may be null when its key is absent.
 */
package com.pelnemex.support.data

import com.google.gson.annotations.SerializedName as FieldName

data class PrivacyData(
    @FieldName("language")
    val language: String?,
    @FieldName("privacy_url")
    val privacyUrl: String?,
    @FieldName("terms_url")
    val termsUrl: String?,
    @FieldName("version_date")
    val versionDate: String?,
    @FieldName("title")
    val title: String?,
    @FieldName("type")
    val type: Int?,
) {
    /**
     * Lists each field by its Kotlin name, not its JSON key.
     */
    override fun toString(): String =
        "PrivacyData(language=$language, privacyUrl=$privacyUrl, termsUrl=$termsUrl, versionDate=$versionDate, title=$title, type=$type)"
}

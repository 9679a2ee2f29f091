/*
 * Holds one file's metadata in a mutable Serializable data class, so equals, hashCode and copy
 * cover every constructor field.
 */
package com.melvovan.reccloud.bean

import java.io.Serializable

/**
 * downloadProgress and downloadStatus are constructor fields, so they change equality between
 * otherwise identical files.
 */
data class FileBean(
    var uniqid: String,
    var title: String,
    var duration: Long,
    var size: Long,
    var cover: String,
    var permission: Int,
    var password: String?,
    var type: Int,
    var enable_comment: Int,
    var updated_at: Long,
    var filePlayerUrl: String?,
    var audit_state: Int? = 0,
    var state: Int = 1,
    var source: Int = 0,
    var ext: String? = "", // File extension
    var downloadProgress: Int = 0, // Current downloading progress
    var downloadStatus: Int = 0 // Current downloading status
) : Serializable

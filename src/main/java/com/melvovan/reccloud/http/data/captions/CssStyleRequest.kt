/*
 * Bundles a full set of caption style values into one mutable data class.
 */
package com.melvovan.reccloud.http.data.captions

/**
 * All twelve parameters are required; colors, sizes, alignment and the bottom offset are Strings.
 */
data class CssStyleRequest(
    var fontFamily: Int,
    var color: String,
    var fontSize: String,
    var fontAlpha: Int,
    var backgroundColor: String,
    var backgroundColorOpacity: Int,
    var bottom: String,
    var fontWeight: Boolean,
    var fontStyle: Boolean,
    var textDecoration: Boolean,
    var textAlign: String,
    var enableStyle: Boolean
)

/*
 * Holds caption styling values in a mutable, Serializable data class whose custom toString prints
 * the style fields.
 */
package com.melvovan.reccloud.http.data.captions

import java.io.Serializable

/**
 * Java serialization needs every property to be serializable, which holds for these String, Int,
 * Boolean and Float types.
 */
data class CssStyle(
    var backgroundColor: String,
    var backgroundColorOpacity: Int,
    var bottom: String,
    var color: String,
    var enableStyle: Boolean,
    var fontAlpha: Int,
    var fontFamily: Int,
    var fontSize: String,
    var fontStyle: Boolean,
    var fontWeight: Boolean,
    var textAlign: String,
    var radio: Float,
    var textDecoration: Boolean
) : Serializable {

    // String values are quoted; radio is not part of the output
    override fun toString(): String {
        // The generated equals and hashCode still include radio, so two styles that differ only in
        // radio print identically yet are unequal.
        return "CssStyle(backgroundColor='$backgroundColor', backgroundColorOpacity=$backgroundColorOpacity, " +
            "bottom='$bottom', color='$color', enableStyle=$enableStyle, fontAlpha=$fontAlpha, " +
            "fontFamily=$fontFamily, fontSize='$fontSize', fontStyle=$fontStyle, fontWeight=$fontWeight, " +
            "textAlign='$textAlign', textDecoration=$textDecoration)"
    }
}

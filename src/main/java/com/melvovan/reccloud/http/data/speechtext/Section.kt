/*
 * Holds one node of a heading tree, whose sub_sections nests child Section nodes recursively or is
 * null.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class Section(
    var heading_level: Int = 0,
    var heading_text: String = "",
    var content_type: String = "",
    var content: String = "",
    var sub_sections: List<Section>?
) : Serializable {
}

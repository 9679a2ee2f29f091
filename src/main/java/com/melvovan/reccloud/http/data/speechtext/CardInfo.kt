/*
 * Card data that holds a list of sections, which may be null and can be replaced.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

data class CardInfo(var sections: List<Section>?) : Serializable

/*
 * Holds a required font colour integer and two nullable colour integers that default to null.
 */
package com.melvovan.reccloud.http.data.quavenia

data class DefStyleInfo(
  var fontColor: Int,
  var bgColor: Int? = null,
  var textStrokeColor : Int? = null
)

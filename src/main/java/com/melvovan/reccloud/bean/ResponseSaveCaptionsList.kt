/*
 * Wraps an ArrayList of saved-caption responses in one Serializable holder object.
 */
package com.melvovan.reccloud.bean

import com.melvovan.reccloud.http.data.ResponseSaveCaptions
import java.io.Serializable

data class ResponseSaveCaptionsList(
    var saveCaptions: ArrayList<ResponseSaveCaptions>,
): Serializable

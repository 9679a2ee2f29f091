/*
 * Serializable wrapper whose reassignable items property holds a list of RecCloudBgMusic entries.
 */
package com.melvovan.reccloud.http.data.textspeech

import java.io.Serializable

data class RecCloudBgMusicResp(var items: List<RecCloudBgMusic>) : Serializable

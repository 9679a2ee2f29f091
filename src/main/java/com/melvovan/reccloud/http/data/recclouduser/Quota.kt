/*
 * Groups five limit/used pairs; the references are read-only, but each LimitationInfo's fields can
 * still be changed.
 */
package com.melvovan.reccloud.http.data.recclouduser

data class Quota(
    val storage: LimitationInfo,
    val traffic: LimitationInfo,
    val quantity: LimitationInfo,
    val download_amount: LimitationInfo,
    val subtitle_audio_duration: LimitationInfo
)

/*
 * Carries a required, read-only EquityTS value for the user.
 */
package com.melvovan.reccloud.http.data.textspeech

data class TSUserInfo(
    val equity: EquityTS
)

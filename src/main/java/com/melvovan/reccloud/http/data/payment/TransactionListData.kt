/*
 * Gson-mapped transaction list: items stays null when absent, and count defaults to zero.
 */
package com.melvovan.reccloud.http.data.payment

import com.google.gson.annotations.SerializedName as FieldName
import java.io.Serializable

data class TransactionListData(
    @FieldName("items") val items: List<TransactionItem>? = null,
    @FieldName("count") val count: Int = 0
) : Serializable

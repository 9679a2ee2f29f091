package aifun

import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo

/** What an AI function may draw on: the account's storage and use-count limits. */
object AiFunCost {
    /**
     * Returns the quota's storage limit; requiredPoints returns its quantity limit.
     */
    @JvmStatic
    fun requiredTimes(info: UserRecCloudInfo): Long = info.quota.storage.limit

    @JvmStatic
    fun requiredPoints(info: UserRecCloudInfo): Long = info.quota.quantity.limit
}

package account

import com.melvovan.reccloud.http.data.recclouduser.UserRecCloudInfo

/** Quota arithmetic on the cloud user info: what the account may use and what is left of it. */
object QuotaUtils {
    /** Number of AI uses the account's plan allows (the figure shown in the quota dialog); [tag] names the quota kind, only "t" (tasks) is used. */
    @JvmStatic
    fun getPoints(info: UserRecCloudInfo, tag: String): Long = info.quota.quantity.limit

    /** Storage left once [required] is taken against what is already used; must stay above 0. */
    @JvmStatic
    fun timesLeftAfter(info: UserRecCloudInfo, required: Long): Long = required - info.quota.storage.used

    /** Uses left of [required] after those already taken; below 0 means the uses are exhausted. */
    @JvmStatic
    fun pointsLeftAfter(info: UserRecCloudInfo, required: Long): Long = required - info.quota.quantity.used
}

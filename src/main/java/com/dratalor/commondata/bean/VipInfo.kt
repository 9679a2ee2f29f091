/*
 * Holds a set of license, quota, device and expiry fields parsed from JSON by Gson. The
 * SerializedName annotation, imported here as b_2, binds each Kotlin property to the snake_case
 * key written beside it.
 */
package com.dratalor.commondata.bean

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use;
 * any key missing from the JSON then stays 0 or an empty string rather than null. Because the
 * fields are var, a parsed instance can be changed in place.
 */
data class VipInfo(
    @b_2("allowed_device_count") var allowedDeviceCount: Int=0,
    @b_2("begin_activated_time") var begin_activated_time: Int=0,
    @b_2("device_id") var deviceId: Long=0,
    @b_2("durations") var durations: Long=0,
    @b_2("expire_time") var expireTime: String="",
    @b_2("expired_at") var expiredAt: Long=0,
    @b_2("has_buy_extend") var hasBuyExtend: Int=0,
    @b_2("has_present") var hasPresent: Int=0,
    @b_2("is_activated") var isActivated: Int=0,
    @b_2("is_lifetime") var isLifetime: Int=0,
    @b_2("license_type") var licenseType: String="",
    @b_2("period_type") var periodType: String="",
    @b_2("remain_days") var remainDays: Int=0,
    @b_2("will_expire") var willExpire: Int=0,
    @b_2("exist_trial") var existTrial: Int=0,
    @b_2("status") var status: Int=0,
    @b_2("max_devices") var maxDevices: Int=0,
    @b_2("quota") var quota: Long=0,
    @b_2("period") var period: Int=0,
    @b_2("coin") var coin: Int=0,
    @b_2("limit") var limit: Int=0,
    @b_2("candy") var candy: Int=0,
    @b_2("candy_expired_at") var candyExpiredAt: Long=0,
    @b_2("remained_seconds") var remainedSeconds: Long=0,
    @b_2("pending") var pending: Int=0,
    @b_2("group_expired_at") var groupExpiredAt: Long=0,
    @b_2("is_tried") var isTried: Int=0,
    @b_2("ai_quota") var aiQuota: Int=0,
)

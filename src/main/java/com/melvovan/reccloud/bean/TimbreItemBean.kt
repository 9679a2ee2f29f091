/*
 * Mutable non-data holder, so instances compare by reference; voiceFree defaults to false but may
 * be null.
 */
package com.melvovan.reccloud.bean

class TimbreItemBean(
    var icon: String, var voice: String, var voice_tag: String,
    var voicePlay: String, var voiceFree: Boolean?=false
)

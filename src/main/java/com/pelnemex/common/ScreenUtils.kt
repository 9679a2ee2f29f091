@file:JvmName("ScreenUtils")

package com.pelnemex.common

/** Function forms of [screenWidth] and [screenHeight] (current window size in pixels). */
fun getScreenWidth(): Int = screenWidth

/**
 * Both read the properties on every call; nothing is cached here.
 */
fun getScreenHeight(): Int = screenHeight

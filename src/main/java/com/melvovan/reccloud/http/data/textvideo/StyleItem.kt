/*
 * One style option: its style value, label and icon, all mutable strings.
 */
package com.melvovan.reccloud.http.data.textvideo

data class StyleItem(var style: String, var label: String, var icon: String)

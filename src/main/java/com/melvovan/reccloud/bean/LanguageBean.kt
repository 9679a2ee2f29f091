/*
 * Pairs a mutable language code and name; equality compares both.
 */
package com.melvovan.reccloud.bean

data class LanguageBean(var code: String, var name: String)

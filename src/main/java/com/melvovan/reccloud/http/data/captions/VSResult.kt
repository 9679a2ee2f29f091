/*
 * Holds a language string with its subtitles, in mutable fields, and declares
 * java.io.Serializable.
 */
package com.melvovan.reccloud.http.data.captions

import com.melvovan.reccloud.http.data.Subtitle

import java.io.Serializable

data class VSResult (var lang:String, var subtitles:List<Subtitle>):Serializable

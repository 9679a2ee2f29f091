/*
 * Holds one caption entry: its start and end, main-language text with optional secondary-language
 * text, and speaker, voice, volume and icon settings.
 */
package com.melvovan.reccloud.http.data

data class CaptionsMul(
    val main_lang:String,
    var start:Long,
    var end:Long,
    var main_text:String = "",
    var secondary_text:String?,
    val secondary_Lang:String?,
    var speaker:String = "",
    var voiceName:String = "",
    var voice:String = "",
    var volume:Int = 100,
    var icon:String = "",
    var main_uuid:String? = "",
    var secondary_uuid:String? = "",
    var title:String? = ""
)

/*
 * Text-to-image request for a task; callers may omit style and return_prohibited_words, which then
 * take their defaults.
 */
package com.melvovan.reccloud.http.data.textvideo

data class RequestTextToImage(
    val task_id: String,
    val text_prompt: String,// 文生图的提示词
    val style: String = "",// 风格
    var return_prohibited_words: Int = 1,// 文生图是否返回prohibited_words参数
)

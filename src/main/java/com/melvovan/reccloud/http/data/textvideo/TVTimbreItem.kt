package com.melvovan.reccloud.http.data.textvideo

/**默认音色Item
 * voice_tag: 音色标签，用于UI上的语言分类展示
 * is_free:是否免费音色
 * gender: 性别
 * voice: 音色，对应的是我们在接口中选择的音色ID
 * url: 默认音色的音频试听的url
 * title: 默认音色的UI展示标题
 * */
data class TVTimbreItem(
    var voice_tag: String,
    var gender: String,
    var voice: String,
    var url: String,
    var icon: String,
    var is_free: Int?=null,
    var title: String
)

package com.melvovan.reccloud.http.data.videolist

//公开/私密
data class ResponseFileInfo(
    val permission: Int,  //0=私密 1=公开
    val state: Int,  //1=审核中 2=已发布
    val enable_share: Int,  //0=否 1=是
    val visit_by_pwd: Int, //0=否 1=是
    val visit_pwd: String,
    val enable_comment: Int,
    var open_url: String?,
    val shared_to_group: Int,
    var audit_meta: CheckInfo,
    var shared_groups: List<GroupInfo>? = null
)

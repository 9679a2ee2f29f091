/*
 * Holds the edit box state and the saved start positions for the polish and summary text.
 */
package com.melvovan.reccloud.http.data.speechtext

import java.io.Serializable

/**
 * Only isEditOpenFromPolish is fixed at construction; the other fields can be reassigned.
 */
data class EditInfo(
    var isEditOpen:Boolean,//是否展开编辑框
    val isEditOpenFromPolish: Boolean,//是否从润色view跳入到编辑框的
    var selectionStartPolish:Int,//润色起始位置
    var selectionStartSummary:Int,//纪要起始位置
):Serializable

package com.melvovan.reccloud.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.melvovan.reccloud.http.data.speechtext.RealtimeTextSegments
import java.lang.reflect.Type
import com.google.gson.Gson as m_2
import com.google.gson.reflect.TypeToken as a_2

@Entity(tableName = "realtime_unsaved_segments")
data class RealtimeUnSavedSegments(
    // 自增主键
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    @ColumnInfo(name = "task_id")
    var taskId: String = "",

    @ColumnInfo(name = "userId")
    var userId: String = "",

    @ColumnInfo(name = "segments_json") // 存 JSON 字符串字段
    var segmentsJson: String = "", // 存 JSON 字符串

    @ColumnInfo(name = "created_at")
    var createdAt: Long = System.currentTimeMillis(), // 创建时间

    @ColumnInfo(name = "updated_at")
    var updatedAt: Long = System.currentTimeMillis()  // 更新时间
) {
    var segments: List<RealtimeTextSegments>
    // getter：把 JSON 转回 List<RealtimeTextSegments>
    get() {
        // 空值判断：避免空字符串解析报错
        if (segmentsJson.isEmpty()) {
            // An empty string means nothing was stored, so it is returned as an empty list without
            // being parsed.
            return emptyList()
        }
        // 解析 JSON 列表
        return try {
            // 代表 List<RealtimeTextSegments> 类型
            val listType: Type = object : a_2<List<RealtimeTextSegments>>() {}.type
            // 解析 JSON 列表
            m_2().fromJson(segmentsJson, listType) as List<RealtimeTextSegments>
        } catch (e: Exception) {
            // 解析异常：返回空列表
            emptyList()
        }
    }

    // setter：把 List<RealtimeTextSegments> 转成 JSON 存储
    set(list) {
        // 序列化列表
        segmentsJson = m_2().toJson(list)
    }
}

/*
 * Room entity and Parcelable for one stored system message. It offers fold and read flag checks
 * and a display date derived from timeStr.
 */
package com.ca.jalvabex.customer.dao.message

import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.ca.jalvabex.customer.utils.DateUtils

import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "system_message")
data class SystemMessageEntity constructor(
    @PrimaryKey
    var _id: String = "",
    var title: String? = null,
    var content: String? = null,
    var icon: String? = null,
    var commentId: String? = null,
    var link: String? = null,
    var createdAt: String? = null,
    var messageType: String? = null, // -- 消息种类 message--消息列表中 / userMessage--push字段用
    var readStatus: Long = 0L, // 0 未读   1 已读
    var timeStr: Long = 0L,  // 用以表示 创建的时间节点的 时间戳
    var userId: String?,
    var foldFlag: Long = 0L,
    var country: String? = null
) : Parcelable {

    /**
     * The no-arg constructor leaves _id and userId empty and sets country to "CA".
     */
    constructor() : this("", null, null, null, null, null, null, null, 0L, 0L, "", 0L, "CA")

    fun showFold() = foldFlag == 1L

    fun hasRead() = readStatus == 1L

    fun getFormatData(): String? {
        // counter api 返回的是 timestamp 日期的格式化  拿到时间戳后先判断和当前系统时间是否是同一天  如果不是显示yyyy/MM/dd 如果是显示 HH:mm
        return if (timeStr > 0) {
            // 没法转换 需要判断是不是同一天里面
            if (DateUtils.isSameDay(System.currentTimeMillis(), timeStr)) {
                // A timeStr on the same calendar day as System.currentTimeMillis() shows HH:mm, so
                // a message from earlier today shows its time and one from yesterday shows
                // yyyy/MM/dd. A timeStr of 0 or less falls back to the raw createdAt string.
                DateUtils.convertTimeStampToPattern(timeStr.toString(), "HH:mm")
            } else {
                DateUtils.convertTimeStampToPattern(timeStr.toString(), "yyyy/MM/dd")
            }
        } else
            createdAt
    }
}

package com.ca.jalvabex.datasource.message

import ca.jalvabex.android.net.extension.annotations.Domain
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.model.message.AllUnreadMessageCountModel
import com.ca.jalvabex.model.message.LocalLIfeUnReadInfo
import com.ca.jalvabex.model.message.MessageListBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MineMessageApiService {

    /**
     * 获取消息列表
     */
    @Domain(domainKey = "default")
    @GET(GET_MESSAGE_LIST)
    fun getMessageList(@Query("pageSize") pageSize: Int?, @Query("pageNum") pageNum: Int?,
                       @Query("messageType") messageType: String?,
                       @Query("timeStr") timeStr: String?): Observable<BaseResponse2<MessageListBean, ExtraData>>

    /**
     * 全部设为已读
     */
    @Domain(domainKey = "default")
    @GET(READ_ALL_MESSAGE)
    fun readAll(@Query("messageType") messageType: String?): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 设置消息已读
     */
    @Domain(domainKey = "default")
    @POST(SET_MESSAGE_READ)
    fun setMessageRead(@Body body: Map<String, String?>): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 查询未读的本地生活消息
     */
    @Domain(domainKey = "default")
    @POST(SESSION_QUERY_LOCAL_LIFE)
    fun queryLocalLifeUnRead(@Body body: Map<String, Any?>): Observable<BaseResponse2<LocalLIfeUnReadInfo, ExtraData>>
    /**
     * Udesk下载上传点击上报
     */
    @POST(URL_UDESK_BUTTON_CLICK)
    fun recordUDeskButtonClick(@Body params: Map<String, String>): Observable<BaseResponse2<Any, ExtraData>>

    /**
     * 查询全部小红点数量
     */
    @Domain(domainKey = "default")
    @GET(QUERY_ALL_UNREAD_COUNT)
    fun queryAllUnreadCount(): Observable<BaseResponse2<AllUnreadMessageCountModel, ExtraData>>

    /**
     * These paths are private to the companion, yet the annotations above can use them because
     * companion constants are in scope inside the interface.
     */
    companion object {
        /**
         * 获取消息列表
         */
        private const val GET_MESSAGE_LIST = "/api/messagecenter/public/msg/user/listV2"

        /**
         * 全部设为已读
         */
        private const val READ_ALL_MESSAGE = "/api/messagecenter/public/msg/user/readAll"

        /**
         * 设置消息已读
         */
        private const val SET_MESSAGE_READ = "/api/messagecenter/public/msg/user/read";

        /**
         * 查询未读的本地生活消息
         */
        private const val SESSION_QUERY_LOCAL_LIFE  = "/api/im/public/session/query/order/info";

        /**
         * Udesk下载上传点击上报
         */
        private const val URL_UDESK_BUTTON_CLICK = "/api/customer/public/udesk/im/recordButtonClick"

        /**
         * 查询全部小红点数量. Not among the app's paths; follows the message center's
         * "/api/messagecenter/public/msg/user" scheme.
         */
        private const val QUERY_ALL_UNREAD_COUNT = "/api/messagecenter/public/msg/user/allUnreadCount"
    }
}

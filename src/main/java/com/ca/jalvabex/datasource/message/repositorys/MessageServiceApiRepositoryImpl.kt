/*
 * Implements the message repository with two back ends: a lazily built network service and the app
 * database's system message DAO. Every local query and update is scoped to the current user id and
 * the nation in ApplicationMemory. Both values are read each time a query or update runs. Local
 * reads wrap the DAO in an Observable that queries on the io scheduler, delivers on the Android
 * main thread and replaces errors with an empty list. Insert, update and delete run synchronously
 * on the calling thread. Server calls return the service's Observable unchanged.
 */
package com.ca.jalvabex.datasource.message.repositorys

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.dao.AppDatabase
import com.ca.jalvabex.customer.dao.message.SystemMessageEntity
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.message.MineMessageApiService
import com.ca.jalvabex.model.message.AllUnreadMessageCountModel
import com.ca.jalvabex.model.message.LocalLIfeUnReadInfo
import com.ca.jalvabex.model.message.MessageListBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class MessageServiceApiRepositoryImpl : MessageServiceApiRepository {

    /**
     * Created on first access and reused; Kotlin's default lazy synchronizes that first creation.
     */
    private val apiService : MineMessageApiService by lazy {
        FTRetrofitClientV3.serviceAdapterFactory.create(
            FTRetrofitClientV3.retrofitClient,
            MineMessageApiService::class.java
        )
    }

    override fun getMessageList(pageSize: Int?, pageNumber: Int?, messageType: String?, timeStr: String?): Observable<BaseResponse2<MessageListBean, ExtraData>> {
        return apiService.getMessageList(pageSize,pageNumber, messageType, timeStr)
    }

    override fun getMyLocalMessageList(): Observable<List<SystemMessageEntity>> {
        // The DAO is fetched on the calling thread when this method is invoked. Only the query
        // inside create waits for subscription.
        val dao = AppDatabase.getInstance(BaseApplication.getApplication()).systemMessageDao()
        // onErrorReturn sits after observeOn, so a DAO exception crosses to the main thread. There
        // it is replaced by an empty list followed by completion, and subscribers never receive
        // onError.
        return Observable.create<List<SystemMessageEntity>> { emitter ->
            val listData = ArrayList<SystemMessageEntity>()
            // subscribeOn(Schedulers.io()) makes this query run on an io thread at subscription
            // time.
            val list = dao.queryAllMessage(
                UserInfoHolder.getmInstance().userId,
                ApplicationMemory.getInstance().nation
            )
            // A null result becomes an empty list and null entries are dropped, so the emitted
            // list is non-null with no null elements.
            listData.addAll(list?.filterNotNull() ?: mutableListOf())
            emitter.onNext(listData)
            // Exactly one list is emitted, and then the stream completes.
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).onErrorReturn { mutableListOf() }
    }

    override fun getLimitMessageList(): Observable<List<SystemMessageEntity>> {
        val dao = AppDatabase.getInstance(BaseApplication.getApplication()).systemMessageDao()
        return Observable.create<List<SystemMessageEntity>> { emitter ->
            val list = ArrayList<SystemMessageEntity>()
            // Works like getMyLocalMessageList, but this DAO method takes the constant 5 between
            // the user id and the nation.
            val daoList = dao.getLimitMessageListData(
                UserInfoHolder.getmInstance().userId,
                5,
                ApplicationMemory.getInstance().nation)
            // For example, a DAO result of [a, null, b] emits [a, b], and a null result emits [].
            list.addAll(daoList?.filterNotNull() ?: mutableListOf())
            emitter.onNext(list)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).onErrorReturn { mutableListOf() }
    }

    /**
     * 根据类型获取本国家下该类型消息
     */
    override fun getLocalMessageListByType(messageType: String?): Observable<List<SystemMessageEntity>> {
        // Created once per call, outside create. The blank-type branch returns it empty.
        val listData = ArrayList<SystemMessageEntity>()
        // Null, empty or blank types skip the database entirely.
        if (messageType.isNotNullOrEmptyOrBlank()){
            val dao =
                AppDatabase.getInstance(BaseApplication.getApplication()).systemMessageDao()

            return Observable.create<List<SystemMessageEntity>> { emitter ->
                val list = dao.queryMessage(
                    UserInfoHolder.getmInstance().userId, messageType,
                    ApplicationMemory.getInstance().nation
                )
                listData.addAll(list?.filterNotNull() ?: mutableListOf())
                emitter.onNext(listData)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).onErrorReturn { mutableListOf() }
        }else{
            // Observable.just emits the empty list synchronously on the subscribing thread,
            // without the io/main scheduler switch of the other branch.
            return Observable.just(listData)
        }
    }

    override fun readAll(messageType: String?): Observable<BaseResponse2<Any, ExtraData>> {
        // Server-side counterpart of updateMessageReadStatus; no local rows change here.
        return apiService.readAll(messageType)
    }

    override fun insertMessageDataBase(msgList: List<SystemMessageEntity>) {
        // Runs synchronously on whatever thread calls it, since no scheduler is applied, unlike
        // the read methods.
        AppDatabase.getInstance(BaseApplication.getApplication()).systemMessageDao()
            .insertAll(msgList)
    }

    override fun updateMessageReadStatus(messageType: String?) {
        val dao = AppDatabase.getInstance(BaseApplication.getApplication()).systemMessageDao()
        // A non-null type marks only that type read for the user and nation; a null type falls to
        // the elvis branch, which marks all their messages read.
        messageType?.let {
            dao.updateMessageReadByType(
                UserInfoHolder.getmInstance().userId, it,
                ApplicationMemory.getInstance().nation)
        } ?: dao.updateMessageAllRead(
            UserInfoHolder.getmInstance().userId,
            ApplicationMemory.getInstance().nation)
    }

    override fun updateSingleMessageReadStatus(messageId: String?) {
        // Changes only the local row, and the nullable messageId is passed on as is. The server
        // counterpart is updateMessageRead.
        AppDatabase.getInstance(BaseApplication.getApplication()).systemMessageDao()
            .updateSingleMessageReadByType(
                UserInfoHolder.getmInstance().userId,messageId,
                ApplicationMemory.getInstance().nation)
    }

    override fun updateMessageRead(msgId: String?): Observable<BaseResponse2<Any, ExtraData>> {
        // The message id is sent under the key "id", and a null id stays in the map.
        return apiService.setMessageRead(mutableMapOf(Pair("id",msgId)))
    }

    override fun deleteOldMessage(time: Long) {
        // The time value is the cutoff handed to the DAO, together with the current user and
        // nation. Rows of other users or nations are outside the query's arguments.
        AppDatabase.getInstance(BaseApplication.getApplication())
            .systemMessageDao().deleteMessageOlderThan(time,
                UserInfoHolder.getmInstance().userId,
                ApplicationMemory.getInstance().nation)
    }

    override fun getUnReadMessage(msgType: String?): List<SystemMessageEntity>? {
        // Blocking query on the calling thread, with the user, nation and optional type.
        val list = AppDatabase.getInstance(BaseApplication.getApplication()).systemMessageDao().queryUnReadMessage(UserInfoHolder.getmInstance().userId,ApplicationMemory.getInstance().nation,msgType)
        // Returns null when the DAO returns null, otherwise the list without null entries. The
        // Observable readers, by contrast, substitute an empty list.
        return list?.filterNotNull()
    }

    override fun queryLocalLifeUnRead(request: Map<String, Any>): Observable<BaseResponse2<LocalLIfeUnReadInfo, ExtraData>> {
        return apiService.queryLocalLifeUnRead(request)
    }

    override fun recordUDeskButtonClick(orderSn: String, buttonType: String): Observable<BaseResponse2<Any, ExtraData>> {
        // The button type travels under the key "btnType", beside "orderSn".
        return apiService.recordUDeskButtonClick(mutableMapOf("orderSn" to orderSn, "btnType" to buttonType))
    }

    override fun queryAllUnreadCount(): Observable<BaseResponse2<AllUnreadMessageCountModel, ExtraData>> {
        // A plain pass-through: the counts come straight from the service, with no local database
        // involved.
        return apiService.queryAllUnreadCount()
    }
}

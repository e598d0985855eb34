package com.ca.jalvabex.domain.message

import android.annotation.SuppressLint
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.cache.IAppConfig
import com.ca.jalvabex.customer.dao.message.SystemMessageEntity
import com.ca.jalvabex.customer.dao.message.convertSystemMessageEntity
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.message.repositorys.MessageServiceApiRepositoryImpl
import com.ca.jalvabex.model.message.MessageListBean
import com.ca.jalvabex.model.message.MessageListItemBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Process-wide singleton, so loadingFlag and timeStamp are shared by every caller and every sync
 * run.
 */
object MessageNotifyHelper {
    private val repository = MessageServiceApiRepositoryImpl()

    //避免重复调用
    private var loadingFlag = false

    //传递给消息接口的时间戳
    private var timeStamp: String? = null
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private const val DELETE_TIME_UNIT: Long = 24 * 60 * 60 * 1000

    @SuppressLint("CheckResult")
    @JvmOverloads
    fun getSystemMessageList(timeStr: String? = null, messageType: String? = null) {
        if (UserInfoHolder.getmInstance().isLogin() &&
            UserInfoHolder.getmInstance().getUserId().isNotNullOrEmptyOrBlank()
            && !loadingFlag
        ) {
            // The result is only written to the database, so all three handlers are empty and
            // errors go nowhere.
            getSystemMessageListObservable(timeStr, messageType).subscribe({}, {}, {})
        }
    }

    @JvmOverloads
    fun getSystemMessageListObservable(
        timeStr: String? = null,
        messageType: String?
    ): Observable<BaseResponse2<Boolean, ExtraData>> {
        // Set when the chain is built, not when it is subscribed, and cleared only when the final
        // response is emitted.
        loadingFlag = true
        return getTimeObservable(timeStr)
            .observeOn(Schedulers.io())
            .flatMap {
                // With no explicit time, the first cached entry supplies the timestamp; an empty
                // cache leaves it null.
                if (it.isNotEmpty()) {
                    timeStamp = it[0].timeStr.toString()
                }
                getAllMessageListObserver(1, messageType)
            }.doOnNext {
                loadingFlag = false
            }
    }

    private fun getTimeObservable(timeStr: String? = null): Observable<List<SystemMessageEntity>> {
        // Reset first so a value from an earlier run is never sent again.
        timeStamp = null
        return if (timeStr.isNotNullOrEmptyOrBlank()) {
            timeStamp = timeStr
            // An explicit time skips the cache lookup; the empty list keeps flatMap from
            // overwriting it.
            Observable.just(mutableListOf())
        } else
            repository.getLimitMessageList()
    }

    fun deleteMessageCache() {
        // Skip while a sync is in progress so old rows are not deleted during an insert.
        if (loadingFlag) return
        // Cutoff is now minus N days, e.g. N = 7 gives now − 604,800,000 ms.
        val currentTimeMillis = System.currentTimeMillis() - (ApplicationMemory.getInstance() as IAppConfig)
            .getDeleteMessageTime() * DELETE_TIME_UNIT

        Observable.create<Boolean> { emitter ->
            repository.deleteOldMessage(currentTimeMillis)
            emitter.onNext(true)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            })
    }

    @JvmOverloads
    fun getSystemMessageUnreadCount(msgType: String? = ""): Int {
        // A null result counts as 0 unread.
        return repository.getUnReadMessage(msgType)?.size ?: 0
    }

    //按照每页10条循环分页拉取并插入数据库
    private fun getAllMessageListObserver(page: Int, messageType: String?): Observable<BaseResponse2<Boolean, ExtraData>> {
        //初始
        val response = BaseResponse2<Boolean, ExtraData>().apply {
            // The returned response always has code 0 and null data, whatever the pages held.
            setCode(0)
            setData(null)
        }

        // Rows from every page are gathered first and inserted in one call after the last page.
        return getSingleMessageListObservable(page, messageType)
            .collect({ mutableListOf<MessageListItemBean>() }, { collected, item ->
                item.getData()?.getRows()?.run {
                    if (isNotEmpty()) {
                        // Null rows are dropped before conversion.
                        collected.addAll(filterNotNull())
                    }
                }
            })
            .map {
                repository.insertMessageDataBase(it.map { info -> info.convertSystemMessageEntity() }.toList())
                response
            }.toObservable()
    }

    //利用递归的方式进行concat进行下载分页数据
    private fun getSingleMessageListObservable(page: Int, messageType: String?): Observable<BaseResponse2<MessageListBean, ExtraData>> {
        return fetchPage(page, messageType).concatMap { pageData ->
            if (pageData.data != null && pageData.data?.hasNext == true)
                // The next page is requested only after this one, and concat keeps page order;
                // paging stops when data is null or hasNext is false.
                Observable.just(pageData).concatWith(getSingleMessageListObservable(page + 1, messageType))
            else
                Observable.just(pageData)
        }
    }

    // 拉取单个分页
    private fun fetchPage(page: Int, messageType: String?): Observable<BaseResponse2<MessageListBean, ExtraData>> {
        // A failed page becomes an empty success with hasNext false, which ends paging without an
        // error, so rows already fetched are still inserted.
        return repository.getMessageList(10, page, messageType, timeStamp).onErrorReturn {
            BaseResponse2<MessageListBean, ExtraData>().apply {
                setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode())
                setData(MessageListBean(mutableListOf(), false))
            }
        }
    }

}

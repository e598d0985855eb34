/*
 * Runs the message center screen, which combines system-message cards, entrance counters and a
 * list of IM sessions, and hands all loading to MyMessageListPresenterV2. Results come back
 * through the View callbacks such as updateIMMessageList, updateMyMessageList and endRefresh.
 * System messages are read from a database query observed for the activity's lifecycle and
 * converted by the presenter. IM sessions are fetched again on every resume, on session-change
 * events while the screen is in the foreground, and after a delete. A long press stores the chosen
 * session in currentIMSessionInfo before the delete popup calls back into deleteItem.
 */
package com.ca.jalvabex.customer.app.message_v2.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.im.api.model.IMBusinessType
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.dao.AppDatabase
import com.ca.jalvabex.customer.dao.message.SystemMessageEntity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.widgets.notification.SystemNotificationTopViewModel
import ca.jalvabex.common.ui.widgets.notification.SystemNotificationTrackEventListener
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper
import com.ca.jalvabex.customer.app.im.listener.IMSessionChangeListener
import com.ca.jalvabex.customer.app.message_v2.MyMessageListContactV2
import com.ca.jalvabex.customer.app.message_v2.presenter.MyMessageListPresenterV2
import com.ca.jalvabex.customer.app.message_v2.view.adapter.IMMessageAdapter
import com.ca.jalvabex.customer.app.message_v2.view.adapter.OnIMMessageClickListener
import com.ca.jalvabex.customer.app.message_v2.widget.DeleteImMessagePopupWindow
import com.ca.jalvabex.customer.app.message_v2.widget.MyMessageItemClickListener
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker
import com.ca.jalvabex.customer.databinding.MyMessageListActivityLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.message.IMMessageViewTypeBean
import com.ca.jalvabex.domain.message.MyMessageListBean
import com.ca.jalvabex.domain.message.SystemMessageViewTypeBean
import com.ca.jalvabex.model.notification.SystemNotificationBizViewType
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener
import com.google.android.material.appbar.AppBarLayout

class MyMessageListActivityV2 :
    KTXSupportBaseActivity<MyMessageListActivityLayoutBinding, MyMessageListPresenterV2>(),
    MyMessageListContactV2.View, DeleteImMessagePopupWindow.OnDeleteListener {

    companion object {

        /**
         * The safe call makes a null context do nothing, so callers without a context don't need
         * their own check.
         */
        fun startActivity(context: Context?) {
            context?.startActivity(Intent(context, MyMessageListActivityV2::class.java).createIntent())
        }
    }

    override fun createViewBinding(): MyMessageListActivityLayoutBinding =
        MyMessageListActivityLayoutBinding.inflate(getInflater())

    /**
     * Each call of the factory builds a new presenter instance with no arguments.
     */
    override fun createFactory(): IPresenter.Factory<MyMessageListPresenterV2> {
        return IPresenter.Factory { MyMessageListPresenterV2() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.toolbar.apply {
            setRightText(R.string.my_message_all_read)
            setRightTextColor(R.color.common_color_2F3232)
            setTitleClickListener(object : CusToolBar.ClickListener {

                override fun onLeftClickCallback() {
                    finish()
                }

                // This passes null instead of a message type, unlike the result callback, which
                // marks one specific type as read. It also clears the IM unread counts, which
                // readAll does not cover here.
                override fun onRightClickCallback() {
                    supportPresenter.readAll(null)
                    //清除im未读消息数
                    IMSdkHelper.getInstance().clearAllUnReadCount()
                }
            })
        }
        // initRecyclerview is the first code to read imMessageAdapter, so the lazy adapter and its
        // click listener are built here.
        initRefreshLayout()
        initRecyclerview()
        initObserver()
        viewBinding.messageCardView.setMyMessageItemClickListener(myMessageItemClickListenerImpl)
        viewBinding.messageEntranceView.setMyMessageItemClickListener(myMessageItemClickListenerImpl)
        viewBinding.systemNotificationView.setTrackEventListener(object :
            SystemNotificationTrackEventListener {
            override fun viewShowEvent(bizViewType: SystemNotificationBizViewType) {
                // Only the message-center banner type sends the display tracking event; show
                // events for any other view type are ignored.
                if (SystemNotificationBizViewType.NOTIFICATION_TOP_VIEW_MESSAGE_CENTER == bizViewType) {
                    UserCenterEventTracker.instance.sendMyMessagesNotificationDisplay()
                }
            }
        })

    }

    private fun initRefreshLayout() {
        viewBinding.messageRefreshLayout.apply {
            enableRefresh(true)
            // Pull-to-refresh goes to the presenter, which ends the spinner later through
            // endRefresh. The load-more callback is empty, so this screen handles no paging.
            setRefreshListener(object : FTRefreshListener {
                override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {
                    supportPresenter.refreshMessageList()
                }

                override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {

                }
            })
        }
    }

    private fun initObserver() {
        // The user id and nation are read once, when the query is built. Each later emission of
        // the list goes to convertMessageDataBaseList, which feeds updateSystemMessageList.
        AppDatabase.getInstance(FTApplication.app).systemMessageDao()
            .getAllMessage(UserInfoHolder.getmInstance().userId, ApplicationMemory.getInstance().nation)
            .observe(this, Observer<List<SystemMessageEntity>> { list ->
                supportPresenter.convertMessageDataBaseList(list)
            })
    }

    private fun initRecyclerview() {
        with(mViewBinding.rvImMessage) {
            layoutManager = LinearLayoutManager(context)
            adapter = imMessageAdapter
        }
    }

    /**
     * IM消息列表
     */
    private val imMessageAdapter: IMMessageAdapter by lazy {
        // The adapter is lazy because iMMessageClickListenerImpl is declared below it. An eager
        // initializer would run before that property is set and would register a null listener.
        IMMessageAdapter(this).apply {
            setMsgItemClickListener(iMMessageClickListenerImpl)
        }
    }

    /**
     * 消息列表的联系人点击事件处理
     */
    private val iMMessageClickListenerImpl = object : OnIMMessageClickListener {
        override fun onItemClick(itemBean: IMMessageViewTypeBean) {
            // Items without an imMessageBean do nothing. Local-life sessions open through their
            // own entry point, and every other session opens as a take-out chat with an empty
            // first argument and the "InboxPage" source.
            itemBean.imMessageBean?.let {
                if (it.isFromLocalLife) {
                    IMSdkHelper.getInstance().startIMChatFromLocalLife(it.contactId)
                } else {
                    IMSdkHelper.getInstance()
                        .startIMChatFromTakeOut("", it.contactId, "InboxPage")
                }
            }
        }

        override fun onItemLongClick(itemBean: IMMessageViewTypeBean, rootView: View) {
            // The bean has to be stored before the popup opens, because deleteItem receives no
            // arguments and reads this field to know which session to delete.
            currentIMSessionInfo = itemBean
            showDeleteSessionMenu(rootView)
        }

        // The count passed in is not used; the whole IM list is reloaded from the presenter.
        override fun onItemDelete(messageSize: Int) {
            //删除IM联系人之后，刷新列表
            supportPresenter.getIMMessageList()
        }

        override fun onViewAllClick(isLocalLife: Boolean) {
            // Only the local-life group has a view-all screen; a false flag does nothing.
            if (isLocalLife) {
                //查看全部本地生活IM会话
                IMMessageListActivity.startActivity(
                    this@MyMessageListActivityV2,
                    IMBusinessType.LOCAL_LIFE.type,
                    true
                )
            }
        }
    }


    /**
     * IM消息的会话变化监听
     */
    private var imSessionChangeListener: IMSessionChangeListener =
        IMSessionChangeListener {
            //监听到IM消息的会话变化，则需要刷新IM会话列表
            supportPresenter.getIMMessageList()
        }

    /**
     * Holds the session that was last long-pressed. deleteItem does not clear it afterwards.
     */
    private var currentIMSessionInfo: IMMessageViewTypeBean? = null
    /**
     * The launcher is registered while the activity is being constructed, which the activity
     * result API requires (it must happen before the activity starts). Only RESULT_OK with a
     * non-null "key_param_message_type" extra marks that type as read.
     */
    private val messageListResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val resultCode = result.resultCode
        val data = result.data
        if (resultCode == Activity.RESULT_OK) {
            val messageType = data?.getStringExtra("key_param_message_type")
            messageType?.let {
                supportPresenter.readAll(it)
            }
        }
    }

    /**
     * The card view and the entrance view share this one instance, so both react to clicks in the
     * same way.
     */
    private val myMessageItemClickListenerImpl = MyMessageItemClickListenerImpl()

    private inner class MyMessageItemClickListenerImpl : MyMessageItemClickListener {
        override fun onMessageTitleClick(messageType: String?) {
            messageType?.let {
                messageListResultLauncher.launch(
                    Intent(
                        this@MyMessageListActivityV2, MessageListActivityV2::class.java
                    ).createIntent("key_param_message_type" to it)
                )
            }
        }

        // A message with a link is first marked as read by id. The link itself is opened later, in
        // updateMessageStatusSuccess. A message without a link opens its type's list for a result,
        // and a null messageType does nothing.
        override fun onMessageItemClick(messageItemBean: SystemMessageEntity?) {
            messageItemBean?.apply {
                if (link.isNotNullOrEmptyOrBlank()) {
                    //跳转更新已读
                    supportPresenter.updateMessageStatus(link!!, _id)
                } else {
                    UserCenterEventTracker.instance.sendSystemMessageItemClick()
                    messageType?.let {
                        messageListResultLauncher.launch(
                            Intent(
                                this@MyMessageListActivityV2, MessageListActivityV2::class.java
                            ).createIntent("key_param_message_type" to it)
                        )
                    }

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is added here and removed in onPause, so session changes only trigger
        // refreshes while the screen is visible. The getIMMessageList call just below picks up any
        // changes made while the screen was hidden.
        IMSdkHelper.getInstance().addDelegateListener(imSessionChangeListener)
        supportPresenter.getIMMessageList()
        viewBinding.systemNotificationView.updateViewWithData(
            SystemNotificationTopViewModel(
                SystemNotificationBizViewType.NOTIFICATION_TOP_VIEW_MESSAGE_CENTER,
                R.string.ui_system_notification_message_center_top_view_content,
                R.string.notification_bar_open
            ))
    }

    override fun onPause() {
        super.onPause()
        IMSdkHelper.getInstance().removeDelegateListener(imSessionChangeListener)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The full my-message list is requested only once, at creation. Later updates come from
        // the database observer and from pull-to-refresh.
        supportPresenter.getMyMessageList()
    }

    private fun showDeleteSessionMenu(view: View) {
        val popupWindow = DeleteImMessagePopupWindow(this@MyMessageListActivityV2)
        // The popup is placed 227dp to the right of the long-pressed row and 20dp above it. The
        // delete listener is attached right after it is shown.
        popupWindow.showAsDropDown(view, dp2px(227), -dp2px(20))
        popupWindow.setDeleteImMessageListener(this)
    }

    /**
     * If nothing was long-pressed, nothing happens. Otherwise the session is deleted in the IM SDK
     * and also removed from the adapter right away, so the row disappears without waiting for a
     * reload.
     */
    override fun deleteItem() {
        //删除IM联系人
        currentIMSessionInfo?.let {
            IMSdkHelper.getInstance()
                .deleteSession(it.imMessageBean?.contactId, it.imMessageBean?.sessionType)
            imMessageAdapter.removeSession(it)
        }
    }

    override fun updateIMMessageList(imList: MutableList<IMMessageViewTypeBean>) {
        // IM消息列表
        updateMessageList(imList)
    }

    /**
     * updateMyMessageList and updateSystemMessageList both fill the same two views, one from the
     * network bean and one from the converted database list. Whichever arrives last is what the
     * user sees.
     */
    override fun updateMyMessageList(msgList: MyMessageListBean) {
        viewBinding.messageCardView.updateViewWithData(msgList.systemMesList)
        viewBinding.messageEntranceView.updateSystemMsgEntranceNum(msgList.systemMesList)
    }

    override fun updateSystemMessageList(msgList: List<SystemMessageViewTypeBean>) {
        viewBinding.messageCardView.updateViewWithData(msgList)
        viewBinding.messageEntranceView.updateSystemMsgEntranceNum(msgList)
    }

    override fun showNetLoading() {
        showLoadingDialog()
    }

    override fun dismissNetLoading() {
        dismissLoadingDialog()
    }

    /**
     * A null type skips the navigation.
     */
    override fun updateAllMessageStatusSuccess(messageType: String?) {
        messageType?.apply {
            MessageListActivityV2.startActivity(this@MyMessageListActivityV2, this)
        }
    }

    override fun updateMessageStatusSuccess(link: String) {
        // The link is handed to the route manager along with the fixed argument "1", and the click
        // is tracked after that call.
        LinkSkipActivityManager.skipActivity(
            this@MyMessageListActivityV2,
            link,
            "1"
        )
        UserCenterEventTracker.instance.sendMyMessagesClick(link)
    }

    override fun endRefresh() {
        viewBinding.messageRefreshLayout.refreshFinish()
    }

    /**
     * 更新消息列表
     *
     * @param msgList
     */
    private fun updateMessageList(msgList: MutableList<IMMessageViewTypeBean>?) {
        // The first item flagged isLocalLifeImTitle drives the local-life entrance. For example, a
        // title item with two sessions in imList and an unReadNum of 5 shows the entrance with 5.
        // With no title item, the entrance is hidden and the count becomes 0.
        if (!msgList.isNullOrEmpty()) {
            imMessageAdapter.setNewData(msgList)
            val imMessageViewTypeBean =
                msgList.find { it.isLocalLifeImTitle }
            viewBinding.messageEntranceView.showLocalLifeEnter(imMessageViewTypeBean?.imList.isNullOrEmpty().not())
            viewBinding.messageEntranceView.updateLocalLifeImUnreadNum(unReadNum = imMessageViewTypeBean?.unReadNum ?: 0)
        } else {
            // A null or empty list clears the adapter and resets the local-life entrance, so no
            // stale sessions stay on screen.
            imMessageAdapter.clearList()
            viewBinding.messageEntranceView.showLocalLifeEnter(false)
            viewBinding.messageEntranceView.updateLocalLifeImUnreadNum(unReadNum = 0)
        }
        // The top layout may collapse only when there are sessions to scroll; otherwise it stays
        // fixed.
        setAppBarScroll(!msgList.isNullOrEmpty())
    }

    /**
     * 联动设置TopLayout是否可以滚动
     */
    private fun setAppBarScroll(canScroll: Boolean) {
        val params: AppBarLayout.LayoutParams =
            mViewBinding.llMsgTop.getLayoutParams() as AppBarLayout.LayoutParams
        if (canScroll) {
            // With both flags set, the top layout scrolls away with the list until it is fully
            // collapsed. A value of 0 turns off all scroll behaviour for the layout.
            params.scrollFlags =
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        } else {
            // LayoutParams.SCROLL_FLAG_NO_SCROLL
            params.scrollFlags = 0
        }
    }
}

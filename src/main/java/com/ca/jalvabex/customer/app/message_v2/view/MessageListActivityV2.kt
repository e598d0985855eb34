/*
 * Shows the messages of one type, named by an intent extra, and keeps the list in step with a
 * local database query that is observed for as long as the activity lives. The presenter loads and
 * refreshes messages from the network and calls back into this view to end the refresh, show an
 * error or empty page, or toggle a loading dialog. Each database emission goes first to the
 * presenter's time-stamp update and then to the adapter. Tapping an item logs a breadcrumb, routes
 * the link and sends a tracking event. Leaving by system back or the toolbar's left button returns
 * the message type to the caller.
 */
package com.ca.jalvabex.customer.app.message_v2.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.dao.AppDatabase
import com.ca.jalvabex.customer.dao.message.SystemMessageEntity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.message_v2.MessageListContactV2
import com.ca.jalvabex.customer.app.message_v2.presenter.MessageListPresenterV2
import com.ca.jalvabex.customer.app.message_v2.view.adapter.MessageListAdapter
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker
import com.ca.jalvabex.customer.databinding.MessageListActivityLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.message.MessageTypeEnum
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener

class MessageListActivityV2 :
    KTXSupportBaseActivity<MessageListActivityLayoutBinding, MessageListPresenterV2>(),
    MessageListContactV2.View {
    companion object {
        /**
         * Does nothing when the context is null; a null messageType is still put into the intent
         * as the extra.
         */
        fun startActivity(context: Context?, messageType: String?) {
            if (context != null) {
                context.startActivity(
                    Intent(context, MessageListActivityV2::class.java).createIntent(
                        KEY_PARAM_MESSAGE_TYPE to messageType
                    )
                )
            }
        }

        const val KEY_PARAM_MESSAGE_TYPE = "key_param_message_type"
    }

    /**
     * Read from the launching intent's extras under KEY_PARAM_MESSAGE_TYPE, so it is null when the
     * caller passed null.
     */
    private val messageType by IntentStringProperty(KEY_PARAM_MESSAGE_TYPE)

    /**
     * Built lazily, so the adapter and its click handler are created the first time
     * initRecyclerView attaches it.
     */
    private val messageAdapter: MessageListAdapter by lazy {
        MessageListAdapter().apply {
            setMessageItemClick {
                // Null, empty or blank links are ignored, which is what makes the non-null
                // assertion below hold.
                if (it.isNotNullOrEmptyOrBlank()) {
                    messageClickBreadcrumb(it!!)
                    LinkSkipActivityManager.skipActivity(this@MessageListActivityV2, it, "1")
                    UserCenterEventTracker.getInstance().sendMyMessagesClick(it)
                }
            }
        }
    }

    /**
     * Enabled from the start, so every system back press goes through finishWithResult instead of
     * a plain finish, and the caller always receives a result.
     */
    private val onBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishWithResult()
        }

    }

    override fun createViewBinding(): MessageListActivityLayoutBinding {
        return MessageListActivityLayoutBinding.inflate(this.inflater)
    }

    override fun createFactory(): IPresenter.Factory<MessageListPresenterV2> {
        return IPresenter.Factory { MessageListPresenterV2() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.cusTitle.apply {
            // The TRANSACTIONAL type gets the system-message title; any other value, including
            // null, gets the activity-message title.
            setCenterTitle(if (messageType == MessageTypeEnum.TRANSACTIONAL.type) {
                getString(R.string.my_message_system_message_title)
            } else {
                getString(R.string.my_message_activity_message_title)
            })
            setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    finishWithResult()
                }

                override fun onRightClickCallback() {

                }

            })
        }
        //初始化刷新控件
        initRefreshLayout()
        //初始化recyclerview
        initRecyclerView()
        //监听数据变化
        initObserver()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPress)
    }


    private fun messageClickBreadcrumb(link: String) {
        // Repeats the title choice from initView so the breadcrumb name matches the visible page
        // title.
        val name = if (messageType == MessageTypeEnum.TRANSACTIONAL.type) {
            getString(R.string.my_message_system_message_title)
        } else {
            getString(R.string.my_message_activity_message_title)
        }
        SentryMetricsV2.addBreadcrumb(
            "${name}消息点击", "behavior",
            data = mapOf("link" to link)
        )
    }

    private fun finishWithResult() {
        //把messageType返回给上一级页面
        val resultData = Intent()
        // Both exit paths report RESULT_OK with the same type, even when it is null.
        resultData.putExtra(KEY_PARAM_MESSAGE_TYPE, messageType)
        setResult(Activity.RESULT_OK, resultData)
        finish()
    }

    private fun initObserver() {
        // The query is scoped to the current user id, the message type and the nation held in
        // ApplicationMemory; a change to any matching row emits a new list here.
        AppDatabase.getInstance(FTApplication.getApp()).systemMessageDao()
            .getMessageByType(
                UserInfoHolder.getmInstance().userId,
                messageType,
                ApplicationMemory.getInstance().nation
            ).observe(this) {
                // The presenter sees every emission before the list is shown, including empty
                // ones.
                supportPresenter.updateTimeStamp(it)
                updateMessageList(it)
            }
    }

    private fun initRefreshLayout() {
        viewBinding.apply {
            messageRefreshLayout.enableRefresh(true)
            messageRefreshLayout.setRefreshListener(object : FTRefreshListener {
                override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {
                    // With a null type no network refresh is requested at all.
                    messageType?.let {
                        supportPresenter.refreshNetMessageList(it)
                    }
                }

                override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {

                }
            })
        }
    }


    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        viewBinding.rvMessage.apply {
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            isFocusable = false
            layoutManager = LinearLayoutManager(context)
            adapter = messageAdapter
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Unlike pull-to-refresh, the first load and the retry button pass the type to the
        // presenter even when it is null.
        supportPresenter.getMessageList(messageType)
    }

    override fun updateMessageList(msgList: List<SystemMessageEntity>) {
        // Any update hides the error or empty overlay, even when the list is empty.
        viewBinding.errorLayout.isVisible = false
        // An empty list leaves the adapter untouched. For example, if 5 items are showing and an
        // empty list arrives, those 5 items stay on screen with the overlay hidden.
        if (msgList.isNotEmpty()) {
            messageAdapter.submitList(msgList)
            // Scrolls back to the top after each non-empty submit, so new items at the head of the
            // list come into view.
            viewBinding.rvMessage.smoothScrollToPosition(0)
        }
    }

    override fun refreshEnd() {
        viewBinding.messageRefreshLayout.refreshFinish()
    }

    override fun showErrorView() {
        viewBinding.errorLayout.apply {
            isVisible = true
            // Clears any earlier blank page first, so repeated calls never stack several pages in
            // the container.
            removeAllViews()
            addView(
                BlankPageView.Builder()
                    .setContent(
                        context.resources.getString(R.string.restaurant_load_fail_v2)
                    )
                    .setContentTextColor(R.color.color_666666)
                    .setIcon(R.drawable.common_server_empty_icon)
                    .isShowSureBtn(true)
                    .setSureBtnContent(context.resources.getString(R.string.home_loadAgain)) {
                        // Retry repeats the initial load through the presenter.
                        supportPresenter.getMessageList(messageType)
                    }
                    .build(context)
            )
        }
    }

    override fun showEmptyView() {
        viewBinding.errorLayout.apply {
            isVisible = true
            removeAllViews()
            // Unlike the error page, this page has no button, so from here the user can only
            // reload by pulling to refresh.
            addView(
                BlankPageView.Builder()
                    .setContent(context.resources.getString(R.string.system_message_list_no_message))
                    .setContentTextColor(R.color.color_666666)
                    .setIcon(R.mipmap.icon_no_message)
                    .build(context)
            )
        }
    }

    override fun showNetLoading() {
        showLoadingDialog()
    }

    override fun dismissNetLoading() {
        dismissLoadingDialog()
    }


}

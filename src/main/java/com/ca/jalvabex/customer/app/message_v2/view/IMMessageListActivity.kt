/*
 * Shows the user's IM conversation list, fetched through the presenter and drawn by an adapter,
 * with pull-to-refresh, mark-all-read and deletion of a single conversation. The list is reloaded
 * in onResume, on pull-to-refresh, from the error page's retry button and whenever the IM SDK
 * reports a session change. The listener for those changes is added in initView and removed in
 * onDestroy. The presenter answers through updateIMMessageList, showErrorView or showEmptyView,
 * which switch between the refresh layout and the error container. Leaving by the toolbar or by
 * system back can first open the local-life Flutter home when the launching extras ask for it.
 */
package com.ca.jalvabex.customer.app.message_v2.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.im.api.model.IMBusinessType
import ca.jalvabex.android.tracker.FTTracker
import ca.jalvabex.android.widgets.emptyview.BlankPageView
import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.hybrid.locallife.LocalLifeGuideTipsHelper
import ca.jalvabex.common.ktx.IntentBooleanProperty
import ca.jalvabex.common.ktx.IntentIntProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.inflater
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper
import com.ca.jalvabex.customer.app.im.listener.IMSessionChangeListener
import com.ca.jalvabex.customer.app.message_v2.IMMessageListContactV2
import com.ca.jalvabex.customer.app.message_v2.presenter.IMMessageListPresenterV2
import com.ca.jalvabex.customer.app.message_v2.view.adapter.IMMessageAdapter
import com.ca.jalvabex.customer.app.message_v2.widget.DeleteImMessagePopupWindow
import com.ca.jalvabex.customer.databinding.ImMessageListActivityLayoutBinding
import com.ca.jalvabex.domain.message.IMMessageViewTypeBean
import com.ca.jalvabex.model.notification.SystemNotificationReportType
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.refresh_layout.CustomRefreshLayout
import com.jalvabex.ca.refresh_layout.FTRefreshListener
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum

/**
 * @Desc IM消息列表页
 */
class IMMessageListActivity : KTXSupportBaseActivity<ImMessageListActivityLayoutBinding, IMMessageListPresenterV2>(),
    IMMessageListContactV2.View, DeleteImMessagePopupWindow.OnDeleteListener {
    /**
     * These extra keys must match the literal keys that startActivity in the companion writes,
     * because the delegated properties below read the same Intent extras.
     */
    private val BUSINESS_TYPE = "businessType"

    //关闭页面时是否跳转本地生活首页
    private val IS_OPEN_LOCAL_LIFE = "isOpenLocalLife"

    //flutter跳转
    private val FLUTTER_LOCAL_LIFE = "jalvabex://locallife"

    //跳转来源
    private val KEY_TRACK_SOURCE = "track_source"
    /**
     * This is read from the launching Intent and is null when the extra is absent.
     */
    private var trackSource: String? by IntentStringProperty(KEY_TRACK_SOURCE)

    //消息页面业务类型
    private var businessType: Int? by IntentIntProperty(BUSINESS_TYPE)
    /**
     * This is only used in finishIMActivity, where it must be true and the business type must be
     * LOCAL_LIFE for the Flutter redirect to happen.
     */
    private var isOpenLocalLife: Boolean? by IntentBooleanProperty(IS_OPEN_LOCAL_LIFE)

    // 当前点击item的会话信息
    internal var currentIMSessionInfo: IMMessageViewTypeBean? = null

    //从会话页面返回后展示本地生活引导弹窗
    internal val imResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            // The result code and data are not checked, so any return from the launched page shows
            // the local-life guide dialog, tagged with the message-list report type.
            LocalLifeGuideTipsHelper(
                this, this, SystemNotificationReportType.NOTIFICATION_BIZ_LOCAL_LIEF_MESSAGE_LIST.typeCode
            ).showGuideDialog()
        }

    /**
     * This is lazy, so it is built on first use in initRecyclerView. The same instance backs
     * deleteItem and clearSpecifiedUnReadCount, so both act on what is currently shown.
     */
    private val imMessageAdapter: IMMessageAdapter by lazy {
        IMMessageAdapter(this).apply {
            setIsShowLocalTag(false)//不展示本地标签
            setMsgItemClickListener(IMMessageClickListener(this@IMMessageListActivity))
        }
    }

    override fun createViewBinding() = ImMessageListActivityLayoutBinding.inflate(this.inflater)
    override fun createFactory(): IPresenter.Factory<IMMessageListPresenterV2> =
        IPresenter.Factory { IMMessageListPresenterV2() }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.cusTitle.apply {
            this.setCenterTitle(getString(R.string.my_message_local_life_title))
            this.setRightText(getString(R.string.my_message_all_read))
            this.setRightTextColor(R.color.common_color_111111)
            // The left button closes through finishIMActivity so that it behaves the same as
            // system back. The right text marks the listed conversations as read.
            this.setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    finishIMActivity()
                }

                override fun onRightClickCallback() {
                    clearSpecifiedUnReadCount()
                }
            })
        }
        initRefreshLayout()
        initRecyclerView()
        initObserver()
        initBackPressListener()
    }

    private fun initBackPressListener() {
        // The callback is bound to this Activity's lifecycle and enabled from the start. It takes
        // over every back press, so the local-life redirect check in finishIMActivity always runs
        // before finishing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishIMActivity()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The browse event is only sent when the source is not blank. For example, a trackSource
        // of "  " sends nothing.
        trackSource?.takeIf { it.isNotNullOrEmptyOrBlank() }?.run {
            FTTracker.getInstance().trackEvent("IM_MSG_LIST_BROWSE_EVENT", mapOf("source" to this))
        }
    }

    /**
     * This is called by the delete popup. It deletes the session in the SDK by contact id and
     * session type, then removes the item from the adapter at once. It does nothing when no item
     * is stored in currentIMSessionInfo.
     */
    override fun deleteItem() {
        //通过网易云信删除会话,并从列表中移除
        currentIMSessionInfo?.run {
            IMSdkHelper.getInstance().deleteSession(imMessageBean?.contactId, imMessageBean?.sessionType)
            imMessageAdapter.removeSession(this)
        }
    }

    /**
     * The list is shown and the error container hidden before the data is replaced.
     * appendLastMarkItem runs after setNewData so that the marker lands at the end of the new
     * data.
     */
    override fun updateIMMessageList(imList: MutableList<IMMessageViewTypeBean>) {
        viewBinding.apply {
            messageRefreshLayout.setVisibility(View.VISIBLE)
            errorLayout.setVisibility(View.GONE)
        }
        imMessageAdapter.apply {
            setNewData(imList)
            appendLastMarkItem()
        }
    }

    override fun showErrorView() {
        viewBinding.apply {
            errorLayout.setVisibility(View.VISIBLE)
            messageRefreshLayout.setVisibility(View.GONE)
            // Clearing first stops repeated error or empty calls from stacking pages in the
            // container.
            errorLayout.removeAllViews()
            errorLayout.addView(
                BlankPageView.Builder()
                    .setContent(
                        errorLayout.context.resources.getString(R.string.restaurant_load_fail_v2)
                    )
                    .setContentTextColor(R.color.color_666666)
                    .setIcon(R.drawable.common_server_empty_icon)
                    .isShowSureBtn(true)
                    .setSureBtnContent(errorLayout.context.resources.getString(R.string.home_loadAgain)) {
                        // Retry asks the presenter again, and the outcome comes back through one
                        // of the three view callbacks.
                        supportPresenter.getIMMessageList()
                    }
                    .build(errorLayout.context)
            )
        }
    }

    /**
     * This uses the same container as the error page but has no button. The list comes back on the
     * next onResume or session change, because the refresh layout is hidden.
     */
    override fun showEmptyView() {
        viewBinding.apply {
            errorLayout.setVisibility(View.VISIBLE)
            messageRefreshLayout.setVisibility(View.GONE)
            errorLayout.removeAllViews()
            errorLayout.addView(
                BlankPageView.Builder()
                    .setContent(
                        errorLayout.context.resources.getString(R.string.system_message_list_no_message)
                    )
                    .setContentTextColor(R.color.color_666666)
                    .setIcon(R.mipmap.icon_no_message)
                    .build(errorLayout.context)
            )
        }
    }

    private fun initRefreshLayout() {
        viewBinding.messageRefreshLayout.apply {
            this.enableRefresh(true)
            this.setRefreshListener(object : FTRefreshListener {
                override fun onRefreshListener(refreshLayout: CustomRefreshLayout) {
                    supportPresenter.getIMMessageList()
                }

                // Load-more does nothing, because each fetch returns the whole list.
                override fun onLoadMoreListener(refreshLayout: CustomRefreshLayout) {
                    //IM暂时没上拉加载
                }
            })
        }
    }

    private fun initRecyclerView() {
        viewBinding.rvMessage.apply {
            // Nested scrolling is off and a fixed size is declared, so changes to the adapter
            // content do not re-measure the RecyclerView itself.
            this.isNestedScrollingEnabled = false
            this.setHasFixedSize(true)
            this.isFocusable = false
            this.layoutManager = LinearLayoutManager(this.context)
            this.adapter = imMessageAdapter
        }
    }

    /**
     * Any session change triggers a full reload. The listener is kept in a field so that the same
     * instance can be removed in onDestroy.
     */
    private var imSessionChangeListener = IMSessionChangeListener {
        //只要有变化就刷新获取会话列表
        supportPresenter.getIMMessageList()
    }

    private fun initObserver() {
        //监听会话变化
        IMSdkHelper.getInstance().addDelegateListener(imSessionChangeListener)
    }


    /**
     * 将所有用户消息设置为已读
     */
    private fun clearSpecifiedUnReadCount() {
        // Only items where isImMessage is true are cleared, each with the P2P session type. Other
        // view types, such as the trailing marker, are skipped.
        imMessageAdapter.getData().forEach {
            if (it.isImMessage()) {
                IMSdkHelper.getInstance().clearSpecifiedUnReadCount(it.imMessageBean?.contactId, SessionTypeEnum.P2P)
            }
        }
    }

    /**
     * The popup is anchored below the pressed view, with the dp offsets converted to pixels.
     * Registering this Activity as the listener routes a delete confirmation to deleteItem.
     */
    internal fun showDeleteSessionMenu(v: View) {
        val popupWindow = DeleteImMessagePopupWindow(this)
        popupWindow.showAsDropDown(v, 227.dp2px(), -20.dp2px())
        popupWindow.setDeleteImMessageListener(this)
    }

    /**
     * Reloading on every resume refreshes the list and unread counts after returning from another
     * page.
     */
    override fun onResume() {
        super.onResume()
        // 获取IM会话列表
        supportPresenter.getIMMessageList()
    }

    private fun finishIMActivity() {
        // For example, with isOpenLocalLife true and businessType LOCAL_LIFE, the Flutter route
        // starts and then this page finishes. A null for either value fails the check, so the page
        // just finishes.
        if (isOpenLocalLife == true && businessType == IMBusinessType.LOCAL_LIFE.type) {
            FTFlutterUtil.initIntent(BaseApplication.getApplication(), FLUTTER_LOCAL_LIFE, null).let {
                startActivity(it)
            }
        }
        finish()
    }


    /**
     * Removing the listener stops SDK session callbacks from reaching the presenter after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        //移除监听
        IMSdkHelper.getInstance().removeDelegateListener(imSessionChangeListener)
    }

    companion object {
        /**
         * @param businessType IMBusinessType.LOCAL_LIFE.getType()
         * @param isOpenLocalLife 关闭页面时是否跳转本地生活首页
         */
        fun startActivity(
            context: Context?, businessType: Int, isOpenLocalLife: Boolean = false, trackSource: String? = null
        ) {
            // A null context means nothing starts. The three keys are the same literal strings as
            // the private key fields, so the delegated properties can read them back.
            context?.startActivity(
                Intent(
                    context, IMMessageListActivity::class.java
                ).createIntent(
                    "businessType" to businessType,
                    "isOpenLocalLife" to isOpenLocalLife,
                    "track_source" to trackSource
                )
            )
        }
    }
}

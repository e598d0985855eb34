/*
 * Shows the users who rewarded one deliverer as a list that grows page by page. initData requests
 * the first batch, and each pull-up of the refresh layout requests another with the same
 * delivererId. The presenter answers through onLoadRewardUserList, onLoadRewardUserListFailed and
 * onLoadComplete, which feed the adapter and set the footer state. Nothing is ever requested when
 * the delivererId extra is missing.
 */
package com.ca.jalvabex.android.deliverer.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.order.databinding.DelivererRewardUserListActivityLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.IntentStringProperty

import com.ca.jalvabex.android.deliverer.DelivererRewardUsersContact
import com.ca.jalvabex.android.deliverer.presenter.DelivererRewardUsersPresenter
import com.ca.jalvabex.android.deliverer.view.adapter.DelivererRewardUsersAdapter
import com.ca.jalvabex.model.order.deliverer.RewardedUserInfo
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.refresh_layout.CustomRefreshFooter

/**打赏骑手用户列表页面*/
class DelivererRewardUsersActivity :
    KTXSupportBaseActivity<DelivererRewardUserListActivityLayoutBinding, DelivererRewardUsersPresenter>(),
    DelivererRewardUsersContact.View {

    /**
     * Read from the launching intent under KEY_DELIVERER_ID; the starter accepts null, so both
     * load paths check it before calling the presenter.
     */
    private val delivererId: String? by IntentStringProperty(KEY_DELIVERER_ID)

    companion object {
        private const val KEY_DELIVERER_ID = "delivererId"

        fun startDelivererRewardUsersActivity(context: Context, delivererId: String?) {
            val intent =
                Intent(context, DelivererRewardUsersActivity::class.java).createIntent(KEY_DELIVERER_ID to delivererId)
            context.startActivity(intent)
        }
    }

    /**
     * Held for the whole life of the activity and only appended to, so each successful load adds
     * rows below the earlier ones.
     */
    private val adapter = DelivererRewardUsersAdapter(this)

    override fun createViewBinding() =
        DelivererRewardUserListActivityLayoutBinding.inflate(getInflater())

    override fun createFactory(): IPresenter.Factory<DelivererRewardUsersPresenter> =
        IPresenter.Factory { DelivererRewardUsersPresenter() }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.titleBar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {

            }
        })

        viewBinding.refreshLayout.apply {
            setEnableFooterFollowWhenNoMoreData(true)
            enableLoadMore(true)
            setOnLoadMoreListener {
                delivererId?.let {
                    // Only the deliverer id is passed, with no page index, so which batch comes
                    // next is left to the presenter.
                    supportPresenter.loadRewardUserList(it)
                }
            }
        }

        viewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.adapter = adapter
    }


    /**设置上拉加载结果提示文案*/
    private fun setFooterText(msg: String?) {
        (viewBinding.refreshLayout.footer as? CustomRefreshFooter)?.setRefreshFooterText(
            noMoreDataText = msg
        )
    }


    override fun initData(savedInstanceState: Bundle?) {
        delivererId?.let {
            supportPresenter.loadRewardUserList(it)
        }
    }

    override fun onLoadRewardUserList(result: List<RewardedUserInfo>?) {
        adapter.setUsersList(result)
    }

    override fun onLoadRewardUserListFailed() {
        //判断数据源，是否显示上拉加载失败状态
        if (adapter.itemCount == 0) {
            viewBinding.refreshLayout.enableLoadMore(false)
        } else {
            viewBinding.refreshLayout.loadMoreFinish(success = false)
        }
    }

    override fun onLoadComplete(hasData: Boolean, message: String?) {
        // When the presenter reports no more data, its message becomes the footer's no-more-data
        // text before the footer switches to that state; for example, hasData false gives
        // noMoreData true and stops further pull-ups.
        if (!hasData) {
            setFooterText(message)
        }
        viewBinding.refreshLayout.loadMoreFinish(success = true, noMoreData = !hasData)
    }

}

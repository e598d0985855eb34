/*
 * Shows a full page of restaurant reviews that opens from a ChFoldedEvaluateModule passed in the
 * launch intent. The activity creates its ChFoldedEvaluatePresenter through the factory and asks
 * it for the first page when data is initialised. It passes the same page module again when the
 * list asks for more rows or a retry. The presenter calls back through the ChFoldedEvaluateView
 * methods, which hand the rows and load states to the list view.
 */
package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view

import android.content.Context
import android.content.Intent
import android.os.Bundle

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.android.restaurant.evaluate.ch.views.ChRestaurantEvaluateListener
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.presenter.ChFoldedEvaluatePresenter
import com.ca.jalvabex.customer.databinding.ChFoldedEvaluateActivityBinding
import com.ca.jalvabex.model.restaurant.evaluate.ChFoldedEvaluateModule
import com.ca.jalvabex.model.restaurant.evaluate.RestaurantEvaluateModule
import com.ca.jalvabex.customer.app.evaluate.model.viewtype.RestaurantEvaluateViewTypeBean
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

/**
 * 点评通用详情页
 */
class ChFoldedEvaluateActivity : KTXSupportBaseActivity<ChFoldedEvaluateActivityBinding, ChFoldedEvaluatePresenter>(), ChFoldedEvaluateView {

    companion object {
        /**
         * The intent extra key used both by the launcher below and by the pageModel delegate.
         * Changing it on only one side leaves pageModel null.
         */
        const val PAGE_DATA = "PAGE_DATA"
        /**
         * 餐厅点评详情页
         */
        fun startChFoldedEvaluationActivity(context: Context?, pageModule: ChFoldedEvaluateModule) {
            // With a null context both the intent and the launch are skipped by the safe calls, so
            // the call quietly does nothing.
            val intent = context?.let {
                createIntent(
                    Intent(
                        it,
                        ChFoldedEvaluateActivity::class.java,
                    ), PAGE_DATA to pageModule
                )
            }
            context?.startActivity(intent)
        }
    }

    // 传递过来的参数 页面的上下文
    private val pageModel: ChFoldedEvaluateModule? by IntentParcelableProperty<ChFoldedEvaluateModule>(PAGE_DATA)

    override fun createViewBinding(): ChFoldedEvaluateActivityBinding {
        return ChFoldedEvaluateActivityBinding.inflate(getInflater(this))
    }

    override fun createFactory(): IPresenter.Factory<ChFoldedEvaluatePresenter> {
        return IPresenter.Factory { ChFoldedEvaluatePresenter() }
    }

    /**
     * The left title button closes the page. The right button has no action.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // 标题栏设置
        viewBinding.titleBar.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                finish()
            }

            override fun onRightClickCallback() {
            }

        })

        // 状态view 的点击事件监听
        viewBinding.goodsEvaluateListView.setChRestaurantEvaluateListener(object : ChRestaurantEvaluateListener {
            // Load-more and retry send the unchanged intent module to the presenter. Page tracking
            // happens on the presenter side, not here.
            override fun loadMoreData() {
                supportPresenter.loadMoreGoodsReviews(pageModel)
            }

            override fun clickRefresh() {
                supportPresenter.queryGoodsReviewsList(pageModel)
            }
        })
    }

    /**
     * Starts the first query once the presenter exists. If the extra is absent, it runs with a
     * null module.
     */
    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.queryGoodsReviewsList(pageModel)
    }

    override fun showEmptyView() {
        viewBinding.goodsEvaluateListView.showEmptyView()
    }

    override fun showServerErrorView() {
        viewBinding.goodsEvaluateListView.showServerErrorView()
    }

    override fun updateGoodsReviews(list: List<RestaurantEvaluateViewTypeBean>) {
        // Builds the module the list view needs from the intent module. If pageModel is null,
        // shippingType falls back to 1 and couldCommitOrder to true, and the other fields stay
        // null. pursuitSessionId is passed by name, so any constructor parameters before it that
        // are not given here keep their defaults.
        val pageModel = RestaurantEvaluateModule(
            pageModel?.restaurantId,
            pageModel?.shippingType ?: 1,
            pageModel?.cartId,
            pageModel?.sn,
            pageModel?.rTraceId,
            pageModel?.vipOpen,
            pageModel?.couldCommitOrder ?: true,
            pursuitSessionId = pageModel?.pursuitSessionId
        )
        viewBinding.goodsEvaluateListView.bindData(pageModel, list)
    }

    override fun appendGoodsReviews(list: List<RestaurantEvaluateViewTypeBean>) {
        // Adds a further page to the rows already bound, without rebinding the page module.
        viewBinding.goodsEvaluateListView.appendData(list)
    }

    override fun loadMoreEnd(canLoadMore: Boolean) {
        viewBinding.goodsEvaluateListView.loadMoreEnd(canLoadMore)
    }
}

/*
 * Shows the order search history panel: the presenter loads stored keywords into the keyword view.
 * Tapped tags and keywords pushed through an activity-scoped view model are saved and added as
 * tags. A tapped tag is also forwarded to that view model as a shortcut search, so other parts of
 * the same activity can act on it. Clearing history goes through a confirm dialog, then the
 * presenter's delete, and finally deleteHistorySuccess, which clears the tags.
 */
package com.ca.jalvabex.customer.app.p_order.search.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.android.orders.list.observer.OrderHistorySearchViewModel
import com.ca.jalvabex.android.orders.list.view.widgets.OrderSearchHistoryKeywordListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.groupdelivery.track.OrderTrackUtil
import com.ca.jalvabex.customer.app.p_order.search.presenter.OrderSearchRecommendPresenter
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.OrderSearchRecommendFragmentLayoutBinding
import com.ca.jalvabex.model.order.search.OrderSearchHistoryKeywordModule

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class OrderSearchRecommendFragment :
    KTXSupportBaseFragment<OrderSearchRecommendFragmentLayoutBinding, OrderSearchRecommendPresenter>(),
    OrderSearchRecommendIView {

    /**
     * Background for the root view. The eight values are x/y radius pairs in GradientDrawable
     * order (top-left, top-right, bottom-right, bottom-left), so only the two top corners get a
     * 16dp radius and the bottom edge stays square. It is built lazily, on first use in initView.
     */
    private val containerDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF)
            setCornerRadii(
                floatArrayOf(
                    dp2px(16f),
                    dp2px(16f),
                    dp2px(16f),
                    dp2px(16f),
                    0f, 0f, 0f, 0f
                )
            )
        }
    }

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance.
     * requireActivity throws if this is first read before the fragment is attached.
     */
    private val orderSearchViewModule by lazy {
        ViewModelProvider(requireActivity()).get(OrderHistorySearchViewModel::class.java)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OrderSearchRecommendFragmentLayoutBinding {
        return OrderSearchRecommendFragmentLayoutBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun createFactory(): IPresenter.Factory<OrderSearchRecommendPresenter>? {
        return IPresenter.Factory {
            OrderSearchRecommendPresenter()
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        viewBinding.root.background = containerDrawable
        initKeywordsView()
        initViewModule()
    }

    override fun initData(savedInstanceState: Bundle?) {
        supportPresenter.queryHistoryDao()
    }

    private fun initKeywordsView() {
        viewBinding.vRecommendHistoryKeywordView.setOrderSearchHistoryKeywordListener(
            object : OrderSearchHistoryKeywordListener {
                override fun onClickItemTag(tag: String) {
                    saveKeyword(tag)
                    // The keyword is stored and placed in the tag view first, then handed to the
                    // shared view model as a shortcut search.
                    orderSearchViewModule.shortcutKeywordObservable(tag)
                }

                override fun onClickDeleteIcon() {
                    // 删除当前用户搜索历史记录
                    showDeleteHistoryDialog()
                }
            }
        )
    }

    private fun initViewModule() {
        // Any keyword the view model reports takes the same save-and-update path as a tapped tag,
        // so history grows from both sources.
        orderSearchViewModule.saveKeywordObserver(this) {
            saveKeyword(it)
        }
    }

    // 保存搜索关键字
    private fun saveKeyword(keyword: String) {
        // Persists through the presenter and updates the tag view directly, without waiting for
        // the presenter or reloading history.
        supportPresenter.saveHistoryKeyword(keyword)
        // 更新UI
        viewBinding.vRecommendHistoryKeywordView.updateKeywordTag(keyword)
    }

    // 删除历史搜索记录
    private fun showDeleteHistoryDialog() {
        PromptDialog.Builder()
            .hiddenTitle()
            .setContent(getString(R.string.home_search_delete_history))
            .setLeftButton(getString(R.string.dialogBtn_cancel)) { _, basePopupView ->
                basePopupView.dismiss()
            }.setRightButton(
                getString(R.string.home_search_delete)
            ) { _, basePopupView ->
                supportPresenter.deleteHistoryDao()
                // The tags are not cleared here; clearing waits until the presenter calls
                // deleteHistorySuccess.
                basePopupView.dismiss()
                // 埋点 - 点击删除历史记录按钮
                OrderTrackUtil.searchHistoricalOrdersDeleteClick()
            }.build(activity!!)
            .showDialog()
    }

    override fun updateHistoryKeyword(keywordsList: List<String>) {
        // Wraps the keywords as given, in the presenter's order, into the module that the keyword
        // view renders.
        val model = OrderSearchHistoryKeywordModule(keywordsList as MutableList<String>)
        viewBinding.vRecommendHistoryKeywordView.updateViewWithData(model)
    }

    // 本地历史搜索数据删除成功
    override fun deleteHistorySuccess() {
        viewBinding.vRecommendHistoryKeywordView.clearKeyword()
    }

    override fun getMContext(): Context? {
        return context
    }

}

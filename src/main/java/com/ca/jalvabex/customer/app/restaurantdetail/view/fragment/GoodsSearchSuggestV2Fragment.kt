/*
 * Shows a list of goods suggestions as a child of a search fragment, and talks to that parent only
 * through a GoodsSearchViewModel2 scoped to it. Each keyword the parent posts to mKeywordsLiveData
 * is stored and sent to the presenter's queryGoodsSuggest. The call also carries the restaurant
 * arguments and a session id taken from the parent's arguments. The presenter answers through
 * updateSuggestList, and tapping a suggestion posts its name back on mNotifySearchLiveData.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.IntentIntProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import com.ca.jalvabex.customer.app.restaurantdetail.adapter.GoodsSearchSuggestAdapter
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsSearchPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.SearchSuggestGoodsBean
import com.ca.jalvabex.customer.app.restaurantdetail.observer.GoodsSearchViewModel2
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.GoodsSearchSuggestV2PresenterImpl
import com.ca.jalvabex.customer.databinding.GoodsSearchSuggestFragmentLayoutV2Binding

/**
 * @desc 推荐商品列表-子页面，依附于父Fragment
 * */
class GoodsSearchSuggestV2Fragment : KTXSupportBaseFragment<GoodsSearchSuggestFragmentLayoutV2Binding, GoodsSearchSuggestV2PresenterImpl>(), GoodsSearchSuggestV2FragmentView {

    /**
     * Argument keys read by the delegated properties below; the creator of this fragment must put
     * the values under these exact names.
     */
    companion object {
        const val KEY_KEYWORDS = "keywords"
        const val KEY_RESTAURANT_ID = "restaurantId"
        const val KEY_SHIPPING_TYPE = "shippingType"
        const val KEY_RESTAURANT_SN = "restaurantSn"
    }

    private val suggestAdapter: GoodsSearchSuggestAdapter = GoodsSearchSuggestAdapter()

    /**
     * Cached after the first successful lookup; stays null while the fragment has no parent.
     */
    private var goodsSearchViewModel: GoodsSearchViewModel2? = null

    /**
     * A var, unlike the other arguments, because each keyword delivered by the view model
     * overwrites it.
     */
    private var keywords: String? by IntentStringProperty(KEY_KEYWORDS)
    private val restaurantId: String? by IntentStringProperty(KEY_RESTAURANT_ID)
    private val shippingType: Int? by IntentIntProperty(KEY_SHIPPING_TYPE, 1)
    private val restaurantSn: String? by IntentStringProperty(KEY_RESTAURANT_SN)

    /**
     * Resolves the view model from the parent fragment's store, so every caller using that owner
     * shares one instance; returns null, and retries on the next call, while there is no parent.
     */
    private fun getGoodsSearchViewModel(): GoodsSearchViewModel2? {
        if (goodsSearchViewModel == null && parentFragment != null) {
            val owner: ViewModelStoreOwner = parentFragment as ViewModelStoreOwner
            goodsSearchViewModel = ViewModelProvider(owner).get(GoodsSearchViewModel2::class.java)
        }
        return goodsSearchViewModel
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): GoodsSearchSuggestFragmentLayoutV2Binding {
        return GoodsSearchSuggestFragmentLayoutV2Binding.inflate(inflater)
    }

    override fun createFactory(): IPresenter.Factory<GoodsSearchSuggestV2PresenterImpl> {
        return IPresenter.Factory { GoodsSearchSuggestV2PresenterImpl() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        viewBinding.suggestRv.layoutManager = LinearLayoutManager(viewBinding.suggestRv.context)
        viewBinding.suggestRv.adapter = suggestAdapter
        // The adapter may return null for the position; suggestItemClick ignores that case.
        suggestAdapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            suggestItemClick(suggestAdapter.getItem(position))
        }
    }

    /**
     * Nothing is queried until the parent posts a keyword; observing with this fragment as owner
     * stops updates once it is destroyed.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //数据回传处
        getGoodsSearchViewModel()?.mKeywordsLiveData?.observe(this, Observer {
           keywords = it
           // The session id is null when there is no parent, no pageModel argument or no id in it,
           // and the query is still sent.
           supportPresenter.queryGoodsSuggest(restaurantId, keywords, shippingType, restaurantSn, parentFragment?.arguments?.getParcelable<GoodsSearchPageModel?>("pageModel")?.pursuitSessionId)
        })
    }

    override fun updateSuggestList(data: List<SearchSuggestGoodsBean>?) {
        suggestAdapter.setNewData(data)
    }

    /**
     * 联想词结果点击处理
     */
    private fun suggestItemClick(item: SearchSuggestGoodsBean?) {
        if (item != null) {
            var keywords = item.name
            // A null view model drops the click silently.
            getGoodsSearchViewModel()?.mNotifySearchLiveData?.value = keywords
        }
    }
}

/*
 * Shows a white rounded card with a title, a subtitle, a "more" entry and a horizontal list of at
 * most six dine-in products from a banner bean. initViews styles the card, wires the "more" taps
 * and builds the list. initData then fills or hides the card, and through updateListView it feeds
 * the adapter and turns the pull-past-end footer on or off depending on the entrance link. Each
 * exit from the card reports to the optional click listener and opens a link through
 * LinkSkipActivityManager. Pulling past the list's end opens the entrance link instead of loading
 * more data.
 */
package com.ca.jalvabex.android.restaurant.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.SearchResultDineInGroupBannerViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.billy.android.swipe.SmartSwipeRefresh
import com.ca.jalvabex.android.restaurant.search.adapter.ProductListAdapter
import com.ca.jalvabex.android.restaurant.search.adapter.ProductListAdapterClickListener
import com.ca.jalvabex.customer.app.restaurants.model.DineInProductBean
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerInfoBean

class SearchResultDineInGroupBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<
        SearchResultDineInGroupBannerViewLayoutBinding,
        SearchResultLocalLifeTopBannerInfoBean>
    (context, attrs, defStyleAttr){

    companion object{
        /**
         * Caps how many products are shown. Longer lists are cut to their first six in
         * updateListView.
         */
        const val MAX_COUNT = 6
    }
    /**
     * Created in initRecyclerView and stays null before that, so updateListView's footer calls are
     * skipped until then.
     */
    private var swipeRefresh: SmartSwipeRefresh? = null
    private var mProductListAdapter: ProductListAdapter? = null
    private var bannerClickListener: SearchResultLocalLifeBannerClickListener?= null
    /**
     * Action for a pull past the list end. It opens the given link with this view's context.
     */
    private var loadMoreClickBLock = { link: String ->
        LinkSkipActivityManager.skipActivity(context,link)
        Unit
    }
    fun setClickListener(listener: SearchResultLocalLifeBannerClickListener?){
        this.bannerClickListener = listener
    }
    override fun createViewBinding(): SearchResultDineInGroupBannerViewLayoutBinding {
        return SearchResultDineInGroupBannerViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        background = shapeDrawable {
            cornerRadius = dp2px(12f)
            color = ContextCompat.getColor(context, R.color.color_FFFFFF)
        }
        // Acts only when entranceLink has visible text. Otherwise the tap does nothing, not even
        // the listener callback.
        viewBinding.moreTv.onNoDoubleClickListener {
             viewData?.entranceLink?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                 bannerClickListener?.moreClick()
                 LinkSkipActivityManager.skipActivity(context, it)
             }

        }
        viewBinding.moreArrow.onNoDoubleClickListener {
            viewData?.entranceLink?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
                bannerClickListener?.moreClick()
                LinkSkipActivityManager.skipActivity(context, it)
            }

        }

        initRecyclerView()
    }

    private fun initRecyclerView() {
        viewBinding.rvList.run {
            layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            isFocusable = false
            // Gives 10 dp before the first item, 10 dp between items and 10 dp after the last.
            addItemDecoration(SearchResultBannerItemDecoration(10,10,10))
            val footerView = BannerHorizontalLoadMoreFooterView(context)
            // Refresh is disabled, so only the footer side of the wrapper responds to pulls.
            swipeRefresh = SmartSwipeRefresh.translateMode(this,true,false).apply {
                disableRefresh().setFooter(footerView).setDataLoader(object : SmartSwipeRefresh.SmartSwipeRefreshDataLoader{
                    override fun onRefresh(ssr: SmartSwipeRefresh?) {

                    }

                    override fun onLoadMore(ssr: SmartSwipeRefresh?) {
                        // The footer is closed at once because no data is loaded. The pull instead
                        // opens the entrance link, or an empty link when none is set, and then
                        // reports moreClick.
                        ssr?.finished(true)
                        loadMoreClickBLock.invoke(viewData?.entranceLink?: "")
                        bannerClickListener?.moreClick()
                    }
                })
            }
            // Parents are first told not to intercept, so the horizontal list keeps the gesture
            // inside an outer scroller. Once the list is at its right end, a move releases that
            // hold. Returning false leaves the event to the list's own handling.
            setOnTouchListener { v, event ->
// 如果list不能向右滑动，不拦截事件，交给SmartSwipeRefresh处理触发加载动画
                v.parent.requestDisallowInterceptTouchEvent(true)
                if (!v.canScrollHorizontally(1)) {
                    if (event.action== MotionEvent.ACTION_MOVE) {
                        v.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                false
            }

            mProductListAdapter = ProductListAdapter()
            mProductListAdapter?.setProductListAdapterClickListener(object :ProductListAdapterClickListener{
                override fun onItemClick(position: Int, productBean: DineInProductBean) {
                    bannerClickListener?.itemClick()
                    // Reports itemClick, then opens the product's own appLink.
                    LinkSkipActivityManager.skipActivity(context, productBean.appLink)
                }

                // As the "more" text and arrow above: report moreClick, then open the link.
                override fun onMoreClick(link: String) {
                    bannerClickListener?.moreClick()
                    LinkSkipActivityManager.skipActivity(context, link)
                }
            })

            adapter = mProductListAdapter
        }
    }

    override fun initData(data: SearchResultLocalLifeTopBannerInfoBean?) {
        data?.run {
            // The card is shown only when the bean exists and has at least one product. A null
            // bean, a null list and an empty list all hide it.
            inStoreProductList?.takeIf { it.isNotEmpty() }?.let { productList ->
                visibility = View.VISIBLE
                viewBinding.moreTv.text = entranceTitle
                viewBinding.tvTitle.text = title
                viewBinding.tvSubTitle.text = subTitle
                // The link is passed even when blank, and updateListView decides from it whether
                // pulling past the end is allowed.
                updateListView(entranceLink,productList)
            }?: let {
                visibility = View.GONE
            }
        }?: let {
            visibility = View.GONE
        }



    }

    private fun updateListView(link: String?, dataList: List<DineInProductBean>) {
        // The adapter gets at most MAX_COUNT items, so ten products show as the first six.
        mProductListAdapter?.setNewData(dataList.take(MAX_COUNT))
        // A missing or blank link disables the footer. Otherwise the right edge is enabled, so a
        // pull there opens the link.
        if (link.isNullOrEmptyOrBlank()){
            swipeRefresh?.disableLoadMore()
        }else{
            swipeRefresh?.swipeConsumer?.enableRight()
        }
    }

}

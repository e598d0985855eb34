/*
 * Base card that shows a horizontal list of recommended restaurants; subclasses supply the adapter
 * and the item decoration. initViews gets the adapter once, routes its item clicks to
 * itemClickListener, and attaches it to the RecyclerView. initData then either shows the card and
 * passes the restaurant list to that adapter, or hides the card. initData depends on initViews
 * having already stored the adapter.
 */
package com.ca.jalvabex.android.restaurant.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.getInflater
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailBottomRecommendCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import com.ca.jalvabex.android.restaurant.detail.view.adapter.RestaurantBottomRecommendAdapter
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantBottomRecommendBean

/**
 * 餐厅详情-底部-推荐列表卡片
 */
abstract class RestaurantBottomRecommendCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<RestaurantDetailBottomRecommendCardLayoutBinding, RestaurantBottomRecommendBean>(context, attrs, defStyleAttr) {

    /**
     * This field is read when a click happens, not when the adapter is wired. So
     * setOnItemClickListener works whether it is called before or after initViews.
     */
    protected var itemClickListener: ((View, Int, MiniRestaurantItemBean) -> Unit)? = null

    private var restaurantListAdapter: RestaurantBottomRecommendAdapter<*>? = null

    fun setOnItemClickListener(listener: (itemView: View, position: Int, data: MiniRestaurantItemBean) -> Unit) {
        itemClickListener = listener
    }

    /**
     * 需要子类返回对应的适配器
     */
    abstract fun getAdapter(): RestaurantBottomRecommendAdapter<*>

    /**
     * 需要子类返回对应的RecyclerView分割线
     */
    abstract fun getItemDecoration(): RecyclerView.ItemDecoration

    override fun createViewBinding(): RestaurantDetailBottomRecommendCardLayoutBinding {
        return RestaurantDetailBottomRecommendCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
        // This is the only call to getAdapter. Keeping the instance makes initData update the same
        // adapter that the RecyclerView displays.
        restaurantListAdapter = getAdapter().apply {
            setOnItemClickListener { itemView, position, data ->
                itemClickListener?.invoke(itemView, position, data)
            }
        }
        viewBinding.rvRestaurantList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            addItemDecoration(getItemDecoration())
            adapter = restaurantListAdapter
        }
    }

    /**
     * A null bean, or a null or empty restaurantList, hides the card. Otherwise the ?: emptyList()
     * fallback only satisfies nullability, because the list is already known to be non-empty.
     */
    override fun initData(data: RestaurantBottomRecommendBean?) {
        data
            ?.takeIf { it.restaurantList.isNullOrEmpty().not() }
            ?.let {
                visibility = VISIBLE
                restaurantListAdapter?.apply {
                    setData(it.restaurantList ?: emptyList())
                }
            } ?: apply {
            // This branch is also reached when restaurantListAdapter is null. In that case let
            // returns the null result of restaurantListAdapter?.apply, so the card ends up GONE
            // even though it was just set VISIBLE.
            visibility = GONE
        }
    }
}

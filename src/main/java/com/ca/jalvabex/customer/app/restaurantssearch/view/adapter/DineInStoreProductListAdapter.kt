/*
 * Shows the dine-in search result rows. The wrapper asks getViewType for each item's viewType and
 * binds it with the provider registered under that number. Four providers are registered, one of
 * them built twice for the two fixed-text rows. Store and product clicks read the listener field
 * when they fire, so setListener takes effect for rows already bound. A note list's adapter,
 * however, keeps the listener it was given when its RecyclerView was first created. Every click
 * passes a link, or "" when missing, together with the row's dataType.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInResultViewType
import com.ca.jalvabex.customer.app.restaurantssearch.model.DineInStoreProductItemData
import com.ca.jalvabex.customer.app.restaurantssearch.model.MultipleDineInListData
import com.ca.jalvabex.customer.app.restaurantssearch.view.adapter.provider.NewDineInStoreNoteListAdapter
import com.ca.jalvabex.customer.app.restaurantssearch.view.adapter.provider.OnDineInStoreProductListener
import com.ca.jalvabex.customer.databinding.RestaurantSearchNewDineInstoreLayoutBinding
import com.ca.jalvabex.model.restaurant.search.formatRatingData
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapterWrapper
import com.chad.library.adapter.base.provider.BaseItemProvider

/**
 * 到店搜索结果列表：门店+商品（旧结果）、门店卡片+笔记（新结果）、无搜索结果提示、推荐分割标题。
 * Row types are [DineInResultViewType]; clicks go to the listener set with [setListener], together
 * with the row's dataType.
 */
class DineInStoreProductListAdapter(data: MutableList<MultipleDineInListData>?) :
    MultipleItemRvAdapterWrapper<MultipleDineInListData>(data) {

    /**
     * While null, every click handler does nothing.
     */
    private var listener: OnDineInStoreProductListener? = null

    fun setListener(listener: OnDineInStoreProductListener?) {
        this.listener = listener
    }

    override fun getViewType(t: MultipleDineInListData): Int = t.viewType

    /**
     * The two TextRowProvider instances differ only in view type and layout, so the empty hint and
     * the recommendation divider share one class.
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(StoreProductProvider())
        mProviderDelegate.registerProvider(NewStoreProvider())
        mProviderDelegate.registerProvider(
            TextRowProvider(DineInResultViewType.EMPTY_VIEW, R.layout.dine_in_search_result_empty_item_layout)
        )
        mProviderDelegate.registerProvider(
            TextRowProvider(
                DineInResultViewType.RECOMMEND_DIVIDER_VIEW,
                R.layout.dine_in_search_result_recommend_divider_layout
            )
        )
    }

    /**
     * 门店+商品（旧结果）：门店信息一行，商品横向列表。
     */
    private inner class StoreProductProvider : BaseItemProvider<MultipleDineInListData, BaseViewHolder>() {

        override fun viewType(): Int = DineInResultViewType.STORE_PRODUCT_VIEW

        override fun layout(): Int = R.layout.dine_in_search_result_store_product_item_layout

        override fun convert(helper: BaseViewHolder, data: MultipleDineInListData, position: Int) {
            // A row without storeProductData returns before touching any view.
            val store = data.storeProductData ?: return
            helper.getView<GlideImageViewCompat>(R.id.iv_store_photo).loadThumbnail(
                store.merchantPhoto,
                placeHolder = R.mipmap.ph_goods,
                error = R.mipmap.ph_goods
            )
            helper.setText(R.id.tv_store_name, store.merchantName)
            val starView = helper.getView<TextView>(R.id.tv_store_star)
            // A missing star counts as 0 and hides the view; for example, 4.5 is shown and 0 is
            // hidden. The text is set either way.
            starView.isVisible = (store.star ?: 0f) > 0f
            starView.text = formatRatingData(store.star).toString()
            helper.setText(R.id.tv_store_average, store.averagePriceContent)
            helper.setText(R.id.tv_store_category, store.categoryContent)
            helper.setText(R.id.tv_store_distance, store.distanceContent)
            // Only the info block opens the store; the product cards have their own clicks.
            helper.getView<View>(R.id.ll_store_info).onNoDoubleClickListener {
                listener?.onStoreClick(store.merchantLink ?: "", data.dataType)
            }

            // A null list and null entries are both dropped; for example, [a, null, b] gives two
            // cards, and an empty result hides the list.
            val productList = store.productList?.filterNotNull().orEmpty()
            val productRv = helper.getView<RecyclerView>(R.id.rv_store_product)
            productRv.isVisible = productList.isNotEmpty()
            // A recycled holder keeps its horizontal layout manager, so it is only created once
            // per view.
            if (productRv.layoutManager == null) {
                productRv.layoutManager = LinearLayoutManager(productRv.context, RecyclerView.HORIZONTAL, false)
            }
            // A new adapter is made on every bind so that product clicks report this row's
            // dataType.
            productRv.adapter = StoreProductItemAdapter(productList, data.dataType)
        }
    }

    /**
     * 门店下的商品
     */
    private inner class StoreProductItemAdapter(
        private val productList: List<DineInStoreProductItemData>,
        private val dataType: String?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The holder keeps no view references; onBindViewHolder looks views up by id on each bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.dine_in_search_result_product_item_layout, parent, false)
            ) {}

        override fun getItemCount(): Int = productList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val product = productList[position]
            val itemView = holder.itemView
            itemView.findViewById<GlideImageViewCompat>(R.id.iv_product_photo).loadThumbnail(
                product.productPhoto,
                placeHolder = R.mipmap.icon_default_goods,
                error = R.mipmap.icon_default_goods
            )
            itemView.findViewById<TextView>(R.id.tv_product_name).text = product.productName
            itemView.findViewById<TextView>(R.id.tv_product_price).text = product.priceContent
            // The strike-through flag is added with OR, so the other paint flags stay. Binding
            // again leaves the bit set.
            itemView.findViewById<TextView>(R.id.tv_product_original_price).apply {
                isVisible = !product.originalPriceContent.isNullOrBlank()
                text = product.originalPriceContent
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // The outer adapter's listener is read at click time.
            itemView.onNoDoubleClickListener {
                listener?.onProductClick(product.productLink ?: "", dataType)
            }
        }
    }

    /**
     * 门店卡片+推荐理由+笔记（新结果）
     */
    private inner class NewStoreProvider : BaseItemProvider<MultipleDineInListData, BaseViewHolder>() {

        override fun viewType(): Int = DineInResultViewType.NEW_STORE_VIEW

        override fun layout(): Int = R.layout.restaurant_search_new_dine_instore_layout

        override fun convert(helper: BaseViewHolder, data: MultipleDineInListData, position: Int) {
            // A row without newStoreProductData is not bound.
            val store = data.newStoreProductData ?: return
            val binding = RestaurantSearchNewDineInstoreLayoutBinding.bind(helper.itemView)
            // If merchantInfo is null, all merchant fields keep what they showed before. Inside
            // run, its properties are read directly.
            store.merchantInfo?.run {
                binding.ivPhoto.loadThumbnail(
                    merchantHeadPhotoUrl,
                    placeHolder = R.mipmap.ph_goods,
                    error = R.mipmap.ph_goods
                )
                binding.tvRestaurantName.text = merchantName
                binding.tvRestaurantCategory.text = merchantCategoryContent
                // starEffective() decides the visibility of both the rating bar and the number, so
                // the two always show or hide together.
                binding.rbStar.isVisible = starEffective()
                binding.tvStar.isVisible = starEffective()
                binding.rbStar.rating = formatRatingData(targetValue = star)
                binding.tvStar.text = star.toString()
                binding.tvComment.isVisible = showComment()
                // The count is joined to the resource text with no separator. The text is set even
                // when showComment() hides the view.
                binding.tvComment.text =
                    "$dianpingCount${helper.itemView.context.getString(R.string.restaurant_instore_banner_comment)}"
                binding.tvLocation.text = poiDistanceContent
                binding.tvBusinessStatus.text = businessStatusContent
                binding.tvAverage.text = averagePriceContent
                binding.tvBox.isVisible = !facilitiesTagContent.isNullOrBlank()
                binding.tvBox.text = facilitiesTagContent
            }
            // The discount tag is always hidden in this row type.
            binding.inStoreDiscountTag.isVisible = false
            binding.inStoreReason.isVisible = !store.recommendReason.isNullOrBlank()
            // The reason is passed on even when blank, and the view is hidden in that case.
            binding.inStoreReason.setNewData(store.recommendReason)

            // The notes written about the store, in a list kept inside the product container.
            val noteList = store.noteList.orEmpty()
            binding.dineInProductView.isVisible = noteList.isNotEmpty()
            // The note RecyclerView is created on the first bind and added as the container's
            // first child. Later binds of the recycled view find it through getChildAt(0) and
            // reuse its adapter.
            val noteRv = binding.dineInProductView.getChildAt(0) as? RecyclerView
                ?: RecyclerView(helper.itemView.context).also {
                    it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
                    // The listener is passed by value here, so this note list keeps the listener
                    // set at the time it was created.
                    it.adapter = NewDineInStoreNoteListAdapter(listener)
                    binding.dineInProductView.addView(
                        it,
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    )
                }
            (noteRv.adapter as NewDineInStoreNoteListAdapter).setNewData(noteList.toMutableList())

            // The whole card opens the store with the row's dataType.
            binding.root.onNoDoubleClickListener {
                listener?.onStoreClick(store.merchantLink ?: "", data.dataType)
            }
        }
    }

    /**
     * 只有固定文字的一行：无搜索结果提示、推荐分割标题。
     */
    private class TextRowProvider(private val type: Int, private val layoutId: Int) :
        BaseItemProvider<MultipleDineInListData, BaseViewHolder>() {

        override fun viewType(): Int = type

        override fun layout(): Int = layoutId

        /**
         * The layouts hold only fixed text, so there is nothing to bind.
         */
        override fun convert(helper: BaseViewHolder, data: MultipleDineInListData, position: Int) {
        }
    }
}

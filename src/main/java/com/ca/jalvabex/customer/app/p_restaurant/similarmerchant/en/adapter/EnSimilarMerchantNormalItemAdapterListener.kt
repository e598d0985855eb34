/*
 * Creates and binds the view holders for normal merchant rows in the English similar-merchant
 * list. onBind hands a NormalRestaurantModuleBean to the row view and restores its height, or
 * collapses the row when the item holds other data. The other overrides only call the default
 * behaviour.
 */
package com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.en.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.app.p_restaurant.similarmerchant.common.module.SimilarMerchantItemType
import com.ca.jalvabex.customer.app.restaurants.model.ui.NormalRestaurantModuleBean
import com.ca.jalvabex.customer.databinding.SimilarMerchantEnNormalItemLayoutBinding
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.holder.FTQuickViewHolderCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * PageName: EnSimilarMerchantNormalItemAdapterListener
 * Des: 正常商家视图类型适配器
 *
 */
class EnSimilarMerchantNormalItemAdapterListener :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, EnSimilarMerchantNormalItemAdapterListener.NormalItemVH> {

    override fun isFullSpanItem(itemType: Int): Boolean {
        return super.isFullSpanItem(itemType)
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return super.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * 正常商家视图类型
     */
    inner class NormalItemVH(viewBinding: SimilarMerchantEnNormalItemLayoutBinding) :
        FTQuickViewHolderCompat<SimilarMerchantEnNormalItemLayoutBinding>(viewBinding) {
        /**
         * Read once when the holder is created, so onBind can restore the row after an earlier
         * bind set its height to 0.
         */
        val defaultHeight = viewBinding.root.layoutParams.height
    }

    override fun onBind(
        holder: NormalItemVH,
        position: Int,
        item: MultiTypeItemData<*>?
    ) {
       val bean = item?.data
       if (bean is NormalRestaurantModuleBean) {
           // A recycled holder may still have the zero height set for a non-merchant item, so
           // every bind restores the inflated height.
           holder.itemView.layoutParams.height = holder.defaultHeight
           val viewBinding = holder.viewBinding
           viewBinding.let {
               val vNormalItemView = it.vSimilarMerchantItem
               // Forced to false on the item's data before each bind.
               bean.data?.isOpenFeedback = false
               vNormalItemView.bindData(bean,
                   SimilarMerchantItemType.NORMAL_ITEM_TYPE.type, position)
               // Stores the tag arrow's shown state on the bean, so the state stays with the item
               // and not with the reused holder.
               vNormalItemView.setOnRestaurantTagArrowClick { isShow ->
                   bean.isSelect = isShow
               }
           }
       } else {
           // Any item whose data is not a NormalRestaurantModuleBean, including a null item, is
           // hidden by collapsing the row to zero height.
           holder.itemView.layoutParams.height = 0
       }
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): NormalItemVH {
        return NormalItemVH(SimilarMerchantEnNormalItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
    }

}

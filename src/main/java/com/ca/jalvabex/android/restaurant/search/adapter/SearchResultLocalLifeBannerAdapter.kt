/*
 * A RecyclerView adapter that shows a list of banner items, each drawn either as a local post card
 * or as a product card depending on the item's bannerViewType. setNewData replaces the whole list
 * and redraws it. getItemViewType passes the item's type to onCreateViewHolder, which picks the
 * holder, and onBindViewHolder checks the same type again before filling that holder. Clicks from
 * both card kinds go to the single listener set by setBannerItemClickListener, with the position
 * and the item. Post cards get their description background once when the holder is created and
 * are refilled on every bind.
 */
package com.ca.jalvabex.android.restaurant.search.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import com.ca.jalvabex.customer.databinding.CommonRecommendGoodsDineInLayoutChBinding
import ca.jalvabex.android.restaurant.databinding.SearchResultLocalLifeBannerAdapterLayoutBinding
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions

import com.ca.jalvabex.model.restaurant.search.LocalLifePostDataBean
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTagStyleEnum
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerItemInfoBean
import com.ca.jalvabex.model.restaurant.search.SearchResultLocalLifeTopBannerType
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class SearchResultLocalLifeBannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the adapter's own copy of the items; only setNewData changes it, so later changes to
     * the caller's list do not show here.
     */
    private val dataList = mutableListOf<SearchResultLocalLifeTopBannerItemInfoBean>()
    private var listener: SearchResultLocalLifeBannerItemClickListener? = null

    /**
     * The raw bannerViewType value is used as the view type, so items with equal values share
     * recycled holders.
     */
    override fun getItemViewType(position: Int) = dataList[position].bannerViewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only LOCAL_AD gets the post layout; every other type value falls to the product layout
        // below.
        if (viewType == SearchResultLocalLifeTopBannerType.LOCAL_AD.type) {
            val containerView = LayoutInflater.from(parent.context)
                .inflate(R.layout.search_result_local_life_banner_adapter_layout, parent, false)
            return BannerPostItemViewHolder(containerView)
        } else {
            val binding = CommonRecommendGoodsDineInLayoutChBinding.inflate(
                parent.context.getInflater(),
                parent, false
            )
            // Reuses ProductListAdapter's holder; onBindViewHolder fills it through bindGoodsData.
            return ProductListAdapter.ProductViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = dataList[position]
        when (bean.bannerViewType) {
            SearchResultLocalLifeTopBannerType.LOCAL_AD.type -> {
                // The type check guards the cast: if the holder kind does not match the item type,
                // the bind is skipped.
                if (holder is BannerPostItemViewHolder) {
                    // When advertisementVo is null, the holder's previous content is cleared.
                    bean.advertisementVo?.let {
                        holder.bindData(it)
                    } ?: holder.clearData()
                }
            }
            SearchResultLocalLifeTopBannerType.GROUP_PRODUCT.type -> {
                if (holder is ProductListAdapter.ProductViewHolder) {
                    bean.groupProductVo?.let { holder.bindGoodsData(it) }
                    // Set again on every bind and captures the bound position, unlike the post
                    // holder, which reads its position at click time; the listener itself is read
                    // only when the click happens.
                    holder.itemView.setOnClickListener {
                        listener?.onItemClick(position, bean)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = dataList.size

    /**
     * Inner so the click handler can reach the adapter's listener and dataList.
     */
    inner class BannerPostItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        init {
            // Installed once per holder, so the position is looked up at click time; NO_POSITION,
            // as for a holder being removed, is ignored.
            itemView.onNoDoubleClickListener {
                val pos = absoluteAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    listener?.onItemClick(pos, dataList[pos])
                }
            }
            val binding: SearchResultLocalLifeBannerAdapterLayoutBinding = SearchResultLocalLifeBannerAdapterLayoutBinding.bind(itemView)
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the top-right and bottom-left corners get an 8dp rounding.
            binding.tvPostDesc.background = shapeDrawable {
                cornerRadii = floatArrayOf(
                    0f, 0f, dp2px(8f),
                    dp2px(8f), 0f, 0f, dp2px(8f),
                    dp2px(8f)
                )
                color = itemView.context.getCompatColor(R.color.common_color_99000000)
            }
        }

        fun clearData() {
            val binding: SearchResultLocalLifeBannerAdapterLayoutBinding = SearchResultLocalLifeBannerAdapterLayoutBinding.bind(itemView)
            // The photo is made INVISIBLE so it keeps its space, while the optional labels below
            // are GONE.
            binding.ivPostPhoto.visibility = View.INVISIBLE
            binding.tvPostName.text = ""
            binding.tvPostPrice.text = ""
            binding.tvPostPriceMode.visibility = View.GONE
            binding.tvPostDesc.visibility = View.GONE
            binding.tvPostTag.visibility = View.GONE
        }

        fun bindData(bean: LocalLifePostDataBean) {
            val binding: SearchResultLocalLifeBannerAdapterLayoutBinding = SearchResultLocalLifeBannerAdapterLayoutBinding.bind(itemView)
            // Made visible again because clearData may have hidden it during an earlier bind of
            // this recycled holder.
            binding.ivPostPhoto.visibility = View.VISIBLE
            binding.ivPostPhoto.loadThumbnail(
                bean.coverImgUrl,
                options = getDefaultGoodsImageRequestOptions()
            )
            binding.tvPostName.text = bean.title
            // With a unit, the price view is built from the unit and originPrice; without one, the
            // plain price string is shown.
            if (bean.unit.isNotNullOrEmptyOrBlank()) {
                binding.tvPostPrice.setPrice(bean.unit, bean.originPrice)
            } else {
                binding.tvPostPrice.text = bean.price
            }
            with(binding.tvPostPriceMode) {
                // The text is still set when hidden, so a blank priceMode leaves no stale label
                // behind.
                visibility = if (bean.priceMode.isNotNullOrEmptyOrBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                text = bean.priceMode
            }
            with(binding.tvPostDesc) {
                visibility = if (bean.desc.isNotNullOrEmptyOrBlank()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                text = bean.desc
            }
            val fullSpecialTag = bean.fullSpecialTag
            // The tag shows only when isShowTag is exactly true; a null tag or a null or false
            // flag hides it.
            if (fullSpecialTag?.isShowTag == true) {
                binding.tvPostTag.apply {
                    visibility = View.VISIBLE
                    text = fullSpecialTag.text
                    setTagView(fullSpecialTag.styleType, this)
                }
            } else {
                binding.tvPostTag.visibility = View.GONE
            }
        }

        private fun setTagView(tagType: String?, textview: AppCompatTextView) {
            // Only TAG_GREEN gets the green style; any other value, null included, gets the second
            // style.
            if (tagType == SearchResultLocalLifeTagStyleEnum.TAG_GREEN.type) {
                textview.setTextColor(
                    ContextCompat.getColor(textview.context, R.color.common_color_00C95A)
                )
                textview.background = shapeDrawable {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dp2px(4f)
                    // The 0.5dp stroke is truncated to whole pixels: at density 3 it becomes 1.5
                    // and then 1px, at density 1 it becomes 0.5 and then 0px.
                    setStroke(
                        dp2px(0.5f).toInt(),
                        ContextCompat.getColor(
                            textview.context,
                            R.color.common_color_3300C95A
                        )
                    )
                }
            } else {
                textview.setTextColor(
                    ContextCompat.getColor(textview.context, R.color.common_color_F3400D)
                )
                textview.background = shapeDrawable {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dp2px(4f)
                    setStroke(
                        dp2px(0.5f).toInt(),
                        ContextCompat.getColor(
                            textview.context,
                            R.color.common_color_33F3400D
                        )
                    )
                }
            }
        }
    }

    /**
     * Passing null removes the listener, and clicks on either card kind then do nothing.
     */
    fun setBannerItemClickListener(listener: SearchResultLocalLifeBannerItemClickListener?) {
        this.listener = listener
    }

    fun setNewData(data: List<SearchResultLocalLifeTopBannerItemInfoBean>) {
        dataList.clear()
        dataList.addAll(data)
        // Every row is redrawn with no per-item change animation, since no diff is computed.
        notifyDataSetChanged()
    }

}

/*
 * Shows fan-deals goods cards in a RecyclerView. setNewData replaces the whole list and the
 * pickup-tag switch. onBindViewHolder then hands each row to Holder, which fills in the image,
 * name, prices, one marketing tag and an optional pickup price. The adapter owns goodsList, and
 * the inner Holder reads it along with smallItemWidth and isShowPickupPriceTag. The click listener
 * is read when a click happens, so it may be set at any time.
 */
package com.ca.jalvabex.customer.app.p_goods.group.adapter

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.getDisplayFanDealsEstimatePrice
import com.ca.jalvabex.customer.app.restaurantdetail.getFanDealsDisplayPrice
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.customer.databinding.FanDealsGroupGoodsWidgetsItemLayoutBinding

import org.jetbrains.anko.setHorizontalPadding

/**
 * When smallItemWidth is non-null, each card and its image are given that width in pixels; null
 * keeps the inflated layout width.
 */
class HomeFanDealsGoodsAdapter(val smallItemWidth: Int? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val goodsList = mutableListOf<GoodsDetailsBean>()
    private var itemClick: ((GoodsDetailsBean) -> Unit)? = null
    private var isShowPickupPriceTag = false//是否展示pickup 标签;false:按照目前的ui展示标签

    /**
     * Copies the items into goodsList rather than keeping the caller's list. The flag is stored
     * before notifyDataSetChanged so that the rebind reads the new value.
     */
    fun setNewData(goodsList: List<GoodsDetailsBean>, isShowPickupPriceTag: Boolean = false) {
        this.isShowPickupPriceTag = isShowPickupPriceTag

        this.goodsList.clear()
        this.goodsList.addAll(goodsList)
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = FanDealsGroupGoodsWidgetsItemLayoutBinding.inflate(parent.context.inflater, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            holder.onBindViewHolder(position)
            // A new listener is set on every bind. The position captured at bind time is used to
            // index goodsList only when goodsList.checkPosition accepts it at click time.
            holder.itemView.onNoDoubleClickListener {
                if (goodsList.checkPosition(position)) {
                    itemClick?.invoke(goodsList[position])
                }
            }
        }
    }


    override fun getItemCount(): Int = goodsList.size

    fun setOnItemClickListener(itemClick: (GoodsDetailsBean) -> Unit) {
        this.itemClick = itemClick
    }

    inner class Holder(private val viewBinding: FanDealsGroupGoodsWidgetsItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun onBindViewHolder(position: Int) {
            // Returns without binding when position equals the list size; every other position
            // indexes goodsList directly.
            if (position == goodsList.size) {
                return
            }

            val data = goodsList[position]
            viewBinding.run {

                //设置宽度
                setSmallItemWidth()
                root.background = drawableItemBg(root.context)

                //加载商品图片
                ivGoods
                    .setPlaceHolder(R.mipmap.ph_goods)
                    .setErrorHolder(R.mipmap.ph_goods)
                    .loadThumbnail(data.photo)

                //加载商品名称
                tvGoodsName.text = data.name
                //加载商品折扣价格
                tvGoodsPrice.text = data.getFanDealsDisplayPrice(14, 18)

                //加载商品原价
                tvDashPrice.text = data.displayDashPrice
                // The original price view is hidden when displayDashPrice is null, empty or blank.
                tvDashPrice.visibility =
                        if (data.displayDashPrice.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE

                initFanDealsMarketingTag(this, data)
                initPickupPriceView(this, data)
            }
        }

        /**
         * 初始化marketing tag
         */
        private fun initFanDealsMarketingTag(viewBinding: FanDealsGroupGoodsWidgetsItemLayoutBinding, data: GoodsDetailsBean) {
            //优先读取商品计划营销标签
            var tagText: String? = null
            // With isShowPublicizeTag true, publicizeTag's name wins and the first
            // fanDealsMarketingTags entry is the fallback. Otherwise only that first entry is
            // used, so a null or empty list hides the tag.
            if (data.isShowPublicizeTag) {
                tagText = data.publicizeTag?.name ?: data.fanDealsMarketingTags?.firstOrNull()
            } else {
                tagText = data.fanDealsMarketingTags?.firstOrNull()
            }
            if (tagText.isNotNullOrEmptyOrBlank()) {
                //根据文字显示长度选择不同的背景
                viewBinding.tvGoodsTag.visibility = View.VISIBLE
                viewBinding.tvGoodsTag.text = tagText
                // Publicize tags get text size 11 and 4dp padding; plain marketing tags get 10 and
                // 2dp.
                viewBinding.tvGoodsTag.textSize = if (data.isShowPublicizeTag) 11f else 10f
                viewBinding.tvGoodsTag.setHorizontalPadding(if (data.isShowPublicizeTag) 4.dp2px() else 2.dp2px())
                //判断文字宽度，选择适当的drawable
                val paint = Paint()
                paint.textSize = viewBinding.tvGoodsTag.textSize
                paint.typeface = viewBinding.tvGoodsTag.typeface
                val textWidth = paint.measureText(viewBinding.tvGoodsTag.text.toString())

                // If publicizeTag is null because the text came from the fallback list, the
                // background is set to null.
                viewBinding.tvGoodsTag.background = if (data.isShowPublicizeTag) {
                    data.publicizeTag?.getPublicizeDrawable(viewBinding.root.context, textWidth >= 100.dp2px())
                } else {
                    drawableGoodsTagBG(viewBinding.root.context, textWidth >= 100.dp2px())
                }
            } else {
                viewBinding.tvGoodsTag.visibility = View.GONE
            }
        }

        /**
         * 初始化pickup价格
         */
        private fun initPickupPriceView(viewBinding: FanDealsGroupGoodsWidgetsItemLayoutBinding, data: GoodsDetailsBean) {
            // When the pickup tag is enabled and pickupActivityPrice is missing, the view is
            // INVISIBLE, so it keeps its space; when the tag is disabled, the view is GONE.
            if (isShowPickupPriceTag) {
                viewBinding.tvPickupPrice.updateViewWithData(data.currency.getDisplayFanDealsEstimatePrice(data.pickupActivityPrice,
                        viewBinding.root.context.getString(R.string.fan_deals_home_pickup_estimated_price)))
                viewBinding.tvPickupPrice.visibility =
                        if (data.pickupActivityPrice.isNullOrEmptyOrBlank()) View.INVISIBLE else View.VISIBLE
            } else {
                viewBinding.tvPickupPrice.visibility = View.GONE
            }
        }

        /**
         * Returns null for a null context; otherwise builds a white rectangle with all eight radii
         * (x and y for each corner) set to 6dp.
         */
        private fun drawableItemBg(context: Context?): Drawable? {
            return context?.let {
                shapeDrawable {
                    shape = GradientDrawable.RECTANGLE
                    color = ContextCompat.getColor(it, R.color.color_FFFFFF)
                    cornerRadii = floatArrayOf(
                        6f.dp2px(), 6f.dp2px()
                        , 6f.dp2px(), 6f.dp2px()
                        , 6f.dp2px(), 6f.dp2px()
                        , 6f.dp2px(), 6f.dp2px()
                    )
                }
            }
        }

        private fun drawableGoodsTagBG(context: Context?, isMaxWidth: Boolean): Drawable? {
            return context?.let {
                shapeDrawable {
                    shape = GradientDrawable.RECTANGLE
                    color = ContextCompat.getColor(it, R.color.color_80000000)
                    // Radii go in x,y pairs: top-left, top-right, bottom-right, bottom-left. A tag
                    // 100dp or wider rounds both top corners; a narrower tag rounds top-left and
                    // bottom-right.
                    cornerRadii = if (isMaxWidth) {
                        floatArrayOf(
                            6f.dp2px(), 6f.dp2px(),
                            6f.dp2px(), 6f.dp2px(),
                            0f, 0f,
                            0f, 0f
                        )
                    } else {
                        floatArrayOf(
                            6f.dp2px(), 6f.dp2px(),
                            0f, 0f,
                            6f.dp2px(), 6f.dp2px(),
                            0f, 0f
                        )
                    }
                }
            }
        }

        private fun setSmallItemWidth() {
            // Null layoutParams are skipped by the safe calls.
            if (smallItemWidth == null) return
            viewBinding.clItemLayout.layoutParams?.width = smallItemWidth
            viewBinding.ivGoods.layoutParams?.width = smallItemWidth

        }
    }


}

/*
 * Fills a goods-card container through the AdapterLinearlayout adapter contract and shows only the
 * first displayCount cards (three by default) until the list is expanded. updateGoodsList replaces
 * the data and requests a redraw. onCreateView inflates a card into parent and wires its attribute
 * toggle plus a one-time layout check, and onBindView fills the card from goodsList.
 * expandGoodsList and foldGoodsList act on parent's children directly, so they rely on those
 * children being the cards in position order.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.OrderCreateGoodsCardItemLayoutBinding
import com.ca.jalvabex.model.order.create.PreOrderGoodsItemEntity

@SuppressLint("NotifyDataSetChanged")
class OrderCreateGoodsListAdapter(
    private val parent: ViewGroup,
    val displayCount: Int = 3
) : AdapterLinearlayout.Adapter() {

    private val goodsList = mutableListOf<PreOrderGoodsItemEntity>()

    fun updateGoodsList(list: List<PreOrderGoodsItemEntity>?) {
        goodsList.clear()
        if (!list.isNullOrEmpty()) {
            goodsList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun expandGoodsList() {
        parent.children.forEachIndexed { index, view ->
            view.isVisible = true
        }
    }

    /**
     * Hides children from index displayCount onward and leaves earlier ones untouched. With
     * displayCount 3 and five cards, cards 3 and 4 are hidden, while cards 0 to 2 keep whatever
     * visibility they already had.
     */
    fun foldGoodsList() {
        parent.children.forEachIndexed { index, view ->
            if (index >= displayCount) {
                view.isGone = true
            }
        }
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    override fun onCreateView(parent: AdapterLinearlayout?, position: Int): View? {
        return LayoutInflater.from(this.parent.context).inflate(R.layout.order_create_goods_card_item_layout, this.parent, false).also {
            OrderCreateGoodsCardItemLayoutBinding.bind(it).run {
                tvGoodsIntegral.background = shapeDrawable {
                    setShape(GradientDrawable.RECTANGLE)
                    setCornerRadius(4f.dp2px())
                    setStroke(0.4f.dp2px().toInt(), ContextCompat.getColor(tvGoodsIntegral.context, R.color.common_color_FE3810))
                }
                // ivGoodsAttributesExpand.isSelected is the expanded flag, and unselected means
                // one line. A tap selects it and raises maxLines to Int.MAX_VALUE, and the next
                // tap returns the text to one line.
                val action: (View) -> Unit = {
                    val currentSelect = ivGoodsAttributesExpand.isSelected
                    ivGoodsAttributesExpand.isSelected = !currentSelect
                    goodsAttributesDescTv.maxLines = if (!currentSelect) Int.MAX_VALUE else 1
                }
                ivGoodsAttributesExpand.onNoDoubleClickListener(block = action)
                goodsAttributesDescTv.onNoDoubleClickListener(block = action)
                // Runs on the first layout pass only, because it removes itself immediately. The
                // text as measured at that moment decides whether the arrow is shown.
                goodsAttributesDescTv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        goodsAttributesDescTv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Only offer the expand arrow when the attributes text is cut off
                        val textLayout = goodsAttributesDescTv.layout
                        // The arrow shows only when the last laid-out line has ellipsized
                        // characters, for example attributes that need three lines squeezed into
                        // one. A null layout or a layout with zero lines hides it.
                        ivGoodsAttributesExpand.isVisible = textLayout != null && textLayout.lineCount > 0 &&
                            textLayout.getEllipsisCount(textLayout.lineCount - 1) > 0
                        // position is the value given at creation. With displayCount 3, cards
                        // created at positions 0 to 2 stay visible and later ones start hidden.
                        root.isGone = position >= this@OrderCreateGoodsListAdapter.displayCount
                    }
                })
            }
        }
    }

    override fun onBindView(parent: AdapterLinearlayout?, view: View, position: Int) {
        val data = goodsList[position]
        OrderCreateGoodsCardItemLayoutBinding.bind(view).apply {
            goodsPhotoIv.loadThumbnail(data.image_url)

            val iconUrl = data.icon.takeIf { it.isNotNullOrEmptyOrBlank() }

            goodsLabelIcon.apply {
                iconUrl?.let {
                    visibility = View.VISIBLE
                    load(iconUrl)
                } ?: kotlin.run {
                    visibility = View.GONE
                }
            }
            goodsNameTv.text = data.name
            vipIconIv.isVisible = data.isVip

            goodsDashPriceTv.text = data.dash_price
            goodsDashPriceTv.isVisible = data.dash_price.isNotNullOrEmptyOrBlank()

            goodsPriceTv.text = data.final_price
            // The final price uses common_color_FE3810, the same color as the integral tag's
            // stroke, when a dash price is shown beside it, and common_color_000000 otherwise.
            goodsPriceTv.setTextColor(
                if (goodsDashPriceTv.isVisible)
                    ContextCompat.getColor(goodsPriceTv.context, R.color.common_color_FE3810)
                else ContextCompat.getColor(goodsPriceTv.context, R.color.common_color_000000)
            )

            goodsAttributesDescTv.text = data.attrs_message
            goodsAttributesDescTv.isVisible = data.attrs_message.isNotNullOrEmptyOrBlank()

            // A null amount counts as zero and hides the count. Amount 2 shows as x2, while null
            // or 0 shows nothing.
            goodsCountTv.apply {
                text = "x${data.amount}"
                isVisible = (data.amount ?: 0) > 0
            }

            tvGoodsIntegral.apply {
                // isInvisible keeps the tag's space when there is no integral info, unlike the
                // gone state used for the other optional views.
                isInvisible = data.goodsIntegral?.integralInfo.isNullOrEmptyOrBlank()
                text = data.goodsIntegral?.integralInfo
            }
        }
    }

}

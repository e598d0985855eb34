/*
 * Shows goods as rows with a photo, a name, a price and an add button, and passes the item behind
 * a tapped add button to a callback set from outside. Lists come in through ListAdapter, which
 * diffs old and new lists with getGoodsDiffCallbackImpl. Each Holder fixes the name's line layout
 * once, when it is created. onBindViewHolder then fills the content for each position.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter

import android.text.TextUtils
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.image.defaultGoodsImageRequestOptions

import com.ca.jalvabex.customer.app.restaurantdetail.getSpannablePrice
import com.ca.jalvabex.customer.databinding.ConsolidationSlidingItemViewLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

class ConsolidationGoodsAdapter :
    ListAdapter<GoodsDetailsBean, ConsolidationGoodsAdapter.Holder>(getGoodsDiffCallbackImpl()) {
    /**
     * Null means add taps do nothing. The click lambda reads this field when tapped, so a block
     * set after binding still takes effect.
     */
    private var goodsItemClickBlock: ((GoodsDetailsBean) -> Unit)? = null

    fun setGoodsItemClickBlock(block: ((GoodsDetailsBean) -> Unit)?) {
        goodsItemClickBlock = block
    }

    inner class Holder(val viewBinding: ConsolidationSlidingItemViewLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * The language check runs only when a holder is created. A language change after that does
         * not affect holders that already exist.
         */
        init {
            viewBinding.goodName.apply {
                if (InternationalLanguageManager.getInstance()
                        .isCachedChineseLanguage(BaseApplication.getApplication())
                ) {
                    maxLines = 1
                    setSingleLine()
                    ellipsize = TextUtils.TruncateAt.END
                } else {
                    // setLines(2) keeps two lines of height even for a short name, so rows stay
                    // the same height; the Chinese branch uses one line instead.
                    setLines(2)
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val viewBinding =
            ConsolidationSlidingItemViewLayoutBinding.inflate(parent.context.inflater, parent, false)

        return Holder(viewBinding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)

        holder.viewBinding.apply {
            goodPhoto.loadThumbnail(item.photo, requestOptions = defaultGoodsImageRequestOptions)
            goodName.text = item.name
            goodPrice.text = item.getSpannablePrice(12, 18)

            // The listener is replaced on every bind and captures that bind's item, so a recycled
            // holder reports its current item and not an earlier one.
            ivBtnAdd.onNoDoubleClickListener {
                goodsItemClickBlock?.invoke(item)
            }
        }
    }
}

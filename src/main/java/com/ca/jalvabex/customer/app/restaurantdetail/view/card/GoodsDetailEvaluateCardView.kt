/*
 * Renders the review section of a goods detail page from a nullable model: null hides the whole
 * card, an empty review list shows only the no-reviews text, and otherwise the review list and an
 * optional more link are shown. initData picks the branch, and both display paths set the
 * visibility of all three child views, so switching between states leaves nothing stale. The
 * callback stored by setMoreEvaluateClickBlock fires from the more link and, through initViews,
 * from taps on the list.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailEvaluateCardBean
import com.ca.jalvabex.customer.databinding.GoodsDetailEvaluateCardLayoutBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

class GoodsDetailEvaluateCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<GoodsDetailEvaluateCardLayoutBinding, GoodsDetailEvaluateCardModel?>(
    context, attrs, defStyleAttr
) {

    companion object {
        /**
         * Threshold on the review total: the more link appears only when the total exceeds it.
         */
        const val MAX = 2
    }

    /**
     * Null until setMoreEvaluateClickBlock is called; both click paths do nothing while it is
     * null.
     */
    private var moreEvaluateClickBlock: (() -> Unit)? = null


    override fun createViewBinding(): GoodsDetailEvaluateCardLayoutBinding {
        return GoodsDetailEvaluateCardLayoutBinding .inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        viewBinding.moreEvaluateTv.onClick {
            moreEvaluateClickBlock?.invoke()
        }
        // 点击整个评价 Section 导航至全部评价
        // 仅在 moreEvaluateTv 可见时触发
        viewBinding.vEvaluateCardView.setOnItemClickBlock {
            if (viewBinding.moreEvaluateTv.visibility == VISIBLE) {
                moreEvaluateClickBlock?.invoke()
            }
        }
    }

    override fun initData(data: GoodsDetailEvaluateCardModel?) {
        // A null model collapses the card entirely instead of showing the no-reviews state.
        if (data == null) {
            this.visibility = GONE
        } else {
            this.visibility = VISIBLE
            // A null bean, a null list and an empty list all take the no-reviews path.
            if (data.data?.reviewInfoVos.isNullOrEmpty()) {
                displayEmptyEvaluateCard()
            } else {
                displayEvaluateCard(data.goodsId, data.data)
            }
        }
    }

    private fun displayEmptyEvaluateCard() {
        // Hiding the more link here also switches off the list-tap navigation, which checks its
        // visibility.
        viewBinding.moreEvaluateTv.visibility = GONE
        viewBinding.missEvaluateTv.visibility = VISIBLE
        viewBinding.vEvaluateCardView.visibility = GONE
    }

    private fun displayEvaluateCard(goodsId: String?, data: GoodsDetailEvaluateCardBean?) {
        // 隐藏‘暂无评价’
        viewBinding.missEvaluateTv.visibility = GONE
        // 赋值评价列表卡片视图
        displayEvaluateListView(data, goodsId)
        // 初始化评价更多控制行
        displayEvaluateCountView(data?.total)
    }

    fun setMoreEvaluateClickBlock(block: (() -> Unit)? = null) {
        moreEvaluateClickBlock = block
    }

    private fun displayEvaluateListView(
        data: GoodsDetailEvaluateCardBean?, goodsId: String?
    ) {
        // A list holding only nulls hides the list view here, while the no-reviews text stays
        // hidden from the caller.
        val dataModel = data?.reviewInfoVos?.filterNotNull()?.takeIf { it.isNotEmpty() }
        if (dataModel != null) {
            viewBinding.vEvaluateCardView.visibility = VISIBLE
            viewBinding.vEvaluateCardView.updateData(viewData?.goodsId, dataModel)
        } else {
            viewBinding.vEvaluateCardView.visibility = GONE
        }
    }

    private fun displayEvaluateCountView(count: Int?) {
        // A null count becomes zero and keeps the link hidden; a total of 2 hides it, while a
        // total of 5 shows it with 5 formatted into the string.
        val total = count ?: 0
        val moreEvaluateTv = viewBinding.moreEvaluateTv
        if (total <= MAX) {
            moreEvaluateTv.visibility = GONE
        } else {
            moreEvaluateTv.visibility = VISIBLE
            viewBinding.moreEvaluateTv.text = context.getString(
                R.string.goods_detail_evaluate_more_text_regex, total
            )
        }
    }
}

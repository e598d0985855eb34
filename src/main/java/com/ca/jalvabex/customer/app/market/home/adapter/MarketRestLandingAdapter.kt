/*
 * Fills an adapter-driven linear layout with market landing cards. Each card has a left and a
 * right activity, and each shows its title plus the image, special icon and coloured price of its
 * first two goods. The list given to the constructor is the backing store: setNewData empties and
 * refills it in place, then calls notifyDataSetChanged. onCreateView inflates a card only for
 * beans holding both activities. onBindView passes that view to convertExpenseView, which binds
 * both halves and reports a clicked half's activity id and type to the callback from setViewClick.
 */
package com.ca.jalvabex.customer.app.market.home.adapter

import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.realPrice
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.model.MarketRestMiddleGoodsBean
import com.ca.jalvabex.customer.databinding.MarketRestLandingCardItemLayoutBinding
import org.jetbrains.anko.textColor

/**
 * The constructor list is stored as is, not copied, so setNewData also changes the caller's list.
 */
class MarketRestLandingAdapter(private val data: MutableList<MarketRestMiddleGoodsBean>) : AdapterLinearlayout.Adapter() {

    /**
     * Read when a half is clicked, not when it is bound, so a callback set after binding still
     * reaches bound cards; while null, clicks do nothing.
     */
    private var itemClick: ((activityId: String, type: String) -> Unit)? = null

    fun setViewClick(itemClick: ((activityId: String, type : String) -> Unit)) {
        this.itemClick = itemClick
    }

    fun setNewData(data: List<MarketRestMiddleGoodsBean>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Counts every bean, including those for which onCreateView returns no view.
     */
    override fun getItemCount() = data.size

    override fun onCreateView(layout: AdapterLinearlayout, position: Int): View? {
        val bean = data[position]
        // Only a card with both activities gets a view
        if (bean.leftActivity == null || bean.rightActivity == null) {
            return null
        }
        return LayoutInflater.from(layout.context).inflate(R.layout.market_rest_landing_card_item_layout, null)
    }

    /**
     * A null view, which onCreateView returns for a bean missing an activity, is skipped, so the
     * !! in convertExpenseView only meets beans that passed that check.
     */
    override fun onBindView(layout: AdapterLinearlayout, view: View?, position: Int) {
        view?.apply {
            convertExpenseView(data[position], view)
        }
    }


    /**
     * The parameter data shadows the adapter's list.
     */
    private fun convertExpenseView(data: MarketRestMiddleGoodsBean, view: View) {

        val binding = MarketRestLandingCardItemLayoutBinding.bind(view)
        binding.tvLeftTitle.text = data.leftActivity!!.title
        binding.tvRightTitle.text = data.rightActivity!!.title
        // Only the size check decides, since a null or empty list fails it too. Only goods 0 and 1
        // are shown: with three goods the third is ignored, and with one goods nothing in this
        // half but the title is set.
        if (data.leftActivity!!.goodsMarketInfoDtos != null && data.leftActivity!!.goodsMarketInfoDtos.isNotEmpty() &&
            data.leftActivity!!.goodsMarketInfoDtos.size >= 2) {

            binding.ivLeftImageLeft.setErrorHolder(R.mipmap.ph_goods)
                .setPlaceHolder(R.mipmap.ph_goods)
                .loadImageByUrl(data.leftActivity!!.goodsMarketInfoDtos[0].photo)
            binding.leftGoodsSpecialIconLeft.bindData(data.leftActivity!!.goodsMarketInfoDtos[0].specialIconUrl)


            binding.ivLeftImageRight.setErrorHolder(R.mipmap.ph_goods)
                .setPlaceHolder(R.mipmap.ph_goods)
                .loadImageByUrl(data.leftActivity!!.goodsMarketInfoDtos[1].photo)
            binding.leftGoodsSpecialIconRight.bindData(data.leftActivity!!.goodsMarketInfoDtos[1].specialIconUrl)

            binding.tvLeftPriceLeft.text = data.leftActivity!!.goodsMarketInfoDtos[0].realPrice
            binding.tvLeftPriceLeft.textColor = data.leftActivity!!.goodsMarketInfoDtos[0].getPriceColor()

            binding.tvLeftPriceRight.text = data.leftActivity!!.goodsMarketInfoDtos[1].realPrice
            binding.tvLeftPriceRight.textColor = data.leftActivity!!.goodsMarketInfoDtos[1].getPriceColor()
        }
        // Same rule as the left half, applied to the right activity.
        if (data.rightActivity!!.goodsMarketInfoDtos != null && data.rightActivity!!.goodsMarketInfoDtos.isNotEmpty() &&
            data.rightActivity!!.goodsMarketInfoDtos.size >= 2) {

            binding.ivRightImageLeft.setErrorHolder(R.mipmap.ph_goods)
                .setPlaceHolder(R.mipmap.ph_goods)
                .loadImageByUrl(data.rightActivity!!.goodsMarketInfoDtos[0].photo)
            binding.rightGoodsSpecialIconLeft.bindData(data.rightActivity!!.goodsMarketInfoDtos[0].specialIconUrl)


            binding.ivRightImageRight.setErrorHolder(R.mipmap.ph_goods)
                .setPlaceHolder(R.mipmap.ph_goods)
                .loadImageByUrl(data.rightActivity!!.goodsMarketInfoDtos[1].photo)
            binding.rightGoodsSpecialIconRight.bindData(data.rightActivity!!.goodsMarketInfoDtos[1].specialIconUrl)

            binding.tvRightPriceLeft.text = data.rightActivity!!.goodsMarketInfoDtos[0].realPrice
            binding.tvRightPriceLeft.textColor = data.rightActivity!!.goodsMarketInfoDtos[0].getPriceColor()
            binding.tvRightPriceRight.text = data.rightActivity!!.goodsMarketInfoDtos[1].realPrice
            binding.tvRightPriceRight.textColor = data.rightActivity!!.goodsMarketInfoDtos[1].getPriceColor()
        }
        // The handler reads the bean at click time, and orEmpty turns a null id or type into an
        // empty string, so id "a1" with a null type is sent as ("a1", "").
        binding.clLeft.onNoDoubleClickListener {
            itemClick?.invoke(data.leftActivity!!.activityId.orEmpty(), data.leftActivity!!.type.orEmpty())
        }
        binding.clRight.onNoDoubleClickListener {
            itemClick?.invoke(data.rightActivity!!.activityId.orEmpty(), data.rightActivity!!.type.orEmpty())
        }
    }

}

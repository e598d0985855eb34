/*
 * Shows goods as cards in a RecyclerView. Each card has a photo and a name-plus-price line. A
 * selected card gets a red border and red text, and an unselected card gets a thin grey border.
 * The data sits in a private mutable list that setNewData and addData change before a full
 * refresh. A tap sends the tapped position and that same list to the listener.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view.adapter

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.FanDealsGoodsDetailGoodsListListener
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.FanDealsGoodsDetailGoodsListItemBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

class FanDealsGoodsDetailGoodsListAdapter :
    RecyclerView.Adapter<FanDealsGoodsDetailGoodsListAdapter.Holder>() {

    /**
     * Backing list for every count, bind and click. getData hands out this same instance.
     */
    private val goodsList = mutableListOf<GoodsDetailsBean>()

    private var listener: FanDealsGoodsDetailGoodsListListener? = null

    /**
     * Created lazily from the application context the first time a selected card is bound. One
     * instance is then shared by all selected cards.
     */
    private val selectedBgDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setCornerRadius(dp2px(10f))
            setStroke(
                dp2px(2),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FF3818)
            )
            setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF))
            setGradientType(GradientDrawable.RECTANGLE)
        }
    }

    /**
     * Like the selected drawable, but with a half-dp grey stroke. dp2px of 0.5f is truncated by
     * toInt.
     */
    private val unSelectedBgDrawable: GradientDrawable by lazy {
        shapeDrawable {
            setCornerRadius(dp2px(10f))
            setStroke(
                dp2px(0.5f).toInt(),
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_E0E5E5)
            )
            setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF))
            setGradientType(GradientDrawable.RECTANGLE)
        }
    }

    /**
     * Replaces the contents of the list rather than the list itself, so earlier getData results
     * see the new items.
     */
    fun setNewData(multiList: List<GoodsDetailsBean>) {
        goodsList.clear()
        goodsList.addAll(multiList)
        notifyDataSetChanged()
    }

    /**
     * Appends to the end of the list, yet still refreshes the whole dataset rather than only the
     * inserted range.
     */
    fun addData(multiList: MutableList<GoodsDetailsBean>) {
        goodsList.addAll(multiList)
        notifyDataSetChanged()
    }

    fun getData() = goodsList


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val viewBinding =
            FanDealsGoodsDetailGoodsListItemBinding.inflate(parent.context.getInflater(), parent, false)
        return Holder(viewBinding)
    }

    override fun getItemCount(): Int {
        return goodsList.size
    }

    /**
     * The click handler captures the position of this bind. It is checked against the current size
     * before it is passed on.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.onBindViewHolder(position)
        holder.itemView.setOnClickListener {
            if (position >= 0 && position < getData().size) {
                listener?.onClickGood(position, getData())
            }
        }
    }

    fun setFanDealsGoodsDetailGoodsListListener(listener: FanDealsGoodsDetailGoodsListListener?) {
        this.listener = listener
    }

    inner class Holder(private val viewBinding: FanDealsGoodsDetailGoodsListItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder(position: Int) {
            // Binding is skipped if checkPosition rejects the position, which leaves the recycled
            // view showing its previous contents.
            if (checkPosition(goodsList, position)) {
                val bean = goodsList[position]
                viewBinding.ivGoodItemPhoto.loadThumbnail(
                    bean.photo,
                    requestOptions = getDefaultGoodsImageRequestOptions()
                )
                viewBinding.tvGoodItemName.apply {
                    // Missing currency or price become empty text. For example, a null currency
                    // with price "12" gives "12".
                    val price = "${bean.currency ?: ""}${bean.price ?: ""}"
                    val color = ContextCompat.getColor(
                        viewBinding.root.context,
                        if (bean.isSelected) R.color.common_color_FF3818 else R.color.common_color_1B1D1D
                    )
                    // updateTextInfo is given the price part and the selection colour before the
                    // text is assigned.
                    updateTextInfo(price, color)
                    text =
                        "${bean.name ?: ""}${"\u00A0"}${bean.currency ?: ""}${bean.price ?: ""}"
                }
                viewBinding.root.apply {
                    // isSelected sets both the text colour above and this card background, so the
                    // two always change together.
                    background =
                        if (bean.isSelected) selectedBgDrawable else unSelectedBgDrawable
                }
            }
        }
    }
}

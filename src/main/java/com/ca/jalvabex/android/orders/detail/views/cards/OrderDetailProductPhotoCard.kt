/*
 * Shows a card with a title, a description and a row of exactly three equal-width photo slots
 * taken from OrderDetailProductPhotoCardBean. initData hides the whole card when there is no bean,
 * and hides the photo row when no non-null photos remain. Filled slots load their image by URL and
 * open an XPopup image viewer at their own index. Missing slots are padded with blank items so the
 * widths stay the same. With more than three photos, the third slot carries an overlay showing
 * photoCount.
 */
package com.ca.jalvabex.android.orders.detail.views.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderDetailDeliveryProductPhotoCardLayoutBinding
import ca.jalvabex.android.widgets.image.GlideImageView
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.glide.ImageLoader
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailProductPhotoCardBean
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.lxj.xpopup.XPopup

/**
 * order_detail_delivery_product_photo_card_layout
 *  拿货凭证
 *
 */
class OrderDetailProductPhotoCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : KTXSupportLinearLayout<OrderDetailDeliveryProductPhotoCardLayoutBinding, OrderDetailProductPhotoCardBean>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): OrderDetailDeliveryProductPhotoCardLayoutBinding {
        return OrderDetailDeliveryProductPhotoCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // Stacks the children vertically and sets the card background, with 12dp side padding and
        // 14dp top and bottom padding.
        orientation = VERTICAL
        setBackgroundResource(R.drawable.order_detail_card_white_12_shape)
        setPadding(12.dp2px(), 14.dp2px(), 12.dp2px(), 14.dp2px())
    }

    override fun initData(data: OrderDetailProductPhotoCardBean?) {
        if (data != null) {
            this.visibility = View.VISIBLE
            viewBinding.title.text = data.title
            viewBinding.desc.text = data.des
            initGoodsPhotoViews(data)
        } else {
            this.visibility = View.GONE
        }
    }

    //最多显示3张
    private fun initGoodsPhotoViews(data: OrderDetailProductPhotoCardBean) {
        // Null entries are dropped before counting, so a list of [a, null] counts as one photo.
        val list = data.photos?.filterNotNull()
        if (list.isNullOrEmpty()) {
            viewBinding.photoListLayout.visibility = View.GONE
            return
        }
        viewBinding.photoListLayout.visibility = View.VISIBLE
        // Old slots are removed so that rebinding does not add to the row.
        viewBinding.photoListLayout.removeAllViews()


        val count = list.size
        // Always three slots: with two photos the last slot is blank, and with five only the first
        // three show and the third gets the overlay.
        for (i in 0 until 3) {
            if (i >= count) {
                viewBinding.photoListLayout.addView(planItemView)
                continue
            }
            viewBinding.photoListLayout.addView(getPhotoItemView(list[i], i, (count > 3 && i == 2)))
        }
    }

    private fun getPhotoItemView(item: OrderDetailProductPhotoCardBean.PhotoItem, position: Int, isShowShadowView: Boolean): View {
        // Inflated without a parent, so the layout params set below are the only ones the item
        // gets.
        val view = LayoutInflater.from(context).inflate(R.layout.order_detail_delivery_product_photo_card_item_layout, null)
        val photoItemView = view.findViewById<GlideImageView>(R.id.photo)
        val shadowView = view.findViewById<AppCompatTextView>(R.id.shadow_view)
        shadowView.visibility = if (isShowShadowView) View.VISIBLE else View.GONE
        // The overlay text uses photoCount from the bound bean, not the size of the filtered list.
        // The !! expects a bean to be bound, which is the case when this is reached from initData.
        shadowView.text = resources.getString(R.string.runErrand_sheet, viewData!!.photoCount)
        photoItemView.setPlaceHolder(R.drawable.common_goods_default_icon)
                .setErrorHolder(R.drawable.common_goods_default_icon)
                .loadImageByUrl(item.url)

        // Zero width with weight 1 splits the row into equal thirds.
        val layoutParams = LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.weight = 1F
        view.layoutParams = layoutParams
        view.setOnClickListener {
            // The viewer gets the whole converted photo list and opens at this slot's position,
            // which lines up because slots follow list order.
            val list = viewData!!.convert()
            XPopup.Builder(context)
                    .asImageViewer(null, position, list, null, ImageLoader())
                    .show()
        }
        return view
    }

    private val planItemView: View
        get() {
            val view = LayoutInflater.from(context).inflate(R.layout.order_detail_delivery_product_photo_card_item_layout, null)
            val layoutParams = LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams.weight = 1F
            view.layoutParams = layoutParams
            view.findViewById<AppCompatTextView>(R.id.shadow_view).visibility = View.GONE
            return view
        }
}

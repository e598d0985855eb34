/*
 * Shows one goods photo in a custom ConstraintLayout, stretched to the full screen width and 282
 * dp tall. The layout is inflated in init, so updateGoodsPhoto can be called any time after
 * construction.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.FanDealsGoodsDetailBigImageCardViewBinding
import com.ca.jalvabex.customer.utils.ScreenUtil

class FanDealsGoodsDetailBigImageCardView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var viewBinding: FanDealsGoodsDetailBigImageCardViewBinding


    init {
        initView()
    }

    private fun initView() {
        // The two-argument inflate takes this view as parent, so the layout's children are added
        // directly into this view.
        viewBinding = FanDealsGoodsDetailBigImageCardViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    fun updateGoodsPhoto(imgUrl: String?) {
        viewBinding.apply {
            // The decode size is fixed at screen width by 282 dp, whatever size the view is
            // measured at. The same drawable is used while loading and on error. A null imgUrl is
            // passed to loadImageByUrl unchanged.
            ivGoodsImg
                .setErrorHolder(R.mipmap.ph_goods)
                .setPlaceHolder(R.mipmap.ph_goods)
                .setOverrideWith(ScreenUtil.getScreenWidthPx(context))
                .setOverrideHeight(Utils.dip2px(context, 282f))
                .loadImageByUrl(imgUrl)
        }
    }

}

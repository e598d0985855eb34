/*
 * Shows a dimmed full-view overlay that points at the in-store pay card, placed at a vertical
 * position the caller supplies. The view starts hidden, appears once valid data arrives, and
 * removes itself from its parent on the first click, recording in MineInStoreGuideCacheUtil that
 * the guide was shown.
 */
package com.ca.jalvabex.customer.app.mainv2.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineInStorePayCardTypeEnum
import com.ca.jalvabex.customer.app.mine_v3.view.cards.MineInStorePayCardViewModel
import com.ca.jalvabex.customer.databinding.HomeInStorePayGuideViewBinding
import com.ca.jalvabex.datastore.user.MineInStoreGuideCacheUtil
import com.ca.jalvabex.model.user.MainInStorePayGuideModel

class MainInStoreGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<HomeInStorePayGuideViewBinding, MainInStorePayGuideModel>(
        context,
        attrs,
        defStyleAttr
    ) {
    override fun initViews() {
        // A click anywhere on the overlay marks the guide as seen and detaches the view, so it
        // cannot be shown again from this instance.
        onNoDoubleClickListener {
            MineInStoreGuideCacheUtil.getInstance().setInStoreGuideShowed()
            (parent as? ViewGroup)?.removeView(this)
        }
        setBackgroundColor(ContextCompat.getColor(context, R.color.color_33000000))
        visibility = View.GONE
    }

    override fun initData(data: MainInStorePayGuideModel?) {
        // Once the overlay is visible, later data is ignored, so the card is not rebound or moved
        // while the user is looking at it.
        if (visibility == View.VISIBLE) return
        if (data?.inStorePayModel == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        viewBinding.mainInStorePay.updateViewWithData(MineInStorePayCardViewModel(data.inStorePayModel,
            MineInStorePayCardTypeEnum.GUIDE))
        viewBinding.tvGuide.text = data.inStorePayModel?.guidanceText
        // The card is lifted 6 dp above the given Y; with positionY 300 px and a 2× density it
        // lands at 288 px.
        viewBinding.llMainInStorePay.y = (data.positionY - 6f.dp2px())
    }

    override fun createViewBinding(): HomeInStorePayGuideViewBinding {
        // The two-argument inflate attaches the layout's children directly to this view.
        return HomeInStorePayGuideViewBinding.inflate(getInflater(context), this)
    }
}

/*
 * Shows a goods card with name, prices, photo and QR code above a share panel, and lets the user
 * share an image of that card. The photo, the page model and the share data arrive as intent
 * extras read through property delegates. The presenter creates the QR bitmap and the list of
 * share targets. This activity fills the views and hands a snapshot of shareImageLayout to the
 * presenter when a target is tapped. Results come back through the ShareGoodsPhotoView callbacks,
 * which show toasts, finish the activity or set the QR image.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.toolbar.bang.NotchTools
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.parseAsFTHtml
import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.ShareGoodsPhotoPresenterImpl
import com.ca.jalvabex.customer.databinding.GoodsDetailSharePhotoLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.jalvabex.ca.share.model.ShareItemBean
import com.jalvabex.ca.share.ui.ShareDialogAdapter

class ShareGoodsPhotoActivity :
    KTXSupportBaseActivity<GoodsDetailSharePhotoLayoutBinding, ShareGoodsPhotoPresenterImpl>(),
    ShareGoodsPhotoView {
    /**
     * Each delegate reads the extra under the matching companion key; an extra that is absent
     * gives null.
     */
    private val goodsPhoto: String? by IntentStringProperty(GOODS_PHOTO_KEY)
    private val shareGoodsPhotoPageModel: ShareGoodsPhotoPageModel? by IntentParcelableProperty(GOODS_DETAIL_KEY)
    private val shareData: RestaurantShareEntity? by IntentParcelableProperty(SHARE_DETAIL_KEY)
    override fun createViewBinding() = GoodsDetailSharePhotoLayoutBinding.inflate(inflater)
    override fun createFactory(): IPresenter.Factory<ShareGoodsPhotoPresenterImpl> =
        IPresenter.Factory { ShareGoodsPhotoPresenterImpl() }

    override fun initView(savedInstanceState: Bundle?) {
        NotchTools.getFullScreenTools().setStatusBar(this, null, true)
        initGoodsCardView()
        intShareCardView()
    }

    private fun initGoodsCardView() {
        // With no page model, the card stays unfilled and no QR code is requested.
        shareGoodsPhotoPageModel?.run {
            viewBinding.goodsNameTv.text = name
            viewBinding.goodsPriceTv.text = displayPrice
            viewBinding.dashPriceTv.run {
                // OR adds the strike-through and keeps any paint flags already set.
                paintFlags = (paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                text = displayDashPrice
            }
            // With no estimated price, the estimate row is hidden and the main price is drawn in
            // color_FB4E44.
            if (baseEstimatedPrice.isNullOrEmpty()) {
                viewBinding.goodsEstimatedPriceLayout.visibility = View.GONE
                viewBinding.goodsPriceTv.setTextColor(
                    ContextCompat.getColor(
                        this@ShareGoodsPhotoActivity,
                        R.color.color_FB4E44
                    )
                )
            } else {
                viewBinding.goodsEstimatedPriceLayout.visibility = View.VISIBLE
                viewBinding.estimatedPriceTv.text = baseEstimatedPrice
                ContextCompat.getColor(
                    this@ShareGoodsPhotoActivity,
                    R.color.color_333333
                )
            }
            viewBinding.goodsPhotoIv
                .setPlaceHolder(R.mipmap.ph_goods)
                .setErrorHolder(R.mipmap.ph_goods)
                .run {
                    // A photo passed explicitly to the activity takes precedence over the model's
                    // thumbnail.
                    if (goodsPhoto.isNullOrEmpty()) {
                        loadThumbnail(goodsThumbnailPhoto)
                    } else {
                        loadImageSource(goodsPhoto)
                    }
                }
            // The QR code is requested at 52 dp; onUpdateGoodsQRCode below shows a placeholder
            // whenever the bitmap it receives is null.
            supportPresenter.createGoodsQRCodeBitmap(shareData?.resolvedQrCode, dp2px(52))
        }
    }


    private fun intShareCardView() {
        // A null or blank title from the share data falls back to the ui_share_restaurant_info
        // string.
        viewBinding.shareLayout.findViewById<TextView>(R.id.share_title_tv).text =
            shareData?.shareDialogTitle?.takeIf { it.isNotBlank() }?.parseAsFTHtml()
                ?: getString(R.string.ui_share_restaurant_info)

        viewBinding.shareLayout.findViewById<TextView>(R.id.share_desc_tv).run {
            text = shareData?.shareDialogDesc?.parseAsFTHtml()
            // The description view is hidden when the text is null, empty or blank.
            visibility =
                if (isNotNullOrEmptyOrBlank(shareData?.shareDialogDesc)) View.VISIBLE else View.GONE
        }
        viewBinding.shareLayout.findViewById<View>(R.id.share_close_iv)
            .onNoDoubleClickListener {
                finish()
            }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initShareRecyclerView(supportPresenter.loadShareItemList(this, shareData))
    }

    override fun initShareRecyclerView(data: List<ShareItemBean>) {
        // The list is copied into a mutable list for the adapter, so the caller's list is not
        // passed in directly.
        val adapter = ShareDialogAdapter(data.toMutableList())
        viewBinding.shareLayout.findViewById<RecyclerView>(R.id.share_rv).run {
            layoutManager =
                GridLayoutManager(this@ShareGoodsPhotoActivity, getGridLayoutSpanCount(data))
            this.adapter = adapter
        }
        adapter.setOnItemClickBlock { shareItemBean ->
            supportPresenter.doGoodsPhotoShare(
                this,
                shareItemBean,
                viewBinding.shareImageLayout.drawToBitmap()
            )
        }
    }

    /**
     * The span count is the item count capped at MAX_COUNT, and an empty list also gets MAX_COUNT:
     * 0 items give 4, 3 give 3, 4 give 4 and 7 give 4.
     */
    private fun getGridLayoutSpanCount(data: List<ShareItemBean>): Int =
        data.size.takeIf { it > 0 }?.run {
            if (this > MAX_COUNT - 1) {
                MAX_COUNT
            } else {
                this
            }
        } ?: MAX_COUNT

    /**
     * The activity finishes only when the presenter asks for it.
     */
    override fun onShareSuccess(message: String, isFinishActivity: Boolean) {
        showToast(message)
        if (isFinishActivity) {
            finish()
        }
    }

    /**
     * A failed share always closes the activity; the toast is shown only when there is a message.
     */
    override fun onShareFailed(message: String?) {
        message?.let { showToast(it) }
        finish()
    }

    override fun onUpdateGoodsQRCode(bitmap: Bitmap?) {
        if (bitmap == null) {
            viewBinding.qrcodeIv.setImageResource(R.drawable.ic_placeholder_figure)
        } else {
            viewBinding.qrcodeIv.setImageBitmap(bitmap)
        }
    }

    companion object {
        const val GOODS_PHOTO_KEY = "photo"
        const val GOODS_DETAIL_KEY = "goods"
        const val SHARE_DETAIL_KEY = "share"
        private const val MAX_COUNT = 4

        /**
         * A non-null photo here overrides the model's thumbnail on the card.
         */
        fun startShareGoodsPhotoActivity(
            context: Activity,
            photo: String?,
            shareGoodsPhotoPageModel: ShareGoodsPhotoPageModel?,
            shareData: RestaurantShareEntity
        ) {
            context.startActivity(
                context.createIntent<ShareGoodsPhotoActivity>(
                    GOODS_PHOTO_KEY to photo,
                    GOODS_DETAIL_KEY to shareGoodsPhotoPageModel,
                    SHARE_DETAIL_KEY to shareData
                )
            )
            // Runs right after startActivity so the new screen slides up from the bottom.
            context.overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_hide_to_bottom)
        }
    }
}

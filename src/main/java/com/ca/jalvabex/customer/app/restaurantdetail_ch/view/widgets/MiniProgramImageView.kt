/*
 * Fills a fixed-size share card from a RestaurantShareEntity: coupon text, coupon price, score,
 * discount tag and a restaurant photo. initData decides which rows show, then starts the photo
 * load. Every path through initData and the image load ends by invoking the completion block,
 * including the paths that skip the work. The caller should register that block with
 * setImageCompleteBlock before calling initData, and can then use getBitmap to render the finished
 * card.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import ca.jalvabex.android.common.createBitmap
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.android.widgets.image.glide.loader.ImageBitmapListener
import ca.jalvabex.android.widgets.image.glide.loader.ImageLoader
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getDetailSizePhotoThumbnail
import com.ca.jalvabex.customer.databinding.RestaurantDetailShareMiniProgramImageLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import io.reactivex.disposables.CompositeDisposable

class MiniProgramImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context,attrs,defStyleAttr){

    /**
     * Inflated and attached to this view during init, so every child view exists before initData
     * runs.
     */
    lateinit var viewBinding: RestaurantDetailShareMiniProgramImageLayoutBinding
    private val compositeDisposable by lazy {
        CompositeDisposable()
    }

    private var entity: RestaurantShareEntity? = null
    private var imageCompleteBlock: (() -> Unit)? = null

    /**
     * Converted from dp once at construction with the current density; getBitmap renders at
     * exactly this size.
     */
    val defaultWidth = Utils.dip2px(context, 220f) // px
    val defaultHeight = Utils.dip2px(context, 170f) // px

    init {
        initView()
    }

    private fun initView(){
        viewBinding = RestaurantDetailShareMiniProgramImageLayoutBinding.inflate(LayoutInflater.from(context),this, true)
    }

    /**
     * A null entity, or one without the mini share type, stores nothing and signals completion at
     * once, so a block set after this call would be missed.
     */
    fun initData(entity: RestaurantShareEntity?){
       if(entity == null){
            imageCompleteBlock?.invoke()
       }else if(!entity.isHaveMiniShareType()){
           imageCompleteBlock?.invoke()
       }else{

           // Kept so that the no-argument loadImage can build the thumbnail URL later.
           this.entity = entity

           // When extData is null, the elvis at the end of this block goes straight to the image
           // load. The return inside the block stops loadImage from running a second time.
           entity.extData?.let {
               it.giftDesc?.let { giftDesc ->
                   viewBinding.tvCouponInfo.text = giftDesc
               }?:let {
                   viewBinding.tvCouponInfo.visibility = View.GONE
               }

               // The price row is hidden unless both the amount and the currency code are present.
               if(it.giftAmount.isNullOrEmpty() || it.moneyCode.isNullOrEmpty()){
                   viewBinding.llCouponPriceLayout.visibility = View.GONE
               }else{
                   viewBinding.tvCouponPrice.text = it.giftAmount
                   viewBinding.tvCouponPriceUnit.text = it.moneyCode
               }

               // The rating bar is always hidden, and the score is shown only as text.
               viewBinding.rbEvaluateScore.visibility = View.GONE
               if(it.scoreValue > 0){
                   // For example, a score of 4.5 gives "4.5" followed by the unit string, and only
                   // the unit, from index 3 to the end, is drawn at 0.9 size.
                   val ssb: SpannableStringBuilder = SpannableStringBuilder()
                   ssb.append(it.scoreValue.toString())
                   val sizeSpan = RelativeSizeSpan(.9f)
                   var start = ssb.length
                   ssb.append(context.getString(R.string.share_score_unit))
                   ssb.setSpan(sizeSpan, start, ssb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                   viewBinding.tvEvaluateScore.text = SpannedString(ssb)
               }else{
                   viewBinding.tvEvaluateScore.visibility = View.GONE
               }


               it.discountTag?.let {discountTag ->
                   viewBinding.tvDiscountInfo.text = discountTag
               } ?: let {
                   viewBinding.tvDiscountInfo.visibility = View.GONE
               }

               loadImage()

               return
           } ?: loadImage()
       }

    }

    private fun loadImage(){
        entity?.let {
            // The thumbnail is the screen width minus 30dp by 124dp. On a 1080px-wide screen at
            // density 3, that is 990 by 372 px.
            loadImage(it.getDetailSizePhotoThumbnail(context.getScreenWidthPx-Utils.dip2px(context, 30F),Utils.dip2px(context, 124f)))
        }
    }

    /**
     * A missing URL or any loader outcome sets an image, either the bitmap or the default logo,
     * and then invokes the completion block.
     */
    private fun loadImage(url:String?){
        if(url.isNullOrEmpty()){
            viewBinding.givRestaurantPhoto.setImageResource(R.mipmap.ic_share_logo)
            imageCompleteBlock?.invoke()
            return
        }
        ImageLoader.getImageBitmap(context, url, object : ImageBitmapListener {
            override fun onResourceReady(bitmap: Bitmap?) {
                //读取失败使用默认图标
                if (bitmap != null) {
                    viewBinding.givRestaurantPhoto.setImageBitmap(bitmap)
                } else {
                    viewBinding.givRestaurantPhoto.setImageResource(R.mipmap.ic_share_logo)
                }
                imageCompleteBlock?.invoke()
            }

            override fun onLoadCleared() {
                viewBinding.givRestaurantPhoto.setImageResource(R.mipmap.ic_share_logo)
                imageCompleteBlock?.invoke()
            }

            override fun onLoadFail() {
                super.onLoadFail()
                //读取失败使用默认图标
                viewBinding.givRestaurantPhoto.setImageResource(R.mipmap.ic_share_logo)
                imageCompleteBlock?.invoke()
            }
        })
    }

    /**
     * Replaces any earlier block, and a null clears it.
     */
    fun setImageCompleteBlock(block: (() -> Unit)?){
        imageCompleteBlock = block
    }

    /**
     * Draws this view into a new bitmap of defaultWidth by defaultHeight. Call it after the
     * completion block fires, so that the photo is in place.
     */
    fun getBitmap(): Bitmap{
        val bitmap = this.createBitmap(defaultWidth,defaultHeight)
        return bitmap
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if(compositeDisposable.size() > 0){
            compositeDisposable.clear()
        }
    }
}

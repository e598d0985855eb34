/*
 * Binds one restaurant card of an English restaurant list from an EnRestaurantNormalModel.
 * initData runs a fixed chain of init steps, each showing or hiding one part of the card: media,
 * status overlay, dislike tag, discount, promotion, name with VIP label, feedback icon, rating and
 * label line, and tag flow. Nearly every step sets both its shown and hidden state, so rebinding a
 * reused card clears what the previous model left. The photo and video come from two ViewStubs
 * that are inflated on first need and found by id afterwards. Clicks are forwarded to listeners
 * installed through the setters, and recommended goods are bound separately through
 * initRecommendGoodsView.
 */
package com.ca.jalvabex.customer.app.main.view.adapter_en.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.android.widgets.image.glide.config.ImageConfig
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.widgets.RestaurantListTagFlowPackUpAdapterEn
import com.ca.jalvabex.android.restaurant.list.enums.VipLabelTypeEnum
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.common.utils.TagsBeanConvertUtils
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.adapter.view.EnRestaurantsListRecommendGoodsListener
import com.ca.jalvabex.customer.app.restaurants.view.widgets.OnRestaurantFeedbackClick
import com.ca.jalvabex.customer.app.restaurants.view.widgets.OnRestaurantTagArrowClick
import com.ca.jalvabex.customer.databinding.EnRestaurantNormalViewLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.RestaurantStatusType
import com.jalvabex.ca.video.FTVideoView
import com.jalvabex.ca.video.ScaleType

class EnRestaurantNormalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    KTXSupportConstraintLayout<EnRestaurantNormalViewLayoutBinding, EnRestaurantNormalModel>(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * Both listeners stay null until their setters run; until then a feedback click does nothing,
     * and a tag-area click only toggles the local expand state.
     */
    private var onRestaurantFeedbackClick: OnRestaurantFeedbackClick? = null
    private var onRestaurantTagArrowClick: OnRestaurantTagArrowClick? = null

    /**
     * The two-argument binding inflate attaches the layout's children directly to this view as
     * their parent.
     */
    override fun createViewBinding(): EnRestaurantNormalViewLayoutBinding =
        EnRestaurantNormalViewLayoutBinding.inflate(context.getInflater(), this@EnRestaurantNormalView)

    override fun initViews() {
        // Sends the current model's isShowFeedbackCloseIcon, which is null when no model has been
        // bound.
        viewBinding.ivRestaurantFeedback.onNoDoubleClickListener {
            onRestaurantFeedbackClick?.showFeedbackView(viewData?.isShowFeedbackCloseIcon)
        }
        viewBinding.clTagFlowView.onNoDoubleClickListener {
            // The arrow's visibility is decided by the flow-layout listener in initTagFlowLayout,
            // so clicks on the tag area toggle nothing while the arrow is hidden or invisible.
            if (viewBinding.tagArrowIv.visibility == View.VISIBLE) {
                // The arrow's selected state holds the expanded flag, where true means expanded;
                // the new value is computed by inverting it.
                val isSelected = !viewBinding.tagArrowIv.isSelected
                // The listener gets the new state before the view applies it, so it can store it,
                // for example as the model's isTagsUnfold.
                onRestaurantTagArrowClick?.onRestaurantTagArrowClick(isSelected)
                viewBinding.tagArrowIv.isSelected = isSelected
                // Uses the same values as initTagFlowLayout: Int.MAX_VALUE when expanded and 1
                // when collapsed.
                viewBinding.tagFlowLayout.minLines = if (isSelected) Int.MAX_VALUE else 1
            }
        }
        viewBinding.tvPromotion.background = shapeDrawable {
            setColor(context.getColor(R.color.common_color_33000000))
            // The radii come as x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so the result is top-left 0, top-right 6dp, bottom-right 0 and
            // bottom-left 12dp.
            cornerRadii = floatArrayOf(
                0f, 0f, dp2px(6f), dp2px(6f),
                0f, 0f, dp2px(12f), dp2px(12f)
            )
        }
    }

    /**
     * A null model returns without touching any view, so the card keeps showing whatever was bound
     * before.
     */
    override fun initData(data: EnRestaurantNormalModel?) {
        data?.apply {
            initPhotoOrVideoView(this)
            initRestaurantStatusView(this)
            initRightTopTagView(this)
            initDiscountInfoView(this)
            initPromotionView(this)
            initRestaurantNameView(this)
            initFeedbackIcon(this)
            // Must run after nothing else that changes llPreferred or tvScore, because its label
            // separator reads their visibility.
            initRestaurantInfoView(this)
            initTagFlowLayout(this)
        }
    }

    fun setOnRestaurantFeedbackClick(onRestaurantFeedbackClick: OnRestaurantFeedbackClick) {
        this.onRestaurantFeedbackClick = onRestaurantFeedbackClick
    }

    fun setOnRestaurantTagArrowClick(onRestaurantTagArrowClick: OnRestaurantTagArrowClick) {
        this.onRestaurantTagArrowClick = onRestaurantTagArrowClick
    }

    /**
     * Not called by initData, so callers must invoke it for each bind; null entries in goodsList
     * are dropped, and a null list is passed on as null.
     */
    fun initRecommendGoodsView(
        data: EnRestaurantNormalModel,
        listener: EnRestaurantsListRecommendGoodsListener,
    ) {
        val goodsView = viewBinding.vRecommendGoodsView
        goodsView.setEnRestaurantsListRecommendGoodsListener(listener)
        goodsView.bindData(data.goodsList?.filterNotNull())
    }

    /**
     * 有视频地址时显示视频，否则显示图片
     */
    private fun initPhotoOrVideoView(data: EnRestaurantNormalModel) {
        // A video URL takes priority over the photo; the other media view is hidden, and
        // findViewById returns null when its stub was never inflated, so the ?. call skips it.
        if (data.restaurantVideoUrl.isNotNullOrEmptyOrBlank()) {
            initVideoView(data)
            viewBinding.root.findViewById<GlideImageViewCompat>(R.id.iv_restaurant_photo)?.visibility = View.GONE
        } else {
            initPhotoView(data)
            viewBinding.root.findViewById<FTVideoView>(R.id.video_view)?.visibility = View.GONE
        }
    }

    /**
     * 视频显示与配置
     */
    private fun initVideoView(data: EnRestaurantNormalModel) {
        // A ViewStub removes itself from the hierarchy once inflated, so a non-null parent means
        // this is the first use and the stub must be inflated before the lookup.
        val videoView = if (viewBinding.vsVideoView.parent != null) {
            viewBinding.vsVideoView.inflate()
            viewBinding.root.findViewById<FTVideoView>(R.id.video_view)
        } else {
            viewBinding.root.findViewById<FTVideoView>(R.id.video_view)
        }

        (videoView)?.apply {
            visibility = View.VISIBLE
            // Reached only after initPhotoOrVideoView checked the URL with
            // isNotNullOrEmptyOrBlank, which is what the !! relies on.
            setVideoUrl(data.restaurantVideoUrl!!, true, true)
            setNormalScreenScaleType(ScaleType.FILL_PARENT)
            setFullScreenScaleType(ScaleType.ADAPTER)
            setOrientationPortrait()
            setNonClickableOnNormalScreen()
            setRadius(dp2px(6))
            setLoadingGone()
            setTopLayoutBackground()
            setBottomProgressLayoutGone()
            // The restaurant photo is loaded into the video's thumbnail view, with the placeholder
            // shown while loading and on error.
            ImageConfig.with(context)
                .error(R.drawable.middle_placeholder)
                .placeHolder(R.drawable.middle_placeholder)
                .thumbnail(data.restaurantPhoto)
                .into(
                    thumbnailImageView
                )
        }
    }

    /**
     * 图片显示相关
     */
    private fun initPhotoView(data: EnRestaurantNormalModel) {
        // Same lazy stub pattern as initVideoView: inflate on first use, then look the view up by
        // id.
        val photoView = if (viewBinding.vsImgView.parent != null) {
            viewBinding.vsImgView.inflate()
            viewBinding.root.findViewById<GlideImageViewCompat>(R.id.iv_restaurant_photo)
        } else {
            viewBinding.root.findViewById<GlideImageViewCompat>(R.id.iv_restaurant_photo)
        }

        photoView?.apply {
            visibility = View.VISIBLE
            // The same placeholder drawable is passed for both placeholder arguments.
            load(data.restaurantPhoto, R.drawable.middle_placeholder, R.drawable.middle_placeholder)
        }
    }

    /**
     * 营业状态显示
     */
    private fun initRestaurantStatusView(data: EnRestaurantNormalModel) {
        val promptMaskInfo = data.promptMaskInfo
        // The whole status overlay appears only when promptMaskInfo is not blank; otherwise it is
        // hidden and its styling is left untouched.
        if (promptMaskInfo.isNotNullOrEmptyOrBlank()) {
            viewBinding.clRestaurantStatusView.visibility = View.VISIBLE
            viewBinding.tvRestaurantStatusInfo.text = promptMaskInfo
            val iconType = data.iconType

            val tvRestaurantStatusInfo = viewBinding.tvRestaurantStatusInfo
            // CLOSED and BUSY get a dark rounded container with an icon and white text on a
            // transparent background; any other type gets a transparent container, no icon, and
            // black text in a white pill.
            if (iconType == RestaurantStatusType.CLOSED.type || iconType == RestaurantStatusType.BUSY.type) {
                viewBinding.clRestaurantStatusView.background =
                    shapeDrawable {
                        setColor(ContextCompat.getColor(context, R.color.common_color_66000000))
                        cornerRadius = dp2px(12f)
                    }
                val iconRes = if (data.iconType == RestaurantStatusType.CLOSED.type) {
                    R.drawable.common_icon_restaurant_status_close
                } else {
                    R.drawable.common_icon_restaurant_status_busy
                }

                viewBinding.ivRestaurantStatusIcon.visibility = View.VISIBLE
                viewBinding.ivRestaurantStatusIcon.setImageResource(iconRes)

                tvRestaurantStatusInfo.setTextColor(
                    ContextCompat.getColor(
                        tvRestaurantStatusInfo.context,
                        R.color.common_color_FFFFFF
                    )
                )
                // Padding is reset to zero because a reused card may still carry the 10dp by 4dp
                // padding set by the other branch.
                tvRestaurantStatusInfo.setPadding(0, 0, 0, 0)
                tvRestaurantStatusInfo.background =
                    shapeDrawable {
                        setColor(
                            ContextCompat.getColor(
                                tvRestaurantStatusInfo.context,
                                R.color.common_color_00000000
                            )
                        )
                    }
            } else {
                viewBinding.clRestaurantStatusView.background =
                    shapeDrawable {
                        setColor(ContextCompat.getColor(context, R.color.common_color_00000000))
                    }

                viewBinding.ivRestaurantStatusIcon.visibility = View.GONE
                tvRestaurantStatusInfo.setTextColor(
                    ContextCompat.getColor(
                        tvRestaurantStatusInfo.context,
                        R.color.common_color_000000
                    )
                )
                // Horizontal padding of 10dp and vertical padding of 4dp around text in a
                // 13dp-radius white background give the pill shape.
                tvRestaurantStatusInfo.setPadding(
                    dp2px(10),
                    dp2px(4),
                    dp2px(10),
                    dp2px(4)
                )
                tvRestaurantStatusInfo.background =
                    shapeDrawable {
                        setColor(
                            ContextCompat.getColor(
                                tvRestaurantStatusInfo.context,
                                R.color.common_color_FFFFFF
                            )
                        )
                        cornerRadius = dp2px(13f)
                    }
            }
        } else {
            viewBinding.clRestaurantStatusView.visibility = View.GONE
        }
    }

    /**
     * 不喜欢按钮的显示
     */
    private fun initRightTopTagView(data: EnRestaurantNormalModel) {
        // The dislike tag needs both the app-wide feedback switch and a non-blank reason; if
        // either is missing the tag is hidden.
        if (ApplicationMemory.getInstance().isOpenFeedback && data.feedBackUnlikeReason.isNotNullOrEmptyOrBlank()) {
            initFeedBackUnlikeReasonView(data.feedBackUnlikeReason!!)
        } else {
            //反馈不喜欢功能没开启或没有不喜欢原因时，隐藏"不喜欢按钮"
            viewBinding.tvFeedbackUnlikeReason.visibility = View.GONE
        }
    }

    private fun initDiscountInfoView(data: EnRestaurantNormalModel) {
        val tvDiscountInfo = viewBinding.tvDiscountInfo
        // The discount tag is shown only for a non-blank specialOffersInfo, on a background with
        // 4dp rounded corners.
        if (data.specialOffersInfo.isNotNullOrEmptyOrBlank()) {
            tvDiscountInfo.visibility = VISIBLE
            tvDiscountInfo.background = shapeDrawable {
                cornerRadius = dp2px(4f)
                setColor(ContextCompat.getColor(tvDiscountInfo.context, R.color.common_color_0D8282))
            }
            tvDiscountInfo.text = data.specialOffersInfo
        } else {
            tvDiscountInfo.visibility = GONE
        }
    }

    /**
     * 不喜欢按钮样式设置
     */
    private fun initFeedBackUnlikeReasonView(feedBackUnlikeReason: String) {
        val tvFeedbackUnlikeReason = viewBinding.tvFeedbackUnlikeReason
        tvFeedbackUnlikeReason.visibility = View.VISIBLE
        val span = SpannableStringBuilder().apply {
            append("\u2002$feedBackUnlikeReason")
            setSpan(
                CustomImageSpan(
                    tvFeedbackUnlikeReason.context,
                    R.drawable.restaurant_list_unlike_icon,
                    dp2px(14),
                    dp2px(14),
                    null,
                    dp2px(5)
                ),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The builder is copied into a SpannedString before it is set as the text.
        tvFeedbackUnlikeReason.text = SpannedString(span)
    }

    private fun initPromotionView(data: EnRestaurantNormalModel) {
        val tvPromotion = viewBinding.tvPromotion
        // The promotion tag uses the background built in initViews and is shown only when
        // promoteType is not blank.
        if (data.promoteType.isNotNullOrEmptyOrBlank()) {
            tvPromotion.visibility = View.VISIBLE
            tvPromotion.text = data.promoteType
        } else {
            tvPromotion.visibility = View.GONE
        }
    }

    /**
     * 商户名字 以及prime标签显示
     */
    private fun initRestaurantNameView(data: EnRestaurantNormalModel) {
        val tvRestaurantName = viewBinding.tvRestaurantName
        // A null isPrimeRestaurant counts as not prime, and the plain name is shown without any
        // label.
        if (data.isPrimeRestaurant == true) {
            var vipLabel = CustomImageSpan(
                tvRestaurantName.context,
                R.drawable.common_icon_vip_label,
                dp2px(22),
                dp2px(14),
                null,
                dp2px(4)
            )
            // The cash-back VIP type swaps the default label for a wider drawable; every other
            // vipType keeps the default.
            if (VipLabelTypeEnum.VIP_CASH_BACK.type == data.vipType) {
                vipLabel = CustomImageSpan(
                    tvRestaurantName.context,
                    R.drawable.common_icon_vip_cash_back_label,
                    dp2px(63),
                    dp2px(14),
                    null,
                    dp2px(4)
                )
            }
            val span = SpannableStringBuilder().apply {
                // As with the dislike tag, the leading en space is the character the label span
                // replaces, so the label sits before the name.
                append("\u2002" + data.restaurantName)
                setSpan(
                    vipLabel,
                    0,
                    1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvRestaurantName.text = SpannedString(span)
        } else {
            tvRestaurantName.text = data.restaurantName
        }
    }

    /**
     * more/close按钮要显示或者隐藏
     */
    private fun initFeedbackIcon(data: EnRestaurantNormalModel) {
        val ivRestaurantFeedback = viewBinding.ivRestaurantFeedback
        if (data.isOpenFeedback == true) {
            ivRestaurantFeedback.visibility = View.VISIBLE
            // The labelled lambda is invoked at once by the trailing (), so the icon is set during
            // this bind.
            createIconRes@{
                // A null isShowFeedbackCloseIcon shows the "more" icon, the same as false.
                val resId = if (data.isShowFeedbackCloseIcon == true) {
                    R.drawable.common_icon_close_grey
                } else {
                    R.drawable.common_icon_more_gray
                }
                ivRestaurantFeedback.setImageResource(resId)
            }()
        } else {
            ivRestaurantFeedback.visibility = View.GONE
        }
    }

    /**
     * 商户信息相关
     */
    private fun initRestaurantInfoView(data: EnRestaurantNormalModel) {
        // 判断是否显示 preferred 和 score
        if (data.isShowPreferred == true) {
            // Preferred takes the place of the score: when isShowPreferred is true the rating is
            // hidden even if starRating is set.
            viewBinding.llPreferred.visibility = View.VISIBLE
            viewBinding.tvScore.visibility = View.GONE
            viewBinding.ivScore.visibility = View.GONE
        } else {
            viewBinding.llPreferred.visibility = View.GONE
            (if (data.starRating == null || data.starRating!! <= 0) {
                null
            } else {
                data.starRating
            })?.also { stars ->
                viewBinding.tvScore.visibility = View.VISIBLE
                viewBinding.ivScore.visibility = View.VISIBLE
                viewBinding.tvScore.text = stars.toString()
                viewBinding.ivScore.isSelected = stars >= 4.5
            } ?: also {
                viewBinding.tvScore.visibility = View.GONE
                viewBinding.ivScore.visibility = View.GONE
            }
        }

        val tvLabelInfo = viewBinding.tvLabelInfo
        if (data.labelInfo.isNotNullOrEmptyOrBlank()) {
            tvLabelInfo.visibility = View.VISIBLE
            // The separator depends on the visibility set just above, so llPreferred and tvScore
            // must be settled first; a 4.2 rating with label "Chinese" yields "4.2" followed by "
            // • Chinese", while with neither shown the label appears with no prefix.
            val separator = if (viewBinding.llPreferred.isVisible || viewBinding.tvScore.isVisible) {
                " • "
            } else {
                ""
            }
            tvLabelInfo.text = separator + data.labelInfo.getFTHtmlFormatValue()
        } else {
            tvLabelInfo.visibility = View.GONE
        }
    }

    /**
    设置标签组内容
     */
    private fun initTagFlowLayout(data: EnRestaurantNormalModel) {
        // A null or empty tagList hides the whole tag area, along with its arrow and click
        // handling.
        if (data.tagList.isNullOrEmpty()) {
            viewBinding.clTagFlowView.visibility = View.GONE
        } else {
            viewBinding.clTagFlowView.visibility = View.VISIBLE

            // Sets the arrow each time the flow layout reports its layout: visible when
            // layoutLines is true, otherwise visible only when templatesCount is above 1;
            // INVISIBLE keeps the arrow's space in the layout.
            viewBinding.tagFlowLayout.setOnInvalidateFlowLayoutListener2 { templatesCount, layoutLines ->
                if (layoutLines) {
                    viewBinding.tagArrowIv.visibility = View.VISIBLE
                } else {
                    viewBinding.tagArrowIv.visibility =
                        if (templatesCount > 1) View.VISIBLE else View.INVISIBLE
                }
            }
            // Restores the expand state stored in the model so a recycled card shows its tags as
            // the user last left them.
            viewBinding.tagFlowLayout.minLines =
                if (data.isTagsUnfold == true) Int.MAX_VALUE else 1
            viewBinding.tagFlowLayout.setTagFlowAdapter(
                RestaurantListTagFlowPackUpAdapterEn(
                    TagsBeanConvertUtils.styleTagsBeanConvertToTagsBean(
                        data.tagList
                    )
                ), -1
            )
            // The arrow's selected state is synced with the model, because the click handler in
            // initViews inverts it to get the next state.
            viewBinding.tagArrowIv.isSelected = data.isTagsUnfold == true
        }
    }
}

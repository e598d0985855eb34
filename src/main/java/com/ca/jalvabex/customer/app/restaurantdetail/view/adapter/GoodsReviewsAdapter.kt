/*
 * Binds each row of a goods' review list: the base adapter inflates the item layout and calls
 * convert, which hands the review to the inner Holder, and the Holder fills author, time, rating,
 * text, photo grid, restaurant reply, like count and translate label from it. The goodsId given at
 * construction is read by every row to decide whether the author liked this goods. Taps on the
 * like and translate views are only registered here as child clicks for the adapter's own
 * listener.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup
import ca.jalvabex.common.ktx.assembleUrl
import ca.jalvabex.common.ui.glide.ImageLoader
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.evaluate.adapter.EvaluateListItemImageAdapter
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean.ReviewInfoVosDTO
import com.ca.jalvabex.customer.databinding.GoodsReviewsItemLayoutBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GoodsReviewsAdapter(private val goodsId: String) : BaseQuickAdapter<ReviewInfoVosDTO, GoodsReviewsAdapter.Holder>(
    R.layout.goods_reviews_item_layout
) {

    override fun convert(
        holder: Holder?,
        item: ReviewInfoVosDTO?
    ) {
        // A null item or holder leaves the row with whatever it showed before.
        if (item != null && holder != null) {
            holder.bindData(item)
        }
    }

    /**
     * Inner so every row can compare against the adapter's goodsId.
     */
    inner class Holder(view: View) : BaseViewHolder(view) {
        private val viewBinding = GoodsReviewsItemLayoutBinding.bind(view)

        /**
         * The grid layout and decoration are set once per holder, not on each bind, so decorations
         * do not pile up when rows are recycled.
         */
        init {
            viewBinding.reviewsPhotoList.run {
                layoutManager = GridLayoutManager(itemView.context, 3)
                addItemDecoration(PhotoGridItemDecoration())
            }

            // These views report taps to the adapter's item-child click listener rather than
            // handling them here.
            addOnClickListener(R.id.rl_praise_like)
            addOnClickListener(R.id.tv_praise_num)
            addOnClickListener(R.id.tv_translate)
        }

        fun bindData(data: ReviewInfoVosDTO) {
            bindUserIcon(data)
            bindUserNameLayout(data)
            bindReviewsTime(data)
            bindRateView(data)
            bindReviewsContentView(data)
            bindReviewsPhotosView(data)
            bindRestaurantReplyView(data)
            bindPraiseInfoView(data)
            bindTranslateView(data)
        }

        private fun bindUserIcon(data: ReviewInfoVosDTO) {
            viewBinding.userIconIv.setPlaceHolder(R.mipmap.icon_user_header_evalaute_defalult)
                .setErrorHolder(R.mipmap.icon_user_header_evalaute_defalult)
                .loadThumbnail(data.authorAvatar.assembleUrl())
        }

        private fun bindUserNameLayout(data: ReviewInfoVosDTO) {
            viewBinding.userNameTv.text = data.authorName

            // The praise badge shows only when the review's liked-goods list holds an entry whose
            // goodsId equals this adapter's; a null list or null entries leave it hidden.
            val likedGoods = data.likeGoodsList?.filterNotNull()?.firstOrNull {
                it.goodsId == goodsId
            }
            viewBinding.praiseLayout.visibility = if (likedGoods != null) View.VISIBLE else View.GONE
        }

        private fun bindReviewsTime(data: ReviewInfoVosDTO) {
            viewBinding.timeTv.text = data.createdAt
        }

        private fun bindRateView(data: ReviewInfoVosDTO) {
            viewBinding.rbEvaluateScore.setRating(data.rate.toInt().toFloat())
            viewBinding.tvScoreDescribe.text = data.rateComment
        }

        private fun bindReviewsContentView(data: ReviewInfoVosDTO) {
            // Empty or whitespace-only content hides the text view.
            if (data.content.isNullOrEmpty() || data.content.isBlank()) {
                viewBinding.reviewsContentTv.visibility = View.GONE
            } else {
                viewBinding.reviewsContentTv.visibility = View.VISIBLE
                viewBinding.reviewsContentTv.text = data.review
            }
        }

        private fun bindReviewsPhotosView(data: ReviewInfoVosDTO) {
            // A null or empty attachment list hides the grid.
            if (data.attachmentsVoList?.isNotEmpty() == true) {
                viewBinding.reviewsPhotoList.visibility = View.VISIBLE
                // A new image adapter is made on every bind, replacing the one left by the row's
                // previous review.
                val adapter = EvaluateListItemImageAdapter(data.attachmentsVoList).apply {
                    // The viewer opens at the tapped position within browsePhotoList, so that list
                    // is expected to line up with attachmentsVoList.
                    setOnItemClickListener { view, itemView, position ->
                        XPopup.Builder(itemView.context)
                            .asImageViewer(
                                null,
                                position,
                                data.browsePhotoList,
                                null,
                                ImageLoader()
                            ).show()
                    }
                }
                viewBinding.reviewsPhotoList.adapter = adapter

            } else {
                viewBinding.reviewsPhotoList.visibility = View.GONE
            }
        }


        private fun bindRestaurantReplyView(data: ReviewInfoVosDTO) {
            // The reply block shows only when ownerCommentInfo exists, taking its title from there
            // and its body from restaurantReply.
            if (data.ownerCommentInfo != null) {
                viewBinding.llRestaurant.visibility = View.VISIBLE
                viewBinding.tvRestaurantTitle.text = data.ownerCommentInfo.title
                viewBinding.tvRestaurantReply.text = data.restaurantReply
            } else {
                viewBinding.llRestaurant.visibility = View.GONE
            }
        }

        private fun bindPraiseInfoView(data: ReviewInfoVosDTO) {
            // The like count shows up as a string and the icon is selected when the current user
            // liked the review.
            viewBinding.tvPraiseNum.text = data.up.toString()
            viewBinding.ivPraise.isSelected = data.isByMeLike
        }

        private fun bindTranslateView(data: ReviewInfoVosDTO) {
            // Visibility follows isShowTranslate while the label follows showTranslate: when
            // showTranslate is true the label offers translating back, otherwise it offers
            // translating.
            viewBinding.tvTranslate.visibility = if (data.isShowTranslate) View.VISIBLE else View.GONE
            viewBinding.tvTranslate.text = itemView.context.getString(if (data.showTranslate) R.string.evaluate_translate_back_text else R.string.evaluate_translate_text)
        }

    }

}

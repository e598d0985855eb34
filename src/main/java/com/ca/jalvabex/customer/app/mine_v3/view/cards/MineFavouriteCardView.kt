/*
 * Shows the favourites card: one thumbnail per favourite restaurant, plus a "more" area. initViews
 * wires the "more" area. Each initData call clears and rebuilds the thumbnails from the given
 * list, or hides the card when nothing is left after dropping nulls. The "more" area and every
 * thumbnail run the same action: they open the restaurant favourites screen and report the
 * favourite click event. A separate view event is reported each time initData leaves the card
 * visible.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.favorite.RestaurantFavoriteRoute
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker
import com.ca.jalvabex.customer.databinding.MineFragmentFavouriteCardViewLayoutBinding
import com.ca.jalvabex.model.user.UserCenterEvent
import com.ca.jalvabex.model.user.UserMineFavouriteModel

/**
 *我的收藏 喜爱菜品 模块
 */
class MineFavouriteCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<MineFragmentFavouriteCardViewLayoutBinding, List<UserMineFavouriteModel>>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Inflates straight into this layout, so the card itself is the binding's parent.
     */
    override fun createViewBinding(): MineFragmentFavouriteCardViewLayoutBinding {
        return MineFragmentFavouriteCardViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // The "more" area and each thumbnail share this navigation and event pair, so changing one
        // usually means changing both.
        viewBinding.clMore.onNoDoubleClickListener {
            RestaurantFavoriteRoute.getInstance()
                .startRestaurantFavoriteActivity(context)
            UserCenterEventTracker.getInstance().mineClickEvent(UserCenterEvent.ACCOUNT_PAGE_FAVOURITE_CLICK.mark)
        }

    }

    override fun initData(data: List<UserMineFavouriteModel>?) {
        // Clearing first keeps repeated calls from stacking thumbnails: two calls with three items
        // each leave three, not six.
        viewBinding.llFavouritePhoto.removeAllViews()
        // forEach returns Unit, so the trailing elvis runs only when this chain yields null: null,
        // empty or all-null input.
        data?.filterNotNull()?.takeIf { list -> list.isNotEmpty() }?.let { model ->
            model.forEach { it ->
                this.visibility = View.VISIBLE
                // Visibility is set on every pass, but only the first set changes anything.
                viewBinding.llFavouritePhoto.addView(createFavouritePhotoView(it))
            }

        } ?: let {
            this.visibility = View.GONE
        }
        //埋点 -- 添加成功
        if (visibility == View.VISIBLE) {
            // Runs again on every initData that shows the card, so each refresh with favourites
            // reports another view event.
            UserCenterEventTracker.getInstance()
                .mineClickEvent(UserCenterEvent.ACCOUNT_PAGE_FAVOURITE_VIEW.mark)
        }
    }

    /**
     * 创建收藏的头像视图
     */
    private fun createFavouritePhotoView(model: UserMineFavouriteModel): View {
        // Inflating with no parent drops the item root's layout attributes; addView then gives it
        // the container's default layout params.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.mine_favourite_photo_item_layout, null)
        // Without a photo URL, no load is started and the image keeps whatever the item layout
        // shows.
        model.restaurantMiniPhoto?.let {
            view.findViewById<GlideImageViewCompat>(R.id.iv_photo).loadThumbnail(
                it,
                placeholder = R.drawable.common_goods_default_icon,
                error = R.drawable.common_goods_default_icon
            )
        }
        view.onNoDoubleClickListener {
            RestaurantFavoriteRoute.getInstance()
                .startRestaurantFavoriteActivity(view.context)
            UserCenterEventTracker.getInstance().mineClickEvent(UserCenterEvent.ACCOUNT_PAGE_FAVOURITE_CLICK.mark)
        }

        // Returned unattached; initData adds it to the photo container.
        return view
    }



}

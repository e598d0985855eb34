/*
 * Shows a store-points card in one of two layouts, depending on whether the user's points suffice,
 * and can lay a full-screen guide overlay over the Activity window. initData picks the visible
 * child and, when the data asks for the overlay, registers a one-shot global layout listener. That
 * listener reads the card's window Y and calls displayCouponExchangeGuideView, which adds the
 * matching overlay to the decor view and records it in storePointsGuideService. Clicks on the card
 * and on the overlays go to the listener when logged in; otherwise the card and the
 * sufficient-points overlay start login. removeGuideView removes the current overlay and blocks a
 * pending one until the next initData.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.restaurant.databinding.RestaurantStorePointsCardViewBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailStorePointsBannerBean

class RestaurantStorePointsCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportFrameLayout<RestaurantStorePointsCardViewBinding, RestaurantDetailStorePointsBannerBean>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding() =
        RestaurantStorePointsCardViewBinding.inflate(context.getInflater(), this)

    /**
     * Lazy and reused across initData calls, so the same instance must be detached before it is
     * added again.
     */
    private val storePointsGuideView: RestaurantStorePointsGuideView by lazy {
        RestaurantStorePointsGuideView(context)
    }

    private val storePointsRedeemGuideView: RestaurantRedeemStorePointsGuideView by lazy {
        RestaurantRedeemStorePointsGuideView(context)
    }

    /**
     * Whichever overlay was added last, so removeGuideView removes that one; it stays null until
     * an overlay is actually attached.
     */
    private var storePointsGuideService: RestaurantStorePointsGuideService? = null

    private var cardViewClickListener: RestaurantStorePointsCardClickListener? = null

    override fun initViews() {
        // Click on the whole card; the bean passed on may be null when viewData or its
        // pointsInfoDtoBean is null.
        onNoDoubleClickListener {
            if (UserInfoHolder.getmInstance().isLogin) {
                cardViewClickListener?.cardViewClick(viewData?.pointsInfoDtoBean)
            } else {
                FTLoginUnifyManager.getInstance().startLogin(context)
            }
        }
    }

    fun setCardViewClickListener(listener: RestaurantStorePointsCardClickListener?) {
        cardViewClickListener = listener
    }

    //true:显示引导层
    private var needShowGuideView = true
    /**
     * Clearing the flag also stops a layout listener that is still pending from showing the
     * overlay later; only the next initData sets it back.
     */
    fun removeGuideView() {
        storePointsGuideService?.removeCurrentGuideView()
        needShowGuideView = false
    }

    override fun initData(data: RestaurantDetailStorePointsBannerBean?) {
        // Null data hides the card and registers no guide listener.
        if (data == null) {
            visibility = View.GONE
            return
        }
        // Re-arms the overlay for this data, undoing an earlier removeGuideView.
        needShowGuideView = true
        visibility = View.VISIBLE
        // Exactly one of the two child views is visible and receives the data; the other is
        // hidden.
        if (data.isUserPointsSufficient) {
            viewBinding.viewStorePoints.apply {
                visibility = View.VISIBLE
                updateViewWithData(data)
            }
            viewBinding.viewRedeemStorePoints.apply {
                visibility = View.GONE
            }
        } else {
            viewBinding.viewRedeemStorePoints.apply {
                visibility = View.VISIBLE
                updateViewWithData(data)
            }
            viewBinding.viewStorePoints.apply {
                visibility = View.GONE
            }
        }
        // The field is compared with true, so null counts as false and no overlay is scheduled.
        if (data.showGuideOverlay == true) {
            initGuideView(data.isUserPointsSufficient)
        }
    }

    private fun initGuideView(isUserPointsSufficient: Boolean) {
        val rootView = viewBinding.root
        // The card's window position is only known after layout, so the overlay is placed from a
        // global layout callback rather than right away.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            GuideLayoutListener(
                rootView,
                this,
                isUserPointsSufficient
            )
        )
    }

    private class GuideLayoutListener(
        private val view: View,
        private val storePointsCardView: RestaurantStorePointsCardView,
        private val isUserPointsSufficient: Boolean
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val location = IntArray(2)
            // Fills location with window x and y; for example, a card whose top sits 600 px below
            // the window's top gives viewY = 600.
            view.getLocationInWindow(location)
            val viewY = location[1] //相对于窗口左上角的Y坐标
            storePointsCardView.displayCouponExchangeGuideView(viewY, isUserPointsSufficient)
            // Unregisters itself so each registration places the overlay at most once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * 功能简介：门店礼券兑换按钮引导图层
     */

    internal fun displayCouponExchangeGuideView(positionY: Int, isUserPointsSufficient: Boolean) {
        // Needs an Activity to reach its window's decor view, and skips everything after
        // removeGuideView.
        if (!needShowGuideView || context !is Activity) {
            return
        }
        // Fires before the overlay is attached, even if the decor view later turns out not to be a
        // ViewGroup.
        cardViewClickListener?.guideViewShow()
        // ViewGroup.addView throws if the child already has a parent, so the reused overlay is
        // detached first.
        if (isUserPointsSufficient) {
            (storePointsGuideView.parent as? ViewGroup)?.removeView(storePointsGuideView)
            storePointsGuideView.updateViewWithData(
                RestaurantStorePointsGuideViewModel(
                    positionY, viewData
                )
            )
            // Like the card click, the overlay button requires login and otherwise starts the
            // login flow.
            storePointsGuideView.setGuideViewClickListener {
                if (UserInfoHolder.getmInstance().isLogin) {
                    cardViewClickListener?.guideViewClick(viewData?.pointsInfoDtoBean)
                } else {
                    FTLoginUnifyManager.getInstance().startLogin(context)
                }
            }
            (context as Activity).window?.decorView?.let {
                if (it is ViewGroup) {
                    it.addView(
                        storePointsGuideView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Recorded only after a successful addView, so removeGuideView targets an
                    // overlay that is attached.
                    storePointsGuideService = storePointsGuideView
                }
            }
        } else {
            // Clears the redeem overlay through its service method before it is re-added.
            storePointsRedeemGuideView.removeCurrentGuideView()
            storePointsRedeemGuideView.updateViewWithData(
                RestaurantStorePointsGuideViewModel(
                    positionY, viewData
                )
            )
            // Unlike the sufficient-points overlay, this callback runs without a login check.
            storePointsRedeemGuideView.setGuideViewClickListener {
                cardViewClickListener?.guideViewClick(viewData?.pointsInfoDtoBean)
            }
            (context as Activity).window?.decorView?.let {
                if (it is ViewGroup) {
                    it.addView(
                        storePointsRedeemGuideView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    storePointsGuideService = storePointsRedeemGuideView
                }
            }
        }
    }
}

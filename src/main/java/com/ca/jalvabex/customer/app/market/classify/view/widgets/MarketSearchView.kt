/*
 * Builds the collapsing search bar at the top of the market page: a status-bar spacer, a back
 * button, a shipping-type tab, a search field, and share and collect buttons. The host calls
 * bindData once to wire the click callbacks, then passes a scroll fraction to changeViewStatus and
 * updateSearchViewStatus. At 1, the root background alpha is 0 and the search field sits at
 * minSearchWidth. Lower values fade the background in, re-tint the back icon and tab, and widen
 * the field toward the width measured after layout. Collecting requires a logged-in user, and
 * share data is kept on the share button's tag.
 */
package com.ca.jalvabex.customer.app.market.classify.view.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.util.Pair

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.utils.toolbar.bang.helper.NotchStatusBarUtils
import ca.jalvabex.common.base.view.KTXCustomView
import ca.jalvabex.common.ktx.getEmptyView
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.LayoutMarketHomeSearchViewBinding
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean
import com.jalvabex.utils.ColorUtils

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

/**
 *
 * @Description:首页搜索布局
 */
class MarketSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KTXCustomView<LayoutMarketHomeSearchViewBinding>(context, attrs, defStyleAttr) {

    /**
     * The colors are ARGB hex strings passed through ColorUtils.caculateColor and then
     * Color.parseColor, so they must stay in a form parseColor accepts. MAX_ALPHA is the full
     * Drawable alpha.
     */
    companion object {
        const val BACK_START_COLOR = "#FFFFFFFF"
        const val BACK_END_COLOR = "#FF000000"
        const val SHIPPING_TYPE_TAG_START_COLOR = "#FFFFFFFF"
        const val SHIPPING_TYPE_TAG_END_COLOR = "#FFF5F5F5"
        const val MAX_ALPHA = 255
    }

    /**
     * Mutated, tintable copy of the back icon. It stays null until the last step of initView, so
     * the first changeViewStatus call skips the back tint.
     */
    private var mBackDrawable: Drawable? = null
    /**
     * Search field width at rate 1, converted to pixels once at construction.
     */
    private var minSearchWidth = dp2px(32)
    /**
     * Width of llSearchParentLayout, captured after the first layout pass. Before that it is 0, so
     * a rate below 1 then yields minSearchWidth * rate.
     */
    internal var maxSearchWidth = 0

    override fun createViewBinding(): LayoutMarketHomeSearchViewBinding{
      return  LayoutMarketHomeSearchViewBinding.inflate(LayoutInflater.from(context),this,true)
    }

    override fun initView() {
        // Runs while mBackDrawable is still null, so only the tab background and the root alpha (0
        // at percent 1) are applied here.
        changeViewStatus(1f)
        initStatusBarView()
        mBackDrawable = getBackTintDrawable()
    }

    /**
     * Each click goes through onNoDoubleClickListener. The method ends by scheduling the width
     * measurement and resetting the field to its rate-1 width, which is minSearchWidth whatever
     * maxSearchWidth holds.
     */
    fun bindData(mSupportShippingTypes: List<ShippingTypeDocsBean?>?, defaultShippingType: Int,
                 isCollected: Boolean?, clickBackListener: () -> Unit, clickSearchListener: (pair: Pair<View, String>) -> Unit,
                 clickShareListener: () -> Unit, clickCollectListener: (isChecked: Boolean?) -> Unit, changeShippingType: (tabIndex: Int?) -> Unit) {
        mViewBinding.searchContainer.apply {
            marketShippingTypeTab.bindData(mSupportShippingTypes, defaultShippingType, changeShippingType)
            changeCollectIcon(isCollected == true)
            marketSearchBack.onNoDoubleClickListener {
                clickBackListener()
            }
            marketSearchFind.onNoDoubleClickListener {
                // Shared element for the transition to the search page
                val p1 = Pair.create<View, String>(marketSearchFind, "search_layout")
                clickSearchListener(p1)
            }
            rlSearchClickLayout.onNoDoubleClickListener {
                // Taps on the wider click area reuse the search button's handler, so the shared
                // element passed on is still marketSearchFind.
                marketSearchFind.performClick()
            }
            marketSearchShare.onNoDoubleClickListener {
                clickShareListener()
            }
            marketSearchCollect.onNoDoubleClickListener {
                // A logged-out user gets the login prompt and the state is untouched. Otherwise
                // the state flips first, and the new value is what the callback receives.
                if (checkLoginStatus()) {
                    changeCollectIcon(!marketSearchCollect.isSelected)
                    clickCollectListener(marketSearchCollect.isSelected)
                }
            }
            changeMaxSearchWidth()
            updateSearchViewStatus(1f)
        }
    }

    fun updateSearchViewStatus(rate: Float) {
        val marketShippingTypeTab = viewBinding.searchContainer.marketShippingTypeTab
        // While the shipping-type tab is visible, the search field keeps its current width and
        // color.
        if (marketShippingTypeTab.visibility == View.VISIBLE) return
        transitionSearchLayout(rate)
    }

    private fun transitionSearchLayout(rate: Float) {
        val tvSearchInput = viewBinding.searchContainer.tvSearchInput
        val layoutParams = tvSearchInput.layoutParams
        // Linear interpolation. With minSearchWidth 96 px, maxSearchWidth 300 px and rate 0.25:
        // width = 96 + 204 * 0.75 = 249 px.
        layoutParams.width = (minSearchWidth + (maxSearchWidth - minSearchWidth) * (1 - rate)).toInt()
        tvSearchInput.layoutParams = layoutParams
        val s = ColorUtils.caculateColor(SHIPPING_TYPE_TAG_START_COLOR, "#FFF4F4F4", 1 - rate)
        val background = tvSearchInput.background
        // Only a GradientDrawable background is recolored; any other background is left as it is.
        val gradientDrawable = background as? GradientDrawable
        gradientDrawable?.setColor(Color.parseColor(s))
    }

    /**
     * 有收藏、分享图标宽度会发生变化
     *
     */
    private fun changeMaxSearchWidth() {
        val viewTree = viewBinding.searchContainer.llSearchParentLayout
        viewTree.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first callback, so the width is read once.
                // Later changes, such as the share icon appearing, are not picked up unless this
                // method runs again.
                viewTree.viewTreeObserver.removeOnGlobalLayoutListener(this)
                maxSearchWidth = viewTree.width
            }
        })
    }

    private fun initStatusBarView() {
        // The spacer is the status bar height plus 8 dp. It is inserted at index 0 so the bar
        // content sits below the status bar.
        val realHeight = NotchStatusBarUtils.getStatusBarHeight(context) + dp2px(8)
        mViewBinding.marketHomeSearchView.addView(context.getEmptyView(null, realHeight), 0)
    }

    private fun changeCollectIcon(isCollected: Boolean) {
        val searchContainer = mViewBinding.searchContainer
        searchContainer.marketSearchCollect.isSelected = isCollected
        // isSelected is the state the collect click toggles. Selected shows the red like icon;
        // unselected shows the black collect icon.
        if (searchContainer.marketSearchCollect.isSelected) searchContainer.marketSearchCollect.setImageResource(R.mipmap.ic_restaurant_like_icon_red) else searchContainer.marketSearchCollect.setImageResource(R.mipmap.ic_restaurant_detail_collect_black)
    }

    fun showShareIcon(restaurantShareEntity: RestaurantShareEntity?) {
        val searchContainer = mViewBinding.searchContainer
        // A null entity hides the share button and the red-packet bubble. The entity is stored in
        // the tag for getRestaurantShareEntity.
        searchContainer.marketSearchShare.visibility = if (restaurantShareEntity != null) View.VISIBLE else View.GONE
        searchContainer.marketSearchShare.tag = restaurantShareEntity
        searchContainer.ivShareRedPacket.showRedPacketIcon(restaurantShareEntity?.isShowShareBubbleContent() ?: false)
    }

    fun disMissShareRedPacketIcon() {
        mViewBinding.searchContainer.ivShareRedPacket.showRedPacketIcon(false)
    }

    fun getRestaurantShareEntity(): RestaurantShareEntity? {
        // Returns null if showShareIcon has not been called or was given null.
        return mViewBinding.searchContainer.marketSearchShare.tag as RestaurantShareEntity?
    }

    /**
     * Returns true at once for a logged-in user. Otherwise it shows a prompt whose right button
     * starts login, and returns false without waiting, so the tapped action is not carried out.
     */
    private fun checkLoginStatus(): Boolean {
        if (UserInfoHolder.getmInstance().isLogin) {
            return true
        }
        val loginMSG = context.resources.getString(R.string.dialogDesc_loginFirstToCollect)
        val gotoLogin = context.resources.getString(R.string.dialogBtn_gotoLogin)
        val cancel = context.resources.getString(R.string.dialogBtn_cancel)
        var dialog = PromptDialog.Builder()
                .hiddenTitle()
                .setContent(loginMSG)
                .setLeftButton(cancel, null)
                .setRightButton(gotoLogin) { _, dialog ->
                    FTLoginUnifyManager.getInstance().startLogin(context)
                    dialog.dismiss()
                }
                .build(context)
        dialog.showDialog()
        return false
    }

    fun changeViewStatus(percent: Float) {
        val searchContainer = mViewBinding.searchContainer
        if (mBackDrawable != null) {
            // The blend fraction is 1 - percent, so percent 1 uses fraction 0 and percent 0 uses
            // fraction 1. The same mutated drawable is re-tinted and set again on every call.
            val s = ColorUtils.caculateColor(BACK_START_COLOR, BACK_END_COLOR, 1 - percent)
            var mBackDrawable = this@MarketSearchView.mBackDrawable!!
            DrawableCompat.setTint(mBackDrawable, Color.parseColor(s))
            searchContainer.marketSearchBack.setImageDrawable(mBackDrawable)
        }

        //更改商铺配送切换tab 状态
        val marketShippingTypeTab = searchContainer.marketShippingTypeTab
        val tabBackground = marketShippingTypeTab.getShippingTypeTab().background
        if (tabBackground is GradientDrawable) {
            tabBackground.setColor(Color.parseColor(ColorUtils.caculateColor(SHIPPING_TYPE_TAG_START_COLOR, SHIPPING_TYPE_TAG_END_COLOR, 1 - percent)))
        }
        // For example, percent 0.4 gives alpha 255 * 0.6 = 153. mutate keeps this alpha from
        // reaching other users of the same drawable state.
        val alpha = MAX_ALPHA * (1 - percent)
        val floorTypeBgDrawable = mViewBinding.marketHomeSearchView.background
        floorTypeBgDrawable?.mutate()?.alpha = alpha.toInt()
    }

    fun changeToSelectedShippingType(shippingType: Int) {
        // The shipping type value is passed straight through as the tab index.
        mViewBinding.searchContainer.marketShippingTypeTab.smoothToIndex(shippingType)
    }

    private fun getBackTintDrawable(): Drawable? {
        var mBackDrawable =ContextCompat.getDrawable(context,R.mipmap.market_icon_left_back_white)
        if(mBackDrawable == null) return null
        // mutate comes before wrap so that tinting does not alter other drawables loaded from the
        // same resource.
        return DrawableCompat.wrap(mBackDrawable.mutate())
    }
}

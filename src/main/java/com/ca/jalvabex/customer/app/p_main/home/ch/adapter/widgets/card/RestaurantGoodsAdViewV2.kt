/*
 * Renders a restaurant card with a horizontal strip of goods from a RestaurantGoodsItemModule.
 * initViews sets up the card once: its background, padding, and a horizontal list whose swipe
 * footer works as a "see more" gesture. Each initData call passes parts of the module to the
 * photo, name, information, score/status/rank, labels, goods-list and mark/promotional sub-views.
 * showScorePlace decides which of three places shows the score. Both listeners are read during
 * initData, so they should be set before it runs for the new adapter and the labels view to
 * receive them.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable

import com.billy.android.swipe.SmartSwipeRefresh
import com.ca.jalvabex.android.restaurant.list.extension.getMark
import com.ca.jalvabex.android.restaurant.list.views.RestaurantGoodsLoadMoreFooter
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.android.restaurant.search.adapter.GoodsListAdapter
import com.ca.jalvabex.android.restaurant.search.adapter.RestaurantGoodsAdapterClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ScorePosition
import com.ca.jalvabex.customer.app.restaurants.view.widgets.itemdecoration.RecommendInformationItemDecoration
import com.ca.jalvabex.customer.databinding.RestaurantGoodsAdViewV2Binding
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.model.restaurant.list.RestaurantItemInformationModule
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class RestaurantGoodsAdViewV2 : KTXSupportConstraintLayout<RestaurantGoodsAdViewV2Binding,
        RestaurantGoodsItemModule> {

    /**
     * Created once in the constructor so that initListView can remove and re-add the same instance
     * on every bind.
     */
    private val itemDecoration: RecommendInformationItemDecoration
    /**
     * Passed to each new GoodsListAdapter and called when the footer's load-more fires; while it
     * is null, load-more only closes the footer.
     */
    private var itemClickListener: RestaurantGoodsAdapterClickListener? = null
    private var labelsListener: RestaurantItemLabelsListener? = null

    /**
     * The shorter constructors chain to the three-argument one, so itemDecoration is always
     * assigned whichever constructor inflation uses.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        itemDecoration = RecommendInformationItemDecoration(context, 0, 10, 8)
    }

    override fun createViewBinding(): RestaurantGoodsAdViewV2Binding {
        return RestaurantGoodsAdViewV2Binding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        setBackgroundResource(R.drawable.bg_ffffff_angle_12)
        setPadding(0, 10.dp2px(), 0, 10.dp2px())
        viewBinding.restaurantGoodsList.also { goodsList ->
            goodsList.layoutManager = LinearLayoutManager(goodsList.context, LinearLayoutManager.HORIZONTAL, false)
            goodsList.isNestedScrollingEnabled = false
            // Fixed size is off because each bind swaps in a new adapter with a list of a
            // different length.
            goodsList.setHasFixedSize(false)
            goodsList.isFocusable = false
            val footer = RestaurantGoodsLoadMoreFooter(goodsList.context)
            // Refresh is disabled and only the footer is used; pulling past the last item is
            // turned into a "more goods" click instead of loading another page.
            SmartSwipeRefresh.translateMode(goodsList, true, false)
                .disableRefresh()
                .setFooter(footer)
                .setDataLoader(object : SmartSwipeRefresh.SmartSwipeRefreshDataLoader {
                    override fun onLoadMore(ssr: SmartSwipeRefresh?) {
                        // The footer is finished before the callback, so it resets even when no
                        // listener is set or the listener leaves the screen.
                        ssr?.finished(true)
                        itemClickListener?.onGoodMoreClick()
                    }

                    // Left empty because refresh is disabled above.
                    override fun onRefresh(ssr: SmartSwipeRefresh?) {
                    }
                })
        }
    }

    override fun initData(data: RestaurantGoodsItemModule?) {
        // A null module leaves every sub-view showing whatever was bound before.
        data?.also { itemData ->
            initPhotoView(itemData.photoModule)
            initRestaurantName(itemData.nameModule)
            initInformationView(itemData)
            // The second argument is true only when isShowPreferred is false or null.
            initRestaurantScoreAndStatusAndRankView(itemData,  !(itemData.informationModule.isShowPreferred ?: false))
            initLabelsView(itemData.labelsModule)
            // The listener is read here at bind time, so a listener set later reaches only the
            // next adapter.
            initListView(itemData.goodsList, itemClickListener)
            initMarkAndPromotionalView(itemData)
        }
    }

    fun setRestaurantGoodsAdapterClickListener(clickListener: RestaurantGoodsAdapterClickListener) {
        itemClickListener = clickListener
    }

    fun setRestaurantItemLabelsListener(listener: RestaurantItemLabelsListener) {
        labelsListener = listener
    }

    private fun initPhotoView(photoModule: RestaurantItemPhotoModule?) {
        viewBinding.restaurantGoodsPhoto.updateViewWithData(photoModule)
    }

    private fun initRestaurantName(data: RestaurantItemNameModule) {
        // This changes the passed module itself, so the flag stays false for anything else holding
        // the same object.
        data.showFeedbackFunction = false
        viewBinding.restaurantGoodsNameView.updateViewWithData(data)
    }

    private fun initInformationView(data: RestaurantGoodsItemModule) {
        // A score placed at INFORMATION shows only in this row. STATUS_OR_RANK shows it in the
        // score/status/rank view, and LEFT_PANEL shows it in the mark.
        val scoreInSelf = data.showScorePlace == ScorePosition.INFORMATION
        val informationModule: RestaurantItemInformationModule = data.let {
            // copy leaves the shared informationModule unchanged; the score shows in the
            // information row only when it sits there.
            it.informationModule.copy(
                isShowScore = scoreInSelf
            )
        }

        viewBinding.restaurantGoodsInformation.updateViewWithData(informationModule)
    }

    private fun initRestaurantScoreAndStatusAndRankView(data: RestaurantGoodsItemModule, canShowPreferred: Boolean) {
        // Built fresh on each bind from parts of the item module, so no state from an earlier
        // restaurant carries over.
        val scoreAndStatusAndRankModule = RestaurantScoreAndStatusAndRankModule(
            data.statusModule,
            data.styleTagsList,
            data.informationModule.restaurantRate,
            data.showScorePlace == ScorePosition.STATUS_OR_RANK,
            (canShowPreferred && data.informationModule.isShowPreferred == true)
        )
        viewBinding.restaurantGoodsScoreAndStatusAndRankView.updateViewWithData(scoreAndStatusAndRankModule)
    }

    private fun initLabelsView(labelsModule: RestaurantItemLabelsModule?) {
        // The listener is set before the data so that labels rendered from the new module already
        // have it.
        viewBinding.restaurantGoodsLabelsView.setRestaurantItemLabelsListener(labelsListener)
        viewBinding.restaurantGoodsLabelsView.updateViewWithData(labelsModule)
    }

    private fun initMarkAndPromotionalView(data: RestaurantGoodsItemModule) {
        // 如果门店满足优享标的审核，在主推位置展示如下 UI
        // 如果门店有主推的营销活动，则展示营销活动相关
        // 如果两者都满足，则展示优享标的审核
        viewBinding.run {
            if (data.informationModule.isShowPreferred == true) {
                restaurantGoodsMarkPromotionalBg.background = shapeDrawable {
                    setColor(ContextCompat.getColor(context, R.color.common_color_F3FFFD))
                    cornerRadius = 6f.dp2px()
                }
                // In the preferred branch the score mark is hidden even when showScorePlace is
                // LEFT_PANEL.
                restaurantGoodsMark.visibility = View.GONE
                restaurantGoodsPreferredMark.visibility = View.VISIBLE
                restaurantGoodsPreferredIcon.visibility = View.VISIBLE
                restaurantGoodsPreferredText.visibility = View.VISIBLE
                restaurantGoodsApostrophe.setImageResource(R.drawable.restaurant_goods_preferred)
                restaurantGoodsPromotional.setTextColor(ContextCompat.getColor(context, R.color.common_color_08979C))
            } else {
                restaurantGoodsMarkPromotionalBg.setBackgroundResource(R.drawable.bg_fff3eb_angle_6)
                restaurantGoodsMark.text = getMark(context, data.informationModule.restaurantRate.toString(), 20, 12)
                // Example: with LEFT_PANEL the formatted rate appears here; with INFORMATION or
                // STATUS_OR_RANK the mark is hidden and the score shows elsewhere.
                restaurantGoodsMark.visibility = if (data.showScorePlace == ScorePosition.LEFT_PANEL) View.VISIBLE else View.GONE
                restaurantGoodsPreferredMark.visibility = View.GONE
                restaurantGoodsPreferredIcon.visibility = View.GONE
                restaurantGoodsPreferredText.visibility = View.GONE
                restaurantGoodsApostrophe.visibility = View.VISIBLE
                restaurantGoodsApostrophe.setImageResource(R.mipmap.ic_restaurant_goods_apostrophe)
                restaurantGoodsPromotional.setTextColor(ContextCompat.getColor(context, R.color.common_color_FF6600))
            }
            // The line limit and ellipsis are cleared on each bind, because the height that sets
            // them is known only after layout.
            restaurantGoodsPromotional.text = data.informationModule.publicizeInfo
            restaurantGoodsPromotional.maxLines = 0
            restaurantGoodsPromotional.ellipsize = null
            // Once laid out, fit the promotional text to the available height
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing itself first means it runs once per bind; left in place, it would
                    // recompute on every later layout.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    calculateMaxLines(restaurantGoodsPromotional)
                }
            })
        }
    }

    private fun calculateMaxLines(textView: AppCompatTextView) {
        val lineHeight = textView.lineHeight
        // Integer division rounds down, so only whole lines are kept. For example, a height of 100
        // px with a line height of 36 px gives 2 lines, and a height of 0 gives 0 lines.
        val maxLines = textView.height / lineHeight

        // Set the maxLines attribute to the calculated value
        textView.maxLines = maxLines

        // Make sure ellipsize is set to show the "..." at the end
        textView.ellipsize = TextUtils.TruncateAt.END

        // Redraw with the new line limit
        textView.invalidate()
    }

    private fun initListView(goodsList: MutableList<GoodsListBean>, clickListener: RestaurantGoodsAdapterClickListener?) {
        viewBinding.restaurantGoodsList.also { list ->
            if (goodsList.isEmpty()) {
                viewBinding.restaurantGoodsList.visibility = View.GONE
                return@also
            }
            // Visibility is restored here because a recycled card may have been hidden by an
            // earlier empty bind.
            viewBinding.restaurantGoodsList.visibility = View.VISIBLE
            // Removing before adding stops repeated binds from stacking the same decoration and
            // adding its spacing again.
            list.removeItemDecoration(itemDecoration)
            list.addItemDecoration(itemDecoration)
            // A new adapter on each bind takes the current listener and goods list together.
            list.adapter = GoodsListAdapter(list.context, goodsList, clickListener)
        }
    }
}

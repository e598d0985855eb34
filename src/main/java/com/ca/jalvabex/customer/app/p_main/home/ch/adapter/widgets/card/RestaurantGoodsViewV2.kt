/*
 * Renders a restaurant card: photo, name, information, a score/status/rank row, labels, an
 * optional left promotional block and a horizontal strip of goods. initViews sets up the card and
 * the goods list, including a load-more footer whose pull is passed to the goods click listener.
 * initData spreads one RestaurantGoodsItemModule over the child views. The two listener fields are
 * read when data is bound, so they should be set before initData. showScorePlace picks where the
 * score appears: the information view, the status row or the left mark, and at most one of them
 * shows it.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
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
import com.ca.jalvabex.customer.databinding.RestaurantGoodsViewV2Binding
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule

/**
 * Layout as R.layout.restaurant_goods_view_v2
 * Bind the GoodsListBean using the adapter provided in the search package
 * Additional feature: pulling the goods list to load more will call
 *                     RestaurantGoodsAdapterClickListener?.onGoodMoreClick()
 * * usage:
 * <com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card.RestaurantGoodsViewV2
 *      android:layout_width="match_parent"
 *      android:layout_height="wrap_content" />
 * The view works with the following blocks:
 *      KTXSupportConstraintLayout
 */
class RestaurantGoodsViewV2 : KTXSupportConstraintLayout<RestaurantGoodsViewV2Binding, RestaurantGoodsItemModule> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * One instance is kept for the view's lifetime. It is reconfigured on each bind and
     * re-attached by initListView.
     */
    private val itemDecoration: RecommendInformationItemDecoration
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        itemDecoration = RecommendInformationItemDecoration(context, 10, 10, 8)
    }

    override fun createViewBinding(): RestaurantGoodsViewV2Binding {
        // Inflates the binding's layout with this view as parent, so the child views live inside
        // this ConstraintLayout.
        return RestaurantGoodsViewV2Binding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        setBackgroundResource(R.drawable.bg_ffffff_angle_12)
        // Only vertical padding (10dp top and bottom). Horizontal spacing for the goods list comes
        // from the item decoration.
        setPadding(0, dp2px(10), 0, dp2px(10))
        viewBinding.restaurantGoodsList.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            // Nested scrolling is off, so drags on the horizontal list are not dispatched as
            // nested scrolls to an enclosing scrolling parent.
            recyclerView.isNestedScrollingEnabled = false
            // Declared as not fixed-size because initListView replaces the adapter, and its item
            // count, on every bind.
            recyclerView.setHasFixedSize(false)
            recyclerView.isFocusable = false
            // Refresh is disabled and only the footer is used, so dragging past the end of the
            // goods list is the only gesture that reaches the data loader.
            SmartSwipeRefresh.translateMode(recyclerView, true, false)
                .disableRefresh()
                .setFooter(RestaurantGoodsLoadMoreFooter(recyclerView.context))
                .setDataLoader(object : SmartSwipeRefresh.SmartSwipeRefreshDataLoader {
                    // Left empty because refresh is disabled above.
                    override fun onRefresh(ssr: SmartSwipeRefresh?) {
                    }

                    // The footer is closed at once with finished(true); this view loads nothing
                    // itself. With no listener set, the pull just ends and nothing else happens.
                    override fun onLoadMore(ssr: SmartSwipeRefresh?) {
                        ssr?.finished(true)
                        itemClickListener?.onGoodMoreClick()
                    }
                })
        }
    }

    /**
     * Read twice: once when the goods adapter is built in initData, and again each time a
     * load-more pull fires.
     */
    private var itemClickListener: RestaurantGoodsAdapterClickListener? = null
    fun setRestaurantGoodsAdapterClickListener(clickListener: RestaurantGoodsAdapterClickListener) {
        itemClickListener = clickListener
    }

    protected override fun initData(data: RestaurantGoodsItemModule?) {
        // For null data nothing is updated, so the child views keep whatever the previous bind
        // showed.
        data ?: return

        initPhotoView(data.photoModule)
        initRestaurantName(data.nameModule)
        initInformationView(data)
        // A null flag counts as false. If isShowPreferred and isShowLiftLabel are both true,
        // canShowPreferred is false: the status row hides its preferred mark and
        // initMarkAndPromotionalView shows it in the left block. If isShowPreferred is true but
        // isShowLiftLabel is false or null, the status row shows it.
        initRestaurantScoreAndStatusAndRankView(
            data,
            !(data.informationModule.isShowPreferred == true &&
                    data.informationModule.isShowLiftLabel == true)
            )
        initLabelsView(data.labelsModule)
        initListView(data.informationModule.isShowLiftLabel == true, data.goodsList, itemClickListener)
        initMarkAndPromotionalView(data)
    }

    private fun initPhotoView(photoModule: RestaurantItemPhotoModule) {
        viewBinding.restaurantGoodsPhoto.updateViewWithData(photoModule)
    }

    private fun initRestaurantName(data: RestaurantItemNameModule) {
        // The caller's module itself is changed here, not a copy, so showFeedbackFunction stays
        // false on that object after this bind.
        data.showFeedbackFunction = false
        viewBinding.restaurantGoodsNameView.updateViewWithData(data)
    }

    private fun initInformationView(data: RestaurantGoodsItemModule) {
        // Only the copy passed to the view gets isShowScore; data.informationModule is
        // left as it was.
        viewBinding.restaurantGoodsInformation.updateViewWithData(
            data.informationModule.copy(
                isShowScore = data.showScorePlace == ScorePosition.INFORMATION
            )
        )
    }

    private fun initRestaurantScoreAndStatusAndRankView(
        data: RestaurantGoodsItemModule,
        canShowPreferred: Boolean
    ) {
        // isShowScore is true only for STATUS_OR_RANK. INFORMATION and LEFT_PANEL give the score
        // to the other two places instead.
        viewBinding.restaurantGoodsScoreAndStatusAndRankView.updateViewWithData(
            RestaurantScoreAndStatusAndRankModule(
                statusModule = data.statusModule,
                styleTagsList = data.styleTagsList,
                restaurantRate = data.informationModule.restaurantRate,
                isShowScore = data.showScorePlace == ScorePosition.STATUS_OR_RANK,
                isShowPreferred = canShowPreferred && data.informationModule.isShowPreferred == true
            )
        )
    }

    private var labelsListener: RestaurantItemLabelsListener? = null
    fun setRestaurantItemLabelsListener(listener: RestaurantItemLabelsListener) {
        labelsListener = listener
    }

    private fun initLabelsView(labelsModule: RestaurantItemLabelsModule) {
        // The listener is passed before the data, so the labels view is bound with whatever was
        // last set, which may be null.
        viewBinding.restaurantGoodsLabelsView.setRestaurantItemLabelsListener(labelsListener)
        viewBinding.restaurantGoodsLabelsView.updateViewWithData(labelsModule)
    }

    private fun initMarkAndPromotionalView(data: RestaurantGoodsItemModule) {
        val isPreferred = data.informationModule.isShowPreferred == true
        val isShowLiftLabel = data.informationModule.isShowLiftLabel == true
        // The whole left block depends only on isShowLiftLabel. When it is false the block and
        // both marks are hidden, and the rest of the content is not touched.
        viewBinding.restaurantGoodsMarkAndPromotional.visibility =
            if (isShowLiftLabel) View.VISIBLE else View.GONE

        if (!isShowLiftLabel) {
            viewBinding.restaurantGoodsMark.visibility = View.GONE
            viewBinding.restaurantGoodsPreferredMark.visibility = View.GONE
            return
        }

        // Preferred branch: teal background, preferred mark in place of the score mark, a
        // preferred apostrophe image and teal promotional text. The score mark stays hidden here
        // even when showScorePlace is LEFT_PANEL.
        if (isPreferred) {
            viewBinding.restaurantGoodsMarkPromotionalBg.background = shapeDrawable {
                color = ContextCompat.getColor(context, R.color.common_color_F3FFFD)
                cornerRadius = dp2px(6f)
            }

            viewBinding.restaurantGoodsMark.visibility = View.GONE
            viewBinding.restaurantGoodsPreferredMark.visibility = View.VISIBLE
            viewBinding.restaurantGoodsPreferredIcon.visibility = View.VISIBLE
            viewBinding.restaurantGoodsPreferredText.visibility = View.VISIBLE

            viewBinding.restaurantGoodsApostrophe.setImageResource(R.drawable.restaurant_goods_preferred)

            viewBinding.restaurantGoodsPromotional.text =
                data.informationModule.publicizeInfo

            viewBinding.restaurantGoodsPromotional.setTextColor(
                ContextCompat.getColor(context, R.color.common_color_08979C)
            )
            return
        }
        // Non-preferred branch: orange-tinted background with the score mark and an orange
        // promotional text colour.
        viewBinding.restaurantGoodsMarkPromotionalBg.setBackgroundResource(R.drawable.bg_fff3eb_angle_6)
        viewBinding.restaurantGoodsMark.text =
            getMark(context,
                data.informationModule.restaurantRate.toString(),
                20,
                12
            )
        // The left score mark appears only for LEFT_PANEL. Its text is still computed for other
        // values but stays hidden.
        viewBinding.restaurantGoodsMark.visibility = if (data.showScorePlace == ScorePosition.LEFT_PANEL) View.VISIBLE else View.GONE

        // These are hidden explicitly because the same view can be bound again after a preferred
        // item, which made them visible.
        viewBinding.restaurantGoodsPreferredMark.visibility = View.GONE
        viewBinding.restaurantGoodsPreferredIcon.visibility = View.GONE
        viewBinding.restaurantGoodsPreferredText.visibility = View.GONE

        viewBinding.restaurantGoodsApostrophe.visibility = View.VISIBLE
        viewBinding.restaurantGoodsApostrophe.setImageResource(R.mipmap.ic_restaurant_goods_apostrophe)

        viewBinding.restaurantGoodsPromotional.text =
            data.informationModule.publicizeInfo
        viewBinding.restaurantGoodsPromotional.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.common_color_FF6600
            )
        )
    }

    private fun initListView(
        isShowLiftLabel: Boolean,
        goodsList: List<GoodsListBean>,
        clickListener: RestaurantGoodsAdapterClickListener?
    ) {
        viewBinding.restaurantGoodsList.let { recyclerView ->
            if (goodsList.isEmpty()) {
                viewBinding.restaurantGoodsListFl.visibility = View.GONE
                return
            }

            viewBinding.restaurantGoodsListFl.visibility = View.VISIBLE
            // The start offset follows the same isShowLiftLabel flag that shows
            // restaurantGoodsMarkAndPromotional: 123 when that block is visible, 10 otherwise.
            itemDecoration.setStart(
                recyclerView.context,
                if(isShowLiftLabel) 123 else 10
            )
            // Removing before adding keeps exactly one copy of the shared decoration. Without the
            // removal, every bind would add another copy and the offsets would pile up.
            recyclerView.removeItemDecoration(itemDecoration)
            recyclerView.addItemDecoration(itemDecoration)
            // A new adapter is built on each bind with the listener that is current at that
            // moment. A listener set later does not reach this adapter until the next bind.
            recyclerView.adapter = GoodsListAdapter(recyclerView.context, goodsList, clickListener)
        }
    }


}

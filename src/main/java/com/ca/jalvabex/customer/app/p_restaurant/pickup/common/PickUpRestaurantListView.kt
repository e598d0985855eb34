/*
 * Wraps one of two concrete pickup restaurant list views, chosen by the jumpCNHome config flag,
 * and passes most calls on to it. Both children are lazy, and init attaches only the one the flag
 * picks, so the other is built only if a call is routed to it. The wrapper also owns two item
 * decorations, one for the card layout and one for the concentration layout, and swaps them on the
 * active RecyclerView when the layout changes. Each init…View method must run before its matching
 * initCardListData or changeToConcentrationListView, because those only attach a decoration that
 * already exists.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.common

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model.ChRestaurantPickUpUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.view.ChPickUpRestaurantListView
import com.ca.jalvabex.customer.app.p_restaurant.pickup.en.EnPickUpRestaurantListView
import com.ca.jalvabex.customer.app.pickupv2.widgets.itemdecoration.PickUpRestaurantsListDecoration
import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean
import com.ca.jalvabex.customer.app.restaurants.view.InformalFlowItemClickListener
import com.ca.jalvabex.customer.app.restaurants.view.InformationFlowViewAnalyticsListener
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.datastore.AuditSwitchManager

class PickUpRestaurantListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), PickUpRestaurantListIView {

    /**
     * Built on first access; init touches only the child that matches the flag.
     */
    val chRestaurantListView by lazy {
        ChPickUpRestaurantListView(context)
    }
    val enRestaurantListView by lazy {
        EnPickUpRestaurantListView(context)
    }

    private var concentrationDivider: RecyclerView.ItemDecoration? = null
    private var cardDivider: RecyclerView.ItemDecoration? = null



    /**
     * The flag is read once here to choose the attached child. Later calls read it again, so they
     * reach this child only while the flag keeps its value.
     */
    init {
        if (isShowChHome()) {
            addView(chRestaurantListView)
        } else {
            addView(enRestaurantListView)
        }
    }

    /**
     * Reads the config on every call instead of caching it; true selects the Ch view.
     */
    private fun isShowChHome(): Boolean {
        return FTApplication.getConfig().jumpCNHome
    }


    override val concentrationListSize: Int
        get() = if (isShowChHome()) {
            chRestaurantListView.concentrationListSize
        } else {
            enRestaurantListView.concentrationListSize
        }



    override fun setPickUpRestaurantListViewModule(module: PickUpRestaurantListViewModule) {
        if (isShowChHome()) {
            chRestaurantListView.setPickUpRestaurantListViewModule(module)
        } else {
            enRestaurantListView.setPickUpRestaurantListViewModule(module)
        }
    }

    /**
     * Always the active child's RecyclerView; both decorations are added to and removed from this
     * view.
     */
    override val recyclerView: RecyclerView
        get() = if (isShowChHome()) {
            chRestaurantListView.recyclerView
        } else {
            enRestaurantListView.recyclerView
        }

    override fun getPickUpMarkerBean(position: Int): PickUpMarkerBean? {
        if (isShowChHome()) {
            return chRestaurantListView.getPickUpMarkerBean(position)
        }
        return enRestaurantListView.getPickUpMarkerBean(position)
    }

    override fun getPickUpMarkerBean(restaurantId: String): PickUpMarkerBean? {
        if (isShowChHome()) {
            return chRestaurantListView.getPickUpMarkerBean(restaurantId)
        }
        return enRestaurantListView.getPickUpMarkerBean(restaurantId)
    }

    override fun reportConcentrationEvent(position: Int, trackerEvent: String){
        if (isShowChHome()) {
            chRestaurantListView.reportConcentrationEvent(position, trackerEvent)
            return
        }
        enRestaurantListView.reportConcentrationEvent(position, trackerEvent)
    }

    override fun reportCardEvent(trackerEvent: String){
        if (isShowChHome()) {
            chRestaurantListView.reportCardEvent(trackerEvent)
            return
        }
        enRestaurantListView.reportCardEvent(trackerEvent)
    }

    override fun initCardListView(
        headerView: View,
        pickUpInformalFlowItemClickListener: InformalFlowItemClickListener?,
        restsListViewViewBrowseListener: InformationFlowViewAnalyticsListener<Void>?,
        onLoadMoreListener: PickUpRestaurantListViewListener,
    ) {
        // The card divider is 8 dp thick for the Ch view and 1 dp otherwise. It is only created
        // here; initCardListData attaches it.
        cardDivider = PickUpRestaurantsListDecoration(
            context, RecyclerView.VERTICAL, if (isShowChHome()) {
                8.dp2px()
            } else {
                1.dp2px()
            }, ContextCompat.getColor(context, R.color.common_color_F5F5F5))
        if (isShowChHome()) {
            // The Ch branch passes just the header and the load-more listener, so the click and
            // browse listeners given to this method are not used on that path.
            chRestaurantListView.initCardListView(headerView, onLoadMoreListener = onLoadMoreListener)
        } else {
            enRestaurantListView.initCardListView(
                headerView,pickUpInformalFlowItemClickListener, restsListViewViewBrowseListener, onLoadMoreListener)
        }
        // Must run after the child's init, because it reads and rewrites the layout params of the
        // child's RecyclerView.
        removeBehavior()
    }

    /**
     * When the audit switch hides the map, clears the CoordinatorLayout behavior from the list's
     * params. Params of any other type are left unchanged.
     */
    private fun removeBehavior(){
        if (AuditSwitchManager.getInstance().isHiddenMapView){
            if (recyclerView.layoutParams is CoordinatorLayout.LayoutParams){
                val layoutParams = recyclerView.layoutParams
                val params = layoutParams as CoordinatorLayout.LayoutParams
                params.behavior = null
                // Reassigning the params makes the view apply the cleared behavior at its next
                // layout.
                recyclerView.layoutParams = params
            }
        }
    }

    /**
     * Removes the concentration divider, then removes and re-adds the card divider, so repeated
     * calls never add it twice. Nothing is attached if initCardListView has not run.
     */
    override fun initCardListData() {
        if (concentrationDivider != null) {
            recyclerView.removeItemDecoration(concentrationDivider!!)
        }
        cardDivider?.let {
            recyclerView.removeItemDecoration(it)
            recyclerView.addItemDecoration(it)
        }
        if (isShowChHome()) {
            chRestaurantListView.initCardListData()
        } else {
            enRestaurantListView.initCardListData()
        }
    }


    override fun initConcentrationListView(onLoadMoreListener: PickUpRestaurantListViewListener) {
        // Position 0 gets 18 dp of start padding and the last position gets 18 dp of end padding;
        // every other item gets no offset. With one item, 0 is also the last position, but the
        // first branch matches first, so that item gets only start padding.
        concentrationDivider = object : RecyclerView.ItemDecoration() {
            // Pads the start of the first item and the end of the last item
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildLayoutPosition(view)
                when (position) {
                    0 -> outRect.set(18.dp2px(), 0, 0, 0)
                    // The size is read each time items are laid out, so this follows the list's
                    // current length.
                    concentrationListSize - 1 -> outRect.set(0, 0, 18.dp2px(), 0)
                    else -> return
                }
            }
        }

        // Only creates the decoration; changeToConcentrationListView attaches it.
        if (isShowChHome()) {
            chRestaurantListView.initConcentrationListView(onLoadMoreListener = onLoadMoreListener)
        } else {
            enRestaurantListView.initConcentrationListView(onLoadMoreListener = onLoadMoreListener)
        }
    }

    /**
     * Mirrors initCardListData: re-adds the concentration divider without duplicating it and drops
     * the card divider. The concentration divider is attached only if initConcentrationListView
     * has run.
     */
    override fun changeToConcentrationListView() {
        concentrationDivider?.let {
            recyclerView.removeItemDecoration(it)
            recyclerView.addItemDecoration(it)
        }
        if (cardDivider!= null) {
            recyclerView.removeItemDecoration(cardDivider!!)
        }
        if (isShowChHome()) {
            chRestaurantListView.changeToConcentrationListView()
        } else {
            enRestaurantListView.changeToConcentrationListView()
        }
    }

    /**
     * Unlike the other model-specific methods, this call reaches whichever child is active, so the
     * Ch view also receives the en models.
     */
    override fun enUpdateRestaurantListView(informationList: List<UIModuleBean>) {
        if (isShowChHome()) {
            chRestaurantListView.enUpdateRestaurantListView(informationList)
        } else {
            enRestaurantListView.enUpdateRestaurantListView(informationList)
        }
    }

    /**
     * Ignored when the flag is off; the en view never receives Ch models.
     */
    override fun chUpdateRestaurantListView(informationList: List<ChRestaurantPickUpUIModuleBean>) {
        if (isShowChHome()) {
            chRestaurantListView.chUpdateRestaurantListView(informationList)
        }
    }

    override fun showEmptyView(view: View) {
        if (isShowChHome()) {
            chRestaurantListView.showEmptyView(view)
        } else {
            enRestaurantListView.showEmptyView(view)
        }
    }

    override fun loadMoreEnd(isEnd: Boolean) {
        if (isShowChHome()) {
            chRestaurantListView.loadMoreEnd(isEnd)
        } else {
            enRestaurantListView.loadMoreEnd(isEnd)
        }
    }

    /**
     * With the flag on this is a no-op; the Ch view pages through chLoadMoreRestaurantList.
     */
    override fun enLoadMoreRestaurantList(informationList: List<UIModuleBean>) {
        if (!isShowChHome()) {
            enRestaurantListView.enLoadMoreRestaurantList(informationList)

        }
    }
    override fun chLoadMoreRestaurantList(informationList: List<ChRestaurantPickUpUIModuleBean>) {
       if (isShowChHome()) {
           chRestaurantListView.chLoadMoreRestaurantList(informationList)
       }
    }

    override fun getSelectedPosition(restaurantId: String): Int {
        if (isShowChHome()) {
            return chRestaurantListView.getSelectedPosition(restaurantId)
        }
        return enRestaurantListView.getSelectedPosition(restaurantId)
    }

}

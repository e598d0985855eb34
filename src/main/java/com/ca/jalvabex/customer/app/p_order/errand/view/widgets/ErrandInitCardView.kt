/*
 * Builds the errand landing card: a horizontal list of errand types, a combined pickup/delivery
 * address view, a next-step button and a recommendation bubble. Type clicks and bubble picks are
 * sent into the combined address view. The host hears about type changes, recommendation picks and
 * order starts only through the blocks it registers with the set methods. initViews attaches every
 * listener first, then seeds the pickup slot from the cached application address (or an empty
 * entry) and an empty delivery slot. A block that was never registered stays null, so its event
 * does nothing.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout.VERTICAL
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandAddressClickListener
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAddressData
import com.ca.jalvabex.customer.databinding.ErrandLandingPageInitCardLayoutBinding
import com.ca.jalvabex.model.user.UserAddressModel
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.verticalPadding

/**
 *  描述：代驾首页初始化视图类
 *
 */
class ErrandInitCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<ErrandLandingPageInitCardLayoutBinding, Unit>(
    context,
    attrs,
    defStyleAttr
) {


    /**
     * Called with the main address view's data when the combined view asks for a type change. If
     * setErrandTypeChangedListener was never called, the request is dropped.
     */
    private var errandTypeChangedBlock: ((ErrandAddressViewData) -> Unit)? = null

    private var recommendAddressClickBlock: ((ErrandAddressData) -> Unit)? = null

    /**
     * Receives pickup data first and delivery data second. Invoked both when the combined view
     * reports its addresses complete and when the next-step button passes its check.
     */
    private var startErrandOrderBlock: ((ErrandAddressViewData, ErrandAddressViewData) -> Unit)? =
        null

    override fun createViewBinding(): ErrandLandingPageInitCardLayoutBinding =
        ErrandLandingPageInitCardLayoutBinding.inflate(
            context.getInflater(),
            this
        )


    override fun initViews() {
        horizontalPadding = dp2px(12)
        verticalPadding = dp2px(16)
        orientation = VERTICAL
        background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_FFFFFF))
            setCornerRadius(dp2px(12f))
        }
        // 初始化代驾类型UI列表数据
        with(viewBinding.rvErrandType) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The decoration gives each type item a 10dp right offset.
            addItemDecoration(ItemDecoration())
            adapter = ErrandTypeAdapter().apply {
                setOnErrandTypeItemClickListener(ErrandTypeItemClickListener())
            }
        }

        with(viewBinding.combineAddressView) {
            // The completed pair is destructured in order, with pickup first and delivery second.
            setCombinedAddressDataCompleteListener { (pickupAddressViewData, deliveryAddressViewData) ->
                onStartErrandOrderActivity(pickupAddressViewData, deliveryAddressViewData)
            }
            setChangeErrandTypeBlock {
                // The main address view is read at the moment of the request, so the block gets
                // whichever slot is currently on top.
                val mainAddressData = viewBinding.combineAddressView.currentMainAddressView().viewData
                errandTypeChangedBlock?.invoke(mainAddressData)
            }
        }

        viewBinding.tvNextStep.onNoDoubleClickListener {
            viewBinding.combineAddressView.apply {
                // A missing main address never starts the order. The combined view's
                // addressNullTips is shown as a toast only if it is non-null; otherwise the tap
                // has no visible effect.
                val result = checkMainAddressNotNull()
                if (result) {
                    val combinedAddressData = this.combinedAddressData
                    onStartErrandOrderActivity(
                        combinedAddressData.first,
                        combinedAddressData.second
                    )
                } else {
                    addressNullTips?.let {
                        showToast(it)
                    }
                }
            }
        }

        with(viewBinding.addressBubbleView) {
            setBubbleViewClickListener { data ->
                viewBinding.combineAddressView.updateRecommendAddress(data)
                recommendAddressClickBlock?.invoke(data)
                dismissRecommendAddressView()
            }
        }

        // This runs last, so the address slots are filled only after all listeners are in place.
        initDefaultAddress()
    }

    override fun initData(data: Unit?) {

    }

    private fun onStartErrandOrderActivity(
        pickupAddressViewData: ErrandAddressViewData,
        deliveryAddressViewData: ErrandAddressViewData
    ) {
        startErrandOrderBlock?.invoke(pickupAddressViewData, deliveryAddressViewData)
    }

    private fun initDefaultAddress() {
        val combineView = viewBinding.combineAddressView

        // When no address is cached, pickup still gets an empty entry, so both slots are
        // initialised. Delivery always starts empty.
        ApplicationMemory.getInstance().address?.let { address ->
            combineView.updateViewWithData(
                ErrandAddressViewData(
                    ErrandAddressType.PICKUP_ADDRESS,
                    ErrandAddressData(
                        lat = address.lat,
                        lng = address.lng,
                        addressContent = address.businessAddress
                    )
                )
            )
        } ?: run {
            combineView.updateViewWithData(ErrandAddressViewData(ErrandAddressType.PICKUP_ADDRESS))
        }
        combineView.updateViewWithData(ErrandAddressViewData(ErrandAddressType.DELIVERY_ADDRESS))
    }

    fun updateGeoAddress(geoAddress: ErrandAddressData) {
        // The address type is taken from the current main view, so a geo result fills whichever
        // slot is on top rather than always pickup.
        viewBinding.combineAddressView.updateViewWithData(
            ErrandAddressViewData(
                this@ErrandInitCardView.currentMainAddressView().addressType,
                geoAddress
            )
        )
    }

    fun setErrorGeoAddress() {
        viewBinding.combineAddressView.setErrorGeoAddress()
    }

    fun updateShippingAddress(
        address: UserAddressModel,
        type: ErrandAddressType
    ) {
        viewBinding.combineAddressView.updateAddressView(address, type)
        // 选择地址后直接关闭推荐气泡视图
        viewBinding.addressBubbleView.dismiss()
    }

    fun getCurrentErrandType(): ErrandType = viewBinding.combineAddressView.currentErrandType

    /*获取代驾初始化页面上方的地址显示区域视图*/
    fun currentMainAddressView(): ErrandSingleAddressView {
        return viewBinding.combineAddressView.currentMainAddressView()
    }

    /*展示推荐地址列表*/
    fun showRecommendAddressView(data: ErrandAddressData) {
        viewBinding.addressBubbleView.show(
            data,
            getBubbleLayoutMargin()
        )
    }

    private fun getBubbleLayoutMargin(): Pair<Int, Int> {
        val targetView = viewBinding.combineAddressView.contactView

        // Margins are measured relative to this card. Top is the contact view's screen y minus the
        // card's y minus the contact height; left is the contact's x minus the card's x plus its
        // width. For example, a contact at (100, 500) sized 80x40 in a card at (0, 300) gives top
        // 160 and left 180. They are returned as (top, left).
        val targetLocation = Utils.getViewLocationOnScreen(targetView)
        val parentLocation = Utils.getViewLocationOnScreen(this)
        val bubbleTopMargin =
            targetLocation[1] - parentLocation[1] - targetView.height
        val bubbleLeftMargin =
            targetLocation[0] - parentLocation[0] + targetView.width
        return bubbleTopMargin to bubbleLeftMargin
    }

    /*关闭推荐地址列表*/
    fun dismissRecommendAddressView() {
        viewBinding.addressBubbleView.dismiss()
    }

    fun setOnAddressClickListener(block: (ErrandAddressType) -> Unit) {
        viewBinding.combineAddressView.setOnErrandAddressClickListener(
            object : OnErrandAddressClickListener {
                override fun onAddressClick(type: ErrandAddressType) {
                    block(type)
                }
            }
        )
    }

    fun setOnStartErrandOrderListener(block: (ErrandAddressViewData, ErrandAddressViewData) -> Unit) {
        this@ErrandInitCardView.startErrandOrderBlock = block
    }

    fun resetAddressViews() {
        viewBinding.combineAddressView.resetAddressViews()
    }

    fun setMainAddressPositingStyle() {
        viewBinding.combineAddressView.setMainAddressPositingStyle()
        // Switching to the positioning style also closes any open recommendation bubble.
        dismissRecommendAddressView()
    }

    inner class ItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            with(outRect) {
                left = 0
                top = 0
                right = dp2px(10)
                // Only the right side is offset, so items sit 10dp apart and the last item also
                // keeps a trailing 10dp.
                bottom = 0
            }
        }
    }


    inner class ErrandTypeItemClickListener : ErrandTypeAdapter.OnErrandTypeItemClickListener {

        override fun onclick(type: ErrandType) {
            // Any open bubble is closed first, then the combined address view switches to the
            // clicked type.
            dismissRecommendAddressView()
            viewBinding.combineAddressView.changeErrandType(type)
        }
    }

    fun setErrandTypeChangedListener(block: (ErrandAddressViewData) -> Unit) {
        errandTypeChangedBlock = block
    }

    fun setOnRecommendAddressClickListener(block: (ErrandAddressData) -> Unit) {
        this@ErrandInitCardView.recommendAddressClickBlock = block
    }
}

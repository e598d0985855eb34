/*
 * Shows a goods card's add-to-cart control, switching between a status button and a plus/minus
 * counter based on the goods data. Construction inflates the layout, reads an optional styleable
 * flag to choose fan-deals or normal icons, and enlarges the status button's tap area. Callers
 * register click lambdas through the set...Click methods, then call updateAddLayoutWithData
 * whenever data changes. It picks one display state and wires listeners that pass back the tapped
 * view and the goods, plus the plus icon's location for add actions. isFanDealsStyle links styling
 * and updating, so a re-enabled plus icon gets the right variant.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.expandTouchView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getViewStartLocation
import com.ca.jalvabex.customer.databinding.GoodsDetailAddShopcartViewLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.sdk27.coroutines.onClick

class GoodsDetailAddLayout : FrameLayout {
    /**
     * Assigned in initViews during construction, so the public methods can use it once any
     * constructor returns.
     */
    private lateinit var viewBinding: GoodsDetailAddShopcartViewLayoutBinding

    val attrs: AttributeSet?

    private var disableSellClickBlock: ((View?, GoodsDetailsBean) -> Unit)? = null
    private var multiAttributeClickBlock: ((View?, GoodsDetailsBean, IntArray) -> Unit)? = null
    private var addShopCartClickBlock: ((View?, GoodsDetailsBean, IntArray) -> Unit)? = null
    private var plusShopCartClickBlock: ((View?, GoodsDetailsBean, IntArray) -> Unit)? = null
    private var reduceShopCartClickBlock: ((View?, GoodsDetailsBean) -> Unit)? = null
    private var isFanDealsStyle = false

    /**
     * The two shorter constructors fill the missing style arguments with 0 and end in the
     * four-argument one.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // Must be assigned before initViews, which reads this field rather than a parameter to get
        // the styleable flag.
        this.attrs = attrs
        initViews(context)
    }

    private fun initViews(context: Context) {
        viewBinding =
            GoodsDetailAddShopcartViewLayoutBinding.bind(
                View.inflate(
                    context,
                    R.layout.goods_detail_add_shopcart_view_layout,
                    this
                )
            )
        // Stays false when the view is built without attributes or the attribute is absent.
        var isFanDealsGoodsType = false
        attrs?.run {
            context.obtainStyledAttributes(attrs, R.styleable.GoodsDetailType).run {
                isFanDealsGoodsType =
                    getBoolean(R.styleable.GoodsDetailType_is_fan_deals_goods, false)
                // The TypedArray is recycled as soon as the flag has been read.
                recycle()
            }
        }
        //初始化添加按钮样式
        initAddButtonStyle(isFanDealsGoodsType)
        //扩大点击扩张
        viewBinding.goodsStatusTv.apply {
            // The 15 is in dp and is converted to pixels for the current screen density.
            expandTouchView(15.dp2px())
        }
    }

    /**
     * Public so callers can restyle after construction; it also resets the plus icon and replaces
     * any disabled icon set by an earlier update.
     */
    fun initAddButtonStyle(isFanDealsGoodsType: Boolean) {
        isFanDealsStyle = isFanDealsGoodsType
        if (isFanDealsGoodsType) {
            viewBinding.ivPlusSign.setImageResource(R.mipmap.ic_fan_deals_goods_plus_sign)
            viewBinding.goodsStatusTv.backgroundDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.fan_deals_detail_add_goods_status_bg_selector
            )
        } else {
            viewBinding.ivPlusSign.setImageResource(R.mipmap.ic_plus_sign)
            viewBinding.goodsStatusTv.backgroundDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.restaurant_detail_goods_list_item_status_bg_selector
            )
        }
    }

    /**
     * Checks run in priority order: non-main goods hide the control, then sold out, then ordering
     * not allowed, then multi-attribute, then a cart count above zero, else not yet added. For
     * example, main goods with isSellOut true and shopCartCount 3 show the sold-out state, not the
     * counter. isCouldAdd matters only in the counter branch, and null acts like true because only
     * an explicit false disables.
     */
    fun updateAddLayoutWithData(
        data: GoodsDetailsBean,
        isCouldSubmitOrder: Boolean,
        isCouldAdd: Boolean? = true
    ) {
        // Visibility is restored first, so a view hidden earlier as gift goods comes back.
        this.visibility = View.VISIBLE
        if (!data.isMainGoods) {
            displayGiftGoodsStyle()
            return
        }
        if (data.isSellOut) {
            displayGoodsSellOutStyle(data)
            return
        }
        //不具备交易条件
        if (!isCouldSubmitOrder) {
            displayDisableSellStyle(data)
            return
        }
        if (data.isHasGoodsAttribute) {
            displayMultiAttributeStyle(data)
            return
        }
        if (data.shopCartCount > 0) {
            displayPurchasedStyle(data)
            if (isCouldAdd == false) {
                viewBinding.ivPlusSign.setImageResource(R.mipmap.ic_plus_sign_disable)
                // A tag of false tells the plus click handler to ignore taps, and the else branch
                // clears it.
                viewBinding.ivPlusSign.tag = false;
            } else {
                viewBinding.ivPlusSign.setImageResource(
                    if (isFanDealsStyle) R.mipmap.ic_fan_deals_goods_plus_sign else R.mipmap.ic_plus_sign
                )
                viewBinding.ivPlusSign.tag = null
            }
            return
        }
        displayUnPurchasedStyle(data)
    }

    private fun displayGiftGoodsStyle() {
        // INVISIBLE rather than GONE keeps the view's space, so the card layout does not shift.
        this.visibility = View.INVISIBLE
    }

    //售罄状态
    private fun displayGoodsSellOutStyle(data: GoodsDetailsBean) {
        this.visibility = View.VISIBLE
        viewBinding.apply {
            addStatusLayout.visibility = View.VISIBLE
            countAddLayout.visibility = View.GONE
            goodsStatusTv.text = data.addGoodsText
            goodsStatusTv.isSelected = false
            goodsCount.text = data.shopCartNumber
            // The badge appears only when the cart already holds this item, for example a count of
            // 2.
            goodsCount.visibility = if (data.shopCartCount > 0) View.VISIBLE else View.GONE
        }
        this.setOnClickListener(null)
    }

    //禁售状态
    private fun displayDisableSellStyle(data: GoodsDetailsBean) {
        this.visibility = View.VISIBLE
        viewBinding.apply {
            addStatusLayout.visibility = View.VISIBLE
            countAddLayout.visibility = View.GONE
            goodsStatusTv.text = data.addGoodsText
            goodsStatusTv.isSelected = false
            goodsCount.text = data.shopCartNumber
            goodsCount.visibility = if (data.shopCartCount > 0) View.VISIBLE else View.GONE
        }
        this.setOnClickListener { disableSellClickBlock?.invoke(it, data) }
    }

    //多属性状态
    private fun displayMultiAttributeStyle(data: GoodsDetailsBean) {
        this.visibility = View.VISIBLE
        viewBinding.apply {
            addStatusLayout.visibility = View.VISIBLE
            countAddLayout.visibility = View.GONE
            goodsStatusTv.text = data.addGoodsText
            goodsStatusTv.isSelected = true
            goodsCount.text = data.shopCartNumber
            // Unlike the other states, badge visibility here follows isHideShopCartCount, not
            // shopCartCount.
            goodsCount.visibility = if (data.isHideShopCartCount) View.GONE else View.VISIBLE
        }
        this.setOnClickListener { multiAttributeClickBlock?.invoke(it, data, getShopCartAddLocation()) }
    }

    //未加入到购物车
    private fun displayUnPurchasedStyle(data: GoodsDetailsBean) {
        this.visibility = View.VISIBLE
        viewBinding.apply {
            addStatusLayout.visibility = View.VISIBLE
            countAddLayout.visibility = View.GONE
            // Uses a fixed string resource instead of data.addGoodsText.
            goodsStatusTv.text = context.getString(R.string.goods_detailsAddtocart)
            goodsStatusTv.isSelected = true
            goodsCount.visibility = View.GONE
        }
        this.setOnClickListener {
            addShopCartClickBlock?.invoke(
                it,
                data,
                getShopCartAddLocation()
            )
        }
    }

    private fun displayPurchasedStyle(data: GoodsDetailsBean) {
        //已购买状态
        this.visibility = View.VISIBLE
        this.setOnClickListener(null)
        // Set after clearing the listener because View.setOnClickListener makes the view clickable
        // even when passed null. Only the minus and plus icons should respond.
        this.isClickable = false
        viewBinding.apply {
            addStatusLayout.visibility = View.GONE
            countAddLayout.visibility = View.VISIBLE

            tvPlusMinusCount.text = data.shopCartNumber
            // Listeners are attached again on each update, so they capture the latest data.
            ivMinusSign.onClick {
                reduceShopCartClickBlock?.invoke(it, data)
            }
            ivPlusSign.onClick {
                // The false tag comes from updateAddLayoutWithData when isCouldAdd is false.
                if (viewBinding.ivPlusSign.tag == false)
                    return@onClick
                plusShopCartClickBlock?.invoke(
                    it,
                    data,
                    getShopCartAddLocation()
                )
            }
        }
    }

    /**
     * Listeners read these fields at tap time, so callbacks can be registered before or after an
     * update. Each setter defaults to a no-op lambda.
     */
    fun setDisableSellClick(block: (View?, GoodsDetailsBean) -> Unit = { _, _ -> }) {
        disableSellClickBlock = block
    }

    fun setMultiAttributeClick(block: (View?, GoodsDetailsBean, IntArray) -> Unit = { _, _, _ -> }) {
        multiAttributeClickBlock = block
    }

    fun setAddShopCartClick(block: (View?, GoodsDetailsBean, IntArray) -> Unit = { _, _, _ -> }) {
        addShopCartClickBlock = block
    }

    fun setButtonPlusShopCartClick(block: (View?, GoodsDetailsBean, IntArray) -> Unit = { _, _, _ -> }) {
        plusShopCartClickBlock = block
    }

    fun setButtonReduceShopCartClick(block: (View?, GoodsDetailsBean) -> Unit = { _, _ -> }) {
        reduceShopCartClickBlock = block
    }

    fun getShopCartAddLocation(): IntArray {
        // Worked out at call time from the plus icon's current position.
        return viewBinding.ivPlusSign.getStartLocation(context)
    }

    fun getShopCartAttributeLocation(): IntArray {
        // Measures the status button with both offsets at 0, unlike getShopCartAddLocation, which
        // measures the plus icon.
        return viewBinding.goodsStatusTv.getViewStartLocation(context, 0, 0)
    }
}

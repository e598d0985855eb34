/*
 * Shows a bottom-sheet dialog where the user picks an order tip, built entirely from the
 * OrderTipEntityV2 and shipping type stored in the fragment arguments. initData fills the title,
 * rate prompt, delivery, province, tip list and weather sections in a fixed order. The title hint
 * icon ends up as initTipPromptView sets it, because that runs after initTitleLayout. On confirm,
 * the choice held by TipSelectAdapter goes both to the activity-scoped ConfirmOrderViewModel and
 * out as a fragment result under REQUEST_KEY, which the companion's first display method turns
 * into a callback. Every hint icon opens a HintDialog through one shared lambda.
 */
package com.ca.jalvabex.customer.app.order.view

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import com.ca.jalvabex.android.orders.common.ktx.OrderWeatherType
import com.ca.jalvabex.android.orders.create.view.dialogs.OrderTipCustomTipModel
import com.ca.jalvabex.android.orders.create.view.dialogs.OrderTipInputDialogV2
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.vm.ConfirmOrderViewModel
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.business.gioTracker.OrderEventTracker
import com.ca.jalvabex.customer.databinding.OrderConfirmTipSelectDialogFragmentLayoutBinding
import com.ca.jalvabex.model.common.PromptTipEntity
import com.ca.jalvabex.customer.app.order.model.CustomTipEntity
import com.ca.jalvabex.customer.app.order.model.DeliveryInfoEntity
import com.ca.jalvabex.customer.app.order.model.OrderTipEntityV2
import com.ca.jalvabex.customer.app.order.model.OrderTipTitleEntity
import com.ca.jalvabex.customer.app.order.model.ProvinceInfoEntity
import com.ca.jalvabex.customer.app.order.model.TipItemEntity
import com.ca.jalvabex.customer.app.order.model.WeatherInfoBean
import com.jalvabex.ca.common.widgets.basic.FontStyleCompatEnum
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatHelper
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.jetbrains.anko.sdk27.coroutines.onClick

class OrderTipSelectDialogFragment : KTXSupportBottomDialogFragment<OrderConfirmTipSelectDialogFragmentLayoutBinding, OrderTipSelectedDialogPresenter>(),
    ConfirmOrderTipSelectContact.View {

    /**
     * Both properties read and write the fragment arguments under DATA_KEY and SHIPPING_TYPE_KEY,
     * the same keys the companion display methods use when filling the arguments.
     */
    private var tipEntity: OrderTipEntityV2? by IntentParcelableProperty<OrderTipEntityV2>(DATA_KEY)
    private var shippingType: String? by IntentStringProperty(SHIPPING_TYPE_KEY)

    /**
     * Scoped to the activity rather than this fragment, so the confirm page that shares the
     * activity sees the same instance and the tip choice pushed into it.
     */
    private val viewModel: ConfirmOrderViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ConfirmOrderViewModel::class.java)
    }

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.OrderTipDialogFragmentStyle)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OrderConfirmTipSelectDialogFragmentLayoutBinding {
        return OrderConfirmTipSelectDialogFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<OrderTipSelectedDialogPresenter> {
        return IPresenter.Factory {
            OrderTipSelectedDialogPresenter()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sends the return event on every destroy, whatever closed the dialog; a missing or
        // non-numeric shipping type is reported as type 1.
        OrderEventTracker.instance.sendTipConfirmPageReturnIconClickEvent( type = shippingType?.toIntOrNull()?:1, isDisplayChangeButton = false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        OrderEventTracker.instance.sendTipConfirmPageViewEvent( type = shippingType?.toIntOrNull()?:1, isDisplayChangeButton = false)
        // Caps the content height at 650dp, converted to pixels for the current screen density.
        viewBinding.llContent.setMaxHeight(dp2px(650))
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no tip entity in the arguments, nothing is filled in and the confirm button gets no
        // listener.
        tipEntity?.let { orderTipEntityV2 ->
            initTitleLayout(orderTipEntityV2.title)
            // Must run after initTitleLayout, since it overwrites the title hint icon visibility
            // and the title layout's clickability.
            initTipPromptView(orderTipEntityV2.tipList,orderTipEntityV2.title)
            initDeliveryInfoLayout(orderTipEntityV2.deliveryInfo)

            val currency = ApplicationMemory.getInstance().priceUnit
            // The province section falls back to the app-wide price unit when the entity has no
            // currency; the tip list receives the raw value and does its own fallback.
            initProvinceInfoLayout(orderTipEntityV2.provinceInfo,orderTipEntityV2.currency?:currency)
            initTipListLayout(cloneTipList(orderTipEntityV2.tipList),orderTipEntityV2.custom,orderTipEntityV2.currency)
            initWeatherView(orderTipEntityV2.weatherInfo)

            viewBinding.conformOrderButton.onNoDoubleClickListener {
                doConfirmOrderButtonClick()
            }
        }
    }

    /**
     * Turns the list into JSON and parses it back into TipItemEntity objects, so the adapter works
     * on parsed objects rather than the list held in tipEntity; a null list stays null.
     */
    private fun cloneTipList(tipList: List<TipItemEntity>?) :List<TipItemEntity>?{
        return tipList?.let {
            val json = JsonParseUtils.parseObjectToJson(it)
            JsonParseUtils.parseArrayJson(json, TipItemEntity::class.java)
        }
    }

    /**
     * 获取选中结果登记并且通知给订单confirm页面
     */
    private fun doConfirmOrderButtonClick(){
        //选中的下标
        val selectIndex = (viewBinding.tipListLayout.adapter as? TipSelectAdapter)?.selectedTipItemIndex ?: -1
        // An index of -1 means either no selection or an adapter that is not a TipSelectAdapter;
        // either way the dialog closes without reporting anything.
        if(selectIndex < 0){
            dismissAllowingStateLoss()
            return
        }
        // A valid index with no matching item is treated the same way as having no selection.
        val selectedItem = (viewBinding.tipListLayout.adapter as? TipSelectAdapter)?.selectedTipItem ?: run {
            dismissAllowingStateLoss()
            return
        }

        //通知选中结果
        viewModel.updateTipSelectedLiveData(selectedItem.categoryId,selectedItem.tipsText)
        // The result is keyed by REQUEST_KEY on the parent fragment manager, so only a listener
        // registered on that same manager under that key receives it.
        parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf(
            KEY_TIP_CATEGORY to selectedItem.categoryId,
            KEY_TIP_TEXT to selectedItem.tipsText
        ))

        reportAnalytics(selectedItem,selectIndex)
    }

    private fun reportAnalytics(tipEntity: TipItemEntity,selectedIndex:Int){
        // The checks run in this order, so an item flagged as both later and custom reports
        // "next". A regular item with a blank rate and tipsText "3.00" reports "3.00".
        val status = when {
            tipEntity.isLaterCategory ->  "next"
            tipEntity.isArrivedCategory -> "0"
            tipEntity.isCustomCategory -> "other"
            else -> {
                if (isNullOrEmptyOrBlank(tipEntity.rate)){
                    tipEntity.tipsText
                }else{
                    tipEntity.rate
                }
            }
        }
        OrderEventTracker.instance.sendTipConfirmPageCheckoutIconClickEvent(status = status,
            selectedIndex = selectedIndex,
            type = shippingType?.toIntOrNull()?:1, isDisplayChangeButton = false)
    }

    /**
     * 标题布局
     */
    private fun initTitleLayout(title:OrderTipTitleEntity?){
        viewBinding.titleTv.text = title?.text
        // The icon shows only when a hint exists; clicking the title with a null hint does
        // nothing, because displayHintDialogBlock ignores null.
        viewBinding.titleHintIcon.visibility = if (title?.hint == null)View.GONE else View.VISIBLE
        viewBinding.titleLayout.onClick {
            displayHintDialogBlock(title?.hint)
        }
        viewBinding.subTitleTv.apply {
            text = title?.subText
            visibility = if (isNotNullOrEmptyOrBlank(title?.subText)) View.VISIBLE else View.GONE
        }

        viewBinding.closeIv.onClick {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Delivery Info
     */
    private fun initDeliveryInfoLayout(deliveryInfo: DeliveryInfoEntity?){
        viewBinding.deliveryIcon.loadThumbnail(url = deliveryInfo?.deliveryIcon)
        viewBinding.deliverySayingTv.text = deliveryInfo?.deliverySaying
        viewBinding.deliveryNameSimpleTv.apply {
            val simpleNameText = getDeliverSimpleText(deliveryInfo)
            text = simpleNameText
            visibility = if (simpleNameText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Returns null when there is no delivery name, which hides the view. Otherwise it colours and
     * restyles the first place the name appears in the formatted text: if the text were "Delivered
     * by Alex", the span would cover 13 to 17.
     */
    private fun getDeliverSimpleText(deliveryInfo: DeliveryInfoEntity?):CharSequence? {
        if (deliveryInfo == null) return null
        if (isNullOrEmptyOrBlank(deliveryInfo.deliveryName)) return null
        val deliveryTipString = FTApplication.getApp().getString(R.string.order_confirm_delivery_simple_text,deliveryInfo.deliveryName)
        val deliveryNameStartIndex = deliveryTipString.indexOf(deliveryInfo.deliveryName!!)
        val deliveryNameEndIndex = deliveryNameStartIndex + deliveryInfo.deliveryName!!.length
        val titleSpanable = SpannableStringBuilder(deliveryTipString).apply {
            setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        FTApplication.getApp().resources,
                        R.color.common_color_333333,
                        null
                    )
                ),
                deliveryNameStartIndex, deliveryNameEndIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(createCustomTypeFace(), deliveryNameStartIndex, deliveryNameEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return titleSpanable
    }

    private fun createCustomTypeFace(): TypefaceSpan {
        // TypefaceSpan only accepts a Typeface object from API 28, so older devices, and a null
        // result from the helper, both fall back to the sans-serif family name.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val typeface = TextStyleCompatHelper.createCustomTypeFace(
                textStyleCompatEnum = TextStyleCompatEnum.MIDDLE,
                fontStyleCompatEnum = FontStyleCompatEnum.AUTO_LANGUAGE_FONT
            )
            typeface?.run {
                TypefaceSpan(this)
            } ?: TypefaceSpan("sans-serif")
        } else {
            TypefaceSpan("sans-serif")
        }
    }

    /**
     * Province tip info
     */
    private fun initProvinceInfoLayout(provinceInfo: ProvinceInfoEntity? ,currency: String?){
        // The divider is shown and hidden together with the province section.
        if (provinceInfo != null){
            viewBinding.dividerLayout.visibility = View.VISIBLE
            viewBinding.provinceInfoLayout.apply {
                visibility = View.VISIBLE
                onClick {
                    displayHintDialogBlock(provinceInfo.hint)
                }
                // Set after onClick because attaching a click listener makes the view clickable;
                // without this the layout would stay clickable even when there is no hint.
                isClickable = provinceInfo.hint != null
            }
            viewBinding.provinceTitleTv.text  = provinceInfo.label
            viewBinding.provinceHintIcon.visibility = if (provinceInfo.hint != null) View.VISIBLE else View.GONE
        }else{
            viewBinding.provinceInfoLayout.visibility = View.GONE
            viewBinding.dividerLayout.visibility = View.GONE
        }
    }

    private fun initTipListLayout(tipList: List<TipItemEntity>?,custom:CustomTipEntity?,currency: String?){
        if (tipList != null){
            viewBinding.tipListLayout.visibility = View.VISIBLE

            // The adapter's currency falls back to the app price unit, but the custom input dialog
            // below is given the raw currency, which may be null.
            val adapter = TipSelectAdapter(tipList = tipList,currency = currency?:ApplicationMemory.getInstance().priceUnit)
            adapter.setCustomTipClick {
                val dialog = OrderTipInputDialogV2(context = requireActivity()).apply {
                     setCustomTipInfo(OrderTipCustomTipModel(custom?.title,custom?.min,custom?.max), currency = currency,it)
                    // The typed amount is parsed and rewritten with two decimals and a dot
                    // separator whatever the device locale: "7.5" becomes "7.50", and unparseable
                    // text becomes "0.00".
                    setTipInputComplete{ _, tipString ->
                        val decimalFormat =
                            DecimalFormat("#0.00", DecimalFormatSymbols(Locale.US))
                        val decimalString = decimalFormat.format(tipString.toDoubleOrNull()?:0.0)
                        adapter.updateCustomTip(decimalString)
                    }
                }
                dialog.showDialog()
            }
            adapter.setTipItemClickBlock {
                // A blank amount is shown as "0.0". With currency "$" and amount "2.50" the label
                // reads "$2.50".
                val amountStr = if (isNullOrEmptyOrBlank(it)) "0.0" else it
                viewBinding.tipPromptAmountTv.text = "${currency ?: ApplicationMemory.getInstance().priceUnit}$amountStr"
            }
            viewBinding.tipListLayout.adapter = adapter
        }else{
            viewBinding.tipListLayout.visibility = View.GONE
        }
    }

    private fun initTipPromptView(tipList: List<TipItemEntity>?,title: OrderTipTitleEntity?){
        if (tipList != null){
            //获取小费文件提示
            val tipRate = tipList.firstOrNull {
                isNotNullOrEmptyOrBlank(it.rate) && !it.isCustomCategory && !it.isArrivedCategory && !it.isLaterCategory
            }

            // When a rate item exists, the title hint icon is hidden even if a hint is present,
            // and the hint moves to the prompt icon and label below. Without one, the icon is
            // shown even with a null hint.
            viewBinding.titleHintIcon.visibility = if (tipRate == null) View.VISIBLE else View.GONE
            viewBinding.titleLayout.isClickable = viewBinding.titleHintIcon.visibility == View.VISIBLE

            if (tipRate == null){
                viewBinding.tipPromptLayout.visibility = View.GONE
            }else{
                viewBinding.tipPromptLayout.visibility = View.VISIBLE
            }

            viewBinding.tipPromptIcon.onClick {
                displayHintDialogBlock(title?.hint)
            }
            viewBinding.tipPromptLabel.onClick {
                displayHintDialogBlock(title?.hint)
            }
        }else{
            // With no tip list, the prompt is hidden and the title hint icon is forced visible.
            viewBinding.tipPromptLayout.visibility = View.GONE
            viewBinding.titleHintIcon.visibility = View.VISIBLE
        }
        // Ties title clickability to the icon's final visibility, since the onClick set in
        // initTitleLayout made the layout clickable.
        viewBinding.titleLayout.isClickable = viewBinding.titleHintIcon.visibility == View.VISIBLE
    }

    /**
     * 天气状态
     */
    private fun initWeatherView(weatherInfo: WeatherInfoBean?){
        if (weatherInfo != null){
            val orderWeatherType = weatherInfo.orderWeatherType
            // Normal weather hides the banner. Other types show the prompt text, and apply a
            // background and text colour only when the type defines them.
            if (orderWeatherType == OrderWeatherType.NORMAL){
                viewBinding.statusLayout.visibility = View.GONE
            }else{
                viewBinding.statusLayout.visibility = View.VISIBLE
                orderWeatherType.orderBgDrawable?.let {
                    viewBinding.statusBgV.setBackgroundResource(it)
                }
                viewBinding.statusTextTv.text = weatherInfo.weatherPrompt
                orderWeatherType.orderTextColor?.let {
                    viewBinding.statusTextTv.setTextColor(ContextCompat.getColor(requireContext(),it))
                }
            }
        }else{
            viewBinding.statusLayout.visibility = View.GONE
        }
    }

    /**
     * 点击提示 icon 或提示布局时弹出规则提示弹窗
     * @param hintEntity PromptTipEntity
     */
    private val displayHintDialogBlock :(hintEntity:PromptTipEntity?) -> Unit = { hintEntity ->
        hintEntity?.let { entity ->

            OrderEventTracker.instance.sendTipConfirmPageTipInfoIconClickEvent( type = shippingType?.toIntOrNull()?:1)

            HintDialog.Builder(requireActivity()).apply {
                setTitle(entity.title)
                setButton(entity.button)
                setItems(
                    entity.content?.map { itemEntity ->
                        HintDialog.Builder.Item(
                            itemEntity.title, itemEntity.content,
                            itemEntity.originAmount, itemEntity.icon
                        )
                    }
                )
            }.show()
        }

    }

    companion object{
        private const val REQUEST_KEY = "tip_select_request"
        private const val DATA_KEY = "tip"
        private const val FRAGMENT_TAG = "tip_fragment"

        private const val KEY_TIP_CATEGORY = "tip_catgory"
        private const val KEY_TIP_TEXT = "tip_text"

        private const val SHIPPING_TYPE_KEY = "shippingType"

        /**
         * 弹窗小费输入弹窗
         * @param owner LifecycleOwner
         * @param fragmentManager FragmentManager
         * @param shippingType String
         * @param entity OrderTipEntityV2
         * @param block tip category 和 tip string 确认
         */
        fun displayTipSelectDialog(owner: LifecycleOwner, fragmentManager: FragmentManager, shippingType:String,entity: OrderTipEntityV2,block:(categoryField: String, tipString:String) -> Unit){
            // Tied to the owner's lifecycle. Registering again for REQUEST_KEY replaces the
            // earlier listener, and a missing category or text reaches the block as an empty
            // string.
            fragmentManager.setFragmentResultListener(REQUEST_KEY,owner) { _, bundle ->
                block(bundle.getString(KEY_TIP_CATEGORY).orEmpty(), bundle.getString(KEY_TIP_TEXT).orEmpty())
            }
            val dialog = OrderTipSelectDialogFragment().apply {
                arguments = bundleOf(
                    DATA_KEY to entity,
                    SHIPPING_TYPE_KEY to shippingType
                )
            }
            dialog.showAllowingStateLoss(fragmentManager,FRAGMENT_TAG)
        }

        /**
         * Registers no result listener, so the choice reaches the caller only through
         * ConfirmOrderViewModel or a listener registered elsewhere.
         */
        fun displayTipSelectDialog(fragmentManager: FragmentManager,shippingType:String,entity: OrderTipEntityV2){
            OrderTipSelectDialogFragment().apply {
                arguments = bundleOf(
                    DATA_KEY to entity,
                    SHIPPING_TYPE_KEY to shippingType
                )
            }.showAllowingStateLoss(fragmentManager, FRAGMENT_TAG)
        }

        fun dismissTipSelectDialog(fragmentManager: FragmentManager) {
            fragmentManager.findFragmentByTag(FRAGMENT_TAG)?.let {
                // Dismisses only a visible instance of this dialog found under FRAGMENT_TAG; any
                // other fragment with that tag is left alone.
                if (it is OrderTipSelectDialogFragment && it.isVisible){
                    it.dismissAllowingStateLoss()
                }
            }
        }
    }
}

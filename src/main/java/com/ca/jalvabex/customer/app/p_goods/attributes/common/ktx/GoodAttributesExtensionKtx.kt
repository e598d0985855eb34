/*
 * Turns a goods item's attribute groups into flat row models for a grid list. It applies tap and
 * +/- changes to the option counts held inside those groups, then derives prices, validation
 * prompts, tag styles and selection summaries from the same mutable GoodsDetailAttrEntity and
 * ValuesBean objects. Each row model keeps references to its group and option, so the price,
 * prompt and summary functions read the counts that the click handlers just changed.
 * onAttributesItemClick picks a handler by row type, runs calculateForbidAddState before any
 * increment, and then calls the listener; checkGoodsAttributesSelectedPosition later walks the
 * rows to find the first required group left unmet. Copy helpers let a caller edit a nested option
 * on a duplicate and write it back with updateSelectedValuesBean, and multi-select groups are
 * checked for inconsistent limits and counts, with each group's findings sent as one metrics
 * event.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.GoodAttributesClickListener
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.AttributesType
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesPriceModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesTagStyle
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.NumberPriceUtils
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.good.ForbidAddState
import com.ca.jalvabex.model.good.GoodAttributesRequiredType
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean

import jalvabex.common.android.prompt.toast.FTToast

import java.math.BigDecimal

/**
 * 规格属性处理拓展
 */

/**
 * 常规必填和常规选填属性Tag背景样式
 */
val tagNormalDrawable: GradientDrawable by lazy {
    // The lazy delegate builds the drawable on first read using the application context, and that
    // one instance is then returned to every caller, so a change made to it shows on every view
    // that uses it.
    shapeDrawable {
        setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_F4F4F4))
        setCornerRadius(6f.dp2px())
    }
}

/**
 * 必填满足背景样式
 */
val tagPassDrawable: GradientDrawable by lazy {
    // Used by resolveTagStyle for the PASS required state; it follows the same lazy,
    // shared-instance rule as tagNormalDrawable.
    shapeDrawable {
        setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_EBFCFC))
        setCornerRadius(6f.dp2px())
    }
}

/**
 * 必填不满足背景样式
 */
val tagFailDrawable: GradientDrawable by lazy {
    // Used by resolveTagStyle for the FAIL required state; it follows the same lazy,
    // shared-instance rule.
    shapeDrawable {
        setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFF0EE))
        setCornerRadius(6f.dp2px())
    }
}

/**
 * Builds the row list for the Chinese layout: one TITLE_TYPE row per group, then option rows
 * chosen by group kind. Null groups are dropped, and a null list yields an empty list.
 */
internal fun List<GoodsDetailAttrEntity?>?.convertToChGoodAttributesUIModel(): List<GoodAttributesUIModel> {
    val list = arrayListOf<GoodAttributesUIModel>()
    this?.filterNotNull()?.forEach {
        val titleUIModel = GoodAttributesUIModel(AttributesType.TITLE_TYPE, it, null)
        list.add(titleUIModel)
        // In a goods group, an option with nested attrs gets a GOODS_ATTR_TYPE row, which
        // onAttributesItemClick routes to the skip callbacks; an option without nested attrs gets
        // GOODS_NORMAL_TYPE.
        if (it.isGoodGroup) {
            it.values.forEach { valuesBean ->
                if (valuesBean.attrs.isNotEmpty()) {
                    list.add(GoodAttributesUIModel(AttributesType.GOODS_ATTR_TYPE, it, valuesBean))
                } else {
                    list.add(GoodAttributesUIModel(AttributesType.GOODS_NORMAL_TYPE, it, valuesBean))
                }
            }
        } else if (it.isMultiGroupType) {
            it.values.forEach { valuesBean ->
                list.add(GoodAttributesUIModel(AttributesType.NORMAL_MULTI_TYPE, it, valuesBean))
            }
        } else {
            // A single-select group that is not a goods group becomes one row with a null option
            // rather than one row per option, so onAttributesItemClick returns early for this row
            // because its valueData is null.
            list.add(GoodAttributesUIModel(AttributesType.NORMAL_SINGLE_TYPE, it))
        }
    }
    return list
}

/**
 * Walks the groups the same way as convertToChGoodAttributesUIModel but uses the English row
 * types, and single-select groups here get one row per option.
 */
internal fun List<GoodsDetailAttrEntity?>?.convertToEnGoodAttributesUIModel(): List<GoodAttributesUIModel> {
    val list = arrayListOf<GoodAttributesUIModel>()
    this?.filterNotNull()?.forEach {
        val titleUIModel = GoodAttributesUIModel(AttributesType.TITLE_TYPE, it, null)
        list.add(titleUIModel)
        if (it.isGoodGroup) {
            val isMultiGroupType = it.isMultiGroupType
            it.values.forEach { valuesBean ->
                if (isMultiGroupType || valuesBean.attrs.isNotEmpty()) {
                    list.add(
                        GoodAttributesUIModel(
                            AttributesType.GOODS_SINGLE_ONE_TYPE,
                            it,
                            valuesBean
                        )
                    )
                } else {
                    list.add(
                        GoodAttributesUIModel(
                            AttributesType.GOODS_SINGLE_THREE_TYPE,
                            it,
                            valuesBean
                        )
                    )
                }
            }
        } else if (it.isMultiGroupType) {
            it.values.forEach { valuesBean ->
                list.add(GoodAttributesUIModel(AttributesType.NORMAL_MULTI_TYPE, it, valuesBean))
            }
        } else {
            it.values.forEach { valuesBean ->
                list.add(GoodAttributesUIModel(AttributesType.NORMAL_SINGLE_TYPE, it, valuesBean))
            }

        }
    }
    return list
}

/* ==================================================================================== */
internal fun onSingleItemSelectedChange(attributesData: GoodsDetailAttrEntity, position: Int) {
    // Toggles the tapped option between count 0 and 1, and in a single-select group resets every
    // other option to 0. Example: counts [1,0,0] with position 2 give [0,0,1], and tapping
    // position 0 on [1,0,0] gives [0,0,0]. A position of -1 matches no index, so only the resets
    // happen.
    attributesData.values.forEachIndexed { index, valuesBean ->
        if (index == position) {
            valuesBean.count = if (valuesBean.count > 0) 0 else 1
        } else if (attributesData.isSingleGroupType) {
            valuesBean.count = 0
        }
    }
    // Clears the required-error flag that checkGoodsAttributesSelectedPosition sets, so the group
    // stops showing its error after any change.
    attributesData.checkRequiredOptions = false
}

/**
 * "+"点击事件回调
 *
 * @param context 上下文
 * @param attrData 属性数据对象
 * @param valueData 规格选项对象
 * @return 点击事件处理是否成功
 */
internal fun onMultiAddClick(context: Context, attrData: GoodsDetailAttrEntity?, valueData: ValuesBean?) : Boolean {
    // Returns false both for missing data and for a blocked add, so callers only notify their
    // listener when a count actually changed.
    if (attrData == null || valueData == null) return false

    val state = valueData.calculateForbidAddState(attrData)
    // A sold-out option is blocked here even though calculateForbidAddState reports it as allowed;
    // the toast shows whatever message the state carries.
    if (state.isForbidAdd || valueData.isSoldOut) {
        FTToast.showToast(context, state.forbidToastMsg)//互斥属性条件提示
    } else {
        // The step comes from nextAddCount rather than a fixed 1, so one tap can raise the count
        // by more than one.
        val nextStep = valueData.nextAddCount
        valueData.count += nextStep
        attrData.checkRequiredOptions = false // 隐藏错误提示
        return true
    }
    return false
}

/**
 * "-"点击事件回调
 *
 * @param attrData 属性数据对象
 * @param valueBean 规格选项对象
 * @return 点击事件处理是否成功
 */
internal fun onMultiReduceClick(attrData: GoodsDetailAttrEntity?, valueBean: ValuesBean?) : Boolean {
    if (attrData == null || valueBean == null) return false
    // A count already at 0 is rejected before any change, so the method returns false and the
    // error flag is left as it is.
    if (valueBean.count <= 0) return false
    val nextStep = valueBean.nextReduceCount
    valueBean.count -= nextStep
    // Clamps when the step is larger than what remains: count 3 with a nextReduceCount of 5 gives
    // -2, which is stored as 0.
    if (valueBean.count < 0) {
        valueBean.count = 0
    }
    attrData.checkRequiredOptions = false // 隐藏错误提示
    return true
}

/**
 * 是否禁止加一(互斥条件限制)
 *
 * @param attrData 属性数据对象
 * @return 是否禁止加一和对应的提示信息
 */
internal fun ValuesBean.calculateForbidAddState(attrData: GoodsDetailAttrEntity?): ForbidAddState {
    // Single-select groups and sold-out options always come back as not forbidden; single-select
    // toggling goes through onSingleItemSelectedChange, and the callers stop sold-out options
    // themselves.
    if (attrData == null) return ForbidAddState(false)
    if (attrData.isSingleGroupType) return ForbidAddState(false)
    if (isSoldOut) return ForbidAddState(false)

    val app = FTApplication.getApp()
    // Captured before any change, because the kind limit below only applies when this tap would
    // add a new option rather than raise one already chosen.
    val isFirstCountSelected = count <= 0
    val nextCount = nextAddCount

    // Per-option ceiling: with count 2, nextAddCount 1 and maxAmount 3, the sum 3 passes, while
    // count 3 would give 4 and be blocked with the maxAmount message.
    if (count + nextCount > maxAmount) {
        val forbidToastMsg = app.getString(R.string.good_attributes_up_total, maxAmount)
        return ForbidAddState(true, forbidToastMsg)
    }

    // Group total ceiling, skipped when max is 9999: with max 5, checkedCount 4 and a step of 2,
    // the sum 6 blocks the add.
    if (attrData.max != 9999
        && attrData.checkedCount() + nextCount > attrData.max
    ) {
        val forbidToastMsg = app.getString(R.string.good_attributes_up_total, attrData.max)
        return ForbidAddState(true, forbidToastMsg)
    }

    // Group kind ceiling, skipped when maxSelects is 9999 or when the option is already chosen;
    // adding one more kind must stay within maxSelects.
    if (isFirstCountSelected && attrData.maxSelects != 9999
        && (attrData.speciesCount() + 1) > attrData.maxSelects
    ) {
        // When both max and maxSelects are 1, the total-count wording is shown instead of the
        // options wording.
        val isMaxCountChosenMode = (attrData.max == 1 && attrData.maxSelects == 1)
        val forbidToastMsg = if (isMaxCountChosenMode) {
            app.getString(R.string.good_attributes_up_total, attrData.max)
        } else {
            app.getString(R.string.good_attributes_up_options, attrData.maxSelects)
        }
        return ForbidAddState(true, forbidToastMsg)
    }
    return ForbidAddState(false)
}

/**
 * 商品总价
 *
 * 原价 + 规格属性选中的增量价格
 *
 * @param goodsDetailBean
 * @return Pair(商品优惠价格, 商品原价)
 */
internal fun getGoodTotalPricePair(
    goodsDetailBean: GoodsDetailsBean?,
    isDashPriceAtLeastPrice: Boolean = false
): Pair<BigDecimal, BigDecimal> {
    // A null item prices at zero for both values.
    if (goodsDetailBean == null) {
        return Pair(BigDecimal.ZERO, BigDecimal.ZERO)
    }
    // Base prices are parsed from the item's strings, with "0.00" passed to
    // NumberPriceUtils.convert as the fallback.
    val price = NumberPriceUtils.convert(goodsDetailBean.price.orEmpty(), "0.00")
    val dashPrice = goodsDetailBean.dashPrice.orEmpty().run {
        val realDashPrice = NumberPriceUtils.convert(this, "0.00")
        // With isDashPriceAtLeastPrice set, the struck-through base is raised to at least the sale
        // price: price 10.00 and dashPrice 8.00 give a dash base of 10.00.
        if (isDashPriceAtLeastPrice) maxOf(price, realDashPrice) else realDashPrice
    }

    // Adds the selected-option totals of every non-null group. Example: base (10, 12) plus one
    // group whose option has price 2 and dash price 3 at count 2 gives (14, 18).
    val attrPricePair = goodsDetailBean.attrs.orEmpty().filterNotNull()
        .fold(Pair<BigDecimal, BigDecimal>(BigDecimal.ZERO, BigDecimal.ZERO)) { (accPrice, accDashPrice), attr ->
            val pricePair = attr.calculateTotalPricePair(isDashPriceAtLeastPrice)
            Pair(accPrice.add(pricePair.first), accDashPrice.add(pricePair.second))
        }
    val totalPrice = price.add(attrPricePair.first)
    val totalDashPrice = dashPrice.add(attrPricePair.second)
    return Pair(totalPrice, totalDashPrice)
}

/**
 * 计算规格属性组[GoodsDetailAttrEntity]中所有已选选项产生的价格
 *
 * @return Pair(规格属性选中后的优惠总价, 规格属性选中后的原总价)
 */
private fun GoodsDetailAttrEntity.calculateTotalPricePair(isDashPriceAtLeastPrice: Boolean = false): Pair<BigDecimal, BigDecimal> {
    // Sums the count-weighted totals of every option in this group; options with count 0
    // contribute nothing because isIgnoreCount is false.
    var price = BigDecimal.ZERO
    var dashPrice = BigDecimal.ZERO
    values.forEach {
        val pricePair =
            it.calculateTotalPricePair(isIgnoreCount = false, isDashPriceAtLeastPrice)
        price += pricePair.first
        dashPrice += pricePair.second
    }
    return Pair(price, dashPrice)
}

/**
 * 计算选项[ValuesBean]及其子级[GoodsDetailAttrEntity]中已选选项的价格
 *
 * @param isIgnoreCount 为 true 时即使本选项个数为零也计算
 * @return Pair(属性值选中后的优惠总价, 属性值选中后的原总价)
 */
private fun ValuesBean.calculateTotalPricePair(
    isIgnoreCount: Boolean,
    isDashPriceAtLeastPrice: Boolean = false
): Pair<BigDecimal, BigDecimal> {
    // Unselected options and their whole subtree are skipped unless isIgnoreCount is set; only
    // getGoodAndAttributesTotalPricePair sets it, and only for the top option.
    if (isIgnoreCount == false && count <= 0) {
        return Pair(BigDecimal.ZERO, BigDecimal.ZERO)
    }
    // The option's own price is multiplied by its count, but nested totals below are added once
    // and not multiplied again: count 2 at price 3 with one nested option at price 1 and count 1
    // gives 6 + 1 = 7.
    val unit = count.toBigDecimal()
    var price = priceBigDecimal * unit
    var dashPrice = if (isDashPriceAtLeastPrice) {
        // With the flag set, the dash unit price is the larger of price and
        // dashPriceBigDecimalCompat, so a dash value below the sale price never lowers the total.
        maxOf(priceBigDecimal, dashPriceBigDecimalCompat) * unit
    } else {
        dashPriceBigDecimalCompat * unit
    }
    // Recurses through every nested group and option; nested calls always pass false, so
    // unselected nested options add nothing.
    attrs.forEach {
        it.values.forEach { innerValues ->
            val pricePair = innerValues.calculateTotalPricePair(false, isDashPriceAtLeastPrice)
            price += pricePair.first
            dashPrice += pricePair.second
        }
    }
    return Pair(price, dashPrice)
}

/**
 * 商品的单个规格选项及其子属性选中后的总价
 *
 * @param values 规格选项对象
 * @return Pair(优惠总价, 原价总价)
 */
internal fun getGoodAndAttributesTotalPricePair(values: ValuesBean?, isDashPriceAtLeastPrice: Boolean = false): Pair<BigDecimal, BigDecimal> {
    // A null option gives (0, 0), which getFinalPrice relies on when a single-select group has no
    // chosen option.
    if (values == null) return Pair(BigDecimal.ZERO, BigDecimal.ZERO)
    // With isIgnoreCount true, a count of 0 still collects the selected nested options, though the
    // option's own price times 0 adds nothing.
    val pricePair = values.calculateTotalPricePair(isIgnoreCount = true, isDashPriceAtLeastPrice)
    val price = pricePair.first
    val dashPrice = pricePair.second

    // 选项个数为零时按一份补上选项自身价格
    return if (values.count == 0) {
        // Example: count 0, price 5 and a selected nested option at 1 give 1 + 5 = 6. Options with
        // a count above 0 keep the count-weighted sum unchanged.
        val valuesPricePair = if (isDashPriceAtLeastPrice) {
            maxOf(values.priceBigDecimal, values.dashPriceBigDecimalCompat)
        } else {
            values.dashPriceBigDecimalCompat
        }
        Pair(price + values.priceBigDecimal, dashPrice + valuesPricePair)
    } else Pair(price, dashPrice)
}

/**
 * 计算规格属性组[GoodsDetailAttrEntity]下所有已选选项的总价
 */
internal fun getGoodAttributesTotalPricePair(attr: GoodsDetailAttrEntity?): Pair<BigDecimal, BigDecimal> {
    // Sums the selected options of one group. isDashPriceAtLeastPrice is not passed here, so dash
    // totals always use dashPriceBigDecimalCompat as it is.
    if (attr == null) return Pair(BigDecimal.ZERO, BigDecimal.ZERO)
    return attr.values.fold(Pair<BigDecimal, BigDecimal>(BigDecimal.ZERO, BigDecimal.ZERO)) { (accPrice, accDashPrice), value ->
        val pricePair = value.calculateTotalPricePair(isIgnoreCount = false)
        Pair(accPrice.add(pricePair.first), accDashPrice.add(pricePair.second))
    }
}

/**
 * 获取指定属性在列表中的开始和结束范围，并将范围内的数据更新为最新的属性和选项
 *
 * @param valueData 规格属性值项
 * @param attrData 规格属性项
 * @return Pair(范围的开始索引，范围的长度个数)
 */
internal fun List<GoodAttributesUIModel>.getSelectedAttrRangePair(
    valueData: ValuesBean?, attrData: GoodsDetailAttrEntity?
): Pair<Int, Int> {
    // A missing or empty id on either argument gives (-1, 0), meaning there is no range.
    if (attrData?.id.isNullOrEmpty()) return Pair(-1, 0)
    if (valueData?.id.isNullOrEmpty()) return Pair(-1, 0)

    // The range runs from the first to the last row whose group id matches. This treats a group's
    // rows as contiguous, which is how both converters lay them out: a title row followed by its
    // option rows.
    val start = indexOfFirst { UIModel ->
        UIModel.attrData?.id == attrData?.id
    }
    if (start == -1) return Pair(-1, 0)

    val end = indexOfLast { UIModel ->
        UIModel.attrData?.id == attrData?.id
    }
    if (end < start) return Pair(-1, 0)

    var startIndex = start
    // Every row in the range is pointed at the passed group object. A row whose option id matches
    // valueData gets that object, other rows are looked up again by id in the new group, and rows
    // with no match, such as the title row's null option, keep what they had.
    while (startIndex <= end) {
        val item = this[startIndex]
        item.attrData = attrData
        item.valueData = if (item.valueData?.id == valueData?.id) {
            valueData
        } else {
            attrData?.values?.find { it.id == item.valueData?.id } ?: item.valueData
        }
        startIndex++
    }

    // Returned as start and length: rows 3 to 6 give (3, 4).
    return Pair(start, end - start + 1)
}

/**
 * 获取第一个未满足必填条件的属性位置
 *
 * @return Pair(属性的位置，错误提示信息)
 */
internal fun List<GoodAttributesUIModel>.checkGoodsAttributesSelectedPosition(): Pair<Int, String> {
    // Only TITLE_TYPE rows are inspected, since each one carries its group exactly once.
    val app = FTApplication.getApp()
    var pair: Pair<Int, String>? = null
    forEachIndexed { index, uiModel ->
        if (uiModel.attributesType == AttributesType.TITLE_TYPE) {
            val data = uiModel.attrData
            if (data == null) return@forEachIndexed

            if (data.isRequiredAttribute) {
                // Every required group is flagged, not only the first failing one, so errors can
                // show on all of them after one pass.
                data.checkRequiredOptions = true // 必填选项需要显示错误提示
            }
            // isShowErrorDesc on the group decides whether it counts as failing; the first failing
            // group fixes the result, and later ones are only flagged.
            if (data.isRequiredAttribute && data.isShowErrorDesc && pair == null) {
                // Checks run in order: nothing chosen, then too few kinds against minSelects, then
                // too small a total against min. The first that holds gives the message; if none
                // holds, the empty text is not recorded.
                val text = when {
                    data.checkedCount() <= 0 -> {
                        app.getString(R.string.good_attributes_complete_options)
                    }
                    data.speciesCount() < data.minSelects -> {
                        app.getString(R.string.good_attributes_choose_options, data.minSelects)
                    }
                    data.checkedCount() < data.min -> {
                        app.getString(R.string.good_attributes_choose_total, data.min)
                    }
                    else -> ""
                }
                if (text.isNotNullOrEmptyOrBlank()) {
                    pair = Pair(index, text)
                }
            }
        }
    }
    // (-1, "") means every required group is satisfied.
    return pair ?: Pair(-1, "")
}

/**
 * 在属性列表中找到 id 为 [attrId] 的属性，并替换其中对应的[ValuesBean]
 *
 * @param selectedValuesData 已选的[ValuesBean]选项元素
 * @param attrId 所属属性的 id
 */
fun List<GoodsDetailAttrEntity?>?.updateSelectedValuesBean(
    selectedValuesData: ValuesBean?,
    attrId: String?
) {
    // Nothing happens for an option with an empty id, a null receiver, an unknown attrId, or an
    // option id not present in the group.
    if (selectedValuesData == null) return
    if (selectedValuesData.id.isEmpty()) return

    val index = this?.indexOfFirst { it?.id == attrId } ?: -1
    if (index == -1) return

    val attrData = this?.getOrNull(index) ?: return
    val replaceIndex = attrData.values.indexOfFirst { it.id == selectedValuesData.id }
    if (replaceIndex == -1) return

    // The lookups above only confirm that the target exists; replaceValue repeats the search by id
    // itself.
    attrData.replaceValue(selectedValuesData)
}

/**
 * 属性[GoodsDetailAttrEntity]中的选项[ValuesBean]替换
 */
internal fun GoodsDetailAttrEntity.replaceValue(valueData: ValuesBean?) {
    // Swaps in the option with the same id through a copied list passed to updateValues, so the
    // old list object is not modified in place.
    if (valueData == null) return
    val position = values.indexOfFirst { it.id == valueData.id }
    if (position == -1) return

    val newValues = values.toMutableList()
    newValues[position] = valueData
    this.updateValues(newValues)

    // In single-select groups every other option is reset to 0 after the swap, so only the
    // incoming option's count survives.
    if (this.isSingleGroupType) {
        this.values.forEachIndexed { index, innerData ->
            if (index != position) {
                innerData.count = 0
            }
        }
    }
    this.checkRequiredOptions = false // 隐藏错误提示
}

/**
 * 数据深拷贝
 */
internal fun ValuesBean.deepCopy(): ValuesBean {
    // Copies recursively: each option rebuilds its nested groups and each group rebuilds its
    // options. Every level's copy() receives the rebuilt list, so nested counts can change on the
    // copy while the source tree's lists stay as they were.
    val attrs = this.attrs.map { it.deepCopy() }
    return this.copy(attrs = attrs)
}

internal fun GoodsDetailAttrEntity.deepCopy(): GoodsDetailAttrEntity {
    val values = this.values.map { it.deepCopy() }
    return this.copy(values = values)
}

internal fun GoodsDetailsBean.deepCopy(): GoodsDetailsBean {
    // Copies the whole item by writing it to a Parcel and reading it back, so every field handled
    // by its Parcelable code is rebuilt.
    val parcel = Parcel.obtain()
    try {
        this.writeToParcel(parcel, 0)
        // The read position must be reset to 0 after writing; otherwise createFromParcel would
        // start reading at the end of the data.
        parcel.setDataPosition(0)

        // 通过反射获取 CREATOR 字段来创建对象
        val creatorField = GoodsDetailsBean::class.java.getDeclaredField("CREATOR")
        // Reads the static CREATOR field by reflection with a null receiver, and throws
        // IllegalArgumentException if it is not a Parcelable.Creator.
        val creator = creatorField.get(null) as? Parcelable.Creator<*>
            ?: throw IllegalArgumentException("Could not access CREATOR field in class ${GoodsDetailsBean::class.simpleName}")

        return creator.createFromParcel(parcel)!! as GoodsDetailsBean
    } finally {
        // Recycled in finally, so the Parcel is released both on success and when an exception is
        // thrown.
        parcel.recycle()
    }
}


/**
 * 返回当前[ValuesBean]中选择的数据展示
 *
 * @param context Fragment context
 * @return 展示文案：默认标题 + 子选项、子选项
 */
internal fun ValuesBean?.getSelectedAttrsInfo(context: Context): String {
    // Returns an empty string for a null option, an option that is not isAttributesType, or one
    // with no nested option chosen.
    if (this == null) return ""
    if (!isAttributesType) return ""

    val itemAttrs = getSelectedAttrs()
    if (itemAttrs.isEmpty()) return ""

    // The default title is prefixed directly with no separator, followed by the chosen nested
    // options joined by "、".
    val defaultTitle = ContextCompat.getString(context, R.string.good_attributes_default)
    return "$defaultTitle${itemAttrs.joinToString("、")}"
}

/**
 * 返回当前[ValuesBean]中选择的数据集合
 *
 * @return 子选项文案列表
 */
internal fun ValuesBean.getSelectedAttrs(): List<String> {
    // Flattens only one level of nested options, so deeper options are not listed.
    val attrs = attrs.flatMap { it.values }
    return attrs.filter { it.count > 0 }.map {
        var itemAttr = it.name
        if (it.count > 1) {
            // A count above 1 is appended directly: name "Ice" with count 2 gives "Icex2", while
            // count 1 gives "Ice".
            itemAttr += "x" + it.count
        }
        itemAttr
    }
}


/**
 * 解析标签 UI
 */
internal fun resolveTagStyle(
    context: Context,
    data: GoodsDetailAttrEntity,
): GoodAttributesTagStyle {
    // The same required label is used in all three states; PASS and FAIL differ only by colour,
    // background and a leading icon.
    val optional = ContextCompat.getString(context, R.string.good_attributes_required)
    return when (data.requiredType) {
        GoodAttributesRequiredType.PASS -> GoodAttributesTagStyle(
            textColor = ContextCompat.getColor(context, R.color.common_color_2F3232),
            background = tagPassDrawable,
            info = getOptionalTagInfo(R.mipmap.goods_attributes_choice_icon, optional),
        )
        GoodAttributesRequiredType.FAIL -> GoodAttributesTagStyle(
            textColor = ContextCompat.getColor(context, R.color.common_color_DE1135),
            background = tagFailDrawable,
            info = getOptionalTagInfo(R.mipmap.goods_attributes_exclamation_icon, optional),
        )
        else -> {
            // Any other requiredType gets plain text with no icon, on the normal background.
            GoodAttributesTagStyle(
                textColor = ContextCompat.getColor(context, R.color.common_color_2F3232),
                background = tagNormalDrawable,
                info = optional,
            )
        }
    }
}

private fun getOptionalTagInfo(iconDrawable: Int, requiredInfo: String): CharSequence {
    val infoBuilder = StringBuilder().apply {
        // The non-breaking space holds index 0 so the image span can replace it without covering
        // the label text.
        append("\u00a0")// 图标占位字符
        append(requiredInfo)
    }
    return SpannableString(infoBuilder).apply {
        val context = FTApplication.getApp()
        // The icon is drawn at 10 dp by 10 dp, with 4 dp passed as the padding argument of
        // CustomImageSpan.
        val width = 10.dp2px()
        val height = 10.dp2px()
        val padding = 4.dp2px()
        // The span covers exactly [0, 1), the placeholder character.
        setSpan(CustomImageSpan(context, iconDrawable, width, height, null, padding),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }
}
/* ==================================================================================== */
/**
 * 验证属性组的合法性
 */
internal fun inspectionAttrData(
    attrs: List<GoodsDetailAttrEntity?>?,
    restaurantId: String?, restaurantName: String?,
    goodsId: String?, goodName: String?
) {
    // Null groups are skipped and a null list checks nothing; each group goes through
    // inspectionDataInternal, which recurses back here for nested groups.
    val data = attrs.orEmpty().filterNotNull()
    data.forEach {
        it.inspectionDataInternal(restaurantId, restaurantName, goodsId, goodName)
    }
}

/**
 * 规格属性列表 RecyclerView 选项点击回调
 *
 * @param itemData 当前选中 UIModel 对象
 */
internal fun onAttributesItemClick(
    itemData: GoodAttributesUIModel,
    listener: GoodAttributesClickListener?
) {
    // Rows without a group or option do nothing; this includes the Chinese single-select row,
    // which is built with a null option.
    val attrData = itemData.attrData ?: return
    val valueData = itemData.valueData ?: return

    val app = FTApplication.getApp()
    when (itemData.attributesType) {

        AttributesType.NORMAL_SINGLE_TYPE -> {
            /**
             * 普通单选属性，中文环境下不在此处理
             */
            if(InternationalLanguageManager.getInstance().isCachedChineseLanguage(FTApplication.getApp())) {
                return
            }

            // The tapped option is found by id in the group's own list, so the toggle changes the
            // object the group holds.
            val index = attrData.values.indexOfFirst { it.id == valueData.id }

            onSingleItemSelectedChange(attrData, index)
            listener?.onSingleClick(attrData, valueData)

        }

        AttributesType.NORMAL_MULTI_TYPE -> {
            /**
             * 普通多选属性，未选中时加一
             */
            if (valueData.count > 0) return
            if (onMultiAddClick(app, attrData, valueData) == false) return
            listener?.onNumberClick(attrData, valueData, isClickAdd = true)
        }

        AttributesType.GOODS_NORMAL_TYPE -> {
            /**
             * 商品组中没有子属性的商品
             */
            val forbidAddState = valueData.calculateForbidAddState(attrData)

            // Sold-out options are always stopped with a toast, but a forbidden add only stops an
            // option that is not yet chosen, so a chosen option still reaches the single or multi
            // branch below.
            if (valueData.isSoldOut || (forbidAddState.isForbidAdd && valueData.count == 0)) {
                forbidAddState.forbidToastMsg.showToast()
                return
            }

            if (attrData.isSingleGroupType) {
                // 单选
                val index = attrData.values.indexOfFirst { it.id == valueData.id }
                onSingleItemSelectedChange(attrData, index)
                listener?.onSingleClick(attrData, valueData)

            } else {
                // 多选，未选中时加一

                if (valueData.count > 0) {
                    return
                }else {
                    if (onMultiAddClick(app, attrData, valueData) == false) return
                    listener?.onNumberClick(attrData, valueData, isClickAdd = true)
                }
            }
        }

        AttributesType.GOODS_ATTR_TYPE -> {
            /**
             * 商品组中带子属性的商品
             */
            val forbidAddState: ForbidAddState

            forbidAddState = valueData.calculateForbidAddState(attrData)

            if (valueData.isSoldOut || (forbidAddState.isForbidAdd && valueData.count == 0)) {
                forbidAddState.forbidToastMsg.showToast()
                return
            }

            // Options of goods-group kind go to onSkipToGoodsGroup and all others to
            // onSkipToAttributesGroup; no count changes here.
            if (valueData.isGoodsGroupType) {
                // 跳转商品 Adapter
                listener?.onSkipToGoodsGroup(attrData, valueData)
            } else {
                // 跳转属性 Adapter
                listener?.onSkipToAttributesGroup(attrData, valueData)
            }

        }

        AttributesType.GOODS_SINGLE_ONE_TYPE -> {
            /**
             * 英文版商品组选项
             *
             * 带子属性时跳转到商品组，否则按单选或多选处理
             */
            val forbidAddState: ForbidAddState
            forbidAddState = valueData.calculateForbidAddState(attrData)
            if (valueData.isSoldOut || (forbidAddState.isForbidAdd && valueData.count == 0)) {
                forbidAddState.forbidToastMsg.showToast()
                return
            }
            
            // An option with nested attrs always goes to onSkipToGoodsGroup with no count change;
            // without nested attrs it behaves like GOODS_NORMAL_TYPE.
            if (valueData.attrs.isNotEmpty()) {
                listener?.onSkipToGoodsGroup(attrData, valueData)
            } else {
                if (attrData.isSingleGroupType) {

                    val index = attrData.values.indexOfFirst { it.id == valueData.id }
                    onSingleItemSelectedChange(attrData, index)
                    listener?.onSingleClick(attrData, valueData)
                }else {
                    if (valueData.count > 0) {
                        return
                    }
                    if (onMultiAddClick(app, attrData, valueData) == false) return
                    listener?.onNumberClick(attrData, valueData, isClickAdd = true)
                }

            }
        }

        AttributesType.GOODS_SINGLE_THREE_TYPE -> {
            /**
             * 英文版使用的单选样式
             */
            if (valueData.isSoldOut) {
                return
            }
            val index = attrData.values.indexOfFirst { it.id == valueData.id }
            onSingleItemSelectedChange(attrData, index)
            listener?.onSingleClick(attrData, valueData)
        }

        else -> {}
    }
}
/* ==================================================================================== */
/**
 * 属性数据检测，递归检测子属性
 */
private fun GoodsDetailAttrEntity.inspectionDataInternal(
    restaurantId: String?, restaurantName: String?,
    goodsId: String?, goodName: String?
) {
    // Reports this group first, then walks every option's nested groups through
    // inspectionAttrData, so the whole tree is checked depth first with the same ids.
    reportInvalidDataIfNeeded(restaurantId, restaurantName, goodsId, goodName)

    values.forEach {
        inspectionAttrData(it.attrs, restaurantId, restaurantName, goodsId, goodName)
    }
}

/**
 * 必填/选填属性组提示信息
 */
internal fun GoodsDetailAttrEntity.getPromptMessage(): String {
    // Required groups show their minimums and optional groups their maximums. An optional limit of
    // 9999 becomes 0 so it counts as absent, while a required value of 9999 is kept.
    val app = FTApplication.getApp()
    val isRequiredAttribute = isRequiredAttribute
    val num = (if (isRequiredAttribute) min else max).let { if (!isRequiredAttribute && it == 9999) 0 else it }
    val cat = (if (isRequiredAttribute) minSelects else maxSelects).let { if (!isRequiredAttribute && it == 9999) 0 else it }

    // Cases are tried in order. Examples: required with min 2 and minSelects 1 gives the min count
    // text with 2; optional with max 1 and maxSelects 1 gives the max count text with 1; optional
    // with max 3 and maxSelects 2 gives the max limit text with 2 and 3; optional with both at
    // 9999 gives "".
    return when {
        num > 0 && cat == 1 && isRequiredAttribute -> {
            app.getString(R.string.good_attributes_min_count_choose, num)
        }
        num == 1 && cat == 1 && !isRequiredAttribute -> {
            app.getString(R.string.good_attributes_max_count_choose, num)
        }
        num > 0 && cat > 0 -> {
            val stringId = if (isRequiredAttribute) {
                R.string.good_attributes_min_limit_choose
            } else {
                R.string.good_attributes_max_limit_choose
            }
            app.getString(stringId, cat, num)
        }
        num > 0 -> {
            val stringId = if (isRequiredAttribute) {
                R.string.good_attributes_min_count_choose
            } else {
                R.string.good_attributes_max_count_choose
            }
            app.getString(stringId, num)
        }
        cat > 0 -> {
            val stringId = if (isRequiredAttribute) {
                R.string.good_attributes_min_category_choose
            } else {
                R.string.good_attributes_max_category_choose
            }
            app.getString(stringId, cat)
        }
        else -> ""
    }
}

private fun ValuesBean.isValidCount(): Boolean {
    if (count == 0) return true
    val safeMinAmount = minAmount.coerceAtLeast(1)
    val safeIncrement = increment.coerceAtLeast(1)
    return count >= safeMinAmount &&
            (count - safeMinAmount) % safeIncrement == 0
}

private fun ValuesBean.getSafeMinAmount(): Int = minAmount.coerceAtLeast(1)
private fun ValuesBean.getSafeIncrement(): Int = increment.coerceAtLeast(1)

private fun GoodsDetailAttrEntity.reportInvalidDataIfNeeded(
    restaurantId: String?, restaurantName: String?,
    goodsId: String?, goodName: String?
) {
    // Only multi-select groups are checked. Findings are collected as short text lines and sent
    // once at the end.
    if (!this.isMultiGroupType) return

    val errors = mutableListOf<String>()
    // Sold-out options are left out of the feasibility checks below but still go through the
    // per-option checks.
    val validValues = values.filterNot { it.isSoldOut }

    // ---单值合规性---
    if (min < 0) errors.add("attr.min < 0")
    if (max <= 0) errors.add("attr.max <= 0")
    if (minSelects < 0) errors.add("attr.minSelects < 0")
    if (maxSelects <= 0) errors.add("attr.maxSelects <= 0")
    // The ordering checks are skipped when the matching maximum is 9999.
    if (max != 9999 && min > max) {
        errors.add("attr.min > attr.max")
    }
    if (maxSelects != 9999 && minSelects > maxSelects) {
        errors.add("attr.minSelects > attr.maxSelects")
    }

    // ---单项合规性---
    values.forEachIndexed { index, value ->
        val safeMinAmount = value.getSafeMinAmount()

        // Each option adds its own messages, so the same text can appear once for each offending
        // option.
        if (value.count < 0) errors.add("values.count < 0")
        if (value.maxAmount <= 0) errors.add("values.maxAmount <= 0")
        if (value.count > value.maxAmount) errors.add("values.count > values.maxAmount")

        if (value.increment <= 0) errors.add("values.increment <= 0")
        if (value.minAmount <= 0) errors.add("values.minAmount <= 0")

        // Compared against the safe minimum, which raises a minAmount below 1 to 1.
        if (value.maxAmount < safeMinAmount) errors.add("values.maxAmount < values.minAmount")

        // 不允许出现“售罄但仍被选中”
        if (value.isSoldOut && value.count > 0) {
            errors.add("values.soldOut but values.count > 0")
        }

        // 商品组选项的数量限制
        if (value.isGoodsGroupType && value.minAmount > 1) {
            // Goods-group options are reported when minAmount, increment or count is above 1.
            errors.add("value.group.minAmount > 1")
        }
        if (value.isGoodsGroupType && value.increment > 1) {
            errors.add("value.group.increment > 1")
        }
        if (value.isGoodsGroupType && value.count > 1) {
            errors.add("value.group.count > 1")
        }
    }

    // ---全局约束---
    // 1️⃣ 所有规格已售罄但仍有最小选择数
    if (min > 0 && validValues.isEmpty()) {
        errors.add("all values sold out but attr.min > 0")
    }

    // 2️⃣ 所有 maxAmount 加起来都满足不了最小总数
    if (validValues.sumOf { it.maxAmount } < min) {
        errors.add("sum(values.maxAmount) < attr.min")
    }

    // 3️⃣ 可选品种数不足以满足最小品种数
    if (validValues.size < minSelects) {
        errors.add("validValues.size < attr.minSelects")
    }

    // 4️⃣ maxAmount > 0 的可选品种数不足以满足最小品种数
    if (validValues.count { it.maxAmount > 0 } < minSelects) {
        errors.add("selectableSpecies < attr.minSelects")
    }

    // 5️⃣ 最少品种数的最小起购量之和超过最大总数（仅 minSelects > 0 且不为不限）
    val minSumIfMinSelects = validValues
        .sortedBy { it.getSafeMinAmount() }
        .take(minSelects)
        .sumOf { it.getSafeMinAmount() }
    // Example: sorted safe minimums [1, 2, 3] with minSelects 2 sum to 1 + 2 = 3, which is
    // reported when max is 2.
    if (minSelects > 0 && max != 9999 && minSumIfMinSelects > max) {
        errors.add("minSelects cannot satisfy attr.max")
    }

    // 6️⃣ 硬性规模约束：至少 minSelects 个有可选的规格
    val selectableValuesCount = validValues.count { it.maxAmount > 0 }
    if (minSelects > selectableValuesCount) {
        errors.add("attr.minSelects > selectableValuesCount")
    }

    // ---当前选择规则---
    val currentTotalCount = values.sumOf { it.count }
    // Current totals use every option, sold out or not: counts summing to 6 with a max of 5 are
    // reported.
    if (max != 9999 && currentTotalCount > max) {
        errors.add("currentTotalCount > attr.max")
    }

    val currentSpeciesCount = values.count { it.count > 0 }
    if (maxSelects != 9999 && currentSpeciesCount > maxSelects) {
        errors.add("currentSpeciesCount > attr.maxSelects")
    }

    if (errors.isNotEmpty()) {
        // All messages are joined with newlines into one event. Its tags carry the restaurant id,
        // and its extras add the other ids and names passed in plus the group serialized to JSON,
        // with "" when serialization gives null.
        val errorMessage = errors.joinToString("\n")
        SentryMetricsV2.captureEvent {
            module("GoodAttributes")
            eventKey("GoodAttributesInvalid")
            message { message("菜品规格数据异常：${errorMessage}") }
            eventTags(
                mapOf(
                    "restaurantId" to (restaurantId.orEmpty()),
                    "wechatId" to "${ApplicationMemory.getInstance().wechatId}"
                )
            )
            eventExtra(
                mapOf(
                    "wechatId" to "${ApplicationMemory.getInstance().wechatId}",
                    "restaurantId" to (restaurantId.orEmpty()),
                    "restaurantName" to (restaurantName.orEmpty()),
                    "goodsId" to (goodsId.orEmpty()),
                    "goodName" to (goodName.orEmpty()),
                    "message" to errorMessage,
                    "json" to (JsonParseUtils.parseObjectToJson(this@reportInvalidDataIfNeeded) ?: "")
                )
            )
        }
    }
}
/* ==================================================================================== */


internal fun GoodAttributesPriceModel.getFinalPrice(
    valuesData: ValuesBean?,
    attrData: GoodsDetailAttrEntity?,
    isDashPriceAtLeastPrice: Boolean = false
): GoodAttributesPriceModel {
    // A null option or a count of 0 takes this branch.
    if ((valuesData?.count ?: 0) <= 0) {
        // In a single-select group, the price of the option currently chosen, with its nested
        // choices, is taken off: a total of 20 with a chosen option at 5 and count 1 gives 15.
        // With nothing chosen, firstOrNull gives null and the totals are returned unchanged in a
        // copy.
        if (attrData?.isSingleGroupType == true) {
            val selectedData = attrData.values.firstOrNull { it.count > 0 }
            val needSubPricePair = getGoodAndAttributesTotalPricePair(selectedData, isDashPriceAtLeastPrice)
            val finalPrice = totalPrice.subtract(needSubPricePair.first)
            val finalDashPrice = totalDashPrice.subtract(needSubPricePair.second)
            return copy(totalPrice = finalPrice, totalDashPrice = finalDashPrice)
        }
        // An unchosen option outside a single-select group leaves the model unchanged and returns
        // this same instance.
        return this
    }

    // 已选中时扣除该选项及其子属性的价格
    val needSubPricePair = getGoodAndAttributesTotalPricePair(valuesData, isDashPriceAtLeastPrice)
    // Example for a chosen option: a total of 20, with the option at price 3 and count 2 plus a
    // nested option at 1, gives 20 - 7 = 13.
    val finalPrice = totalPrice.subtract(needSubPricePair.first)
    val finalDashPrice = totalDashPrice.subtract(needSubPricePair.second)
    return copy(totalPrice = finalPrice, totalDashPrice = finalDashPrice)
}

internal fun GoodsDetailAttrEntity.getSelectedAttrsInfo(): String {
    // Lists each chosen option of the group with up to two nested levels, joined by "、". Example:
    // "Set" at count 1 holding "Drink" at count 1, which holds "Cola" at count 2, gives
    // "Set(Drink/Cola x 2)"; "Set" at count 3 would end in " x 3".
    return this.values.filter { it.count > 0 }
        .joinToString("、") { it.getFirstLevelSelectedInfo() }
}

private fun ValuesBean.getFirstLevelSelectedInfo(): String {
    return buildString {
        append(this@getFirstLevelSelectedInfo.name)

        // Children inside the parentheses are joined by "、", third-level names after "/" by " + ",
        // and anything below the third level is not shown.
        val children =
            this@getFirstLevelSelectedInfo.attrs.flatMap { it.values }.filter { it.count > 0 }
        val childrenInfo = children.joinToString("、") { it.getSecondLevelSelectedInfo() }
        if (childrenInfo.isNotEmpty()) {
            this.append("(").append(childrenInfo).append(")")
        }
        appendCountIfNeeded(this@getFirstLevelSelectedInfo.count)
    }
}

private fun ValuesBean.getSecondLevelSelectedInfo(): String {
    return buildString {
        append(this@getSecondLevelSelectedInfo.name)
        val children =
            this@getSecondLevelSelectedInfo.attrs.flatMap { it.values }.filter { it.count > 0 }
        val childrenInfo = children.joinToString(" + ") { it.getThirdLevelSelectedInfo() }
        if (childrenInfo.isNotEmpty()) {
            this.append("/")
            this.append(childrenInfo)
        }
        appendCountIfNeeded(this@getSecondLevelSelectedInfo.count)
    }
}

private fun ValuesBean.getThirdLevelSelectedInfo(): String {
    return buildString {
        append(this@getThirdLevelSelectedInfo.name)
        appendCountIfNeeded(this@getThirdLevelSelectedInfo.count)
    }
}

/**
 * A count of 1 or less adds nothing, so single picks show the bare name.
 */
private fun StringBuilder.appendCountIfNeeded(count: Int) {
    if (count > 1) {
        append(" x ").append(count)
    }
}

/**
 * 为任意 View 触发一次水平抖动动画
 */
internal fun View.startShakeAnimation() {
    // 连续位移，回到 0，形成左右抖动
    val keyframes = floatArrayOf(
        0f, -20f, 20f, -16f, 16f, -10f, 10f, -5f, 5f, 0f
    )

    // Animates translationX through the keyframes over 450 ms, swinging with shrinking amplitude
    // and ending at 0 so the view returns to its rest position; the keyframe values are pixels,
    // not dp.
    ObjectAnimator.ofFloat(this, "translationX", *keyframes).apply {
        duration = 450L
        start()
    }
}

fun GoodAttributesUIModel.getChGoodsAttributesSpanSize(): Int
    {
        // Span sizes for the Chinese grid; title rows and any type not listed fall to the else
        // value of 6, the same as a single-select row.
        return when (attributesType) {
            AttributesType.NORMAL_SINGLE_TYPE -> 6
            AttributesType.NORMAL_MULTI_TYPE -> 3
            AttributesType.GOODS_NORMAL_TYPE -> 2
            AttributesType.GOODS_ATTR_TYPE -> 2
            else -> 6
        }
    }
fun GoodAttributesUIModel.getEnGoodsAttributesSpanSize(): Int {
    // Span sizes for the English grid; only GOODS_SINGLE_THREE_TYPE gets 1, and every other type,
    // titles included, gets 3.
    return when (attributesType) {
        AttributesType.NORMAL_SINGLE_TYPE -> 3
        AttributesType.NORMAL_MULTI_TYPE -> 3
        AttributesType.GOODS_SINGLE_ONE_TYPE -> 3
        AttributesType.GOODS_SINGLE_THREE_TYPE -> 1
        else -> 3
    }
}

/*
 * Assembles the display model for an unpaid order card in the order list. Callers fill a mutable
 * Builder, either by assigning its public fields or through its chained setters, and then call
 * build(). build() hands the builder to a private constructor, which copies each field into the
 * immutable model in declaration order. The model is Parcelable through the Parcelize plugin, so
 * the primary constructor's properties are what gets written and restored, and the list sees it as
 * OrderListUIData.
 */
package com.ca.jalvabex.model.order.list

import android.os.Parcelable
import com.ca.jalvabex.model.order.common.ExtraLabelBean
import com.ca.jalvabex.model.order.common.OrderBusinessType
import kotlinx.parcelize.Parcelize

/**
 * @Des: 未支付的卡片模型
 */
@Parcelize
data class OrderListUnPaiedCardModel private constructor(
    val orderType: OrderBusinessType?,//订单类型
    val logo: Int?,
    val photo: String?,
    val name: String?,
    val payTime: Long?,
    val goodsInfo: String?,//订单描述"成团金2元 共9m金"
    val buttonsModule: OrderStatusButtonsModule?,//支付状态按钮
    val orderTime: String?,//下单时间
    val deliveryCode: ConfirmationCodeBean?,//配送信息
    val extraLabelList: List<ExtraLabelBean>?,//订单标签
    val goodsTotal: String?,//商品总数
    val price: String?,//支付价格
    val unit: String?,//支付单位
    val isShowRestaurantArrow: Boolean?,//是否显示商家箭头
) : Parcelable, OrderListUIData {

    /**
     * @Des: 创建者
     */
    class  Builder{
        /**
         * Every builder field starts as null and nothing requires any of them to be set, so a
         * model built from an untouched builder has all fourteen properties null.
         */
        var orderType: OrderBusinessType? = null//订单类型
        var logo: Int? = null
        var photo: String? = null
        var name: String? = null
        var payTime: Long? = null
        var goodsInfo: String? = null//订单描述"成团金2元 共9m金"
        var buttonsModule: OrderStatusButtonsModule? = null//支付状态按钮
        var orderTime: String? = null//下单时间
        var deliveryCode: ConfirmationCodeBean? = null//配送信息
        var extraLabelList: List<ExtraLabelBean>? = null
        var goodsTotal: String? = null//商品总数
        var price: String? = null//支付价格
        var unit: String? = null//支付单位
        var isShowRestaurantArrow: Boolean? = null//是否显示商家箭头

        /**
         * Chained setters, as the other order-list card builders have (OrderListExtension). Kotlin
         * only: Java keeps the fields' own setters, which share these names.
         */
        @JvmSynthetic fun setOrderType(orderType: OrderBusinessType?) = apply { this.orderType = orderType }
        /**
         * Each setter stores its argument and returns this same builder through apply, so calls
         * can be chained in any order, and a later call to the same setter overwrites the earlier
         * value.
         */
        @JvmSynthetic fun setLogo(logo: Int?) = apply { this.logo = logo }
        @JvmSynthetic fun setPhoto(photo: String?) = apply { this.photo = photo }
        @JvmSynthetic fun setName(name: String?) = apply { this.name = name }
        @JvmSynthetic fun setPayTime(payTime: Long?) = apply { this.payTime = payTime }
        @JvmSynthetic fun setGoodsInfo(goodsInfo: String?) = apply { this.goodsInfo = goodsInfo }
        @JvmSynthetic fun setButtonsModule(buttonsModule: OrderStatusButtonsModule?) = apply { this.buttonsModule = buttonsModule }
        @JvmSynthetic fun setOrderTime(orderTime: String?) = apply { this.orderTime = orderTime }
        @JvmSynthetic fun setDeliveryCode(deliveryCode: ConfirmationCodeBean?) = apply { this.deliveryCode = deliveryCode }
        /**
         * The list reference is stored as given, without copying, and build() passes it unchanged
         * into the model.
         */
        @JvmSynthetic fun setExtraLabelList(extraLabelList: List<ExtraLabelBean>?) = apply { this.extraLabelList = extraLabelList }
        @JvmSynthetic fun setGoodsTotal(goodsTotal: String?) = apply { this.goodsTotal = goodsTotal }
        @JvmSynthetic fun setPrice(price: String?) = apply { this.price = price }
        @JvmSynthetic fun setUnit(unit: String?) = apply { this.unit = unit }
        @JvmSynthetic fun setShowRestaurantArrow(isShowRestaurantArrow: Boolean?) = apply { this.isShowRestaurantArrow = isShowRestaurantArrow }

        /**
         * 创建者的 方法
         */
        fun build(): OrderListUnPaiedCardModel {
            // No validation happens here. The builder stays usable afterwards, and each call
            // creates a new model from the field values held at that moment.
            return OrderListUnPaiedCardModel(this)
        }
    }


    /**
     * @param builder 创建者
     */
    private constructor(builder: Builder) : this(
        builder.orderType,
        builder.logo,
        builder.photo,
        builder.name,
        builder.payTime,
        builder.goodsInfo,
        builder.buttonsModule,
        builder.orderTime,
        builder.deliveryCode,
        builder.extraLabelList,
        builder.goodsTotal,
        builder.price,
        builder.unit,
        builder.isShowRestaurantArrow
    )
}

package com.ca.jalvabex.customer.app.p_goods.group.model

import android.os.Parcelable

import com.ca.jalvabex.model.good.GoodsDetailsBean

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 首页团好饭（单活动 normal 风格，DailySpecialActivityBean.single）：标题、副标题、简版副标题、
 * 第三标题、标题跳转 moreLink、下一场活动开始时间 activityNextTime（毫秒时间戳，简版倒计时用），
 * 以及活动商品 list。
 * isSimplifyMode 为简版展示（商品两两一组，见 simplifyList）；简版里 isFlashSaleSimplifyMode 为
 * 抢购样式，isFlashDailySpecialSimplifyMode 时简版用接口给的 title 代替图标。
 * 字段名即接口字段名（同包模型的写法）。
 */
@Parcelize
data class HomeFanDealsGoodsBean(
    val title: String? = null,
    val subTitle: String? = null,
    val simplifySubTitle: String? = null,
    val thirdTitle: String? = null,
    val moreLink: String? = null,
    val activityNextTime: Long? = null,
    val isSimplifyMode: Boolean = false,
    val isFlashSaleSimplifyMode: Boolean = false,
    val isFlashDailySpecialSimplifyMode: Boolean = false,
    val list: MutableList<GoodsDetailsBean?>? = null
) : Parcelable {

    /**
     * 简版展示的商品对，由 HomeFanDealsGoodsUseCase 从 list 两两组成；不来自接口，也不随 Parcel 传递。
     */
    @IgnoredOnParcel
    @Transient
    var simplifyList: MutableList<Pair<GoodsDetailsBean, GoodsDetailsBean>>? = null

    /**
     * 列表中有商品带到店自取价（pickupActivityPrice）时为 true，由 HomeFanDealsGoodsUseCase 算出。
     */
    @IgnoredOnParcel
    @Transient
    var showPickupPriceTag: Boolean = false
}

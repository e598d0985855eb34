package com.ca.jalvabex.customer.app.restaurantdetail.module

/**
 * styleType of a restaurant tag ([StyleTagsBean.styleType]) on the restaurant page; tags of some
 * styles open their own explanation when tapped.
 */
enum class StyleTagsType(val style: String) {
    /**
     * 公告标签
     */
    PUBLICIZE("publicizeLabel"),
    /**
     * 商家积分
     */
    POINTS("points"),
    /**
     * 商家积分数
     */
    SHOP_POINTS_NUMBER("shopPointsNumber"),
    /**
     * 费用排名（点击展示费用披露说明）
     */
    FEE_RANK("feeRank"),
    /**
     * 必吃
     */
    MUST_EAT("mustEat"),
    /**
     * 必吃榜
     */
    MUST_EAT_RANK("mustEatRank"),
    /**
     * 小红书入选
     */
    RED_BOOK_RANK("redBookRank")
}

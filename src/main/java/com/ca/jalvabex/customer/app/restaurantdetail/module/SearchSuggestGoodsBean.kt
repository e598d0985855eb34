package com.ca.jalvabex.customer.app.restaurantdetail.module

/**
 * 商家内搜索的联想商品；colorKeyword 是标题中关键词高亮后的文案，由客户端生成
 */
data class SearchSuggestGoodsBean(
    val goodsID: String? = null,
    val goodsTitle: String? = null,
    @Transient var colorKeyword: CharSequence? = null
) {
    /** The goods title, which is also the keyword searched when the suggestion is picked. */
    val name: String?
        get() = goodsTitle

    /** Same as [colorKeyword]. */
    var spannableString: CharSequence?
        get() = colorKeyword
        set(value) {
            colorKeyword = value
        }
}

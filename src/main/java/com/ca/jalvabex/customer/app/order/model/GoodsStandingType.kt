package com.ca.jalvabex.customer.app.order.model

/**
 * The standing of an ordered goods line (the goodsType the server sends with each line): 0 is
 * the main item, as the beans that read goodsType say. The codes of the other standings are not
 * stated anywhere in the app; GIFT 1, CARDS 2 and VIP 3 are a guess in declaration order.
 */
enum class GoodsStandingType(val type: Int) {
    MAIN(0),
    GIFT(1),
    CARDS(2),
    VIP(3);
}

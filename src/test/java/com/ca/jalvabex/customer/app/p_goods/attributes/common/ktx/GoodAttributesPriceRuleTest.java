package com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx;

import static org.junit.Assert.assertEquals;

import com.ca.jalvabex.model.good.GoodsDetailsBean;
import com.google.gson.Gson;
import java.math.BigDecimal;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rule: the goods-options sheet's total is the goods price plus each chosen option times its count, with the
 * chosen options of a chosen sub-goods; unchosen options add nothing; the struck price may be raised to the price.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodAttributesPriceRuleTest {

    private static final String GOODS = "{\"price\":\"10.00\",\"dashPrice\":\"12.00\",\"attrs\":["
            + "{\"id\":\"t\",\"groupType\":1,\"values\":["
            + "{\"id\":\"a\",\"price\":\"1.50\",\"dashPrice\":\"2.00\",\"count\":2},"
            + "{\"id\":\"b\",\"price\":\"9.00\",\"dashPrice\":\"9.00\",\"count\":0}]},"
            + "{\"id\":\"s\",\"groupType\":0,\"goodGroup\":true,\"values\":["
            + "{\"id\":\"c\",\"price\":\"2.00\",\"count\":1,\"attrs\":[{\"id\":\"u\",\"groupType\":1,\"values\":["
            + "{\"id\":\"d\",\"price\":\"0.50\",\"count\":2},{\"id\":\"e\",\"price\":\"7.00\",\"count\":0}]}]}]}]}";

    private static void assertPair(String price, String dashPrice, Pair<BigDecimal, BigDecimal> pair) {
        assertEquals(0, new BigDecimal(price).compareTo(pair.getFirst()));
        assertEquals(0, new BigDecimal(dashPrice).compareTo(pair.getSecond()));
    }

    @Test
    public void chosenOptionsAddUpAndTheStruckPriceNeverFallsBelowThePriceWhenAsked() {
        GoodsDetailsBean goods = new Gson().fromJson(GOODS, GoodsDetailsBean.class);
        // 10 + 1.50 x 2 + 2.00 + 0.50 x 2; struck: 12 + 2.00 x 2 (c and d have none)
        assertPair("16.00", "16.00", GoodAttributesExtensionKtxKt.getGoodTotalPricePair(goods, false));
        // struck at least the price: 12 + 2.00 x 2 + 2.00 + 0.50 x 2
        assertPair("16.00", "19.00", GoodAttributesExtensionKtxKt.getGoodTotalPricePair(goods, true));
        assertPair("0", "0", GoodAttributesExtensionKtxKt.getGoodTotalPricePair(null, false));
    }

    @Test
    public void anUnchosenSubGoodsIsPricedAsOne() {
        GoodsDetailsBean goods = new Gson().fromJson(GOODS, GoodsDetailsBean.class);
        var c = goods.getAttrs().get(1).getValues().get(0);
        c.setCount(0);
        // its own price once, plus its chosen options
        assertPair("3.00", "0", GoodAttributesExtensionKtxKt.getGoodAndAttributesTotalPricePair(c, false));
    }
}

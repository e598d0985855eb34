/*
 * Each test parses a Toppings group from JSON with options a (maxAmount 2), b (minAmount 2,
 * increment 3) and c (no limits), plus group limits passed in as a JSON fragment. The tests then
 * drive the Kotlin extension functions for add, reduce, refusal message and required-group check,
 * which change the counts on the parsed objects in place. Expected messages are built from the
 * app's string resources with the limit as their argument.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.common.ktx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesUIModel;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity;
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean;
import com.google.gson.Gson;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rule: choosing goods options: "+" stops at an option's own limit, the group's total and the group's number of
 * kinds; a step follows the option's minimum and increment; a required group blocks the add with its first unmet
 * condition.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodAttributesSelectionRuleTest {

    /**
     * Supplies the string resources and is passed to onMultiAddClick.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * limits is spliced into the JSON as written, so it must be one or more valid comma-separated
     * members.
     */
    private static GoodsDetailAttrEntity group(String limits) {
        return new Gson().fromJson("{\"id\":\"g\",\"name\":\"Toppings\",\"groupType\":1," + limits + ",\"values\":["
                + "{\"id\":\"a\",\"name\":\"A\",\"price\":\"1.00\",\"maxAmount\":2},"
                + "{\"id\":\"b\",\"name\":\"B\",\"price\":\"1.00\",\"minAmount\":2,\"increment\":3},"
                + "{\"id\":\"c\",\"name\":\"C\",\"price\":\"1.00\"}]}", GoodsDetailAttrEntity.class);
    }

    /**
     * value is the option's index (0 is a, 1 is b, 2 is c). The return value tells whether the add
     * was accepted.
     */
    private boolean add(GoodsDetailAttrEntity group, int value) {
        return GoodAttributesExtensionKtxKt.onMultiAddClick(app, group, group.getValues().get(value));
    }

    /**
     * The refusal message calculateForbidAddState gives for that option, given the group as it now
     * stands.
     */
    private String refusal(GoodsDetailAttrEntity group, int value) {
        return GoodAttributesExtensionKtxKt.calculateForbidAddState(group.getValues().get(value), group).getForbidToastMsg();
    }

    @Test
    public void plusStopsAtTheOptionAndGroupLimits() {
        // Trace with a group max of 5: a goes to 2 and its third add is refused; b's first add
        // jumps from 0 to its minimum of 2 (total 4); b's next step of 3 would make 7, so it is
        // refused; c adds 1 (total 5). Reducing b by its step drops it below its minimum, so it
        // clears to 0.
        GoodsDetailAttrEntity g = group("\"max\":5");
        assertTrue(add(g, 0));
        assertTrue(add(g, 0));
        assertFalse("option a allows 2", add(g, 0));
        assertEquals(app.getString(R.string.good_attributes_up_total, 2), refusal(g, 0));
        assertTrue(add(g, 1));
        assertEquals("the first step is the minimum", 2, g.getValues().get(1).getCount());
        assertFalse("4 + 3 exceeds the group's 5", add(g, 1));
        assertTrue(add(g, 2));
        assertEquals(5, g.checkedCount());
        assertTrue(GoodAttributesExtensionKtxKt.onMultiReduceClick(g, g.getValues().get(1)));
        assertEquals("below the minimum the option clears", 0, g.getValues().get(1).getCount());

        // With max 9999 only maxSelects binds: a and c are two kinds, so b is refused while c can
        // still grow.
        GoodsDetailAttrEntity kinds = group("\"max\":9999,\"maxSelects\":2");
        assertTrue(add(kinds, 0));
        assertTrue(add(kinds, 2));
        assertFalse("a third kind", add(kinds, 1));
        assertEquals(app.getString(R.string.good_attributes_up_options, 2), refusal(kinds, 1));
        assertTrue("more of a chosen kind", add(kinds, 2));
    }

    @Test
    public void aRequiredGroupNamesItsFirstUnmetCondition() {
        // Trace: nothing chosen gives position 0 and the complete-options message. Adding a twice
        // gives 1 kind and a total of 2, so two kinds are asked for. With a set to 1 and c added
        // there are 2 kinds but a total of 2, so a total of 3 is asked for. Adding c again meets
        // every condition and the position becomes -1.
        GoodsDetailAttrEntity g = group("\"optional\":\"1\",\"max\":9999,\"min\":3,\"minSelects\":2");
        // The rows are built once. The later checks still pick up count changes made to g
        // afterwards, as the assertions show.
        List<GoodAttributesUIModel> rows = GoodAttributesExtensionKtxKt.convertToEnGoodAttributesUIModel(Collections.singletonList(g));
        Pair<Integer, String> unmet = GoodAttributesExtensionKtxKt.checkGoodsAttributesSelectedPosition(rows);
        assertEquals(0, (int) unmet.getFirst());
        assertEquals(app.getString(R.string.good_attributes_complete_options), unmet.getSecond());
        add(g, 0);
        add(g, 0);
        assertEquals(app.getString(R.string.good_attributes_choose_options, 2),
                GoodAttributesExtensionKtxKt.checkGoodsAttributesSelectedPosition(rows).getSecond());
        // setCount sets a directly to 1, bypassing the add rules.
        g.getValues().get(0).setCount(1);
        add(g, 2);
        assertEquals(app.getString(R.string.good_attributes_choose_total, 3),
                GoodAttributesExtensionKtxKt.checkGoodsAttributesSelectedPosition(rows).getSecond());
        add(g, 2);
        assertEquals(-1, (int) GoodAttributesExtensionKtxKt.checkGoodsAttributesSelectedPosition(rows).getFirst());
    }
}

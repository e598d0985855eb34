package com.ca.jalvabex.customer.app.p_order.errand.view.dialogs;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemTypesData;
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemWeightData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: on the errand order form the user says what the item is (and its weight); the sheet hands
 * the chosen type back to the order only once a type is chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrandGoodsAttrDialogFragmentTest {

    private final List<String> handedBack = new ArrayList<>();
    private FragmentActivity orderPage;

    /** Shows the sheet as ErrandOrderActivity does from the goods card. */
    private ErrandGoodsAttrDialogFragment open(ErrandItemTypesData... types) {
        orderPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ErrandGoodsAttrDialogFragment dialog = ErrandGoodsAttrDialogFragment.Companion.showDialog(orderPage,
                orderPage.getSupportFragmentManager(), new ArrayList<>(Arrays.asList(types)), new ErrandItemWeightData(1, 10, 3),
                (type, weight) -> {
                    handedBack.add(type);
                    return Unit.INSTANCE;
                });
        settle();
        return dialog;
    }

    /**
     * The weight slider sets its label on every draw, which asks for the next frame, so the looper
     * never goes idle while the sheet shows: the fragment work is run directly.
     */
    private void settle() {
        orderPage.getSupportFragmentManager().executePendingTransactions();
    }

    /** The type tile with the name, on the screen. */
    private static View typeRow(ErrandGoodsAttrDialogFragment dialog, String name) {
        RecyclerView types = dialog.requireView().findViewById(R.id.rv_errand_goods_types);
        idle();
        for (int i = 0; i < types.getChildCount(); i++) {
            TextView label = types.getChildAt(i).findViewById(R.id.tv_errand_type);
            if (name.contentEquals(label.getText())) {
                return scrollTo(types.getChildAt(i));
            }
        }
        throw new AssertionError("no type " + name);
    }

    @Test
    public void confirmDoesNothingUntilATypeIsChosenThenHandsTheTypeToTheOrder() throws Exception {
        ErrandGoodsAttrDialogFragment dialog = open(new ErrandItemTypesData("food", "Food", false),
                new ErrandItemTypesData("docs", "Documents", false));
        View sure = dialog.requireView().findViewById(R.id.tv_select_goods_attr_dialog_sure);

        scrollTo(sure).performClick();
        settle();
        assertTrue(handedBack.isEmpty());
        assertTrue(dialog.isAdded());

        typeRow(dialog, "Documents").performClick();
        settle();
        Thread.sleep(600); // the button drops a second click within 500 ms (wall clock)
        scrollTo(sure).performClick();
        settle();
        assertEquals(Arrays.asList("docs"), handedBack);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void theTypeTheServerMarkedIsTakenWithoutATap() {
        ErrandGoodsAttrDialogFragment dialog = open(new ErrandItemTypesData("food", "Food", false),
                new ErrandItemTypesData("flowers", "Flowers", true));
        typeRow(dialog, "Flowers");
        scrollTo(dialog.requireView().findViewById(R.id.tv_select_goods_attr_dialog_sure)).performClick();
        settle();
        assertEquals(Arrays.asList("flowers"), handedBack);
    }
}

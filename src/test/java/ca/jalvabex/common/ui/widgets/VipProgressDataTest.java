package ca.jalvabex.common.ui.widgets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The VIP bar shows how far current has come from min toward max. */
@RunWith(RobolectricTestRunner.class)
public class VipProgressDataTest {

    @Test
    public void progressCountsFromMin() {
        VipProgressData data = new VipProgressData("20", "120", "50", "$", null, null, null);
        assertEquals(30, data.getProgress());
    }
}

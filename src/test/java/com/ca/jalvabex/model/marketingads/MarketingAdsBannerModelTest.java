/*
 * Checks that MarketingAdsBannerModel's equality ignores some of its fields. Two banners that
 * differ only in their first three constructor arguments count as one in a set.
 */
package com.ca.jalvabex.model.marketingads;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Banners are the same when they show the same picture and open the same link. */
@RunWith(RobolectricTestRunner.class)
public class MarketingAdsBannerModelTest {

    @Test
    public void bannersWithTheSameLinksAreOneInASet() {
        Set<MarketingAdsBannerModel> banners = new HashSet<>();
        banners.add(new MarketingAdsBannerModel("big", "DCM", "plan-1", "1", "m-1",
                "https://img/a.png", "https://go/a", null, "e-1", "p-1", "big", null));
        banners.add(new MarketingAdsBannerModel("small", "SELF", "plan-2", "1", "m-1",
                "https://img/a.png", "https://go/a", null, "e-1", "p-1", "big", null));
        // A HashSet keeps a single element only when both hashCode and equals treat the two
        // banners as the same, so this checks both.
        assertEquals(1, banners.size());
    }
}

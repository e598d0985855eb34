/*
 * Drives SchoolMealsRestaurantActivity under Robolectric by calling its detail-info display method
 * twice in a row. The tests then count the CommonBlankPlaceHolderView children of fl_container, so
 * a repeated load must neither stack a second empty tip nor leave an old one beside the meals.
 * page() builds the activity, school() builds the detail info with only the schedules varying, and
 * emptyTips() does the counting.
 */
package com.ca.jalvabex.customer.app.school_meals;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import ca.jalvabex.common.ui.widgets.CommonBlankPlaceHolderView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsDeliveryScheduleInfo;
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantDetailInfo;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A school's page, loaded again after a login change or an order, shows its meals or the empty tip. */
@RunWith(RobolectricTestRunner.class)
public class SchoolMealsRestaurantActivityTest {

    /**
     * All the other arguments are fixed, so whether the page shows meals or the empty tip depends
     * only on the schedules list passed in.
     */
    private static SchoolMealsRestaurantDetailInfo school(List<SchoolMealsDeliveryScheduleInfo> schedules) {
        return new SchoolMealsRestaurantDetailInfo("701", "Grange Park Public School", null, "school-701-u1001", 1,
                null, null, null, schedules, null);
    }

    /**
     * The institution sign extra goes on the launching intent, and setup() takes the activity all
     * the way to resumed and visible before any load is fed to it.
     */
    private static ActivityController<SchoolMealsRestaurantActivity> page() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolMealsRestaurantActivity.class)
                .putExtra(SchoolMealsRestaurantActivity.KEY_INSTITUTION_SIGN, "grange-park");
        return Robolectric.buildActivity(SchoolMealsRestaurantActivity.class, intent).setup();
    }

    /**
     * Only the container's direct children are counted, so a placeholder nested inside another
     * view would not show up here.
     */
    private static int emptyTips(SchoolMealsRestaurantActivity activity) {
        ViewGroup meals = activity.findViewById(R.id.fl_container);
        int tips = 0;
        for (int i = 0; i < meals.getChildCount(); i++) {
            // Each placeholder child adds 1, so a container holding one placeholder and one list
            // gives 1.
            tips += meals.getChildAt(i) instanceof CommonBlankPlaceHolderView ? 1 : 0;
        }
        return tips;
    }

    @Test
    public void aSecondLoadWithNoMealsShowsTheEmptyTipAgain() {
        try (ActivityController<SchoolMealsRestaurantActivity> page = page()) {
            page.get().showSchoolMealsRestaurantDetailInfo(school(Collections.emptyList()));
            // If the second empty load appended its own tip, the count would be 2; expecting 1
            // shows it replaces the first load's tip.
            page.get().showSchoolMealsRestaurantDetailInfo(school(Collections.emptyList()));

            assertEquals(1, emptyTips(page.get()));
        }
    }

    @Test
    public void mealsLoadedAfterAnEmptyLoadDropTheEmptyTip() {
        try (ActivityController<SchoolMealsRestaurantActivity> page = page()) {
            page.get().showSchoolMealsRestaurantDetailInfo(school(Collections.emptyList()));
            // A single default-built schedule is enough to make the list non-empty.
            page.get().showSchoolMealsRestaurantDetailInfo(school(Collections.singletonList(new SchoolMealsDeliveryScheduleInfo())));

            // 0 shows the tip from the first, empty load was removed rather than left beside the
            // meals.
            assertEquals(0, emptyTips(page.get()));
        }
    }
}

package com.ca.jalvabex.customer.app.school_meals;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job: school meals. A signed-in user opens "School meals" on the Account tab: the page of the
 * partner school nearest the user (Grange Park Public School) shows its notes and the meals of the
 * next days, each a restaurant's dishes delivered at noon (noodle soups on Mondays, Wednesdays and
 * Fridays, pizzas on Tuesdays and Thursdays). A phone's screen, which leaves the list room under
 * the page's header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SchoolMealsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theNearestSchoolsMealsOfTheNextDaysAreListed() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Account").click(R.id.cl_mine_school_meals).top(SchoolMealsRestaurantActivity.class);
        app.waitFor("Grange Park Public School");
        app.waitFor("Order by 8 pm the day before");
        idle(() -> findText("Beef Noodle Soup") != null || findText("Margherita Pizza") != null);
        assertTrue(findText("Beef Noodle Soup") != null || findText("Margherita Pizza") != null);
    }
}

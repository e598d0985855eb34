/*
 * Starts the WeCom product page twice from a plain activity and checks the intent each start
 * produces. Signed out, the start leads to the login page; the test then ends that login flow and
 * sets a login type so the user counts as signed in. The second start's intent is built into the
 * real product activity, which must show the title, banner and section text. Its claim button must
 * open the ranking list named by the product's in-app link. After the test, the login state is
 * reset.
 */
package com.ca.jalvabex.android.restaurant.detail.view.activity;

import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.view.FTLoginActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.rankinglist.view.RankingListActivity;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.model.restaurant.detail.WeComProductData;
import com.google.gson.Gson;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 5.16: a WeCom product asks a signed-out user to log in; signed in, it shows its offer and "claim" opens its link. */
@RunWith(RobolectricTestRunner.class)
public class WecomProductDetailActivityTest {

    /**
     * Parsed with Gson the way the server's data arrives; the link is an in-app route that the
     * claim tap must resolve to the ranking list.
     */
    private static final WeComProductData PRODUCT = new Gson().fromJson("{\"title\":\"Join the group, get $5\","
            + "\"totalAmount\":\"$5\",\"detailBanner\":\"Up to $5 back\",\"detailDescTitle\":\"How it works\","
            + "\"link\":\"ft_link://app/skip/ranking_list\",\"detailDescSections\":[{\"sectionTitle\":\"Step 1\","
            + "\"sectionItems\":[\"Scan the code in store\"]}]}", WeComProductData.class);

    @After
    public void logOut() {
        // Clears the login type and any login flow, so later tests start signed out.
        UserInfoHolder.getmInstance().setLoginType(null);
        FTLoginUnifyManager.getInstance().finishLogin();
    }

    @Test
    public void aSignedOutUserLogsInFirstAndASignedInOneSeesTheOfferAndClaimsIt() {
        // Sets up the router before any start, so the product's in-app link can resolve.
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        FragmentActivity detail = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WecomProductDetailActivity.Companion.startActivity(detail, PRODUCT);
        // With no login type set, starting the product page leads to the login page instead.
        assertEquals(FTLoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        // Ends the login flow that the first start opened, before the user is marked signed in.
        FTLoginUnifyManager.getInstance().finishLogin();

        // A non-null login type is what counts as signed in here, so the second start goes
        // straight to the product page.
        UserInfoHolder.getmInstance().setLoginType("email");
        WecomProductDetailActivity.Companion.startActivity(detail, PRODUCT);
        try (ActivityController<WecomProductDetailActivity> controller =
                     Robolectric.buildActivity(WecomProductDetailActivity.class, nextStarted(detail)).setup()) {
            WecomProductDetailActivity page = controller.get();
            waitForText("Join the group, get $5");
            waitForText("Up to $5 back");
            waitForText("Scan the code in store");
            page.findViewById(R.id.tv_wecom_product_claim).performClick();
            // The claim tap must start the activity named by the link.
            Intent next = nextStarted(page);
            assertEquals(RankingListActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}

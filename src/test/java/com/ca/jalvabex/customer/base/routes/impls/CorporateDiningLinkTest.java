/*
 * Builds a GROUP_DELIVERY company-lunch link and follows it through LinkSkipActivityManager while
 * signed in, against a local server that answers the binding-status call. For institution I5 the
 * server reports the mail bound with I5 as default and only institution, and the link must open
 * the dining page with group sn G9 and a model whose current institution is I5. For any other
 * institution the server answers code 3004 with no data, and the link must open the company
 * verification with that id. All other requests get Server.OK.
 */
package com.ca.jalvabex.customer.base.routes.impls;

import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import ca.jalvabex.android.login.view.FTVerifyCompanyIdentityActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.app.groupdelivery.view.CorporateDiningActivity;
import com.ca.jalvabex.customer.app.groupdelivery.view.GroupDeliveryActivity;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.model.user.CorporateDiningModel;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.Gson;
import java.util.Map;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 23.2: a corporate-dining link opens the company's dining page when the user's company mail is
 * bound, and the company verification when the server says it still has to be verified.
 */
@RunWith(RobolectricTestRunner.class)
public class CorporateDiningLinkTest {

    /**
     * Kept so it can be closed after the class.
     */
    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Requests not ending in /companyMeal/bindingStatus get OK; for that path the reply
        // depends only on whether the query holds institutionId=I5. For I6 the query lacks it, so
        // the reply is code 3004 with null data.
        server = Server.start(r -> !r.path.endsWith("/companyMeal/bindingStatus") ? Server.OK
                : r.query.contains("institutionId=I5")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"emailBound\":true,\"defaultInstitutionId\":\"I5\","
                        + "\"institutions\":[{\"institutionId\":\"I5\"}]}}"
                : "{\"code\":3004,\"msg\":\"verify\",\"data\":null}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @After
    public void logOut() {
        // The test sets the login type to mobile; clearing it keeps later tests signed out.
        UserInfoHolder.getmInstance().setLoginType(null);
    }

    private static Intent open(String institutionId) {
        // The query fixes type companyLunch, the institution id under test and group sn G9.
        String link = RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.GROUP_DELIVERY,
                Map.of("type", "companyLunch", "institutionId", institutionId, "groupSn", "G9"));
        // A throwaway host page; the started intent is read before its controller closes.
        try (ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            LinkSkipActivityManager.INSTANCE.startSkipActivity(controller.get(), link, 1, null);
            return nextStarted(controller.get());
        }
    }

    @Test
    public void aBoundCompanyOpensItsDiningPageAndAnUnverifiedOneOpensTheVerification() {
        // Route registration and the in-city flag are set inside the test, before any link is
        // followed.
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        // The user is marked signed in by a login type before either link is followed.
        UserInfoHolder.getmInstance().setLoginType("mobile");

        Intent dining = open("I5");
        assertEquals(CorporateDiningActivity.class.getName(), dining.getComponent().getClassName());
        assertEquals("G9", dining.getStringExtra(GroupDeliveryActivity.KEY_GROUP_SN));
        // The dining model arrives as a parcelable extra; the server named I5 both as default and
        // as the only institution, so current must be I5.
        CorporateDiningModel model = dining.getParcelableExtra("key_corporate_dining");
        assertEquals("I5", model.getCurrent().getInstitutionId());

        Intent verify = open("I6");
        // The 3004 reply carries no data, so the id the verification gets, I6, can only come from
        // the link.
        assertEquals(FTVerifyCompanyIdentityActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("I6", verify.getStringExtra("extra_institution_id"));
    }
}

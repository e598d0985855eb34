package com.ca.jalvabex.customer.app.dianping;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the team-reviews page, as far as its native side goes: its link opens the page, which hosts
 * the reviews home's Flutter page.
 */
@RunWith(RobolectricTestRunner.class)
public class DianPingMainFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theLinkOpensThePageHostingTheReviewsHome() {
        AppFromStart app = AppFromStart.toMainScreen();
        DianPingMainActivity page = app.link("ft_link://app/skip/dianping").await(DianPingMainActivity.class);
        Fragment home = page.getSupportFragmentManager().findFragmentByTag("dian_ping_home_fragment");
        Fragment flutter = home.getChildFragmentManager().findFragmentByTag("home_child_flutter_fragment");
        assertEquals("jalvabex://dianping/embed-home", flutter.getArguments().getString("initial_route"));
    }
}

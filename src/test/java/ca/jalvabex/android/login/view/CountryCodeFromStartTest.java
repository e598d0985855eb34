package ca.jalvabex.android.login.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: picking a phone country code. On the login page the user opens the country list and picks
 * China; the phone input then takes a +86 number.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void thePickedCountrysCodeIsShownOnTheLoginPage() {
        AppFromStart app = AppFromStart.toMainScreen();
        app.click("Account").click(app.top().getString(R.string.mine_user_not_login_label));
        TextView code = app.top(FTLoginActivity.class).findViewById(R.id.tv_country_num);
        assertEquals("+1", code.getText().toString());
        app.click(R.id.ll_country_layout);
        app.top(SelectCountryActivity.class);
        app.click("China");
        assertEquals("+86", app.top(FTLoginActivity.class).<TextView>findViewById(R.id.tv_country_num).getText().toString());
    }
}

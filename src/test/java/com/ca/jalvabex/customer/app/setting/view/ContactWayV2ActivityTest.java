package com.ca.jalvabex.customer.app.setting.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.setting.model.ContactWayV2BeanItem;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: Settings → Contact us. The region's contact ways are listed; tapping one dials its number,
 * copies its id, or opens its link, as its type says.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactWayV2ActivityTest {

    @Test
    public void eachContactWayDialsCopiesOrOpensAsItsTypeSays() {
        // The user is in a served region (the config the start stores); links route only there.
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson(
                "{\"inCity\":true,\"wechatId\":1,\"countryCode\":\"CA\"}", SearchConfigBeanV2.class));
        ContactWayV2Activity page = Robolectric.buildActivity(ContactWayV2Activity.class).setup().get();
        // The presenter's answer for the region.
        page.getContactWaySuccess(new ArrayList<>(Arrays.asList(
                new ContactWayV2BeanItem("Customer service", " 1-800-555-0199", 0, null),
                new ContactWayV2BeanItem("WeChat", "jalvabex_help", 1, null),
                new ContactWayV2BeanItem("Help centre", "Open", 2, "https://help.example.com/faq"))));
        RecyclerView list = page.findViewById(R.id.rv_contact_way);
        idle();
        assertEquals("WeChat", ((TextView) rowAt(list, 1).findViewById(R.id.tv_title_contact_way)).getText().toString());

        rowAt(list, 0).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1-800-555-0199", dial.getDataString());

        rowAt(list, 1).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("jalvabex_help", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(page.getString(R.string.restaurant_clip_text), ShadowToast.getTextOfLatestToast());

        rowAt(list, 2).performClick();
        Intent web = waitForStart(page);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://help.example.com/faq", web.getDataString());

        // An empty answer keeps the rows shown.
        page.getContactWaySuccess(new ArrayList<>());
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /** The list's row at the position, on the screen. */
    private static View rowAt(RecyclerView list, int position) {
        return scrollTo(list.getLayoutManager().findViewByPosition(position));
    }

    /** The link is routed off the main thread; runs the looper until a page is started. */
    private static Intent waitForStart(ContactWayV2Activity page) {
        Intent started = nextStarted(page);
        assertNotNull("the link opened nothing", started);
        return started;
    }
}

package com.ca.jalvabex.domain.logic.route.context;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a route needs only its host, not the app's start
public class ActivityRouteContextTest {

    @Test
    public void routeStartsTheNextPageFromItsHostActivity() {
        try (ActivityController<AppCompatActivity> controller =
                 Robolectric.buildActivity(AppCompatActivity.class).setup()) {
            AppCompatActivity host = controller.get();
            Intent next = new Intent(host, AppCompatActivity.class).putExtra("restaurantId", 7);

            new ActivityRouteContext(host, null).startActivity(next);

            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(7, started.getIntExtra("restaurantId", 0));
        }
    }
}

package com.ca.jalvabex.customer.app;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.rankinglist.view.RankingListActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * Job: the launcher's "Top restaurants" shortcut (res/xml/shortcuts.xml), tapped while the app
 * runs, hands its link to the main page, which opens the ranking list.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortCutFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    /** The intent of the app's shortcut with that label, as the launcher builds it. */
    private static Intent shortcut(String label) throws Exception {
        XmlResourceParser xml = RuntimeEnvironment.getApplication().getResources().getXml(R.xml.shortcuts);
        String android = "http://schemas.android.com/apk/res/android";
        boolean wanted = false;
        Intent intent = null;
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if (xml.getName().equals("shortcut")) {
                int id = xml.getAttributeResourceValue(android, "shortcutShortLabel", 0);
                wanted = RuntimeEnvironment.getApplication().getString(id).equals(label);
            } else if (wanted && xml.getName().equals("intent")) {
                intent = new Intent(xml.getAttributeValue(android, "action")).setClassName(
                        xml.getAttributeValue(android, "targetPackage"), xml.getAttributeValue(android, "targetClass"));
            } else if (intent != null && xml.getName().equals("extra")) {
                return intent.putExtra(xml.getAttributeValue(android, "name"), xml.getAttributeValue(android, "value"));
            }
        }
        throw new AssertionError("no shortcut " + label);
    }

    @Test
    public void theRankingShortcutOpensTheRankingListOverTheRunningApp() throws Exception {
        AppFromStart app = AppFromStart.toMainScreen();
        app.open(shortcut("Top restaurants"));
        app.await(RankingListActivity.class);
        UiTests.waitForText("Top rated");
        // The phone turns: the page comes back from its saved state, and its rank tabs still switch.
        app.recreate().click("Fastest delivery");
        UiTests.waitForText("All · Fastest delivery");
    }
}

package com.ca.jalvabex.testing;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import androidx.startup.InitializationProvider;
import ca.jalvabex.android.login.view.FTVerifyCompanyIdentityActivity;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.view.MainActivityV2;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import localserver.LocalServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * A user's run of the app from its launcher against the server's stand-in, for the tests of jobs:
 * the splash (privacy consent, English, the location in Toronto), the main screen, then the pages
 * the user opens, each built as the platform would build the activity the page above started.
 */
public final class AppFromStart {

    private final List<ActivityController<? extends Activity>> pages = new ArrayList<>();

    private AppFromStart() {
    }

    private static LocalServer server;

    /**
     * The stand-in, started once in this JVM, with the app's server addresses pointed at it: call it
     * in @BeforeClass. A job's test is a class named *FromStartTest, which the build runs in a JVM of
     * its own (the app's singletons outlive one Application): one @Test a class, a user's one run.
     */
    public static synchronized LocalServer startServer() throws Exception {
        if (server == null) {
            server = LocalServer.start(0);
        }
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            System.setProperty("buildconfig." + name, server.baseUrl());
        }
        System.setProperty("buildconfig.PRIVACY_POLICY", server.baseUrl() + "web/privacy");
        System.setProperty("buildconfig.USER_AGREEMENT", server.baseUrl() + "web/terms");
        return server;
    }

    /**
     * Starts the app from its launcher in Toronto, up to the main screen's home tab: the user agrees
     * to the privacy policy and picks English when the splash asks.
     */
    public static AppFromStart toMainScreen() {
        deviceInToronto(RuntimeEnvironment.getApplication());
        return toMainScreen(R.string.language_en);
    }

    /**
     * Starts the app from its launcher with the device as the test left it, up to the main screen:
     * the user agrees to the privacy policy and picks the language (R.string.language_en, ...).
     */
    public static AppFromStart toMainScreen(int language) {
        AppFromStart run = fromLauncher(language);
        run.follow();
        if (!(run.top() instanceof MainActivityV2)) {
            throw new AssertionError("the start ended on " + run.top().getClass().getName());
        }
        return run;
    }

    /**
     * Starts the app from its launcher with the device as the test left it, up to the page the
     * splash opens: the user agrees to the privacy policy and picks English when the splash asks.
     */
    public static AppFromStart fromLauncher() {
        return fromLauncher(R.string.language_en);
    }

    /** As fromLauncher(), picking the language named by that string (R.string.language_zh_cn, ...). */
    public static AppFromStart fromLauncher(int language) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class);
        AppFromStart run = new AppFromStart();
        run.push(Robolectric.buildActivity(EnSplashActivityCompat.class));
        Activity splash = run.top();
        String agree = splash.getString(R.string.dialogTitle_dialogBtn_agree);
        String chosen = splash.getString(language);
        Intent next = null;
        boolean languageChosen = false;
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            idle(() -> false, 100);
            next = shadowOf(splash).getNextStartedActivity();
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
                shadowOf(app).grantPermissions(request.requestedPermissions);
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
                next = null;
            }
            if (next != null) {
                break;
            }
            View shown = UiTests.findText(agree);
            if (shown != null) {
                shown.performClick();
            } else if (!languageChosen && (shown = UiTests.findText(chosen)) != null) {
                ((View) shown.getParent()).performClick();
                UiTests.scrollTo(splash.findViewById(R.id.tv_confirm)).performClick();
                languageChosen = true;
            }
        }
        assertNotNull("the splash started nothing", next);
        run.open(next);
        idle(() -> false, 1000);
        return run;
    }

    /** The top page still open. */
    public Activity top() {
        for (int i = pages.size() - 1; i >= 0; i--) {
            Activity activity = pages.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return pages.get(pages.size() - 1).get();
    }

    /** The top page, which must be a T. */
    public <T extends Activity> T top(Class<T> type) {
        Activity top = top();
        if (!type.isInstance(top)) {
            throw new AssertionError("top page is " + top.getClass().getName() + ", not " + type.getName());
        }
        return type.cast(top);
    }

    /** Opens the pages the app starts until the top page is a T (a page that waits on the server); fails after ten seconds. */
    public <T extends Activity> T await(Class<T> type) {
        long end = System.currentTimeMillis() + 10_000;
        while (!type.isInstance(top()) && System.currentTimeMillis() < end) {
            follow();
        }
        return top(type);
    }

    /**
     * Builds the page intent names, as the platform would (a singleTask page already open, or one
     * asked for with CLEAR_TOP and SINGLE_TOP, gets the intent, the pages above it closed); a page
     * the app started is opened by follow().
     */
    public Activity open(Intent intent) {
        try {
            int clearTopSingleTop = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            if (singleTask(intent) || (intent.getFlags() & clearTopSingleTop) == clearTopSingleTop) {
                for (int i = pages.size() - 1; i >= 0; i--) {
                    Activity page = pages.get(i).get();
                    if (page.getClass().getName().equals(intent.getComponent().getClassName()) && !page.isFinishing()) {
                        while (pages.size() > i + 1) {
                            back();
                        }
                        pages.get(i).newIntent(intent);
                        idle(() -> false, 1500);
                        return top();
                    }
                }
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            push(Robolectric.buildActivity(type, intent));
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        idle(() -> false, 1500);
        return top();
    }

    private static boolean singleTask(Intent intent) throws PackageManager.NameNotFoundException {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
    }

    /**
     * Opens each page that the top page (or the application) started, until none is left; returns
     * an intent that leaves the app (no component), or null.
     */
    public Intent follow() {
        closeFinished();
        for (int i = 0; i < 8; i++) {
            Intent next = null;
            long end = System.currentTimeMillis() + 1500;
            while (next == null && System.currentTimeMillis() < end) {
                idle(() -> false, 100);
                next = shadowOf(top()).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
            if (next == null || next.getComponent() == null) {
                closeFinished();
                return next;
            }
            open(next);
        }
        return null;
    }

    /**
     * Closes the pages that finished themselves, as the platform would: each hands its result to
     * the page below when that page started it for one, and the page left on top is resumed.
     */
    private void closeFinished() {
        boolean closed = false;
        for (int i = pages.size() - 1; i > 1; i--) {
            ActivityController<? extends Activity> page = pages.get(i);
            if (page.get().isFinishing()) {
                pages.remove(i);
                page.pause().stop().destroy();
                ShadowActivity finished = shadowOf(page.get());
                try {
                    shadowOf(pages.get(i - 1).get()).receiveResult(page.getIntent(), finished.getResultCode(), finished.getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // the page below started it without asking for a result
                }
                closed = true;
            }
        }
        if (closed) {
            pages.get(pages.size() - 1).pause().resume();
            idle(() -> false, 300);
        }
    }

    /**
     * Taps the view on the screen with that text (or its clickable parent), scrolling to it first as
     * a user does when it lies lower in a list or page, then opens what it started.
     */
    public AppFromStart click(String text) {
        return tapText(reveal("\"" + text + "\"", view -> view instanceof TextView
                && ((TextView) view).getText().toString().trim().equals(text)));
    }

    /** Taps the text in the list (or card) with that id, scrolled onto the screen, then opens what it started. */
    public AppFromStart clickInList(int list, String text) {
        return tapText(waitFor(list, text));
    }

    private AppFromStart tapText(View found) {
        View target = found;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : found).performClick();
        follow();
        return this;
    }

    /** Taps the view with that id on the screen (the top page or a window above it), scrolling to it first, then opens what it started. */
    public AppFromStart click(int id) {
        return tapText(reveal(UiTests.name(id), view -> view.getId() == id));
    }

    /** Taps the view with that id in a row (or card) that shows the text, scrolled onto the screen, then opens what it started. */
    public AppFromStart clickIn(int id, String rowText) {
        reveal(UiTests.name(id) + " in the row of \"" + rowText + "\"", view -> view.getId() == id && inRowShowing(view, rowText)).performClick();
        follow();
        return this;
    }

    /** Whether the nearest container of the view that holds no other view with its id (its row) shows the text. */
    private static boolean inRowShowing(View view, String text) {
        for (View row = view; row.getParent() instanceof View; ) {
            row = (View) row.getParent();
            List<View> same = new ArrayList<>();
            UiTests.collect(row, other -> other.getId() == view.getId(), same);
            if (same.size() > 1) {
                return false;
            }
            List<View> texts = new ArrayList<>();
            UiTests.collect(row, other -> other instanceof TextView && text.contentEquals(((TextView) other).getText()), texts);
            if (!texts.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** Taps the view (the app's own, found by the test), once scrolled onto the screen, then opens what it started. */
    public AppFromStart tap(View view) {
        scrollTo(view).performClick();
        follow();
        return this;
    }

    /** Taps the view, once scrolled onto the screen, at that point of it (pixels from its left and top) as a finger does through its window, then opens what it started. */
    public AppFromStart tap(View view, float x, float y) {
        UiTests.tap(view, x, y);
        follow();
        return this;
    }

    /** Types text into the field with that id on the screen (or the first field inside that view), scrolling to it first. */
    public AppFromStart type(int id, String text) {
        EditText field = field(reveal(UiTests.name(id), view -> view.getId() == id));
        assertNotNull("no field " + UiTests.name(id), field);
        field.requestFocus();
        field.setText(text);
        idle(() -> false, 300);
        return this;
    }

    /**
     * Signs in as a user does from the main screen: the Account tab, its log-in card, the phone
     * (of the country the login page offers: +1), the code the stand-in sent (read from its log);
     * back on the main screen, signed in. The accounts of login-data.json: 4165550101 (Maple Lee),
     * 6475550102 (Sam Chen), 2065550103 (Riley Park).
     */
    public AppFromStart signIn(String phone) {
        click("Account").click(top().getString(R.string.mine_user_not_login_label));
        type(R.id.et_login_mobile, phone).click(R.id.tv_get_verification_code);
        type(R.id.vcv_code, lastCode(phone));
        idle(() -> UserInfoHolder.getmInstance().isLogin() && top() instanceof MainActivityV2, 10_000);
        top(MainActivityV2.class);
        closeFinished();
        return this;
    }

    /** The last code the stand-in sent to the phone, from its log. */
    public static String lastCode(String phone) {
        String code = sentCode("\\+\\d+ " + phone + " ");
        assertNotNull("no code sent to " + phone, code);
        return code;
    }

    private static String sentCode(String to) {
        String code = null;
        for (String line : server.log()) {
            Matcher sent = Pattern.compile("code (\\d{6}) to " + to).matcher(line);
            code = sent.find() ? sent.group(1) : code;
        }
        return code;
    }

    /**
     * Checks a company e-mail as a signed-in user does from the Account tab: its corporate dining
     * link, the check page, the e-mail, the code the stand-in sent to it (from its log), confirmed.
     * Returns the check page.
     */
    public Activity checkCompanyEmail(String email) {
        waitFor("Corporate dining");
        click(R.id.cl_corporate_dining);
        idle(() -> top() instanceof FTVerifyCompanyIdentityActivity);
        Activity check = top(FTVerifyCompanyIdentityActivity.class);
        type(R.id.et_email, email).click(R.id.tv_send_code);
        idle(() -> sentCode(Pattern.quote(email)) != null);
        type(R.id.et_verify_code, sentCode(Pattern.quote(email))).click(R.id.tv_verify_confirm);
        return check;
    }

    /** Follows an ft_link or web link from the top page, as the app routes it, then opens what it started. */
    public AppFromStart link(String url) {
        LinkSkipActivityManager.INSTANCE.skipActivity(top(), url);
        follow();
        return this;
    }

    /** Recreates the top page with its saved state, as the platform does when the phone turns. */
    public AppFromStart recreate() {
        pages.get(pages.size() - 1).recreate();
        idle(() -> false, 1000);
        return this;
    }

    /** Closes the top page (the back key's end), back to the page below. */
    public AppFromStart back() {
        pages.get(pages.size() - 1).get().finish();
        closeFinished();
        idle(() -> false, 500);
        return this;
    }

    /** Waits until a view on the screen has that text, scrolling to it as a user does; fails after ten seconds. */
    public View waitFor(String text) {
        return reveal("\"" + text + "\"", view -> view instanceof TextView && text.contentEquals(((TextView) view).getText()));
    }

    /** Waits until a view on the screen inside the view with that id (a list, a card) has that text, scrolling to it; fails after ten seconds. */
    public View waitFor(int within, String text) {
        return reveal("\"" + text + "\" in " + UiTests.name(within), view -> view instanceof TextView
                && text.contentEquals(((TextView) view).getText()) && inside(view, within));
    }

    /** Waits until a view on the screen inside that view (a row, a card, a sheet) has that text, scrolling to it; fails after ten seconds. */
    public View waitFor(View within, String text) {
        return reveal("\"" + text + "\" in " + UiTests.describe(within), view -> view instanceof TextView
                && text.contentEquals(((TextView) view).getText()) && UiTests.inside(view, within::equals));
    }

    /** Taps the text inside that view (a row, a card, a sheet), scrolled onto the screen, then opens what it started. */
    public AppFromStart click(View within, String text) {
        return tapText(waitFor(within, text));
    }

    private static boolean inside(View view, int id) {
        return UiTests.inside(view, parent -> parent.getId() == id);
    }

    /**
     * The view the test found, once part of it lies on the screen: the lists and pages around it
     * scrolled by the user's swipes toward it. Fails when none can bring it there.
     */
    public View scrollTo(View view) {
        return UiTests.scrollTo(view);
    }

    /** A finger's swipe on the view that moves its content dx, dy pixels left and up (see UiTests.swipe). */
    public AppFromStart swipe(View view, int dx, int dy) {
        UiTests.swipe(view, dx, dy);
        return this;
    }

    /**
     * The first view that the test seeks on the screen, in the window the user sees on top: when one
     * lies lower in a list or page the user swipes toward it, and when none is there yet the page's
     * list is swiped on so that it binds more rows: down to its end (at most 16 swipes: a list that loads
     * more never ends), then back up to its top. Fails after ten seconds, or once those swipes are done.
     */
    private View reveal(String what, Predicate<View> sought) {
        long start = System.currentTimeMillis();
        View offScreen = null;
        int blind = 0;
        boolean up = false;
        while (System.currentTimeMillis() < start + 10_000 || (offScreen == null && blind > 0 && blind < 40)) {
            offScreen = null;
            List<View> roots = windowsShown();
            for (int i = roots.size() - 1; i >= 0 && offScreen == null; i--) {
                List<View> found = new ArrayList<>();
                UiTests.collect(roots.get(i), sought, found);
                for (View view : found) {
                    if (UiTests.onScreen(view)) {
                        return view;
                    }
                }
                offScreen = found.isEmpty() ? null : found.get(0);
            }
            boolean swiped = false;
            if (offScreen != null) {
                swiped = UiTests.swipeToward(offScreen);
            } else if (System.currentTimeMillis() > start + 1500) {
                View root = roots.get(roots.size() - 1);
                up = up || blind >= 16 || !UiTests.swipeOn(root, 1);
                swiped = !up || UiTests.swipeOn(root, -1);
                blind = swiped ? blind + 1 : up ? 40 : blind;
            }
            idle(() -> false, swiped ? 100 : 200);
        }
        throw new AssertionError(offScreen != null
                ? what + " lies off the screen on " + top().getClass().getSimpleName() + ": " + UiTests.describe(offScreen)
                : "no view shows " + what + " on " + top().getClass().getSimpleName());
    }

    /** The windows the user sees: the top page's and those opened above it (dialogs, sheets, pop-ups). */
    private List<View> windowsShown() {
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        int page = roots.indexOf(top().getWindow().getDecorView());
        return page > 0 ? new ArrayList<>(roots.subList(page, roots.size())) : roots;
    }

    private void push(ActivityController<? extends Activity> controller) {
        pages.add(controller);
        controller.setup();
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = field(((ViewGroup) view).getChildAt(i));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /** Location on, with a last fix in Toronto, a city the server's data serves. */
    public static void deviceInToronto(Context context) {
        deviceAt(context, 43.6532, -79.3832);
    }

    /** Location on, with a last fix at that place. */
    public static void deviceAt(Context context, double lat, double lng) {
        ShadowLocationManager location =
                shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        location.setLocationEnabled(true);
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            location.setProviderEnabled(provider, true);
            Location fix = new Location(provider);
            fix.setLatitude(lat);
            fix.setLongitude(lng);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            location.setLastKnownLocation(provider, fix);
        }
    }

    /** The next page the activity started; fails after ten seconds. */
    public static Intent waitForStart(Activity activity) {
        Intent[] started = new Intent[1];
        idle(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 10_000);
        assertNotNull("nothing started from " + activity.getClass().getSimpleName(), started[0]);
        return started[0];
    }
}

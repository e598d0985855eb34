package com.ca.jalvabex.testing;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;
import ca.jalvabex.android.web_frame.hybrid.bridge.HybridJsBridge;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Helpers the Robolectric tests share: running the main looper, finding text on the screen, a finger's taps and swipes, hybrid pages, a test server. */
public final class UiTests {

    private UiTests() {
    }

    private static Bitmap frame;

    /**
     * Runs the main looper's due tasks, then draws each shown window once, as the display does
     * (a view that moves while it is drawn, such as one scrolled by a Scroller in computeScroll,
     * moves on).
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown() && root.getWidth() > 0 && root.getHeight() > 0) {
                if (frame == null || frame.getWidth() < root.getWidth() || frame.getHeight() < root.getHeight()) {
                    frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                }
                root.draw(new Canvas(frame));
            }
        }
    }

    public static void idle(BooleanSupplier done) {
        idle(done, 10_000);
    }

    /** Runs the main looper (the clock moving on with real time) until done holds or the time is up. */
    public static void idle(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        do {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            SystemClock.sleep(50);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Whether part of the view lies on the screen: shown, and not clipped away by its parents or its
     * window (a row below a list's end, a page under the screen's bottom, a 0-high container).
     */
    public static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** A TextView on the screen showing text in any window, or null. */
    public static View findText(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = findText(root, text);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** A TextView showing text under view, on the screen (any part of it) when the view is in a window, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                && (!view.isAttachedToWindow() || onScreen(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view showing text once one shows it (within 10 s); fails if none does. */
    public static View waitForText(String text) {
        View[] found = new View[1];
        idle(() -> (found[0] = findText(text)) != null);
        assertNotNull("no view shows \"" + text + "\"", found[0]);
        return found[0];
    }

    /**
     * The view the test found, once part of it lies on the screen: the lists and pages around it
     * scrolled by the user's swipes toward it. Fails when none can bring it there.
     */
    public static View scrollTo(View view) {
        long end = System.currentTimeMillis() + 10_000;
        while (!onScreen(view) && System.currentTimeMillis() < end && (swipeToward(view) || idleAWhile())) {
            idle(() -> false, 100);
        }
        if (!onScreen(view)) {
            throw new AssertionError(describe(view) + " lies off the screen");
        }
        return view;
    }

    /** Taps the view, once scrolled onto the screen, at that point of it (pixels from its left and top) as a finger does through its window. */
    public static void tap(View view, float x, float y) {
        int[] at = new int[2];
        scrollTo(view).getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        touch(view.getRootView(), down, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y);
        SystemClock.sleep(50);
        touch(view.getRootView(), down, MotionEvent.ACTION_UP, at[0] + x, at[1] + y);
        idle();
    }

    /**
     * A finger's swipe on the view (a list, a wheel, a strip of tabs), once on the screen, that moves
     * its content dx, dy pixels left and up (right and down when negative), in swipes of at most 80%
     * of its shown part, each begun past the touch slop that a drag takes before it moves anything.
     */
    public static void swipe(View view, int dx, int dy) {
        Rect shown = new Rect();
        scrollTo(view).getGlobalVisibleRect(shown);
        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        while (dx != 0 || dy != 0) {
            int stepX = Math.max(-shown.width() * 4 / 5 + slop, Math.min(shown.width() * 4 / 5 - slop, dx));
            int stepY = Math.max(-shown.height() * 4 / 5 + slop, Math.min(shown.height() * 4 / 5 - slop, dy));
            float moveX = stepX + Math.signum(stepX) * slop;
            float moveY = stepY + Math.signum(stepY) * slop;
            drag(view.getRootView(), shown.exactCenterX() + moveX / 2, shown.exactCenterY() + moveY / 2,
                    shown.exactCenterX() - moveX / 2, shown.exactCenterY() - moveY / 2);
            dx -= stepX;
            dy -= stepY;
        }
    }

    static void collect(View view, Predicate<View> sought, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (sought.test(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), sought, found);
        }
    }

    static boolean inside(View view, Predicate<View> container) {
        for (View parent = view; parent != null; parent = parent.getParent() instanceof View ? (View) parent.getParent() : null) {
            if (container.test(parent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swipes the nearest list or page around the view that can scroll toward it (up when it lies
     * below what the list shows, down when above, sideways the same way); false when none can.
     */
    static boolean swipeToward(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (View parent = view; parent.getParent() instanceof View; ) {
            parent = (View) parent.getParent();
            Rect shown = new Rect();
            if (!parent.getGlobalVisibleRect(shown)) {
                continue;
            }
            int dy = at[1] >= shown.bottom ? 1 : at[1] + view.getHeight() <= shown.top ? -1 : 0;
            int dx = at[0] >= shown.right ? 1 : at[0] + view.getWidth() <= shown.left ? -1 : 0;
            // A page whose app bar can still collapse (or expand) toward the view is swiped as a finger
            // does: on the bar it drags the bar, on the page's list the list's nested scrolling moves it.
            if (dy != 0 && parent instanceof androidx.coordinatorlayout.widget.CoordinatorLayout) {
                for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                    View bar = ((ViewGroup) parent).getChildAt(i);
                    if (bar instanceof com.google.android.material.appbar.AppBarLayout && bar.isShown() && (dy > 0
                            ? bar.getTop() > -((com.google.android.material.appbar.AppBarLayout) bar).getTotalScrollRange()
                            : bar.getTop() < 0)) {
                        swipe(parent, shown, 0, dy);
                        return true;
                    }
                }
            }
            if ((dy != 0 && parent.canScrollVertically(dy)) || (dx != 0 && parent.canScrollHorizontally(dx))) {
                swipe(parent, shown, parent.canScrollVertically(dy) ? 0 : dx, parent.canScrollVertically(dy) ? dy : 0);
                return true;
            }
        }
        // Above or below the window with no list of its own to scroll (a collapsed app bar's
        // content): the page's list is swiped that way, and its nested scrolling moves the bar.
        int dy = at[1] + view.getHeight() <= 0 ? -1 : at[1] >= view.getRootView().getHeight() ? 1 : 0;
        return dy != 0 && swipeOn(view.getRootView(), dy,
                list -> list.canScrollVertically(1) || list.canScrollVertically(-1));
    }

    /** Swipes the largest list or page on the screen in that window that can show more that way (dy: 1 below, -1 above); false when none can. */
    static boolean swipeOn(View root, int dy) {
        return swipeOn(root, dy, list -> list.canScrollVertically(dy));
    }

    /** Swipes the largest list on the screen in that window that scrolls so (dy: 1 up, -1 down); false when there is none. */
    static boolean swipeOn(View root, int dy, Predicate<View> scrolls) {
        List<View> lists = new ArrayList<>();
        collect(root, view -> scrolls.test(view) && onScreen(view), lists);
        View largest = null;
        Rect shown = new Rect();
        int area = 0;
        for (View list : lists) {
            list.getGlobalVisibleRect(shown);
            if (shown.width() * shown.height() > area) {
                area = shown.width() * shown.height();
                largest = list;
            }
        }
        if (largest == null) {
            return false;
        }
        largest.getGlobalVisibleRect(shown);
        swipe(largest, shown, 0, dy);
        return true;
    }

    /**
     * A finger's swipe on the shown part of the view (window coordinates), 40% of its size against the
     * direction (dx, dy) the content is to move toward, from a point where nothing lies over the view
     * (a floating bar, a button), held still at its end so that it flings no further.
     */
    private static void swipe(View view, Rect shown, int dx, int dy) {
        View root = view.getRootView();
        float fromX = shown.exactCenterX();
        float fromY = shown.exactCenterY();
        for (int step = 6; step >= 0; step--) {
            float x = shown.exactCenterX() + dx * shown.width() * 0.05f * step;
            float y = shown.exactCenterY() + dy * shown.height() * 0.05f * step;
            View hit = topmostAt(root, x, y);
            if (hit != null && inside(hit, view::equals)) {
                fromX = x;
                fromY = y;
                break;
            }
        }
        drag(root, fromX, fromY, fromX - dx * shown.width() * 0.4f, fromY - dy * shown.height() * 0.4f);
    }

    /** A finger put down at one point of the window, moved to the other and held still there before it lifts, so that nothing flings on. */
    private static void drag(View root, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        touch(root, down, MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int step = 1; step <= 10; step++) {
            SystemClock.sleep(16);
            touch(root, down, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10);
        }
        SystemClock.sleep(200);
        touch(root, down, MotionEvent.ACTION_MOVE, toX, toY);
        touch(root, down, MotionEvent.ACTION_UP, toX, toY);
        idle(() -> false, 300);
    }

    /** The view drawn on top at that point of the window, or null. */
    private static View topmostAt(View view, float x, float y) {
        Rect shown = new Rect();
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(shown) || !shown.contains((int) x, (int) y)) {
            return null;
        }
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View hit = topmostAt(((ViewGroup) view).getChildAt(i), x, y);
            if (hit != null) {
                return hit;
            }
        }
        return view;
    }

    private static void touch(View root, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    private static boolean idleAWhile() {
        idle(() -> false, 200);
        return true;
    }

    static String describe(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return view.getClass().getSimpleName() + " " + (view.getId() > 0 ? name(view.getId()) : "") + text + " "
                + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1];
    }

    static String name(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException unnamed) {
            return "#" + id;
        }
    }

    /** The next activity page starts, once it starts one (within 10 s), or null. */
    public static Intent nextStarted(Activity page) {
        Intent[] next = new Intent[1];
        idle(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The web view of a hybrid page (CommonHybridWebView and its kind). */
    public static WebView webOf(Activity page) {
        ViewGroup root = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) root.getChildAt(0);
    }

    /** Calls the hybrid plugin method with paramsJson as the page's script does, and runs the main looper. */
    public static void post(WebView web, String method, String paramsJson) {
        ((HybridJsBridge) shadowOf(web).getJavascriptInterface(HybridJsBridge.BRIDGE_NAME))
                .postMessage("hybrid://invoke/" + method + "?params=" + Uri.encode(paramsJson));
        idle();
    }

    /** The result the page last received: the second argument of onNativeResult(protocol, result). */
    public static JSONObject resultOf(WebView web) throws Exception {
        return resultOf(shadowOf(web).getLastEvaluatedJavascript());
    }

    public static JSONObject resultOf(String script) throws Exception {
        String args = script.substring(script.lastIndexOf(".onNativeResult(") + ".onNativeResult(".length(),
                script.length() - 1);
        return new JSONObject(new JSONArray("[" + args + "]").getString(1));
    }

    /**
     * An HTTP server on the loopback the app's base URLs point at while it runs. The answer function gives each
     * request's body (null: HTTP 500 without a body); it may set the request's status. Every request is recorded.
     */
    public static final class Server implements AutoCloseable {
        public static final String OK = "{\"code\":0,\"msg\":\"\",\"data\":{}}";

        /** A request the server got. */
        public static final class Request {
            public final String path;
            public final String query;
            public final String body;
            public int status = 200;

            Request(String path, String query, String body) {
                this.path = path;
                this.query = query;
                this.body = body;
            }

            public JsonObject json() {
                return JsonParser.parseString(body).getAsJsonObject();
            }
        }

        public final List<Request> requests = new CopyOnWriteArrayList<>();
        private final HttpServer http;

        private Server(Function<Request, String> answer) throws Exception {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            http.createContext("/", exchange -> {
                Request request = new Request(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(),
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                requests.add(request);
                String reply = answer.apply(request);
                if (reply == null) {
                    exchange.sendResponseHeaders(500, -1);
                    exchange.close();
                    return;
                }
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(request.status, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            http.start();
            String url = "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
            for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
                System.setProperty("buildconfig." + name, url);
            }
        }

        /** Starts a server and points the app's base URLs at it; call it in @BeforeClass, before the app starts. */
        public static Server start(Function<Request, String> answer) throws Exception {
            return new Server(answer);
        }

        /** The recorded requests to paths ending in pathEnd. */
        public List<Request> to(String pathEnd) {
            List<Request> found = new CopyOnWriteArrayList<>();
            for (Request request : requests) {
                if (request.path.endsWith(pathEnd)) {
                    found.add(request);
                }
            }
            return found;
        }

        @Override
        public void close() {
            http.stop(0);
        }
    }
}

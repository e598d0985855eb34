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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.android.web_frame.hybrid.bridge.HybridJsBridge;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import org.json.JSONArray;
import org.json.JSONObject;

/** Helpers the Robolectric tests share: running the main looper, finding shown text, hybrid pages, a test server. */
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

    /** The next activity page starts, once it starts one (within 10 s), or null. */
    public static Intent nextStarted(Activity page) {
        Intent[] next = new Intent[1];
        idle(() -> (next[0] = shadowOf(page).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lays view out on a 1080x1920 screen. */
    public static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The list's row at position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        return list.getLayoutManager().findViewByPosition(position);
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

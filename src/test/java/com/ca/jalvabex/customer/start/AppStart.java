package com.ca.jalvabex.customer.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import localserver.LocalServer;
import androidx.startup.InitializationProvider;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, the way its host runs it: the server's stand-in is started on this machine and
 * the app pointed at it, Robolectric creates the application class from the manifest and launches
 * the launcher activity, and the main looper runs until the first screen is up. Prints the resumed
 * activity and the texts shown in its windows, and saves a PNG of the screen (the activity's
 * window with the dialogs over it) to the file named by the system property start.screenshot
 * (default target/start.png), and the requests the server answered. Run by the README's start
 * command; the test run leaves it out (its name is not a test class name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static LocalServer server;

    /** Before Robolectric creates the application: the server's addresses are read at its start. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        for (String name : new String[] {"BASE_URL_V2", "BASE_URL", "GATEWAY_URL", "TRACKER_URL"}) {
            System.setProperty("buildconfig." + name, server.baseUrl());
        }
        System.setProperty("buildconfig.PRIVACY_POLICY", server.baseUrl() + "web/privacy");
        System.setProperty("buildconfig.USER_AGREEMENT", server.baseUrl() + "web/terms");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void start() throws Exception {
        // What the platform does at a start and Robolectric leaves to the test: create the
        // manifest's content provider that runs the libraries' initializers (WorkManager, ...).
        Robolectric.setupContentProvider(InitializationProvider.class);
        Activity launcher = Robolectric.buildActivity(launcherClass()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Resumed: " + launcher.getClass().getName()
                + (launcher.isFinishing() ? " (finishing)" : ""));
        List<View> windows = windows();
        for (View root : windows) {
            System.out.println("Window " + params(root).getTitle() + ":");
            printTexts(root);
        }
        File file = new File(System.getProperty("start.screenshot", "target/start.png"));
        save(screenshot(windows), file);
        System.out.println("Screenshot: " + file.getAbsolutePath());
        System.out.println("Server requests: " + server.requests());
    }

    /** The launcher activity the manifest names (action MAIN, category LAUNCHER). */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass() throws ClassNotFoundException {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent main = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        return (Class<? extends Activity>) Class.forName(main.getComponent().getClassName());
    }

    /** The shown windows, the activity's first, then those stacked over it (dialogs). */
    private static List<View> windows() {
        List<View> views = new ArrayList<>();
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view.getVisibility() == View.VISIBLE && view.getWidth() > 0) {
                views.add(view);
            }
        }
        views.sort(java.util.Comparator.comparingInt(view -> params(view).type));
        return views;
    }

    private static WindowManager.LayoutParams params(View root) {
        return (WindowManager.LayoutParams) root.getLayoutParams();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    /** The windows drawn in their stacking order, each at its place on the screen. */
    private static Bitmap screenshot(List<View> windows) {
        View first = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows) {
            WindowManager.LayoutParams params = params(root);
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

/*
 * Sets an Activity window up for edge-to-edge drawing. It applies the chosen window background,
 * makes both system bars transparent and sets their icon appearance. It also adds an overlay
 * drawable that paints coloured strips behind the bars. An insets listener pads the decor view and
 * passes the bar insets to that overlay, which redraws with them.
 */
package ca.jalvabex.common.base.view.theme;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Activity 主题设置助手
 */
public class ActivityThemeHelper {


    /**
     * 应用 Activity 主题，该方法应在Activity onCreated中调用
     *
     * @param activity  当前 Activity
     * @param themeData 自定义主题配置
     */
    public void applyTheme(AppCompatActivity activity,
                           ThemeData themeData) {
        // If either argument is null, the window is left untouched.
        if (activity == null || themeData == null) {
            return;
        }
        Window win = activity.getWindow();
        // A style of 0, or any value other than -1 or 1, keeps the window's existing background.
        if (themeData.getWinBgStyle() == -1) { // 清除背景
            win.setBackgroundDrawable(null);
        } else if (themeData.getWinBgStyle() == 1) { // 纯色背景
            win.setBackgroundDrawable(new ColorDrawable(themeData.getWindowBackgroundColor()));
        }
        // 默认打开 edge-to-edge (androidx.core 1.12 has no WindowCompat.enableEdgeToEdge(Window))
        WindowCompat.setDecorFitsSystemWindows(win, false);
        // The bars are made transparent so that the strips drawn by the overlay show through them.
        win.setStatusBarColor(Color.TRANSPARENT);
        win.setNavigationBarColor(Color.TRANSPARENT);
        View decor = win.getDecorView(); // 获取根布局
        WindowInsetsControllerCompat controllerCompat = WindowCompat.getInsetsController(win, decor);
        // In the platform's terms, a light appearance means dark bar icons, so dark mode true
        // gives dark icons, which suit the default white strip.
        controllerCompat.setAppearanceLightStatusBars(themeData.isDarkMode());
        controllerCompat.setAppearanceLightNavigationBars(themeData.isDarkMode());
        //set system bar drawable background
        SystemBarBackground systemBarBackground = null;
        // Builder always sets a status color (white by default, and its setter takes an int), so
        // this overlay exists for every built ThemeData.
        // A status colour resource, when set, is resolved here and takes the place of the colour.
        Integer statusBarColor = themeData.getStatusBarBackgroundColorRes() != 0
                ? Integer.valueOf(ContextCompat.getColor(activity, themeData.getStatusBarBackgroundColorRes()))
                : themeData.getStatusBarBackgroundColor();
        if (statusBarColor != null || themeData.getNavigationBarBackgroundColor() != null) {
            systemBarBackground = new SystemBarBackground(statusBarColor, themeData.getNavigationBarBackgroundColor());
        }
        if (systemBarBackground != null) {
            decor.getOverlay().add(systemBarBackground);
            // The decor may not be laid out yet, so these bounds can start at zero; the layout
            // listener resizes the overlay on each layout.
            systemBarBackground.setBounds(0, 0, decor.getWidth(), decor.getHeight());
            SystemBarBackground finalSystemBarBackground = systemBarBackground;
            decor.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                    finalSystemBarBackground.setBounds(0, 0, v.getWidth(), v.getHeight()));
        }

        // The starting padding is captured once, so each insets pass adds onto it rather than onto
        // the padding from the previous pass, which would otherwise grow every time.
        int paddingLeft = decor.getPaddingLeft();
        int paddingTop = decor.getPaddingTop();
        int paddingRight = decor.getPaddingRight();
        int paddingBottom = decor.getPaddingBottom();
        SystemBarBackground finalSystemBarBackground1 = systemBarBackground;
        ViewCompat.setOnApplyWindowInsetsListener(decor, (v, insets) -> {
            Insets systemBarsAndCutout =
                    insets.getInsets(
                            WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
            if (finalSystemBarBackground1 != null) {
                // The strips use only the status and navigation bar insets, while the padding
                // below also includes the display cutout.
                finalSystemBarBackground1.statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
                finalSystemBarBackground1.navigationInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                finalSystemBarBackground1.invalidateSelf();
            }

            // In full-screen mode, content extends under the top bar, while the status strip is
            // still painted over it.
            int topInset = themeData.isFullScreen()? 0 : systemBarsAndCutout.top;

            v.setPadding(
                    paddingLeft + systemBarsAndCutout.left,
                    paddingTop + topInset,
                    paddingRight + systemBarsAndCutout.right,
                    paddingBottom + systemBarsAndCutout.bottom);

            // The amounts used as padding are removed from the insets, so child views only see
            // what remains.
            return insets.inset(systemBarsAndCutout.left, topInset, systemBarsAndCutout.right, systemBarsAndCutout.bottom);
        });
        // This asks for the insets to be dispatched again so the new listener runs even if insets
        // were already delivered.
        ViewCompat.requestApplyInsets(decor);
    }

    /**
     * Overlay drawable sized to the whole decor view; it holds up to two colour drawables, each
     * painted around the edges given by its own insets.
     */
    private static final class SystemBarBackground extends Drawable {

        private final ColorDrawable status;
        private final ColorDrawable navigation;
        private Insets statusInsets = Insets.NONE;
        private Insets navigationInsets = Insets.NONE;

        private SystemBarBackground(Integer statusBarColor, Integer navigationBarColor) {
            this.status = statusBarColor == null ? null : new ColorDrawable(statusBarColor);
            this.navigation = navigationBarColor != null ? new ColorDrawable(navigationBarColor) : null;
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            drawInsets(canvas, status, statusInsets);
            drawInsets(canvas, navigation, navigationInsets);
        }

        /**
         * Paints four edge bands from the insets. For example, with bounds of 1080 by 2400 and
         * status insets with a top of 63, the top band covers 0 to 63. The bottom band starts at
         * max(63, 2400) and is empty, and the side bands have zero width. With navigation insets
         * with a bottom of 126, the bottom band covers 2274 to 2400. Math.max stops the bottom
         * band from starting above the top band.
         */
        private void drawInsets(@NonNull Canvas canvas, ColorDrawable background, Insets insets) {
            if (background == null) {
                return;
            }
            int width = getBounds().width();
            int height = getBounds().height();

            // Top
            background.setBounds(0, 0, width, insets.top);
            background.draw(canvas);

            // Bottom
            background.setBounds(0, Math.max(insets.top, height - insets.bottom), width, height);
            background.draw(canvas);

            // Left
            background.setBounds(0, insets.top, insets.left, height - insets.bottom);
            background.draw(canvas);

            // Right
            background.setBounds(
                    width - insets.right, insets.top, width, height - insets.bottom);
            background.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
            if (status != null) {
                status.setAlpha(alpha);
            }
            if (navigation != null) {
                navigation.setAlpha(alpha);
            }
            invalidateSelf();
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (status != null) {
                status.setColorFilter(colorFilter);
            }
            if (navigation != null) {
                navigation.setColorFilter(colorFilter);
            }
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            // The strips cover only the edges, so the rest of the drawable is transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}

/*
 * Immutable window theme settings made through Builder and read by ActivityThemeHelper. The
 * Builder defaults are window background style 0, not full-screen, not dark mode, a white status
 * strip, no status colour resource and no navigation strip. The window background colour defaults
 * to 0 and is used only when the style is 1.
 */
package ca.jalvabex.common.base.view.theme;

import android.graphics.Color;

import androidx.annotation.ColorRes;

public class ThemeData {
    private final boolean fullScreen;
    private final boolean isDarkMode;
    /**
     * A null value here would mean no status strip, but built instances always hold a value,
     * because the Builder starts with white and its setter takes an int.
     */
    private final Integer statusBarBackgroundColor;
    /**
     * A colour resource for the status bar strip, resolved when the theme is applied; 0 when
     * none was set. When set it is used instead of statusBarBackgroundColor.
     */
    @ColorRes
    private final int statusBarBackgroundColorRes;
    private final Integer navigationBarBackgroundColor;
    private final int winBgStyle; // 0 default,1 纯色 背景,-1 清除背景
    /**
     * An ARGB colour, used only when winBgStyle is 1.
     */
    private final int windowBackgroundColor;

    /**
     * Every field is a primitive or an Integer, so changing the builder after build does not
     * affect this instance.
     */
    private ThemeData(Builder builder) {
        this.fullScreen = builder.fullScreen;
        this.isDarkMode = builder.isDarkMode;
        this.winBgStyle = builder.winBgStyle;
        this.windowBackgroundColor = builder.windowBackgroundColor;
        this.statusBarBackgroundColor = builder.statusBarBackgroundColor;
        this.statusBarBackgroundColorRes = builder.statusBarBackgroundColorRes;
        this.navigationBarBackgroundColor = builder.navigationBarBackgroundColor;
    }

    public Integer getStatusBarBackgroundColor() {
        return statusBarBackgroundColor;
    }

    @ColorRes
    public int getStatusBarBackgroundColorRes() {
        return statusBarBackgroundColorRes;
    }

    public Integer getNavigationBarBackgroundColor() {
        return navigationBarBackgroundColor;
    }

    public int getWinBgStyle() {
        return winBgStyle;
    }

    public int getWindowBackgroundColor() {
        return windowBackgroundColor;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isDarkMode() {
        return isDarkMode;
    }

    public static class Builder {
        private int winBgStyle = 0;
        private boolean fullScreen;
        private boolean isDarkMode;
        private int windowBackgroundColor;
        /**
         * White is used unless a colour resource is set, in which case the resource takes its
         * place.
         */
        private Integer statusBarBackgroundColor = Color.WHITE;
        @ColorRes
        private int statusBarBackgroundColorRes;
        /**
         * This stays null until it is set, and null means no navigation strip is drawn.
         */
        private Integer navigationBarBackgroundColor;

        public Builder setStatusBarBackgroundColor(int statusBarBackgroundColor) {
            this.statusBarBackgroundColor = statusBarBackgroundColor;
            return this;
        }

        /**
         * The status bar strip colour as a colour resource (e.g. R.color.color_FFFFFF).
         */
        public Builder setStatusBarBgColor(@ColorRes int statusBarBackgroundColorRes) {
            this.statusBarBackgroundColorRes = statusBarBackgroundColorRes;
            return this;
        }

        /**
         * The int argument is boxed, so once set, the navigation strip cannot go back to null
         * through this builder.
         */
        public Builder setNavigationBarBackgroundColor(int navigationBarBackgroundColor) {
            this.navigationBarBackgroundColor = navigationBarBackgroundColor;
            return this;
        }

        public Builder setWindowBackgroundStyle(int winBgStyle) {
            this.winBgStyle = winBgStyle;
            return this;
        }

        public Builder setWindowBackgroundColor(int windowBackgroundColor) {
            this.windowBackgroundColor = windowBackgroundColor;
            return this;
        }

        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        public Builder setDarkMode(boolean darkMode) {
            isDarkMode = darkMode;
            return this;
        }

        public ThemeData build() {
            return new ThemeData(this);
        }
    }
}

// Stand-in for uCrop, LuckSiege fork (io.github.lucksiege:ucrop): com.yalantis.ucrop.UCrop and its
// Options. startEdit opens UCropActivity (which must be declared in the app manifest); the crop
// comes back to onActivityResult, where getOutput reads the cropped picture's Uri.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class UCrop {

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_OPTIONS = "com.yalantis.ucrop.Options";

    /** Held while the crop screen runs; the screen loads the source picture through it. */
    static UCropImageEngine imageEngine;

    private final Uri source;
    private final Uri destination;
    private Bundle options = new Bundle();

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    /** A crop of {@code source} written to {@code destination}. */
    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = new Bundle(options.getOptionBundle());
        return this;
    }

    public UCrop setImageEngine(UCropImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    /** Opens the crop screen for {@code fragment}; its onActivityResult gets {@code requestCode}. */
    public void startEdit(Context context, Fragment fragment, int requestCode) {
        Intent intent = new Intent(context, UCropActivity.class);
        intent.putExtra(EXTRA_INPUT_URI, source);
        intent.putExtra(EXTRA_OUTPUT_URI, destination);
        intent.putExtra(EXTRA_OPTIONS, options);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The cropped picture's Uri from the crop screen's result, or null. */
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Crop settings, kept in a Bundle that travels to the crop screen. */
    public static class Options {

        static final String KEY_ASPECT_X = "AspectRatioX";
        static final String KEY_ASPECT_Y = "AspectRatioY";
        static final String KEY_MAX_WIDTH = "MaxSizeX";
        static final String KEY_MAX_HEIGHT = "MaxSizeY";
        static final String KEY_FREE_STYLE = "FreeStyleCrop";
        static final String KEY_HIDE_BOTTOM_CONTROLS = "HideBottomControls";
        static final String KEY_DARK_STATUS_BAR = "DarkStatusBarBlack";
        static final String KEY_FORBID_GIF_WEBP = "ForbidCropGifWebp";
        static final String KEY_OUTPUT_DIR = "OutputDir";

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        /** Locks the crop frame to x:y. */
        public void withAspectRatio(float x, float y) {
            optionBundle.putFloat(KEY_ASPECT_X, x);
            optionBundle.putFloat(KEY_ASPECT_Y, y);
        }

        /** The cropped picture is scaled down to fit width x height (pixels). */
        public void withMaxResultSize(int width, int height) {
            optionBundle.putInt(KEY_MAX_WIDTH, width);
            optionBundle.putInt(KEY_MAX_HEIGHT, height);
        }

        /** A free crop frame: no fixed ratio. */
        public void setFreeStyleCropEnabled(boolean enabled) {
            optionBundle.putBoolean(KEY_FREE_STYLE, enabled);
        }

        public void setHideBottomControls(boolean hide) {
            optionBundle.putBoolean(KEY_HIDE_BOTTOM_CONTROLS, hide);
        }

        /** Dark status bar icons on the crop screen. */
        public void isDarkStatusBarBlack(boolean isDark) {
            optionBundle.putBoolean(KEY_DARK_STATUS_BAR, isDark);
        }

        /** GIF and WebP pictures are returned as they are, not cropped. */
        public void isForbidCropGifWebp(boolean forbid) {
            optionBundle.putBoolean(KEY_FORBID_GIF_WEBP, forbid);
        }

        /** Folder for the cropped picture when no destination Uri was given. */
        public void setCropOutputPathDir(String dir) {
            optionBundle.putString(KEY_OUTPUT_DIR, dir);
        }
    }
}

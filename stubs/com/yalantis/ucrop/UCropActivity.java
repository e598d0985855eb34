// Stand-in for uCrop, LuckSiege fork (io.github.lucksiege:ucrop): com.yalantis.ucrop.UCropActivity,
// the crop screen that UCrop.startEdit opens (declare it in the app manifest). This stand-in has no
// interactive crop frame: it crops the centre of the picture to the chosen aspect ratio (the whole
// picture with a free-style frame or no ratio), scales it to the max result size, writes a JPEG to
// the destination and returns its Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class UCropActivity extends Activity {

    /** Bound for decoding the source when neither the options nor an engine say otherwise. */
    private static final int DEFAULT_MAX_SIDE = 2048;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Uri input;
    private Uri output;
    private Bundle options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        options = intent.getBundleExtra(UCrop.EXTRA_OPTIONS);
        if (options == null) {
            options = new Bundle();
        }
        if (options.getBoolean(UCrop.Options.KEY_DARK_STATUS_BAR) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (input == null) {
            finishWith(null);
            return;
        }
        if (options.getBoolean(UCrop.Options.KEY_FORBID_GIF_WEBP) && isGifOrWebp(input)) {
            finishWith(input);
            return;
        }
        int maxWidth = options.getInt(UCrop.Options.KEY_MAX_WIDTH, 0);
        int maxHeight = options.getInt(UCrop.Options.KEY_MAX_HEIGHT, 0);
        int loadWidth = maxWidth > 0 ? Math.max(maxWidth, DEFAULT_MAX_SIDE) : DEFAULT_MAX_SIDE;
        int loadHeight = maxHeight > 0 ? Math.max(maxHeight, DEFAULT_MAX_SIDE) : DEFAULT_MAX_SIDE;
        if (UCrop.imageEngine != null) {
            UCrop.imageEngine.loadImage(this, input, loadWidth, loadHeight,
                    bitmap -> new Thread(() -> cropAndSave(bitmap)).start());
        } else {
            new Thread(() -> cropAndSave(decode(input, loadWidth, loadHeight))).start();
        }
    }

    private boolean isGifOrWebp(Uri uri) {
        String type = getContentResolver().getType(uri);
        String name = type != null ? type : String.valueOf(uri.getLastPathSegment());
        name = name.toLowerCase(Locale.ROOT);
        return name.contains("gif") || name.contains("webp");
    }

    /** Decodes {@code uri}, sampled down so it fits about maxWidth x maxHeight; null when unreadable. */
    private Bitmap decode(Uri uri, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, decode);
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void cropAndSave(Bitmap source) {
        if (source == null) {
            mainHandler.post(() -> finishWith(null));
            return;
        }
        Bitmap cropped = scaleToMax(cropCentre(source));
        Uri target = output != null ? output : outputInDir();
        boolean saved = false;
        if (target != null) {
            try (OutputStream out = getContentResolver().openOutputStream(target)) {
                saved = out != null && cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                saved = false;
            }
        }
        Uri result = saved ? target : null;
        mainHandler.post(() -> finishWith(result));
    }

    /** The centred part of {@code source} with the options' aspect ratio; all of it when free-style or no ratio. */
    private Bitmap cropCentre(Bitmap source) {
        float ratioX = options.getFloat(UCrop.Options.KEY_ASPECT_X, 0f);
        float ratioY = options.getFloat(UCrop.Options.KEY_ASPECT_Y, 0f);
        if (options.getBoolean(UCrop.Options.KEY_FREE_STYLE) || ratioX <= 0f || ratioY <= 0f) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float ratio = ratioX / ratioY;
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        cropWidth = Math.max(1, Math.min(cropWidth, width));
        cropHeight = Math.max(1, Math.min(cropHeight, height));
        return Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /** Scales {@code bitmap} down, keeping its ratio, to fit the options' max result size. */
    private Bitmap scaleToMax(Bitmap bitmap) {
        int maxWidth = options.getInt(UCrop.Options.KEY_MAX_WIDTH, 0);
        int maxHeight = options.getInt(UCrop.Options.KEY_MAX_HEIGHT, 0);
        if (maxWidth <= 0 || maxHeight <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** A new JPEG file in the options' output folder, or null when there is none. */
    private Uri outputInDir() {
        String dir = options.getString(UCrop.Options.KEY_OUTPUT_DIR);
        if (dir == null || dir.isEmpty()) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return Uri.fromFile(new File(folder, "CROP_" + System.currentTimeMillis() + ".jpeg"));
    }

    /** Returns {@code result} as the crop output, or cancels when there is none. */
    private void finishWith(Uri result) {
        UCrop.imageEngine = null;
        if (result != null) {
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, result));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

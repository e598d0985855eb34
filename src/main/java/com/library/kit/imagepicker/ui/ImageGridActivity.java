/*
 * Sets no layout of its own. On first creation it opens PictureSelector's image gallery,
 * configured from ImagePicker's settings, with any images passed in the intent preselected, and
 * turns the result into ImageItem paths. When ImagePicker asks for a crop, each picked file is
 * decoded, turned upright by its orientation tag, scaled to cover the output size and
 * centre-cropped (drawn as a circle when asked), then saved to the cache directory; the new file's
 * path replaces the original. Paths that are empty or fail to crop are dropped. If nothing is
 * left, or the gallery is cancelled, it finishes with RESULT_CANCELED.
 */
package com.library.kit.imagepicker.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvabex.ca.picture_selector.engine.GlideEngine;
import com.library.kit.imagepicker.ImagePicker;
import com.library.kit.imagepicker.bean.ImageItem;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images as ImagePicker is set up: the gallery is PictureSelector's; a single photo that is
 * to be cut is scaled and centre-cropped here to the output size (round for a circle cut) and saved
 * to the cache. Finishes with ImagePicker.RESULT_CODE_ITEMS and the images in
 * ImagePicker.EXTRA_RESULT_ITEMS, or RESULT_CANCELED.
 */
public class ImageGridActivity extends AppCompatActivity {

    private static final String STATE_LAUNCHED = "launched";

    private boolean launched;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored from saved state so that recreating the activity, for example on rotation, does
        // not open a second gallery.
        launched = savedInstanceState != null && savedInstanceState.getBoolean(STATE_LAUNCHED);
        if (!launched) {
            launched = true;
            openGallery();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_LAUNCHED, launched);
    }

    private void openGallery() {
        final ImagePicker picker = ImagePicker.getInstance();
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(new GlideEngine())
                .setSelectionMode(picker.isMultiMode() ? SelectModeConfig.MULTIPLE : SelectModeConfig.SINGLE)
                .isDirectReturnSingle(!picker.isMultiMode())
                .setMaxSelectNum(picker.getSelectLimit())
                .setSelectedData(selectedMedia())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        deliver(picker, result);
                    }

                    @Override
                    public void onCancel() {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
    }

    private List<LocalMedia> selectedMedia() {
        List<LocalMedia> selected = new ArrayList<>();
        Serializable extra = getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGES);
        // A missing extra, a value that is not a list, entries that are not ImageItems, and empty
        // paths are all skipped rather than failing.
        if (extra instanceof List) {
            for (Object item : (List<?>) extra) {
                if (item instanceof ImageItem && !TextUtils.isEmpty(((ImageItem) item).path)) {
                    selected.add(LocalMedia.generateLocalMedia(this, ((ImageItem) item).path));
                }
            }
        }
        return selected;
    }

    private void deliver(ImagePicker picker, List<LocalMedia> result) {
        ArrayList<ImageItem> items = new ArrayList<>();
        if (result != null) {
            for (LocalMedia media : result) {
                // Prefers the real file path and falls back to the available path that
                // PictureSelector reports.
                String path = !TextUtils.isEmpty(media.getRealPath()) ? media.getRealPath() : media.getAvailablePath();
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                if (picker.isCrop()) {
                    path = cut(path, picker.getOutPutWidth(), picker.getOutPutHeight(), picker.isCircleCrop());
                    // A failed crop drops only that image; the others are still returned.
                    if (path == null) {
                        continue;
                    }
                }
                items.add(new ImageItem(path));
            }
        }
        // A result with no usable paths is reported as a cancel, so callers get RESULT_CODE_ITEMS
        // only with at least one item.
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        }
        finish();
    }

    /**
     * Scales the image to cover width x height, keeps the centre, and writes it to the cache
     * (PNG when round, so the corners stay clear); the file path, or null when it can't be read or
     * written.
     */
    @Nullable
    private String cut(String path, int width, int height, boolean circle) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return null;
        }
        source = orient(path, source);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Taking the larger ratio makes the image cover both sides. Example: 1000 x 500 into 200 x
        // 200 gives scale max(0.2, 0.4) = 0.4, so 400 x 200, shifted by -100 px in x and 0 in y to
        // keep the centre.
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (circle) {
            // The shader uses the same matrix, so the image under the circle sits exactly where
            // the square cut would draw it; pixels outside the circle stay transparent.
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(matrix);
            paint.setShader(shader);
            canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        } else {
            canvas.drawBitmap(source, matrix, paint);
        }
        // The source is no longer needed once it has been drawn into output.
        source.recycle();
        File file = new File(getCacheDir(), "image_picker_" + System.currentTimeMillis() + (circle ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 applies to JPEG; PNG is lossless and ignores it. Output is recycled in
            // finally whether or not the write succeeded.
            output.compress(circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            output.recycle();
        }
    }

    /** Turns the decoded pixels upright as the image's orientation tag says. */
    private static Bitmap orient(String path, Bitmap source) {
        int orientation;
        try {
            orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            // An unreadable tag leaves the pixels as decoded.
            return source;
        }
        Matrix m = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: m.setRotate(90); break;
            case ExifInterface.ORIENTATION_ROTATE_180: m.setRotate(180); break;
            case ExifInterface.ORIENTATION_ROTATE_270: m.setRotate(270); break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: m.setScale(-1, 1); break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: m.setScale(1, -1); break;
            // Transpose and transverse are each a quarter turn plus a mirror.
            case ExifInterface.ORIENTATION_TRANSPOSE: m.setRotate(90); m.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_TRANSVERSE: m.setRotate(270); m.postScale(-1, 1); break;
            default: return source;
        }
        Bitmap turned = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
        // createBitmap may return source itself, so source is recycled only when a new bitmap came
        // back.
        if (turned != source) {
            source.recycle();
        }
        return turned;
    }
}

/*
 * Image helpers: scal shrinks a file to at most 1280 px on its longer side and saves it as JPEG in
 * the cache directory; compressImage builds on scal and lowers JPEG quality until the file fits a
 * byte limit. Other methods turn resources into bitmaps and download an image on a new thread with
 * callbacks on that thread.
 */
package ca.jalvabex.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片压缩、加载与转换
 */
public final class BitmapUtils {

    /**
     * scal 压缩后的最长边
     */
    private static final int MAX_SIDE = 1280;
    /**
     * Quality used by scal, and the starting point from which compressImage steps down.
     */
    private static final int JPEG_QUALITY = 80;

    /**
     * Both methods run on the download thread, so UI work must be posted to the main thread.
     */
    public interface httpUrlToBitmapCallBackListener {
        /**
         * 在下载线程回调
         */
        void onFinish(Bitmap bitmap);

        /**
         * 下载或解码失败，在下载线程回调
         */
        void onError(Exception e);
    }

    private BitmapUtils() {
    }

    /**
     * 把图片缩放到最长边不超过 {@link #MAX_SIDE} 并以 JPEG 写入缓存目录
     *
     * @return 压缩后的文件；原文件不存在或无法解码时返回 null
     */
    public static File scal(Context context, File file) {
        // Null input or a missing file gives null.
        if (context == null || file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode reads the size without allocating pixels.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A non-positive size means the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Halves the decode size while the longer side exceeds twice MAX_SIDE; for 5000x3000, 5000
        // > 2560 gives 2, then 2500 ≤ 2560 stops, decoding about 2500x1500.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE * 2) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Exact scaling after sampling: 2500x1500 gets ratio 0.512 and becomes 1280x768; Math.max
        // keeps each side at least 1 px.
        if (maxSide > MAX_SIDE) {
            float ratio = (float) MAX_SIDE / maxSide;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, (int) (bitmap.getWidth() * ratio)),
                    Math.max(1, (int) (bitmap.getHeight() * ratio)), true);
            // createScaledBitmap can return the same object, and recycling it then would destroy
            // the result.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        // The timestamp keeps outputs from the same source distinct.
        File outFile = new File(context.getCacheDir(), "scal_" + System.currentTimeMillis() + "_" + file.getName() + ".jpg");
        boolean saved = saveBitmap(bitmap, outFile, JPEG_QUALITY);
        bitmap.recycle();
        return saved ? outFile : null;
    }

    /**
     * 逐步降低 JPEG 质量，直到文件不大于 maxSize 字节（或质量降到 10）
     *
     * @return 压缩后文件的路径；无法解码时返回原路径
     */
    public static String compressImage(Context context, String path, long maxSize) {
        if (path == null) {
            return null;
        }
        File source = new File(path);
        // Already small enough: the original path is returned without touching the file.
        if (source.length() <= maxSize) {
            return path;
        }
        File scaled = scal(context, source);
        // Undecodable files fall back to the original path.
        if (scaled == null) {
            return path;
        }
        if (scaled.length() <= maxSize) {
            return scaled.getAbsolutePath();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(scaled.getAbsolutePath());
        if (bitmap == null) {
            return scaled.getAbsolutePath();
        }
        int quality = JPEG_QUALITY;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first pass already uses 70; quality steps 70, 60 … 10, stopping at 10 even if the
        // result is still larger than maxSize.
        do {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } while (out.size() > maxSize && quality > 10);
        bitmap.recycle();
        // Overwrites the scaled file with the last compression; a write failure returns the
        // original path.
        try (OutputStream fileOut = new FileOutputStream(scaled)) {
            out.writeTo(fileOut);
        } catch (Exception e) {
            return path;
        }
        return scaled.getAbsolutePath();
    }

    /**
     * 把 drawable 资源（含 vector）绘制成 Bitmap
     */
    public static Bitmap bitmapFromDrawableRes(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        // Bitmap drawables already hold pixels, so drawing is skipped.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, clamped here to a 1x1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 以 RGB_565 解码资源图，节省大背景图的内存
     */
    public static BitmapDrawable createBitmapDrawable(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        // A failed decode gives a null bitmap, which still becomes a BitmapDrawable.
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        try {
            is.close();
        } catch (Exception ignored) {
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * 在子线程下载网络图片，结果在该线程回调
     */
    public static void httpUrlToBitmap(final String url, final httpUrlToBitmapCallBackListener listener) {
        // Each call starts its own thread.
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoInput(true);
                connection.connect();
                Bitmap bitmap;
                try (InputStream is = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(is);
                }
                if (bitmap == null) {
                    // Undecodable data goes through the same catch, so the listener receives
                    // onError.
                    throw new IllegalStateException("decode bitmap failed: " + url);
                }
                if (listener != null) {
                    listener.onFinish(bitmap);
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(e);
                }
            } finally {
                if (connection != null) {
                    // Runs on success and failure alike, releasing the connection.
                    connection.disconnect();
                }
            }
        }).start();
    }

    private static boolean saveBitmap(Bitmap bitmap, File file, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            // The result of compress is returned; any stream exception gives false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (Exception e) {
            return false;
        }
    }
}

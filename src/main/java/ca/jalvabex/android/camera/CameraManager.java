package ca.jalvabex.android.camera;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import ca.jalvabex.android.camera.helper.FileHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * 拍照 / 从相册选图：{@link #execute(Builder)} 发起，宿主把 onActivityResult 与
 * onRequestPermissionsResult 转给 {@link #onActivityResult} / {@link #onRequestPermissionResult}，
 * 结果以 file:// 路径回调 {@link OnTakePictureListener#onSuccess(String)}。
 * 拍照原图通过 FileProvider（authority 为 "应用包名.fileprovider"）写入应用缓存目录。
 */
public class CameraManager {

    /** 从相册选择 */
    public static final int SRC_PHOTO_LIBRARY = 0;
    /** 拍照 */
    public static final int SRC_CAMERA = 1;

    public static final int ERROR_CANCEL = 1;
    public static final int ERROR_PERMISSION_DENIED = 2;
    public static final int ERROR_NO_APP = 3;
    public static final int ERROR_IO = 4;

    private static final int REQUEST_CODE_CAMERA = 0x3A01;
    private static final int REQUEST_CODE_PHOTO = 0x3A02;
    private static final int REQUEST_CODE_PERMISSION = 0x3A03;
    private static final int MAX_COMPRESS_SIDE = 1600;

    /**
     * 拍照/选图结果
     */
    public interface OnTakePictureListener {
        void onSuccess(String filePath);

        /**
         * 用户取消
         */
        void onError(int errorCode);

        /**
         * 权限、文件或系统应用导致的失败
         */
        void onError(int errorCode, String msg);
    }

    public static class Builder {
        private final WeakReference<Activity> activity;
        private final OnTakePictureListener listener;
        private boolean allowEdit = false;
        private int srcType = SRC_CAMERA;
        private boolean saveToPhotoAlbum = false;
        private boolean compressor = true;

        public Builder(Activity activity, OnTakePictureListener listener) {
            this.activity = new WeakReference<>(activity);
            this.listener = listener;
        }

        /**
         * 拍照后是否进入系统裁剪（当前未使用系统裁剪，保留配置）
         */
        public Builder setAllowEdit(boolean allowEdit) {
            this.allowEdit = allowEdit;
            return this;
        }

        /**
         * @param srcType {@link #SRC_CAMERA} 或 {@link #SRC_PHOTO_LIBRARY}
         */
        public Builder setSrcType(int srcType) {
            this.srcType = srcType;
            return this;
        }

        public Builder setSaveToPhotoAlbum(boolean saveToPhotoAlbum) {
            this.saveToPhotoAlbum = saveToPhotoAlbum;
            return this;
        }

        /**
         * 是否把图片缩放到最长边不超过 1600px 并以 JPEG 80 质量保存
         */
        public Builder setCompressor(boolean compressor) {
            this.compressor = compressor;
            return this;
        }

        public boolean isAllowEdit() {
            return allowEdit;
        }
    }

    private static volatile CameraManager sInstance;

    private Builder builder;
    private File captureFile;

    private CameraManager() {
    }

    public static CameraManager getInstance() {
        if (sInstance == null) {
            synchronized (CameraManager.class) {
                if (sInstance == null) {
                    sInstance = new CameraManager();
                }
            }
        }
        return sInstance;
    }

    public void execute(Builder builder) {
        this.builder = builder;
        Activity activity = builder.activity.get();
        if (activity == null) {
            return;
        }
        if (builder.srcType == SRC_CAMERA) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                        REQUEST_CODE_PERMISSION);
                return;
            }
            startCamera(activity);
        } else {
            startPhotoLibrary(activity);
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_PERMISSION || builder == null) {
            return;
        }
        Activity activity = builder.activity.get();
        if (activity == null) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera(activity);
        } else {
            notifyError(ERROR_PERMISSION_DENIED, "camera permission denied");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_CODE_CAMERA && requestCode != REQUEST_CODE_PHOTO) || builder == null) {
            return;
        }
        Activity activity = builder.activity.get();
        if (activity == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            OnTakePictureListener listener = builder.listener;
            builder = null;
            if (listener != null) {
                listener.onError(ERROR_CANCEL);
            }
            return;
        }
        File result;
        if (requestCode == REQUEST_CODE_CAMERA) {
            result = captureFile;
        } else {
            Uri uri = data == null ? null : data.getData();
            result = newImageFile(activity);
            if (uri == null || !FileHelper.copyUriToFile(activity, uri, result)) {
                notifyError(ERROR_IO, "read picked image failed");
                return;
            }
        }
        if (result == null || !result.exists() || result.length() == 0) {
            notifyError(ERROR_IO, "image file missing");
            return;
        }
        if (builder.compressor) {
            compress(result);
        }
        if (builder.saveToPhotoAlbum && requestCode == REQUEST_CODE_CAMERA) {
            saveToAlbum(activity, result);
        }
        OnTakePictureListener listener = builder.listener;
        builder = null;
        if (listener != null) {
            listener.onSuccess("file://" + result.getAbsolutePath());
        }
    }

    private void startCamera(Activity activity) {
        captureFile = newImageFile(activity);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (IllegalArgumentException e) {
            notifyError(ERROR_IO, "file provider not configured");
        } catch (ActivityNotFoundException e) {
            notifyError(ERROR_NO_APP, "no camera app");
        }
    }

    private void startPhotoLibrary(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_PHOTO);
        } catch (ActivityNotFoundException e) {
            notifyError(ERROR_NO_APP, "no gallery app");
        }
    }

    private File newImageFile(Activity activity) {
        File dir = new File(activity.getCacheDir(), "camera");
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private void compress(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_COMPRESS_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return;
        }
        File tmp = new File(file.getAbsolutePath() + ".tmp");
        boolean ok;
        try (OutputStream out = new FileOutputStream(tmp)) {
            ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception ignored) {
            ok = false;
        } finally {
            bitmap.recycle();
        }
        if (!ok || !tmp.renameTo(file)) {
            //noinspection ResultOfMethodCallIgnored
            tmp.delete();
        }
    }

    private void saveToAlbum(Activity activity, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return;
        }
        try (InputStream in = new FileInputStream(file);
             OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (Exception ignored) {
        }
    }

    private void notifyError(int code, String msg) {
        OnTakePictureListener listener = builder == null ? null : builder.listener;
        builder = null;
        if (listener != null) {
            listener.onError(code, msg);
        }
    }
}

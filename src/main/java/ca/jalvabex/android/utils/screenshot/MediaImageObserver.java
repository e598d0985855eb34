/*
 * Watches the media store's internal and external image tables and reacts to each change that the
 * two observers report back through onMediaFileChanged: it either notifies the listener with a
 * null path or, when a path was requested and storage read permission is granted, queries the
 * newest image row and passes its path on if it looks like a screenshot. registerCaptureListener
 * records the start time and attaches both observers, and unregisterCaptureListener detaches them;
 * both do nothing unless the constructor's capture flag was true. Exceptions caught while
 * registering or querying are sent to the listener's onSentryUpload instead of propagating.
 */
package ca.jalvabex.android.utils.screenshot;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import ca.jalvabex.android.utils.DisplayUtil;

/**
 * 媒体数据库变化监听类
 */
public class MediaImageObserver implements CaptureFileObserver.CaptureCallback {
    private static final String TAG = "MediaImageObserver";

    /**
     * findImagePathByCursor looks these columns up by name, so any column removed here can no
     * longer be read from the cursor.
     */
    private static final String[] MEDIA_STORE_IMAGE = new String[]{
            MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH
    };

    /**
     * Each entry is checked as a substring of the lower-cased file path, and the search stops at
     * the first hit.
     */
    private static final String[] KEYWORDS = new String[]{
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap", "Screenshot"
    };

    /**
     * This is the pre-Q ordering, which places LIMIT inside the sort clause and sorts on
     * DATE_ADDED, while the Q branch sorts on DATE_TAKEN.
     */
    private static final String QUERY_ORDER_SQL = MediaStore.Images.Media.DATE_ADDED + " DESC LIMIT 1";

    private OnScreenshotListener mScreenshotListener;

    protected final ContentResolver mContentResolver;
    /**
     * Both observers receive this main-looper handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CaptureFileObserver mCaptureInternalFileObserver;
    private final CaptureFileObserver mCaptureExternalFileObserver;
    /**
     * Index 0 is registered with the internal observer and index 1 with the external one.
     */
    private final Uri[] mImageContentUris = new Uri[]{
            MediaStore.Images.Media.INTERNAL_CONTENT_URI, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    };

    /**
     * This holds wall-clock milliseconds set at registration, so rows whose DATE_TAKEN is earlier,
     * such as images that existed before listening began, are dropped.
     */
    protected long mStartListenTime;
    /**
     * This is read once at construction, and only its x is compared with the image width, so on a
     * 1080 px wide screen a 720 px wide image is ignored.
     */
    private final Point mPoint;
    /**
     * While this is false, every media change reaches the listener with a null path and no query
     * is run.
     */
    private boolean isNeedImagePath = false;
    private boolean mIsOpenCapture;
    private Context mContext;

    public MediaImageObserver(Context context, boolean isOpenCapture) {
        this.mContext = context;
        this.mIsOpenCapture = isOpenCapture;
        mContentResolver = context.getContentResolver();
        mCaptureInternalFileObserver = new CaptureFileObserver(this, mHandler);
        mCaptureExternalFileObserver = new CaptureFileObserver(this, mHandler);
        mPoint = new Point(DisplayUtil.getScreenWidthPx(context), DisplayUtil.getScreenHeightPx(context));
    }

    /**
     * The method is synchronized, so queries triggered by the two observers run one at a time, and
     * the finally block closes the cursor on every outcome.
     */
    private synchronized void acquireTargetFile(Uri uri) {
        Cursor cursor = null;
        try {
            // From Q onward, the sort and the one-row limit are passed as structured query
            // arguments instead of being put into the sort string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Bundle queryArgs = new Bundle();
                // 根据媒体文件的时间戳排序
                queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, new String[]{MediaStore.Images.ImageColumns.DATE_TAKEN});
                // 降序排列
                queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                // 只查询1条
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, 1);
                cursor = mContentResolver.query(uri, MEDIA_STORE_IMAGE, queryArgs, null);

            } else {
                cursor = mContentResolver.query(uri, MEDIA_STORE_IMAGE, null, null, QUERY_ORDER_SQL);
            }
            // A null cursor is handled inside, where it returns without notifying the listener.
            findImagePathByCursor(cursor, uri);
        } catch (Exception e) {
            if (mScreenshotListener != null) {
                if (e.getMessage() != null) {
                    mScreenshotListener.onSentryUpload("DeviceRisk_Module", "SCREENSHOT_FIND_CURSOR_EXCEPTION", e.getMessage());
                } else {
                    mScreenshotListener.onSentryUpload("DeviceRisk_Module", "SCREENSHOT_FIND_CURSOR_EXCEPTION", "未获取到异常信息");
                }
            }
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * The method reads only the first row, which is the newest under the query ordering, and
     * reports its path only if it passes the time, width and keyword checks.
     */
    private void findImagePathByCursor(Cursor cursor, Uri uri) {
        if (cursor == null) {
            return;
        }
        try {
            // An empty result still notifies the listener with a null path, but only when a uri
            // was given.
            if (!cursor.moveToFirst()) {
                if (uri != null && null != mScreenshotListener) {
                    mScreenshotListener.onScreenshotListener(null);
                }
                return;
            }
            int dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            int dateTakenIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN);
            final int widthIndex;
            widthIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
            final String path = cursor.getString(dataIndex);
            final int width = cursor.getInt(widthIndex);
            final long dateTaken = cursor.getLong(dateTakenIndex);

            // A row that fails any check is dropped without calling the listener; for example, an
            // image taken at start time minus 1 ms, or a null path, yields no callback.
            if (dateTaken < mStartListenTime || (mPoint != null && mPoint.x != width) || TextUtils.isEmpty(path)) {
                return;
            }
            // Lower-casing lets "Screenshots/IMG.png" match "screenshot".
            final String lowerCasePath = path.toLowerCase();
            for (final String keyword : KEYWORDS) {
                if (lowerCasePath.contains(keyword)) {
                    if (null != mScreenshotListener) {
                        mScreenshotListener.onScreenshotListener(path);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            if (mScreenshotListener != null) {
                if (e.getMessage() != null) {
                    mScreenshotListener.onSentryUpload("DeviceRisk_Module", "SCREENSHOT_FIND_IMAGE_EXCEPTION", e.getMessage());
                } else {
                    mScreenshotListener.onSentryUpload("DeviceRisk_Module", "SCREENSHOT_FIND_IMAGE_EXCEPTION", "异常信息为空");
                }
            }
        }
    }


    /**
     * This is the entry point reached through the observers' callback, and every branch ends in
     * either a query or a null-path notification.
     */
    @Override
    public void onMediaFileChanged(Uri uri) {
        if(isNeedImagePath){
            // Without READ_EXTERNAL_STORAGE, the change is still reported, but with a null path.
            if (ActivityCompat.checkSelfPermission(mContext,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                acquireTargetFile(uri);
            }else{
                if (null != mScreenshotListener) {
                    mScreenshotListener.onScreenshotListener(null);
                }
            }
        }else{
            if (null != mScreenshotListener) {
                mScreenshotListener.onScreenshotListener(null);
            }
        }
    }


    public void setCaptureCallbackListener(OnScreenshotListener screenshotListener) {
        this.mScreenshotListener = screenshotListener;
    }


    /**
     * 开始监听截屏
     */
    public void registerCaptureListener() {
        if (mIsOpenCapture) {
            try {
                // The time is stamped before the observers are attached, so a change arriving
                // right after registration is compared against the new start time.
                mStartListenTime = System.currentTimeMillis();
                mContentResolver.registerContentObserver(
                        mImageContentUris[0], true, mCaptureInternalFileObserver);
                mContentResolver.registerContentObserver(
                        mImageContentUris[1], true, mCaptureExternalFileObserver);
            } catch (java.lang.Exception e) {
                if (mScreenshotListener != null) {
                    if(e.getMessage()!=null){
                        mScreenshotListener.onSentryUpload("DeviceRisk_Module", "SCREENSHOT_REGISTER_EXCEPTION", e.getMessage());
                    }else{
                        mScreenshotListener.onSentryUpload("DeviceRisk_Module", "SCREENSHOT_REGISTER_EXCEPTION", "未获取到异常信息");
                    }
                }
            }
        }
    }

    /**
     * 停止监听截屏
     */
    public void unregisterCaptureListener() {
        // This mirrors registration, so when capture is off there is nothing to detach.
        if (mIsOpenCapture) {
            try {
                mContentResolver.unregisterContentObserver(mCaptureInternalFileObserver);
                mContentResolver.unregisterContentObserver(mCaptureExternalFileObserver);
            } catch (Exception e) {
                if (mScreenshotListener != null) {
                    if(e.getMessage()!=null){
                        mScreenshotListener.onSentryUpload("DeviceRisk_Module", "SCREENSHOT_UNREGISTER_EXCEPTION", e.getMessage());
                    }else{
                        mScreenshotListener.onSentryUpload("DeviceRisk_Module", "SCREENSHOT_UNREGISTER_EXCEPTION", "异常信息为空");
                    }
                }
            }
        }
    }

    /**
     * 设置是否需要获取图片的路径
     */
    public void setNeedImagePath(boolean needImagePath) {
        this.isNeedImagePath = needImagePath;
    }

}

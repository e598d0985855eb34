package ca.jalvabex.android.utils.screenshot;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * 媒体库内容变化时，把变化的 uri 交给回调
 */
public class CaptureFileObserver extends ContentObserver {

    public interface CaptureCallback {
        void onMediaFileChanged(Uri uri);
    }

    private final CaptureCallback mCallback;

    public CaptureFileObserver(CaptureCallback callback, Handler handler) {
        super(handler);
        this.mCallback = callback;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        if (mCallback != null) {
            mCallback.onMediaFileChanged(uri);
        }
    }
}

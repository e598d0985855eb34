package ca.jalvabex.android.utils.screenshot;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * 剪贴板内容变化监听
 */
public class ContentClipObserver implements ClipboardManager.OnPrimaryClipChangedListener {

    public interface OnContentClipCallback {
        /**
         * @param data 剪贴板中新复制的文本
         */
        void onContentClipCallback(String data);

        void onSentryUpload(String errorCode, String errorLogTag, String message);
    }

    private final ClipboardManager mClipboardManager;
    private final boolean mIsOpenClip;
    private OnContentClipCallback mCallback;

    /**
     * @param isOpenClip 为 false 时注册/注销都不生效
     */
    public ContentClipObserver(Context context, boolean isOpenClip) {
        this.mIsOpenClip = isOpenClip;
        this.mClipboardManager = (ClipboardManager) context.getApplicationContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public void setOnContentClipCallback(OnContentClipCallback callback) {
        this.mCallback = callback;
    }

    public void registerClipEvents() {
        if (!mIsOpenClip || mClipboardManager == null) {
            return;
        }
        try {
            mClipboardManager.addPrimaryClipChangedListener(this);
        } catch (Exception e) {
            upload("CLIP_REGISTER_EXCEPTION", e);
        }
    }

    public void unregisterClipEvents() {
        if (!mIsOpenClip || mClipboardManager == null) {
            return;
        }
        try {
            mClipboardManager.removePrimaryClipChangedListener(this);
        } catch (Exception e) {
            upload("CLIP_UNREGISTER_EXCEPTION", e);
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        try {
            ClipData clipData = mClipboardManager.getPrimaryClip();
            if (clipData == null || clipData.getItemCount() == 0) {
                return;
            }
            CharSequence text = clipData.getItemAt(0).getText();
            if (!TextUtils.isEmpty(text) && mCallback != null) {
                mCallback.onContentClipCallback(text.toString());
            }
        } catch (Exception e) {
            upload("CLIP_READ_EXCEPTION", e);
        }
    }

    private void upload(String logTag, Exception e) {
        if (mCallback != null) {
            mCallback.onSentryUpload("DeviceRisk_Module", logTag,
                    e.getMessage() != null ? e.getMessage() : "未获取到异常信息");
        }
    }
}

/*
 * Immutable description of one share: target type, content kind, text and image, an optional
 * ShareInforBean, a listener and an optional Bitmap. Instances are made only through Builder,
 * because the constructor is private. Builder starts with type SHARE_TYPE_NOT_CONFIG and content
 * NO_CONFIG, which routes a request to DefaultSharePlatform unless another type is set. No field
 * is validated, so whatever the setters were given, including null, reaches the platform that
 * ShareDelivery picks.
 */
package ca.jalvabex.share;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.share.ShareListener;
import com.library.share.content.ShareInforBean;

public class ShareRequest {

    /**
     * Builder's starting value when setShareType is not called; ShareDelivery routes it to
     * DefaultSharePlatform.
     */
    private static final ShareType DEFAULT_SHARE_TYPE = ShareType.SHARE_TYPE_NOT_CONFIG;

    /**
     * Builder's starting value when setContentType is not called.
     */
    private static final ContentType DEFAULT_CONTENT_TYPE = ContentType.NO_CONFIG;

    private ShareType shareType;

    private ShareListener shareListener;

    /**
     * The annotation is not enforced; build leaves this null if setContext was never called.
     */
    @NonNull
    private Context context;

    @Nullable
    private String title;

    @Nullable
    private String textContent;

    @Nullable
    private String imageUrl;

    @Nullable
    private Bitmap bitmap;

    @Nullable
    private ShareInforBean shareInforBean;

    private ContentType contentType;

    private ShareRequest(Context context, String title, ShareType shareType, String textContent, String imageUrl, ContentType contentType, ShareInforBean shareInforBean, ShareListener shareListener, Bitmap bitmap) {
        this.context = context;
        this.title = title;
        this.shareType = shareType;
        this.textContent = textContent;
        this.imageUrl = imageUrl;
        this.contentType = contentType;
        this.shareInforBean = shareInforBean;
        this.shareListener = shareListener;
        this.bitmap = bitmap;
    }

    public Context getContext() {
        return context;
    }

    public String getTitle() {
        return title;
    }

    public ShareType getShareType() {
        return shareType;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public ShareInforBean getShareInforBean() {
        return shareInforBean;
    }

    public ShareListener getShareListener() {
        return shareListener;
    }

    /**
     * Returns the Bitmap given to setWechatShareBitmap, or null if none was set.
     */
    public Bitmap getWechatShareBitmap() {
        return bitmap;
    }

    /**
     * Mutable and reusable: each build creates a new ShareRequest from the current values, and
     * later setter calls do not change requests already built.
     */
    public static class Builder {

        private ShareType shareType = DEFAULT_SHARE_TYPE;

        private ContentType contentType = DEFAULT_CONTENT_TYPE;

        private Context context;

        private String title;

        private String textContent;

        private String imageUrl;

        private Bitmap bitmap;

        private ShareInforBean shareInforBean;

        private ShareListener shareListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Passing null replaces the default type, and ShareDelivery's switch then throws.
         */
        public Builder setShareType(ShareType shareType) {
            this.shareType = shareType;
            return this;
        }

        public Builder setTextContent(String textContent) {
            this.textContent = textContent;
            return this;
        }

        /**
         * Stores the string as the image URL; the Bitmap is set separately through
         * setWechatShareBitmap.
         */
        public Builder setImage(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setContentType(ContentType contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setShareInfoBean(ShareInforBean shareInforBean) {
            this.shareInforBean = shareInforBean;
            return this;
        }

        public Builder setShareListener(ShareListener shareListener) {
            this.shareListener = shareListener;
            return this;
        }

        public Builder setWechatShareBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /**
         * Argument order must match the private constructor, which takes shareType third, after
         * title.
         */
        public ShareRequest build() {
            return new ShareRequest(context, title, shareType, textContent, imageUrl, contentType, shareInforBean, shareListener, bitmap);
        }

    }
}

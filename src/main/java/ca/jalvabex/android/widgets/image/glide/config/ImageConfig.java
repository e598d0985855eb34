/*
 * Collects the settings for one image load in a mutable builder and hands the whole object to
 * ImageLoader.request when an into method is called. The getters let that loader read the settings
 * back. Instances come only from the two static with factories, and every setter stores its value
 * and returns the same object so calls chain. No setter checks the others: several sources, both
 * placeholder forms and both targets can be set together. A repeated call to the same setter
 * overwrites the earlier value.
 */
package ca.jalvabex.android.widgets.image.glide.config;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import ca.jalvabex.android.widgets.image.glide.loader.ImageLoader;
import ca.jalvabex.android.widgets.image.thumbnail.ThumbnailSizeModelImpl;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.File;

/**
 * 一次图片加载的配置；设置完成后调用 {@link #into(ImageView)} 或 {@link #into(CustomTarget)} 发起请求。
 * 图片来源按 url、file、filePath、resId、assets、raw、uri、obj、thumbnail 的顺序取第一个设置了的。
 */
public class ImageConfig {

    /** 不做形状处理 */
    public static final int SHAPE_NORMAL = 0;
    /** 圆角矩形，半径为 rectRoundRadius */
    public static final int SHAPE_ROUND_RECT = 1;
    /** 圆形 */
    public static final int SHAPE_CIRCLE = 2;

    private final Context context;
    /**
     * Set only by with(Fragment), so it stays null for configs built from a Context.
     */
    private Fragment fragment;

    private String url;
    private File file;
    private String filePath;
    /**
     * An unset int stays 0, which Android never assigns as a resource id.
     */
    private int resId;
    private String assertspath;
    private String rawPath;
    private Uri uri;
    private Object obj;
    private Object thumbnail;

    private ImageView imgView;
    private CustomTarget customTarget;

    private int placeHolderResId;
    private Drawable placeHolderDrawable;
    private int errorResId;
    private Drawable errorDrawable;

    private DiskCacheStrategy diskCacheStrategy;
    /**
     * Memory caching is on unless disabled, while diskCacheStrategy stays null until a strategy is
     * given.
     */
    private boolean enableMemoryCache = true;

    /**
     * Both rectRoundCorner and asCircle write this field, so the last call wins. asCircle leaves
     * any earlier rectRoundRadius in place.
     */
    private int shapeMode = SHAPE_NORMAL;
    private int rectRoundRadius;
    /**
     * Both sizes stay 0 until override is called.
     */
    private int overrideWith;
    private int overrideHeight;

    private ImageConfig(Context context) {
        this.context = context;
    }

    public static ImageConfig with(Context context) {
        return new ImageConfig(context);
    }

    public static ImageConfig with(Fragment fragment) {
        // Fragment.getContext returns null while the fragment is not attached. In that case the
        // config holds a null context, and raw would then fail on getPackageName.
        ImageConfig config = new ImageConfig(fragment.getContext());
        config.fragment = fragment;
        return config;
    }

    public ImageConfig url(String url) {
        this.url = url;
        return this;
    }

    public ImageConfig file(File file) {
        this.file = file;
        return this;
    }

    public ImageConfig filePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public ImageConfig res(int resId) {
        this.resId = resId;
        return this;
    }

    /**
     * assets 下的文件，传入相对 assets 的路径
     */
    public ImageConfig assets(String assetsPath) {
        this.assertspath = "file:///android_asset/" + assetsPath;
        return this;
    }

    /**
     * raw 资源
     */
    public ImageConfig raw(int rawResId) {
        this.rawPath = "android.resource://" + context.getPackageName() + "/raw/" + rawResId;
        return this;
    }

    public ImageConfig uri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public ImageConfig obj(Object obj) {
        this.obj = obj;
        return this;
    }

    /**
     * 按目标视图尺寸加载缩略图地址
     */
    public ImageConfig thumbnail(String url) {
        // A null url clears any earlier thumbnail. Any other url is wrapped in
        // ThumbnailSizeModelImpl, so getThumbnail returns that wrapper rather than the string.
        this.thumbnail = url == null ? null : new ThumbnailSizeModelImpl(url);
        return this;
    }

    public ImageConfig placeHolder(int resId) {
        this.placeHolderResId = resId;
        return this;
    }

    public ImageConfig placeHolder(Drawable drawable) {
        this.placeHolderDrawable = drawable;
        return this;
    }

    public ImageConfig error(int resId) {
        this.errorResId = resId;
        return this;
    }

    public ImageConfig error(Drawable drawable) {
        this.errorDrawable = drawable;
        return this;
    }

    public ImageConfig diskCacheStrategy(DiskCacheStrategy strategy) {
        this.diskCacheStrategy = strategy;
        return this;
    }

    public ImageConfig enableMemoryCache(boolean enable) {
        this.enableMemoryCache = enable;
        return this;
    }

    public ImageConfig rectRoundCorner(int radius) {
        this.shapeMode = SHAPE_ROUND_RECT;
        this.rectRoundRadius = radius;
        return this;
    }

    public ImageConfig asCircle() {
        this.shapeMode = SHAPE_CIRCLE;
        return this;
    }

    public ImageConfig override(int width, int height) {
        this.overrideWith = width;
        this.overrideHeight = height;
        return this;
    }

    /**
     * The target is stored before ImageLoader.request runs, so the loader can read it through
     * getImgView. An earlier into(CustomTarget) on the same config leaves customTarget set as
     * well.
     */
    public void into(ImageView imageView) {
        this.imgView = imageView;
        ImageLoader.request(this);
    }

    public void into(CustomTarget target) {
        this.customTarget = target;
        ImageLoader.request(this);
    }

    public Context getContext() {
        return context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getResId() {
        return resId;
    }

    public String getAssertspath() {
        return assertspath;
    }

    public String getRawPath() {
        return rawPath;
    }

    public Uri getUri() {
        return uri;
    }

    public Object getObj() {
        return obj;
    }

    public Object getThumbnail() {
        return thumbnail;
    }

    public ImageView getImgView() {
        return imgView;
    }

    public CustomTarget getCustomTarget() {
        return customTarget;
    }

    public int getPlaceHolderResId() {
        return placeHolderResId;
    }

    public Drawable getPlaceHolderDrawable() {
        return placeHolderDrawable;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public boolean getEnableMemoryCache() {
        return enableMemoryCache;
    }

    public int getShapeMode() {
        return shapeMode;
    }

    public int getRectRoundRadius() {
        return rectRoundRadius;
    }

    public int getOverrideWith() {
        return overrideWith;
    }

    public int getOverrideHeight() {
        return overrideHeight;
    }
}

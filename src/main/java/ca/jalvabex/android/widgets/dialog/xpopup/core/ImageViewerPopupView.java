/*
 * Shows a list of images full screen in a ViewPager over a black background, with a page counter
 * at the bottom and an optional save button. The setters fill the item list, start position and
 * image loader before show. onCreate then builds the pager, counter and button on the first show.
 * Swiping updates position, which the counter, the srcView update listener and the save action all
 * read. Saving copies the loader's file for the current image into MediaStore on a worker thread
 * and reports the outcome with a toast.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.core;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupAnimation;
import ca.jalvabex.android.widgets.dialog.xpopup.interfaces.OnSrcViewUpdateListener;
import ca.jalvabex.android.widgets.dialog.xpopup.interfaces.XPopupImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 全屏大图浏览：左右滑动切换，点击图片关闭，底部显示页码，可选保存按钮。
 */
public class ImageViewerPopupView extends BasePopupView {

    /**
     * Items are any objects the image loader accepts; the pager reads this list live for its count
     * and pages.
     */
    private final List<Object> urls = new ArrayList<>();
    /**
     * Index of the shown page, set by setSrcView and by each page change; onCreate clamps it into
     * range.
     */
    private int position;
    private ImageView srcView;
    private XPopupImageLoader imageLoader;
    private OnSrcViewUpdateListener srcViewUpdateListener;
    private boolean isShowSaveButton = true;
    private boolean isShowIndicator = true;
    private TextView indicatorView;

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
        return this;
    }

    /**
     * Copies the given items into the list; null leaves the list empty.
     */
    public ImageViewerPopupView setImageUrls(List<?> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        return this;
    }

    /**
     * Replaces any earlier list with the single item and starts at page 0.
     */
    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.srcView = srcView;
        this.position = 0;
        this.urls.clear();
        this.urls.add(url);
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setSrcViewUpdateListener(OnSrcViewUpdateListener listener) {
        this.srcViewUpdateListener = listener;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        this.isShowSaveButton = show;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean show) {
        this.isShowIndicator = show;
        return this;
    }

    public ImageView getSrcView() {
        return srcView;
    }

    @Override
    protected int getPopupLayoutWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getPopupLayoutHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    /**
     * The base onCreate inflates getImplLayoutId first, so a subclass layout sits beneath the
     * pager, counter and button added afterwards.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(getContext());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Each page is a new ImageView that closes the popup on tap. The loader fills it only when
        // both the loader and the item are non-null; otherwise the page stays blank.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dismiss());
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Object url = urls.get(index);
                if (imageLoader != null && url != null) {
                    imageLoader.loadImage(index, url, imageView);
                }
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                // Pages the pager drops are removed from the container, and revisiting one builds
                // and loads a new view.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                // Keeping position current lets the counter and saveCurrentImage act on the
                // visible page.
                position = index;
                updateIndicator();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, index);
                }
            }
        });
        // Clamps the start page: position 7 with 5 items gives 4, and an empty list gives max(0,
        // -1) = 0.
        pager.setCurrentItem(Math.max(0, Math.min(position, urls.size() - 1)), false);

        indicatorView = new TextView(getContext());
        indicatorView.setTextColor(Color.WHITE);
        indicatorView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(30);
        addView(indicatorView, indicatorParams);
        // The counter shows only with two or more items and isShowIndicator set, and that count is
        // checked here once.
        indicatorView.setVisibility(isShowIndicator && urls.size() > 1 ? VISIBLE : GONE);
        updateIndicator();

        if (isShowSaveButton) {
            ImageView saveButton = new ImageView(getContext());
            saveButton.setImageResource(android.R.drawable.ic_menu_save);
            saveButton.setPadding(dp(8), dp(8), dp(8), dp(8));
            FrameLayout.LayoutParams saveParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END);
            saveParams.bottomMargin = dp(24);
            saveParams.rightMargin = dp(16);
            addView(saveButton, saveParams);
            saveButton.setOnClickListener(v -> saveCurrentImage());
        }
    }

    /**
     * Displays the 1-based page over the total, e.g. "3/5" for index 2 of five items. The null
     * check lets page callbacks call this before the counter exists.
     */
    private void updateIndicator() {
        if (indicatorView != null) {
            indicatorView.setText((position + 1) + "/" + urls.size());
        }
    }

    /**
     * 在子线程取当前图片文件并写入系统相册
     */
    private void saveCurrentImage() {
        // Returns without a toast when there is no loader or position is out of range, e.g. with
        // an empty list.
        if (imageLoader == null || position < 0 || position >= urls.size()) {
            return;
        }
        final Object url = urls.get(position);
        // The application context is used for the worker thread and the toast instead of the
        // popup's own context.
        final Context context = getContext().getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean saved = false;
            // getImageFile runs on this worker thread; a null or missing file skips saving and
            // reports failure.
            File file = imageLoader.getImageFile(context, url);
            if (file != null && file.exists()) {
                ContentValues values = new ContentValues();
                // The display name uses the current time in milliseconds and the entry is typed as
                // JPEG. From API 29 (Android Q), RELATIVE_PATH places it in the Pictures
                // directory.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                }
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (InputStream in = new FileInputStream(file);
                         OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                        if (out != null) {
                            byte[] buffer = new byte[8192];
                            int read;
                            while ((read = in.read(buffer)) > 0) {
                                out.write(buffer, 0, read);
                            }
                            saved = true;
                        }
                    } catch (Exception ignored) {
                    }
                    // An entry that was inserted but not filled, because of a null stream or a
                    // copy error, is deleted so no empty image remains.
                    if (!saved) {
                        context.getContentResolver().delete(uri, null, null);
                    }
                }
            }
            final boolean result = saved;
            // Toasts are shown on the main thread, hence the handler bound to the main looper.
            handler.post(() -> Toast.makeText(context, result ? "✓" : "✗", Toast.LENGTH_SHORT).show());
        }).start();
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 30 dp at density 2.75 gives
        // 82.5 + 0.5, which truncates to 83.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.core.ImageViewerPopupView.
package com.lxj.xpopup.core;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.photoview.PhotoView;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image browser: a ViewPager of zoomable pages over a background colour, each page
 * loaded by the XPopupImageLoader; a "n/total" indicator and a save button at the bottom. A tap on
 * a page closes it. A subclass layout (getImplLayoutId) is laid over the pager as customView.
 */
public class ImageViewerPopupView extends BasePopupView {

    protected final FrameLayout photoViewContainer;
    protected final ViewPager pager;
    protected final TextView tvPagerIndicator;
    protected final TextView tvSave;
    /** The getImplLayoutId() layout laid over the pager, or null. */
    protected View customView;
    protected XPopupImageLoader imageLoader;
    protected OnSrcViewUpdateListener srcViewUpdateListener;
    protected OnImageViewerLongPressListener longPressListener;
    protected List<Object> urls = new ArrayList<>();
    protected ImageView srcView;
    /** The page shown. */
    protected int position;
    protected boolean isShowPlaceholder = true;
    protected boolean isShowIndicator = true;
    protected boolean isShowSaveBtn = true;
    protected boolean isInfinite = false;
    protected int placeholderColor = -1;
    protected int placeholderStrokeColor = -1;
    protected int placeholderRadius = -1;
    protected int bgColor = Color.rgb(32, 36, 46);

    public ImageViewerPopupView(@NonNull Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        photoViewContainer = new FrameLayout(context);
        // The pages sit in a plain FrameLayout, so this stub cannot be dragged down to close,
        // unlike XPopup, whose image viewer closes on a downward drag; here only a tap on a page
        // dismisses it.
        addView(photoViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        photoViewContainer.addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tvPagerIndicator = new TextView(context);
        tvPagerIndicator.setTextColor(Color.WHITE);
        tvPagerIndicator.setTextSize(16);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = (int) (30 * density);
        photoViewContainer.addView(tvPagerIndicator, indicatorParams);
        tvSave = new TextView(context);
        tvSave.setTextColor(Color.WHITE);
        tvSave.setTextSize(16);
        tvSave.setText("Save");
        int padding = (int) (8 * density);
        tvSave.setPadding(padding, padding, padding, padding);
        LayoutParams saveParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        saveParams.bottomMargin = (int) (22 * density);
        saveParams.rightMargin = (int) (16 * density);
        photoViewContainer.addView(tvSave, saveParams);
        tvSave.setOnClickListener(v -> saveCurrentImage());
        popupContentView = photoViewContainer;
    }

    @Override
    protected void initPopupContent() {
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            customView = LayoutInflater.from(getContext()).inflate(layoutId, photoViewContainer, false);
            photoViewContainer.addView(customView);
            popupImplView = customView;
        }
        photoViewContainer.setBackgroundColor(bgColor);
        pager.setAdapter(new PhotoPagerAdapter());
        pager.setCurrentItem(isInfinite ? urls.size() * 1000 + position : position);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = realPosition(index);
                showPagerIndicator();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, position);
                }
            }
        });
        showPagerIndicator();
        tvSave.setVisibility(isShowSaveBtn ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void applyPopupInfo() {
        popupInfo.hasShadowBg = false;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // The stub only fades the whole viewer in and out over 200 ms and never uses srcView for
        // the transition, unlike XPopup, which animates the picture out of the source ImageView
        // and back into it.
        return new PopupAnimator(photoViewContainer, 200) {
            @Override
            public void initAnimator() {
                targetView.setAlpha(0f);
            }

            @Override
            public void animateShow() {
                targetView.animate().alpha(1f).setDuration(animationDuration).start();
            }

            @Override
            public void animateDismiss() {
                targetView.animate().alpha(0f).setDuration(animationDuration).start();
            }
        };
    }

    private void showPagerIndicator() {
        if (urls.size() > 1 && isShowIndicator) {
            tvPagerIndicator.setVisibility(View.VISIBLE);
            tvPagerIndicator.setText((position + 1) + "/" + urls.size());
        } else {
            tvPagerIndicator.setVisibility(View.GONE);
        }
    }

    private int realPosition(int index) {
        return urls.isEmpty() ? 0 : index % urls.size();
    }

    /** Writes the shown page's picture to the device gallery. */
    private void saveCurrentImage() {
        View page = pager.findViewWithTag(position);
        PhotoView photoView = page == null ? null : findPhotoView(page);
        Drawable drawable = photoView == null ? null : photoView.getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        // The stub re-encodes whatever the page currently draws as a PNG through MediaStore and
        // requests no storage permission, unlike XPopup, which asks for the permission and saves
        // the image its loader fetches for the url.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "image_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        boolean saved = false;
        if (uri != null) {
            try (OutputStream out = getContext().getContentResolver().openOutputStream(uri)) {
                saved = out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                saved = false;
            }
        }
        Toast.makeText(getContext(), saved ? "Saved" : "Save failed", Toast.LENGTH_SHORT).show();
    }

    private static PhotoView findPhotoView(View view) {
        if (view instanceof PhotoView) {
            return (PhotoView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                PhotoView found = findPhotoView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public ImageViewerPopupView setImageUrls(List<?> urls) {
        this.urls = urls == null ? new ArrayList<>() : new ArrayList<Object>(urls);
        return this;
    }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.urls.clear();
        this.urls.add(url);
        setSrcView(srcView, 0);
        return this;
    }

    public ImageViewerPopupView setSrcView(ImageView srcView, int position) {
        this.srcView = srcView;
        this.position = position;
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

    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    public ImageViewerPopupView setBgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    public ImageViewerPopupView setPlaceholderColor(int color) {
        this.placeholderColor = color;
        return this;
    }

    public ImageViewerPopupView setPlaceholderStrokeColor(int color) {
        this.placeholderStrokeColor = color;
        return this;
    }

    public ImageViewerPopupView setPlaceholderRadius(int radius) {
        this.placeholderRadius = radius;
        return this;
    }

    public ImageViewerPopupView isShowPlaceholder(boolean show) {
        this.isShowPlaceholder = show;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean show) {
        this.isShowIndicator = show;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        this.isShowSaveBtn = show;
        return this;
    }

    public ImageViewerPopupView isInfinite(boolean infinite) {
        this.isInfinite = infinite;
        return this;
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isInfinite && !urls.isEmpty() ? Integer.MAX_VALUE / 2 : urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int index) {
            final int realPosition = realPosition(index);
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            page.setTag(realPosition);
            PhotoView snapshot = new PhotoView(context);
            page.addView(snapshot, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The stub only paints the PhotoView's background with placeholderColor and ignores
            // placeholderStrokeColor and placeholderRadius, unlike XPopup, which draws a separate
            // placeholder with that stroke and corner radius.
            if (isShowPlaceholder && placeholderColor != -1) {
                snapshot.setBackgroundColor(placeholderColor);
            }
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setVisibility(View.GONE);
            page.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            View shown = snapshot;
            if (imageLoader != null) {
                shown = imageLoader.loadImage(realPosition, urls.get(realPosition), ImageViewerPopupView.this, snapshot, progressBar);
                if (shown != null && shown != snapshot && shown.getParent() == null) {
                    page.addView(shown, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            }
            if (shown == null) {
                shown = snapshot;
            }
            if (!shown.hasOnClickListeners()) {
                shown.setOnClickListener(v -> dismiss());
            }
            if (longPressListener != null) {
                shown.setOnLongClickListener(v -> {
                    longPressListener.onLongPressed(ImageViewerPopupView.this, realPosition);
                    return true;
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

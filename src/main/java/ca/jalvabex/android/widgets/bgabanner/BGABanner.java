/*
 * Shows a paging banner made of a ViewPager and a bottom row of dot indicators, both added in the
 * constructor. Each setData overload produces a list of page views, and the last overload stores
 * them with their models and tips. It then installs a fresh pager adapter, rebuilds the dots and
 * restarts auto-play. Auto-play is a Runnable posted on this view that advances one page per
 * interval and reposts itself while playing is true. Touches, detaching and visibility changes
 * stop or restart it.
 */
package ca.jalvabex.android.widgets.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每个数据一页，页面视图由 {@link #setData(int, List, List)} 的布局创建（或默认 ImageView），
 * 通过 {@link Adapter} 填充、{@link Delegate} 处理点击；可自动轮播，底部显示圆点指示器。
 */
public class BGABanner extends FrameLayout {

    /**
     * 填充页面视图
     */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    /**
     * 页面点击
     */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    private static final int DEFAULT_AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Shared by the pager adapter, the dots and auto-play, and replaced only in setData(List,
     * List, List), which also installs a new pager adapter so the pager sees the new count.
     */
    private final List<View> views = new ArrayList<>();
    /**
     * May be shorter than views or empty; getModel returns null for positions without a model.
     */
    private final List<Object> models = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;
    private Delegate delegate;
    private boolean autoPlayAble = true;
    private int autoPlayInterval = DEFAULT_AUTO_PLAY_INTERVAL;
    private boolean indicatorVisible = true;
    private boolean allowUserScrollable = true;
    /**
     * True only between startAutoPlay and stopAutoPlay; the posted task checks it, so a run
     * already queued does nothing after a stop.
     */
    private boolean playing = false;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    /**
     * 宽高比（宽 / 高），大于 0 时按宽度算出高度
     */
    private float aspectRatio = 0f;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to rotate, and the task ends without
            // reposting.
            if (!playing || views.size() <= 1) {
                return;
            }
            // Wraps past the last page; e.g. with 4 pages, page 3 is followed by (3 + 1) % 4 = 0.
            int next = (viewPager.getCurrentItem() + 1) % views.size();
            // The jump back to page 0 is not smooth-scrolled, so the banner does not slide back
            // through every page.
            viewPager.setCurrentItem(next, next != 0);
            postDelayed(this, autoPlayInterval);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // While user scrolling is off, this pager refuses both interception and touch handling, so
        // swipes do not turn pages.
        viewPager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return allowUserScrollable && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return allowUserScrollable && super.onTouchEvent(ev);
            }
        };
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);
        // This internal listener stays attached; setOnPageChangeListener adds and removes only the
        // caller's own listener.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * 页面切换监听，再次设置时替换上一个
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (onPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(onPageChangeListener);
        }
        onPageChangeListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    /**
     * 当前的页面视图，下标与页面位置一致
     */
    public List<View> getViews() {
        return views;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A height can be derived only from an exact width; e.g. a width of 1080 px with ratio 2.0
        // gives an exact height of 540 px. With any other width mode the ratio is ignored.
        if (aspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        if (!autoPlayAble) {
            stopAutoPlay();
        }
    }

    public void setAutoPlayInterval(int autoPlayInterval) {
        this.autoPlayInterval = autoPlayInterval;
    }

    public void setIndicatorVisibility(boolean visible) {
        this.indicatorVisible = visible;
        // Dots show only when there are at least two pages, whatever the flag says.
        indicatorLayout.setVisibility(visible && views.size() > 1 ? VISIBLE : GONE);
    }

    public void setAllowUserScrollable(boolean allowUserScrollable) {
        this.allowUserScrollable = allowUserScrollable;
    }

    public List<String> getTips() {
        return tips;
    }

    public int getItemCount() {
        return views.size();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        if (item >= 0 && item < views.size()) {
            viewPager.setCurrentItem(item, false);
        }
    }

    /**
     * 每个数据一个默认的 ImageView 页面
     */
    public void setData(List<?> models, List<String> tips) {
        List<View> itemViews = new ArrayList<>();
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                itemViews.add(imageView);
            }
        }
        setData(itemViews, models, tips);
    }

    /**
     * 每个数据一个由 layoutResId 创建的页面
     */
    public void setData(@LayoutRes int layoutResId, List<?> models, List<String> tips) {
        List<View> itemViews = new ArrayList<>();
        if (models != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < models.size(); i++) {
                // Inflating against the pager with attachToRoot false gives the page the pager's
                // layout params without adding it; instantiateItem adds it later.
                itemViews.add(inflater.inflate(layoutResId, viewPager, false));
            }
        }
        setData(itemViews, models, tips);
    }

    /**
     * 使用给定的页面视图，不带数据和提示文字
     */
    public void setData(List<View> itemViews) {
        setData(itemViews, null, null);
    }

    /**
     * 使用给定的页面视图
     */
    public void setData(List<View> itemViews, List<?> models, List<String> tips) {
        // Stopping first keeps a queued step from running against the old page list.
        stopAutoPlay();
        this.views.clear();
        this.models.clear();
        if (itemViews != null) {
            this.views.addAll(itemViews);
        }
        if (models != null) {
            this.models.addAll(models);
        }
        this.tips = tips;
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            // Each listener captures its own position, and the delegate is read at click time, so
            // a delegate set later is still used.
            views.get(i).setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onBannerItemClick(this, v, getModel(position), position);
                }
            });
        }
        // Setting a new adapter instance makes the pager drop its old pages and populate them
        // again from the new list.
        viewPager.setAdapter(new BannerPagerAdapter());
        buildIndicator();
        // Dot 0 is marked because the pager starts at the first page after a new adapter is set.
        updateIndicator(0);
        if (autoPlayAble) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        // Removing any queued run first keeps two runs from advancing the pages twice per
        // interval.
        stopAutoPlay();
        if (autoPlayAble && views.size() > 1) {
            playing = true;
            postDelayed(autoPlayTask, autoPlayInterval);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch pauses auto-play for the whole gesture, and lifting the finger restarts a full
        // interval, so the page does not flip under the user's finger.
        if (autoPlayAble) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            stopAutoPlay();
        } else if (autoPlayAble && isAttachedToWindow() && !views.isEmpty()) {
            startAutoPlay();
        }
    }

    private Object getModel(int position) {
        // Positions past the end of models yield null, which both Adapter and Delegate accept as
        // @Nullable.
        return position >= 0 && position < models.size() ? models.get(position) : null;
    }

    private void buildIndicator() {
        // Adds one 6 dp dot with 3 dp margins on each side per page; the row is rebuilt from
        // scratch on each setData.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicatorLayout.addView(dot, params);
        }
        indicatorLayout.setVisibility(indicatorVisible && views.size() > 1 ? VISIBLE : GONE);
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Each pass gives every dot a new drawable: white for the selected page, translucent
            // white for the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float value) {
        // Rounds half up; e.g. 6 dp at density 3 gives 18 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are the views themselves, so instantiateItem returns the view as its key
            // object.
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            // A view still held by another parent, such as the container of an earlier pager
            // adapter, is removed first, because addView throws for a view that already has a
            // parent.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            // Filling runs each time the pager instantiates the page, so the adapter may be called
            // repeatedly for the same position.
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, view, getModel(position), position);
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only detaches the view; it stays in views and is reused when the page comes back.
            container.removeView((View) object);
        }
    }
}

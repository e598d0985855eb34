/*
 * ViewFlipper that builds one child per adapter position and cycles through them, every 3000 ms by
 * default. Each new row slides up from below while fading in, and the old row slides up and fades
 * out. setMarqueeAdapter stops flipping and rebuilds all children, so startFlipping has to be
 * called after it. A click reports the adapter position of the tapped row.
 */
package ca.jalvabex.android.widgets.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 上下翻滚的跑马灯：由 {@link MarqueeAdapter} 提供每一条的视图，
 * 用 ViewFlipper 的 startFlipping / stopFlipping / setFlipInterval 控制翻滚。
 */
public class MarqueeView extends ViewFlipper {

    /**
     * 条目点击，position 为当前显示条目的下标
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 跑马灯条目的提供者
     */
    public abstract static class MarqueeAdapter {
        public abstract int getCount();

        public abstract View onCreateView(Context context, MarqueeView parent, int position);

        public abstract void onBindView(View view, int position);
    }

    private static final int DEFAULT_FLIP_INTERVAL = 3000;
    private static final long ANIMATION_DURATION = 500;

    private MarqueeAdapter marqueeAdapter;
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(DEFAULT_FLIP_INTERVAL);
        // setMarqueeAdapter replaces these animations and keeps them only when more than one row
        // exists.
        setInAnimation(createAnimation(true));
        setOutAnimation(createAnimation(false));
    }

    public void setMarqueeAdapter(MarqueeAdapter adapter) {
        this.marqueeAdapter = adapter;
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int position = 0; position < count; position++) {
            View view = adapter.onCreateView(getContext(), this, position);
            if (view == null) {
                continue;
            }
            // index is the adapter position, not the child index, so when a null view is skipped,
            // later rows still report their own positions.
            final int index = position;
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index);
                }
            });
            addView(view);
            // onBindView runs after addView, so the view already has this MarqueeView as its
            // parent when it is bound.
            adapter.onBindView(view, position);
        }
        // 只有一条时不需要翻滚动画
        boolean animate = getChildCount() > 1;
        setInAnimation(animate ? createAnimation(true) : null);
        setOutAnimation(animate ? createAnimation(false) : null);
    }

    public MarqueeAdapter getMarqueeAdapter() {
        return marqueeAdapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void startFlipping() {
        // With zero or one child, flipping never starts, because there is nothing to flip to.
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    private Animation createAnimation(boolean in) {
        AnimationSet set = new AnimationSet(true);
        // Y moves in fractions of the view's own height: the incoming row goes from 1 (one height
        // below) to 0, and the outgoing row from 0 to -1 (one height above), each over 500 ms with
        // a matching fade.
        set.addAnimation(new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, in ? 1f : 0f, Animation.RELATIVE_TO_SELF, in ? 0f : -1f));
        set.addAnimation(new AlphaAnimation(in ? 0f : 1f, in ? 1f : 0f));
        set.setDuration(ANIMATION_DURATION);
        return set;
    }
}

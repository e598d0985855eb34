// Stand-in for SmartSwipe (com.billy.android:smart-swipe): com.billy.android.swipe.SmartSwipeRefresh,
// pull-to-refresh at the start edge and drag-to-load-more at the end edge of a scrolling view.
package com.billy.android.swipe;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * translateMode wraps the view: dragging past its end (when it cannot scroll further) moves the
 * content and reveals the footer; letting go once the footer is fully shown (progress 1) calls
 * the data loader's onLoadMore, and finished() slides everything back. Dragging past the start
 * calls onRefresh the same way, unless refresh is disabled.
 */
public class SmartSwipeRefresh {

    private final SmartSwipeWrapper wrapper;
    private final View content;
    private final boolean horizontal;
    private final boolean reverse;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SmartSwipeRefreshFooter footer;
    private SmartSwipeRefreshDataLoader dataLoader;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean loading;
    private boolean loadingMore;

    private final RefreshConsumer consumer;

    private SmartSwipeRefresh(View view, boolean horizontal, boolean reverse) {
        this.content = view;
        this.horizontal = horizontal;
        this.reverse = reverse;
        this.wrapper = SmartSwipe.wrap(view);
        this.consumer = new RefreshConsumer();
        wrapper.addConsumer(consumer);
    }

    /**
     * Drag-to-refresh/load for {@code view}, along the horizontal axis when {@code horizontal};
     * {@code reverse} swaps the start and end edges.
     */
    public static SmartSwipeRefresh translateMode(View view, boolean horizontal, boolean reverse) {
        return new SmartSwipeRefresh(view, horizontal, reverse);
    }

    /** The consumer that takes the drags; enabling its end edge turns load-more back on. */
    public SwipeConsumer getSwipeConsumer() {
        return consumer;
    }

    public SmartSwipeRefresh disableRefresh() {
        refreshEnabled = false;
        return this;
    }

    public SmartSwipeRefresh disableLoadMore() {
        loadMoreEnabled = false;
        return this;
    }

    public SmartSwipeRefresh setFooter(SmartSwipeRefreshFooter footer) {
        if (this.footer != null) {
            wrapper.removeView(this.footer.getView());
        }
        this.footer = footer;
        if (footer != null) {
            footer.onInit(horizontal);
            View footerView = footer.getView();
            ViewGroup.LayoutParams lp = footerView.getLayoutParams();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = horizontal ? (reverse ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL
                    : (reverse ? Gravity.TOP : Gravity.BOTTOM) | Gravity.CENTER_HORIZONTAL;
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            wrapper.addView(footerView, 0, params);
            footerView.setVisibility(View.INVISIBLE);
            footer.onReset();
        }
        return this;
    }

    public SmartSwipeRefresh setDataLoader(SmartSwipeRefreshDataLoader dataLoader) {
        this.dataLoader = dataLoader;
        return this;
    }

    /** Ends the refresh or load-more in progress; the footer says how long to wait before sliding back. */
    public void finished(boolean success) {
        if (!loading) {
            return;
        }
        long delay = 0;
        if (loadingMore && footer != null) {
            delay = footer.onFinish(success);
        }
        handler.postDelayed(this::reset, delay);
    }

    private void reset() {
        loading = false;
        loadingMore = false;
        moveTo(0, true);
        if (footer != null) {
            footer.onReset();
        }
    }

    private int footerSize() {
        if (footer == null) {
            return 0;
        }
        View view = footer.getView();
        return horizontal ? view.getWidth() : view.getHeight();
    }

    /** Moves the content by {@code offset} px towards its start (positive) or end (negative). */
    private void moveTo(float offset, boolean animate) {
        float sign = reverse ? -1 : 1;
        float value = offset * sign;
        if (animate) {
            if (horizontal) {
                content.animate().translationX(value).setDuration(200).start();
            } else {
                content.animate().translationY(value).setDuration(200).start();
            }
        } else if (horizontal) {
            content.setTranslationX(value);
        } else {
            content.setTranslationY(value);
        }
        if (footer != null) {
            View footerView = footer.getView();
            footerView.setVisibility(offset < 0 ? View.VISIBLE : View.INVISIBLE);
            float shift = Math.max(0f, footerSize() + offset) * sign;
            if (horizontal) {
                footerView.setTranslationX(shift);
            } else {
                footerView.setTranslationY(shift);
            }
        }
    }

    private class RefreshConsumer extends SwipeConsumer {
        private final int touchSlop = ViewConfiguration.get(content.getContext()).getScaledTouchSlop();
        private float downPos;
        private boolean atEnd;

        @Override
        protected void onDirectionEnabled(int direction) {
            // Only the right edge can be enabled; it is the end edge of a horizontal, unreversed refresh.
            if (horizontal && !reverse && direction == DIRECTION_RIGHT) {
                loadMoreEnabled = true;
            }
        }

        private float pos(MotionEvent e) {
            return (horizontal ? e.getX() : e.getY()) * (reverse ? -1 : 1);
        }

        private boolean canScroll(int direction) {
            int d = reverse ? -direction : direction;
            return horizontal ? content.canScrollHorizontally(d) : content.canScrollVertically(d);
        }

        @Override
        protected boolean shouldIntercept(MotionEvent down, MotionEvent move) {
            if (loading || dataLoader == null) {
                return false;
            }
            float along = pos(move) - pos(down);
            float across = horizontal ? move.getY() - down.getY() : move.getX() - down.getX();
            if (Math.abs(along) <= touchSlop || Math.abs(along) <= Math.abs(across)) {
                return false;
            }
            if (along < 0) {
                return loadMoreEnabled && !canScroll(1);
            }
            return refreshEnabled && !canScroll(-1);
        }

        @Override
        protected boolean onTouch(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downPos = pos(event);
                    atEnd = false;
                    if (footer != null) {
                        footer.onStartDragging();
                    }
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float offset = (pos(event) - downPos) / 2;
                    atEnd = offset < 0;
                    moveTo(offset, false);
                    if (atEnd && footer != null && footerSize() > 0) {
                        footer.onProgress(true, -offset / footerSize());
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    float offset = (pos(event) - downPos) / 2;
                    int size = footerSize();
                    if (atEnd) {
                        if (footer != null) {
                            footer.onProgress(false, size > 0 ? -offset / size : 0);
                        }
                        if (size > 0 && -offset >= size) {
                            loading = true;
                            loadingMore = true;
                            moveTo(-size, true);
                            footer.onDataLoading();
                            dataLoader.onLoadMore(SmartSwipeRefresh.this);
                        } else {
                            reset();
                        }
                    } else if (offset > touchSlop) {
                        loading = true;
                        moveTo(0, true);
                        dataLoader.onRefresh(SmartSwipeRefresh.this);
                    } else {
                        reset();
                    }
                    break;
                }
                default:
                    break;
            }
            return true;
        }
    }

    /** The view shown at the end edge while dragging to load more. */
    public interface SmartSwipeRefreshFooter {
        View getView();

        void onInit(boolean horizontal);

        void onStartDragging();

        /** {@code progress} 1 means the footer is fully out; releasing then loads more. */
        void onProgress(boolean dragging, float progress);

        void onDataLoading();

        /** Returns how many ms to keep the footer shown before sliding back. */
        long onFinish(boolean success);

        void onReset();

        void setNoMoreData(boolean noMoreData);
    }

    public interface SmartSwipeRefreshDataLoader {
        void onRefresh(SmartSwipeRefresh ssr);

        void onLoadMore(SmartSwipeRefresh ssr);
    }
}

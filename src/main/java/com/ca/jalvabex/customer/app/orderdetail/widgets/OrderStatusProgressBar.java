/*
 * Draws an order's status track: a row of evenly spaced icons chosen by type codes 0 to 3,
 * together with a ProgressBar whose value comes from a 0 to 1 fraction. bindData hides the whole
 * view when no types are given. Otherwise it rebuilds the icon row and sets the bar, either
 * directly or through an 800 ms animation that starts from zero. Only the animated path notifies
 * OnProgressAnimationListener when it ends. The icon mapping is filled in initViews, which every
 * constructor calls after inflating the layout into this view.
 */
package com.ca.jalvabex.customer.app.orderdetail.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.DisplayUtils;

import java.util.List;

/**
 * 订单状态进度条
 */
public class OrderStatusProgressBar extends RelativeLayout {
    /**
     * Animation length in milliseconds, passed to ValueAnimator.setDuration.
     */
    private static final int DURATION = 800;

    private ProgressBar mProgressBar;
    private LinearLayoutCompat mStatusIconGroup;

    private OnProgressAnimationListener mAnimationListener;

    /**
     * Maps type codes to icon drawables. A code with no entry yields 0 from SparseIntArray.get,
     * and that 0 is passed on as the image resource id.
     */
    private final SparseIntArray mIconArray = new SparseIntArray(4);

    public OrderStatusProgressBar(Context context) {
        super(context);
        initViews(context);
    }

    public OrderStatusProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderStatusProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public OrderStatusProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    public void setOnProgressAnimationListener(OnProgressAnimationListener progressAnimationListener) {
        mAnimationListener = progressAnimationListener;
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot true adds the inflated views as children of this layout, so the
        // findViewById calls below search them.
        layoutInflater.inflate(R.layout.order_detail_status_progress_layout, this, true);

        mProgressBar = findViewById(R.id.progress_bar);
        mStatusIconGroup = findViewById(R.id.status_icon_layout);

        mIconArray.put(0, R.mipmap.order_detail_receive_icon);
        mIconArray.put(1, R.mipmap.order_detail_restaurant_icon);
        mIconArray.put(2, R.mipmap.order_detail_car_icon);
        mIconArray.put(3, R.mipmap.order_detail_home_icon);
    }

    /**
     * 绑定数据
     *
     * @param progress  进度 0~1
     * @param iconTypes 图标内容
     */
    public void bindData(float progress, List<Integer> iconTypes , boolean isAnimation) {
        if (iconTypes == null || iconTypes.isEmpty()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);

        //增加图标
        addOrderStatusIcon(iconTypes);
        //添加进度，带进度条增加动画
        if(isAnimation){
            // Example: progress 0.6 becomes 60 and is animated up from 0 on every bind, even if
            // the bar already shows a value.
            startAnimation(mProgressBar, getProgress(progress));
        }else{
            // No animation end callback is sent on this path.
            mProgressBar.setProgress(getProgress(progress));
        }
    }

    /**
     * 绑定数据
     *
     * @param progress  进度 0~1
     * @param iconTypes 图标内容
     */
    public void bindData(float progress, List<Integer> iconTypes) {
        bindData(progress, iconTypes, true);
    }

    protected void startAnimation(ProgressBar progressBar, int progress) {
        ValueAnimator progressAnimation = ValueAnimator.ofInt(0, progress).setDuration(DURATION);
        // Each animation frame writes the current integer straight into the bar.
        progressAnimation.addUpdateListener(value -> progressBar.setProgress((int) value.getAnimatedValue()));
        progressAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // The listener may be null, and it is read when the animation ends, not when it
                // starts.
                if (mAnimationListener != null) {
                    mAnimationListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }
        });
        progressAnimation.start();
    }

    protected void addOrderStatusIcon(List<Integer> types) {
        if (types == null || types.size() == 0) {
            return;
        }
        // Clearing first lets bindData be called repeatedly without stacking icons.
        mStatusIconGroup.removeAllViews();
        int size = types.size();
        for (int i = 0; i < size; i++) {
            Integer type = types.get(i);
            ImageView imageView = getStatusIcon(getContext(), mIconArray.get(type));
            mStatusIconGroup.addView(imageView);
            // Spacers go only between icons, so 4 types give 4 icons and 3 spacers, 7 children in
            // total.
            if (i != size - 1) {
                View view = getSpaceView(getContext());
                mStatusIconGroup.addView(view);
            }
        }
    }

    protected ImageView getStatusIcon(Context context, Integer resId) {
        ImageView imageView = new ImageView(context);
        // Each icon is an 18dp square with 1dp padding on all sides over a white background.
        int size = DisplayUtils.dp2px(context, 18);
        int padding = DisplayUtils.dp2px(context, 1);
        imageView.setImageResource(resId);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setBackgroundColor(context.getResources().getColor(R.color.common_color_FFFFFF));
        imageView.setLayoutParams(new LinearLayoutCompat.LayoutParams(size, size));
        return imageView;
    }

    protected View getSpaceView(Context context) {
        View view = new View(context);
        // Zero width with weight 1 makes every spacer take an equal share of the space the icons
        // leave.
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(0, 1);
        layoutParams.weight = 1;
        view.setLayoutParams(layoutParams);
        return view;
    }

    protected int getProgress(float progress) {
        // The cast truncates toward zero: 0.999f gives 99 and 0.5f gives 50. No clamping is done,
        // so values outside 0 to 1 pass through scaled.
        return (int) (progress * 100);
    }

    public interface OnProgressAnimationListener {
        void onAnimationEnd();
    }
}

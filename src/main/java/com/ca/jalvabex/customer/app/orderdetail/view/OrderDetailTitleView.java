package com.ca.jalvabex.customer.app.orderdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ca.jalvabex.customer.R;
import com.jalvabex.utils.ColorUtils;

/**
 * 订单详情Top标题栏
 */
public class OrderDetailTitleView extends FrameLayout {
    /**
     * 最大透明度
     */
    private static final int ALPHA_MAX = 255;
    /**
     * 透明度0
     */
    private static final int ALPHA_0 = 0;
    /**
     * 透明度1
     */
    private static final int ALPHA_1 = 1;

    /**
     * 渐变起始色值
     */
    private static final String BACK_START_COLOR = "#FFFFFFFF";
    /**
     * 返回按钮颜色 最终色值
     */
    private static final String BACK_END_COLOR = "#FF333333";

    private ImageView mLightBackIV;
    private Drawable mBackDrawable;
    private TextView mTitleTV;

    private View mLightServiceScene;
    private View mDarkServiceScene;

    private OnTitleBarClickListener mTitleBarClickListener;

    public void setOnTitleBarClickListener(OnTitleBarClickListener mTitleBarClickListener) {
        this.mTitleBarClickListener = mTitleBarClickListener;
    }

    public OrderDetailTitleView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public OrderDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderDetailTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.order_detail_toolbar_layout, this, true);

        mLightBackIV = findViewById(R.id.light_back_icon);
        mTitleTV = findViewById(R.id.title_tv);
        View cusServiceIV = findViewById(R.id.service_frame);

        BackClickListener backClickListener = new BackClickListener();
        mLightBackIV.setOnClickListener(backClickListener);
        mLightServiceScene = findViewById(R.id.lightServiceLayout);
        mDarkServiceScene = findViewById(R.id.darkServiceLayout);
        cusServiceIV.setOnClickListener(new CallServiceClickListener());

        // The drawable is wrapped so that tints through DrawableCompat apply. The view then starts
        // in light mode.
        mBackDrawable = getTintDrawable();
        fixedLightTitle();
    }

    protected Drawable getTintDrawable() {
        Drawable drawable = DrawableCompat.wrap(getContext().getResources()
                .getDrawable(R.mipmap.common_ic_arrow_left_back));
        return drawable;
    }


    /**
     * 根据渐变值调整Toolbar模式
     *
     * @param alpha 渐变百分比
     */
    public void changeToolbarMode(float alpha) {
        // alpha runs from 0 to 1. The title fades in, the back icon is tinted from white towards
        // dark grey, and its background fades out. For example, 0.25 gives a background alpha of
        // (1 - 0.25) * 255 = 191. The service scene only switches at exactly 1.0 or 0.0; values in
        // between keep the current scene.
        mTitleTV.setAlpha(alpha);

        String color = ColorUtils.caculateColor(BACK_START_COLOR, BACK_END_COLOR, alpha);

        DrawableCompat.setTint(mBackDrawable, Color.parseColor(color));
        mLightBackIV.setImageDrawable(mBackDrawable);
        // This needs the back icon to have a background, either from the layout or from
        // fixedDarkTitle().
        mLightBackIV.getBackground().setAlpha((int) ((1 - alpha) * ALPHA_MAX));

        if (alpha == ALPHA_1) {
            changeServiceToLightScene();
        } else if (alpha == ALPHA_0) {
            changeServiceToDarkScene();
        }
    }

    /**
     * 强制为亮模式
     */
    public void fixedLightTitle() {
        mTitleTV.setAlpha(ALPHA_1);
        // Light mode uses the plain resource, not the tinted mBackDrawable, and hides the
        // background by setting its alpha to 0.
        mLightBackIV.setImageResource(R.mipmap.common_ic_arrow_left_back);
        mLightBackIV.getBackground().setAlpha(ALPHA_0);
        changeServiceToLightScene();
    }


    /**
     * 强制为暗模式
     */
    public void fixedDarkTitle() {
        // Dark mode tints the back arrow white and gives it the circular background.
        mTitleTV.setAlpha(ALPHA_0);
        DrawableCompat.setTint(mBackDrawable, Color.parseColor(BACK_START_COLOR));
        mLightBackIV.setImageDrawable(mBackDrawable);
        mLightBackIV.setBackgroundResource(R.drawable.order_detail_back_bg_circle);
        changeServiceToDarkScene();
    }


    private void changeServiceToLightScene() {
        mLightServiceScene.setVisibility(VISIBLE);
        mDarkServiceScene.setVisibility(INVISIBLE);

        // The unread count cached in the tag restores the red point for this scene. With no tag
        // yet, the point keeps its current visibility.
        View redPointView = mLightServiceScene.findViewById(R.id.v_unread_red_point);
        Object countTag = redPointView.getTag();
        if (countTag instanceof Integer) {
            redPointView.setVisibility(((int) countTag) > 0 ? VISIBLE : INVISIBLE);
        }
    }

    private void changeServiceToDarkScene() {
        mLightServiceScene.setVisibility(INVISIBLE);
        mDarkServiceScene.setVisibility(VISIBLE);

        View redPointView = mDarkServiceScene.findViewById(R.id.v_unread_red_point);
        Object countTag = redPointView.getTag();
        if (countTag instanceof Integer) {
            redPointView.setVisibility(((int) countTag) > 0 ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * The count is stored on both scenes' red points so that a later scene switch can show or hide
     * them. Here points are only shown; a count of 0 takes effect at the next scene switch.
     */
    public void updateUnreadMsgCount(int unreadMsgCount) {
        View lightRedPointView = mLightServiceScene.findViewById(R.id.v_unread_red_point);
        View darkRedPointView = mDarkServiceScene.findViewById(R.id.v_unread_red_point);
        lightRedPointView.setTag(unreadMsgCount);
        darkRedPointView.setTag(unreadMsgCount);

        // 未处于当前场景不做处理
        if (mLightServiceScene.getVisibility() == View.VISIBLE && unreadMsgCount > 0) {
            lightRedPointView.setVisibility(View.VISIBLE);

        }
        if (mDarkServiceScene.getVisibility() == VISIBLE && unreadMsgCount > 0) {
            darkRedPointView.setVisibility(VISIBLE);
        }
    }

    private class CallServiceClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mTitleBarClickListener != null) {
                mTitleBarClickListener.onCallService();
            }
        }
    }

    private class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (mTitleBarClickListener != null) {
                mTitleBarClickListener.onBackClick();
            }
        }
    }

    public interface OnTitleBarClickListener {
        /**
         * 当返回按钮被点击后
         */
        void onBackClick();

        void onCallService();
    }

}

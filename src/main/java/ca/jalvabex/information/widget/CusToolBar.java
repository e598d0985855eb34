/*
 * Builds a title bar inside an AppCompat Toolbar from cus_title_layout: a left area with a back
 * image or text, a center title, a right area with an image or text, and a bottom line.
 * Construction inflates the layout unattached, looks up its children and only then adds it. Taps
 * on the left and right areas reach onClick and go to the one ClickListener set by
 * setTitleClickListener. Setters taking resource ids treat 0 or below as absent, and the right
 * image and text setters each hide the other, so one shows at a time.
 */
package ca.jalvabex.information.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import ca.jalvabex.common.utils.Utils;
import ca.jalvabex.information.R;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class CusToolBar extends Toolbar implements View.OnClickListener {

    /**
     * Used by the string setters; the center title setters do nothing while it is null.
     */
    private Context context;
    private RelativeLayout rlLeftLayout, rlRightLayout;
    private ImageView ivLeftBack;
    private ImageView ivRight;
    private TextView tvLeftTitle, tvCenterTitle, tvRight;
    private ClickListener listener;
    private FrameLayout flCusTitle;
    private View vBottomLine;
    /**
     * Root of the inflated title layout; every child view field comes from it.
     */
    private View customView;
    /**
     * 透明样式
     */
    public static final int BG_STYLE_TRANSPARENT = 0x1001;
    /**
     * 白色样式
     */
    public static final int BG_STYLE_WHITE = 0x1002;

    public CusToolBar(Context context) {
        super(context);
        init(context, null, -1);
    }


    public CusToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public CusToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;
        // Giving this as parent without attaching lets the layout's root params be built for a
        // Toolbar; addView at the end of init attaches it.
        customView = LayoutInflater.from(context).inflate(R.layout.cus_title_layout, this, false);
        setMinimumHeight(Utils.dip2px(context, 45));

        initView();
        loadAttr(attrs);
        addView(customView);
    }

    private void initView() {
        flCusTitle = customView.findViewById(R.id.fl_cus_title);
        vBottomLine = customView.findViewById(R.id.v_bottom_line_title);
        rlLeftLayout = customView.findViewById(R.id.rl_left_layout_title);
        // The containers, not the inner image or text views, carry the click listener, so onClick
        // tells the sides apart by container id.
        rlLeftLayout.setOnClickListener(this);
        ivLeftBack = customView.findViewById(R.id.iv_left_back_title);
        tvLeftTitle = customView.findViewById(R.id.tv_left_title);
        tvCenterTitle = customView.findViewById(R.id.tv_center_title);
        // Fake bold makes the title heavier without needing a bold typeface.
        tvCenterTitle.getPaint().setFakeBoldText(true);
        rlRightLayout = customView.findViewById(R.id.rl_right_layout_title);
        ivRight = customView.findViewById(R.id.iv_right_title);
        tvRight = customView.findViewById(R.id.tv_right_title);
        rlRightLayout.setOnClickListener(this);
    }

    /**
     * 设置背景颜色
     */
    public void setBgColor(int resId) {
        // The value goes to setBackgroundColor, so it is used as a color value, and it colors the
        // inner frame rather than the toolbar itself.
        flCusTitle.setBackgroundColor(resId);
    }

    private void loadAttr(AttributeSet attrs) {
    }

    public void setBottomLineVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the line's space, so toggling it leaves the layout
        // unchanged.
        vBottomLine.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        VdsAgent.onSetViewVisibility(vBottomLine, visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeftImage(@DrawableRes int resId) {
        if (resId > 0) {
            ivLeftBack.setImageResource(resId);
        }
    }

    public void setLeftText(@StringRes int resId) {
        if (resId > 0) {
            // Text replaces the back image; the image becomes INVISIBLE, keeping its space.
            ivLeftBack.setVisibility(View.INVISIBLE);
            tvLeftTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvLeftTitle, View.VISIBLE);
            tvLeftTitle.setText(resId);
        }
    }

    public void setLeftLayoutClickable(boolean clickable) {
        if (clickable) {
            rlLeftLayout.setClickable(true);
        } else {
            rlLeftLayout.setClickable(false);
        }
    }

    /**
     * 是否显示左侧标题文字
     */
    public void setLeftTextVisible(boolean visible) {
        tvLeftTitle.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        VdsAgent.onSetViewVisibility(tvLeftTitle, visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCenterTitle(@StringRes int resId) {
        // Ids of 0 or below are ignored, and a valid id makes the title visible each time it is
        // set.
        if (tvCenterTitle != null && resId > 0 && context != null) {
            tvCenterTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvCenterTitle, View.VISIBLE);
            tvCenterTitle.setText(context.getString(resId));
            tvCenterTitle.setText(resId);
        }
    }

    public void setCenterTitle(String title) {
        if (tvCenterTitle != null && context != null) {
            tvCenterTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvCenterTitle, View.VISIBLE);
            tvCenterTitle.setText(title);
        }
    }

    /**
     * Takes a color value, unlike setRightTextColor, which takes a color resource id; it also
     * forces the title visible.
     */
    public void setCenterTitleColor(@ColorInt int resColor) {
        if (tvCenterTitle != null && context != null) {
            tvCenterTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvCenterTitle, View.VISIBLE);
            tvCenterTitle.setTextColor(resColor);
        }
    }

    /**
     * 是否显示返回图标
     */
    public void setLeftImageVisible(boolean visible) {
        // GONE removes the image from layout instead of keeping its space as setLeftText does.
        ivLeftBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边布局是否显示
     */
    public void setRightLayoutVisible(boolean visible) {
        rlRightLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(rlRightLayout, visible ? View.VISIBLE : View.GONE);
    }

    public void setRightImage(@DrawableRes int resId) {
        // An id of 0 or below hides only the image and leaves the right container and text as they
        // were.
        if (resId > 0) {
            rlRightLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlRightLayout, View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(resId);
            tvRight.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvRight, View.GONE);
        } else {
            ivRight.setVisibility(View.GONE);
        }
    }

    public void setRightSearchImage(@DrawableRes int resId) {
        if (resId > 0) {
            rlRightLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlRightLayout, View.VISIBLE);
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(resId);
            // Replaces the image's params with a fixed 22 by 19 dp box pinned right and centered
            // vertically; setRightImage does not reset them, so they remain after a later call.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dip2px(context, 22), Utils.dip2px(context, 19));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            ivRight.setLayoutParams(layoutParams);
            tvRight.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvRight, View.GONE);
        } else {
            ivRight.setVisibility(View.GONE);
        }
    }

    public void setRightTextColor(@ColorRes int colorResId) {
        // Takes a color resource id and resolves it before applying.
        if (colorResId > 0) {
            tvRight.setTextColor(getResources().getColor(colorResId));
        }
    }

    public void setRightText(@StringRes int resId) {
        // Showing text hides the image; an id of 0 or below hides only the text.
        if (resId > 0) {
            rlRightLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlRightLayout, View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRight, View.VISIBLE);
            tvRight.setText(context.getString(resId));
            ivRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvRight, View.GONE);
        }
    }

    public void setRightText(String text) {
        // Null or empty text hides the text view but leaves the right container and image as they
        // were.
        if (!TextUtils.isEmpty(text)) {
            rlRightLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlRightLayout, View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvRight, View.VISIBLE);
            tvRight.setText(text);
            ivRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvRight, View.GONE);
        }
    }

    public int getStatusBarHeight() {
        /**
         * 获取状态栏高度
         * */
        int statusBarHeight1 = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight1;
    }

    /**
     * 设置背景样式
     */
    public void setTitleLayoutBgStyle(int bgStyle) {
        // Applies to the toolbar itself, beneath the inner frame colored by setBgColor; any value
        // other than the two constants gives transparent.
        if (bgStyle == BG_STYLE_TRANSPARENT) {
            setBackgroundResource(android.R.color.transparent);
        } else if (bgStyle == BG_STYLE_WHITE) {
            setBackgroundResource(R.color.color_FFFFFF);
        } else {
            //默认透明背景
            setBackgroundResource(android.R.color.transparent);
        }
    }

    public void setTitleClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Dispatch goes by container id; with no listener set, taps are ignored.
        if (v.getId() == R.id.rl_right_layout_title) {
            if (listener != null) {
                listener.onRightClickCallback();
            }
        } else if (v.getId() == R.id.rl_left_layout_title) {
            if (listener != null) {
                listener.onLeftClickCallback();
            }
        }
    }

    /**
     * One instance is held at a time, and setting a new one replaces the old.
     */
    public interface ClickListener {

        void onLeftClickCallback();

        void onRightClickCallback();
    }

}

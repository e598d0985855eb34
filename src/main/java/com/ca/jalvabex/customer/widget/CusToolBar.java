/*
 * Custom toolbar that inflates cus_title_layout into itself and offers setters for several parts:
 * a left back image or text, a center title, a right image or text, a bottom divider and the
 * background. Every constructor runs init. It inflates the layout without attaching it, sets a
 * 45dp minimum height, binds the child views and only then adds the inflated view, so every setter
 * depends on init having run. Taps on the left and right areas go through onClick to the single
 * ClickListener set by setTitleClickListener. The right area shows either its image or its text:
 * showing one hides the other.
 */
package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.Utils;

/**
 * Serves as the click handler for its own left and right areas, which initView registers.
 */
public class CusToolBar extends Toolbar implements View.OnClickListener {
    /**
     * Style codes read by setTitleLayoutBgStyle; any other value falls back to transparent.
     */
    public static final int BG_STYLE_TRANSPARENT = 0x1001;
    public static final int BG_STYLE_WHITE = 0x1002;

    /**
     * Context kept from construction and used for dp conversion and string lookups.
     */
    private Context context;

    private View customView;
    private RelativeLayout rlLeftLayout;
    private ImageView ivLeftBack;
    private TextView tvLeftTitle;
    private TextView tvCenterTitle;

    private RelativeLayout rlRightLayout;
    private ImageView ivRight;
    private TextView tvRight;

    private View vBottomLine;
    private FrameLayout flCusTitle;

    /**
     * Receiver of left and right taps; while it is null, taps do nothing.
     */
    private ClickListener listener;

    public CusToolBar(Context context) {
        super(context);
        init(context, null, -1);
    }

    public CusToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public CusToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        this.context = context;

        // attachToRoot is false, so the view is added only at the end of init, after initView has
        // bound its children.
        customView = LayoutInflater.from(context).inflate(R.layout.cus_title_layout, this, false);

        // 45dp is converted to pixels for the current screen density.
        setMinimumHeight(Utils.dip2px(context, 45));

        initView();
        loadAttr(attrs);
        addView(customView);
    }

    private void initView() {
        //整个的titleLayout背景
        flCusTitle = customView.findViewById(R.id.fl_cus_title);
        //底部view
        vBottomLine = customView.findViewById(R.id.v_bottom_line_title);

        //包含的左边的Layout
        rlLeftLayout = customView.findViewById(R.id.rl_left_layout_title);
        // The left area sends its taps to onClick, which tells the areas apart by view id.
        rlLeftLayout.setOnClickListener(this);
        ivLeftBack = customView.findViewById(R.id.iv_left_back_title);
        tvLeftTitle = customView.findViewById(R.id.tv_left_title);

        //中间的Layout
        tvCenterTitle = customView.findViewById(R.id.tv_center_title);
        // Fake bold draws a bolder look from the regular typeface without needing a bold font.
        tvCenterTitle.getPaint().setFakeBoldText(true);

        //右边的layout
        rlRightLayout = customView.findViewById(R.id.rl_right_layout_title);
        ivRight = customView.findViewById(R.id.iv_right_title);
        tvRight = customView.findViewById(R.id.tv_right_title);
        rlRightLayout.setOnClickListener(this);
    }

    /**
     * The argument goes straight to setBackgroundColor, so it is used as a color int, and it
     * colors the inner layout rather than the toolbar itself.
     */
    public void setBgColor(int resId) {
        flCusTitle.setBackgroundColor(resId);
    }

    /**
     * 是否能够显示底部的BottomLine
     *
     * @param isShow
     */
    public void setBottomLineVisible(boolean isShow) {
        // INVISIBLE keeps the line's space, so hiding it does not shift the rest of the layout.
        vBottomLine.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public void setLeftImage(int resId) {
        // Zero or negative ids are ignored, and the current image stays.
        if (resId > 0) {
            ivLeftBack.setImageResource(resId);
        }
    }

    public void setLeftText(int resId) {
        if (resId > 0) {
            // The text takes the back image's place; INVISIBLE keeps the image's space reserved.
            ivLeftBack.setVisibility(INVISIBLE);
            tvLeftTitle.setVisibility(VISIBLE);
            tvLeftTitle.setText(resId);
        }
    }

    /**
     * When the area is not clickable, it stops delivering taps to onClick.
     */
    public void setLeftLayoutClickable(boolean enable) {
        if (enable) {
            rlLeftLayout.setClickable(true);
        } else {
            rlLeftLayout.setClickable(false);
        }
    }

    public void setRightLayoutClickable(boolean enable) {
        if (enable) {
            rlRightLayout.setClickable(true);
        } else {
            rlRightLayout.setClickable(false);
        }
    }

    public void setLeftTextVisible(boolean isShow) {
        tvLeftTitle.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public void setCenterTitle(int resId) {
        // Zero or negative ids are ignored. Otherwise the title is made visible before its text is
        // set.
        if (tvCenterTitle != null && resId > 0 && context != null) {
            tvCenterTitle.setVisibility(VISIBLE);
            tvCenterTitle.setText(context.getString(resId));
            tvCenterTitle.setText(resId);
        }
    }

    public void setCenterTitle(String title) {
        if (tvCenterTitle != null && context != null) {
            tvCenterTitle.setVisibility(VISIBLE);
            tvCenterTitle.setText(title);
        }
    }

    public void setCenterTitle(Spanned spanTitle) {
        if (tvCenterTitle != null && context != null) {
            tvCenterTitle.setVisibility(VISIBLE);
            tvCenterTitle.setText(spanTitle);
        }
    }

    /**
     * This also forces the title visible, even if no text has been set yet.
     */
    public void setCenterTitleColor(int textColor) {
        if (tvCenterTitle != null && context != null) {
            tvCenterTitle.setVisibility(VISIBLE);
            tvCenterTitle.setTextColor(textColor);
        }
    }

    public void setLeftImageVisible(boolean isShow) {
        // GONE frees the image's space, unlike the INVISIBLE used by setLeftTextVisible.
        ivLeftBack.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setRightLayoutVisible(boolean isShow) {
        rlRightLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * A positive id shows the right area with this image and hides the right text. Zero or less
     * only hides the image and leaves the area's own visibility as it was.
     */
    public void setRightImage(int resId) {
        if (resId > 0) {
            rlRightLayout.setVisibility(VISIBLE);
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageResource(resId);
            tvRight.setVisibility(GONE);
        } else {
            ivRight.setVisibility(GONE);
        }
    }

    public void setRightTextSize(int px) {
        // The single-argument TextView.setTextSize reads the value in sp units.
        tvRight.setTextSize(px);
    }

        /**
         * 设置右边imageview显示隐藏
         * @param isVisible
         */

        public void setRightImageVisible(boolean isVisible){
            if (isVisible){
                ivRight.setVisibility(VISIBLE);
            }else {
                ivRight.setVisibility(GONE);
            }
        }

    /**
     * 设置右侧搜索图标
     *
     * @param resId
     */

    public void setRightSearchImage(int resId) {
        if (resId > 0) {
            rlRightLayout.setVisibility(VISIBLE);
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageResource(resId);

            // Swaps the image's layout params for a fixed 22x19dp box pinned right and centered
            // vertically. The box stays in place for later setRightImage calls, because those do
            // not reset the params.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.dip2px(context, 22), Utils.dip2px(context, 19));
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            ivRight.setLayoutParams(params);

            tvRight.setVisibility(GONE);
        } else {
            ivRight.setVisibility(GONE);
        }
    }

    public void setRightTextColor(int textColor) {
        // textColor is a color resource id resolved through getResources; zero or negative values
        // are ignored.
        if (textColor > 0)
            tvRight.setTextColor(getResources().getColor(textColor));
    }

    /**
     * 设置对应的textView的文本
     *
     * @param resId 返回的文字字符串id
     */
    public void setRightText(int resId) {
        // A positive id shows the right area with this text and hides the right image. Zero or
        // less only hides the text.
        if (resId > 0) {
            rlRightLayout.setVisibility(VISIBLE);
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(context.getString(resId));
            ivRight.setVisibility(GONE);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    /**
     * 设置对应的textView的文本
     *
     * @param title 对应的字符串
     */
    public void setRightText(String title) {
        // A null or empty title only hides the right text.
        if (!TextUtils.isEmpty(title)) {
            rlRightLayout.setVisibility(VISIBLE);
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(title);
            ivRight.setVisibility(GONE);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    public int getStatusBarHeight() {
        Resources resources = this.getResources();
        // Looks up the platform's status_bar_height dimension by name and returns 0 when that
        // resource is not found.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private void loadAttr(AttributeSet attributeSet) {
    }

    /**
     * 设置每个状态栏的背景图片
     */
    public void setTitleLayoutBgStyle(int style) {
        // Only the white style sets a color; both transparent and unknown styles fall back to
        // transparent. This sets the toolbar's own background, which lies underneath the inner
        // layout colored by setBgColor.
        if (style == BG_STYLE_TRANSPARENT) {
            setBackgroundResource(android.R.color.transparent);
        } else if (style == BG_STYLE_WHITE) {
            setBackgroundResource(R.color.color_FFFFFF);
        } else {
            setBackgroundResource(android.R.color.transparent);
        }
    }

    public void setTitleClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Both areas register this handler, so the view id decides which callback runs; clicks
        // from any other id are ignored.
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
     * Implemented by screens that react to taps on the right and left areas.
     */
    public interface ClickListener {

        void onRightClickCallback();

        void onLeftClickCallback();
    }
}

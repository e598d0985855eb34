/*
 * A deprecated toolbar that inflates a fixed title layout with a left slot (back icon or text), a
 * centred bold title, a right slot (icon or text) and a bottom divider. Construction inflates the
 * layout detached, looks up each child view, applies the XML attributes to them and only then adds
 * the inflated view, so every setter relies on those lookups having run. Most public setters
 * switch a side slot between its image and its text by toggling visibility. Taps on the left and
 * right layouts reach onClick, which forwards them to the single ClickListener when one is set.
 */
package ca.jalvabex.android.widgets.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ca.jalvabex.android.widgets.WidgetsUtils;

import jalvabex.app.android.widgets.R;

/**
 * Description: 自定义Title,标题统一格式
 */
@Deprecated
public class CusToolBar extends Toolbar implements View.OnClickListener {
    /**
     * Kept from construction for the string and dimension lookups in the setters.
     */
    private Context context;
    private FrameLayout flCusTitle; //标题布局的framlayout容器
    private View customView; //自定义title view;
    private RelativeLayout rlLeftLayout; //左侧布局
    private ImageView ivLeftBack; //返回按钮
    private TextView tvLeftTitle; //左侧标题
    private TextView tvCenterTitle; //标题
    private RelativeLayout rlRightLayout; //右侧布局
    private ImageView ivRight;
    private TextView tvRight;
    private View vBottomLine;
    /**
     * Receives left and right taps; it is null until setTitleClickListener is called, and until
     * then taps are dropped.
     */
    private ClickListener listener;


    /**
     * Accepted by setTitleLayoutBgStyle; any other value is treated as transparent.
     */
    public static final int BG_STYLE_TRANSPARENT = 0x1001;
    public static final int BG_STYLE_WHITE = 0x1002;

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
        // Inflated with this as parent so it gets layout params, but not attached, so the
        // attributes can be applied before the addView at the end.
        customView = LayoutInflater.from(context).inflate(R.layout.cus_title_layout, this, false);
        // Minimum height of 45 dp, converted to pixels by WidgetsUtils.dp2px.
        setMinimumHeight(WidgetsUtils.dp2px(context, 45));
        // The views must be found before loadAttr runs, because loadAttr writes to them.
        initView();
        loadAttr(attrs);
        addView(customView);
    }

    private void initView() {
        flCusTitle = customView.findViewById(R.id.fl_cus_title);
        vBottomLine = customView.findViewById(R.id.v_bottom_line_title);
        rlLeftLayout = customView.findViewById(R.id.rl_left_layout_title);
        // Both side layouts route their clicks to onClick; setting a click listener also makes
        // them clickable.
        rlLeftLayout.setOnClickListener(this);
        ivLeftBack = customView.findViewById(R.id.iv_left_back_title);
        tvLeftTitle = customView.findViewById(R.id.tv_left_title);
        tvCenterTitle = customView.findViewById(R.id.tv_center_title);
        // Fake bold draws the centre title heavier without needing a bold typeface.
        tvCenterTitle.getPaint().setFakeBoldText(true);
        rlRightLayout = customView.findViewById(R.id.rl_right_layout_title);
        ivRight = customView.findViewById(R.id.iv_right_title);
        tvRight = customView.findViewById(R.id.tv_right_title);
        rlRightLayout.setOnClickListener(this);
    }

    public void setBgColor(int bgColor) {
        // Colours the inner title container, not the toolbar itself; compare
        // setTitleLayoutBgStyle.
        flCusTitle.setBackgroundColor(bgColor);
    }

    public void setBottomLineVisible(boolean visible) {
        // INVISIBLE keeps the divider's space, so hiding it does not shift the layout.
        vBottomLine.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setLeftImage(int imageResource) {
        // Zero or negative ids are ignored, and the current icon stays.
        if (imageResource > 0) {
            ivLeftBack.setImageResource(imageResource);
        }
    }

    public void setLeftLayoutClickable(boolean clickAble) {
        // Turning clickable off stops taps on the left layout from reaching onClick; turning it on
        // restores them.
        if (clickAble) {
            rlLeftLayout.setClickable(true);
        } else {
            rlLeftLayout.setClickable(false);
        }
    }

    public void setLeftTextVisible(boolean visible) {
        tvLeftTitle.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setLeftImageVisible(boolean visible) {
        ivLeftBack.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightLayoutVisible(boolean visible) {
        rlRightLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImageVisible(boolean visible) {
        if (visible) {
            ivRight.setVisibility(VISIBLE);
        } else {
            ivRight.setVisibility(GONE);
        }
    }

    /**
     * The int is a string resource id. The back icon goes INVISIBLE rather than GONE, so it still
     * takes up its space beside the text.
     */
    public void setLeftText(int text) {
        if (text > 0) {
            ivLeftBack.setVisibility(INVISIBLE);
            tvLeftTitle.setVisibility(VISIBLE);
            tvLeftTitle.setText(text);
        }
    }

    public void setRightLayoutClickable(boolean clickAble) {
        if (clickAble) {
            rlRightLayout.setClickable(true);
        } else {
            rlRightLayout.setClickable(false);
        }
    }

    public void setCenterTitle(int title) {
        // Only positive ids are shown; a zero id leaves the current title and its visibility
        // untouched.
        if (null != tvCenterTitle && title > 0 && null != context) {
            tvCenterTitle.setVisibility(VISIBLE);
            tvCenterTitle.setText(context.getString(title));
            tvCenterTitle.setText(title);
        }
    }

    public void setCenterTitle(String title) {
        // A null or empty string is still set, which blanks the title while leaving it visible.
        if (null != tvCenterTitle && null != context) {
            tvCenterTitle.setVisibility(VISIBLE);
            tvCenterTitle.setText(title);
        }
    }

    public void setCenterTitleColor(int centerTitleColor) {
        // Setting a colour also makes the title visible.
        if (null != tvCenterTitle && null != context) {
            tvCenterTitle.setVisibility(VISIBLE);
            tvCenterTitle.setTextColor(centerTitleColor);
        }
    }

    public void setRightImage(int imageResource) {
        // A positive id shows the icon and hides the right text; otherwise only the icon is
        // hidden, and the right layout keeps its visibility.
        if (imageResource > 0) {
            rlRightLayout.setVisibility(VISIBLE);
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageResource(imageResource);
            tvRight.setVisibility(GONE);
        } else {
            ivRight.setVisibility(GONE);
        }
    }

    public void setTitleLayoutBgStyle(int style) {
        // Applies to the toolbar's own background, which lies beneath the inner container coloured
        // by setBgColor.
        if (style == BG_STYLE_TRANSPARENT) {
            setBackgroundResource(android.R.color.transparent);
        } else if (style == BG_STYLE_WHITE) {
            setBackgroundResource(R.color.color_FFFFFF);
        } else {
            setBackgroundResource(android.R.color.transparent);
        }
    }

    public void setRightSearchImage(int imageResource) {
        if (imageResource > 0) {
            rlRightLayout.setVisibility(VISIBLE);
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageResource(imageResource);
            // Replaces the icon's layout params with a fixed 22 x 19 dp box pinned right and
            // centred vertically; these params stay in place for later setRightImage calls.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(WidgetsUtils.dp2px(context, 22), WidgetsUtils.dp2px(context, 19));
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            ivRight.setLayoutParams(lp);
            tvRight.setVisibility(GONE);
        } else {
            ivRight.setVisibility(GONE);
        }
    }

    public void setRightTextColor(int textColor) {
        // Takes a colour resource id, not a colour value, and resolves it through getResources().
        if (textColor > 0) {
            tvRight.setTextColor(getResources().getColor(textColor));
        }
    }

    public void setRightText(int text) {
        // Mirrors setRightImage: for a positive string id the text replaces the icon, and
        // otherwise only the text is hidden.
        if (text > 0) {
            rlRightLayout.setVisibility(VISIBLE);
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(context.getString(text));
            ivRight.setVisibility(GONE);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    public void setRightText(String text) {
        // Null and empty strings both hide the text, since TextUtils.isEmpty covers each.
        if (!TextUtils.isEmpty(text)) {
            rlRightLayout.setVisibility(VISIBLE);
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(text);
            ivRight.setVisibility(GONE);
        } else {
            tvRight.setVisibility(GONE);
        }
    }

    private void loadAttr(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusToolBar);
        // The background defaults to the white colour resource when the attribute is absent.
        int bgColor = a.getColor(R.styleable.CusToolBar_layoutBackground, context.getResources().getColor(R.color.color_FFFFFF));
        String leftStr = a.getString(R.styleable.CusToolBar_leftText);
        int leftImageResId = a.getResourceId(R.styleable.CusToolBar_leftImageResource, 0);
        String rightStr = a.getString(R.styleable.CusToolBar_rightText);
        int rightImageResId = a.getResourceId(R.styleable.CusToolBar_rightImageResource, 0);
        String centerStr = a.getString(R.styleable.CusToolBar_centerTitleText);
        int centerColor = a.getColor(R.styleable.CusToolBar_centerTitleTextColor, 0);
        boolean isShowBottomLine = a.getBoolean(R.styleable.CusToolBar_bottomLine, false);
        int leftTextColor = a.getColor(R.styleable.CusToolBar_leftTextColor, 0);
        int rightTextColor = a.getColor(R.styleable.CusToolBar_rightTextColor, 0);
        a.recycle();
        flCusTitle.setBackgroundColor(bgColor);
        // Text and image on one side are exclusive: the text shows only without an image id, and
        // the image only without text. With both set, the left side keeps the layout's own icon
        // and shows no text, and the right side shows neither.
        if (!TextUtils.isEmpty(leftStr) && leftImageResId == 0) {
            ivLeftBack.setVisibility(INVISIBLE);
            tvLeftTitle.setVisibility(VISIBLE);
            tvLeftTitle.setText(leftStr);
        }
        // A colour of 0 counts as unset. A colour is applied only to a view that is visible at
        // this point, whether through the step above or through the layout's default.
        if (tvLeftTitle.getVisibility() == VISIBLE && leftTextColor != 0) {
            tvLeftTitle.setTextColor(leftTextColor);
        }
        if (!TextUtils.isEmpty(rightStr) && rightImageResId == 0) {
            rlRightLayout.setVisibility(VISIBLE);
            tvRight.setVisibility(VISIBLE);
            tvRight.setText(rightStr);
            ivRight.setVisibility(GONE);
        } else {
            tvRight.setVisibility(GONE);
        }
        if (tvRight.getVisibility() == VISIBLE && rightTextColor != 0) {
            tvRight.setTextColor(rightTextColor);
        }
        if (leftImageResId > 0 && TextUtils.isEmpty(leftStr)) {
            ivLeftBack.setImageResource(leftImageResId);
        }
        if (rightImageResId > 0 && TextUtils.isEmpty(rightStr)) {
            rlRightLayout.setVisibility(VISIBLE);
            ivRight.setVisibility(VISIBLE);
            ivRight.setImageResource(rightImageResId);
            tvRight.setVisibility(GONE);
        } else {
            ivRight.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(centerStr)) {
            tvCenterTitle.setVisibility(VISIBLE);
            tvCenterTitle.setText(centerStr);
        }
        if (tvCenterTitle.getVisibility() == VISIBLE && centerColor != 0) {
            tvCenterTitle.setTextColor(centerColor);
        }
        // The divider is hidden by default, as INVISIBLE so its space remains.
        vBottomLine.setVisibility(isShowBottomLine ? VISIBLE : INVISIBLE);
    }

    public int getStatusBarHeight() {
        int statusBarHeight1 = 0;
        // Looks up the platform's status_bar_height dimension by name and returns 0 if no id is
        // found. Nothing in this class calls it.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight1;
    }

    public interface ClickListener {
        void onLeftClickCallback();

        void onRightClickCallback();
    }

    public void setTitleClickListener(ClickListener l) {
        this.listener = l;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, since one listener object serves both side layouts; when no
        // listener is set, taps do nothing.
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


}

/*
 * Vertical ticker that cycles rows of icon plus text through a ViewFlipper, sliding each new row
 * in from the bottom. init reads styling from attributes, builds the flipper and schedules
 * AnimRunnable. While isStarted stays true, AnimRunnable shows the next row and reschedules
 * itself. Detaching the view stops that loop and attaching it restarts it.
 * setDatasWithDrawableIcon fills the flipper with one row per text, applying the stored styling to
 * each.
 */
package com.ca.jalvabex.customer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;

import java.util.List;

/**
 * @description: 垂直轮播
 */
public class MarqueeControlView extends RelativeLayout {

    private List<String> mDatas;
    private int mInterval = 3000; //执行时间,默认3秒
    private boolean isSingleLine = false;
    private int mTextColor = 0xff333333;
    private int mTextSize = 0;
    private int mGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private ViewFlipper mViewFlipper;
    /**
     * Only value 0 is checked; any other value keeps the default bottom-in, top-out animations.
     */
    private int direction = 0;
    private static final int DIRECTION_BOTTOM_TO_TOP = 0;
    @AnimRes
    private int inAnimResId = R.anim.marquee_control_bottom_in;
    @AnimRes
    private int outAnimResId = R.anim.marquee_control_top_out;
    private int animDuration = 1500;
    private static final int GRAVITY_LEFT = 0;
    private static final int GRAVITY_CENTER = 1;
    private static final int GRAVITY_RIGHT = 2;
    private boolean isStarted;
    private static final int STRIKE = 0;
    private static final int UNDER_LINE = 1;
    /**
     * Holds the attribute code when read, then init replaces it with the Paint flags that
     * setTextView applies.
     */
    private int mFlags = -1;
    private static final int TYPE_BOLD = 1;
    private static final int TYPE_ITALIC = 2;
    private static final int TYPE_ITALIC_BOLD = 3;
    private int mTypeface = Typeface.NORMAL;
    /**
     * Lets startViewAnimator refuse to schedule while the view is off the window.
     */
    private boolean isDetachedFromWindow;
    /**
     * One shared runnable lets removeCallbacks cancel the pending tick.
     */
    private AnimRunnable mRunnable = new AnimRunnable();

    public interface MarqueeControlListener{
        void itemClick(int position);
    }

    private class AnimRunnable implements Runnable {
        @Override
        public void run() {
            if (isStarted) {
                // Animations are reloaded each tick, so a changed duration or resource id takes
                // effect on the next flip.
                setInAndOutAnimation(inAnimResId, outAnimResId);
                mViewFlipper.showNext();
                // The delay adds the animation time so each row stays still for the full interval:
                // with the defaults, flips come 4500 ms apart.
                postDelayed(this, mInterval + animDuration);
            } else {
                stopViewAnimator();
            }
        }
    }

    public MarqueeControlView(Context context) {
        this(context, null);
    }

    public MarqueeControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Attributes are read by raw index: 0 duration, 1 direction, 2 text decoration, 3 gravity,
        // 4 interval, 5 single line, 6 colour, 7 size, 8 typeface.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.library.kit.R.styleable.TextBannerViewStyle, 0, 0);
        mInterval = typedArray.getInteger(4, mInterval);
        isSingleLine = typedArray.getBoolean(5, false);
        mTextColor = typedArray.getColor(6, mTextColor);
        if (typedArray.hasValue(7)) {
            // The size arrives in pixels and is converted to dp, and setTextSize later treats that
            // number as sp: 42 px at density 3 gives 14.
            mTextSize = (int) typedArray.getDimension(7, mTextSize);
            mTextSize = px2dip(context, mTextSize);
        }

        // Unknown gravity codes keep the default alignment, start and centred vertically.
        int i = typedArray.getInt(3, GRAVITY_LEFT);
        switch (i) {
            case GRAVITY_LEFT:
                mGravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case GRAVITY_CENTER:
                mGravity = Gravity.CENTER;
                break;
            case GRAVITY_RIGHT:
                mGravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
            default:

        }

        animDuration = typedArray.getInt(0, animDuration);
        direction = typedArray.getInt(1, direction);
        if (direction == DIRECTION_BOTTOM_TO_TOP) {
            inAnimResId = R.anim.marquee_control_bottom_in;
            outAnimResId = R.anim.marquee_control_top_out;
        }
        mFlags = typedArray.getInt(2, mFlags);
        // Anti-aliasing is always included because setTextView replaces every paint flag with this
        // value.
        switch (mFlags) {
            case STRIKE:
                mFlags = Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                break;
            case UNDER_LINE:
                mFlags = Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                break;
            default:
                mFlags = Paint.ANTI_ALIAS_FLAG;
                break;

        }

        mTypeface = typedArray.getInt(8, mTypeface);
        // Recycling here is allowed because the typeface code has already been read into
        // mTypeface.
        typedArray.recycle();
        // Codes other than 1 to 3 are kept unchanged, so the field default gives normal style.
        switch (mTypeface) {
            case TYPE_BOLD:
                mTypeface = Typeface.BOLD;
                break;
            case TYPE_ITALIC:
                mTypeface = Typeface.ITALIC;
                break;
            case TYPE_ITALIC_BOLD:
                mTypeface = Typeface.BOLD_ITALIC;
                break;
            default:
                break;

        }

        mViewFlipper = new ViewFlipper(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mViewFlipper.setLayoutParams(layoutParams);
        addView(mViewFlipper);

        // The isStarted flag stops the later onAttachedToWindow call from posting a second
        // runnable.
        startViewAnimator();
    }

    public void stopViewAnimator() {
        // The flag check makes repeated stops harmless.
        if (isStarted) {
            removeCallbacks(mRunnable);
            isStarted = false;
        }
    }

    public void startViewAnimator() {
        // Both flags guard against posting twice or ticking while detached; the first flip comes
        // after mInterval alone, without the animation time.
        if (!isStarted && !isDetachedFromWindow) {
            isStarted = true;
            postDelayed(mRunnable, mInterval);
        }
    }

    /**
     * 设置进入和出去的动画
     *
     * @param inAnimResId
     * @param outAnimResId
     */
    private void setInAndOutAnimation(@AnimRes int inAnimResId, @AnimRes int outAnimResId) {
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        Animation inAnim = AnimationUtils.loadAnimation(getContext(), inAnimResId);
        inAnim.setDuration(animDuration);
        inAnim.setInterpolator(accelerateDecelerateInterpolator);
        mViewFlipper.setInAnimation(inAnim);
        Animation outAnim = AnimationUtils.loadAnimation(getContext(), outAnimResId);
        outAnim.setInterpolator(accelerateDecelerateInterpolator);
        outAnim.setDuration(animDuration);
        mViewFlipper.setOutAnimation(outAnim);
    }

    /**
     * 设置图标icon 与实现文字滚动效果 data count统一
     *
     * @param datas
     * @param iconUrlList
     */
    public void setDatasWithDrawableIcon(List<String> datas, List<String> iconUrlList, int marginEnd, int iconSize) {
        // The list is kept by reference, and setTextView reads it again while the rows are built.
        mDatas = datas;

        // Null or empty data leaves the current rows in place and the loop running.
        if (isEmpty(mDatas)) {
            return;
        }

        mViewFlipper.removeAllViews();

        // A single text is duplicated by adding to the caller's list, which must therefore be
        // modifiable, so the flipper has two identical rows to slide between. The icon list is
        // duplicated only when it also has exactly one entry.
        if (mDatas.size() == 1) {
            mDatas.add(mDatas.get(0));
            if (iconUrlList != null && iconUrlList.size() == 1) {
                iconUrlList.add(iconUrlList.get(0));
            }
        }

        for (int i = 0; i < mDatas.size(); i++) {
            final TextView textView = new TextView(getContext());
            setTextView(textView, i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);

            ImageView icon = new ImageView(getContext());
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconParams.setMargins(0, 0, marginEnd, 0);
            icon.setLayoutParams(iconParams);
            // The bundled icon shows first and stays when there is no URL for this index; a
            // non-null URL is assembled by RequestUtils and loaded over it as a circle.
            icon.setImageResource(R.mipmap.ic_announcement);
            if (iconUrlList != null && i < iconUrlList.size()) {
                if (iconUrlList.get(i) != null) {
                    GlideUtils.getInstance().LoadContextCircleBitmap(RequestUtils.assembleImageUrl(iconUrlList.get(i)), icon);
                }
            }

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(mGravity);
            linearLayout.addView(icon);
            linearLayout.addView(textView, params);

            // Inserting at index i keeps the rows in data order, matching the icon list entry for
            // entry.
            mViewFlipper.addView(linearLayout, i);
        }
    }

    /**
     * 设置内部textview样式
     *
     * @param tv
     * @param position
     */
    private void setTextView(TextView tv, int position) {
        tv.setText(mDatas.get(position));
        tv.setSingleLine(isSingleLine);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(mTextColor);
        // Zero means no size attribute was given, so the TextView keeps its default size.
        if (mTextSize > 0) {
            tv.setTextSize(mTextSize);
        }
        tv.setGravity(mGravity);
        // Replaces every paint flag, so anti-aliasing survives only because init always includes
        // it.
        tv.getPaint().setFlags(mFlags);
        tv.setTypeface(null, mTypeface);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Set before stopping, so a start call while detached is refused.
        isDetachedFromWindow = true;
        stopViewAnimator();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetachedFromWindow = false;
        startViewAnimator();
    }

    public static <T> boolean isEmpty(List<T> list) {
        return null == list || list.size() == 0;
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest whole dp for positive values: 44 px
        // at density 3 is 14.67, which gives 15.
        return (int) (pxValue / scale + 0.5f);
    }
}

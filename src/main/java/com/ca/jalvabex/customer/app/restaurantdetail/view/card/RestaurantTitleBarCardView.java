/*
 * Draws a restaurant title bar with back, search, share and collect buttons and morphs it through
 * one progress value. Clicks go to a single OnTitleBarViewClickListener. The collect button first
 * requires a logged-in user, then flips its own selected state and icon before notifying. initData
 * sets the collect state and the search box width bounds, then applies the normal state. After
 * that, setChangingStats(alpha) interpolates background opacity, search icon size and tint, hint
 * visibility, and the search box size, tint and corner radius, with 1 as the normal state and 0 as
 * the fully expanded one.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.MarketingShareRedPacketIcon;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.manager.AnimationManager;
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBean;
import com.ca.jalvabex.model.restaurant.detail.RestaurantShareEntity;
import com.jalvabex.utils.ColorUtils;
import com.ca.jalvabex.customer.utils.DisplayUtils;
import com.ca.jalvabex.customer.utils.ScreenUtil;
import com.lxj.xpopup.core.BasePopupView;

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog;

/**
 * 门店详情扩展View，主要包括门店的搜索栏，和收藏分享条目
 */
@Deprecated
public class RestaurantTitleBarCardView extends ConstraintLayout {

    /**
     * Endpoints for the search box tint, handed to ColorUtils with 1 - alpha as the blend
     * position.
     */
    private static final String SEARCH_BACKGROUND_START_COLOR = "#FFFFFFFF";
    private static final String SEARCH_BACKGROUND_END_COLOR = "#FFF0F0F0";

    private static final String SEARCH_LOGO_START_COLOR = "#FF333333";
    private static final String SEARCH_LOGO_END_COLOR = "#FF999999";

    private ImageView mCollectView;
    private ImageView mShareImageView;
    private MarketingShareRedPacketIcon ivShareRedPacket;
    private ImageView mBackImageView;
    private View mSearchLayout;

    /**
     * Created once and re-tinted on every transition step; both come from getTintDrawable, so
     * tinting them does not alter the shared resource drawables.
     */
    private Drawable mSearchLogoDrawable;
    private Drawable mSearchBackgroundDrawable;


    /**
     * 搜索框展开的最大宽度
     */
    private int maxSearchWidth;

    /**
     * Search box width at alpha 1, which is 36dp. Both width bounds stay 0 until initData runs, so
     * transitions before then size the box from zero.
     */
    private int minSearchWidth;

    private OnTitleBarViewClickListener mViewClickListener;

    public RestaurantTitleBarCardView(Context context) {
        super(context);
        initView();
    }

    public RestaurantTitleBarCardView(Context context, AttributeSet attr) {
        super(context, attr);
        initView();
    }

    public RestaurantTitleBarCardView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initView();
    }

    public RestaurantTitleBarCardView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.restaurant_detail_title_bar_layout, this, true);

        mBackImageView = findViewById(R.id.back_iv);
        mBackImageView.setOnClickListener(view -> {
            if (mViewClickListener != null) {
                mViewClickListener.onBackViewClick();
            }
        });

        mSearchLayout = findViewById(R.id.search_layout);
        mSearchLayout.setOnClickListener(view -> {
            if (mViewClickListener != null) {
                mViewClickListener.onSearchViewClick();
            }
        });
        mShareImageView = findViewById(R.id.share_icon);
        mShareImageView.setOnClickListener(view -> {
            if (mViewClickListener != null) {
                mViewClickListener.onShareViewClick();
            }
        });
        ivShareRedPacket = findViewById(R.id.iv_share_red_packet);
        mCollectView = findViewById(R.id.collect_icon);
        mCollectView.setOnClickListener(view -> {
            // Short-circuit: with no listener, the login check and its dialog are skipped
            // entirely. The selected state and icon change before the listener is called, so the
            // icon updates at once.
            if (mViewClickListener != null && checkLoginStatus(getContext())) {
                if (view.isSelected()) {
                    view.setSelected(false);
                    mCollectView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_restaurant_detail_collect_black));
                    mViewClickListener.onCancelCollectViewClick();
                } else {
                    view.setSelected(true);
                    mCollectView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_restaurant_like_icon_red));
                    AnimationManager.startRedHeartsBeatingAnim(mCollectView);
                    mViewClickListener.onCollectViewClick();
                }
            }
        });

        mSearchLogoDrawable = getTintDrawable(getContext(), R.drawable.common_icon_black_search);
        mSearchBackgroundDrawable = getTintDrawable(getContext(), R.drawable.bg_white_radius_18);
    }

    /**
     * @return true 已经登录，false 没有登录
     */
    protected boolean checkLoginStatus(Context context) {
        // When logged out, a dialog offers login: its right button forwards to onLogin and
        // dismisses the dialog, and the left button only closes it. False is returned at once,
        // without waiting for the user's choice.
        if (!UserInfoHolder.getmInstance().isLogin()) {
            String content = context.getResources().getString(R.string.dialogDesc_loginFirstToCollect);
            String tipText = context.getResources().getString(R.string.dialogBtn_gotoLogin);
            String cancel = context.getResources().getString(R.string.dialogBtn_cancel);

            new PromptDialog.Builder()
                    .hiddenTitle()
                    .setContent(content)
                    .setLeftButton(cancel, null)
                    .setRightButton(tipText, new PromptDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(View view, BasePopupView basePopupView) {
                            if (mViewClickListener != null) {
                                mViewClickListener.onLogin();
                            }
                            basePopupView.dismiss();
                        }
                    })
                    .build(context)
                    .showDialog();
            return false;
        }
        return true;
    }


    public void initData(RestaurantBean data) {
        // Collect visibility must be settled before getMaxSearchWidth below, which subtracts 46dp
        // only for a visible collect icon.
        if (data.isHiddenCollected()) {
            mCollectView.setVisibility(View.GONE);
        } else {
            mCollectView.setVisibility(View.VISIBLE);
        }

        if (data.isCollected()) {
            mCollectView.setSelected(true);
            mCollectView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_restaurant_like_icon_red));
        } else {
            mCollectView.setSelected(false);
            mCollectView.setImageDrawable(getResources().getDrawable(R.mipmap.ic_restaurant_detail_collect_black));
        }
        mSearchLayout.setVisibility(VISIBLE);

        minSearchWidth = Utils.dip2px(getContext(), 36);
        maxSearchWidth = getMaxSearchWidth();

        // Applies alpha 1, so a reused view returns to the normal layout using the fresh width
        // bounds.
        setNormalStatus();
    }


    public void showShareIcon(RestaurantShareEntity data) {
        if (data == null) {
            mShareImageView.setVisibility(GONE);
            // 没有分享按钮的时候也需要隐藏分享红包
            ivShareRedPacket.showRedPacketIcon(false);
        } else {
            // The red packet badge follows the share button and is shown only when the share
            // entity asks for its bubble.
            mShareImageView.setVisibility(VISIBLE);
            ivShareRedPacket.showRedPacketIcon(data.isShowShareBubbleContent());
        }
        // Share visibility just changed, so the widest search size is recomputed; the box is not
        // resized until the next setChangingStats call.
        maxSearchWidth = getMaxSearchWidth();
    }

    public void disMissShareRedPacketIcon(){
        ivShareRedPacket.showRedPacketIcon(false);
    }

    private int getMaxSearchWidth() {
        // Screen width minus fixed margins of 15, 36, 10 and 15dp, plus 46dp for each visible
        // share or collect icon. Example: a 360dp screen with both icons visible gives 360 - 76 -
        // 92 = 192dp, in px.
        int searchWidth = ScreenUtil.getScreenWidthPx(getContext()) - Utils.dip2px(getContext(), 15)
                - Utils.dip2px(getContext(), 36)
                - Utils.dip2px(getContext(), 10)
                - ((mShareImageView.getVisibility() == VISIBLE) ? Utils.dip2px(getContext(), 46) : 0)
                - ((mCollectView.getVisibility() == VISIBLE) ? Utils.dip2px(getContext(), 46) : 0)
                - Utils.dip2px(getContext(), 15);
        return searchWidth;
    }

    /**
     * 恢复到默认状态
     */
    public void setNormalStatus() {
        setChangingStats(1f);
    }

    /**
     * alpha is expected in 0..1. At 1 the background is transparent and the search box is 36dp
     * wide and 36dp high. At 0 the background is opaque and the box spans maxSearchWidth at 30dp
     * high.
     */
    public void setChangingStats(float alphaScale) {
        transitionBackground(alphaScale);
        transitionSearchView(alphaScale);
        transitionSearchLayout(alphaScale);
    }

    /**
     * Hides the actions and makes the background fully opaque, since transitionBackground(0) sets
     * alpha 255. The search layout is INVISIBLE rather than GONE, so it keeps its space.
     */
    public void setEmptyPageStatus() {
        mCollectView.setVisibility(INVISIBLE);
        mShareImageView.setVisibility(GONE);
        mSearchLayout.setVisibility(INVISIBLE);
        transitionBackground(0f);
    }

    /**
     * 标题View的背景图视图渐变
     *
     * @param alpha 渐变进度，背景透明度为 1 - alpha
     */
    protected void transitionBackground(float alpha) {
        // mutate() keeps the alpha change from spreading to other views that share this
        // background's drawable state. Example: alpha 0.5 gives (int) 127.5 = 127.
        if (getBackground() != null) {
            if (getBackground().mutate() != null) {
                getBackground().mutate().setAlpha((int) ((1 - alpha) * 255));
            }
        }
    }

    /**
     * 搜索框的视图渐变
     */
    private void transitionSearchView(float alpha) {
        ImageView searchImageView = findViewById(R.id.search_icon);
        float presetWidth = DisplayUtils.dp2px(getContext(), 16);
        float minWidth = DisplayUtils.dp2px(getContext(), 2);
        // The icon side shrinks from 16dp at alpha 1 to 14dp at alpha 0; at alpha 0.5 it is 16 - 2
        // × 0.5 = 15dp, in px. Width and height are kept equal.
        int searchViewWidth = (int) (presetWidth - minWidth * (1 - alpha));

        // The cast requires the icon's parent to be a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchImageView.getLayoutParams();
        params.width = searchViewWidth;
        params.height = searchViewWidth;
        searchImageView.setLayoutParams(params);

        View searchHintText = mSearchLayout.findViewById(R.id.search_hint_text);
        // The hint shows only while alpha is below 0.7, that is, once the box has covered more
        // than 30% of its expansion.
        searchHintText.setVisibility(alpha < 0.7f ? VISIBLE : GONE);

        String searchColor = ColorUtils.caculateColor(SEARCH_LOGO_START_COLOR, SEARCH_LOGO_END_COLOR, 1 - alpha);
        DrawableCompat.setTint(mSearchLogoDrawable, Color.parseColor(searchColor));
        searchImageView.setImageDrawable(mSearchLogoDrawable);
    }

    private void transitionSearchLayout(float alpha) {
        float searchWidthRange = maxSearchWidth - minSearchWidth;
        float presetHeight = Utils.dip2px(getContext(), 36);
        float minHeight = Utils.dip2px(getContext(), 6);
        // Height goes from 36dp at alpha 1 to 30dp at alpha 0.
        int searchHeight = (int) (presetHeight - minHeight * (1 - alpha));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSearchLayout.getLayoutParams();
        // Width moves linearly between the bounds set by initData. At alpha 0.5 with 36dp and
        // 192dp bounds it is 36 + 156 × 0.5 = 114dp.
        params.width = (int) (minSearchWidth + searchWidthRange * (1 - alpha));
        params.height = searchHeight;
        mSearchLayout.setLayoutParams(params);

        // 背景颜色渐变
        String color = ColorUtils.caculateColor(SEARCH_BACKGROUND_START_COLOR, SEARCH_BACKGROUND_END_COLOR, 1 - alpha);
        DrawableCompat.setTint(mSearchBackgroundDrawable, Color.parseColor(color));
        mSearchLayout.setBackground(mSearchBackgroundDrawable);

        //圆角
        Drawable drawable = mSearchLayout.getBackground();
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;

            float presetRadius = Utils.dip2px(getContext(), 18);
            float minRadius = Utils.dip2px(getContext(), 3);

            float radius = presetRadius - minRadius * (1 - alpha);
            gradientDrawable.setCornerRadius(radius);
        } else {
            drawable = DrawableCompat.unwrap(drawable);
            if (drawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) drawable;

                float presetRadius = Utils.dip2px(getContext(), 18);
                float minRadius = Utils.dip2px(getContext(), 3);

                float radius = presetRadius - minRadius * (1 - alpha);
                gradientDrawable.setCornerRadius(radius);
            }
        }

    }


    protected Drawable getTintDrawable(Context context, @DrawableRes int resId) {
        // mutate() gives this view its own drawable state, so tinting does not change the same
        // resource elsewhere; wrap lets DrawableCompat.setTint work across platform levels.
        Drawable drawable = context.getResources().getDrawable(resId).mutate();
        return DrawableCompat.wrap(drawable);
    }

    public void setOnTitleBarViewClickListener(OnTitleBarViewClickListener listener) {
        mViewClickListener = listener;
    }

    /**
     * Receives every user action from the bar; while no listener is set, every click is ignored.
     */
    public interface OnTitleBarViewClickListener {

        void onShareViewClick();

        void onLogin();

        void onCollectViewClick();

        void onCancelCollectViewClick();

        void onSearchViewClick();

        void onBackViewClick();
    }
}

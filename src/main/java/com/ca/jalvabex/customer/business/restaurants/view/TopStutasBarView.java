/*
 * Renders a restaurant page's top bar as two stacked layers: a normal layer with white icons, and
 * a slide layer with black icons over a mask. The host crossfades between them while scrolling by
 * calling rollNormalView or rollSlideView. Back, search, share and like taps on either layer all
 * reach onNotFastClickCallBack, which forwards navigation and favourite changes to an optional
 * TopStutasBarViewListener. updateData has to run before the like icons are drawn or tapped,
 * because it stores the restaurant bean that the favourite and share code read. Favourite state
 * lives in the bean's collect field, and both like icons are redrawn together from it.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.manager.AnimationManager;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.LoginUtils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.ca.jalvabex.customer.widget.popupwindow.ShareWXPopupWindow;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import com.library.share.content.ShareInforBean;

@SuppressLint("ViewConstructor")
public class TopStutasBarView extends BaseRestaurantsView {

    /**
     * Search control of the slide layer. Its clickability is always set opposite to ivSearchWhite,
     * so only the search button of the layer being shown reacts.
     */
    private LinearLayout llSearchBlack;
    private ImageView ivCollectWhite;
    private ImageView ivCollectBlack;
    private ImageView ivSearchWhite;
    /**
     * Mask behind the slide layer. Its colour and alpha are reset on every roll call: transparent
     * for the normal state, white fading in for the slide state.
     */
    private View vBackground;
    private View normalView;
    private View slideView;
    /**
     * Optional host callback. Every use is null-checked, so the bar works without one, but back
     * and search then do nothing.
     */
    private TopStutasBarViewListener listener;

    public TopStutasBarView(Context context) {
        super(context);
    }

    public TopStutasBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopStutasBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TopStutasBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView(View view) {
        // Returning true consumes every touch that reaches the bar itself, so it does not fall
        // through to content scrolled beneath it. Child buttons still get their clicks first.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        vBackground = view.findViewById(R.id.v_top_tatus_bar_black_mask);
        normalView = view.findViewById(R.id.v_status_bar_normal);
        // Both layers go through the same status-bar setup, which needs the context to be an
        // Activity because of the cast.
        NotchTools.getFullScreenTools().setStatusBar((Activity) context, normalView, false);
        ivCollectWhite = view.findViewById(R.id.iv_like_icon_white);
        ivSearchWhite = view.findViewById(R.id.iv_search_icon_white);
        ivSearchWhite.setOnClickListener(this);
        view.findViewById(R.id.iv_left_back_white).setOnClickListener(this);
        view.findViewById(R.id.iv_share_icon_white).setOnClickListener(this);
        view.findViewById(R.id.iv_like_icon_white).setOnClickListener(this);
        slideView = view.findViewById(R.id.v_status_bar_slide);
        // The slide layer starts fully transparent, so the white-icon normal layer is what shows
        // before any scroll.
        slideView.setAlpha(0);
        NotchTools.getFullScreenTools().setStatusBar((Activity) context, slideView, false);
        ivCollectBlack = view.findViewById(R.id.iv_like_icon_black);
        llSearchBlack = (LinearLayout) view.findViewById(R.id.ll_search_top_search);
        llSearchBlack.setOnClickListener(this);
        view.findViewById(R.id.iv_left_back_black_top_search).setOnClickListener(this);
        view.findViewById(R.id.iv_share_icon_black).setOnClickListener(this);
        view.findViewById(R.id.iv_like_icon_black).setOnClickListener(this);
    }

    /**
     * Stores the bean, then paints both like icons from its collect value. For shared-delivery
     * restaurants both like icons are hidden afterwards, so favouriting is not offered there.
     */
    public void updateData(RestaurantsBean restaurantsBean) {
        this.restaurantsBean = restaurantsBean;
        //设置收藏
        setCollection();

        if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean)) {//跑腿的 不要收藏
            ivCollectWhite.setVisibility(View.GONE);
            ivCollectBlack.setVisibility(View.GONE);
        }
    }

    /**
     * Normal state: clears and hides the mask, hides the slide layer, and fades in the normal
     * layer. Alpha is only capped at 1, e.g. 1.4 becomes 1 and 0.5 stays 0.5.
     */
    public void rollNormalView(float alpha) {
        vBackground.setBackgroundColor(context.getResources().getColor(R.color.color_00000000));//重置清空
        normalView.setAlpha(Math.min(alpha, 1));
        slideView.setAlpha(0);
        vBackground.setAlpha(0);
        ivSearchWhite.setClickable(true);//可点击
        llSearchBlack.setClickable(false);//禁止点击
    }

    /**
     * Slide state, the mirror of rollNormalView: the mask turns white and fades in with the slide
     * layer at the same capped alpha (e.g. 0.3 gives both 0.3). The normal layer is hidden and
     * only the black search control is clickable.
     */
    public void rollSlideView(float alpha) {
        vBackground.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFF));//重置为白色
        normalView.setAlpha(0);
        slideView.setAlpha(Math.min(alpha, 1));
        vBackground.setAlpha(Math.min(alpha, 1));//半透明状态
        ivSearchWhite.setClickable(false);//禁止点击
        llSearchBlack.setClickable(true);//可点击
    }

    public void setTopStutasBarViewListener(TopStutasBarViewListener listener) {
        this.listener = listener;
    }

    /**
     * Dispatches on view id. Each white/black pair of equivalent buttons shares one branch, so
     * both layers behave the same.
     */
    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.iv_left_back_white || v.getId() == R.id.iv_left_back_black_top_search) {//返回
            if (listener != null) {
                listener.finish();
            }
        } else if (v.getId() == R.id.iv_search_icon_white || v.getId() == R.id.ll_search_top_search) {//home search
            if (listener != null) {
                listener.search();
            }
        } else if (v.getId() == R.id.iv_like_icon_white || v.getId() == R.id.iv_like_icon_black) {//收藏
            // Without a bean there is no favourite state to toggle, so the tap is ignored.
            if (restaurantsBean == null) {
                return;
            }
            if (CacheManager.isLogin(context)) {
                // Only collect == 1 counts as favourited; any other value is treated as not
                // favourited and becomes 1 on tap. The bean is flipped locally first, and the
                // listener is told afterwards, so the host sees the new state.
                if (restaurantsBean.collect == 1) {//现在有收藏，取消
                    restaurantsBean.collect = 0;
                    if (listener != null) {
                        listener.cancelCollect();
                    }
                    CusToast.showToast(context.getResources().getString(R.string.toastCollect_cancel));
                    setCollection();
                } else {
                    restaurantsBean.collect = 1;
                    setCollection();
                    // Both like icons are animated, since either layer may be visible when the
                    // user taps.
                    AnimationManager.startRedHeartsBeatingAnim(ivCollectWhite);
                    AnimationManager.startRedHeartsBeatingAnim(ivCollectBlack);
                    CusToast.showToast(context.getResources().getString(R.string.toastCollect_success));
                    if (listener != null) {
                        listener.collect();//收藏
                    }
                }
            } else {
                // Logged-out users get a two-button dialog instead of a toggle. The bean's collect
                // value stays unchanged.
                PopupDialogDto popupDialogDto = PopupDialogDto.createOneDescTwoButton(
                        context.getResources().getString(R.string.dialogDesc_loginFirstToCollect),
                        context.getResources().getString(R.string.dialogBtn_gotoLogin),
                        context.getResources().getString(R.string.dialogBtn_cancel));

                CusPopupDialog.show(context, popupDialogDto, new PopupDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        // Starts login from this screen and replaces the activity transition with
                        // a slide-up-from-bottom animation.
                        LoginUtils.initLogin(context, 0, false);
                        ((Activity) context).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
                    }
                });
            }
        } else if (v.getId() == R.id.iv_share_icon_white || v.getId() == R.id.iv_share_icon_black) {//分享
            if (restaurantsBean == null) {
                return;
            }
            // Builds the share content from the current bean, then opens the share popup anchored
            // on this bar.
            ShareInforBean shareInforBean = RestaurantManager.getInstance().getShareInforBean(context, restaurantsBean, null, true);
            initShareWXPopuWindow(shareInforBean);
        }
    }

    /**
     * Maps each share outcome to a toast. Closing the window is deliberately a no-op.
     */
    private void initShareWXPopuWindow(ShareInforBean shareInforBean) {
        ShareWXPopupWindow.CallBackValue callBackValue = new ShareWXPopupWindow.CallBackValue() {
            @Override
            public void onSuccess() {
                CusToast.showToast(context.getResources().getString(R.string.share_success));
            }

            @Override
            public void onError(String msg) {
                CusToast.showToast(msg);
            }

            @Override
            public void onCancel() {
                CusToast.showToast(context.getResources().getString(R.string.share_cancel));
            }

            @Override
            public void onCloseWindow() {

            }

            @Override
            public void onSharedChannel(int channel) {
                // The chosen channel is reported together with the restaurant id, so the event is
                // skipped when no bean is set.
                if (restaurantsBean != null) {
                    StoreDetailsEventTracker.Companion.getInstance().sendSharedClickEvent(StoreDetailsEventTracker.Events.REST_SHARE_CLICK.getMark(), channel, restaurantsBean.id);
                }
            }
        };
        ShareWXPopupWindow shareWXPopupWindow = new ShareWXPopupWindow(context);
        shareWXPopupWindow.showPopupWindow(this, shareInforBean, callBackValue);
    }


    /**
     * Redraws both like icons from the bean: red on both when collect is 1, otherwise each layer
     * gets its own outline colour. Reads restaurantsBean, so updateData must have set it.
     */
    private void setCollection() {
        //1为收藏
        if (restaurantsBean.collect == 1) {
            ivCollectWhite.setImageResource(R.mipmap.ic_like_icon_red);
            ivCollectBlack.setImageResource(R.mipmap.ic_like_icon_red);
        } else {
            ivCollectWhite.setImageResource(R.mipmap.ic_like_icon_white);
            ivCollectBlack.setImageResource(R.mipmap.ic_like_icon_black);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_restaurants_top_status_bar;
    }


    /**
     * Implemented by the host screen. collect and cancelCollect fire after the bean has already
     * been updated, so the host only needs to persist the change.
     */
    public interface TopStutasBarViewListener {

        void collect();//收藏

        void cancelCollect();//取消收藏

        void finish();//关闭

        void search();//搜索
    }

}

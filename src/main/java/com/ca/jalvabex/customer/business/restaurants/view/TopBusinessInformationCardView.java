/*
 * Renders the restaurant header card: a photo banner, the name and logo, style tags that can fold
 * and unfold, the rating, the review count, notice and buzz lines, and for shared-delivery
 * restaurants a live countdown. initView binds the views first, then initData stores the bean and
 * runs each init step in a fixed order. A java.util.Timer ticks every second on its own thread and
 * posts view updates through the host Activity's UI thread. When the countdown ends, either a
 * dialog is shown or updateView re-runs initData. The timer stops when the host lifecycle reaches
 * ON_DESTROY.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantInformationActivity;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.manager.ActivityManager;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.manager.SharedDeliveryManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("ViewConstructor")
public class TopBusinessInformationCardView extends BaseRestaurantsView implements LifecycleObserver {

    /**
     * Rating threshold for the score icon: a rate of 4.5 or more selects it, so 4.5 selects it and
     * 4.4 does not.
     */
    private static final float SCORE = 4.5F;
    private BGABanner banner;
    /**
     * Pages shown in the banner; initBanner clears the list first, so repeated initData calls
     * replace the pages instead of adding to them.
     */
    private List<String> bannerUrlList = new ArrayList<>();
    private ImageView ivLoggo;
    private TagFlowLayout flowLayout;
    private ImageView ivArraw;
    private TextView tvStar;
    private ImageView ivScoreIcon;
    private TextView tvEvaluationNumber;
    private TextView tvName;
    private LinearLayout llBuzzAndNotice;
    private TextView tvHotNotice;
    private TextView tvBuzz;
    private LinearLayout llStartAndReview;
    /**
     * Created lazily by startTimer and set back to null by stopTimer, because a cancelled Timer
     * cannot schedule new tasks.
     */
    private Timer timer;
    private LinearLayout llSharedDeliveryTime;
    private TextView tvSecond;
    private TextView tvMin;
    private TextView tvHour;
    private RelativeLayout rlFlowlayout;

    private TextView tvTime;
    private TextView tvArrivedAtTime;
    private TextView tvCountDownEn;
    private TextView tvCountDownCh;
    private LinearLayout llCountDown;

    private ImageView ivTuansongLogoEn;
    private ImageView ivTuansongLogoCh;
    /**
     * Told by updateView to refresh before the card rebuilds itself.
     */
    private RefreshDisplayListener listener;

    public TopBusinessInformationCardView(Context context) {
        super(context);
    }

    public TopBusinessInformationCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBusinessInformationCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TopBusinessInformationCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_top_business_information_card;
    }

    /**
     * Binds every child view and routes the notice, buzz, review-area and tag-area clicks to this
     * view. It also registers the view as an observer of the host lifecycle so that onDestroy can
     * stop the timer. The context must be an AppCompatActivity, or the cast throws
     * ClassCastException.
     */
    @Override
    protected void initView(View view) {
        banner = view.findViewById(R.id.banner_restaurant);
        ivLoggo = view.findViewById(R.id.iv_logo_restaurant);
        tvName = view.findViewById(R.id.tv_name_restaurant);
        rlFlowlayout = view.findViewById(R.id.rl_flow_layout);
        flowLayout = view.findViewById(R.id.tfl_tag_restaurant);
        ivArraw = view.findViewById(R.id.iv_arraw_restaurant);
        tvStar = view.findViewById(R.id.tv_star_restaurant);
        ivScoreIcon = view.findViewById(R.id.iv_score_icon);
        tvEvaluationNumber = view.findViewById(R.id.tv_evaluation_number_restaurant);
        llSharedDeliveryTime = view.findViewById(R.id.ll_shared_delivery_time);
        tvHour = view.findViewById(R.id.tv_hour_shared_delivery);
        tvMin = view.findViewById(R.id.tv_minute_shared_delivery);
        tvSecond = view.findViewById(R.id.tv_second_shared_delivery);
        tvTime = view.findViewById(R.id.tv_time_shared_delivery);
        ivTuansongLogoCh = view.findViewById(R.id.iv_tuansong_logo_ch);
        ivTuansongLogoEn = view.findViewById(R.id.iv_tuansong_logo_en);

        llCountDown = view.findViewById(R.id.ll_count_down);
        tvArrivedAtTime = view.findViewById(R.id.tv_arrived_at_time);

        tvCountDownEn = view.findViewById(R.id.tv_count_down_en);
        tvCountDownCh = view.findViewById(R.id.tv_count_down_ch);

        llBuzzAndNotice = view.findViewById(R.id.ll_buzz_and_notice);
        tvHotNotice = view.findViewById(R.id.tv_hot_notice);
        tvHotNotice.setOnClickListener(this);
        tvBuzz = view.findViewById(R.id.tv_buzz);
        tvBuzz.setOnClickListener(this);
        llStartAndReview = view.findViewById(R.id.ll_start_and_review);
        view.findViewById(R.id.ll_info_and_review).setOnClickListener(this);
        view.findViewById(R.id.v_tag_restaurant).setOnClickListener(this);
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }

    /**
     * The bean is stored first because every init step reads the field rather than taking it as a
     * parameter. The bean must be non-null, since several steps read its fields directly.
     * updateView calls this again to rebuild the whole card.
     */
    public void initData(RestaurantsBean restaurantsBean) {
        this.restaurantsBean = restaurantsBean;
        initBanner();
        initNameAndLogo();
        initSharedDeliveryTime();
        initFlowLayout();
        initStar();
        initEvaluateAndAnnouncement(restaurantsBean.commentsCount, restaurantsBean.hotWord);
    }

    /**
     * 加载店铺广告
     */
    private void initBanner() {
        bannerUrlList.clear();

        // With no detail photos, the banner gets one page, the main photo.
        if (restaurantsBean == null
                || restaurantsBean.detail_photos == null
                || restaurantsBean.detail_photos.isEmpty()) {
            bannerUrlList.add(restaurantsBean.photo);

        } else {
            bannerUrlList.addAll(restaurantsBean.detail_photos);
        }

        // Auto play is off, so pages change only when the user swipes.
        banner.setAutoPlayAble(false);
        banner.setAdapter(new BGABanner.Adapter<View, String>() {

            @Override
            public void fillBannerItem(BGABanner banner, View view, String allPagUrl, int position) {
                // The banner may hand over no item view; that page is then left untouched.
                if (view == null) {
                    return;
                }

                ImageView ivBanner = view.findViewById(R.id.iv_banner_restaurant);
                if (allPagUrl != null) {
                    // The stored path is expanded to a full URL by assembleImageUrl. The same
                    // 375x180 placeholder picture goes in both trailing image arguments.
                    GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(allPagUrl),
                            ivBanner, PictureUtils.getPlaceholderPic(375, 180), PictureUtils.getPlaceholderPic(375, 180));
                }
            }
        });

        banner.setData(R.layout.layout_restarurant_banner, bannerUrlList, null);
    }

    /**
     * 设置团送配送时间
     */
    private void initSharedDeliveryTime() {
        // Restaurants without shared delivery hide the whole time row and skip the rest of the
        // setup.
        if (!RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean)) {
            llSharedDeliveryTime.setVisibility(View.GONE);
            return;
        }
        // A shared-delivery restaurant with no bulk_delivery data leaves the row's visibility as
        // it was.
        if (restaurantsBean.bulk_delivery == null) {
            return;
        }
        final RestaurantsBean.BulkDeliveryBean bulk_delivery = restaurantsBean.bulk_delivery;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvName.getLayoutParams();
        // This runs after initNameAndLogo, so the zero padding here replaces the 81dp right
        // padding set there for the logo.
        layoutParams.setMargins(Utils.dip2px(context, 15), Utils.dip2px(context, 15), Utils.dip2px(context, 15), 0);
        tvName.setLayoutParams(layoutParams);
        tvName.setPadding(0, 0, 0, 0);
        // The app language picks which logo and which countdown label is shown; the other variant
        // is hidden.
        boolean isEnglishLanguage = CacheManager.isEnglishLanguage(FTApplication.getApp());
        if (isEnglishLanguage) {
            ivTuansongLogoCh.setVisibility(View.GONE);
            ivTuansongLogoEn.setVisibility(View.VISIBLE);
            tvCountDownEn.setVisibility(View.VISIBLE);
            tvCountDownCh.setVisibility(View.GONE);
        } else {
            ivTuansongLogoEn.setVisibility(View.GONE);
            ivTuansongLogoCh.setVisibility(View.VISIBLE);
            tvCountDownEn.setVisibility(View.GONE);
            tvCountDownCh.setVisibility(View.VISIBLE);
        }
        // An ended or sold-out shared delivery hides the whole time row.
        if (RestaurantManager.getInstance().isSharedDeliveryEndedOrSoldOut(restaurantsBean)) {
            llSharedDeliveryTime.setVisibility(View.GONE);
        } else {
            llSharedDeliveryTime.setVisibility(View.VISIBLE);
            // A missing finalized_time becomes an empty string, so both the countdown check and
            // getEndedTime get a non-null value.
            String finalized_time = bulk_delivery.finalized_time != null ? bulk_delivery.finalized_time : "";

            // This choice decides between a ticking hour/minute/second countdown and a fixed
            // end-time text.
            boolean haveCountDown = SharedDeliveryManager.INSTANCE.isHaveCountDown(bulk_delivery.status, finalized_time);

            if (haveCountDown) {
                llCountDown.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.GONE);
                // Paints the digits at once; the timer's first tick also fires with no delay.
                updateSharedDeliveryTime(bulk_delivery);
                //启动定时器
                startTimer();
            } else {
                tvTime.setVisibility(View.VISIBLE);
                llCountDown.setVisibility(View.GONE);
                tvTime.setText(SharedDeliveryManager.INSTANCE.getEndedTime(context, isEnglishLanguage, finalized_time));
            }

            // The arrival window is set only when it is present; otherwise the view keeps its
            // earlier text.
            if (bulk_delivery.arrived_time != null) {
                tvArrivedAtTime.setText(SharedDeliveryManager.INSTANCE.getArrivedAtTime(context, bulk_delivery.arrived_time.from, bulk_delivery.arrived_time.to));
            }
        }
    }

    /**
     * Each field is computed separately from finalized_time: selector 10 feeds the hour view, 11
     * the minute view and 12 the second view. Without finalized_time nothing changes.
     */
    private void updateSharedDeliveryTime(RestaurantsBean.BulkDeliveryBean bulk_delivery) {
        if (bulk_delivery == null || bulk_delivery.finalized_time == null) {
            return;
        }
        tvHour.setText(SharedDeliveryManager.INSTANCE.getCoutDownTime(10, bulk_delivery.finalized_time));
        tvMin.setText(SharedDeliveryManager.INSTANCE.getCoutDownTime(11, bulk_delivery.finalized_time));
        tvSecond.setText(SharedDeliveryManager.INSTANCE.getCoutDownTime(12, bulk_delivery.finalized_time));
    }

    /**
     * 设置店铺名称以及logo
     */
    private void initNameAndLogo() {
        // The logo shows only when the assembled URL is non-empty. While it shows, the name keeps
        // 81dp of right padding; without it the padding drops to 0.
        if (!TextUtils.isEmpty(RequestUtils.assembleImageUrl(restaurantsBean.logo))) {
            ivLoggo.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(restaurantsBean.logo), ivLoggo, 8);
            tvName.setPadding(0, 0, Utils.dip2px(context, 81), 0);
        } else {
            ivLoggo.setVisibility(View.GONE);
            tvName.setPadding(0, 0, 0, 0);
        }

        tvName.setText(restaurantsBean.name);
    }

    /**
     * 设置标签
     */
    private void initFlowLayout() {
        // A null or empty tag list hides the whole tag area.
        final List<RestaurantsBean.StyleTagsBean> styleTags = restaurantsBean.styleTags;
        if (styleTags == null || styleTags.size() == 0) {
            rlFlowlayout.setVisibility(View.GONE);
            return;
        }
        rlFlowlayout.setVisibility(View.VISIBLE);
        // FlowLayout reports whether the tags take more than one line. The arrow appears only
        // then, and onNotFastClickCallBack toggles folding only while the arrow is visible.
        flowLayout.setOnMultilayerListener(new FlowLayout.OnMultilayerListener() {
            @Override
            public void onIsMultilayerCallBack(boolean isMultilayer) {
                if (isMultilayer) {
                    ivArraw.setVisibility(View.VISIBLE);
                } else {
                    ivArraw.setVisibility(View.GONE);
                }
            }
        });
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        List<TextView> tagTextViewList = new ArrayList<>();
        for (RestaurantsBean.StyleTagsBean tag : styleTags) {
            // Null tags are skipped; if every tag is null, the check below hides the area again.
            if (tag == null) {
                continue;
            }
            tagTextViewList.add(getStyleTagItemView(mInflater, tag));
        }
        if (tagTextViewList.size() > 0) {
            rlFlowlayout.setVisibility(View.VISIBLE);
        } else {
            rlFlowlayout.setVisibility(View.GONE);
        }
        // The adapter holds the prebuilt TextViews, and getView returns the one for each position
        // unchanged.
        flowLayout.setAdapter(new TagAdapter<TextView>(tagTextViewList) {
            @Override
            public boolean setSelected(int position, TextView o) {
                return false;
            }

            @Override
            public View getView(FlowLayout parent, int position, TextView view) {
                return view;
            }
        });
        // Tag clicks do nothing and return false.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            return false;
        });
    }


    /**
     * 设置标签item view
     *
     * @param mInflater 布局填充器
     * @param tag       标签数据
     * @return 标签item view
     */
    private TextView getStyleTagItemView(LayoutInflater mInflater, RestaurantsBean.StyleTagsBean tag) {
        // Inflated against flowLayout without attaching, so it gets that parent's layout params.
        // The background is built here with 2dp corners and the tag's fill color. A 1dp stroke is
        // added only when the border color is non-zero, so 0 means no border.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_restaurant_tag_describe_view, flowLayout, false);
        textView.setText(tag.getTitle());
        textView.setTextColor(tag.getTextColor());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(Utils.dip2px(textView.getContext(), 2));
        if (tag.getBorderColor() != 0) {
            drawable.setStroke(Utils.dip2px(1), tag.getBorderColor());
        }
        drawable.setColor(tag.getBgColor());
        textView.setBackground(drawable);
        return textView;
    }

    /**
     * The row is always shown, and the rate is printed as is, e.g. 4.5f gives "4.5".
     */
    private void initStar() {
        llStartAndReview.setVisibility(View.VISIBLE);
        ivScoreIcon.setVisibility(View.VISIBLE);
        ivScoreIcon.setSelected(Float.compare(restaurantsBean.rate, SCORE) >= 0);
        tvStar.setText(String.valueOf(restaurantsBean.rate));
    }

    @SuppressLint("SetTextI18n")
    public void initEvaluateAndAnnouncement(int numberEvaluate, String buzz) {
        if (restaurantsBean == null) {
            return;
        }

        tvHotNotice.setVisibility((!TextUtils.isEmpty(restaurantsBean.notice)) ? View.VISIBLE : View.GONE);
        tvHotNotice.setText(String.format(context.getResources().getString(R.string.restaurants_notice), restaurantsBean.notice));

        if (numberEvaluate > 0) {
            tvEvaluationNumber.setVisibility(View.VISIBLE);
            tvEvaluationNumber.setText("(" + numberEvaluate + ")");
        } else {
            tvEvaluationNumber.setVisibility(View.INVISIBLE);
        }
        tvBuzz.setVisibility((!TextUtils.isEmpty(buzz)) ? View.VISIBLE : View.GONE);
        tvBuzz.setText(String.format(context.getResources().getString(R.string.restaurants_buzz), buzz));

        if (TextUtils.isEmpty(restaurantsBean.notice) && TextUtils.isEmpty(buzz)) {
            llBuzzAndNotice.setVisibility(View.GONE);
        } else {
            llBuzzAndNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tag-area click toggles folding only when the arrow is visible. The state is flipped in
     * restaurantsBean.isUnfold and the arrow icon is swapped. The height is then reset to
     * WRAP_CONTENT so the resized flow layout is measured again. The review area and buzz open the
     * information page with type 0, and the notice opens it with type 1.
     */
    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.v_tag_restaurant) {
            if (ivArraw.getVisibility() == View.VISIBLE) {
                if (restaurantsBean.isUnfold) {
                    restaurantsBean.isUnfold = false;
                    flowLayout.setMultilayer(false);
                    ivArraw.setImageResource(R.mipmap.ic_arrow_down_gray);
                } else {
                    restaurantsBean.isUnfold = true;
                    flowLayout.setMultilayer(true);
                    ivArraw.setImageResource(R.mipmap.ic_arrow_up_gray);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flowLayout.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                flowLayout.setLayoutParams(layoutParams);
            }
        } else if (v.getId() == R.id.ll_info_and_review || v.getId() == R.id.tv_buzz) {
            skipRestaurantInformationActivity(0);
        } else if (v.getId() == R.id.tv_hot_notice) {
            skipRestaurantInformationActivity(1);
        }
    }

    /**
     * 跳转RestaurantInformationActivity页面
     *
     * @param evaluateType 0：评价，1：公告
     */
    private void skipRestaurantInformationActivity(int evaluateType) {
        // The bean is passed as a Parcelable along with the type, and the page is started for
        // result with request code 4098. The click is then tracked with the restaurant id. The
        // context must be an Activity for the cast.
        if (restaurantsBean != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_RESTAURANTS_DATA", restaurantsBean);
            bundle.putInt("KEY_EVALUATE_TYPE", evaluateType);
            Intent intent = new Intent(context, RestaurantInformationActivity.class);
            intent.putExtras(bundle);
            ((Activity) context).startActivityForResult(intent, 4098);
            StoreDetailsEventTracker.Companion.getInstance().sendIconClickEvent(StoreDetailsEventTracker.Events.REST_REVIEW_CLICK.getMark(), restaurantsBean.id);
        }
    }

    public interface RefreshDisplayListener {
        /**
         * 更新页面
         */
        void refreshDisplay();
    }

    public void setRefreshDisplayListener(RefreshDisplayListener listener) {
        this.listener = listener;
    }

    private void restaurantHintDialog(Context context, String message) {
        // No dialog is shown once the activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        CusPopupDialog dialog = CusPopupDialog.show(context,
                PopupDialogDto.createOneDescOneButton(message,
                        context.getResources().getString(R.string.dialogBtn_iGotIt)),
                new PopupDialogListener() {
                    @Override
                    public void onConfirmClickListener() {
                        updateView();
                    }
                });
        // The dialog cannot be cancelled, so the user can close it only with its button, which
        // runs updateView.
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    /**
     * 更新倒计时
     */
    private void notifyCountdownTime() {
        // Runs on the Timer thread once a second. Once no countdown is left, it stops the timer
        // and posts to the UI thread. There it shows the time-out dialog if RestaurantsActivity is
        // on top, and otherwise updates the view directly. With no top activity, the timer just
        // stops. While time remains, it only posts a digit refresh.
        RestaurantsBean.BulkDeliveryBean bulk_delivery = restaurantsBean.bulk_delivery;
        boolean finalizedTimeInFuture = bulk_delivery.finalized_time != null
                && SharedDeliveryManager.INSTANCE.isHaveCountDown(bulk_delivery.status, bulk_delivery.finalized_time);
        if (!finalizedTimeInFuture) {
            stopTimer();
            // 判断显示pop还是刷新页面
            Activity topActivity = ActivityManager.getInstance().getTopActivity();
            if (topActivity == null) {
                return;
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (topActivity instanceof RestaurantsActivity) {
                        restaurantHintDialog(context, context.getResources().getString(R.string.dialog_restaurantTimeOut));
                    } else {
                        updateView();
                    }
                }
            });
        } else {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateSharedDeliveryTime(bulk_delivery);
                }
            });
        }
    }

    /**
     * 更新页面
     */
    private void updateView() {
        // Notifies the listener and sets the bulk delivery status to 1 before re-running initData,
        // so the status check in initSharedDeliveryTime sees the new value.
        if (listener != null) {
            listener.refreshDisplay();
        }
        if (restaurantsBean.bulk_delivery != null) {
            restaurantsBean.bulk_delivery.status = 1;
        }
        initData(restaurantsBean);
    }

    private void startTimer() {
        // Reuses the existing timer, or creates one after a stop.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                notifyCountdownTime();
            }
        }, 0, 1000);
    }

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // Cancels all scheduled ticks and clears the field, so the next startTimer builds a new
        // Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Stops the ticks when the host activity is destroyed, so no task keeps updating this card's
     * views afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        stopTimer();
    }

}

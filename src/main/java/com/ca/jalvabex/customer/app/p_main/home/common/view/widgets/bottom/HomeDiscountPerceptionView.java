/*
 * Shows a dismissible coupon prompt at the bottom of the home screen, filled from a
 * DiscountPerceptionBean either as a single remote image or as an icon, title and subtitle drawn
 * over a colored canvas background. The host calls bindData to choose the layout and visibility,
 * and may later swap in coupon details with updateCouponDtoData. One HomeBottomViewEventListener
 * receives the visible, click and close events. Each browse, click and close also sends an
 * analytics event, and the bean's activity-tip flag decides whether that event belongs to the
 * coupon-collect set or the coupon-remind set.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.bottom;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2;
import com.ca.jalvabex.customer.app.homev2.card.DiscountPerceptionCanvasBGView;
import com.ca.jalvabex.customer.app.homev2.model.DiscountPerceptionBean;

public class HomeDiscountPerceptionView extends RelativeLayout implements HomeBottomViewReportTrack {
    /**
     * Only one listener is held: addOnViewEventListener replaces any earlier one instead of adding
     * to it.
     */
    private HomeBottomViewEventListener viewEventListener;
    private GlideImageView imgPreferentialView;
    private RelativeLayout rlPreferentialView;
    /**
     * The last non-null bean passed to bindData; the click handlers and the three report methods
     * read it, and it stays null until the first such bind.
     */
    private DiscountPerceptionBean data;

    public HomeDiscountPerceptionView(Context context) {
        super(context);
        initView(context);
    }

    public HomeDiscountPerceptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeDiscountPerceptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public HomeDiscountPerceptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Every constructor runs this, so the inflated children are found once and attached directly
     * to this layout.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_discount_perception_layout, this, true);
        imgPreferentialView = findViewById(R.id.img_preferential_view);
        rlPreferentialView = findViewById(R.id.rl_preferential_view);

        ImageView ivClose = findViewById(R.id.iv_close);
        // The listener is told about the close only if one is set, but the close report is always
        // attempted; the view does not hide itself here.
        ivClose.setOnClickListener((view) -> {
            if (viewEventListener != null) {
                viewEventListener.onCloseViewClick(data);
            }
            onViewCloseReport();
        });

        // Unlike the close button, a tap on the whole view sends its report only when a listener
        // is set.
        setOnClickListener(v -> {
            if (viewEventListener != null) {
                viewEventListener.onViewClick(data);
                onViewClickedReport();
            }
        });
    }

    /**
     * A null bean only hides the view and leaves the previous data field unchanged.
     */
    public void bindData(DiscountPerceptionBean discountPerceptionBean) {
        if (discountPerceptionBean == null) {
            setVisibility(GONE);
            return;
        }
        data = discountPerceptionBean;
        // The browse event is sent before the layout is chosen, so a bean with neither image nor
        // imageText is still reported even though it ends up hidden.
        onViewBrowserReport();
        // The image URL takes precedence: a bean with both an image and imageText shows only the
        // image, and the text panel stays hidden.
        if (!TextUtils.isEmpty(discountPerceptionBean.getImage())) {
            imgPreferentialView.setVisibility(VISIBLE);
            rlPreferentialView.setVisibility(GONE);
            initImageView(data);
            showView();
        } else if (data.getImageText() != null) {
            imgPreferentialView.setVisibility(GONE);
            rlPreferentialView.setVisibility(VISIBLE);
            initBgColorView(data);
            showView();
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * The view is made visible first, so onViewGetReadyVisible fires when the view is already
     * shown.
     */
    private void showView() {
        setVisibility(VISIBLE);
        if (viewEventListener != null) {
            viewEventListener.onViewGetReadyVisible();
        }
    }

    /**
     * This only replaces the coupon object on the bound bean and does not redraw anything; it is
     * ignored when nothing is bound or the argument is null.
     */
    public void updateCouponDtoData(DiscountPerceptionBean.CouponDtoBean couponDtoBean) {
        if (data == null || couponDtoBean == null) {
            return;
        }
        data.setCouponDto(couponDtoBean);
    }

    private void initImageView(DiscountPerceptionBean discountPerceptionBean) {
        imgPreferentialView.loadImageByUrl(discountPerceptionBean.getImage());
    }

    private void initBgColorView(DiscountPerceptionBean discountPerceptionBean) {
        GlideImageView ivHeader = findViewById(R.id.iv_header);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvSubTitle = findViewById(R.id.tv_sub_title);
        DiscountPerceptionCanvasBGView canvasBgView = findViewById(R.id.canvas_bg_view);

        // If imageText is null, the header icon, texts and background keep whatever a previous
        // bind set.
        DiscountPerceptionBean.ImageTextBean imageText = discountPerceptionBean.getImageText();
        if (imageText == null) {
            return;
        }

        ivHeader.setErrorHolder(0)
                .setPlaceHolder(0)
                .loadImageByUrl(imageText.getIcon());

        // An empty or null large text is set as "" and skips Html.fromHtml; any other value is
        // parsed as HTML markup, while the small text is set as plain text.
        tvTitle.setText(TextUtils.isEmpty(imageText.getLargeText()) ? "" : Html.fromHtml(imageText.getLargeText()));
        tvSubTitle.setText(imageText.getSmallText());

        canvasBgView.setBgColor(imageText.getBgColor());
    }

    /**
     * This only hides the view: data stays bound and the listener is not told.
     */
    public void closeViewNoAnimation() {
        setVisibility(GONE);
    }

    public void addOnViewEventListener(HomeBottomViewEventListener viewEventListener) {
        this.viewEventListener = viewEventListener;
    }

    @Override
    public void onViewBrowserReport() {
        if (data == null) {
            return;
        }
        // The same isActivityTip split appears in all three report methods and picks the collect
        // events when true and the remind events when false.
        if (data.isActivityTip()) {
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.CouponCollectSuspensionPopupView(data.getId(), data.getUserGroup()));
        } else {
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.CouponRemindSuspensionPopupView(data.getId(), data.getUserGroup()));
        }
    }

    @Override
    public void onViewClickedReport() {
        if (data == null) {
            return;
        }
        if (data.isActivityTip()) {
            // Only the collect click event carries the coupon button status, turned into a string.
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.CouponCollectPageView(data.getId(), data.getUserGroup(), String.valueOf(data.getCouponDtoButtonStatus())));
        } else {
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.CouponRemindSuspensionPopupClick(data.getId(), data.getUserGroup()));
        }
    }

    @Override
    public void onViewCloseReport() {
        if (data == null) {
            return;
        }
        if (data.isActivityTip()) {
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.CouponCollectSuspensionPopupClose(data.getId(), data.getUserGroup()));
        } else {
            GrowingIOUtils.initGrowingIo(GioBaseEventTrackerV2.CouponRemindSuspensionPopupClose(data.getId(), data.getUserGroup()));
        }
    }
}

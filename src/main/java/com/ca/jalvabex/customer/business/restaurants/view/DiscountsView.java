/*
 * Shows a restaurant's discount area in three parts: a flow of coupon tags, up to two
 * icon-and-text offer rows with a count and arrow for longer lists, and a welfare banner for a
 * usable coupon. initView binds the child views, then initData stores the store bean and listener
 * and fills all three parts; refreshView later rewrites only the coupon tags and the welfare
 * banner from a ReceiveCouponBean. Taps on a tag, the offer count or the arrow ask the listener
 * for the store offers list, and a welfare tap asks for coupons once the user is logged in. Each
 * of these paths also sends a GrowingIO tracking event.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils;
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker;
import com.ca.jalvabex.customer.app.home.view.WelfareView;
import com.ca.jalvabex.customer.app.storedetails.entity.ReceiveCouponBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.iview.IRestaurantFragment;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.LoginUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscountsView extends BaseRestaurantsView {
    private TagFlowLayout flowLayout;
    private GlideImageView discountsTagOne;
    private GlideImageView discountsTagTwo;
    private TextView discountsDescOne;
    private TextView discountsDescTwo;
    private WelfareView welfareView;
    private TextView specialOfferNumber;
    private ImageView discountsArrow;
    /**
     * Set by initData and read by the click handlers, so both stay null until initData has run
     * with a non-null bean, and the handlers check for that.
     */
    private IRestaurantFragment listener;
    private RestaurantsBean restaurantsBean;

    public DiscountsView(Context context) {
        super(context);
    }

    public DiscountsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscountsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiscountsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View view) {
        flowLayout = view.findViewById(R.id.tfl_tag_discounts);
        discountsTagOne = view.findViewById(R.id.iv_discounts_tag_one);
        discountsTagTwo = view.findViewById(R.id.iv_discounts_tag_two);
        discountsDescOne = view.findViewById(R.id.tv_discounts_desc_one);
        discountsDescTwo = view.findViewById(R.id.tv_discounts_desc_two);
        welfareView = view.findViewById(R.id.v_welfare);
        specialOfferNumber = view.findViewById(R.id.tv_special_offer_number);
        // Registering this view as the click listener sends taps on the count text and on the
        // arrow to onNotFastClickCallBack, which treats the two alike.
        specialOfferNumber.setOnClickListener(this);
        discountsArrow = view.findViewById(R.id.iv_discounts_arrow);
        discountsArrow.setOnClickListener(this);
    }

    public void initData(RestaurantsBean restaurantsBean, IRestaurantFragment listener) {
        // A null bean returns before anything is stored, so the fields and child views keep
        // whatever an earlier call set.
        if (restaurantsBean == null) {
            return;
        }
        this.restaurantsBean = restaurantsBean;
        this.listener = listener;
        initFlowLayout(restaurantsBean.couponTags);
        initSpecialOffer(restaurantsBean.desc_tags);
        initWelfare(restaurantsBean.usableCoupon);
    }

    /**
     * Updates only the coupon tags and the welfare banner; the offer rows built from desc_tags
     * stay as initData left them.
     */
    public void refreshView(ReceiveCouponBean receiveCouponBean) {
        if (receiveCouponBean == null) {
            return;
        }
        initFlowLayout(receiveCouponBean.getCouponTags());
        initWelfare(receiveCouponBean.getUsableCoupon());
    }

    /**
     * Hides the whole tag flow for a null or empty list; otherwise it rebuilds every tag view and
     * replaces the adapter on each call.
     */
    private void initFlowLayout(List<RestaurantsBean.CouponTagsBean> tagsList) {
        if (tagsList == null || tagsList.isEmpty()) {
            flowLayout.setVisibility(GONE);
            return;
        } else {
            flowLayout.setVisibility(View.VISIBLE);
        }
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        List<View> views = new ArrayList<>();
        // Holds only the tags that got a view, in the same order as views, so a click position
        // indexes the right tag. For example, with input [A, null, B with empty text, C], two
        // views are made, shownTags is [A, C], and position 1 maps to C.
        final List<RestaurantsBean.CouponTagsBean> shownTags = new ArrayList<>();
        for (RestaurantsBean.CouponTagsBean info : tagsList) {
            if (info != null && !TextUtils.isEmpty(info.tag)) {
                View item = LayoutInflater.from(context).inflate(R.layout.item_restaurant_discounts, flowLayout, false);
                TextView title = item.findViewById(R.id.tv_discounts_info);
                title.setText(info.tag);
                views.add(item);
                shownTags.add(info);
            }
        }
        // Each item view is built in advance, so getView just hands back the prepared view, and
        // setSelected reports no selection change.
        TagAdapter tagAdapter = new TagAdapter<View>(views) {
            @Override
            public View getView(FlowLayout parent, int position, View view) {
                return view;
            }

            @Override
            public boolean setSelected(int position, View view) {
                return false;
            }
        };
        flowLayout.setAdapter(tagAdapter);
        // The offers request is sent before the position check, so it happens for any tag click,
        // even when no tracking event follows.
        flowLayout.setOnTagClickListener((view, position, parent) -> {
            if (listener != null) {
                listener.requestStoreOffers();
            }
            // This guards shownTags.get against a position beyond the shown tags. Returning false in
            // every branch leaves tag selection unhandled.
            if (shownTags.size() <= position) {
                return false;
            }
            RestaurantsBean.CouponTagsBean tagsBean = shownTags.get(position);
            if (tagsBean != null && restaurantsBean != null) {
                GrowingIOUtils.initGrowingIo(GioBaseEventTracker.restOffersCouponClick(String.valueOf(restaurantsBean.id), tagsBean.cardId, tagsBean.cardType));
            }
            return false;
        });
    }

    //desc_tags null 1 2 多个
    private void initSpecialOffer(List<RestaurantsBean.DescTagsBean> tagsList) {
        // Empty or null hides both rows and the count with its arrow. One entry fills only row
        // one, and two or more fill rows one and two from the first two entries.
        if (tagsList == null || tagsList.isEmpty()) {
            setDiscountsOne(false);
            setDiscountsTwo(false);
            setDiscountsThree(false);
            return;
        }
        if (tagsList.size() == 1) {
            setDiscountsOne(true);
            setDiscountsTwo(false);
            setDiscountsThree(false);
            discountsTagOne.setErrorHolder(0).setPlaceHolder(0).loadImageByUrl(RequestUtils.assembleImageUrl(tagsList.get(0).icon));
            discountsDescOne.setText(tagsList.get(0).desc);
        } else {
            setDiscountsOne(true);
            setDiscountsTwo(true);
            // The count and arrow show only for three or more entries. With two entries they stay
            // hidden even though the count text is still set. With five entries, rows one and two
            // show entries 0 and 1, and the count is formatted with 5.
            setDiscountsThree(tagsList.size() != 2);
            discountsTagOne.setErrorHolder(0).setPlaceHolder(0).loadImageByUrl(RequestUtils.assembleImageUrl(tagsList.get(0).icon));
            discountsDescOne.setText(tagsList.get(0).desc);
            discountsTagTwo.setErrorHolder(0).setPlaceHolder(0).loadImageByUrl(RequestUtils.assembleImageUrl(tagsList.get(1).icon));
            discountsDescTwo.setText(tagsList.get(1).desc);
            specialOfferNumber.setText(String.format(context.getResources().getString(R.string.restaurant_specialOffersNumber), tagsList.size()));
        }
    }

    private void setDiscountsOne(boolean visible) {
        discountsTagOne.setVisibility(visible ? VISIBLE : GONE);
        discountsDescOne.setVisibility(visible ? VISIBLE : GONE);
    }

    private void setDiscountsTwo(boolean visible) {
        discountsTagTwo.setVisibility(visible ? VISIBLE : GONE);
        discountsDescTwo.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Toggles the offer count text and the arrow together, since both open the same offers list.
     */
    private void setDiscountsThree(boolean visible) {
        specialOfferNumber.setVisibility(visible ? VISIBLE : GONE);
        discountsArrow.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The banner shows only for non-empty coupon text, but its click action is installed in every
     * case.
     */
    private void initWelfare(String usableCoupon) {
        welfareView.setVisibility(!TextUtils.isEmpty(usableCoupon) ? VISIBLE : GONE);
        welfareView.initData(usableCoupon, () -> {
            // A logged-out user is sent to login with a slide-up animation, and the method returns
            // there, so the coupon request and tracking run only for logged-in users.
            if (!CacheManager.isLogin(context)) {
                LoginUtils.initLogin(context, 0, false);
                ((Activity) context).overridePendingTransition(R.anim.activity_show_from_bottom, R.anim.activity_no_anima);
                return;
            }
            if (listener != null) {
                listener.requestAvailableCoupons();//请求优惠券列表
            }
            GrowingIOUtils.initGrowingIo(GioBaseEventTracker.restOffersReminderClick(String.valueOf(restaurantsBean.id)));
        });
        // The impression event needs both a visible banner and a bean; after a refreshView with no
        // earlier initData the bean is still null and nothing is tracked.
        if (welfareView.getVisibility() == View.VISIBLE && restaurantsBean != null) {
            GrowingIOUtils.initGrowingIo(GioBaseEventTracker.restOffersReminderView(String.valueOf(restaurantsBean.id)));
        }
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        // The count text and the arrow do the same thing: request the offers list and, when a bean
        // is present, track a more-offers click.
        if (view.getId() == R.id.iv_discounts_arrow || view.getId() == R.id.tv_special_offer_number) {
            if (listener != null) {
                listener.requestStoreOffers();//请求优惠列表
            }
            if (restaurantsBean != null) {
                GrowingIOUtils.initGrowingIo(GioBaseEventTracker.restMoreOffersClick(String.valueOf(restaurantsBean.id)));
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_discount;
    }

}
